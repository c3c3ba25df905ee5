/*
 * Room row for one period of app data traffic, with start and end Longs, received and transmit
 * totals, and integer-coded network flags.
 */
package com.veldato.logic.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "app_data_registers")
class AppDataRegisterEntity(
    @PrimaryKey(autoGenerate = true) var uid: Int = 0,
    @ColumnInfo(name = "dateStart") var dateStart: Long = 0,
    @ColumnInfo(name = "dateEnd") var dateEnd: Long = 0,
    @ColumnInfo(name = "type") var type: String? = null,
    @ColumnInfo(name = "roaming") var roaming: Int = 0,
    @ColumnInfo(name = "defaultNetworkStatus") var defaultNetworkStatus: Int = 0,
    @ColumnInfo(name = "metered") var metered: Int = 0,
    @ColumnInfo(name = "state") var state: Int = 0,
    @ColumnInfo(name = "received") var received: Long = 0,
    @ColumnInfo(name = "transmit") var transmit: Long = 0,
)
