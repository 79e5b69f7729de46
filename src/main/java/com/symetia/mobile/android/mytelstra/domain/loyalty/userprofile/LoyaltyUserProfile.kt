/*
 * Read-only JSON model of one user's profile: identity, contact details with their verified flags,
 * a nested HomeAddress and a list of CustomerAccount. Gson builds the nested objects from their
 * keys, and every field is nullable, so a missing key leaves null.
 */
package com.symetia.mobile.android.mytelstra.domain.loyalty.userprofile

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LoyaltyUserProfile(
        @SerializedName("contactUUID")
    val contactUuid: String?,
        @SerializedName("customerAccounts")
    val customerAccounts: List<CustomerAccount>?,
        @SerializedName("emailID")
    val emailId: String?,
        @SerializedName("emailVerified")
    val emailVerified: Boolean?,
        @SerializedName("firstName")
    val firstName: String?,
        @SerializedName("homeAddress")
    val homeAddress: HomeAddress?,
        @SerializedName("homePhone")
    val homePhone: String?,
        @SerializedName("lastName")
    val lastName: String?,
        @SerializedName("mobilePhone")
    val mobilePhone: String?,
        @SerializedName("mobilePhoneVerified")
    val mobilePhoneVerified: Boolean?
): Serializable {
    companion object {
        private const val serialVersionUID: Long = 7743054905349503
    }
}
