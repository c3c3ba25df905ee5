/*
 * Room row for a single call: start and end times, an integer call type and a roaming flag.
 */
package com.veldato.logic.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "calls")
class CallEntity(
    @ColumnInfo(name = "startDate") var startDate: Long = 0,
    @ColumnInfo(name = "endDate") var endDate: Long = 0,
    @ColumnInfo(name = "callType") var callType: Int = 0,
    @ColumnInfo(name = "roaming") var roaming: Boolean = false
) {
    /**
     * Returns the stored roaming column.
     */
    fun isRoaming(): Boolean = roaming
}
