/*
 * Base for the widget managers. Subclasses render one WidgetModel through presentWidget, while
 * getWidgetsByIds loads models from the database and updateWidget pushes each rendered result to
 * AppWidgetManager. setRowIcon is shared by subclasses to pick a row icon that matches the theme.
 */
package com.veldato.logic.core.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews

import com.veldato.R
import com.veldato.logic.businessobjects.mapper.WidgetMapper
import com.veldato.logic.businessobjects.models.WidgetModel
import com.veldato.logic.database.entities.WidgetEntity
import com.veldato.logic.database.queryhelpers.WidgetQueryHelper
import com.veldato.logic.utils.AppConstants
import com.veldato.utils.UtilsFunctions

abstract class WidgetManager {

    /**
     * Returns null when there is nothing to draw, and updateWidget then skips that widget.
     */
    abstract fun presentWidget(widgetModel: WidgetModel): RemoteViews?

    fun setRowIcon(service: Int, isDark: Boolean, views: RemoteViews, viewId: Int) {
        // Service 3 is data, 4 is wifi, anything else uses the phone icon
        when (service) {
            // Dark layouts get the _light drawables and light layouts get the plain ones.
            AppConstants.DATA_SERVICE -> {
                if (isDark)
                    views.setImageViewResource(viewId, R.drawable.ic_data_light)
                else
                    views.setImageViewResource(viewId, R.drawable.ic_data)
            }
            AppConstants.WIFI_SERVICE -> {
                if (isDark)
                    views.setImageViewResource(viewId, R.drawable.ic_wifi_light)
                else
                    views.setImageViewResource(viewId, R.drawable.ic_wifi)
            }
            else -> {
                if (isDark)
                    views.setImageViewResource(viewId, R.drawable.ic_phone_light)
                else
                    views.setImageViewResource(viewId, R.drawable.ic_phone)
            }
        }
    }

    /**
     * The billing cycle is read once and applied to every entity. Each id may match zero or more
     * rows, and they are concatenated in the order of the ids.
     */
    fun getWidgetsByIds(context: Context, ids: IntArray): List<WidgetModel> {
        val billingCycle = UtilsFunctions.getBillingCycle(context)
        var listWidgets = mutableListOf<WidgetEntity>()
        ids.forEach { id ->
            listWidgets.addAll(WidgetQueryHelper.getWidgetsByIdWidget(id))
        }
        return WidgetMapper.transformList(billingCycle, listWidgets)
    }

    fun updateWidget(context: Context, widgetModels: List<WidgetModel>) {
        widgetModels.forEach { widget ->
            val views = presentWidget(widget)
            if (views != null)
                // updateAppWidget replaces the widget's whole layout with these views.
                // AppWidgetManager is looked up again for each widget.
                AppWidgetManager.getInstance(context).updateAppWidget(widget.widgetId, views)
        }
    }
}
