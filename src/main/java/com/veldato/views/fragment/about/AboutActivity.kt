/*
 * Shows the About screen with a toolbar, a version line and three tappable entries. onCreate
 * inflates the binding, fills the static text in loadData, then wires the click handlers in
 * loadListeners. The contact entry opens ReportErrorDialog when storage permission is not denied.
 * Otherwise it shows an alert whose confirm button requests the permission, and
 * onRequestPermissionsResult opens the dialog when that request returns. The terms entry builds a
 * full-width dialog from its own binding.
 */
package com.veldato.views.fragment.about

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.veldato.R
import com.veldato.databinding.ActivityAboutBinding
import com.veldato.databinding.DialogTermsAndConditionsBinding
import com.veldato.utils.UtilsFunctions
import com.veldato.views.custombehavior.ToolbarHelper
import com.veldato.views.customviews.ReportErrorDialog
import java.util.Locale

class AboutActivity : AppCompatActivity() {

    //region VARIABLES

    private lateinit var binding: ActivityAboutBinding

    //endregion

    //region LIFECYCLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAboutBinding.inflate(layoutInflater)

        setContentView(binding.root)

        loadData()

        loadListeners()
    }

    //endregion

    //region DATA

    private fun loadData() {
        ToolbarHelper.setupNavigationActionBar(this, binding.toolbar, getString(R.string.app_name))

        binding.tvVersionInfo.text = String.format(
            Locale.getDefault(),
            "%s %s (%d)",
            getString(R.string.app_version),
            "6.2.0.3",
            122
        )
    }

    //endregion

    //region LISTENERS

    private fun loadListeners() {
        // Move to google play to rate the app
        binding.aboutRateUs.setOnClickListener {
            // Opens the store page for the fixed id com.veldato.cctbmx, not for this app's runtime
            // package name.
            val url = String.format("https://play.google.com/store/apps/details?id=%s", "com.veldato.cctbmx")
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }

        // Open the report error dialog, asking for storage permission first if needed
        binding.aboutContactUs.setOnClickListener {
            if (areStoragePermissionGranted()) {
                launchReportErrorDialog()
            } else {
                askForStoragePermission()
            }
        }

        // Show dialog with terms and conditions
        binding.tvTermsConditions.setOnClickListener {
            val dialog = Dialog(this@AboutActivity)
            val bindingDialog = DialogTermsAndConditionsBinding.inflate(this@AboutActivity.layoutInflater)
            dialog.apply {
                setContentView(bindingDialog.root)
                setTitle("")
            }

            // Both the title and body resources are format strings that take the app name as their
            // only argument.
            bindingDialog.tvTermsAndConditionsTitle.text = String.format(
                Locale.getDefault(),
                getString(R.string.dialog_terms_and_conditions_title),
                getString(R.string.app_name)
            )

            val text = String.format(
                Locale.getDefault(),
                getString(R.string.dialog_terms_and_conditions_text),
                getString(R.string.app_name)
            )
            // The formatted body is parsed as HTML so tags in the resource render as styling.
            bindingDialog.tvTermsAndConditionsDescription.text = Html.fromHtml(text)

            bindingDialog.btDialogOk.setOnClickListener { dialog.dismiss() }
            dialog.show()
            // Width is forced to MATCH_PARENT after show() so the dialog spans the screen width
            // instead of wrapping its content; the window is assumed non-null here.
            dialog.window!!.apply {
                    val lp = attributes
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT
                    attributes = lp
                }
        }
    }

    //endregion

    //region STORAGE PERMISSION

    private fun launchReportErrorDialog() {
        // Skips showing when the activity is finishing, so no dialog is attached to a window that
        // is going away.
        if (!isFinishing) {
            ReportErrorDialog(this@AboutActivity, this@AboutActivity).show()
        }
    }

    /**
     * Checks only the first entry of the companion permissions array; any result other than
     * PERMISSION_DENIED counts as granted.
     */
    private fun areStoragePermissionGranted(): Boolean {
        val permissionCheck = ContextCompat.checkSelfPermission(
            applicationContext,
            permissions[0]
        )

        return permissionCheck != PackageManager.PERMISSION_DENIED
    }

    private fun askForStoragePermission() {
        if (areStoragePermissionGranted()) {
            launchReportErrorDialog()
        } else {
            // The alert offers only a positive button, and the system permission request is made
            // only if the user accepts it.
            UtilsFunctions.createAlertDialog(
                this@AboutActivity,
                getString(R.string.support_activity_storage_permission_title),
                getString(R.string.support_activity_storage_permission_message)
            )
                .setPositiveButton(getString(android.R.string.yes)) { _, _ ->
                    requestPermissions(
                        permissions,
                        STORAGE_PERMISSION_REQUEST_CODE
                    )
                }
                .show()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The superclass call runs for every code; only the storage request code opens the report
        // dialog, whatever the grant results.
        if (requestCode == STORAGE_PERMISSION_REQUEST_CODE) {
            launchReportErrorDialog()
        }
    }

    //endregion

    //region COMPANION OBJECT

    companion object {

        //region constants

        private const val STORAGE_PERMISSION_REQUEST_CODE = 1111
        /**
         * Shared by the check and the request; the check reads only index 0, so added entries
         * would not affect it.
         */
        private val permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        //endregion
    }

    //endregion
}
