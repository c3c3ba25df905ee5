/*
 * Chart contract: the presenter is asked for a summary chart by service, type numbers and date
 * range, and the view receives the resulting chart models.
 */
package com.veldato.views.fragment.consumptiondetails.interfaces

import com.veldato.logic.businessobjects.models.ChartDataModel
import com.veldato.utils.ranges.DateRange

interface ConsumptionDetailsChartContract {
    interface View {
        fun resumeChartByTypeBetweenDates(chartDataModels: List<ChartDataModel>)
    }

    interface Presenter {
        fun getResumeChartByTypeBetweenDates(
                service: Int, typeNumber: ArrayList<Int>, range: DateRange)
    }
}
