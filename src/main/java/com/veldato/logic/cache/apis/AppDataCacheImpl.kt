/*
 * Builds the app list shown for data exclusion, saves the user's exclusion picks and collects
 * per-app data records by network type. getListOfApps merges the apps that used mobile data in the
 * billing cycle with all stored apps, then flags those found in the excluded-app table.
 * uncheckAllApps rewrites that table from the checkApp flags that getListOfApps set. All data
 * reads go through a new DataCache from CacheManager.
 */
package com.veldato.logic.cache.apis

import android.content.Context
import com.veldato.logic.businessobjects.dtos.AppDataBlockDTO
import com.veldato.logic.businessobjects.dtos.AppInfoDTO
import com.veldato.logic.businessobjects.mapper.AppDataMapper
import com.veldato.logic.businessobjects.mapper.AppInfoMapper
import com.veldato.logic.businessobjects.models.AppDataModel
import com.veldato.logic.cache.CacheManager
import com.veldato.logic.cache.interfaces.AppDataCache
import com.veldato.logic.database.entities.ExcludedAppEntity
import com.veldato.logic.database.queryhelpers.AppQueryHelper
import com.veldato.logic.database.queryhelpers.ExcludedAppQueryHelper
import com.veldato.logic.utils.AppConstants
import com.veldato.utils.UtilsFunctions
import com.veldato.utils.ranges.DateRange

class AppDataCacheImpl : AppDataCache {

    /**
     * Replaces the whole excluded-app table with one row per app whose checkApp is true; an empty
     * or all-unchecked list leaves the table empty.
     */
    override fun uncheckAllApps(appInfoDTOS: List<AppInfoDTO>) {
        // Deleting first makes apps unchecked since the last save drop out of the table.
        ExcludedAppQueryHelper.deleteAll()
        val entities : MutableList<ExcludedAppEntity> = mutableListOf()

        for(app in appInfoDTOS){
            if (app.checkApp) {
                val excludedEntity = ExcludedAppEntity()
                excludedEntity.packageName = app.packageName
                entities.add(excludedEntity)
            }
        }

        ExcludedAppQueryHelper.insertAll(entities)
    }

    override fun getListOfApps(context: Context): List<AppInfoDTO> {
        val appDataBlocks : List<AppDataBlockDTO>
        var appInfoDTOS : MutableList<AppInfoDTO>

        var consumptionDate = UtilsFunctions.getBillingCycle(context)
        appDataBlocks = CacheManager
                .getInstance().data()
                .getAppsDataConsumptionByDates(consumptionDate,  AppConstants.MOBILE)

        appInfoDTOS = AppInfoMapper.transformAppInfoList(AppQueryHelper.getAll())
        var appsWithData = AppInfoMapper.transformList(appDataBlocks)
        // Drops from the full list every entry equal, by AppInfoDTO's equals, to one that has
        // data, so each app appears once.
        appInfoDTOS.removeAll(appsWithData)
        // Apps with mobile data come first, then the rest: for stored apps A, B, C where only B
        // has data, the result is B, A, C.
        appsWithData.addAll(appInfoDTOS)
        appInfoDTOS = appsWithData

        //Marked first the apps selected
        val excludedApps = ExcludedAppQueryHelper.allExcludedApps
        // For each excluded package only the first matching app is flagged because of the break;
        // null package names never match.
        for(appExcluded in excludedApps){
            for (appResult in appInfoDTOS){
                if (appResult.packageName != null && appExcluded.packageName != null) {
                    if (appResult.packageName == appExcluded.packageName) {
                        appResult.checkApp = true
                        break
                    }
                }
            }
        }

        return appInfoDTOS
    }

    /**
     * Runs one query per network type and concatenates the results in the order of types, so one
     * app can appear once per type; an empty list gives an empty result.
     */
    override fun getAppDataBetweenDatesByType(types: List<Int>, range: DateRange): MutableList<AppDataModel> {
        val result = ArrayList<AppDataModel>()
        types.forEach { networkType ->
            val dataDTO = CacheManager.getInstance().data().getAppsDataConsumptionByDates(range, networkType)
            val data = AppDataMapper.transformList(dataDTO)
            result.addAll(data)
        }

        return result
    }

    override fun getNumberOfExcludedApps(): Int {
        return ExcludedAppQueryHelper.allExcludedApps.size
    }

}
