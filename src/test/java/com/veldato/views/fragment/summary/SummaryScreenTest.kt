package com.veldato.views.fragment.summary

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.tabs.TabLayout
import com.veldato.R
import com.veldato.Screens
import com.veldato.logic.businessobjects.dtos.AppDataDTO
import com.veldato.logic.businessobjects.dtos.CallDTO
import com.veldato.logic.database.entities.AppEntity
import com.veldato.logic.database.queryhelpers.AppDataRegisterQueryHelper
import com.veldato.logic.database.queryhelpers.AppQueryHelper
import com.veldato.logic.database.queryhelpers.CallQueryHelper
import com.veldato.logic.services.FakeNetworkStats
import com.veldato.logic.services.FakeNetworkStatsManager
import com.veldato.views.MainScreen
import com.veldato.views.MainScreen.DAY
import com.veldato.views.MainScreen.now
import com.veldato.views.adapter.DetailsPagerAdapter
import com.veldato.views.fragment.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FakeNetworkStatsManager::class, FakeNetworkStats::class])
class SummaryScreenTest {

    /** Yesterday: 30 min out, 5 min in, 512 MB mobile (Maps), 1 GB Wi-Fi; last cycle: 10 min out, 100 MB mobile. */
    @Before
    fun callsAndDataInTwoCycles() {
        MainScreen.configure()
        AppQueryHelper.save(AppEntity(uid = 10100, packageName = "com.example.maps", name = "Maps"))
        fun call(at: Long, minutes: Int, type: Int) = CallQueryHelper.save(CallDTO(at, at + minutes * 60_000L, type, false))
        fun data(at: Long, type: String, mb: Long) =
            AppDataDTO(10100, at, at + 1, type, 1, 1, 1, 1, mb shl 20, 0)
        call(now - DAY, 30, 1)
        call(now - DAY + 3_600_000, 5, 2)
        call(now - 35 * DAY, 10, 1)
        AppDataRegisterQueryHelper.insertAll(listOf(data(now - DAY, "mobile", 512), data(now - DAY, "wifi", 1024),
            data(now - 35 * DAY, "mobile", 100)))
    }

    private fun pager(screen: Activity): ViewPager = screen.findViewById(R.id.vp_consumption)

