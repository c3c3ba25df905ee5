/*
 * Room table listing package names, each stored once as the row's primary key.
 */
package com.veldato.logic.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "excludedApps")
class ExcludedAppEntity(
    @PrimaryKey @ColumnInfo(name = "packageName") var packageName: String? = null
)
