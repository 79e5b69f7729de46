/*
 * Wraps PPRRequestDetails under the JSON key prepaidRecharge, which nests the details in the
 * request body.
 */
package com.symetia.mobile.android.mytelstra.domain.recharge

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class PPRTokenRequest (
    @SerializedName("prepaidRecharge")
    val prepaidRecharge: PPRRequestDetails?
)
