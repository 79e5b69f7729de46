/*
 * Top-level plan change JSON body; Gson by default omits the "customerRequest" key when the
 * details are null.
 */
package com.symetia.mobile.android.mytelstra.domain.requestmanagement

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ChangePlanRequest(
                @SerializedName("customerRequest") val customerRequest: ChangePlanDetails?
)
