/*
 * Hosts the consumption screen and decides what its container shows. If usage-data access is not
 * granted, it opens the SysFragmentUsage dialog and places no child fragment. If access is
 * granted, it shows mobile consumption when a plan is configured, or the plan configuration form
 * when not, and sets the header title to match. Two image tabs then swap the container between
 * mobile and Wi-Fi consumption, recolour themselves and log an analytics event.
 */
package com.veldato.coco.views.consumption

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.veldato.coco.CocoApp
import com.veldato.coco.R
import com.veldato.coco.analytics.FirebaseAnalyticsConstants
import com.veldato.coco.analytics.FirebaseAnalyticsSender
import com.veldato.coco.controlers.common.BaseFragment
import com.veldato.coco.utils.Constants
import com.veldato.coco.utils.permissions.PermissionUtils
import com.veldato.coco.views.consumption.configurePlan.NewConfigFormFragment
import com.veldato.coco.views.consumption.usagePermission.SysFragmentUsage

class ConsumptionMainFragment : BaseFragment() {

    /**
     * Starts as the consumption title, and stays that way in the permission-dialog branch, which
     * never reassigns it.
     */
    private var headerTitle: Int = R.string.title_consumo

    private lateinit var mTxtMobile: ImageView
    private lateinit var mTxtwifi: ImageView


    /**
     * Returns whatever provideYourFragmentView last stored in headerTitle.
     */
    override val setHeaderTitle: Int
        get() = headerTitle

    override fun provideYourFragmentView(inflater: LayoutInflater?, parent: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The `!!` throws if a null inflater is passed.
        val view = inflater!!.inflate(R.layout.fragment_consumption_main, parent, false)

        if (!PermissionUtils.hasUsageDataAccessPermission(requireContext())) {
            SysFragmentUsage().show(childFragmentManager, null)
        } else {

            // The `!!` throws if the configured flag is still null.
            if (CocoApp.instance.isPlanConfigured!!) {

                setContainer(R.id.container, ConsumptionFragment(Constants.DATA_TYPE.MOBILE))
                sendAnalytics(FirebaseAnalyticsConstants.EVENT_TYPE.TRE_MOBILE_CONSUMPTION, "CONSUMPTION_TYPE")

                headerTitle = R.string.title_consumo

            } else {

                // The form receives the inflated root view.
                setContainer(R.id.container, NewConfigFormFragment(view))
                headerTitle = R.string.fragment_consumo_configure

            }

        }

        // Must run before setListeners, because reading the lateinit tab fields before they are
        // assigned throws UninitializedPropertyAccessException.
        findViews(view)

        setListeners()

        // Sent on every view creation, even when the permission dialog is shown. In the configured
        // branch it follows the mobile event.
        sendAnalytics(FirebaseAnalyticsConstants.EVENT_TYPE.TRE_TAB_CONSUMPTION, "CONSUMPTION_TAB")

        return view

    }

    override val isBackFragment: Boolean
        get() = false

    private fun findViews(root: View) {

        mTxtMobile = root.findViewById(com.veldato.cctbmx.R.id.txtMobile)
        mTxtwifi = root.findViewById(R.id.txtWifi)

    }

    private fun setListeners() {

        mTxtMobile.setOnClickListener { onTabSelected(it)}
        mTxtwifi.setOnClickListener { onTabSelected(it) }


    }

    /**
     * Picks the branch by comparing the clicked view with the view found by the mobile id in this
     * fragment's root. Any other view takes the Wi-Fi branch.
     */
    private fun onTabSelected(view: View) {

        if (view == this.view?.findViewById<View>(R.id.txtMobile)) {

            // The selected tab gets the highlight tint and the other tab gets the dark tint. The
            // Wi-Fi branch mirrors this.
            mTxtMobile.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.text_color_permission))
            mTxtwifi.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.circle_shadow_dark))

            replaceContainer(R.id.container, ConsumptionFragment(Constants.DATA_TYPE.MOBILE))

            sendAnalytics(FirebaseAnalyticsConstants.EVENT_TYPE.TRE_MOBILE_CONSUMPTION, "CONSUMPTION_TYPE")

        } else {

            mTxtwifi.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.text_color_permission))
            mTxtMobile.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.circle_shadow_dark))

            replaceContainer(R.id.container, ConsumptionFragment(Constants.DATA_TYPE.WIFI) )

            sendAnalytics(FirebaseAnalyticsConstants.EVENT_TYPE.TRE_WIFI_CONSUMPTION, "CONSUMPTION_TYPE")

        }

    }

    /**
     * Sets the default parameters before sending, so the event carries the screen name and
     * summary.
     */
    private fun sendAnalytics(eventType: FirebaseAnalyticsConstants.EVENT_TYPE, summary: String) {

        FirebaseAnalyticsSender.setDefaultParams("ConsumptionMainFragment", summary)
        FirebaseAnalyticsSender.sendAnalyticsEvent(eventType.type)
    }

    companion object {

        const val className = "MainActivity - ConsumptionFragment"
    }


}
