/*
 * Upgrades stored settings for version 1. It first copies the limits of the call and mobile data
 * indicators into the tariff preferences. It then multiplies the global notification time and
 * every favourite contact's notification time by 60.
 */
package com.veldato.logic.core.general.migrationversion

import android.content.Context

import com.raizlabs.android.dbflow.config.FlowManager
import com.veldato.R
import com.veldato.logic.database.entities.FavoriteContactEntity
import com.veldato.logic.database.queryhelpers.FavoriteContactQueryHelper
import com.veldato.logic.database.queryhelpers.IndicatorQueryHelper
import com.veldato.logic.utils.DataPreferencesHelper

class MigrationVersion1(private val mContext: Context) {

    fun execute() {
        fixProblemWithLimits()
        fixProblemWithFavoritecontacts()
    }

    private fun fixProblemWithLimits() {

        // A limit is copied only when id 1 is a service-1 indicator named as the outgoing call
        // indicator; id 3 is checked the same way for mobile data.
        var indicator = IndicatorQueryHelper.getIndicatorById(1L)
        if (indicator.service == 1
                && indicator.name == mContext.getString(R.string.indicator_call_outgoing)) {
            DataPreferencesHelper.setTariffCallLimit(mContext, indicator!!.limit)
        }

        indicator = IndicatorQueryHelper.getIndicatorById(3L)
        if (indicator.service == 3
                && indicator.name == mContext.getString(R.string.indicator_data_mobile)) {
            DataPreferencesHelper.setTariffDataLimit(mContext, indicator!!.limit)
        }
    }

    private fun fixProblemWithFavoritecontacts() {

        var notificationTime = DataPreferencesHelper.getNotificationTime(mContext)
        // Each run multiplies again, so running this twice scales values by 3600; a stored 5
        // becomes 300.
        notificationTime *= 60L
        DataPreferencesHelper.setNotificationTime(mContext, notificationTime)

        val list = FavoriteContactQueryHelper.getAll()
        for (entity in list) {
            entity.notificationTimeValue = entity.notificationTimeValue * 60
            // The display text gains " 0s" alongside the scaled value, and each entity is saved on
            // its own through the model adapter.
            entity.notificationTime = entity.notificationTime + " 0s"

            val databaseFavorites = FlowManager.getWritableDatabaseForTable(FavoriteContactEntity::class.java)
            val adapterFavorites = FlowManager.getModelAdapter(FavoriteContactEntity::class.java)
            adapterFavorites.save(entity, databaseFavorites)
        }
    }
}
