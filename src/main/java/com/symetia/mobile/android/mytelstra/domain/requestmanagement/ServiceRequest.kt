/*
 * Holds an optional list of request attributes, read by Gson from "requestAttributes" and also
 * marked for kotlinx serialization.
 */
package com.symetia.mobile.android.mytelstra.domain.requestmanagement

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ServiceRequest(

    @SerializedName("requestAttributes")
    val requestAttributes: List<RequestAttribute>?
)
