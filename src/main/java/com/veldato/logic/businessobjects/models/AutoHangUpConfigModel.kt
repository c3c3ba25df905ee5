/*
 * Holds a notification flag, a text time and a numeric time value, and can be passed between
 * Android components as a Parcelable. writeToParcel writes the fields in one order, and the
 * protected Parcel constructor must read them back in that same order.
 */
package com.veldato.logic.businessobjects.models

import android.os.Parcel
import android.os.Parcelable

open class AutoHangUpConfigModel(
    var isNotification: Boolean,
    var notificationTime: String,
    var notificationTimeValue: Long
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel has no boolean writer here, so the flag goes out as byte 1 or 0; on reading, any
        // nonzero byte becomes true.
        dest.writeByte(if (isNotification) 1.toByte() else 0.toByte())
        dest.writeString(this.notificationTime)
        dest.writeLong(this.notificationTimeValue)
    }

    override fun describeContents(): Int {
        return 0
    }


    /**
     * Reads the flag, then the string, then the long, matching the write order; readString()!!
     * throws if the parcel holds null at that position.
     */
    protected constructor(`in`: Parcel) : this(
        `in`.readByte() != 0.toByte(),
        `in`.readString()!!,
        `in`.readLong()
    )

    /**
     * Android finds this object by its CREATOR name when it rebuilds instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AutoHangUpConfigModel> {
        override fun createFromParcel(parcel: Parcel): AutoHangUpConfigModel {
            return AutoHangUpConfigModel(parcel)
        }

        override fun newArray(size: Int): Array<AutoHangUpConfigModel?> {
            return arrayOfNulls(size)
        }
    }
}
