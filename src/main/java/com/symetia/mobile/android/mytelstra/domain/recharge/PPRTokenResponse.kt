/*
 * Holds the nullable "data" object of a PPR token JSON reply.
 */
package com.symetia.mobile.android.mytelstra.domain.recharge

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class PPRTokenResponse(@SerializedName("data") val data: PPRData?)
