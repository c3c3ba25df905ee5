/*
 * List contract for consumption details. The presenter returns call models or app-data detail
 * models filtered by type numbers and a date range. The view is given detail models to show.
 */
package com.veldato.views.fragment.consumptiondetails.interfaces

import com.veldato.logic.businessobjects.models.CallModel
import com.veldato.logic.businessobjects.models.ConsumptionDetailModel
import com.veldato.utils.ranges.DateRange

interface ConsumptionDetailsListContract {
    interface View {
        fun consumptionModels(consumptionDetailModels: List<ConsumptionDetailModel>)
    }

    interface Presenter {
        fun getCallListByTypeBetweenDates(typeNumber: List<Int>, range: DateRange): List<CallModel>
        fun getAppDataListByTypeBetweenDates(typeNumber: List<Int>, range: DateRange):
                List<ConsumptionDetailModel>
    }
}
