package com.veldato.logic.cache.interfaces

import android.content.Context
import com.veldato.logic.businessobjects.dtos.AppInfoDTO
import com.veldato.logic.businessobjects.models.AppDataModel
import com.veldato.utils.ranges.DateRange

/**
 * Per-app results here are keyed by AppInfoDTO, while DataCache keys by uid and AppUsageCache by
 * package name.
 */
interface AppDataCache {
    fun getListOfApps(context: Context): List<AppInfoDTO>
    /**
     * Both the type list and the result may be null, and the list may hold null entries.
     */
    fun getAppDataBetweenDatesByType(types: List<Int>?, range: DateRange): List<AppDataModel?>?
    fun getNumberOfExcludedApps(): Int
    fun uncheckAllApps(appInfoDTOS: List<AppInfoDTO?>?)
}
