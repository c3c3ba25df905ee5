/*
 * Light-themed twin of the small dark widget provider, with the same refresh logic but the light
 * layout and its own analytics event. onUpdate redraws every requested id via updateWidget, which
 * optionally renews the cycle and derives the percent used from used data and the stored quantity.
 * It then colors and fills the labels, sets the tap target to MainActivity and pushes the views
 * before launching the SDK.
 */
package com.veldato.coco.views.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.veldato.coco.CocoApp
import com.veldato.coco.R
import com.veldato.coco.analytics.FirebaseAnalyticsConstants
import com.veldato.coco.analytics.FirebaseAnalyticsSender
import com.veldato.coco.utils.DateRangeUtils
import com.veldato.coco.utils.SharedPreference
import com.veldato.coco.utils.Utils
import com.veldato.coco.views.main.MainActivity
import com.veldato.treconesdk.utils.TimeUtils
import java.util.Calendar

/**
 * Implementation of App Widget functionality.
 */
class SmallLightWidgetProvider : AppWidgetProvider() {

    /**
     * The widget host passes all ids due for refresh, and none are skipped.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    /**
     * Only the first placed instance triggers this, so the event counts enabling, not refreshes.
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        FirebaseAnalyticsSender.setDefaultParams("SmallLightWidgetProvider", "WIDGETS")
        FirebaseAnalyticsSender.sendAnalyticsEvent(FirebaseAnalyticsConstants.EVENT_TYPE.TRE_WIDGET_SMALL_LIGHT.type)
    }

    private fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        // Cycle renewal happens only when the cycle-limit alert (on by default), the plan-limit
        // alert, the custom alert amount and the persistent notification are all off or zero.
        if (!SharedPreference.getBooleanPreference(context, "alert_cycle_limit", true)
                && !SharedPreference.getBooleanPreference(context, "alert_data_plan_limit", false)
                && SharedPreference.getFloatPreference(context, "alert_custom", 0f) == 0f
                && !SharedPreference.getBooleanPreference(context, "persistent_notification", false)) {

            DateRangeUtils.renewCycle(context)
        }

        val daysFromCurrentCycleStart = DateRangeUtils.getDaysFromCurrentCycleStart(context)
        val totalIn = CocoApp.instance.getUsedDataIn(daysFromCurrentCycleStart)
        // An unset quantity reads as 1, so the division never uses a zero default.
        val dataLimit = SharedPreference.getValueLong(context, "com.veldato.coco.DATA_QUANTITY", 1)
        // For example, 900 used of 1,000 gives 90 and the error color, while 850 gives 85 and the
        // bad color.
        val percentage = (totalIn * 100 / dataLimit).toInt()
        val currentTime: Calendar = Calendar.getInstance()
        val timestampDate = TimeUtils.getFormattedDateTime(currentTime.timeInMillis)
        // The last-update label comes from the characters at indexes 11 through 15 of the stamp.
        val lastUpdate = timestampDate.substring(11, 16)
        val views = RemoteViews(context.packageName, R.layout.small_light_widget).apply {
            if (percentage >= 90) {
                setTextColor(R.id.remaining_data_label, context.resources.getColor(R.color.design_default_color_error))
                setTextColor(R.id.remaining_data_units_label, context.resources.getColor(R.color.design_default_color_error))
            } else if (percentage >= 80) {
                setTextColor(R.id.remaining_data_label, context.resources.getColor(R.color.bar_quality_bad))
                setTextColor(R.id.remaining_data_units_label, context.resources.getColor(R.color.bar_quality_bad))
            } else {
                setTextColor(R.id.remaining_data_label, context.resources.getColor(R.color.bar_quality_excellent))
                setTextColor(R.id.remaining_data_units_label, context.resources.getColor(R.color.bar_quality_excellent))
            }
            // Shows quantity minus used, so a quantity of 1,000 with 900 used passes 100 to the GB
            // formatter.
            setTextViewText(R.id.remaining_data_label, Utils.parseDataToGB(dataLimit - totalIn, true).toString())
            setTextViewText(R.id.date_label, lastUpdate)
            val pendingIntent = PendingIntent.getActivity(context, 0, Intent(context, MainActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            setOnClickPendingIntent(R.id.widget_container, pendingIntent)
        }
        appWidgetManager.updateAppWidget(appWidgetId, views)

        CocoApp.instance.launchVeldatoSDK()
    }
}
