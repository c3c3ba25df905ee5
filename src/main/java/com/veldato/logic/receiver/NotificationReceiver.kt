/*
 * Turns three app-internal actions into notifications. The roaming action shows or cancels a
 * permanent notification depending on its boolean extra. The two permission-denied actions each
 * show a permission notification with their own title and message. Any other action is ignored.
 */
package com.veldato.logic.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.veldato.R
import com.veldato.utils.NotificationHelper

class NotificationReceiver : BroadcastReceiver() {

	override fun onReceive(context: Context, intent: Intent) {
		if (intent.action == "com.veldato.cctbmx.ROAMING_ALARM_FIRED") {
			// extras!! throws if the broadcast carries no extras. A missing "enabled" key reads as
			// false, so the notification is cancelled.
			if (intent.extras!!.getBoolean("enabled")) NotificationHelper.showPermanentNotification(context.getString(R.string.roaming_alert_message), context)
			else NotificationHelper.cancelPermanentNotification(context)
			return
		}
		if (intent.action == "com.veldato.cctbmx.CALL_PERMISSION_DENIED") NotificationHelper.showNotificationPermission(context, context.getString(R.string.permission_alert_call), context.getString(R.string.please_enable_call_permission))
		else if (intent.action == "com.veldato.cctbmx.GENERAL_PERMISSION_DENIED") NotificationHelper.showNotificationPermission(context, context.getString(R.string.permission_alert), context.getString(R.string.app_need_permissions))
	}
}
