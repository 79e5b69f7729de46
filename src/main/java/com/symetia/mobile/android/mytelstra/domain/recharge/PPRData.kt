/*
 * Carries a nullable redirect URL under the JSON key redirectUrl.
 */
package com.symetia.mobile.android.mytelstra.domain.recharge

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class PPRData (
    @SerializedName("redirectUrl")
    val redirectUrl: String?
)
