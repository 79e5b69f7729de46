/*
 * Carries a geographic point with a radius and optional address fields, which can be built from a
 * stored entity, read back from a Parcel or assembled with a Builder. Writing to a Parcel and
 * reading from one must use the same order: two doubles, a float, then four nullable strings. Any
 * change to one side has to be made on the other.
 */
package com.v3d.android.library.ticket.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.ticket.store.entity.PositionEntity

@Keep
data class Position(
    val latitude: Double,
    val longitude: Double,
    val radius: Float,
    val address: String?,
    val zipCode: String?,
    val city: String?,
    val countryCode: String?
) : Parcelable {

    /**
     * Copies each field of the storage entity directly, with no checks or conversion.
     */
    constructor(position: PositionEntity) : this(
        position.latitude,
        position.longitude,
        position.radius,
        position.address,
        position.zipCode,
        position.city,
        position.countryCode
    )

    /**
     * Reads the fields in the order writeToParcel writes them: latitude, longitude, radius,
     * address, zip code, city and country code. An address field written as null is read back as
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readFloat(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeFloat(radius)
        parcel.writeString(address)
        parcel.writeString(zipCode)
        parcel.writeString(city)
        parcel.writeString(countryCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Position> {
        override fun createFromParcel(parcel: Parcel): Position {
            return Position(parcel)
        }

        override fun newArray(size: Int): Array<Position?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Latitude, longitude and radius are required up front. The four address fields stay null
     * unless withAddress sets them all at once.
     */
    @Keep
    class Builder(val latitude: Double, val longitude: Double, val radius: Float) {

        internal var address: String? = null
        internal var zipCode: String? = null
        internal var city: String? = null
        internal var countryCode: String? = null

        fun withAddress(
            address: String,
            zipCode: String,
            city: String,
            countryCode: String
        ): Builder {
            this.address = address
            this.zipCode = zipCode
            this.city = city
            this.countryCode = countryCode
            return this
        }

        /**
         * Passes the builder to the private constructor, which copies its current values, so later
         * calls on the builder do not change a Position that has already been built.
         */
        fun build(): Position = Position(this)
    }

    private constructor(builder: Builder) : this(
        builder.latitude,
        builder.longitude,
        builder.radius,
        builder.address,
        builder.zipCode,
        builder.city,
        builder.countryCode
    )
}
