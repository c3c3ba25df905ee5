/*
 * Starts the version 7 migration as a GlobalScope coroutine and returns at once. It reads the
 * billing cycle start on the main thread, then fills network statistics and usage statistics from
 * that start on the IO dispatcher. It logs success on the main thread only after both have
 * finished.
 */
package com.veldato.logic.core.general.migrationversion

import android.content.Context
import android.util.Log

import com.veldato.logic.data.InitNetworkStats
import com.veldato.logic.usage.InitUsageStats
import com.veldato.utils.UtilsFunctions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MigrationVersion7(internal val context: Context) {

    fun execute() {
        GlobalScope.launch(Dispatchers.Main) {
            val startDate = UtilsFunctions.getBillingCycle(context).start
            withContext(Dispatchers.IO) {
                InitNetworkStats(context, startDate).initConfig()
                InitUsageStats(context).execute(startDate)
            }
            Log.i(TAG, "Migrate Version 7 OK")
        }
    }

    companion object {
        private const val TAG = "MigrationVersion7"
    }
}
