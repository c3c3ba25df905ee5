package com.veldato

import androidx.work.WorkManager
import com.veldato.logic.database.queryhelpers.IndicatorQueryHelper
import com.veldato.logic.services.ObserverLauncherWorker
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun appStartOpensTheDatabaseAndSchedulesTheBackgroundWork() {
        val context = RuntimeEnvironment.getApplication()

        assertTrue(IndicatorQueryHelper.getAll().isEmpty())
        val work = WorkManager.getInstance(context)
        assertFalse(work.getWorkInfosForUniqueWork("BillingCycleWorker").get().isEmpty())
        assertFalse(work.getWorkInfosByTag(ObserverLauncherWorker::class.java.name).get().isEmpty())
    }
}
