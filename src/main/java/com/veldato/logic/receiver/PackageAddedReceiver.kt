/*
 * Keeps stored app rows in step with package installs. It takes the package name from the
 * broadcast data and resolves the package's uid through PackageManager. Rows returned by
 * getAllUninstallByUid for that uid are detached by setting their uid to -1. The row for the
 * package then gets the uid and a fresh install date, and rows returned for the uid by
 * getAllInstallAppByUid go through the reinstall update. When a lookup finds nothing, a row is
 * filled or created from the uid's package.
 */
package com.veldato.logic.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import com.veldato.MyApp
import com.veldato.logic.data.DataCommonMethods
import com.veldato.logic.database.entities.AppEntity
import com.veldato.logic.database.queryhelpers.AppQueryHelper

class PackageAddedReceiver : BroadcastReceiver() {

	override fun onReceive(context: Context, intent: Intent) {
		if (intent.action == null) return
		if (intent.action == Intent.ACTION_PACKAGE_ADDED) {
			// The database is initialised before the early returns below, so every later query
			// runs against a ready database.
			MyApp.initDBFlow(context)
			if (intent.data == null) return
			// The data is a URI such as package:com.example.app, so index 1 after splitting on ':'
			// is the package name.
			val data = intent.data.toString().split(":".toRegex()).toTypedArray()
			if (data.size <= 1) return
			val packageName = data[1]
			// Installs of this app itself are skipped.
			if (packageName == "" || packageName == context.packageName) return
			val pm = context.packageManager
			var newUid = -1
			try {
				newUid = pm.getApplicationInfo(packageName, 0).uid
			} catch (e: Exception) {
				// If the direct lookup throws, the receiver scans all installed applications
				// instead. newUid stays -1 when no entry matches.
				val installed = pm.getInstalledApplications(PackageManager.GET_META_DATA)
				for (info in installed)
					if (info.packageName == packageName) {
						newUid = info.uid
						break
					}
			} finally {
				// Also runs when the uid lookup fails with an error, with newUid still -1
				for (app in AppQueryHelper.getAllUninstallByUid(newUid)) {
					app.uid = -1
					AppQueryHelper.save(app)
				}

				// When the uid is still -1, only the detaching loop above has run.
				if (newUid != -1) {

					val latestReplacedAppEntity = AppQueryHelper.getAppByPackageName(packageName)
					if (latestReplacedAppEntity != null) {
						latestReplacedAppEntity.uid = newUid
						latestReplacedAppEntity.installDate = System.currentTimeMillis()
						AppQueryHelper.save(latestReplacedAppEntity)
					} else searchPackageAndInsertNewApp(pm, newUid)
					// Check apps reinstalled again
					val appsEntities = AppQueryHelper.getAllInstallAppByUid(newUid)
					if (appsEntities.isNotEmpty()) {
						for (app in appsEntities) {
							// The name comes from the broadcast's package and is fetched again for
							// each row.
							val name = DataCommonMethods.getAppNameByPackageName(pm, packageName)
							AppQueryHelper.updateForReinstallApp(app, newUid, packageName, name)
						}
					} else searchPackageAndInsertNewApp(pm, newUid)
				}
			}
		}
	}

	/**
	 * Resolves the package name from the uid, not from the broadcast. A row with that package only
	 * gets the uid. Otherwise a row with that uid, or a new entity, is filled with the package's
	 * details, and its uninstallDate is reset to 0.
	 */
	private fun searchPackageAndInsertNewApp(pm: PackageManager, newUid: Int) {
		val packageName = DataCommonMethods.getPackageNameByUid(pm, newUid)
		val replacementEntity = AppQueryHelper.getAppByPackageName(packageName)
		if (replacementEntity != null) {
			replacementEntity.uid = newUid
			AppQueryHelper.save(replacementEntity)
		} else {
			// A row found by uid is overwritten with the package's name, versions and first
			// install time.
			var appEntity = AppQueryHelper.getAppByUid(newUid)
			if (appEntity == null)
				appEntity = AppEntity()
			appEntity.packageName = packageName
			appEntity.uid = newUid
			appEntity.name = DataCommonMethods.getAppNameByPackageName(pm, packageName)
			appEntity.versionCode = DataCommonMethods.getVersionCodeByPackageName(pm, packageName)
			appEntity.versionName = DataCommonMethods.getVersionNameByPackageName(pm, packageName)
			appEntity.installDate = DataCommonMethods.getFirstInstallTimeByPackageName(pm, packageName)
			appEntity.uninstallDate = 0
			AppQueryHelper.save(appEntity)
		}
	}
}
