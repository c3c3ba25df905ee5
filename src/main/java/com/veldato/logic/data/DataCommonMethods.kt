/*
 * Builds the app table from the PackageManager. Each installed application, plus a few placeholder
 * entries for special uids, is resolved to a package name through its uid and stored once, with
 * its label, version and first install time. The lookup helpers are public too, and each returns a
 * fixed default ("Unknown", -1 or 0L) instead of throwing when a package cannot be found.
 */
package com.veldato.logic.data

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import com.veldato.logic.database.entities.AppEntity
import com.veldato.logic.database.queryhelpers.AppQueryHelper

object DataCommonMethods {

    /**
     * The package name comes from the uid, not from item.packageName, so apps that share a uid all
     * resolve to that uid's first package. Once that row is found by getAppByPackageName, the
     * existence check skips the others. Placeholder entries get their names from the fixed uid
     * cases.
     */
    fun saveAllInstalledAppsInDatabase(context: Context) {
        val pm = context.packageManager
        val packagesList = pm.getInstalledApplications(PackageManager.GET_META_DATA)
        addSystemPackages(packagesList)
        for (item in packagesList) {
            val packageName = getPackageNameByUid(pm, item.uid)
            if (AppQueryHelper.getAppByPackageName(packageName) == null) {
                val entity = AppEntity()
                entity.uid = item.uid
                entity.packageName = packageName
                entity.name = getAppNameByPackageName(pm, packageName)
                entity.versionCode = getVersionCodeByPackageName(pm, packageName)
                entity.versionName = getVersionNameByPackageName(pm, packageName)
                entity.installDate = getFirstInstallTimeByPackageName(pm, packageName)
                AppQueryHelper.save(entity)
            }
        }
    }

    /**
     * Appends ApplicationInfo entries with uids of 0 and below, which getPackageNameByUid turns
     * into fixed names, so the save loop also stores rows for those uids; the list passed in is
     * changed in place.
     */
    private fun addSystemPackages(packagesList: MutableList<ApplicationInfo>) {
        val so = ApplicationInfo()
        so.uid = 0
        so.packageName = "com.android.system"

        val system = ApplicationInfo()
        so.uid = -1
        so.packageName = "com.android.so"

        val old = ApplicationInfo()
        old.uid = -4
        old.packageName = "com.android.deleted"

        val tether = ApplicationInfo()
        tether.uid = -5
        tether.packageName = "com.android.tether"
        tether.name = "Tether"

        packagesList.add(system)
        packagesList.add(so)
        packagesList.add(old)
        packagesList.add(tether)
    }

    /**
     * Special uids map to fixed names. Any other uid takes the first package PackageManager lists
     * for it, so a shared uid listing [a, b] gives a. If nothing is listed, the installed list is
     * scanned for a matching uid, and "Unknown" is the last resort.
     */
    fun getPackageNameByUid(
        packageManager: PackageManager,
        uid: Int
    ): String {
        return when (uid) {
            -1 -> "com.android.system"
            0 -> "com.android.so"
            -4 -> "com.android.old"
            -5 -> "com.android.tether"
            else -> {
                val packages = packageManager.getPackagesForUid(uid)
                if (packages != null) {
                    packages[0]
                } else {
                    val appsInstalled = packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
                    for (item in appsInstalled) {
                        if (item.uid == uid) {
                            return item.packageName
                        }
                    }
                    "Unknown"
                }
            }
        }
    }

    fun getAppNameByPackageName(
        pm: PackageManager,
        packageName: String
    ): String {
         return try {
            val applicationInfo = pm.getApplicationInfo(packageName, 0)
            pm.getApplicationLabel(applicationInfo).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            // If label lookup fails, the installed list is searched for the package and its
            // label is returned.
            val packagesList = pm.getInstalledApplications(PackageManager.GET_META_DATA)
            for (item in packagesList) {
                if (item.packageName == packageName) {
                    return pm.getApplicationLabel(item).toString()
                }
            }
            "Unknown"
        }
    }

    /**
     * From API 28 this uses longVersionCode, which carries the major version in its upper 32 bits;
     * older releases widen the int versionCode. -1 marks a package that cannot be found.
     */
    fun getVersionCodeByPackageName(pm: PackageManager, packageName: String): Long {
        return try {
            val packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_META_DATA)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                packageInfo.versionCode.toLong()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            -1
        }
    }

    /**
     * Returns "Unknown" both when the package is missing and when it declares no version name.
     */
    fun getVersionNameByPackageName(pm: PackageManager, packageName: String): String {
        return try {
            val packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_META_DATA)
            packageInfo?.versionName ?: "Unknown"
        } catch (e: PackageManager.NameNotFoundException) {
            "Unknown"
        }
    }

    /**
     * A missing package gives 0L rather than an install time in epoch milliseconds.
     */
    fun getFirstInstallTimeByPackageName(pm: PackageManager, packageName: String): Long {
        return try {
            val packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_META_DATA)
            packageInfo.firstInstallTime
        } catch (e: PackageManager.NameNotFoundException) {
            0L
        }
    }
}
