package com.veldato.logic.utils

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import androidx.appcompat.app.AlertDialog
import com.veldato.R
import com.veldato.views.fragment.permissions.PermissionsActivity

object PermissionUtils {

    /**
     * The runtime permissions behind the rows of the permissions screens: contacts, calls,
     * location and the data monitor (phone state).
     */
    val PERMISSION_LIST = arrayOf(
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.READ_CALL_LOG,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.READ_PHONE_STATE
    )

    fun areRegularPermissionsGranted(context: Context): Boolean {
        return PERMISSION_LIST.all {
            context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Usage access (the usage-stats app op), which NetworkStatsManager history and
     * UsageStatsManager need.
     */
    fun hasPermissionToReadNetworkHistory(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
        } else {
            appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
        }
        return if (mode == AppOpsManager.MODE_DEFAULT) {
            context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED
        } else {
            mode == AppOpsManager.MODE_ALLOWED
        }
    }

    /**
     * Tells that the app needs its permissions back: OK opens PermissionsActivity, cancel
     * closes the app. Either way [activity] finishes.
     */
    fun showDialogPermissionsNeeded(activity: Activity) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.permission_alert)
            .setMessage(R.string.app_need_permissions)
            .setCancelable(false)
            .setPositiveButton(R.string.ok_message) { _, _ ->
                activity.startActivity(Intent(activity, PermissionsActivity::class.java))
                activity.finish()
            }
            .setNegativeButton(R.string.dialog_cancel) { _, _ -> activity.finish() }
            .show()
    }
}
