package com.veldato.views.fragment.indicators

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldato.R
import com.veldato.Screens
import com.veldato.logic.businessobjects.dtos.AppDataDTO
import com.veldato.logic.businessobjects.dtos.CallDTO
import com.veldato.logic.businessobjects.dtos.IndicatorDTO
import com.veldato.logic.businessobjects.models.AlarmModel
import com.veldato.logic.database.queryhelpers.AlarmQueryHelper
import com.veldato.logic.database.queryhelpers.AppDataRegisterQueryHelper
import com.veldato.logic.database.queryhelpers.CallQueryHelper
import com.veldato.logic.database.queryhelpers.IndicatorQueryHelper
import com.veldato.logic.services.FakeNetworkStats
import com.veldato.logic.services.FakeNetworkStatsManager
import com.veldato.logic.utils.DataPreferencesHelper
import com.veldato.views.MainScreen
import com.veldato.views.MainScreen.DAY
import com.veldato.views.MainScreen.now
import com.veldato.views.fragment.consumptiondetails.ConsumptionDetailsActivity
import com.veldato.views.fragment.indicatorconfig.IndicatorsConfigActivity
import com.veldato.views.fragment.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FakeNetworkStatsManager::class, FakeNetworkStats::class])
class IndicatorsScreenTest {

    private val app = Screens.app

    /** The default indicators (mobile data, Wi-Fi, outgoing calls) of a 300-minute, 2 GB tariff, with use in the cycle. */
    @Before
    fun tariffWithUse() {
        DataPreferencesHelper.setTariffCallLimit(app, 300 * 60L)
        DataPreferencesHelper.setTariffDataLimit(app, 2048L shl 20)
        MainScreen.configure()
        CallQueryHelper.save(CallDTO(now - DAY, now - DAY + 30 * 60_000, 1, false))
        AppDataRegisterQueryHelper.insertAll(listOf(AppDataDTO(10100, now - DAY, now - DAY + 1, "mobile", 1, 1, 1, 1, 512L shl 20, 0)))
    }

    private fun list(main: MainActivity): RecyclerView = MainScreen.tab(main, 0).requireView().findViewById(R.id.rv_indicators)

    /** Each indicator row's texts, by its title. */
    private fun rows(main: MainActivity): Map<String, List<String>> =
        MainScreen.rows(list(main)).associate { row -> MainScreen.texts(row).let { it.first() to it.drop(1) } }

    private fun row(main: MainActivity, title: String): View =
        MainScreen.rows(list(main)).single { MainScreen.texts(it).first() == title }

    @Test
    fun indicatorsShowTheCycleAndEachConsumptionAgainstItsLimit() {
        val main = MainScreen.start()
        val tab = MainScreen.tab(main, 0).requireView()

        val day = SimpleDateFormat("dd/MM", Locale.getDefault())
        assertEquals("Billing cycle: ${day.format(MainScreen.cycleStart)} - ${day.format(MainScreen.cycleEnd)}",
            tab.findViewById<TextView>(R.id.tv_billing_cycle).text.toString())
        // 10 whole days of 29 (30 less a millisecond): 34 %, ten times on the bar
        assertEquals(340, tab.findViewById<ProgressBar>(R.id.pb_billing_cycle).progress)
        assertEquals(mapOf(
            "Mobile data" to listOf("512 MB", "25%", "2048"),
            "Wi-Fi" to listOf("0 MB"),
            "Outgoing calls" to listOf("30 min", "1 calls", "10%", "300")
        ), rows(main))
        assertEquals(250, row(main, "Mobile data").findViewById<ProgressBar>(R.id.pb_plan).progress)
    }

    @Test
    fun gridAndPercentageLabelFollowTheSettings() {
        DataPreferencesHelper.setIndicatorsStyle(app, 1)
        DataPreferencesHelper.setBillingPeriodTagStyle(app, 1)

        val main = MainScreen.start()

        val tab = MainScreen.tab(main, 0).requireView()
        assertEquals("34% of the billing cycle", tab.findViewById<TextView>(R.id.tv_billing_cycle).text.toString())
        assertEquals(2, (list(main).layoutManager as GridLayoutManager).spanCount)
        assertEquals(listOf("512 MB", "25%", "2048"), rows(main)["Mobile data"])
    }

