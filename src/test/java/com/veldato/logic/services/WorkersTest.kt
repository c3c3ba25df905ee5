package com.veldato.logic.services

import android.app.AppOpsManager
import android.app.NotificationManager
import android.app.usage.NetworkStats
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.os.Process
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.github.mikephil.charting.charts.BarChart
import com.veldato.R
import com.veldato.logic.businessobjects.dtos.IndicatorDTO
import com.veldato.logic.businessobjects.models.AlarmModel
import com.veldato.logic.businessobjects.models.TypeModel
import com.veldato.logic.data.InitNetworkStatsM
import com.veldato.logic.usage.InitUsageStats
import com.veldato.logic.database.entities.AppEntity
import com.veldato.logic.database.queryhelpers.AlarmQueryHelper
import com.veldato.logic.database.queryhelpers.AppDataRegisterQueryHelper
import com.veldato.logic.database.queryhelpers.AppQueryHelper
import com.veldato.logic.database.queryhelpers.AppUsageQueryHelper
import com.veldato.logic.database.queryhelpers.IndicatorQueryHelper
import com.veldato.logic.database.queryhelpers.TypeQueryHelper
import com.veldato.logic.utils.DataPreferencesHelper
import com.veldato.utils.TimeUtils
import com.veldato.utils.UtilsFunctions
import com.veldato.utils.ranges.DateRange
import com.veldato.views.fragment.appdetails.AppDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder
import java.util.Calendar
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FakeNetworkStatsManager::class, FakeNetworkStats::class])
class WorkersTest {

