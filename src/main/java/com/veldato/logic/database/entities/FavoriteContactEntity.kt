/*
 * Room row for a favorite contact keyed by phone, with a name and notification settings: an on/off
 * flag, a time string and a Long time value.
 */
package com.veldato.logic.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "favorite_contact")
class FavoriteContactEntity(
    @PrimaryKey @ColumnInfo(name = "phone") var phone: String = "" ,
    @ColumnInfo(name = "name") var name: String = "",
    @ColumnInfo(name = "isNotification") var isNotification: Boolean = false,
    @ColumnInfo(name = "notificationTime") var notificationTime: String = "",
    @ColumnInfo(name = "notificationTimeValue") var notificationTimeValue: Long = 0L,
)