    @Test
    fun cycleThatEndedIsReplacedOnTheTabByTheRefresh() {
        DataPreferencesHelper.setStartBillingDate(app, MainScreen.cycleStart - 30 * DAY)
        DataPreferencesHelper.setEndBillingDate(app, MainScreen.cycleStart - 1)

        val main = MainScreen.start()

        val day = SimpleDateFormat("dd/MM", Locale.getDefault())
        val cycle = listOf(DataPreferencesHelper.getStartBillingDate(app), DataPreferencesHelper.getEndBillingDate(app))
        assertTrue(now in cycle[0]..cycle[1])
        assertEquals("Billing cycle: ${day.format(cycle[0])} - ${day.format(cycle[1])}",
            MainScreen.tab(main, 0).requireView().findViewById<TextView>(R.id.tv_billing_cycle).text.toString())
        assertEquals(listOf("512 MB", "25%", "2048"), rows(main)["Mobile data"])
    }

    @Test
    fun menuCreatesAnIndicatorThatTheTabThenLists() {
        val main = MainScreen.start()
        shadowOf(main).clickMenuItem(R.id.action_create_indicator)
        val form = Screens.next(main)

        form.findViewById<EditText>(R.id.et_indicator_name).setText("Night data")
        form.findViewById<Spinner>(R.id.sp_indicator_service).setSelection(1)
        Screens.idleUntil { form.findViewById<View>(R.id.ll_data).isShown }
        form.findViewById<View>(R.id.tv_indicator_types).performClick()
        val types = ShadowDialog.getLatestDialog() as AlertDialog
        types.listView.performItemClick(null, 0, 0)
        types.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Screens.idleUntil { !types.isShowing }
        form.findViewById<View>(R.id.tv_data_limit_plus).performClick()
        form.findViewById<View>(R.id.tv_data_limit_plus).performClick()
        form.findViewById<CheckBox>(R.id.ch_alarm_one).isChecked = true
        form.findViewById<View>(R.id.fab_config_indicator).performClick()
        MainScreen.returnTo(main, form)

        val created = IndicatorQueryHelper.getAll().single { it.name == "Night data" }
        assertEquals(listOf(3, 1024L, listOf(301), listOf(75)),
            listOf(created.service, created.limit, created.types, created.alarms.map { it.percentage }))
        assertEquals(listOf("512 MB", "50%", "1024"), rows(main)["Night data"])
    }

    @Test
    fun tapOpensTheIndicatorsConsumptionDetails() {
        val main = MainScreen.start()

        row(main, "Outgoing calls").findViewById<View>(R.id.cv_container).performClick()
        val details = Screens.next(main)

        assertTrue(details is ConsumptionDetailsActivity)
        assertEquals("Outgoing calls", details.findViewById<TextView>(R.id.tv_toolbar_title).text.toString())
        assertEquals(listOf(101), details.intent.getIntegerArrayListExtra(ConsumptionDetailsActivity.DETAILS_BY_TYPES))
    }

    @Test
    fun moreMenuConfiguresTheIndicatorsLimitAndAlarms() {
        val main = MainScreen.start()
        row(main, "Mobile data").findViewById<View>(R.id.iv_more).performClick()
        MainScreen.popupItem("Configure")
        val form = Screens.next(main)

        assertTrue(form is IndicatorsConfigActivity)
        assertFalse(form.findViewById<View>(R.id.et_indicator_name).isEnabled)
        assertEquals("Mobile data", form.findViewById<EditText>(R.id.et_indicator_name).text.toString())
        assertEquals("2048", form.findViewById<EditText>(R.id.et_data_limit).text.toString())
        form.findViewById<CheckBox>(R.id.ch_unlimited_data).performClick()
        form.findViewById<CheckBox>(R.id.ch_alarm_two).isChecked = true
        form.findViewById<SeekBar>(R.id.sb_alarm_two).progress = 90
        form.findViewById<View>(R.id.fab_config_indicator).performClick()
        MainScreen.returnTo(main, form)

        val edited = IndicatorQueryHelper.getAll().single { it.service == 3 }
        assertEquals(listOf(-1L, listOf(301), listOf(90)), listOf(edited.limit, edited.types, edited.alarms.map { it.percentage }))
        assertEquals(listOf("512 MB", "\u221e"), rows(main)["Mobile data"])
    }

    @Test
    fun moreMenuDeletesTheIndicatorAndItsAlarms() {
        IndicatorQueryHelper.insert(IndicatorDTO(-1, "Roaming data", 3, 100, listOf(302), listOf(AlarmModel(0, -1, 80, true))))
        val roaming = IndicatorQueryHelper.getAll().single { it.name == "Roaming data" }
        val main = MainScreen.start()

        row(main, "Roaming data").findViewById<View>(R.id.iv_more).performClick()
        MainScreen.popupItem("Delete")

        assertEquals(listOf("Mobile data", "Wi-Fi", "Outgoing calls"), rows(main).keys.toList())
        assertTrue(IndicatorQueryHelper.getAll().none { it.id == roaming.id })
        assertTrue(AlarmQueryHelper.getAlarmsFromIndicator(roaming.id).isEmpty())
    }
}