    private val context = RuntimeEnvironment.getApplication()
    private val now = System.currentTimeMillis()
    private val DAY = 86_400_000L
    private val notifications get() = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    private fun <W : Worker> run(worker: (Context, WorkerParameters) -> W): W {
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0,
            Executor { it.run() }, null, null, null, null
        )
        return worker(context, params).also { it.doWork() }
    }

    @Before
    fun configuredWithUsageAccess() {
        DataPreferencesHelper.setConfigured(context, true)
        shadowOf(context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager)
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName, AppOpsManager.MODE_ALLOWED)
        FakeNetworkStatsManager.install()
    }

    @Test
    fun dataWorkerImportsPerAppBytes() {
        FakeNetworkStatsManager.buckets += FakeNetworkStatsManager.Bucket(0, 10100, now - 60_000, 700, 300)
        FakeNetworkStatsManager.buckets += FakeNetworkStatsManager.Bucket(1, 10100, now - 60_000, 5, 5)

        run(::DataIntentWorker)

        val range = DateRange(now - DAY, now)
        assertEquals(1_000, AppDataRegisterQueryHelper.getTotalAppDataBetweenDatesByTypeAndRoaming(10100, range, 301))
        assertEquals(10, AppDataRegisterQueryHelper.getTotalDataBetweenDatesByTypeAndRoaming(range, 401))
    }

    @Test
    fun refreshesCountEachDaysTrafficOnceAndTheDailyAverageIsPerDay() {
        val today = TimeUtils.getDayAtStartOfDay(now).timeInMillis
        fun mobile(at: Long, mb: Long, state: Int) {
            FakeNetworkStatsManager.buckets += FakeNetworkStatsManager.Bucket(0, 10100, at, mb shl 20, 0, state)
        }
        mobile(today - DAY + 3_600_000, 100, NetworkStats.Bucket.STATE_FOREGROUND)
        mobile(today + 60_000, 40, NetworkStats.Bucket.STATE_FOREGROUND)
        mobile(today + 120_000, 20, NetworkStats.Bucket.STATE_DEFAULT)
        // The first import, from yesterday (the permissions screen starts it from the cycle's start); then the worker's refreshes.
        InitNetworkStatsM().init(context, today - DAY)
        // As if it ran at 02:00, so that the next refresh reads today from 00:00 again.
        DataPreferencesHelper.setBucketStartTime(context, today + 2 * 3_600_000)
        val all = DateRange(0, today + DAY)
        val total = { AppDataRegisterQueryHelper.getTotalDataBetweenDatesByTypeAndRoaming(all, 301) shr 20 }
        assertEquals(160, total())

        run(::DataIntentWorker)
        run(::DataIntentWorker)
        assertEquals(160, total())
        mobile(today + 180_000, 10, NetworkStats.Bucket.STATE_FOREGROUND)
        run(::DataIntentWorker)
        assertEquals(170, total())
        run(::DataIntentWorker)
        assertEquals(170, total())

        assertEquals(85L shl 20, AppDataRegisterQueryHelper.getAvgAppDataBetweenDatesByTypeAndRoaming(10100, all, 301))
    }

    @Test
    fun outsideUtcTrafficCountsInTheLocalDayAndBillingCycleItWasUsedIn() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/Mexico_City"))
        try {
            // The cycle began at midnight yesterday: 100 MB at 20:00 the evening before, 25 MB at 10:00 on its first day,
            // and Maps in use 25 min from 07:00 that day (13:00 UTC, Android's daily stats for that date).
            val cycleStart = TimeUtils.getDayAtStartOfDay(now - DAY).timeInMillis
            DataPreferencesHelper.setStartBillingDate(context, cycleStart)
            DataPreferencesHelper.setEndBillingDate(context, cycleStart + 30 * DAY - 1)
            FakeNetworkStatsManager.buckets += FakeNetworkStatsManager.Bucket(0, 10100, cycleStart - 4 * 3_600_000, 100L shl 20, 0)
            FakeNetworkStatsManager.buckets += FakeNetworkStatsManager.Bucket(0, 10100, cycleStart + 10 * 3_600_000, 25L shl 20, 0)
            shadowOf(context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager).addUsageStats(
                UsageStatsManager.INTERVAL_DAILY,
                UsageStatsBuilder.newBuilder().setPackageName("com.example.maps").setFirstTimeStamp(cycleStart + 7 * 3_600_000)
                    .setLastTimeStamp(cycleStart + 7 * 3_600_000 + 1_500_000).setTotalTimeInForeground(1_500_000).build()
            )
            InitNetworkStatsM().init(context, cycleStart)
            InitUsageStats(context).execute(cycleStart)
            AppQueryHelper.save(AppEntity(uid = 10100, packageName = "com.example.maps", name = "Maps"))
            val cycle = UtilsFunctions.getBillingCycle(context)
            val inCycle = { AppDataRegisterQueryHelper.getTotalDataBetweenDatesByTypeAndRoaming(cycle, 301) shr 20 }
            assertEquals(25, inCycle())
            run(::DataIntentWorker)
            assertEquals(25, inCycle())

            val details = Robolectric.buildActivity(AppDetailsActivity::class.java,
                Intent(context, AppDetailsActivity::class.java).putExtra("packageName", "com.example.maps")).setup().get()
            val firstDay = Calendar.getInstance().apply { timeInMillis = cycleStart }
                .let { "${it[Calendar.DAY_OF_MONTH]}/${it[Calendar.MONTH] + 1}" }
            fun bars(id: Int) = details.findViewById<BarChart>(id).let { chart ->
                chart.data.dataSets.single().values.map { chart.xAxis.valueFormatter.getFormattedValue(it.x) to it.y } }
            val data = bars(R.id.chart_consumption)
            val usage = bars(R.id.chart_usage)
            assertEquals(mapOf(firstDay to 25f), data.filter { it.second > 0 }.toMap())
            assertEquals(data.map { it.first }, usage.map { it.first })
            assertEquals(mapOf(firstDay to 1_500f), usage.filter { it.second > 0 }.toMap())
            // The daily average counts the cycle's dates as the bars do, the first one's 25 min included.
            assertEquals(1_500f, details.findViewById<BarChart>(R.id.chart_usage).axisLeft.limitLines.single().limit)
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun usageWorkerImportsPerAppTime() {
        shadowOf(context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager).addUsageStats(
            UsageStatsManager.INTERVAL_DAILY,
            UsageStatsBuilder.newBuilder().setPackageName("com.example.maps")
                .setFirstTimeStamp(now - 1_000).setLastTimeStamp(now).setTotalTimeInForeground(90_000).build()
        )

        run(::UsageIntentWorker)

        val today = DateRange(now - 86_400_000, now + 86_400_000)
        assertEquals(90_000, AppUsageQueryHelper.getTotalAppUsageBetweenDates("com.example.maps", today))
    }

    @Test
    fun endedBillingCycleRollsToTheNextWholeDaysAndNotifiesOnce() {
        // Stored as the configuration stores it: the 10th at 00:00:00.000 to the 9th at 23:59:59.999.
        val start = TimeUtils.getDayAtStartOfDay(now).apply { add(Calendar.MONTH, -2); set(Calendar.DAY_OF_MONTH, 10) }
        val end = (start.clone() as Calendar).apply { add(Calendar.MONTH, 1) }
        DataPreferencesHelper.setStartBillingDate(context, start.timeInMillis)
        DataPreferencesHelper.setEndBillingDate(context, end.timeInMillis - 1)

        run(::BillingCycleWorker)

        val cycle = UtilsFunctions.getBillingCycle(context)
        assertTrue(cycle.isInRange(now))
        fun at(time: Long) = Calendar.getInstance().apply { timeInMillis = time }
            .let { listOf(it[Calendar.HOUR_OF_DAY], it[Calendar.MINUTE], it[Calendar.SECOND], it[Calendar.MILLISECOND]) }
        assertEquals(10, Calendar.getInstance().apply { timeInMillis = cycle.start }.get(Calendar.DAY_OF_MONTH))
        assertEquals(listOf(0, 0, 0, 0) to listOf(23, 59, 59, 999), at(cycle.start) to at(cycle.end))
        assertTrue(DataPreferencesHelper.getNewBillingCycle(context))
        assertEquals(1, notifications.allNotifications.size)

        // A later run in the same cycle, its last day included, leaves it and posts nothing.
        DataPreferencesHelper.setNewBillingCycle(context, false)
        run(::BillingCycleWorker)
        assertEquals(cycle.start to cycle.end, UtilsFunctions.getBillingCycle(context).let { it.start to it.end })
        assertFalse(DataPreferencesHelper.getNewBillingCycle(context))
        assertEquals(1, notifications.allNotifications.size)
    }

    @Test
    fun indicatorPastItsAlarmPercentageNotifiesOnce() {
        DataPreferencesHelper.setStartBillingDate(context, now - 86_400_000)
        DataPreferencesHelper.setEndBillingDate(context, now + 86_400_000)
        DataPreferencesHelper.setInitNetworkStatsConfigured(context, true)
        DataPreferencesHelper.setBucketStartTime(context, now)
        // 1 MB limit, alarm at 50 %: 2 MB of mobile data passes it
        TypeQueryHelper.insertAll(listOf(TypeModel(301, 3, "Mobile")))
        IndicatorQueryHelper.insert(IndicatorDTO(-1, "Data", 3, 1, listOf(301), listOf(AlarmModel(-1, -1, 50, true))))
        FakeNetworkStatsManager.buckets += FakeNetworkStatsManager.Bucket(0, 10100, now - 60_000, 2 * 1024 * 1024, 0)

        run(::DataIntentWorker)
        run(::DataIntentWorker)

        assertEquals("Mobile data: 50% of your plan used", shadowOf(notifications.allNotifications.single()).contentText)
        val indicator = IndicatorQueryHelper.getIndicatorsByService(3).single()
        assertFalse(AlarmQueryHelper.getAlarmsFromIndicator(indicator.id).single().active)
    }
}
