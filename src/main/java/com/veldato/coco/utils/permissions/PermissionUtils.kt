/*
 * Holds Android permission-name arrays and helpers for granting them. Each array is chosen once,
 * from the SDK level, when the object is first used. The dialog helper calls checkPermission on
 * the PermissionRequestGrouped activity after the user taps Allow. The check helpers build a new
 * AndroidPermissionChecker for each permission they test and combine the results. Usage stats
 * access is checked separately through AppOpsManager.
 */
package com.veldato.coco.utils.permissions

import android.Manifest
import android.app.AppOpsManager
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.ViewGroup
import com.veldato.coco.R
import com.veldato.coco.views.customViews.ButtonFont
import com.veldato.coco.views.customViews.CustomTextView
import com.veldato.coco.views.permissionRequestGrouped.PermissionRequestGrouped

object PermissionUtils {
    /**
     * From Q on, this array adds background location to fine and coarse location, phone state and
     * usage stats.
     */
    val PERMISSION_LIST = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.PACKAGE_USAGE_STATS
    ) else arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.READ_PHONE_STATE, Manifest.permission.PACKAGE_USAGE_STATS)

    val PERMISSION_LIST_LOCATION = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION) else
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * From Tiramisu on, notification permission is requested first, before location and phone
     * state.
     */
    val PERMISSION_LIST_LOCATION_PHONE = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.POST_NOTIFICATIONS,
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.READ_PHONE_STATE) else
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE)

    val PERMISSION_LIST_PHONE = arrayOf(Manifest.permission.READ_PHONE_STATE)

    /**
     * Fills permission_dialog with the given title and description. The Allow button dismisses the
     * dialog before asking the activity to run its permission check.
     */
    fun showPermissionAlertDialogBox(activity: PermissionRequestGrouped, title: String, description: String) {
        val dialog = Dialog(activity)
        dialog.setContentView(R.layout.permission_dialog)
        // The window can be null. When it exists, it gets a transparent background and fills the
        // screen.
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
            dialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        val txtTitle = dialog.findViewById<CustomTextView>(R.id.headerTitle)
        txtTitle.text = title

        val desc = dialog.findViewById<CustomTextView>(R.id.txtPermissionDesc)
        desc.text = description

        val allowButton: ButtonFont = dialog.findViewById(R.id.btnAcceptPermissions)
        allowButton.setOnClickListener {
            dialog.dismiss()
            activity.checkPermission()
        }
        dialog.show()
    }

    /**
     * Reads the usage stats app-op for this app's uid and package. It uses unsafeCheckOpNoThrow
     * above Q and checkOpNoThrow up to Q.
     */
    fun hasUsageDataAccessPermission(mContext: Context) : Boolean {
        val appOpsManager = mContext.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val mode: Int = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            appOpsManager.checkOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), mContext.packageName
            )
        } else {
            appOpsManager.unsafeCheckOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), mContext.packageName
            )
        }
        // MODE_DEFAULT leaves the decision to the PACKAGE_USAGE_STATS permission grant. Any other
        // mode counts as granted only when it is MODE_ALLOWED.
        return if (mode == AppOpsManager.MODE_DEFAULT) {
            mContext.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED
        } else {
            mode == AppOpsManager.MODE_ALLOWED
        }
    }

    /**
     * Needs coarse location and phone state. From Tiramisu on it also needs notification
     * permission, and below Tiramisu that last term is simply true.
     */
    fun checkPermissionsGranted(application: Application) =
        (AndroidPermissionChecker(application).check(PermissionChecker.Permission.COARSE_LOCATION) &&
                AndroidPermissionChecker(application).check(PermissionChecker.Permission.READ_PHONE_STATE)) &&
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    AndroidPermissionChecker(application).check(PermissionChecker.Permission.POST_NOTIFICATIONS) else true

    fun checkPermissionLocationGranted(application: Application) =
        AndroidPermissionChecker(application).check(PermissionChecker.Permission.COARSE_LOCATION)

    fun checkPermissionPhoneGranted(application: Application) =
        AndroidPermissionChecker(application).check(PermissionChecker.Permission.READ_PHONE_STATE)
}
