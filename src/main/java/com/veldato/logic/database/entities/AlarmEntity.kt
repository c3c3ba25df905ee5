/*
 * Room row for an alarm tied to an indicator id, with a percentage and an active flag.
 */
package com.veldato.logic.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "alarms")
class AlarmEntity(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    @ColumnInfo(name = "indicatorId") var indicatorId: Long = 0,
    @ColumnInfo(name = "percentage") var percentage: Int = 0,
    @ColumnInfo(name = "active") var active: Boolean = false
) {
    /**
     * Reads the active column as stored.
     */
    fun isActive(): Boolean = active
}
