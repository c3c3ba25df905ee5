package com.veldato.treconesdk.apiclient.interfaces;

import com.veldato.treconesdk.businessobjects.VeldatoSms;
import com.veldato.treconesdk.core.sms.RecoverOldSms;

import java.util.List;

/**
 * SMS history access. recoverAllSms takes a start time in epoch milliseconds and signals
 * completion only through its callback.
 */
public interface ApiSmsInterface {

    /**
     * Initialize SMS recollecting from the specified date
     *
     * @param fromDate  The time in millisecond of the desired date
     * @param callback  The callback to handle after the initialization
     */
    void recoverAllSms(long fromDate, RecoverOldSms.SmsRecoveredCallback callback);

    /**
     * Get a list of all sms
     *
     * @return          List of VeldatoSms Objects
     */
    List<VeldatoSms> getAllSms();

    /**
     * Update the SMS information
     */
    void updateSmss();

}
