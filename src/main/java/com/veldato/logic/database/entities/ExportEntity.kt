package com.veldato.logic.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id 0 lets Room assign a new key on insert; name and path may be null.
 */
@Entity(tableName = "exports")
class ExportEntity(
    @PrimaryKey(autoGenerate = true) var id: Long = 0L,
    @ColumnInfo(name = "name") var name: String? = null,
    @ColumnInfo(name = "date") var date: Long = 0L,
    @ColumnInfo(name = "path") var path: String? = null,
)
