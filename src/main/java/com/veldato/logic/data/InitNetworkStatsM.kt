package com.veldato.logic.data

import android.content.Context
import com.veldato.logic.businessobjects.dtos.AppDataDTO
import com.veldato.logic.database.queryhelpers.AppDataRegisterQueryHelper
import com.veldato.logic.utils.DataPreferencesHelper
import com.veldato.utils.TimeUtils
import com.veldato.utils.ranges.DateRange

class InitNetworkStatsM {

    fun init(context: Context, from: Long) {
        // Existing usage rows are cleared before the full reimport, so running init again does not
        // add them twice.
        AppDataRegisterQueryHelper.deleteAll()
        DataCommonMethods.saveAllInstalledAppsInDatabase(context)
        val to = System.currentTimeMillis()
        // The window is widened by one bucket on each side, then to whole local days (the billing
        // cycle's days), so that every read gives a day the same piece and a later read replaces
        // that day's rows.
        val alreadyExistingNetworkStats = recoverOldAppDataConsumption(context, TimeUtils.getWholeDays(DateRange(from - BUCKET_SIZE, to + BUCKET_SIZE)))
        AppDataRegisterQueryHelper.insertAll(alreadyExistingNetworkStats)
        // The next periodic run starts from this instant.
        DataPreferencesHelper.setBucketStartTime(context, to)
        // This is set only after the import has been stored.
        DataPreferencesHelper.setInitNetworkStatsConfigured(context, true)
    }

    private fun recoverOldAppDataConsumption(
        context: Context,
        dateRange: DateRange
    ): List<AppDataDTO> {
        val networkStatsReader = NetworkStatsReader(context)
        val dataUsageList = mutableListOf<AppDataDTO>()
        val daysList = TimeUtils.getListOfDays(dateRange)
        for (item in daysList) {
            dataUsageList.addAll(networkStatsReader.recoverAppDataConsumptionBetweenDates(item))
        }
        return dataUsageList
    }

    companion object {
        /**
         * 2 * 60 * 60 * 1000 = 7,200,000 ms, or two hours.
         */
        private const val BUCKET_SIZE = 2 * 60 * 60 * 1000L
    }
}