    /** The page shown, once the pager has laid it out (a new set of pages waits for the next frame). */
    private fun page(screen: Activity): Fragment {
        val page = pager(screen).let { (it.adapter as DetailsPagerAdapter).getItem(it.currentItem) }
        Screens.idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); page.view != null }
        return page
    }

    private fun titles(screen: Activity) = (pager(screen).adapter as DetailsPagerAdapter).tabList.map { it.title }

    /** The chart page's bars, label to value, top to bottom. */
    private fun bars(screen: Activity): List<Pair<String, Float>> {
        val chart = page(screen).requireView().findViewById<BarChart>(R.id.details_chart)
        return chart.data.dataSets.single().values.map { chart.xAxis.valueFormatter.getFormattedValue(it.x) to it.y }
    }

    private fun total(screen: Activity) = page(screen).requireView().findViewById<TextView>(R.id.tv_description).text.toString()

    /** The list page's rows, once loaded. */
    private fun listed(screen: Activity): List<List<String>> {
        val list = page(screen).requireView().findViewById<RecyclerView>(R.id.rv_detail_list)
        Screens.idleUntil { list.adapter!!.itemCount > 0 }
        return MainScreen.rows(list).map { MainScreen.texts(it) }
    }

    /** The indicators tab's row titled [title] tapped: its details screen. */
    private fun indicatorDetails(main: MainActivity, title: String): Activity {
        val rows = MainScreen.rows(MainScreen.tab(main, 0).requireView().findViewById(R.id.rv_indicators))
        rows.single { MainScreen.texts(it).first() == title }.findViewById<View>(R.id.cv_container).performClick()
        return Screens.next(main)
    }

    @Test
    fun summaryTabShowsBothCyclesPerTypeWithTotals() {
        val main = MainScreen.start()
        MainScreen.selectTab(main, 1)

        val cycles = MainScreen.tab(main, 1).requireView().findViewById<ViewPager>(R.id.summary_view_pager).adapter as DetailsPagerAdapter
        assertEquals(listOf("This cycle", "Last cycle"), cycles.tabList.map { it.title })
        val (current, previous) = (0..1).map { MainScreen.texts(cycles.getItem(it).requireView()) }
        assertEquals(listOf("00:35:00", "Outgoing calls", "00:30:00", "Incoming calls", "00:05:00",
            "Outgoing roaming calls", "00:00:00", "Incoming roaming calls", "00:00:00",
            "1536 MB", "Mobile data", "512 MB", "Wi-Fi", "1024 MB", "Mobile data in roaming", "0 MB"), current)
        assertEquals(listOf("00:10:00", "100 MB"), listOf(previous[0], previous[9]))
    }

    @Test
    fun voiceCardOpensItsDetailsWhoseArrowsStepThroughTheTypes() {
        val main = MainScreen.start()
        MainScreen.selectTab(main, 1)
        val cycles = MainScreen.tab(main, 1).requireView().findViewById<ViewPager>(R.id.summary_view_pager)
        (cycles.adapter as DetailsPagerAdapter).getItem(0).requireView().findViewById<View>(R.id.cv_voice_summary).performClick()
        val details = Screens.next(main)
        val type = details.findViewById<TextView>(R.id.tv_summary_type_selected)

        assertEquals("Calls", details.findViewById<TextView>(R.id.tv_toolbar_title).text.toString())
        assertEquals("Outgoing calls" to "Total:  00:30:00", type.text.toString() to total(details))
        details.findViewById<View>(R.id.iv_type_selector_right).performClick()
        assertEquals("Incoming calls" to "Total:  00:05:00", type.text.toString() to total(details))
        details.findViewById<View>(R.id.iv_type_selector_left).performClick()
        details.findViewById<View>(R.id.iv_type_selector_left).performClick()
        assertEquals("Outgoing calls" to "Total:  00:30:00", type.text.toString() to total(details))
        pager(details).currentItem = 4
        details.findViewById<View>(R.id.iv_type_selector_right).performClick()
        assertEquals(4, pager(details).currentItem)
    }

    @Test
    fun detailsChartShowsADayABarOverTheCycleAndItsTotal() {
        val details = indicatorDetails(MainScreen.start(), "Mobile data")

        val day = SimpleDateFormat("dd/MM", Locale.getDefault())
        assertEquals(6, titles(details).size)
        assertEquals("${day.format(MainScreen.cycleStart)} - ${day.format(MainScreen.cycleEnd)}", titles(details).last())
        assertEquals(5, pager(details).currentItem)
        assertEquals(5, details.findViewById<TabLayout>(R.id.tab_consumption).selectedTabPosition)
        val bars = bars(details)
        assertEquals(30, bars.size)
        assertEquals(MainScreen.dayLabel(MainScreen.cycleEnd), bars.first().first)
        assertEquals(listOf(MainScreen.dayLabel(now - DAY) to 512f), bars.filter { it.second > 0 })
        assertEquals("Total:  512 MB", total(details))
    }

    @Test
    fun listModeListsTheAppsOrTheCalls() {
        val main = MainScreen.start()
        val data = indicatorDetails(main, "Mobile data")
        data.findViewById<View>(R.id.fab_action).performClick()
        assertEquals(listOf(listOf("Maps", "512 MB")), listed(data))

        val calls = indicatorDetails(main, "Outgoing calls")
        calls.findViewById<View>(R.id.fab_action).performClick()
        assertEquals(listOf("O", "Outgoing calls", "00:30:00"), listed(calls).single().take(3))
    }

    @Test
    fun weekFilterPagesTheWeeks() {
        val details = indicatorDetails(MainScreen.start(), "Mobile data")

        shadowOf(details).clickMenuItem(R.id.action_filter)
        MainScreen.popupItem("By week")

        assertEquals("By week", details.findViewById<TextView>(R.id.tv_toolbar_subtitle).text.toString())
        assertEquals(8, titles(details).size)
        assertEquals(7, pager(details).currentItem)
        val week = bars(details).map { it.first }
        assertEquals(7, week.size)
        assertTrue(MainScreen.dayLabel(now) in week)
    }
}
