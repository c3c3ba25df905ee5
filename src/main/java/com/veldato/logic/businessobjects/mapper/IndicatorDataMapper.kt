/*
 * Computes display values for each indicator over a date range: consumption for its service, a
 * limit category, a call count and the share of the limit used. Consumption and counts are read
 * from the shared CacheManager instance, so results reflect whatever the cache holds at call time.
 * transformItem runs each calculation separately and packs the results, together with the original
 * DTO, into an IndicatorModel.
 */
package com.veldato.logic.businessobjects.mapper

import com.veldato.logic.businessobjects.dtos.IndicatorDTO
import com.veldato.logic.businessobjects.models.IndicatorModel
import com.veldato.logic.cache.CacheManager
import com.veldato.logic.utils.AppConstants
import com.veldato.utils.ranges.DateRange

class IndicatorDataMapper {

    fun transformList(
        range: DateRange,
        indicatorDTOS: List<IndicatorDTO>
    ): List<IndicatorModel> {
        val indicatorModels: MutableList<IndicatorModel> = ArrayList()
        for (indicatorDTO in indicatorDTOS) {
            val indicatorModel = transformItem(range, indicatorDTO)
            indicatorModels.add(indicatorModel)
        }
        return indicatorModels
    }

    private fun transformItem(
        range: DateRange,
        indicatorDTO: IndicatorDTO
    ): IndicatorModel {
        val limit = indicatorDTO.limit
        val service = indicatorDTO.service
        val types = indicatorDTO.types
        val consumption = calculateConsumption(service, types, range)
        val limitType = calculateLimitType(limit)
        // The total is always a call count for the given types, whatever the service.
        val total = calculateTotal(types, range)
        // Percentage uses the already converted consumption (minutes or MB), not the raw cache
        // value.
        val percentage = calculatePercentage(consumption, limit)
        return IndicatorModel(indicatorDTO, consumption, limitType, total, percentage)
    }

    private fun calculateConsumption(
        service: Int,
        types: List<Int>,
        range: DateRange
    ): Long {
        // Any service other than calls, data or Wi-Fi yields 0 consumption.
        return when (service) {
            // Calls: seconds to minutes
            AppConstants.CALL_SERVICE -> {
                // Integer division drops partial minutes: 150 seconds gives 2.
                CacheManager.getInstance().calls()
                    .getConsumptionByTypeBetweenDates(types, range) / 60
            }
            // Data without excluded apps: bytes to MB
            AppConstants.DATA_SERVICE, AppConstants.WIFI_SERVICE -> {
                val consumptionData = (CacheManager.getInstance().data()
                    .getTotalDataBetweenDatesByTypeAndRoaming(types, range)
                        - CacheManager.getInstance().data()
                    .getTotalDataExcludedBetweenDatesByTypeAndRoaming(types, range))
                // Excluded-app traffic is subtracted before dividing, and integer division
                // truncates, so 5,767,168 bytes (5.5 MB) becomes 5.
                consumptionData / 1024 / 1024
            }
            else -> 0
        }
    }

    private fun calculateTotal(
        types: List<Int>,
        range: DateRange
    ): Long {
        return CacheManager.getInstance().calls().getTotalCountCallsByTypeBetweenDates(types, range)
    }

    private fun calculatePercentage(consumption: Long, limit: Long): Int {
        // A limit of zero or below gives 0 instead of dividing by zero; consumption 30 against
        // limit 120 gives 25, and the result exceeds 100 once consumption passes the limit.
        return if (limit > 0) {
            (consumption * 100 / limit).toInt()
        } else 0
    }

    private fun calculateLimitType(limit: Long): Int {
        // The same thresholds as calculatePercentage: negative and zero limits get their own
        // categories, and only a positive limit is ever divided by.
        return if (limit < 0) {
            AppConstants.TYPE_LIMIT_UNLIMITED
        } else if (limit == 0L) {
            AppConstants.TYPE_LIMIT_NO_LIMIT
        } else AppConstants.TYPE_LIMIT_WITH_LIMIT
    }
}
