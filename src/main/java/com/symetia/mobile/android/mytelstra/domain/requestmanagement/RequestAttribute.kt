/*
 * A nullable name and value string pair, mapped to the JSON keys name and value by both Gson and
 * kotlinx.serialization.
 */
package com.symetia.mobile.android.mytelstra.domain.requestmanagement

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class RequestAttribute (
    @SerializedName("name")
    val name: String?,
    @SerializedName("value")
    val value: String?
)
