/*
 * Room row for one package's usage over a span from startDate to endDate, holding total usageTime
 * and the number of launches.
 */
package com.veldato.logic.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "app_usages")
class AppUsageEntity(
    @ColumnInfo(name = "packageName") var packageName: String? = null,
    @ColumnInfo(name = "startDate") var startDate: Long = 0,
    @ColumnInfo(name = "endDate") var endDate: Long = 0,
    @ColumnInfo(name = "usageTime") var usageTime: Long = 0,
    @ColumnInfo(name = "launches") var launches: Long = 0,
)
