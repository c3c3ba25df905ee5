package com.veldato.views.fragment.permissionsconfig

import android.app.AppOpsManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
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
import com.veldato.views.fragment.permissionsconfig.interfaces.PermissionsConfigContract

class PermissionsConfigActivity : AppCompatActivity(), PermissionsConfigContract.View {

    /**
     * Companion Variable
     */
    companion object {
        /**
         * Only needs to be unique among this activity's permission requests.
         */
        private const val CHECK_PERMISSIONS_CODE = 1111
    }

    /**
     * Presenter
     */
    private lateinit var presenter: PermissionsConfigContract.Presenter

    /**
     * View Binding
     */
    private lateinit var binding: ActivityPermissionsBinding

    /**
     * Local Var Definition
     */
    private lateinit var context: Context
    private var mAppOpsManager: AppOpsManager? = null
    private var mOpChanged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPermissionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        context = this
        presenter = PermissionsConfigPresenter.newInstance(this, context)
        loadViews()
        loadListeners()
        // Starts data recovery right away when both the regular permissions and network-history
        // access are already held, so a returning user never needs to press the button.
        finishActivity()
    }

    private fun loadViews() {
        // This stays hidden until finishActivity confirms both kinds of access and starts the
        // recovery.
        binding.llSavingConfig.visibility = View.GONE
    }

    private fun loadListeners() {
        binding.btPermissions.setOnClickListener { requestPermissions(PermissionUtils.PERMISSION_LIST, CHECK_PERMISSIONS_CODE) }
        binding.llContactsPermission.setOnClickListener {
            val title = getString(R.string.permissions_activity_contacts_permission)
            val description = getString(R.string.permissions_activity_contacts_explanation)
            onPermissionClicked(it, title, description)
        }
        binding.llCallPermission.setOnClickListener {
            val title = getString(R.string.permissions_activity_call_permission)
            val description = getString(R.string.permissions_activity_call_explanation)
            onPermissionClicked(it, title, description)
        }
        binding.llLocationPermission.setOnClickListener {
            val title = getString(R.string.permissions_activity_location_permission)
            val description = getString(R.string.permissions_activity_location_explanation)
            onPermissionClicked(it, title, description)
        }
        binding.llDataMonitorPermission.setOnClickListener {
            val title = getString(R.string.permissions_activity_datamonitor_permission)
            val description = getString(R.string.permissions_activity_datamonitor_explanation)
            onPermissionClicked(it, title, description)
        }
    }

    private fun onPermissionClicked(view: View, title: String, description: String) {
        // A tap on the row already shown goes back to the default title and text.
        val shown = binding.tvPermissionsTitle.text.toString() == title
        setDefaultState()
        if (!shown) {
            view.setBackgroundResource(R.drawable.button_state_background_selected)
            setTitleAndText(title, description)
        }
    }

    private fun setDefaultState() {
        deactivateAllButtons()
        val title = getString(R.string.permissions_activity_title)
        val description= getString(R.string.permissions_activity_subtitle)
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

    private fun requestReadNetworkHistoryAccess() {
        mAppOpsManager = getSystemService(APP_OPS_SERVICE) as AppOpsManager?
        if (mAppOpsManager != null) {
            // Registered before the settings screen opens so the grant is seen while the user is
            // still there.
            mAppOpsManager!!.startWatchingMode(AppOpsManager.OPSTR_GET_USAGE_STATS, "com.veldato.cctbmx", mOnOpChangedListener)
        }
        val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    // Reopens this screen once the usage access setting has been granted
    private val mOnOpChangedListener: AppOpsManager.OnOpChangedListener = object : AppOpsManager.OnOpChangedListener {
        override fun onOpChanged(op: String, packageName: String) {
            // Stops watching on the first callback, whatever op or package it reports, so at most
            // one restart comes from each settings visit.
            mAppOpsManager!!.stopWatchingMode(this)
            // Guards against a second callback delivered before the stop takes effect, which would
            // otherwise relaunch this screen twice.
            if (!mOpChanged) {
                mOpChanged = true
                if (hasUsageDataAccessPermission()) {
                    val intent = Intent(this@PermissionsConfigActivity, PermissionsConfigActivity::class.java)
                    // NEW_TASK is needed because the callback may arrive while the settings screen
                    // is in front. CLEAR_TASK drops the old task, so the fresh instance's onCreate
                    // runs finishActivity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * With no AppOpsManager the access is treated as granted.
     */
    private fun hasUsageDataAccessPermission(): Boolean = if (mAppOpsManager == null) {
        true
    } else AppOpsManager.MODE_ALLOWED == mAppOpsManager!!.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), packageName)

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Other request codes are left to the superclass only.
        if (requestCode == CHECK_PERMISSIONS_CODE) {
            // Usage access is only asked for after every regular permission is granted. Otherwise
            // a toast is shown and the screen stays open.
            if (PermissionUtils.areRegularPermissionsGranted(context)) {
                if (!PermissionUtils.hasPermissionToReadNetworkHistory(context)) {
                    showSpecialPermissionDialog()
                } else {
                    finishActivity()
                }
            } else {
                Toast.makeText(context, getString(R.string.app_need_permissions), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun showSpecialPermissionDialog() {
        val dialog = Dialog(this)
        val dialogBinding = SpecialPermissionDialogBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)
        dialog.setTitle("Title...")

        // Only the "es" country code gets the Spanish page. Every other value, including an empty
        // one, gets the English page.
        val language = if (DataPreferencesHelper.getCountryIso(context) == "es") {
            "file:///android_asset/html/special_permision_dialog_html.html"
        } else {
            "file:///android_asset/html/special_permision_dialog_html_en.html"
        }

        with(dialogBinding) {
            wvSpecialPermissionStart.setBackgroundColor(Color.TRANSPARENT);
            wvSpecialPermissionStart.loadUrl(language)
            btSpecialPermissionStart.setOnClickListener {
                requestReadNetworkHistoryAccess()
                dialog.dismiss()
            }
        }
        dialog.show()
        // The width is forced to full screen after show(), so the dialog is not sized to its
        // content.
        val window = dialog.window
        val wlp = window!!.attributes
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = wlp
    }

    private fun finishActivity() {
        if (PermissionUtils.areRegularPermissionsGranted(context)) {
            if (PermissionUtils.hasPermissionToReadNetworkHistory(context)) {
                binding.llSavingConfig.visibility = View.VISIBLE
                presenter.initRecoverAllData()
            }
        }
    }
    override fun onDestroy() {
        // A rotated screen starts the recovery again in onCreate; one that is left starts none.
        presenter.cancelRecoverAllData()
        super.onDestroy()
    }

    override fun changeLoadingMessage(message: String) {
        binding.tvLoadingMain.text = message
    }

    override fun onAllDataRecovered() {
        Navigator.navigateToMain(context)
        // The activity finishes so that Back from the main screen does not return here.
        finish()
    }
}
