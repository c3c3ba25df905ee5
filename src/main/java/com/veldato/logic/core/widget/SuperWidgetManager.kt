/*
 * Builds the RemoteViews for widgets bound to SuperWidgetProvider along the same path as the mini
 * variant: a dark or light layout, a tap that opens MainActivity, the billing range, then one slot
 * for each indicator at positions 0 to 3. Each slot here also has a percentage view and an
 * auxiliary view. putDataInView chooses between a percentage and an infinity character from the
 * indicator's limit, and between a call count and a hidden auxiliary view from the service.
 * presentWidget is reached through the inherited updateWidget, which skips null results.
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
import com.veldato.logic.receiver.SuperWidgetProvider
import com.veldato.utils.UtilsFunctions
import com.veldato.views.fragment.main.MainActivity

import java.text.SimpleDateFormat
import java.util.Locale

class SuperWidgetManager(private val context: Context) : WidgetManager() {

    /**
     * Returns the ids of all placed instances of SuperWidgetProvider, or an empty array when there
     * are none.
     */
    fun getWidgetsIds(): IntArray {
        val thisAppWidget = ComponentName(context, SuperWidgetProvider::class.java)
        return AppWidgetManager.getInstance(context).getAppWidgetIds(thisAppWidget)
    }

    override fun presentWidget(widgetModel: WidgetModel): RemoteViews? {
        if (widgetModel.indicators.isNotEmpty()) {
            val intent = Intent(context, MainActivity::class.java)
            // The widget id as request code gives each widget its own PendingIntent, and
            // FLAG_CANCEL_CURRENT replaces any earlier one with that code.
            val pendingIntent =
                PendingIntent.getActivity(context, widgetModel.widgetId, intent, PendingIntent.FLAG_CANCEL_CURRENT)
            val views = selectWidgetAppearance(widgetModel)
            views.setOnClickPendingIntent(R.id.superwidget_layout, pendingIntent)
            val billingCycle = UtilsFunctions.getBillingCycle(context)
            val simpleDateFormat = SimpleDateFormat(context.getString(R.string.billing_date_format), Locale.getDefault())
            // Unlike the mini widget, the dates are separated by " - " with spaces, for example
            // "01/05 - 31/05".
            views.setTextViewText(
                R.id.tv_billing_cycle,
                "${simpleDateFormat.format(billingCycle.start)} - ${simpleDateFormat.format(billingCycle.end)}"
            )

            // An indicator's position in the list picks its slot, so the list order fixes the
            // order on screen.
            widgetModel.indicators.forEachIndexed { order, indicator ->
                setInfoInView(views, widgetModel.isDark, indicator, order)
            }
            return views
        }
        // Returns null when there are no indicators, so the caller pushes no layout for this
        // widget.
        return null
    }


    private fun selectWidgetAppearance(widgetModel: WidgetModel): RemoteViews {
        return if (widgetModel.isDark) {
            RemoteViews(context.packageName, R.layout.widget_super_layout_dark)
        } else {
            RemoteViews(context.packageName, R.layout.widget_super_layout_light)
        }
    }

    private fun setInfoInView(views: RemoteViews, isDark: Boolean, indicator: IndicatorModel, order: Int) {
        // Indices above 3 match no branch and are ignored, since the when has no else.
        when (order) {
            0 -> {
                putDataInView(
                    views,
                    indicator,
                    isDark,
                    R.id.first_percentage,
                    R.id.first_main,
                    R.id.first_image,
                    R.id.first_aux,
                    R.id.first_layout
                )
            }
            1 -> {
                putDataInView(
                    views,
                    indicator,
                    isDark,
                    R.id.second_percentage,
                    R.id.second_main,
                    R.id.second_image,
                    R.id.second_aux,
                    R.id.second_layout
                )
            }
            2 -> {
                putDataInView(
                    views,
                    indicator,
                    isDark,
                    R.id.third_percentage,
                    R.id.third_main,
                    R.id.third_image,
                    R.id.third_aux,
                    R.id.third_layout
                )
            }
            3 -> {
                putDataInView(
                    views,
                    indicator,
                    isDark,
                    R.id.fourth_percentage,
                    R.id.fourth_main,
                    R.id.fourth_image,
                    R.id.fourth_aux,
                    R.id.fourth_layout
                )
            }
        }
    }

    private fun putDataInView(
        views: RemoteViews,
        indicator: IndicatorModel,
        isDark: Boolean,
        viewPercentageId: Int,
        viewMainId: Int,
        viewImageId: Int,
        viewAux: Int,
        viewLayout: Int
    ) {
        // The percentage view is made visible for every filled slot before its text is chosen.
        views.setViewVisibility(viewPercentageId, View.VISIBLE)
        // A limit of 0 or below counts as unlimited: a percentage of 75 with limit 500 shows
        // "75%", while limit 0 shows the infinite character string.
        if (indicator.indicatorDTO.limit > 0) {
            views.setTextViewText(viewPercentageId, "${indicator.percentage}%")
        } else {
            views.setTextViewText(viewPercentageId, context.getString(R.string.commons_infinite_char))
        }
        setRowIcon(indicator.indicatorDTO.service, isDark, views, viewImageId)
        val consumptionWithUnits =
            "%s %s".format(indicator.consumption, UtilsFunctions.getUnitsByService(context, indicator.indicatorDTO.service))
        views.setTextViewText(viewMainId, consumptionWithUnits)
        // The auxiliary view gets a colour even when the next step hides it.
        if (isDark) {
            views.setTextColor(viewMainId, Color.WHITE)
            views.setTextColor(viewPercentageId, Color.WHITE)
            views.setTextColor(viewAux, Color.WHITE)
        } else {
            views.setTextColor(viewMainId, Color.BLACK)
            views.setTextColor(viewPercentageId, Color.BLACK)
            views.setTextColor(viewAux, Color.BLACK)
        }
        // Service 1 shows the number of calls in the auxiliary view
        if (indicator.indicatorDTO.service == 1)
            // For service 1 only the text is set and the view keeps the visibility its layout
            // defines. Every other service hides it with GONE so it takes no space.
            views.setTextViewText(viewAux, indicator.totalCalls.toString())
        else
            views.setViewVisibility(viewAux, View.GONE)

        // The whole slot is shown only after all its parts are filled.
        views.setViewVisibility(viewLayout, View.VISIBLE)
    }
}
