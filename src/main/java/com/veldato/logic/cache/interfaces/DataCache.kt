/*
 * Declares a cache contract for data consumption over a DateRange: per-app blocks, totals by one
 * type, several types or one uid, excluded totals, per-uid averages, plus filling and clearing.
 */
package com.veldato.logic.cache.interfaces

import android.content.Context
import com.veldato.logic.businessobjects.dtos.AppDataBlockDTO
import com.veldato.utils.ranges.DateRange

interface DataCache {
    fun getAppsDataConsumptionByDates(range: DateRange, type: Int): List<AppDataBlockDTO>
    /**
     * CheckAlarms calls this with AppConstants.MOBILE and the billing-cycle range, then compares
     * the result to the tariff data limit.
     */
    fun getTotalDataBetweenDatesByTypeAndRoaming(range: DateRange, type: Int): Long
    fun getTotalDataBetweenDatesByTypeAndRoaming(
        types: List<Int>,
        range: DateRange
    ): Long

    fun getTotalAppDataBetweenDatesByTypeAndRoaming(
        uid: Int, range: DateRange,
        type: Int
    ): Long

    fun getTotalDataExcludedBetweenDatesByTypeAndRoaming(
        types: List<Int>,
        range: DateRange
    ): Long

    fun getAvgAppDataBetweenDatesByTypeAndRoaming(
        uid: Int, range: DateRange,
        type: Int
    ): Long

    fun updateData(context: Context)
    fun initData(context: Context, from: Long)
    fun clear()
}
