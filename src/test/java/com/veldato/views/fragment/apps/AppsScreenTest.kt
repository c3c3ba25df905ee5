package com.veldato.views.fragment.apps

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.veldato.R
import com.veldato.Screens
import com.veldato.logic.businessobjects.dtos.AppDataDTO
import com.veldato.logic.businessobjects.dtos.AppUsageDTO
import com.veldato.logic.database.entities.AppEntity
import com.veldato.logic.database.entities.ExcludedAppEntity
import com.veldato.logic.database.queryhelpers.AppDataRegisterQueryHelper
import com.veldato.logic.database.queryhelpers.AppQueryHelper
import com.veldato.logic.database.queryhelpers.AppUsageQueryHelper
import com.veldato.logic.database.queryhelpers.ExcludedAppQueryHelper
import com.veldato.logic.services.FakeNetworkStats
import com.veldato.logic.services.FakeNetworkStatsManager
import com.veldato.utils.ranges.DateRange
import com.veldato.views.MainScreen
import com.veldato.views.MainScreen.DAY
import com.veldato.views.MainScreen.now
import com.veldato.views.fragment.appdetails.AppDetailsActivity
import com.veldato.views.fragment.excludeapps.ExcludeAppsActivity
import com.veldato.views.fragment.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FakeNetworkStatsManager::class, FakeNetworkStats::class])
class AppsScreenTest {

    /**
     * Mobile data and time in use this cycle: Maps 768 MB (256 two days ago, 512 yesterday) and 30 min,
     * Mail 100 MB and 60 min, Video 300 MB (excluded) and 5 min, Chat 100 MB, Game (usage only) 20 min.
     */
    @Before
    fun appsWithDataAndUsage() {
        MainScreen.configure()
        val apps = listOf("maps" to "Maps", "mail" to "Mail", "video" to "Video", "chat" to "Chat")
        apps.forEachIndexed { i, (pkg, name) ->
            AppQueryHelper.save(AppEntity(uid = 10100 + i, packageName = "com.example.$pkg", name = name, versionName = "1.2", versionCode = 34))
        }
        fun data(uid: Int, daysAgo: Int, mb: Long) = AppDataDTO(uid, now - daysAgo * DAY, now - daysAgo * DAY + 1, "mobile", 1, 1, 1, 1, mb shl 20, 0)
        AppDataRegisterQueryHelper.insertAll(listOf(data(10100, 2, 256), data(10100, 1, 512), data(10101, 1, 100),
            data(10102, 1, 300), data(10103, 1, 100)))
        fun usage(pkg: String, daysAgo: Int, minutes: Long) =
            AppUsageDTO("com.example.$pkg", DateRange(now - daysAgo * DAY, now - daysAgo * DAY + 1), minutes * 60_000, 1)
        AppUsageQueryHelper.insertAll(listOf(usage("maps", 2, 20), usage("maps", 1, 10), usage("mail", 1, 60),
            usage("video", 1, 5), usage("game", 1, 20)))
        ExcludedAppQueryHelper.insertAll(listOf(ExcludedAppEntity("com.example.video")))
    }

    /** The Apps tab, reached from the first tab, once its list has loaded. */
    private fun appsTab(): MainActivity {
        val main = MainScreen.start()
        MainScreen.selectTab(main, 4)
        Screens.idleUntil { !header(main).startsWith("Data: loading") }
        return main
    }

    private fun header(main: MainActivity) = MainScreen.tab(main, 4).requireView().let { tab ->
        listOf(R.id.tv_consumption, R.id.tv_usage).joinToString(" | ") { tab.findViewById<TextView>(it).text.toString() }
    }

    private fun rows(main: MainActivity): List<View> =
        MainScreen.rows(MainScreen.tab(main, 4).requireView().findViewById<RecyclerView>(R.id.rv_detail_list))

    private fun names(main: MainActivity) = rows(main).map { MainScreen.texts(it).first() }

    private fun fab(main: MainActivity) = main.findViewById<View>(R.id.fab_action)

