/*
 * Pairs the nullable customer and service request that ChangePlanRequest nests under the
 * "customerRequest" JSON key.
 */
package com.symetia.mobile.android.mytelstra.domain.requestmanagement

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ChangePlanDetails(
                @SerializedName("customer") val customer: Customer?,
                @SerializedName("serviceRequest") val serviceRequest: ServiceRequest?
)
