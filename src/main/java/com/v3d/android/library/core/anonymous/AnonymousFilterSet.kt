package com.v3d.android.library.core.anonymous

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
    private val filters: MutableList<AnonymousFilter> = ArrayList()

    init {
        for (filter in filters) {
            // Matching is exact and case-sensitive; an unknown name is only logged and skipped, so
            // an empty or wholly unknown list yields no filters.
            when (filter) {
                "ip_private" -> this.filters.add(AnonymousFilter.IP_PRIVATE)
                "ip_public" -> this.filters.add(AnonymousFilter.IP_PUBLIC)
                "msisdn" -> this.filters.add(AnonymousFilter.MSISDN)
                "phone_number" -> this.filters.add(AnonymousFilter.PHONE_NUMBER)
                "uid" -> this.filters.add(AnonymousFilter.UID)
                "imei" -> this.filters.add(AnonymousFilter.IMEI)
                "imsi" -> this.filters.add(AnonymousFilter.IMSI)
                "ssid" -> this.filters.add(AnonymousFilter.SSID)
                "bssid" -> this.filters.add(AnonymousFilter.BSSID)
                "wifi_device_mac_address" -> this.filters.add(AnonymousFilter.WIFI_DEVICE_MAC_ADDRESS)
                "short_code" -> this.filters.add(AnonymousFilter.SHORT_CODE)
                else -> LogUtil.debug("KpiAnonymousFilter", filter + " is not a anonymous filter")
            }
        }
    }

    /**
     * Returns a copy, so callers cannot change the set's own list.
     */
    fun getFilters(): List<AnonymousFilter> {
        return filters.toList()
    }

    /**
     * Manage deny list and allow list
     */
    fun isAllowed(vararg filters: AnonymousFilter) : Boolean {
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
