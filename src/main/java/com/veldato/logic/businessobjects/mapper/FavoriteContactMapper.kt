/*
 * Converts favourite contacts between entity and model form, in both directions. Unlike the other
 * mappers here it is a class, so callers need an instance. Both forward methods go through
 * createFavoriteContactModel. transformItemInverse builds an entity, passing phone and name first,
 * whereas the model constructor receives them last.
 */
package com.veldato.logic.businessobjects.mapper

import com.veldato.logic.businessobjects.models.FavoriteContactModel
import com.veldato.logic.database.entities.FavoriteContactEntity

class FavoriteContactMapper {

    fun transformItem(favoriteContactEntity: FavoriteContactEntity): FavoriteContactModel {
        return createFavoriteContactModel(favoriteContactEntity)
    }

    /**
     * Returns a new list in input order; an empty input gives an empty list.
     */
    fun transform(favoriteContactEntities: List<FavoriteContactEntity>): List<FavoriteContactModel> {
        return mapFavoriteContacts(favoriteContactEntities)
    }

    private fun mapFavoriteContacts(favoriteContactEntities: List<FavoriteContactEntity>): List<FavoriteContactModel> {
        val favoriteContactModels: MutableList<FavoriteContactModel> = ArrayList()
        for (favoriteContactEntity in favoriteContactEntities) {
            val favoriteContactModel = createFavoriteContactModel(favoriteContactEntity)
            favoriteContactModels.add(favoriteContactModel)
        }
        return favoriteContactModels
    }

    /**
     * Arguments are positional: the model receives the three notification fields before phone and
     * name, the reverse of the entity constructor in transformItemInverse, so reordering either
     * call silently misassigns fields.
     */
    private fun createFavoriteContactModel(favoriteContactEntity: FavoriteContactEntity): FavoriteContactModel {
        return FavoriteContactModel(
            favoriteContactEntity.isNotification,
            favoriteContactEntity.notificationTime,
            favoriteContactEntity.notificationTimeValue,
            favoriteContactEntity.phone,
            favoriteContactEntity.name
        )
    }

    /**
     * Copies the same five fields back, so an entity-to-model-to-entity round trip keeps every
     * field the model carries.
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
