/*
 * Marks the stored row for a removed package as uninstalled by setting its uid to -1 and recording
 * the current time. Packages without a row are ignored.
 */
package com.veldato.logic.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.veldato.MyApp
import com.veldato.logic.database.queryhelpers.AppQueryHelper

class PackageRemovedReceiver : BroadcastReceiver() {

	override fun onReceive(context: Context, intent: Intent) {
		if (intent.action == null) return
		if (intent.action == Intent.ACTION_PACKAGE_REMOVED) {
			MyApp.initDBFlow(context)
			if (intent.data == null) return
			// The data has the form package:<name>, so index 1 after the split holds the name.
			val data = intent.data.toString().split(":".toRegex()).toTypedArray()
			if (data.size <= 1) return
			val packageName = data[1]
			if (packageName.isEmpty()) return
			AppQueryHelper.getAppByPackageName(packageName)?.let {
				it.uid = -1
				it.uninstallDate = System.currentTimeMillis()
				AppQueryHelper.save(it)
			}
		}
	}
}
