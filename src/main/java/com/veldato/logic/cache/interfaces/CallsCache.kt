/*
 * Declares a cache contract for call records, giving counts, lists and consumption totals over a
 * DateRange, filtered by call types given as Int codes.
 */
package com.veldato.logic.cache.interfaces

import com.veldato.logic.businessobjects.dtos.CallDTO
import com.veldato.logic.businessobjects.models.CallModel
import com.veldato.utils.ranges.DateRange

interface CallsCache {
    fun getTotalCountCallsByTypeBetweenDates(types: List<Int>, range: DateRange): Long
    fun getCallListBetweenDates(range: DateRange): List<CallDTO>
    fun getCallListByTypeBetweenDates(types: List<Int>, range: DateRange): List<CallModel>
    /**
     * Takes one type or a list of types; CheckAlarms uses this single-type form with
     * AppConstants.TYPE_OUTGOING.
     */
    fun getConsumptionByTypeBetweenDates(type: Int, range: DateRange): Long
    fun getConsumptionByTypeBetweenDates(types: List<Int>, range: DateRange): Long
}
