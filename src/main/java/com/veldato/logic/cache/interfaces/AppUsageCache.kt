/*
 * Declares a cache contract for app usage: per-range usage lists, per-package totals and averages,
 * an overall total over a DateRange, and filling or refreshing the cache from a Context.
 */
package com.veldato.logic.cache.interfaces

import android.content.Context
import com.veldato.logic.businessobjects.dtos.AppUsageDTO
import com.veldato.utils.ranges.DateRange

interface AppUsageCache {
    fun getAppUsageBetweenDatesByType(range: DateRange): List<AppUsageDTO>
    fun getTotalAppUsageBetweenDates(packageName: String, range: DateRange): Long
    fun getAvgAppUsageBetweenDates(packageName: String, range: DateRange): Long
    fun getTotalUsageBetweenDates(range: DateRange): Long
    fun updateUsage(context: Context)
    fun initUsage(context: Context, from: Long)
}
