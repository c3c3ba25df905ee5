/*
 * Converts uid-keyed consumption blocks into app models. For each block it looks up the uid's
 * package and display name, then checks whether that package is excluded, and carries the block's
 * consumption through unchanged. transformList maps the blocks in input order, with one app lookup
 * and one exclusion check per block.
 */
package com.veldato.logic.businessobjects.mapper

import com.veldato.logic.businessobjects.dtos.AppDataBlockDTO
import com.veldato.logic.businessobjects.models.AppDataModel
import com.veldato.logic.database.queryhelpers.AppQueryHelper
import com.veldato.logic.database.queryhelpers.ExcludedAppQueryHelper

object AppDataMapper {

    private fun transformItem(appDataBlockDTO: AppDataBlockDTO): AppDataModel {
        val app = AppQueryHelper.getAppByUid(appDataBlockDTO.uid)
        val packageName: String
        val appName: String
        if (app != null) {
            packageName = app.packageName
            appName = app.name
        } else {
            // A uid with no known app gets "Unknown" for both names, so the exclusion check below
            // runs against that literal package name.
            packageName = "Unknown"
            appName = "Unknown"
        }

        val excluded = ExcludedAppQueryHelper.isExcluded(packageName)

        return AppDataModel(packageName, appName, appDataBlockDTO.consumption, excluded)
    }

    /**
     * Output keeps input order and length; an empty input yields an empty list.
     */
    fun transformList(appDataBlockDTOS: List<AppDataBlockDTO>): List<AppDataModel> {
        val apps: MutableList<AppDataModel> = ArrayList()
        for (appDataBlockDTO in appDataBlockDTOS) {
            apps.add(transformItem(appDataBlockDTO))
        }
        return apps
    }
}
