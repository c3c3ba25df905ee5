package com.veldato.logic.services

import android.app.AppOpsManager
import android.app.NotificationManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Process
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.veldato.logic.businessobjects.dtos.IndicatorDTO
import com.veldato.logic.businessobjects.models.AlarmModel
import com.veldato.logic.businessobjects.models.TypeModel
import com.veldato.logic.database.queryhelpers.AlarmQueryHelper
import com.veldato.logic.database.queryhelpers.AppDataRegisterQueryHelper
import com.veldato.logic.database.queryhelpers.AppUsageQueryHelper
import com.veldato.logic.database.queryhelpers.IndicatorQueryHelper
import com.veldato.logic.database.queryhelpers.TypeQueryHelper
import com.veldato.logic.utils.DataPreferencesHelper
import com.veldato.utils.UtilsFunctions
import com.veldato.utils.ranges.DateRange
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FakeNetworkStatsManager::class, FakeNetworkStats::class])
class WorkersTest {

    private val context = RuntimeEnvironment.getApplication()
    private val now = System.currentTimeMillis()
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

        val range = DateRange(now - 3_600_000, now)
        assertEquals(1_000, AppDataRegisterQueryHelper.getTotalAppDataBetweenDatesByTypeAndRoaming(10100, range, 301))
        assertEquals(10, AppDataRegisterQueryHelper.getTotalDataBetweenDatesByTypeAndRoaming(range, 401))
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
    fun endedBillingCycleRollsToTheNextAndNotifies() {
        val start = Calendar.getInstance().apply { add(Calendar.MONTH, -2); set(Calendar.DAY_OF_MONTH, 10) }
        val end = (start.clone() as Calendar).apply { add(Calendar.MONTH, 1); add(Calendar.DAY_OF_MONTH, -1) }
        DataPreferencesHelper.setStartBillingDate(context, start.timeInMillis)
        DataPreferencesHelper.setEndBillingDate(context, end.timeInMillis)

        run(::BillingCycleWorker)

        val cycle = UtilsFunctions.getBillingCycle(context)
        assertTrue(cycle.isInRange(now))
        assertEquals(10, Calendar.getInstance().apply { timeInMillis = cycle.start }.get(Calendar.DAY_OF_MONTH))
        assertTrue(DataPreferencesHelper.getNewBillingCycle(context))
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

        assertEquals(1, notifications.allNotifications.size)
        val indicator = IndicatorQueryHelper.getIndicatorsByService(3).single()
        assertFalse(AlarmQueryHelper.getAlarmsFromIndicator(indicator.id).single().active)
    }
}
