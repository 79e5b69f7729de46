/*
 * Read-only JSON model of one customer account, linking its identifiers to the individuals
 * associated with it; Gson fills each field from its @SerializedName key, and any missing key
 * stays null.
 */
package com.symetia.mobile.android.mytelstra.domain.loyalty.userprofile

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CustomerAccount(
    @SerializedName("accountUUID")
    val accountUuid: String?,
    @SerializedName("customerAccountId")
    val customerAccountId: String?,
    @SerializedName("individualCustomerAssociates")
    val individualCustomerAssociates: List<IndividualCustomerAssociate>?
):Serializable{
    companion object {
        private const val serialVersionUID: Long = 565692748852579
    }
}
