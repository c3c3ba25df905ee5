package com.veldato.treconesdk.apiclient.interfaces;

import com.veldato.treconesdk.businessobjects.VeldatoAppUsage;
import com.veldato.treconesdk.core.usage.InitUsageStats;

import java.util.List;

/**
 * Phone usage queries. All dates are epoch milliseconds. getUsageBetweenDates returns individual
 * records, getUsageBetweenDatesByApps groups them per app, and getTotalUsageBetweenDates collapses
 * everything into a single duration in milliseconds. initUsage reports completion only through its
 * callback.
 */
public interface ApiUsageInterface {

    /**
     * Initialize usage recollecting from the specified date
     *
     * @param fromDate  The time in millisecond of the desired date
     * @param callback  The callback to handle after the initialization
     */
    void initUsage(long fromDate, InitUsageStats.UsageInitializedCallback callback);

    /**
     * Get a list of VeldatoAppUsage Objects with the usage of the phone between two dates
     *
     * @param startDate The time in millisecond of "date from"
     * @param endDate   The time in millisecond of "date to"
     * @return          List of VeldatoAppUsage Objects
     */
    List<VeldatoAppUsage> getUsageBetweenDates(long startDate, long endDate);

    /**
     * Get a list of VeldatoAppUsage Objects with the usage of the phone between two dates grouped by Application
     *
     * @param startDate The time in millisecond of "date from"
     * @param endDate   The time in millisecond of "date to"
     * @return          List of VeldatoAppUsage Objects
     */
    List<VeldatoAppUsage> getUsageBetweenDatesByApps(long startDate, long endDate);

    /**
     * Get the usage of the phone between two dates
     *
     * @param startDate The time in millisecond of "date from"
     * @param endDate   The time in millisecond of "date to"
     * @return          Usage time in milliseconds
     */
    long getTotalUsageBetweenDates(long startDate, long endDate);

    /**
     * Update the Usage information
     */
    void updateUsage();

}
