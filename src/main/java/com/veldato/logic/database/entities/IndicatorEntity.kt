package com.veldato.logic.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * limit is an SQL keyword, so hand-written queries must quote this column.
 */
@Entity(tableName = "indicators")
class IndicatorEntity(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    @ColumnInfo(name = "name") var name: String = "",
    @ColumnInfo(name = "service") var service: Int = 0,
    @ColumnInfo(name = "limit") var limit: Long = 0
)
