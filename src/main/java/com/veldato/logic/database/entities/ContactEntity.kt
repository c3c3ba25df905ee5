/*
 * Room row of contact names keyed by phone string, so each number maps to one name.
 */
package com.veldato.logic.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "contacts")
class ContactEntity(
    @PrimaryKey @ColumnInfo(name = "phone") var phone: String = "" ,
    @ColumnInfo(name = "name") var name: String = ""
)
