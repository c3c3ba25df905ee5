/*
 * Builds the RemoteViews for widgets bound to MiniWidgetProvider: it picks a dark or light layout,
 * makes a tap open MainActivity, writes the billing cycle range and fills up to four indicator
 * rows. presentWidget is the entry point, called through the inherited updateWidget. setInfoInView
 * maps an indicator's list position to a fixed slot of view ids, and putDataInView fills that
 * slot. getWidgetsIds supplies the ids that callers pass to getWidgetsByIds before updating.
 */
package com.veldato.logic.core.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.RemoteViews

import com.veldato.R
import com.veldato.logic.businessobjects.models.IndicatorModel
import com.veldato.logic.businessobjects.models.WidgetModel
import com.veldato.logic.receiver.MiniWidgetProvider
import com.veldato.utils.UtilsFunctions
import com.veldato.views.fragment.main.MainActivity

import java.text.SimpleDateFormat
import java.util.Locale

class MiniWidgetManager(private val context: Context) : WidgetManager() {

    /**
     * Returns the ids of every placed instance of MiniWidgetProvider; the array is empty when none
     * is on the home screen.
     */
    fun getWidgetsIds(): IntArray {
        val thisAppWidget = ComponentName(context, MiniWidgetProvider::class.java)
        return AppWidgetManager.getInstance(context).getAppWidgetIds(thisAppWidget)
    }

    override fun presentWidget(widgetModel: WidgetModel): RemoteViews? {
        if (widgetModel.indicators.isNotEmpty()) {
            val intent = Intent(context, MainActivity::class.java)
            // Using the widget id as request code keeps one PendingIntent per widget, and
            // FLAG_CANCEL_CURRENT drops an earlier one with the same code before this one is made.
            val pendingIntent =
                PendingIntent.getActivity(context, widgetModel.widgetId, intent, PendingIntent.FLAG_CANCEL_CURRENT)
            val views = selectWidgetAppearance(widgetModel.isDark)
            views.setOnClickPendingIntent(R.id.miniwidget, pendingIntent)
            val billingCycle = UtilsFunctions.getBillingCycle(context)
            val simpleDateFormat = SimpleDateFormat(context.getString(R.string.billing_date_format), Locale.getDefault())
            // Start and end are joined by a bare hyphen, so if the billing date format yields
            // 01/05 and 31/05 the text is "01/05-31/05".
            views.setTextViewText(
                R.id.tv_billing_cycle,
                "${simpleDateFormat.format(billingCycle.start)}-${simpleDateFormat.format(billingCycle.end)}"
            )

            widgetModel.indicators.forEachIndexed { order, indicator ->
                setInfoInView(views, widgetModel.isDark, order, indicator)
            }
            return views
        }
        // An empty indicator list yields null, and updateWidget then leaves that widget as it was.
        return null
    }

    private fun selectWidgetAppearance(isDark: Boolean): RemoteViews {
        val layout =
            if (isDark) R.layout.widget_mini_layout_dark
            else R.layout.widget_mini_layout_light

        return RemoteViews(context.packageName, layout)
    }

    private fun setInfoInView(views: RemoteViews, isDark: Boolean, order: Int, indicator: IndicatorModel) {
        // Only positions 0 to 3 have slots, so a fifth or later indicator is dropped, and slots
        // with no indicator are never made visible here.
        when (order) {
            0 -> {
                putDataInView(views, indicator, isDark, R.id.first_image, R.id.first_main, R.id.first_layout)
            }
            1 -> {
                putDataInView(views, indicator, isDark, R.id.second_image, R.id.second_main, R.id.second_layout)
            }
            2 -> {
                putDataInView(views, indicator, isDark, R.id.third_image, R.id.third_main, R.id.third_layout)
            }
            3 -> {
                putDataInView(views, indicator, isDark, R.id.fourth_image, R.id.fourth_main, R.id.fourth_layout)
            }
        }
    }

    private fun putDataInView(views: RemoteViews, indicator: IndicatorModel, isDark: Boolean, viewImageId: Int, viewMainId: Int, viewLayoutId: Int) {
        setRowIcon(indicator.indicatorDTO.service, isDark, views, viewImageId)
        // For a consumption of 120 and units "MB" this gives "120 MB".
        val consumptionWithUnits =
            "%s %s".format(indicator.consumption, UtilsFunctions.getUnitsByService(context, indicator.indicatorDTO.service))
        views.setTextViewText(viewMainId, consumptionWithUnits)
        views.setTextColor(viewMainId, if (isDark) Color.WHITE else Color.BLACK)
        // Visibility is set last, so this code only shows slots that received an indicator.
        views.setViewVisibility(viewLayoutId, View.VISIBLE)
    }
}
