/*
 * Builds the call and data usage summaries for one fixed date range and hands both to the view in
 * a single call. Each summary walks every type its utils class lists and asks the shared cache for
 * that type's amount within the range. It stores a formatted SummaryModel per type and adds the
 * raw amount to a running total. Instances are made only through newInstance, so each presenter
 * serves exactly one range.
 */
package com.veldato.views.fragment.summary

import android.content.Context

import com.veldato.logic.businessobjects.dtos.SummaryDTO
import com.veldato.logic.businessobjects.models.SummaryModel
import com.veldato.logic.cache.CacheManager
import com.veldato.logic.utils.CallUtils
import com.veldato.logic.utils.DataUtils
import com.veldato.utils.ranges.DateRange
import com.veldato.views.fragment.summary.interfaces.SummaryContract

class SummaryPresenter private constructor(
    private val context: Context,
    private val view: SummaryContract.View,
    private val range: DateRange
) : SummaryContract.Presenter {

    companion object {

        fun newInstance(
            context: Context,
            act: SummaryContract.View,
            range: DateRange
        ): SummaryPresenter =
            SummaryPresenter(context, act, range)

    }

    /**
     * Both summaries are computed before the view is called, so the view receives them together.
     */
    override fun getSummaries() {
        view.listSummaries(getCallsSummaries(), getDataSummaries())
    }

    private fun getCallsSummaries(): SummaryDTO {
        // The total adds up the raw seconds, while each model holds only the formatted text. For
        // example, types with 90 and 30 seconds give a total of 120.
        var totalCallsCount = 0L
        val listSummaries = mutableListOf<SummaryModel>()
        CallUtils.getAllTypes().forEach {
            val typeCount =
                CacheManager.getInstance().calls()
                    .getConsumptionByTypeBetweenDates(it, range)
            listSummaries.add(
                SummaryModel(
                    typeName = CallUtils.getNameByType(context, it),
                    consumption = CallUtils.parseSecondsToTime(typeCount),
                    type = it
                )
            )
            totalCallsCount += typeCount
        }
        return SummaryDTO(totalCallsCount, listSummaries)
    }

    private fun getDataSummaries(): SummaryDTO {
        var totalDataCount = 0L
        val listSummaries = mutableListOf<SummaryModel>()
        DataUtils.getAllTypes().forEach {
            // The same Int value is used for the cache query, the display name and the model's
            // type.
            val intValue = it.toInt()
            val typeCount =
                CacheManager.getInstance().data()
                    .getTotalDataBetweenDatesByTypeAndRoaming(range, intValue)
            listSummaries.add(
                SummaryModel(
                    typeName = DataUtils.getNameByType(context, intValue),
                    consumption = DataUtils.parseTotalDataToString(typeCount),
                    type = intValue
                )
            )
            // The total stays in whatever raw unit the cache returns, not in the formatted string.
            totalDataCount += typeCount
        }
        return SummaryDTO(totalDataCount, listSummaries)
    }

}
