/*
 * Holds one marketing offer read from JSON and matches it against a screen location string. The
 * page name comes from the JSON key applicationContext, while title, score, marketingUrl and code
 * are mapped by their field names. Callers build a location with getPageLocation and ask an offer
 * whether it belongs there with isFor.
 */
package com.symetia.mobile.android.mytelstra.domain.marketingmanagement;

import com.google.gson.annotations.SerializedName;

public class TargetOffer {
    public static final String LOCATION_AT_SERVICE_SUMMARY_TOP = "24x7.servicesummary.top";
    public static final String LOCATION_AT_SERVICE_SUMMARY_TOP_FOR_MSISDN = "24x7.servicesummary.top";
    public static final String LOCATION_AT_BILL_SUMMARY_TOP = "24x7.billdetails.top";
    public static final String LOCATION_AT_RECHARGE_RESULT = "24x7.rechargesuccessful.bottom";
    private static final String PAGE_ID_SERVICE_SUMMARY = "24x7.servicesummary";
    private static final String PAGE_ID_SERVICE_SUMMARY_FOR_MSISDN = "24x7.servicesummary";
    private static final String PAGE_ID_BILL_DETAIL = "24x7.billdetails";
    private static final String PAGE_ID_PAYMENT_CONFIRMATION = "24x7.paymentconfirmation";
    private static final String PAGE_ID_OFFER_DETAIL = "24x7.offerdetails";
    private static final String LOCATION_ID_SERVICE_SUMMARY = "top";
    private static final String LOCATION_ID_PAYMENT_CONFIRMATION = "footer";
    private static final String LOCATION_ID_BILL_DETAIL = "top";
    private static final String LOCATION_ID_RECHARGE_CONFIRMATION = "bottom";
    private static final String CONJUCTION = ".";
    @SerializedName("applicationContext")
    private String pageName;
    private String title;
    private Integer score;
    private String marketingUrl;
    private String code;

    public String getMarketingUrl() {
        return marketingUrl;
    }

    /**
     * pageName must be non-null, because equals is called on it; an offer whose JSON lacked
     * applicationContext throws here.
     */
    public boolean isFor(String pageLocation) {
        return pageName.equals(pageLocation);
    }

    /**
     * Joins the page id, the "." separator and the location id, so the result is
     * "24x7.servicesummary.top" for either argument, the same text as
     * LOCATION_AT_SERVICE_SUMMARY_TOP.
     */
    public static String getPageLocation(boolean isMSISDN) {

        return PAGE_ID_SERVICE_SUMMARY + CONJUCTION + LOCATION_ID_SERVICE_SUMMARY;
    }


}
