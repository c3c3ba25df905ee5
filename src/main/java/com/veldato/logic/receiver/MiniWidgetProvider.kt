/*
 * Rebuilds the mini widgets whenever the system requests an update. It uses the ids that
 * MiniWidgetManager.getWidgetsIds returns, not the appWidgetIds the system passes in.
 */
package com.veldato.logic.receiver

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context

import com.veldato.logic.core.widget.MiniWidgetManager

class MiniWidgetProvider : AppWidgetProvider() {

	override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
		updateMiniWidgets(context)
	}

	companion object {
		/**
		 * Exposed on the companion object so other code can refresh the widgets with only a
		 * Context and no provider instance.
		 */
		fun updateMiniWidgets(context: Context) {
			val manager = MiniWidgetManager(context)
			manager.updateWidget(context, manager.getWidgetsByIds(context, manager.getWidgetsIds()))
		}
	}
}
