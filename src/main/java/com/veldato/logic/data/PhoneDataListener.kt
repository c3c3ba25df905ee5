/*
 * Entry point for a data refresh: it does nothing until DataPreferencesHelper reports setup as
 * configured. It then reads new network usage through PhoneDataAppListenerM only when
 * network-history permission is granted, and logs otherwise.
 */
package com.veldato.logic.data

import android.content.Context
import android.util.Log
import com.veldato.logic.utils.DataPreferencesHelper
import com.veldato.logic.utils.PermissionUtils

class PhoneDataListener(private val context: Context) {

    @Synchronized
    fun updateData() {
        val configured = DataPreferencesHelper.isConfigured(context)
        if (!configured) {
            Log.i(TAG, "Not configured, exit")
            return
        }
        if (PermissionUtils.hasPermissionToReadNetworkHistory(context)) {
            PhoneDataAppListenerM(context).setAppMonitorTest()
        } else {
            Log.i(TAG, "Not permission granted")
        }
    }

    companion object {
        private const val TAG = "PhoneDataListener"
    }
}
