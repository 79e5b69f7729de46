/*
 * Holds an external status as an identifier and label pair and passes it across Android Parcel
 * boundaries. The Parcel constructor must read the two strings in the same order that
 * writeToParcel writes them. The nested creator is exposed as the CREATOR field for the platform
 * to look up.
 */
package com.v3d.android.library.ticket.database.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import androidx.annotation.Keep

/**
 * Database external status.
 *
 * @param identifier The identifier.
 * @param label The label.
 */
@Keep
data class DatabaseExternalStatus(
    val identifier: String,
    val label: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifier)
        parcel.writeString(label)
    }

    /**
     * Both reads assert non-null, so a parcel holding a null string here throws instead of
     * building a status.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Companion object holding the [Parcelable.Creator].
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DatabaseExternalStatus> = ExternalStatusCreator()
    }

    /**
     * External status [Creator].
     */
    class ExternalStatusCreator : Creator<DatabaseExternalStatus> {
        override fun createFromParcel(parcel: Parcel): DatabaseExternalStatus {
            return DatabaseExternalStatus(parcel)
        }

        override fun newArray(size: Int): Array<DatabaseExternalStatus?> {
            return arrayOfNulls(size)
        }
    }
}
