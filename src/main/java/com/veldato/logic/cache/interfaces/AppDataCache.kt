/*
 * Declares a cache contract for per-app records: a Context-based app list, AppDataModel lookups by
 * type codes and DateRange, a count of excluded apps, and a bulk update over given apps.
 */
package com.veldato.logic.cache.interfaces

import android.content.Context
import com.veldato.logic.businessobjects.dtos.AppInfoDTO
import com.veldato.logic.businessobjects.models.AppDataModel
import com.veldato.utils.ranges.DateRange

interface AppDataCache {
    fun getListOfApps(context: Context): List<AppInfoDTO>
    /**
     * The result is mutable, since callers sort it in place.
     */
    fun getAppDataBetweenDatesByType(types: List<Int>, range: DateRange): MutableList<AppDataModel>
    fun getNumberOfExcludedApps(): Int
    fun uncheckAllApps(appInfoDTOS: List<AppInfoDTO>)
}
