/*
 * Request body whose Gson names match the property names; kotlinx @Serializable adds a generated
 * serializer. Only billingId has a default, so the other three must be passed, even as null.
 */
package com.symetia.mobile.android.mytelstra.domain.accessmanagement

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class AccessManagementRequest(
    @SerializedName("source")
    var source: String?,
    @SerializedName("serviceId")
    var serviceId: String?,
    @SerializedName("billingId")
    var billingId: String? = null,
    @SerializedName("encryptionType")
    var encryptionType: String?

)
