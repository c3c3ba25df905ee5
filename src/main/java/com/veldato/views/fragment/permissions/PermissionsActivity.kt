/*
 * Explains and requests the app's permissions in two stages. The button asks for the regular
 * runtime permissions. Once those are granted, a dialog leads to the system usage-access settings,
 * since that access is granted there rather than through requestPermissions. onCreate ends with
 * finishActivity, which opens the main screen only when both stages are granted. An AppOpsManager
 * watcher, started when the settings open, relaunches this activity once usage access is allowed.
 * The permission rows only swap the title and subtitle and highlight one row.
 */
package com.veldato.views.fragment.permissions

import android.app.AppOpsManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Process
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.veldato.R
import com.veldato.databinding.ActivityPermissionsBinding
import com.veldato.databinding.SpecialPermissionDialogBinding
import com.veldato.logic.utils.DataPreferencesHelper
import com.veldato.logic.utils.PermissionUtils
import com.veldato.navigation.Navigator

class PermissionsActivity : AppCompatActivity() {

    companion object {
        /**
         * Lets onRequestPermissionsResult ignore results of any other permission request.
         */
        private const val CHECK_PERMISSIONS_CODE = 1111
    }

    /**
     * Set to this activity in onCreate; the toast and the country lookup read it.
     */
    private lateinit var context: Context

