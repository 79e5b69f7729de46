/*
 * Lists the product types the app distinguishes, and getProductType turns a string into one of
 * these constants. Any string that is not an exact constant name maps to UNKNOWN.
 */
package com.symetia.mobile.android.mytelstra.domain.usage;

public enum ProductType {
    INTL_DAY_PASS,
    INTL_DAY_PASS_TOPUP,
    INTL_ROAMING,
    INTL_ROAMING_DATA_PACK,
    INTL_ROAMING_DATA_PLAN,
    INTERNATIONAL_TRAVEL_PASS,
    ASSURANCE,
    POST_PAID_DATA_PACK,
    SHARED_DATA_PACK,
    NPF,
    NPTF,
    VOICE_MAIL,
    POST_PAID_MOBILE_PLAN,
    POST_PAID_MOBILE_HANDSET,
    POST_PAID_MOBILE_OFFER,
    POST_PAID_MOBILE_VAS,
    POST_PAID_MOBILE_PROMOTION,
    TSAFE,
    COMMUNITY_WIFI,
    FREE_BROADBAND_TOPUP,
    BLOCK_CHARGING,
    BLOCK_CHARGING_OPT_IN,
    ADD_ONS,
    SAFTEY_NET,
    SILENT_LINE_PSTN,
    FUSE_MUSIC_SUBS,
    POSTPAID_MOBILE_DATA_PACKS,
    MEDIA_MOBILITY,
    FIXED_LINE_CALLING_PACK,
    INTERNET_DATA_PACK,
    SYMETIA_AIR_DATA_PACK,
    RCS_ADDONS,
    SYMETIA_ONE_NUMBER,
    OTHER,
    UNKNOWN,
    MOBILE_SWAP_ASSURE_UPGRADE_190,
    MOBILE_SWAP_ASSURE,
    MOBILE_SWAP_ASSURE_0,
    DATA_FREE_CONTENT_PASS,
    CALLING_LINE_ID,
    WHITE_PAGES_LISTING,
    MOBILE_SHAPING,
    STREAM_SAVER;

    /**
     * The match is exact and case-sensitive: "INTL_ROAMING" gives INTL_ROAMING, but "intl_roaming"
     * gives UNKNOWN.
     */
    public static ProductType getProductType(String value) {
        ProductType productType;
        try {
            // A null value makes Enum.valueOf throw NullPointerException, which the catch below
            // does not handle.
            productType = Enum.valueOf(ProductType.class, value);
        } catch (IllegalArgumentException e) {
            productType = UNKNOWN;
        }
        return productType;
    }
}
