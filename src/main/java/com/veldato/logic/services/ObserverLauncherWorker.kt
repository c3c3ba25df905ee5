/*
 * A WorkManager job that initialises the database layer and then asks MyApp to create the periodic
 * data and usage tasks. It schedules them only when DataPreferencesHelper reports the app as
 * configured; otherwise it schedules nothing and still reports success.
 */
package com.veldato.logic.services

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.veldato.MyApp
import com.veldato.logic.utils.DataPreferencesHelper

class ObserverLauncherWorker(context: Context, workerParams: WorkerParameters) :
        Worker(context, workerParams) {

    override fun doWork(): Result {
        Log.i(TAG, "ObserverLauncherWorker START!")

        val context = applicationContext
        MyApp.initDBFlow(context)
        launchDataService(context)
        launchUsageService(context)

        Log.i(TAG, "ObserverLauncherWorker END!")
        return Result.success()
    }

    /**
     * Both launchers test the same isConfigured flag, so either both periodic tasks are created or
     * neither is.
     */
    private fun launchDataService(context: Context) {
        if (DataPreferencesHelper.isConfigured(context)) {
            MyApp.createDataIntentPeriodicTask(context)
        }
    }

    private fun launchUsageService(context: Context) {
        if (DataPreferencesHelper.isConfigured(context)) {
            MyApp.createUsageIntentPeriodicTask(context)
        }
    }

    companion object {
        const val TAG = "ObserverLauncherWorker"
    }

}
