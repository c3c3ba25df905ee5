package com.veldato.views.fragment.settings

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.veldato.R
import com.veldato.Screens
import com.veldato.logic.businessobjects.dtos.CallDTO
import com.veldato.logic.database.entities.ContactEntity
import com.veldato.logic.database.queryhelpers.CallQueryHelper
import com.veldato.logic.database.queryhelpers.ContactQueryHelper
import com.veldato.logic.database.queryhelpers.FavoriteContactQueryHelper
import com.veldato.logic.database.queryhelpers.IndicatorQueryHelper
import com.veldato.logic.utils.DataPreferencesHelper
import com.veldato.views.fragment.ConfiguredMain
import com.veldato.views.fragment.configuration.ConfigurationActivity
import com.veldato.views.fragment.splash.SplashActivity
import com.veldato.views.fragment.welcome.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {

    private val app = Screens.app

    private val settings: Activity by lazy { ConfiguredMain.menu(ConfiguredMain.open(), R.id.action_configuration) }

    private fun tap(id: Int) {
        settings.findViewById<View>(id).performClick()
        Screens.idleUntil { true }
    }

    private fun started(): Intent = shadowOf(settings).nextStartedActivity

    @Test
    fun eachChoiceIsSavedAtOnce() {
        listOf(R.id.bt_indicators_grid, R.id.bt_percentage_period, R.id.sw_animations, R.id.sw_omv_carrier, R.id.sw_roaming_alert)
            .forEach { tap(it) }

        assertEquals(1, DataPreferencesHelper.getIndicatorStyle(app))
        assertEquals(1, DataPreferencesHelper.getBillingPeriodTagStyle(app))
        assertFalse(DataPreferencesHelper.isAnimationEnabled(app))
        assertTrue(DataPreferencesHelper.getMvno(app))
        assertTrue(DataPreferencesHelper.isRoamingAlertEnabled(app))
    }

    @Test
    fun reconfigureOpensTheConfiguration() {
        tap(R.id.bt_reconfigure_app)

        assertEquals(ConfigurationActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun resetAppClearsTheDataAndGoesBackToWelcome() {
        FavoriteContactQueryHelper.addFavoriteContactDefault("Ana", "600112233")
        ContactQueryHelper.insertAll(listOf(ContactEntity("600112233", "Ana")))
        CallQueryHelper.save(CallDTO(1_000, 61_000, 1, false))

        tap(R.id.bt_reset_app)
        assertEquals("Your widgets, favourite contacts, indicators and their alerts will be deleted, and the plan set up again; " +
            "data use is then read again from the new billing cycle's start. Call records and your other settings are kept.",
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        ConfiguredMain.answer(DialogInterface.BUTTON_POSITIVE)

        assertTrue(IndicatorQueryHelper.getAll().isEmpty())
        assertTrue(FavoriteContactQueryHelper.getAll().isEmpty())
        assertTrue(ContactQueryHelper.getAllDeviceContacts().isEmpty())
        assertFalse(DataPreferencesHelper.isConfigured(app))
        assertEquals(1, CallQueryHelper.getCallListBetweenDates(0, 61_000).size)
        assertTrue(settings.isFinishing)
        assertEquals(WelcomeActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun resetCountersAsksAndKeepsTheConfiguration() {
        tap(R.id.bt_reset_app_data)
        ConfiguredMain.answer(DialogInterface.BUTTON_POSITIVE)

        assertEquals(app.getString(R.string.reset_app_success), ShadowToast.getTextOfLatestToast())
        assertTrue(DataPreferencesHelper.isConfigured(app))
        assertFalse(IndicatorQueryHelper.getAll().isEmpty())
        assertFalse(settings.isFinishing)
    }

    @Test
    fun saveRestartsTheAppFromTheSplash() {
        tap(R.id.fab_save_settings)

        val restart = started()
        assertEquals(SplashActivity::class.java.name, restart.component!!.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(settings.isFinishing)
    }
}
