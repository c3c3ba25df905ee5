package com.veldato.logic.businessobjects.models

import android.os.Parcel
import android.os.Parcelable

class FavoriteContactModel(
    isNotification: Boolean,
    notificationTime: String,
    notificationTimeValue: Long,
    val phone: String,
    val name: String
) : AutoHangUpConfigModel(isNotification, notificationTime, notificationTimeValue) {

    /**
     * The parent's fields first, in its parcel format, then phone and name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(phone)
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<FavoriteContactModel> {
        override fun createFromParcel(parcel: Parcel): FavoriteContactModel {
            return FavoriteContactModel(
                parcel.readByte() != 0.toByte(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FavoriteContactModel?> {
            return arrayOfNulls(size)
        }
    }
}
