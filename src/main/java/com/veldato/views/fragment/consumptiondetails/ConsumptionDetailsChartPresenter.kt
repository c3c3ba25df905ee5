/*
 * Builds one chart entry per day of a date range for the chart fragment and passes the list back
 * to it through the view contract. For each day it queries the cache: call consumption for service
 * 1 and data consumption for any other code. Each daily value is then scaled by service: divided
 * by 60 for calls and by 1024 twice for data. The list is built from the first day onward and
 * reversed before it is handed to the view.
 */
package com.veldato.views.fragment.consumptiondetails

import android.content.Context

import com.veldato.logic.businessobjects.models.ChartDataModel
import com.veldato.logic.cache.CacheManager
import com.veldato.utils.TimeUtils
import com.veldato.utils.ranges.DateRange
import com.veldato.views.fragment.consumptiondetails.interfaces.ConsumptionDetailsChartContract

import java.util.ArrayList
import java.util.Calendar

class ConsumptionDetailsChartPresenter private constructor(private val context: Context, private val consumptionDetailsChartUI: ConsumptionDetailsChartContract.View) : ConsumptionDetailsChartContract.Presenter {
    companion object {
        /**
         * Each call makes a new presenter; no instance is kept or shared.
         */
        fun getInstance(context: Context, act: ConsumptionDetailsChartContract.View): ConsumptionDetailsChartPresenter {
            return ConsumptionDetailsChartPresenter(context, act)
        }
    }

    override fun getResumeChartByTypeBetweenDates(
        service: Int,
        typeNumber: ArrayList<Int>,
        range: DateRange
    ) {
        val consumptionsData = getConsumptionByDay(service, typeNumber, range)
        // The loop adds days from the range start onward, so reversing puts the last day first.
        consumptionsData.reverse()
        consumptionDetailsChartUI.resumeChartByTypeBetweenDates(consumptionsData)
    }

    /**
     * Private method to get consumptions data grouped by day
     *
     * @param detailsService - current details service
     * @param dataTypes      - data types requested
     * @param range          - date range
     *
     * @return consumptions data per day
     */
    private fun getConsumptionByDay(
        detailsService: Int,
        dataTypes: ArrayList<Int>,
        range: DateRange
    ): MutableList<ChartDataModel> {
        val consumptionsData = mutableListOf<ChartDataModel>()
        // Each day's window runs from the start of the day (accumDayCalendar) to one millisecond
        // before the same clock time on the next day (nextDay). The end point is computed from
        // range.start itself, not from the start of the day.
        val accumDayCalendar = TimeUtils.getDayAtStartOfDay(range.start)
        val nextDay = Calendar.getInstance()
        nextDay.timeInMillis = range.start
        nextDay.add(Calendar.DAY_OF_MONTH, 1)
        nextDay.add(Calendar.MILLISECOND, -1)
        // A day is added only while its whole window ends within range.end. Example: start at
        // midnight and end at the last millisecond of the third day gives three entries; an end
        // before the first window closes gives an empty list.
        while (nextDay.timeInMillis <= range.end) {
            // Only code 1 reads call data; every other code, valid or not, reads data consumption.
            val dayData = if (detailsService == 1) {
                CacheManager.getInstance()
                    .calls()
                    .getConsumptionByTypeBetweenDates(
                        dataTypes,
                        DateRange(accumDayCalendar.timeInMillis, nextDay.timeInMillis)
                    )
                    .toString().toFloat()
            } else {
                CacheManager.getInstance()
                    .data()
                    .getTotalDataBetweenDatesByTypeAndRoaming(
                        dataTypes, DateRange(
                            accumDayCalendar.timeInMillis,
                            nextDay.timeInMillis
                        )
                    )
                    .toString()
                    .toFloat()
            }
            consumptionsData.add(
                ChartDataModel(
                    accumDayCalendar.get(Calendar.DAY_OF_MONTH).toString() + "/" + (accumDayCalendar.get(
                        Calendar.MONTH
                    ) + 1), getConsumption(
                        detailsService,
                        dayData
                    )
                )
            )
            // Both calendars move forward together, so every window is one day long.
            accumDayCalendar.add(Calendar.DAY_OF_MONTH, 1)
            nextDay.add(Calendar.DAY_OF_MONTH, 1)
        }
        return consumptionsData
    }

    /**
     * Private method to transform total data into consumption details service
     *
     * @param detailsService - details service
     * @param total          - total data
     *
     * @return transformed data
     */
    private fun getConsumption(detailsService: Int, total: Float): Float {
        return when (detailsService) {
            // Calls: 150 becomes 2.5. Codes 3 and 4: 2097152 becomes 2.0. Any other code gives 0.
            1 -> total / 60f
            3, 4 -> total / 1024 / 1024
            else -> 0f
        }
    }
}
