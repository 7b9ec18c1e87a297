/*
 * Feedback record that Gson maps from JSON and Android can pass between components as a
 * Parcelable. The parcel constructor and writeToParcel must handle the six strings in the same
 * order, or values land in the wrong fields.
 */
package com.tortara.library.satisfaction.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Feedback(
    @field:SerializedName("id") val id: String?,
    @field:SerializedName("feedback") val feedback: String?,
    @field:SerializedName("systemId") val systemId: String?,
    @field:SerializedName("systemName") val systemName: String?,
    @field:SerializedName("periodId") val periodId: String?,
    @field:SerializedName("startDate") val startDate: String?
) : Parcelable {
    /**
     * Reads in declaration order, id first and startDate last, matching writeToParcel; a string
     * written as null comes back as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(feedback)
        parcel.writeString(systemId)
        parcel.writeString(systemName)
        parcel.writeString(periodId)
        parcel.writeString(startDate)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds a Parcelable's creator through a static field named CREATOR, so the companion
     * needs that name.
     */
    companion object CREATOR : Parcelable.Creator<Feedback> {
        override fun createFromParcel(parcel: Parcel): Feedback {
            return Feedback(parcel)
        }

        /**
         * Returns size nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<Feedback?> {
            return arrayOfNulls(size)
        }
    }
}
