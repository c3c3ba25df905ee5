/*
 * Widget provider that shows how much of the stored mobile data quantity remains in the current
 * cycle. onUpdate sends each requested id through updateWidget, which may renew the cycle, reads
 * used data and the quantity, colors and fills RemoteViews, pushes them, then launches the SDK.
 * onEnabled only reports analytics.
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
class SmallDarkWidgetProvider : AppWidgetProvider() {

    /**
     * Each id gets a full recompute and push of its own.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    /**
     * Fires when the first instance of this provider is placed, not on each update.
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        FirebaseAnalyticsSender.setDefaultParams("SmallDarkWidgetProvider", "WIDGETS")
        FirebaseAnalyticsSender.sendAnalyticsEvent(FirebaseAnalyticsConstants.EVENT_TYPE.TRE_WIDGET_SMALL_DARK.type)
    }

    private fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        // Renews only when every alert option is off; the cycle-limit alert counts as on when
        // unset.
        if (!SharedPreference.getBooleanPreference(context, "alert_cycle_limit", true)
                && !SharedPreference.getBooleanPreference(context, "alert_data_plan_limit", false)
                && SharedPreference.getFloatPreference(context, "alert_custom", 0f) == 0f
                && !SharedPreference.getBooleanPreference(context, "persistent_notification", false)) {

            DateRangeUtils.renewCycle(context)
        }

        val daysFromCurrentCycleStart = DateRangeUtils.getDaysFromCurrentCycleStart(context)
        val totalIn = CocoApp.instance.getUsedDataIn(daysFromCurrentCycleStart)
        // Default of 1 avoids dividing by zero when no data quantity has been stored yet
        val monthlyMobileDataLimit = SharedPreference.getValueLong(context, "com.veldato.coco.DATA_QUANTITY", 1)
        // Whole percent used, for example 4,500 of 5,000 gives 90 and 4,000 gives 80.
        val percentage = (totalIn * 100 / monthlyMobileDataLimit).toInt()
        val currentTime: Calendar = Calendar.getInstance()
        val timeStamp = TimeUtils.getFormattedDateTime(currentTime.timeInMillis)
        // Keeps indexes 11 to 15 of the formatted stamp; a string under 16 characters throws.
        val lastUpdate = timeStamp.substring(11, 16)

        val views = RemoteViews(context.packageName, R.layout.small_dark_widget).apply {
            // Checked highest first: 90 and up takes the error color, 80 to 89 the bad color,
            // anything lower the excellent color.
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
            // Remaining amount is quantity minus used; only this label's text changes, while the
            // units label keeps its layout text.
            setTextViewText(R.id.remaining_data_label, Utils.parseDataToGB(monthlyMobileDataLimit - totalIn, true).toString())
            setTextViewText(R.id.date_label, lastUpdate)
            // Request code 0 with the same intent makes all placed widgets share one
            // PendingIntent; FLAG_IMMUTABLE supplies the mutability flag newer Android versions
            // require.
            val pendingIntent = PendingIntent.getActivity(context, 0, Intent(context, MainActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            setOnClickPendingIntent(R.id.widget_container, pendingIntent)
        }

        appWidgetManager.updateAppWidget(appWidgetId, views)

        // Runs once per widget id handled by onUpdate.
        CocoApp.instance.launchVeldatoSDK()
    }
}
