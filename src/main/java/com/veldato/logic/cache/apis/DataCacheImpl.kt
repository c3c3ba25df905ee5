/*
 * Answers data usage queries by network type and roaming mode through AppDataRegisterQueryHelper,
 * and starts or refreshes network data collection. Excluded-app totals turn excluded package names
 * into app uids through AppQueryHelper, then sum one per-uid total for each network type.
 * updateData runs only after preferences mark the network stats setup as configured.
 */
package com.veldato.logic.cache.apis

import android.content.Context
import com.veldato.logic.businessobjects.dtos.AppDataBlockDTO
import com.veldato.logic.cache.interfaces.DataCache
import com.veldato.logic.data.InitNetworkStats
import com.veldato.logic.data.PhoneDataListener
import com.veldato.logic.database.queryhelpers.AppDataRegisterQueryHelper
import com.veldato.logic.database.queryhelpers.AppQueryHelper
import com.veldato.logic.database.queryhelpers.ExcludedAppQueryHelper
import com.veldato.logic.utils.DataPreferencesHelper
import com.veldato.utils.ranges.DateRange

class DataCacheImpl : DataCache {

    override fun getAppsDataConsumptionByDates(range: DateRange, networkType: Int): List<AppDataBlockDTO> {
        return AppDataRegisterQueryHelper.getAppDataBetweenDatesByType(networkType, range)
    }

    override fun getTotalDataBetweenDatesByTypeAndRoaming(range: DateRange, roamingMode: Int): Long {
        return AppDataRegisterQueryHelper.getTotalDataBetweenDatesByTypeAndRoaming(range, roamingMode)
    }

    override fun getTotalAppDataBetweenDatesByTypeAndRoaming(uid: Int, range: DateRange, roamingMode: Int): Long {
        return AppDataRegisterQueryHelper.getTotalAppDataBetweenDatesByTypeAndRoaming(uid, range, roamingMode)
    }

    override fun getAvgAppDataBetweenDatesByTypeAndRoaming(uid: Int, range: DateRange, roamingMode: Int): Long {
        return AppDataRegisterQueryHelper.getAvgAppDataBetweenDatesByTypeAndRoaming(uid, range, roamingMode)
    }

    /**
     * Adds one helper total per entry in types, so [a, b] yields query(range, a) + query(range,
     * b); an empty list gives 0.
     */
    override fun getTotalDataBetweenDatesByTypeAndRoaming(types: List<Int>, range: DateRange): Long {
        var total = 0L
        types.forEach { networkType ->
            total += AppDataRegisterQueryHelper.getTotalDataBetweenDatesByTypeAndRoaming(range, networkType)
        }

        return total
    }

    override fun getTotalDataExcludedBetweenDatesByTypeAndRoaming(types: List<Int>, range: DateRange): Long {
        val packageToRemove = mutableListOf<String>()
        // The !! throws if any excluded row has a null package name.
        ExcludedAppQueryHelper.allExcludedApps.forEach { excludedApp ->
            packageToRemove.add(excludedApp.packageName!!)
        }

        var totalData = 0L
        // The private helper repeats the package-to-uid lookup for every network type.
        types.forEach { networkType ->
            totalData += getTotalDataExcludedByDatesAndType(range, networkType, packageToRemove)
        }

        return totalData
    }

    /**
     * Has nothing to clear, since this class keeps no in-memory data.
     */
    override fun clear() {
    }

    override fun initData(context: Context, from: Long) {
        // Builds InitNetworkStats with the start time and runs initConfig.
        InitNetworkStats(context, from).initConfig()
    }

    override fun updateData(context: Context) {
        // Until setup is marked configured, calling this does nothing.
        if (DataPreferencesHelper.getInitNetworkStatsConfigured(context)) {
            PhoneDataListener(context).updateData()
        }
    }

    //Private methods

    private fun getTotalDataExcludedByDatesAndType(range: DateRange, type: Int, excludedPackages: List<String>): Long {
        // Sums one excluded total per uid; if two listed apps share a uid, that uid is summed
        // twice, and an empty package list gives 0.
        val uidsToRemove = mutableListOf<Int>()
        val listApps = AppQueryHelper.getListOfAppsByPackageList(excludedPackages)
        listApps.forEach { excludedApp ->
            uidsToRemove.add(excludedApp.uid)
        }

        var data: Long = 0
        uidsToRemove.forEach { uid ->
            data +=  AppDataRegisterQueryHelper.getTotalDataExcludedBetweenDatesByTypeAndRoaming(range, type, uid)
        }
        return data
    }

}
