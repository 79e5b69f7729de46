/*
 * Holds the identity of one SIM subscription: its subscription id, slot index, mobile country code
 * and mobile network code. The values come either from a platform SubscriptionInfo or from the
 * internal constructor used by subclasses. From API 29 the codes are read as the platform's own
 * strings. Below that, the deprecated integer codes go through formatZeroPadded with widths 3 and
 * 2. Equality, hashing and toString use exactly these four fields, so lists of these objects can
 * be compared to detect a change.
 */
package com.v3d.android.library.radio.sim

import android.os.Build
import android.telephony.SubscriptionInfo
import com.symetia.mobile.android.mytelstra.view.DateFormatter

/**
 * Describe all public informations about a SIM card.
 */
open class SimInformation {

    val mcc: String?
    val mnc: String?
    val subscriptionId: Int?
    val slotIndex: Int?

    constructor(subscriptionInfo: SubscriptionInfo) {
        subscriptionId = subscriptionInfo.subscriptionId
        slotIndex = subscriptionInfo.simSlotIndex
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mcc = subscriptionInfo.mccString
            mnc = subscriptionInfo.mncString
        } else {
            @Suppress("DEPRECATION")
            mcc = DateFormatter.formatZeroPadded(subscriptionInfo.mcc, 3)

            @Suppress("DEPRECATION")
            mnc = DateFormatter.formatZeroPadded(subscriptionInfo.mnc, 2)
        }
    }

    internal constructor(subscriptionId: Int?, slotIndex: Int?, mcc: String?, mnc: String?) {
        this.subscriptionId = subscriptionId
        this.slotIndex = slotIndex
        this.mcc = mcc
        this.mnc = mnc
    }

    /**
     * Both objects must have exactly the same runtime class, so a SimInformation never equals a
     * SimInformationExtended, even when all four fields match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SimInformation

        if (subscriptionId != other.subscriptionId) return false
        if (slotIndex != other.slotIndex) return false
        if (mcc != other.mcc) return false
        if (mnc != other.mnc) return false

        return true
    }

    /**
     * A null counts as 0, so id 1, slot 0 and null codes give 1, then 31, then 961, then 29791.
     */
    override fun hashCode(): Int {
        var result = subscriptionId ?: 0
        result = 31 * result + (slotIndex ?: 0)
        result = 31 * result + (mcc?.hashCode() ?: 0)
        result = 31 * result + (mnc?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SimInformation(subscriptionIdentifier=$subscriptionId, slotIndex=$slotIndex, mcc=$mcc, mnc=$mnc)"
    }
}
