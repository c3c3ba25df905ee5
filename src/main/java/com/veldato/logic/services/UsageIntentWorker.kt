/*
 * A WorkManager job that records app usage. On the first pass, decided by a stored flag, it runs
 * the initial import through InitUsageStats. On every pass, UsageListener then stores usage from
 * the last recorded read time up to now. The job reports success whenever no step throws.
 */
package com.veldato.logic.services

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.veldato.MyApp
import com.veldato.logic.usage.InitUsageStats
import com.veldato.logic.usage.UsageListener
import com.veldato.logic.utils.DataPreferencesHelper
import java.util.Date

class UsageIntentWorker(context: Context, workerParams: WorkerParameters) :
        Worker(context, workerParams) {

    override fun doWork(): Result {
        Log.i(TAG, "UsageIntentWorker START!")
        checkUsageAlgorithm()
        Log.i(TAG, "UsageIntentWorker END!")
        return Result.success()
    }

    private fun checkUsageAlgorithm() {
        val context = applicationContext
        MyApp.initDBFlow(context)
        if (!DataPreferencesHelper.getInitNetworkStatsConfigured(context)) {
            DataPreferencesHelper.setInitNetworkStatsConfigured(context, true)

            val initUsage = InitUsageStats(context)
            // Passing the current moment makes the initial import cover only the day that contains
            // now, as bounded by TimeUtils inside InitUsageStats.
            initUsage.execute(Date().time)
        }

        // AppUsageListener
        val appUsageListener = UsageListener(context)
        appUsageListener.updateUsage()
    }

    companion object {
        const val TAG = "UsageIntentWorker"
    }
}
