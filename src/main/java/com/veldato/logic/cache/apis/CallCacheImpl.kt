/*
 * Totals call duration, counts calls and filters call lists by call type within a date range. Each
 * method loads every call in the range through CallQueryHelper. It then keeps the calls whose type
 * number, as derived by CallMapper, matches the request. Durations are summed in whole seconds.
 */
package com.veldato.logic.cache.apis

import com.veldato.logic.businessobjects.dtos.CallDTO
import com.veldato.logic.businessobjects.mapper.CallMapper
import com.veldato.logic.businessobjects.models.CallModel
import com.veldato.logic.cache.interfaces.CallsCache
import com.veldato.logic.database.queryhelpers.CallQueryHelper
import com.veldato.utils.ranges.DateRange

class CallCacheImpl : CallsCache {


    override fun getConsumptionByTypeBetweenDates(callType: Int, range: DateRange): Long {
        var totalDuration: Long = 0
        val callList = CallQueryHelper.getCallListBetweenDates(range.start, range.end)
        for (call in callList) {
            if (CallMapper.getCallTypeNumber(call) == callType) {
                // Each call's millisecond span is divided by 1000 before summing, so fractions are
                // lost per call: two 1500 ms calls add 1 + 1 = 2 seconds, not 3.
                totalDuration += ((call.endDate - call.startDate) / 1000)
            }
        }
        return totalDuration
    }

    /**
     * Matches any type in the list; repeated types do not count a call twice, and an empty list
     * gives 0.
     */
    override fun getConsumptionByTypeBetweenDates(types: List<Int>, range: DateRange): Long {
        var totalDuration = 0L
        val callList = CallQueryHelper.getCallListBetweenDates(range.start, range.end)
        for (call in callList) {
            if (types.contains(CallMapper.getCallTypeNumber(call))) {
                totalDuration += ((call.endDate - call.startDate) / 1000)
            }
        }
        return totalDuration
    }

    override fun getTotalCountCallsByTypeBetweenDates(types: List<Int>, range: DateRange): Long {
        // Counted as Int and widened to Long only on return.
        var count = 0
        val callList = CallQueryHelper.getCallListBetweenDates(range.start, range.end)
        for (call in callList) {
            if (types.contains(CallMapper.getCallTypeNumber(call))) {
                count++
            }
        }

        return count.toLong()
    }

    override fun getCallListByTypeBetweenDates(types: List<Int>, range: DateRange): List<CallModel> {
        val callList = CallQueryHelper.getCallListBetweenDates(range.start, range.end)
        // Filtering the DTOs first means only matching calls are converted to models.
        val finalList = callList.filter {
            types.contains(CallMapper.getCallTypeNumber(it))
        }

        return CallMapper.convertDTOListToModels(finalList)
    }

    /**
     * Returns the raw DTOs for the range with no type filtering.
     */
    override fun getCallListBetweenDates(range: DateRange): List<CallDTO> {
        return CallQueryHelper.getCallListBetweenDates(range.start, range.end)
    }

}
