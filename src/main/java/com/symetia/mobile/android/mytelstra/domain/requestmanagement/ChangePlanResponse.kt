/*
 * Holds the returned, mutable and nullable customerRequestId, using java.io.Serializable rather
 * than the kotlinx annotation of its sibling classes.
 */
package com.symetia.mobile.android.mytelstra.domain.requestmanagement

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChangePlanResponse(
                @SerializedName("customerRequestId") var customerRequestId: String?
) : Serializable
