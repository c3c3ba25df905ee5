/*
 * Builds the light large home-screen widget with data used and left in the current cycle, days
 * left and the time of the refresh. onUpdate hands every widget id to updateWidget, which reads
 * stored settings and cycle dates, computes usage, fills a RemoteViews and pushes it through
 * AppWidgetManager. The class has no fields, so nothing carries over between refreshes, and
 * onEnabled only records an analytics event when the first instance is placed.
 */
package com.veldato.coco.views.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TypefaceSpan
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
 * Big light widget implementation.
 */
class BigLightWidgetProvider : AppWidgetProvider() {

    /**
     * Ids are refreshed one at a time, and each refresh recomputes every value.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)

        // The defaults go in before the event, so they are already set when it is sent.
        FirebaseAnalyticsSender.setDefaultParams("BigLightWidgetProvider", "WIDGETS")
        FirebaseAnalyticsSender.sendAnalyticsEvent(FirebaseAnalyticsConstants.EVENT_TYPE.TRE_WIDGET_BIG_LIGHT.type)
    }

    private fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        // The cycle is renewed only if every alert setting is off; alert_cycle_limit defaults to
        // true, so an unset value skips renewal.
        if (!SharedPreference.getBooleanPreference(context, "alert_cycle_limit", true)
            && !SharedPreference.getBooleanPreference(context, "alert_data_plan_limit", false)
            && SharedPreference.getFloatPreference(context, "alert_custom", 0.0f) == 0.0f
            && !SharedPreference.getBooleanPreference(context, "persistent_notification", false)) {
            DateRangeUtils.renewCycle(context)
        }
        val daysFromCurrentCycleStart = DateRangeUtils.getDaysFromCurrentCycleStart(context)
        val daysToCurrentCycleEnd = DateRangeUtils.getDaysToCurrentCycleEnd(context)
        val usedData = CocoApp.instance.getUsedDataIn(daysFromCurrentCycleStart)
        // Falls back to 1 when no plan size is stored, which keeps the percentage divisor nonzero.
        val dataPlan = SharedPreference.getValueLong(context, "com.veldato.coco.DATA_QUANTITY", 1L)
        // Integer division truncates: 1930 used of a 2000 plan gives 96.
        val percentDataPlanWasted = (usedData * 100 / dataPlan).toInt()
        val dateTime = TimeUtils.getFormattedDateTime(Calendar.getInstance().timeInMillis)
        // Takes five characters starting at index 11; a formatted string shorter than 16
        // characters makes substring throw.
        val time = dateTime.substring(11, 16)

        // Construct the RemoteViews object
        val views = RemoteViews(context.packageName, R.layout.big_light_widget)
        // Used-data text color by band: 96 from the example above gets the error color, 80 to 89
        // the bad color, and below 80 the excellent one.
        if (percentDataPlanWasted >= 90) {
            views.setTextColor(R.id.wasted_data_label, context.resources.getColor(R.color.design_default_color_error))
            views.setTextColor(R.id.wasted_data_units_label, context.resources.getColor(R.color.design_default_color_error))
        } else if (percentDataPlanWasted >= 80) {
            views.setTextColor(R.id.wasted_data_label, context.resources.getColor(R.color.bar_quality_bad))
            views.setTextColor(R.id.wasted_data_units_label, context.resources.getColor(R.color.bar_quality_bad))
        } else {
            views.setTextColor(R.id.wasted_data_label, context.resources.getColor(R.color.bar_quality_excellent))
            views.setTextColor(R.id.wasted_data_units_label, context.resources.getColor(R.color.bar_quality_excellent))
        }
        val typeface = Typeface.createFromAsset(context.assets, "fonts/Nunito-Bold.ttf")
        val appName = context.resources.getString(R.string.large_title_widget)
        val titleSpannableString = SpannableStringBuilder(appName)
        // The Typeface-based TypefaceSpan constructor needs API 28, so earlier versions get the
        // plain title string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            titleSpannableString.setSpan(TypefaceSpan(typeface), 0, appName.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            views.setTextViewText(R.id.big_title_label, titleSpannableString)
        } else {
            views.setTextViewText(R.id.big_title_label, appName)
        }
        views.setTextViewText(R.id.wasted_data_label, Utils.parseDataToGB(usedData, true).toString())
        // Remaining is the plan less the usage, so the two share a unit.
        views.setTextViewText(R.id.remaining_data_label, Utils.parseDataToGB(dataPlan - usedData, true).toString())
        views.setTextViewText(R.id.remaining_days_label, daysToCurrentCycleEnd.toString())
        views.setTextViewText(R.id.date_label, time)

        // Create an Intent to launch MainActivity
        val pendingIntent = PendingIntent.getActivity(context, 0,
            Intent(context, MainActivity::class.java),PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        // Attach an on-click listener to the widget
        views.setOnClickPendingIntent(R.id.widget_container, pendingIntent)

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views)

        // Called after the widget is pushed, so once per refreshed id.
        CocoApp.instance.launchVeldatoSDK()
    }
}
