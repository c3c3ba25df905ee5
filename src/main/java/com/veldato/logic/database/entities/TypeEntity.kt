/*
 * Names a type within a service.
 */
package com.veldato.logic.database.entities

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key lets one type number repeat across services, with each pair stored once.
 */
@Entity(
    tableName = "types",
    primaryKeys = ["type","service"]
)
@Keep
class TypeEntity(
    @ColumnInfo(name = "type") var type: Int = 0,
    @ColumnInfo(name = "service") var service: Int = 0,
    @ColumnInfo(name = "name") var name: String? = null,
)
