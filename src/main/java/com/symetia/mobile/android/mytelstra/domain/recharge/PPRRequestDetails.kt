/*
 * Carries the channel, msisdn and return URL that PPRTokenRequest nests under prepaidRecharge.
 * Each field may be null.
 */
package com.symetia.mobile.android.mytelstra.domain.recharge

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class PPRRequestDetails(
    @SerializedName("channel")
    val channel: String?,
    @SerializedName("msisdn")
    val msisdn: String?,
    @SerializedName("returnUrl")
    val returnUrl: String?
)
