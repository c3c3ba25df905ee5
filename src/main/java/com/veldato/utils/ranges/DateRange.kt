package com.veldato.utils.ranges

import android.os.Parcel
import android.os.Parcelable

/**
 * A span of time in milliseconds, both ends included.
 */
data class DateRange(
    val start: Long,
    val end: Long
) : Parcelable {

    fun isInRange(time: Long): Boolean {
        return time in start..end
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(start)
        dest.writeLong(end)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DateRange> {
        override fun createFromParcel(parcel: Parcel): DateRange {
            return DateRange(parcel.readLong(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<DateRange?> {
            return arrayOfNulls(size)
        }
    }
}
