/*
 * Holds an identifier and label string pair that travels through an Android Parcel; the Parcel
 * constructor reads both strings back in the order writeToParcel writes them.
 */
package com.v3d.android.library.ticket.configuration

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Custom(val identifier: String, val label: String) : Parcelable {

    @Keep
    companion object CREATOR : Parcelable.Creator<Custom> {
        override fun createFromParcel(parcel: Parcel): Custom = Custom(parcel)
        override fun newArray(size: Int): Array<Custom?> = arrayOfNulls(size)
    }

    /**
     * Both reads are forced non-null, so a parcel holding a null string here throws instead of
     * building a Custom.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifier)
        parcel.writeString(label)
    }

    override fun describeContents(): Int = 0
}
