package com.veldato.views.fragment.welcome

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.veldato.R
import com.veldato.Screens
import com.veldato.Screens.app
import com.veldato.StartApp
import com.veldato.logic.utils.DataPreferencesHelper
import com.veldato.views.fragment.configuration.ConfigurationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WelcomeTest {

    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun walkthroughTermsAndStartLeadToConfiguration() {
        val welcome = StartApp.launch() as WelcomeActivity
        val pager = welcome.findViewById<ViewPager>(R.id.vp_walkthrough)
        val headers = (0 until pager.adapter!!.count).map {
            pager.currentItem = it
            ShadowLooper.idleMainLooper()
            (pager.adapter as FragmentPagerAdapter).getItem(it).requireView().findViewById<TextView>(R.id.tv_header).text.toString()
        }
        assertEquals(listOf("", "No ads", "Indicators and alerts", "Apps usage"), headers)
        assertEquals(4, welcome.findViewById<TabLayout>(R.id.tab_layout).tabCount)

        welcome.findViewById<View>(R.id.tv_terms_conditions).performClick()
        val terms = ShadowDialog.getLatestDialog()
        assertEquals("Veldato terms and conditions", terms.text(R.id.tv_terms_and_conditions_title))
        terms.findViewById<View>(R.id.bt_dialog_ok).performClick()
        assertFalse(terms.isShowing)

        welcome.findViewById<View>(R.id.bt_start_app).performClick()
        assertEquals(ConfigurationActivity::class.java, Screens.next(welcome).javaClass)
        assertTrue(DataPreferencesHelper.getInstallDate(app) > 0)
    }

    @Test
    @Config(qualifiers = "es-rES")
    fun inTheEuStartAsksForTheDataPolicyFirst() {
        val welcome = StartApp.launch()
        val start = welcome.findViewById<View>(R.id.bt_start_app)

        start.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bt_dialog_cancel).performClick()
        assertEquals(app.getString(R.string.welcome_gprd_deny), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)

        start.performClick()
        val policy = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.dialog_gprd_title), policy.text(R.id.tv_gprd_title))
        policy.findViewById<View>(R.id.bt_dialog_ok).performClick()
        assertEquals(ConfigurationActivity::class.java, Screens.next(welcome).javaClass)
    }
}
