package com.veldato.views.fragment.main

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.veldato.R
import com.veldato.Screens
import com.veldato.logic.businessobjects.dtos.AppDataDTO
import com.veldato.logic.businessobjects.dtos.CallDTO
import com.veldato.logic.core.billingcycle.BillingCycleReader
import com.veldato.logic.database.queryhelpers.AppDataRegisterQueryHelper
import com.veldato.logic.database.queryhelpers.CallQueryHelper
import com.veldato.logic.services.FakeNetworkStats
import com.veldato.logic.services.FakeNetworkStatsManager
import com.veldato.logic.utils.DataPreferencesHelper
import com.veldato.views.MainScreen
import com.veldato.views.MainScreen.DAY
import com.veldato.views.MainScreen.now
import com.veldato.views.fragment.about.AboutActivity
import com.veldato.views.fragment.apps.AppsFragment
import com.veldato.views.fragment.configuration.ConfigurationActivity
import com.veldato.views.fragment.export.ExportActivity
import com.veldato.views.fragment.hangup.AddFavoriteContactActivity
import com.veldato.views.fragment.hangup.DeviceContactsFragment
import com.veldato.views.fragment.hangup.FavoriteContactsFragment
import com.veldato.views.fragment.indicators.IndicatorsFragment
import com.veldato.views.fragment.settings.SettingsActivity
import com.veldato.views.fragment.summary.SummaryMainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FakeNetworkStatsManager::class, FakeNetworkStats::class])
class MainScreenTest {

    private val app = Screens.app
    private fun started(): Intent? = shadowOf(app).nextStartedActivity

    @Before
    fun configured() = MainScreen.configure()

    @Test
    fun bottomNavigationShowsTheFiveTabsWithTheirTitles() {
        val main = MainScreen.start()
        val kinds = listOf(IndicatorsFragment::class, SummaryMainFragment::class, FavoriteContactsFragment::class,
            DeviceContactsFragment::class, AppsFragment::class)
        val titles = listOf("Indicators", "Summary", "Favorites", "Contacts", "Apps")

        for (position in listOf(4, 2, 1, 3, 0)) {
            MainScreen.selectTab(main, position)
            assertEquals(position, MainScreen.pager(main).currentItem)
            assertEquals(kinds[position], MainScreen.tab(main, position)::class)
            assertEquals(titles[position], main.findViewById<TextView>(R.id.tv_toolbar_title).text.toString())
        }
    }

    @Test
    fun toolbarMenuOpensSettingsShareExportAndAbout() {
        val main = MainScreen.start()
        val opened = listOf(R.id.action_configuration, R.id.action_share, R.id.action_export, R.id.action_about).map {
            shadowOf(main).clickMenuItem(it)
            started()!!
        }

        assertEquals(SettingsActivity::class.java.name, opened[0].component!!.className)
        assertEquals(Intent.ACTION_CHOOSER, opened[1].action)
        val shared = opened[1].getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("details?id=com.veldato.cctbmx"))
        assertEquals(ExportActivity::class.java.name, opened[2].component!!.className)
        assertEquals(AboutActivity::class.java.name, opened[3].component!!.className)
    }

    @Test
    fun fabActsForTheTabShownEvenWhenTheRefreshEndsThere() {
        val main = MainScreen.start { MainScreen.selectTab(it, 3) }

        main.findViewById<View>(R.id.fab_action).performClick()
        assertEquals(Intent.ACTION_DIAL, started()!!.action)

        MainScreen.selectTab(main, 2)
        main.findViewById<View>(R.id.fab_action).performClick()
        assertEquals(AddFavoriteContactActivity::class.java.name, started()!!.component!!.className)
    }

    @Test
    fun endedCycleShowsLastCycleSummaryOnce() {
        DataPreferencesHelper.setStartBillingDate(app, now - 40 * DAY)
        DataPreferencesHelper.setEndBillingDate(app, now - 10 * DAY)
        CallQueryHelper.save(CallDTO(now - 25 * DAY, now - 25 * DAY + 300_000, 1, false))
        AppDataRegisterQueryHelper.insertAll(listOf(AppDataDTO(10100, now - 25 * DAY, now - 25 * DAY + 1, "mobile", 1, 1, 1, 1, 3L shl 20, 0)))
        BillingCycleReader(app).checkBillingCycle(false)

        MainScreen.start()
        val dialog = ShadowDialog.getLatestDialog()
        val shown = MainScreen.texts(dialog.window!!.decorView)
        assertTrue(shown.any { it.startsWith("Your last billing cycle began on") })
        assertTrue("5 min" in shown && "3 MB" in shown)
        dialog.findViewById<View>(R.id.bt_summary_billing_ok).performClick()
        assertFalse(dialog.isShowing)

        ShadowDialog.reset()
        MainScreen.start()
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun missingAreaCodeAlertOpensTheConfiguration() {
        DataPreferencesHelper.setCountryIso(app, "mx")

        MainScreen.start()
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Screens.idleUntil { !alert.isShowing }

        assertEquals(ConfigurationActivity::class.java.name, started()!!.component!!.className)
    }

    @Test
    fun backgroundRefreshShowsItsProgressThenTheImportedData() {
        FakeNetworkStatsManager.buckets += FakeNetworkStatsManager.Bucket(0, 10100, now - 3_600_000, 5L shl 20, 0)
        val progress = listOf("Updating data…", "Updating data use…", "Updating apps usage…")
        var during: String? = null
        var mobileBefore: String? = null
        fun mobile(main: MainActivity) = MainScreen.texts(MainScreen.tab(main, 0).requireView()).let { it[it.indexOf("Mobile data") + 1] }

        val main = MainScreen.start {
            during = MainScreen.snackbar(it)
            mobileBefore = mobile(it)
        }

        assertTrue(during, during in progress)
        assertNull(MainScreen.snackbar(main))
        assertEquals("0 MB" to "5 MB", mobileBefore to mobile(main))
    }

    @Test
    fun backGoesToTheFirstTabBeforeLeaving() {
        val main = MainScreen.start()
        MainScreen.selectTab(main, 3)

        main.onBackPressed()
        assertEquals(0, MainScreen.pager(main).currentItem)
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
