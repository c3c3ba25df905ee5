/*
 * Loads the stored indicators, mapped against the current billing cycle, and deletes an indicator
 * together with its alarms. Both calls answer the view directly, and the view's delete callback
 * starts a fresh list load.
 */
package com.veldato.views.fragment.indicators

import android.content.Context

import com.veldato.logic.businessobjects.mapper.IndicatorDataMapper
import com.veldato.logic.database.queryhelpers.AlarmQueryHelper
import com.veldato.logic.database.queryhelpers.IndicatorQueryHelper
import com.veldato.utils.UtilsFunctions
import com.veldato.utils.ranges.DateRange
import com.veldato.views.fragment.indicators.interfaces.IndicatorContract

class IndicatorsPresenter private constructor(private val context: Context, private val view: IndicatorContract.View) : IndicatorContract.Presenter {

    companion object {
        /**
         * Builds a new presenter on every call; nothing is cached.
         */
        fun getInstance(act: IndicatorContract.View, context: Context): IndicatorContract.Presenter {
            return IndicatorsPresenter(context, act)
        }
    }

    override fun getIndicatorList() {
        // The cycle is recomputed on each call, so the mapping follows a cycle change without the
        // view passing one in.
        val billingCycle : DateRange = UtilsFunctions.getBillingCycle(context);
        view.onGotIndicatorList(IndicatorDataMapper().transformList(billingCycle, IndicatorQueryHelper.getAll()))
    }

    /**
     * The view is told only after both deletes, so the reload it triggers no longer sees the
     * indicator.
     */
    override fun deleteIndicator(indicatorId: Long) {
        // Remove indicator from database
        IndicatorQueryHelper.deleteById(indicatorId)

        // Remove all alarms related with it
        AlarmQueryHelper.deleteAlarmsForIndicator(indicatorId)

        view.onIndicatorDeleted()
    }
}
