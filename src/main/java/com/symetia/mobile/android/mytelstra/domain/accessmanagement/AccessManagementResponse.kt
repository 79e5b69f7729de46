/*
 * Response holding a signature and a token, both left null when absent from the payload.
 */
package com.symetia.mobile.android.mytelstra.domain.accessmanagement

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class AccessManagementResponse(
    @SerializedName("signature")
    val signature: String? = null,
    @SerializedName("token")
    val token: String? = null
)
