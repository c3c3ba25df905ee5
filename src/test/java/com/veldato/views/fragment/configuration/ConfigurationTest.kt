package com.veldato.views.fragment.configuration

import android.app.Activity
import android.telephony.TelephonyManager
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.veldato.R
import com.veldato.Screens
import com.veldato.Screens.app
import com.veldato.StartApp
import com.veldato.logic.businessobjects.models.TariffModel
import com.veldato.logic.database.queryhelpers.IndicatorQueryHelper
import com.veldato.logic.utils.DataPreferencesHelper
import com.veldato.views.fragment.permissionsconfig.PermissionsConfigActivity
import com.veldato.views.fragment.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ConfigurationTest {

    private fun sim(country: String) =
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimCountryIso(country)

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.spinner(id: Int) = findViewById<Spinner>(id)
    private fun Spinner.items() = (0 until adapter.count).map { adapter.getItem(it).toString() }
    private fun Spinner.pick(item: String) {
        setSelection(items().indexOf(item))
        ShadowLooper.idleMainLooper()
    }

    /** Saves with the FAB and waits for the screen it opens once the first-run seeding is done. */
    private fun save(screen: Activity): String {
        screen.click(R.id.fab_reconfigure_app)
        Screens.idleUntil { screen.isFinishing }
        return shadowOf(app).nextStartedActivity.component!!.className
    }

    @Test
    fun firstRunSavesThePlanSeedsTheIndicatorsAndOpensPermissions() {
        val welcome = StartApp.launch()
        welcome.click(R.id.bt_start_app)
        val screen = Screens.next(welcome) as ConfigurationActivity
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ll_area_code).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ll_operator).visibility)

        screen.click(R.id.tv_billing_day_minus)
        assertEquals(31, screen.findViewById<NumberPicker>(R.id.np_billing_day).value)
        repeat(3) { screen.click(R.id.tv_billing_day_plus) }
        screen.click(R.id.bt_user_has_not_plan)
        // The chosen plan shows its selector, untinted, and the other plan the other one.
        assertEquals(listOf(R.drawable.custom_button_selector_off to null, R.drawable.custom_button_selector to null),
            listOf(R.id.bt_user_has_plan, R.id.bt_user_has_not_plan).map {
                screen.findViewById<View>(it).let { button -> shadowOf(button.background).createdFromResId to button.backgroundTintList }
            })
        screen.findViewById<EditText>(R.id.et_calls_limit).setText("100")
        screen.click(R.id.ch_unlimited_data)

        assertEquals(PermissionsConfigActivity::class.java.name, save(screen))
        assertEquals(TariffModel.TariffType.PREPAID.toInteger(), DataPreferencesHelper.getTariffType(app))
        assertEquals(100 * 60L, DataPreferencesHelper.getTariffCallLimit(app))
        assertEquals(-1L, DataPreferencesHelper.getTariffDataLimit(app))
        val start = Calendar.getInstance().apply { timeInMillis = DataPreferencesHelper.getStartBillingDate(app) }
        assertEquals(3, start.get(Calendar.DAY_OF_MONTH))
        assertTrue(DataPreferencesHelper.isConfigured(app))
        assertEquals(3, IndicatorQueryHelper.getAll().size)
    }

    @Test
    fun inMexicoTheStateNarrowsCitiesAndLadasAndTheOperatorIsChosen() {
        sim("mx")
        val screen = Robolectric.setupActivity(ConfigurationActivity::class.java)

        screen.spinner(R.id.sp_states).pick("Baja California")
        assertEquals(listOf("Ensenada", "Mexicali", "Tecate", "Tijuana"), screen.spinner(R.id.sp_cities).items())
        screen.spinner(R.id.sp_cities).pick("Tijuana")
        assertEquals(listOf("664"), screen.spinner(R.id.sp_ladas).items())
        screen.spinner(R.id.sp_operators).pick("Telcel")
        screen.findViewById<EditText>(R.id.et_data_limit).setText("2")

        save(screen)
        assertEquals(listOf("Baja California", "Tijuana", "664"),
            listOf(DataPreferencesHelper.getLadaState(app), DataPreferencesHelper.getLadaCity(app), DataPreferencesHelper.getLadaCode(app)))
        assertEquals("334020", DataPreferencesHelper.getOperatorCode(app))
        assertEquals(2L * 1024 * 1024 * 1024, DataPreferencesHelper.getTariffDataLimit(app))
    }

    @Test
    fun inBrazilOnlyTheDddListShowsAndTheChosenCityIsStored() {
        sim("br")
        val screen = Robolectric.setupActivity(ConfigurationActivity::class.java)

        val visible = listOf(R.id.sp_states, R.id.sp_cities, R.id.sp_ladas, R.id.ll_operator)
            .map { screen.findViewById<View>(it).visibility == View.VISIBLE }
        assertEquals(listOf(false, true, false, false), visible)
        screen.spinner(R.id.sp_cities).pick("21 - Rio de Janeiro (RJ)")
        assertEquals(21, DataPreferencesHelper.getAreaCode(app))
    }

    @Test
    fun reconfigureFromSettingsShowsTheStoredAreaCode() {
        sim("mx")
        DataPreferencesHelper.setLadaState(app, "Baja California")
        DataPreferencesHelper.setLadaCity(app, "Tijuana")
        DataPreferencesHelper.setLadaCode(app, "664")
        val settings = Robolectric.setupActivity(SettingsActivity::class.java)

        settings.click(R.id.bt_reconfigure_app)
        val screen = Screens.next(settings)

        val shown = listOf(R.id.sp_states, R.id.sp_cities, R.id.sp_ladas).map { screen.spinner(it).selectedItem }
        assertEquals(listOf("Baja California", "Tijuana", "664"), shown)
    }

    @Test
    fun skipSavesWithoutTheChecks() {
        sim("mx")
        val screen = Robolectric.setupActivity(ConfigurationActivity::class.java)
        screen.findViewById<EditText>(R.id.et_calls_limit).setText("")

        shadowOf(screen).clickMenuItem(R.id.action_skip_configuration)
        Screens.idleUntil { screen.isFinishing }

        assertEquals(PermissionsConfigActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(TariffModel.TariffType.POSTPAID.toInteger(), DataPreferencesHelper.getTariffType(app))
    }

    @Test
    fun eachMissingFieldIsMarkedWithTheMessageAndNothingIsSaved() {
        sim("mx")
        val red = ContextCompat.getColor(app, R.color.percentage_red)
        val leftOut = mapOf<Int, (ConfigurationActivity) -> Unit>(
            R.id.tv_call_limit_title to { it.findViewById<EditText>(R.id.et_calls_limit).setText("") },
            R.id.tv_data_limit_title to { it.findViewById<EditText>(R.id.et_data_limit).setText("") },
            R.id.tv_operator_title to { it.spinner(R.id.sp_operators).pick(app.getString(R.string.operator_choose)) },
        )
        for ((title, leaveOut) in leftOut) {
            val screen = Robolectric.setupActivity(ConfigurationActivity::class.java)
            screen.spinner(R.id.sp_operators).pick("Telcel")
            leaveOut(screen)

            screen.click(R.id.fab_reconfigure_app)

            assertEquals(red, screen.findViewById<TextView>(title).currentTextColor)
            assertEquals(app.getString(R.string.formulary_error_please_check), ShadowToast.getTextOfLatestToast())
            assertNull(shadowOf(app).nextStartedActivity)
            assertEquals(TariffModel.TariffType.UNKNOWN.toInteger(), DataPreferencesHelper.getTariffType(app))
        }
    }
}
