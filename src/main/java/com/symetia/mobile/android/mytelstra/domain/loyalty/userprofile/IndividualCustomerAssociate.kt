/*
 * Pairs a contact's UUID with that contact's role on a customer account; Gson reads both from the
 * named JSON keys, and each is null when absent.
 */
package com.symetia.mobile.android.mytelstra.domain.loyalty.userprofile

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class IndividualCustomerAssociate(
    @SerializedName("contactUUID")
    val contactUuid:String?,
    @SerializedName("role")
    val role: String?
): Serializable {
    companion object {
        private const val serialVersionUID: Long = 894456545555454
    }
}
