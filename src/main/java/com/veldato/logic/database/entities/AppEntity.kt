/*
 * Room row describing an installed app by package name, display name, version data and install and
 * uninstall timestamps.
 */
package com.veldato.logic.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The generated id is the only key; packageName and uid carry no unique index here.
 */
@Entity(tableName = "apps")
class AppEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id") var id: Long = 0,
    @ColumnInfo(name = "uid") var uid: Int = 0,
    @ColumnInfo(name = "packageName") var packageName: String = "",
    @ColumnInfo(name = "name") var name: String = "",
    @ColumnInfo(name = "installDate") var installDate: Long = 0,
    @ColumnInfo(name = "uninstallDate") var uninstallDate: Long = 0,
    @ColumnInfo(name = "versionCode") var versionCode: Long = 0,
    @ColumnInfo(name = "versionName") var versionName: String = ""
)
