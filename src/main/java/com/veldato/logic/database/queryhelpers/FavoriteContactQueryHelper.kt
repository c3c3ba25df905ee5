package com.veldato.logic.database.queryhelpers

import android.content.Context

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.veldato.logic.businessobjects.mapper.FavoriteContactMapper
import com.veldato.logic.businessobjects.models.FavoriteContactModel
import com.veldato.logic.database.entities.FavoriteContactEntity
import com.veldato.logic.database.entities.FavoriteContactEntity_Table
import com.veldato.logic.utils.CallUtils

/**
 * QUERY HELPER
 *
 * Object that manages the queries to [FavoriteContactEntity].
 */
object FavoriteContactQueryHelper {
    /**
     * Method to get all favorite contacts.
     * @return List of all the favorite contacts.
     */
    fun getAll(): List<FavoriteContactEntity> {
        // Sorted by name, ascending.
        return SQLite.select()
                .from(FavoriteContactEntity::class.java)
                .orderBy(FavoriteContactEntity_Table.name, true)
                .queryList()
    }

    /**
     * Method to get a favorite contact from a phone number.
     * @param context Context.
     * @param number  Phone number.
     * @return FavoriteContactEntity.
     */
    fun getFavoriteContactByNumber(context: Context, number: String): FavoriteContactEntity? {
        // The number is normalized and then matched as a suffix with "%". A stored phone that has
        // extra leading digits, such as a country prefix, still matches. If several rows match,
        // the first one is returned.
        val processedNumber: String = CallUtils.processNumber(context, number)
        return SQLite.select()
                .from(FavoriteContactEntity::class.java)
                .where(FavoriteContactEntity_Table.phone.like("%$processedNumber"))
                .querySingle()
    }

    /**
     * Method to add a favorite contact with default parameters.
     * @param name      Contact name.
     * @param number    Contact phone number.
     * @return FavoriteContactEntity.
     */
    fun addFavoriteContactDefault(name: String, number: String): FavoriteContactEntity? {
        // Here the raw number is matched whole. It is neither normalized nor matched as a suffix,
        // unlike in getFavoriteContactByNumber.
        var favoriteContactEntity: FavoriteContactEntity?
        //check if the phone number is already a favorite contact entity
        favoriteContactEntity = SQLite.select()
                .from(FavoriteContactEntity::class.java)
                .where(FavoriteContactEntity_Table.phone.like(number))
                .querySingle()
        // New contacts start with notifications off, "0m" and a value of 0. These are the same
        // defaults editFavoriteContact writes when notifications are disabled.
        if (favoriteContactEntity == null) {
            //the phone number does not exist in databse, so can be added
            favoriteContactEntity = FavoriteContactEntity(
                    number, name, false, "0m", 0
            )
            val databaseWrapper = FlowManager.getWritableDatabaseForTable(FavoriteContactEntity::class.java)
            FlowManager.getModelAdapter(FavoriteContactEntity::class.java)
                    .save(favoriteContactEntity, databaseWrapper)
        }
        // If the number already exists, the stored entity is returned unchanged and the name
        // argument is ignored.
        return favoriteContactEntity
    }

    /**
     * Method to delete a favorite contact from its phone number.
     * @param phone Phone number.
     * @return true if the contact was deleted.
     */
    fun deleteFavoriteContact(phone: String?): Boolean {
        // phone must not be null, because the !! below throws on null. Returns false when no
        // contact has this number.
        var isDeleted = false
        //get favorite contact to be deleted
        val favoriteContactEntity: FavoriteContactEntity? = SQLite.select()
                .from(FavoriteContactEntity::class.java)
                .where(FavoriteContactEntity_Table.phone.like(phone!!))
                .querySingle()

        //exist the contact
        if (favoriteContactEntity != null) {
            //delete it
            val databaseWrapper = FlowManager.getWritableDatabaseForTable(FavoriteContactEntity::class.java)
            FlowManager.getModelAdapter(FavoriteContactEntity::class.java)
                    .delete(favoriteContactEntity, databaseWrapper)
            isDeleted = true
        }
        return isDeleted
    }

    /**
     * Method to edit a favorite contact.
     * @param favoriteContactModel The favorite model with new parameters.
     * @return true if contact was edited.
     */
    fun editFavoriteContact(favoriteContactModel: FavoriteContactModel): Boolean {
        // The loaded row only shows that the contact exists. The entity that gets saved is built
        // from the model, so every field comes from favoriteContactModel.
        var isEdited = false
        //get the fav contact from its phone number
        val favoriteContactEntity = SQLite.select()
                .from(FavoriteContactEntity::class.java)
                .where(FavoriteContactEntity_Table.phone.like(favoriteContactModel.phone))
                .querySingle()
        //if exists contact
        if (favoriteContactEntity != null) {
            //build entity with new parameters
            val favoriteEntity: FavoriteContactEntity = FavoriteContactMapper()
                    .transformItemInverse(favoriteContactModel)
            //if notification is set to false
            if (!favoriteContactModel.isNotification) {
                //set time and value to 0
                favoriteEntity.notificationTime = "0m"
                favoriteEntity.notificationTimeValue = 0L
            } else {
                //parse the value to a time
                favoriteEntity.notificationTime = ((favoriteEntity.notificationTimeValue
                        / 60).toString() + "m "
                        + favoriteEntity.notificationTimeValue % 60) + "s"
            }
            //update contact entity
            val databaseWrapper = FlowManager.getWritableDatabaseForTable(FavoriteContactEntity::class.java)
            // notificationTime was set just above from the seconds value. For example, 125 becomes
            // "2m 5s", and a disabled notification is reset to "0m" and 0.
            FlowManager.getModelAdapter(FavoriteContactEntity::class.java)
                    .save(favoriteEntity, databaseWrapper)
            isEdited = true
        }
        return isEdited
    }

    /**
     * Method to delete all favorite contacts.
     */
    fun deleteAll() {
        // There is no condition, so every favorite contact is removed.
        SQLite.delete().from(FavoriteContactEntity::class.java).execute()
    }
}
