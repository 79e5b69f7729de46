/*
 * Read-only JSON model of a home address; Gson reads each nullable part from its @SerializedName
 * key and leaves absent parts null.
 */
package com.symetia.mobile.android.mytelstra.domain.loyalty.userprofile

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class HomeAddress(
    @SerializedName("addressId")
    val addressId: String?,
    @SerializedName("addressLine1")
    val addressLine1: String?,
    @SerializedName("addressLine2")
    val addressLine2: String?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("displayAddress")
    val displayAddress: String?,
    @SerializedName("locality")
    val locality: String?,
    @SerializedName("postcode")
    val postcode: String?,
    @SerializedName("state")
    val state: String?
) : Serializable {
    /**
     * A const in the companion compiles to a static field of the class, which is where Java
     * serialization looks for the version id.
     */
    companion object {
        private const val serialVersionUID: Long = 937676385453663
    }
}