    private lateinit var binding : ActivityPermissionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPermissionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        context = this
        loadViews()
        loadListeners()
        // Skips this screen when everything is already granted. The fresh instance started by
        // mOnOpChangedListener relies on this check to move on to the main screen.
        finishActivity()
    }

    override fun onDestroy() {
        // The manager stays null unless the usage settings were opened. When it is set, the
        // watcher is removed here so it cannot fire after this activity is destroyed.
        mAppOpsManager?.stopWatchingMode(mOnOpChangedListener)
        super.onDestroy()
    }

    private fun loadListeners() {
        binding.btPermissions.setOnClickListener{
            // The whole PERMISSION_LIST is requested at once, and the outcome comes back to
            // onRequestPermissionsResult under CHECK_PERMISSIONS_CODE.
            requestPermissions(PermissionUtils.PERMISSION_LIST, CHECK_PERMISSIONS_CODE)
        }

        binding.llContactsPermission.setOnClickListener {
            onPermissionClicked(it,
                getString(R.string.permissions_activity_contacts_permission),
                getString(R.string.permissions_activity_contacts_explanation))
        }

        binding.llCallPermission.setOnClickListener{
            onPermissionClicked(it,
                getString(R.string.permissions_activity_call_permission),
                getString(R.string.permissions_activity_call_explanation))
        }

        binding.llLocationPermission.setOnClickListener{
            onPermissionClicked(it,
                getString(R.string.permissions_activity_location_permission),
                getString(R.string.permissions_activity_location_explanation))
        }

        binding.llDataMonitorPermission.setOnClickListener{
            onPermissionClicked(it,
                getString(R.string.permissions_activity_datamonitor_permission),
                getString(R.string.permissions_activity_datamonitor_explanation))
        }
    }

    private fun onPermissionClicked(view: View, title: String, description: String) {
        // All rows are reset first, so at most one row stays highlighted; a tap on the row
        // already shown only resets.
        val shown = binding.tvPermissionsTitle.text.toString() == title
        setDefaultState()
        if (!shown) {
            view.setBackgroundResource(R.drawable.button_state_background_selected)
            setTitleAndText(title, description)
        }
    }

    /**
     * Clears every row's highlight and restores the generic title and subtitle.
     */
    private fun setDefaultState() {
        deactivateAllButtons()
        val title = getString(R.string.permissions_activity_title)
        val description = getString(R.string.permissions_activity_subtitle)
        setTitleAndText(title, description)
    }

    private fun setTitleAndText(title: String, text: String) {
        binding.tvPermissionsTitle.text = title
        binding.tvPermissionsSubtitle.text = text
    }

    private fun deactivateAllButtons() {
        binding.llLocationPermission.setBackgroundResource(R.drawable.button_state_background_normal)
        binding.llContactsPermission.setBackgroundResource(R.drawable.button_state_background_normal)
        binding.llCallPermission.setBackgroundResource(R.drawable.button_state_background_normal)
        binding.llDataMonitorPermission.setBackgroundResource(R.drawable.button_state_background_normal)
    }

    private fun loadViews() {
        binding.llSavingConfig.visibility = View.GONE
    }

    private fun requestReadNetworkHistoryAccess() {
        // Kept in a field so hasUsageDataAccessPermission and onDestroy use the same manager.
        mAppOpsManager = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
        if (mAppOpsManager != null) {
            // Watching starts before the settings screen opens, so a change the user makes there
            // reaches mOnOpChangedListener.
            mAppOpsManager?.startWatchingMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                "com.veldato.cctbmx", mOnOpChangedListener
            )
        }
        val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    private fun hasUsageDataAccessPermission(): Boolean {
        // Without an AppOpsManager the access is treated as allowed
        return (mAppOpsManager?.checkOpNoThrow(
            AppOpsManager.OPSTR_GET_USAGE_STATS,
            Process.myUid(),
            packageName
        ) ?: AppOpsManager.MODE_ALLOWED) == AppOpsManager.MODE_ALLOWED
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A denial of any regular permission only shows a toast and leaves the screen in place.
        // Usage access is offered only after all regular permissions are granted.
        if (requestCode == CHECK_PERMISSIONS_CODE) {
            if (PermissionUtils.areRegularPermissionsGranted(this)) {
                if (!PermissionUtils.hasPermissionToReadNetworkHistory(this)) {
                    showSpecialPermissionDialog()
                } else {
                    finishActivity()
                }
            } else
                Toast.makeText(context, getString(R.string.app_need_permissions), Toast.LENGTH_SHORT)
                    .show()
        }
    }

    private fun showSpecialPermissionDialog() {
        val dialog = Dialog(this)

        val bindingDialog = SpecialPermissionDialogBinding.inflate(layoutInflater)
        dialog.setContentView(bindingDialog.root)
        dialog.setTitle("Title...")

        // Load the appropriate HTML file based on the country
        val countryIso = DataPreferencesHelper.getCountryIso(context)
        // Any other value, including a missing one, loads the English page.
        val htmlFileName = if (countryIso == "es") {
            "file:///android_asset/html/special_permision_dialog_html.html"
        } else {
            "file:///android_asset/html/special_permision_dialog_html_en.html"
        }

        bindingDialog.wvSpecialPermissionStart.setBackgroundColor(Color.TRANSPARENT)
        bindingDialog.wvSpecialPermissionStart.loadUrl(htmlFileName)

        bindingDialog.btSpecialPermissionStart.setOnClickListener {
            requestReadNetworkHistoryAccess()
            dialog.dismiss()
        }
        dialog.show()
        // The width is set after show(), so the dialog fills the screen width instead of keeping
        // the layout's default width.
        val window = dialog.window
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
    }

    /**
     * Lets only the first onOpChanged callback act. It is never reset, so it acts once per
     * activity instance.
     */
    private var mOpChanged: Boolean = false

    private var mAppOpsManager: AppOpsManager? = null

    private val mOnOpChangedListener = object : AppOpsManager.OnOpChangedListener {
        override fun onOpChanged(op: String?, packageName: String?) {
            // Watching stops at the first callback, so later op changes are not received. The !!
            // depends on requestReadNetworkHistoryAccess having set the manager before it started
            // watching.
            mAppOpsManager!!.stopWatchingMode(this)
            if (!mOpChanged) {
                mOpChanged = true
            } else {
                return
            }
            if (hasUsageDataAccessPermission()) {
                // NEW_TASK and CLEAR_TASK drop the current task. The new instance's onCreate then
                // runs finishActivity and goes to the main screen. If access is still not allowed,
                // nothing is started and the user stays on the settings screen.
                val intent = Intent(this@PermissionsActivity, PermissionsActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                startActivity(intent)
            }
        }
    }

    /**
     * Both checks must pass. Otherwise this does nothing and the permissions screen stays open.
     */
    private fun finishActivity() {
        if (PermissionUtils.areRegularPermissionsGranted(this)) {
            if (PermissionUtils.hasPermissionToReadNetworkHistory(this)) {
                Navigator.navigateToMain(this)
                finish()
            }
        }
    }
}
