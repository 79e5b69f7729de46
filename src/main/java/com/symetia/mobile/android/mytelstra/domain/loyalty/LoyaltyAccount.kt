/*
 * Holds one loyalty account read from JSON. Gson fills each private field from the key in its
 * @SerializedName, and the fields are exposed only through read-only getters. The class has a
 * no-argument constructor, so keys absent from the JSON keep the initial values: null for the
 * nullable fields, 0.0 for loyalty points and 0 for on-hold points.
 */
package com.symetia.mobile.android.mytelstra.domain.loyalty

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

class LoyaltyAccount : Serializable {

    @SerializedName("accountRegisteredDate")
    private var accountRegisteredDate: Date? = null
    @SerializedName("accountLoyaltyStatus")
    private var accountLoyaltyStatus: String? = null
    @SerializedName("accountId")
    private var accountId: String? = null
    @SerializedName("accountLoyaltyTier")
    private var accountLoyaltyTier: String? = null
    @SerializedName("loyaltyStatusUpdateDatetime")
    private var loyaltyStatusUpdateDatetime: Date? = null
    @SerializedName("loyaltyStatusUpdatedByContact")
    private var loyaltyStatusUpdatedByContact: String? = null
    @SerializedName("loyaltyPoints")
    private var loyaltyPoints: Double = 0.toDouble()
    @SerializedName("onHoldPoints")
    private var onHoldPoints:Int=0
    @SerializedName("loyaltyRolledSum")
    private var loyaltyRolledSum: Double? = null

    fun getAccountId(): String? {
        return accountId
    }

    fun getAccountRegisteredDate(): Date? {
        return accountRegisteredDate
    }

    fun getAccountLoyaltyStatus(): String? {
        return accountLoyaltyStatus
    }

    fun getAccountLoyaltyTier(): String? {
        // Upper-cases the tier with the default locale, so "gold" returns "GOLD"; a null tier
        // stays null.
        return if (accountLoyaltyTier != null) accountLoyaltyTier!!.toUpperCase() else accountLoyaltyTier
    }

    fun getLoyaltyStatusUpdateDatetime(): Date? {
        return loyaltyStatusUpdateDatetime
    }

    fun getLoyaltyStatusUpdatedByContact(): String? {
        return loyaltyStatusUpdatedByContact
    }

    fun getLoyaltyPoints(): Double {
        return loyaltyPoints
    }

    fun getOnHoldPoints(): Int {
        return onHoldPoints
    }

    fun getLoyaltyRolledSum(): Double? {
        return loyaltyRolledSum
    }


    val serialVersionUID = 4951003533203813541L

}
