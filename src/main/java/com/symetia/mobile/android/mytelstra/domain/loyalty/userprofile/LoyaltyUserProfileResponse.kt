/*
 * Top-level body of the profile response; the userProfile key holds a list of LoyaltyUserProfile,
 * which is null if the key is absent.
 */
package com.symetia.mobile.android.mytelstra.domain.loyalty.userprofile

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LoyaltyUserProfileResponse(
    @SerializedName("userProfile")
    val userProfile: List<LoyaltyUserProfile>?
): Serializable {
    companion object {
        private const val serialVersionUID: Long = 83023802830234830
    }
}
