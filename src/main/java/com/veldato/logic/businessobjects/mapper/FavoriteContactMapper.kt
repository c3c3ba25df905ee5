package com.veldato.logic.businessobjects.mapper

import com.veldato.logic.businessobjects.models.FavoriteContactModel
import com.veldato.logic.database.entities.FavoriteContactEntity

class FavoriteContactMapper {

    /**
     * Same mapping as transform, applied to a single entity.
     */
    fun transformItem(favoriteContactEntity: FavoriteContactEntity): FavoriteContactModel {
        return createCutRecallContactInfo(favoriteContactEntity)
    }

    fun transform(cutRecallContactInfoEntities: List<FavoriteContactEntity>): List<FavoriteContactModel> {
        return mapUsers(cutRecallContactInfoEntities)
    }

    private fun mapUsers(favoriteContactEntities: List<FavoriteContactEntity>): List<FavoriteContactModel> {
        val cutRecallContactInfoModelList: MutableList<FavoriteContactModel> = ArrayList()
        for (favoriteContactEntity in favoriteContactEntities) {
            val cutRecallContactInfoModel = createCutRecallContactInfo(favoriteContactEntity)
            cutRecallContactInfoModelList.add(cutRecallContactInfoModel)
        }
        return cutRecallContactInfoModelList
    }

    /**
     * Mirrors transformItemInverse, so a field added to one must be added to the other.
     */
    private fun createCutRecallContactInfo(favoriteContactEntity: FavoriteContactEntity): FavoriteContactModel {
        return FavoriteContactModel(
            favoriteContactEntity.isNotification,
            favoriteContactEntity.notificationTime,
            favoriteContactEntity.notificationTimeValue,
            favoriteContactEntity.phone,
            favoriteContactEntity.name
        )
    }

    /**
     * The entity constructor takes phone and name first, unlike the model's order. Keep the
     * positional arguments aligned with it.
     */
    fun transformItemInverse(favoriteContact: FavoriteContactModel): FavoriteContactEntity {
        return FavoriteContactEntity(
            favoriteContact.phone,
            favoriteContact.name,
            favoriteContact.isNotification,
            favoriteContact.notificationTime,
            favoriteContact.notificationTimeValue
        )
    }
}
