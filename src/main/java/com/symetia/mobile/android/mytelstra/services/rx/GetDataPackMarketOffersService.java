package com.symetia.mobile.android.mytelstra.services.rx;

/**
 * Service that reads the market offers of data packs; {@link ProductTypeFilter} picks the
 * product types asked for.
 */
public class GetDataPackMarketOffersService {

    /**
     * Each filter carries a comma-separated product offer type list.
     */
    public enum ProductTypeFilter {
        POSTPAID_DATAPACK("MOBILE,POSTPAID,POSTPAID_MOBILE_DATA_PACKS"),
        AIR_DATAPACK("MOBILE,POSTPAID,SYMETIA_AIR_DATA_PACK");

        /**
         * The filter string is passed in but not kept.
         */
        ProductTypeFilter(String filters) {
        }
    }
}
