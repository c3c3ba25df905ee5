/*
 * Builds AppInfoDTO lists by one of two routes: from uid-keyed data blocks, resolving each uid
 * through AppQueryHelper, or directly from stored app entities. Both routes create every DTO with
 * false as the third argument. Neither route calls ExcludedAppQueryHelper.
 */
package com.veldato.logic.businessobjects.mapper

import com.veldato.logic.businessobjects.dtos.AppDataBlockDTO
import com.veldato.logic.businessobjects.dtos.AppInfoDTO
import com.veldato.logic.database.entities.AppEntity
import com.veldato.logic.database.queryhelpers.AppQueryHelper

object AppInfoMapper {

    fun transformList(appDataBlockDTOS: List<AppDataBlockDTO>): MutableList<AppInfoDTO> {
        val apps: MutableList<AppInfoDTO> = ArrayList()
        for (appDataBlockDTO in appDataBlockDTOS) {
            apps.add(transformItem(appDataBlockDTO))
        }
        return apps
    }

    /**
     * The block's consumption is ignored and only its uid is used; an unresolved uid leaves both
     * names as "Unknown".
     */
    private fun transformItem(appDataBlockDTO: AppDataBlockDTO): AppInfoDTO {
        val app = AppQueryHelper.getAppByUid(appDataBlockDTO.uid)
        var packageName = "Unknown"
        var appName = "Unknown"
        if (app != null) {
            packageName = app.packageName
            appName = app.name
        }
        return AppInfoDTO(packageName, appName, false)
    }

    /**
     * Keeps input order; an empty list of entities gives an empty result.
     */
    fun transformAppInfoList(appEntities: List<AppEntity>): MutableList<AppInfoDTO> {
        val apps: MutableList<AppInfoDTO> = ArrayList()
        for (appEntity in appEntities) {
            apps.add(transformItem(appEntity))
        }
        return apps
    }

    /**
     * Overload picked for AppEntity input; it copies package and name without any lookup.
     */
    private fun transformItem(appEntity: AppEntity): AppInfoDTO {
        return AppInfoDTO(appEntity.packageName, appEntity.name, false)
    }
}
