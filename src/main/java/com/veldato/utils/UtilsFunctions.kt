package com.veldato.utils

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.veldato.R
import com.veldato.logic.utils.AppConstants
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

    /** A dialog with [title] and [message]; the caller adds the buttons and shows it. */
    fun createAlertDialog(context: Context, title: String, message: String): AlertDialog.Builder {
        return AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
    }

    /**
     * The unit of an indicator's consumption: minutes for calls (1), MB for data (3) and Wi-Fi (4).
     */
    fun getUnitsByService(context: Context, service: Int): String {
        return when (service) {
            AppConstants.CALL_SERVICE -> context.getString(R.string.min_unit)
            AppConstants.DATA_SERVICE, AppConstants.WIFI_SERVICE -> context.getString(R.string.mb_unit)
            else -> ""
        }
    }

    /** The launcher icon of an installed app, or null when the package is not installed. */
    fun getAppDataIcon(context: Context, packageName: String): Drawable? {
        return try {
            context.packageManager.getApplicationIcon(packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /** Sets the margins of a view whose parent gives it margin layout params. */
    fun setViewGroupMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(left, top, right, bottom)
        view.layoutParams = params
    }
}
