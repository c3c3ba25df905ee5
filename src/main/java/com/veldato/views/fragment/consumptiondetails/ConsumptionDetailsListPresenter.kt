/*
 * Returns call and app-data detail lists for the given type numbers and date range, reading them
 * from the CacheManager singleton. The presenter holds no state of its own, so every instance
 * behaves the same. App data is sorted in the list the cache returns, then copied into a new list
 * that is returned.
 */
package com.veldato.views.fragment.consumptiondetails

import com.veldato.logic.businessobjects.models.CallModel
import com.veldato.logic.businessobjects.models.ConsumptionDetailModel
import com.veldato.logic.cache.CacheManager
import com.veldato.utils.ranges.DateRange
import com.veldato.views.fragment.consumptiondetails.interfaces.ConsumptionDetailsListContract

//TODO Revisar
class ConsumptionDetailsListPresenter private constructor() :
    ConsumptionDetailsListContract.Presenter {

    companion object {
        /**
         * Builds a new presenter on every call instead of sharing one instance.
         */
        fun getInstance(): ConsumptionDetailsListPresenter {
            return ConsumptionDetailsListPresenter()
        }
    }

    override fun getCallListByTypeBetweenDates(
        typeNumber: List<Int>,
        range: DateRange,
    ): List<CallModel> {
        return CacheManager.getInstance().calls().getCallListByTypeBetweenDates(typeNumber, range)
    }

    override fun getAppDataListByTypeBetweenDates(
        typeNumber: List<Int>,
        range: DateRange,
    ): List<ConsumptionDetailModel> {
        val appDataListConfigurated =
            CacheManager.getInstance().appData().getAppDataBetweenDatesByType(typeNumber, range)
        // Excluded apps first, then by descending consumption, then by name
        appDataListConfigurated.sortWith { lhs, rhs ->
            when {
                // Excluded items come first: an excluded item against a non-excluded one returns
                // -1 whatever their consumption.
                lhs.excluded && !rhs.excluded -> -1
                !lhs.excluded && rhs.excluded -> 1
                // Items with equal exclusion go by consumption, so 500 sorts ahead of 200; equal
                // consumption falls back to the name.
                lhs.consumption > rhs.consumption -> -1
                lhs.consumption < rhs.consumption -> 1
                else -> lhs.appName.compareTo(rhs.appName)
            }
        }

        val newAppDataList: MutableList<ConsumptionDetailModel> = arrayListOf()
        // Items are appended in sorted order, so the result keeps the ordering from the sort.
        for (data in appDataListConfigurated) {
            if (data.consumption / 1024 / 1024 >= 0) {
                newAppDataList.add(data)
            }
        }

        return newAppDataList
    }
}
