package com.veldato.treconesdk.apiclient.interfaces;

import com.veldato.treconesdk.businessobjects.VeldatoCall;
import com.veldato.treconesdk.core.call.RecoverOldCalls;

import java.util.List;

/**
 * Call history access. Dates are epoch milliseconds, and recoverAllCalls reports completion only
 * through its callback, not a return value.
 */
public interface ApiCallsInterface {

    /**
     * Initialize calls recollecting from the specified date
     *
     * @param fromDate  The time in millisecond of the desired date
     * @param callback  The callback to handle after the initialization
     */
    void recoverAllCalls(long fromDate, RecoverOldCalls.CallRecoveredCallback callback);

    /**
     * Get a list of all calls
     *
     * @return          List of VeldatoCall Objects
     */
    List<VeldatoCall> getAllCalls();

    /**
     * Get a list of all outgoing calls
     *
     * @return          List of VeldatoCall Objects
     */
    List<VeldatoCall> getAllOutgoingCalls();

    /**
     * Return the total number of calls got from beginning
     *
     * @return         Total number of calls
     */
    long getTotalCountCalls();

    /**
     * Update the Calls information
     */
    void updateCalls();

}
