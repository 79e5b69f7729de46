/*
 * Holds one customer's service, account, billing, name, relationship and contact-email strings,
 * each nullable, for JSON via Gson or kotlinx.serialization.
 */
package com.symetia.mobile.android.mytelstra.domain.requestmanagement

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Customer(
    @SerializedName("serviceId")
    val serviceId: String?,
    @SerializedName("customerAccountCode")
    val customerAccountCode: String?,
    @SerializedName("firstName")
    val firstName: String?,
    @SerializedName("lastName")
    val lastName: String?,
    @SerializedName("relationshipType")
    val relationshipType: String?,
    @SerializedName("billingAccountCode")
    val billingAccountCode: String?,
    @SerializedName("contactEmailAddress")
    val contactEmailAddress: String?
)
