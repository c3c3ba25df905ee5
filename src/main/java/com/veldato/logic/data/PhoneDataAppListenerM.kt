package com.veldato.logic.data

import android.content.Context
import com.veldato.MyApp
import com.veldato.logic.businessobjects.dtos.AppDataDTO
import com.veldato.logic.database.queryhelpers.AppDataRegisterQueryHelper
import com.veldato.logic.utils.DataPreferencesHelper
import com.veldato.utils.TimeUtils
import com.veldato.utils.ranges.DateRange

class PhoneDataAppListenerM(private val context: Context) {

    @Synchronized
    fun setAppMonitorTest() {
        // Each caller builds a new instance, so @Synchronized alone would not serialize runs.
        // Locking on the shared context does.
        synchronized(context) {
            // The database is initialised before any query.
            MyApp.initDBFlow(context)
            val from = DataPreferencesHelper.getBucketStartTime(context)
            val to = System.currentTimeMillis()
            // The window runs from the last saved start minus 2 h to now plus 2 h, widened to whole
            // local days (the billing cycle's days): each day is read whole again, and its rows
            // replace those stored before.
            val dateRange = TimeUtils.getWholeDays(DateRange(from - BUCKET_SIZE, to + BUCKET_SIZE))
            val networkStatsReader = NetworkStatsReader(context)
            val alreadyExistingNetworkStats = mutableListOf<AppDataDTO>()
            for (item in TimeUtils.getListOfDays(dateRange)) {
                alreadyExistingNetworkStats.addAll(networkStatsReader.recoverAppDataConsumptionBetweenDates(item))
            }
            AppDataRegisterQueryHelper.insertAll(alreadyExistingNetworkStats)
            // Saved only after the insert, so the next run continues from here.
            DataPreferencesHelper.setBucketStartTime(context, to)
        }
    }

    companion object {
        private const val BUCKET_SIZE: Long = 2 * 60 * 60 * 1000
    }
}
