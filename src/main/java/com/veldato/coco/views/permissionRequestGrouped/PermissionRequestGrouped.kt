/*
 * Shows the first-open screen that asks for a grouped set of location and phone permissions, then
 * starts the SDK and moves on to the SDK data-permission screen. onCreate inflates the binding,
 * wires the accept button, stores a country code for Spanish networks and logs a first-open event.
 * Clicking the button, or a call to checkPermission, sends the permission request.
 * onRequestPermissionsResult then asks PermissionUtils again whether the permissions are granted:
 * if not, it shows an alert dialog; if so, it launches the SDK and navigates on.
 */
package com.veldato.coco.views.permissionRequestGrouped

import android.content.Context
import android.os.Bundle
import android.telephony.TelephonyManager
import androidx.annotation.LayoutRes
import androidx.core.app.ActivityCompat
import com.veldato.coco.CocoApp
import com.veldato.coco.R
import com.veldato.coco.analytics.FirebaseAnalyticsConstants
import com.veldato.coco.analytics.FirebaseAnalyticsSender
import com.veldato.coco.controlers.common.BaseActivity
import com.veldato.coco.databinding.ActivityPermissionGroupedBinding
import com.veldato.coco.navigation.Navigator
import com.veldato.coco.utils.SharedPreference
import com.veldato.coco.utils.permissions.PermissionUtils

class PermissionRequestGrouped : BaseActivity(), PermissionRequestContractor {

    // ViewBinding
    private lateinit var binding: ActivityPermissionGroupedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be assigned before setListeners reads btnAcceptPermissions, or the
        // lateinit access throws.
        binding = ActivityPermissionGroupedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setListeners()
        setOperators()

        sendAnalytics()
    }

    private fun setListeners() {
        binding.btnAcceptPermissions.setOnClickListener {
            // When the permissions are already granted, no request is made: the SDK starts
            // and navigation happens directly.
            if (!PermissionUtils.checkPermissionsGranted(application)) {
                acceptPermissions()
            } else {
                CocoApp.instance.launchVeldatoSDK()
                Navigator.navigateToSDKDataPermission(this)
            }
        }
    }

    private fun acceptPermissions() {
        ActivityCompat.requestPermissions(
            this,
            PermissionUtils.PERMISSION_LIST_LOCATION_PHONE,
            CHECK_PERMISSIONS_CODE_LOCATION_PHONE
        )
    }

    // Stores the country code when the network country is Spain
    private fun setOperators() {
        val tm = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        // networkCountryIso is the lowercase ISO country of the registered network, or empty when
        // there is none.
        val networkCountry = tm.networkCountryIso
        // The comparison is exact, so any other value, including an empty one, writes nothing and
        // leaves an earlier saved code in place.
        if (networkCountry == "es") {
            SharedPreference.save(this, "com.veldato.coco.COUNTRY_CODE", "es")
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            CHECK_PERMISSIONS_CODE_LOCATION_PHONE -> {
                // The branch ignores grantResults and relies only on PermissionUtils, so the
                // user's answer counts only as far as that check reflects it.
                if (!PermissionUtils.checkPermissionsGranted(application)) {
                    PermissionUtils.showPermissionAlertDialogBox(this, getString(R.string.check_permissions),
                        getString(R.string.permissions_activity_configure))
                } else {
                    CocoApp.instance.launchVeldatoSDK()
                    Navigator.navigateToSDKDataPermission(this)
                }
            }
        }
    }

    @get:LayoutRes
    override val layoutId: Int
        get() = R.layout.activity_permission_grouped

    override val mContext: Context
        get() = this

    private fun sendAnalytics() {
        FirebaseAnalyticsSender.setDefaultParams(className, screenName)
        FirebaseAnalyticsSender.sendAnalyticsEvent(FirebaseAnalyticsConstants.EVENT_TYPE.TRE_FIRST_OPEN.getType())
    }

    /**
     * This re-sends the same request with code 1111, so its result lands in the same branch of
     * onRequestPermissionsResult.
     */
    override fun checkPermission() {
        acceptPermissions()
    }

    companion object {
        /**
         * This value must match the branch in onRequestPermissionsResult; a request sent with any
         * other code would get no handling there.
         */
        const val CHECK_PERMISSIONS_CODE_LOCATION_PHONE = 1111
        /**
         * These names go to setDefaultParams before the first-open event is sent.
         */
        val className: String = "PermissionRequestGrouped"
        val screenName: String = "1_FIRST_OPEN"
    }

}
