/*
 * Declares the app usage queries: initUsage takes a start timestamp and a callback for when usage
 * is ready, updateUsage refreshes, and the getters report usage within a DateRange.
 */
package com.veldato.logic.cache.interfaces;

import com.veldato.logic.businessobjects.dtos.AppUsageDTO;
import com.veldato.logic.usage.InitUsageStats;
import com.veldato.utils.ranges.DateRange;

import java.util.List;

public interface ApiUsageInterface {

    void initUsage(long timestamp, InitUsageStats.UsageInitializedCallback usageInitializedCallback);

    void updateUsage();

    List<AppUsageDTO> getAppUsageBetweenDatesByType(DateRange dateRange);

    long getTotalUsageBetweenDates(DateRange dateRange);

    /**
     * Single-app queries select the app by its package name.
     */
    long getTotalAppUsageBetweenDates(String packageName, DateRange dateRange);

    long getAvgAppUsageBetweenDates(String packageName, DateRange dateRange);
}
