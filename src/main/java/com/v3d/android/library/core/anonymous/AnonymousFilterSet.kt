package com.v3d.android.library.core.anonymous

import com.v3d.equalcore.external.EQAnonymousFilter
import k.e.b.a.log.LogUtil

/**
 * List of anonymous filters used to filter data
 */
class AnonymousFilterSet (
    /**
     * Do we want to filter out the keys in the list argument
     * or do we want to filter data that is within the list argument
     */
    private val denyListMode : Boolean,
    /**
     * The filters list to apply
     */
    filters: List<String>){

    /**
     * Holds the parsed filters in the order given; names repeated in the input are added again, so
     * duplicates are kept.
     */
    private val filters: MutableList<EQAnonymousFilter> = ArrayList()

    init {
        for (filter in filters) {
            // Matching is exact and case-sensitive; an unknown name is only logged and skipped, so
            // an empty or wholly unknown list yields no filters.
            when (filter) {
                "ip_private" -> this.filters.add(EQAnonymousFilter.IP_PRIVATE)
                "ip_public" -> this.filters.add(EQAnonymousFilter.IP_PUBLIC)
                "msisdn" -> this.filters.add(EQAnonymousFilter.MSISDN)
                "phone_number" -> this.filters.add(EQAnonymousFilter.PHONE_NUMBER)
                "uid" -> this.filters.add(EQAnonymousFilter.UID)
                "imei" -> this.filters.add(EQAnonymousFilter.IMEI)
                "imsi" -> this.filters.add(EQAnonymousFilter.IMSI)
                "ssid" -> this.filters.add(EQAnonymousFilter.SSID)
                "bssid" -> this.filters.add(EQAnonymousFilter.BSSID)
                "wifi_device_mac_address" -> this.filters.add(EQAnonymousFilter.WIFI_DEVICE_MAC_ADDRESS)
                "short_code" -> this.filters.add(EQAnonymousFilter.SHORT_CODE)
                else -> LogUtil.debug("KpiAnonymousFilter", filter + " is not a anonymous filter")
            }
        }
    }

    /**
     * Returns a copy, so callers cannot change the set's own list.
     */
    fun getFilters(): List<EQAnonymousFilter> {
        return filters.toList()
    }

    /**
     * Manage deny list and allow list
     */
    fun isAllowed(vararg filters: EQAnonymousFilter) : Boolean {
        return if (denyListMode) {
            // In deny-list mode a call is allowed only when none of the given filters is in the
            // set; calling with no arguments returns true.
            filters.none { getFilters().contains(it) }
        } else {
            // Outside deny-list mode this is the flag itself, so the result is always false
            // whatever filters are passed.
            denyListMode
        }
    }
}