    @Test
    fun appsTabShowsEachAppsDataAndUsageWithTotalsLessTheExcluded() {
        val main = appsTab()

        assertEquals("Data: 968 MB | Usage: 01:55:00", header(main))
        assertEquals(listOf(listOf("Video", "300 MB", "00:05:00"), listOf("Maps", "768 MB", "00:30:00"),
            listOf("Chat", "100 MB", "00:00:00"), listOf("Mail", "100 MB", "01:00:00"),
            listOf("com.example.game", "0 MB", "00:20:00")), rows(main).map { MainScreen.texts(it) })
    }

    @Test
    fun fabTogglesTheSortBetweenDataAndUsageAsItsIconOffers() {
        val main = appsTab()
        val icon = { shadowOf((main.findViewById<ImageView>(R.id.fab_action)).drawable).createdFromResId }
        val byData = listOf("Video", "Maps", "Chat", "Mail", "com.example.game")

        assertEquals(byData, names(main))
        assertEquals(R.drawable.ic_timer, icon())
        fab(main).performClick()
        assertEquals(listOf("Mail", "Maps", "com.example.game", "Video", "Chat"), names(main))
        assertEquals(R.drawable.ic_data_light, icon())
        fab(main).performClick()
        assertEquals(byData, names(main))
    }

    @Test
    fun excludeAppsStoresTheChoiceAndTheTabCountsWithoutThem() {
        val main = appsTab()
        MainScreen.tab(main, 4).requireView().findViewById<View>(R.id.bt_exclude_apps).performClick()
        val exclude = Screens.next(main)
        assertTrue(exclude is ExcludeAppsActivity)
        val listed = MainScreen.rows(exclude.findViewById(R.id.rv_app_list)).associateBy { MainScreen.texts(it).single() }
        fun box(name: String) = listed.getValue(name).findViewById<CheckBox>(R.id.ch_check_app)

        assertEquals(listOf("Maps", "Video", "Mail", "Chat"), listed.keys.toList())
        assertTrue(box("Video").isChecked)
        box("Video").performClick()
        box("Maps").performClick()
        exclude.findViewById<View>(R.id.fab_exclude_app_save).performClick()

        assertEquals(1111, shadowOf(exclude).resultCode)
        assertEquals(listOf("com.example.maps"), ExcludedAppQueryHelper.allExcludedApps.map { it.packageName })
        MainScreen.returnTo(main, exclude)
        Screens.idleUntil { header(main).startsWith("Data: 500 MB") }
        assertEquals(listOf("Maps", "Video", "Chat", "Mail", "com.example.game"), names(main))
    }

    @Test
    fun appRowOpensTheAppsDetailsWithDailyChartsAndAverages() {
        shadowOf(Screens.app.packageManager).setApplicationIcon("com.example.maps", ColorDrawable())
        val main = appsTab()
        rows(main).single { MainScreen.texts(it).first() == "Maps" }.findViewById<View>(R.id.rl_item_app).performClick()
        val details = Screens.next(main)

        assertTrue(details is AppDetailsActivity)
        assertEquals(listOf("Maps", "com.example.maps", "1.2 (34)"),
            listOf(R.id.tv_app_name, R.id.tv_package_name, R.id.tv_app_version).map { details.findViewById<TextView>(it).text.toString() })
        assertNotNull(details.findViewById<ImageView>(R.id.iv_app_icon).drawable)
        assertEquals(mapOf(MainScreen.dayLabel(now - 2 * DAY) to 256f, MainScreen.dayLabel(now - DAY) to 512f) to
            (384f to "Daily average: 384 MB"), chart(details, R.id.chart_consumption))
        assertEquals(mapOf(MainScreen.dayLabel(now - 2 * DAY) to 1200f, MainScreen.dayLabel(now - DAY) to 600f) to
            (900f to "Daily average: 00:15:00"), chart(details, R.id.chart_usage))
    }

    /** A chart's days with a value, and its average line's value and label. */
    private fun chart(screen: Activity, id: Int): Pair<Map<String, Float>, Pair<Float, String>> {
        val chart = screen.findViewById<BarChart>(id)
        val days = chart.data.dataSets.single().values
        assertEquals(30, days.size)
        val line = chart.axisLeft.limitLines.single()
        return days.filter { it.y > 0 }.associate { chart.xAxis.valueFormatter.getFormattedValue(it.x) to it.y } to (line.limit to line.label)
    }
}
