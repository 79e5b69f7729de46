/*
 * Holds user options read from a cached response and uses them to set service nicknames.
 * hasValidUserOptions decides whether any options exist. setServiceCustomName copies a matching
 * option's value onto a Service.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.nicknamemigration

import com.google.gson.annotations.SerializedName
import com.symetia.mobile.android.mytelstra.domain.account.BaseCachedResponse
import com.symetia.mobile.android.mytelstra.domain.service.Service
import app.analytics.KeyProvider

class UserOptionsResponse : BaseCachedResponse() {

    @SerializedName("userOptions")
    var userOptions: UserOptions? = null

    val serialVersionUID = -9138355487588599935L

    /**
     * Returns false when userOptions or its options list is null; otherwise defers to
     * KeyProvider's emptiness check.
     */
    fun hasValidUserOptions(): Boolean {
        userOptions?.options?.let {
            return !KeyProvider.isCollectionEmpty(it)
        } ?: run {
            return false
        }
    }

    fun setServiceCustomName(service: Service) {
        if (hasValidUserOptions()) {
            userOptions?.options?.forEach {
                // The loop runs over every option, so if several names equal the serviceId, the
                // last one's value wins. If none match, customName is left as it was.
                if (it.name != null && it.name == service.serviceId) {
                    service.customName = it.value
                }
            }
        }
    }
}
