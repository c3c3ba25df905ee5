/*
 * Rebuilds the super widgets whenever the system requests an update. It uses the ids that
 * SuperWidgetManager.getWidgetsIds returns, not the appWidgetIds the system passes in.
 */
package com.veldato.logic.receiver

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context

import com.veldato.logic.core.widget.SuperWidgetManager

class SuperWidgetProvider : AppWidgetProvider() {

	override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
		updateSuperWidgets(context)
	}

	companion object {
		/**
		 * Exposed on the companion object so other code can refresh the widgets with only a
		 * Context and no provider instance.
		 */
		fun updateSuperWidgets(context: Context) {
			val manager = SuperWidgetManager(context)
			manager.updateWidget(context, manager.getWidgetsByIds(context, manager.getWidgetsIds()))
		}
	}
}
