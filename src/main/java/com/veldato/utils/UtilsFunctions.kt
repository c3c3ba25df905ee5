package com.veldato.utils

import android.content.Context
import com.veldato.logic.utils.DataPreferencesHelper
import com.veldato.utils.ranges.DateRange

object UtilsFunctions {

    /**
     * The billing cycle stored by the configuration and BillingCycleReader.
     */
    fun getBillingCycle(context: Context): DateRange {
        return DateRange(
            DataPreferencesHelper.getStartBillingDate(context),
            DataPreferencesHelper.getEndBillingDate(context)
        )
    }
}
