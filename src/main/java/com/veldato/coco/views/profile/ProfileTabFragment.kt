/*
 * Hosts the profile tab: inflates profile_fragment, places a SettingsFragment in
 * preferencesContainer, applies the PreferenceScreen style to the context theme and logs a
 * profile-tab analytics event. It also supplies the header title and marks the tab as not a back
 * fragment.
 */
package com.veldato.coco.views.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.veldato.coco.R
import com.veldato.coco.analytics.FirebaseAnalyticsConstants
import com.veldato.coco.analytics.FirebaseAnalyticsSender
import com.veldato.coco.controlers.common.BaseFragment

class ProfileTabFragment : BaseFragment() {

    private lateinit var yourplaceViewModel: ProfileTabViewModel

    override fun provideYourFragmentView(inflater: LayoutInflater?,
                                         parent: ViewGroup?,
                                         savedInstanceState: Bundle?): View
    {
        // The !! throws if the base class passes a null inflater.
        val view = inflater!!.inflate(R.layout.profile_fragment, parent, false)

        yourplaceViewModel = ViewModelProvider(this).get(ProfileTabViewModel::class.java)

        // On recreation the child fragment manager restores the existing SettingsFragment, so
        // adding one again here would stack a duplicate.
        if (savedInstanceState == null) {
            childFragmentManager
                .beginTransaction()
                .replace(R.id.preferencesContainer, SettingsFragment())
                .commit()
        }
        // With force set to true, the style's attributes override those already in the theme.
        requireContext().theme.applyStyle(R.style.PreferenceScreen, true)

        // This runs each time the view is created, so returning to the tab logs the event again.
        sendAnalytics(FirebaseAnalyticsConstants.EVENT_TYPE.TRE_TAB_PROFILE, "PROFILE_TAB")
        return view
    }

    private fun sendAnalytics(eventType: FirebaseAnalyticsConstants.EVENT_TYPE, summary: String?) {
        FirebaseAnalyticsSender.setDefaultParams("ProfileTabFragment", summary)
        FirebaseAnalyticsSender.sendAnalyticsEvent(eventType.getType())
    }

    override val setHeaderTitle: Int
        get() = R.string.title_your_location

    override val isBackFragment: Boolean
        get() = false

}
