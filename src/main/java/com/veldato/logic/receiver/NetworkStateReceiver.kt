/*
 * Reacts to each received broadcast in three steps. If the app is configured, it reschedules the
 * data and usage periodic tasks. Then, if roaming alerts are enabled, it rebroadcasts the current
 * roaming state to the app's own receivers.
 */
package com.veldato.logic.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.veldato.MyApp
import com.veldato.logic.utils.DataPreferencesHelper
import com.veldato.logic.utils.DataUtils

class NetworkStateReceiver : BroadcastReceiver() {

	override fun onReceive(context: Context, intent: Intent) {
		launchDataAlgorithm(context)
		launchUsageAlgorithm(context)
		checkRoamingAlert(context, DataUtils.isRoaming(context))
	}

	private fun checkRoamingAlert(context: Context, roaming: Boolean) {
		if (DataPreferencesHelper.isRoamingAlertEnabled(context)) {
			// The "enabled" extra holds the roaming state, so the same action lets the listener
			// either raise or clear the alert.
			val intent = Intent("com.veldato.cctbmx.ROAMING_ALARM_FIRED")
			intent.putExtra("enabled", roaming)
			// setPackage limits delivery to receivers inside this app's package.
			intent.setPackage(context.packageName)
			context.sendBroadcast(intent)
		}
	}

	private fun launchDataAlgorithm(context: Context) {
		if (DataPreferencesHelper.isConfigured(context))
			MyApp.createDataIntentPeriodicTask(context)
	}

	private fun launchUsageAlgorithm(context: Context) {
		if (DataPreferencesHelper.isConfigured(context))
			MyApp.createUsageIntentPeriodicTask(context)
	}
}
