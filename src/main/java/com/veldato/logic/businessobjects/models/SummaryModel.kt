package com.veldato.logic.businessobjects.models

import android.os.Parcel
import android.os.Parcelable

data class SummaryModel(
    val typeName: String,
    val consumption: String,
    val type: Int
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(typeName)
        dest.writeString(consumption)
        dest.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SummaryModel> {
        override fun createFromParcel(parcel: Parcel): SummaryModel {
            return SummaryModel(parcel.readString()!!, parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<SummaryModel?> {
            return arrayOfNulls(size)
        }
    }
}
