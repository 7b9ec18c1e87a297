/*
 * Carries the user and system identifiers, with an optional unit code and group, as a Parcelable.
 * The parcel constructor reads the four strings in the same order writeToParcel writes them.
 */
package com.tortara.library.satisfaction.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A plain class rather than a data class, so instances compare by reference and have no copy
 * method.
 */
class SatisfactionData constructor(
    val user: String?,
    val systemId: String?,
    val unitCode: String? = null,
    val group: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(user)
        parcel.writeString(systemId)
        parcel.writeString(unitCode)
        parcel.writeString(group)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Shows only user and systemId; unitCode and group are left out of the text.
     */
    override fun toString(): String {
        return "SatisfactionData(user=$user, system=$systemId)"
    }

    companion object CREATOR : Parcelable.Creator<SatisfactionData> {
        override fun createFromParcel(parcel: Parcel): SatisfactionData {
            return SatisfactionData(parcel)
        }

        override fun newArray(size: Int): Array<SatisfactionData?> {
            return arrayOfNulls(size)
        }
    }
}
