/*
 * Sends app usage queries to AppUsageQueryHelper and starts or refreshes usage collection.
 * initUsage hands a start time to a new InitUsageStats, while updateUsage asks a new UsageListener
 * to refresh. The class keeps no state of its own, so each call builds or queries afresh.
 */
package com.veldato.logic.cache.apis

import android.content.Context
import com.veldato.logic.businessobjects.dtos.AppUsageDTO
import com.veldato.logic.cache.interfaces.AppUsageCache
import com.veldato.logic.database.queryhelpers.AppUsageQueryHelper
import com.veldato.logic.usage.InitUsageStats
import com.veldato.logic.usage.UsageListener
import com.veldato.utils.ranges.DateRange

class AppUsageCacheImpl : AppUsageCache {

    override fun getAppUsageBetweenDatesByType(range: DateRange): List<AppUsageDTO> {
        return AppUsageQueryHelper.getAppUsageListBetweenDates(range)
    }

    override fun initUsage(context: Context, from: Long) {
        // A new InitUsageStats is built on every call and given the start time through execute.
        InitUsageStats(context).execute(from)
    }

    override fun updateUsage(context: Context) {
        UsageListener(context).updateUsage()
    }

    override fun getTotalUsageBetweenDates(range: DateRange): Long {
        return AppUsageQueryHelper.getTotalUsageBetweenDates(range)
    }

    override fun getTotalAppUsageBetweenDates(packageName: String, range: DateRange): Long {
        return AppUsageQueryHelper.getTotalAppUsageBetweenDates(packageName, range)
    }

    override fun getAvgAppUsageBetweenDates(packageName: String, range: DateRange): Long {
        return AppUsageQueryHelper.getAvgAppUsageBetweenDates(packageName, range)
    }

}
