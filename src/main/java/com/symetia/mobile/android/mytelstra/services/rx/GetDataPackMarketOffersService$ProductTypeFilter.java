package com.symetia.mobile.android.mytelstra.services.rx;

/**
 * Each filter carries a comma-separated product offer type list.
 */
public enum GetDataPackMarketOffersService$ProductTypeFilter {
    POSTPAID_DATAPACK("MOBILE,POSTPAID,POSTPAID_MOBILE_DATA_PACKS"),
    AIR_DATAPACK("MOBILE,POSTPAID,SYMETIA_AIR_DATA_PACK");

    /**
     * The filter string is passed in but not kept.
     */
    GetDataPackMarketOffersService$ProductTypeFilter(String filters) {
    }
}
