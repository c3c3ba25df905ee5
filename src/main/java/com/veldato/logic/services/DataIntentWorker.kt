/*
 * A WorkManager job that runs one data-collection pass. It initialises the database layer and, on
 * the first pass only (decided by a stored flag), runs the network-stats setup. It then refreshes
 * phone data through PhoneDataListener and checks the consumption alarms. The steps run in this
 * order on the worker thread, and the job reports success whenever none of them throws.
 */
package com.veldato.logic.services

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.veldato.MyApp
import com.veldato.logic.core.alarms.CheckAlarms
import com.veldato.logic.data.InitNetworkStats
import com.veldato.logic.data.PhoneDataListener
import com.veldato.logic.utils.DataPreferencesHelper

class DataIntentWorker(context: Context, workerParams: WorkerParameters) :
        Worker(context, workerParams) {

    override fun doWork(): Result {
        Log.i(TAG, "DataIntentWorker START!")
        checkDataAlgorithm()
        Log.i(TAG, "DataIntentWorker END!")
        return Result.success()
    }

    private fun checkDataAlgorithm() {
        val context = applicationContext
        MyApp.initDBFlow(context)
        if (!DataPreferencesHelper.getInitNetworkStatsConfigured(context)) {
            // The flag is written before initConfig runs, so every later pass skips this block
            // once one pass has entered it.
            DataPreferencesHelper.setInitNetworkStatsConfigured(context, true)

            // The current moment is passed as the starting point for the initial network-stats
            // setup.
            val initConfig = InitNetworkStats(context, System.currentTimeMillis())
            initConfig.initConfig()
        }

        // PhoneDataListener
        val phoneDataListener = PhoneDataListener(context)
        phoneDataListener.updateData()

        // With the new data in, the consumption alarms are checked.
        CheckAlarms(context).checkAlarms(context)
    }

    companion object {
        const val TAG = "DataIntentWorker"
    }

}
