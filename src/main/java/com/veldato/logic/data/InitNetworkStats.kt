/*
 * Runs first-time setup: when network-history permission is granted, InitNetworkStatsM imports
 * usage from the given start time, and in every case the periodic data task is scheduled
 * afterwards.
 */
package com.veldato.logic.data

import android.content.Context
import android.util.Log
import com.veldato.MyApp
import com.veldato.logic.utils.PermissionUtils

class InitNetworkStats(
    private val context: Context,
    private val from: Long
) {

    fun initConfig() {
        initAppData()
        startDataService()
    }

    private fun initAppData() {
        val hasPermission = PermissionUtils.hasPermissionToReadNetworkHistory(context)
        if (hasPermission) {
            InitNetworkStatsM().init(context, from)
        } else {
            Log.i(TAG, "Not permission granted")
        }
    }

    private fun startDataService() {
        MyApp.createDataIntentPeriodicTask(context)
    }

    companion object {
        private const val TAG = "InitNetworkStats"
    }

}
