/*
 * Describes one link by title, URL, description and link type, and declares LinkEnum, a set of
 * named link keys grouped by area that carry no values of their own. Title, URL and description
 * can be set one by one after the no-argument constructor. linkType has no setter, so within this
 * class only the four-argument constructor sets it.
 */
package com.symetia.mobile.android.mytelstra.domain.customersupport;

public class Link {
    /**
     * Leaves all four fields null; linkType then stays null, because no setter in this class
     * writes it.
     */
    public Link() {
    }

    private String title;

    private String url;

    private String description;

    private String linkType;

    public String getDescription() {
        return description;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * All four parameters are Strings, so passing them in the wrong order still compiles; the
     * order is title, url, description, linkType.
     */
    public Link(String title, String url, String description, String linkType) {
        this.title = title;
        this.url = url;
        this.description = description;
        this.linkType = linkType;
    }

    /**
     * The constants carry no data. name() gives the identifier text, and ordinal() follows
     * declaration order, so inserting a constant shifts the ordinal of every constant after it.
     * The comments and blank lines only group them.
     */
    public enum LinkEnum {

        AUTHENTICATED_RAA_URL_PREFIX,
        UNAUTHENTICATED_CARES_MOTIVE_URL,
        @Deprecated
        SYMETIA_TWITTER,
        SYMETIA_CROWD_SUPPORT,
        @Deprecated
        POST_PAID_PLAN_CHANGE_LIVE_CHAT_URL,
        @Deprecated
        POSTPAID_DATA_PACK_LIVE_CHAT,

        //Forgotten credentials
        FORGOTTEN_LOGIN_DETAILS,
        REGISTER_FOR_MY_ACCOUNT,
        MY_ACCOUNT_FORGOTTEN_PASSWORD,
        MY_ACCOUNT_FORGOTTEN_USERNAME,
        FORGOTTEN_LOGIN_DETAILS_INITIAL_LOGIN,
        REGISTER_FOR_MY_ACCOUNT_INITIAL_LOGIN,


        SERVICE_STATUS,
        ANDROID_STAY_CONNECTED_APP,


        FIND_STORE_MOBILE_SITE,


        // Pay Bill online
        PAY_BILL_ONLINE,
        CONSUMER_PAY_BILL_ONLINE_V2_URL,
        PAY_BILL_ONLINE_FOR_TABLET,
        @Deprecated
        SYMETIA_BUSINESS_ENTERPRISE_ANDROID_LIVE_CHAT,
        CONSUMER_PAY_BILL_DIRECT_DEBIT,
        SYMETIA_BUSINESS_ENTERPRISE_PAY_BILL_ONLINE,
        SYMETIA_BUSINESS_ENTERPRISE_MY_ACCOUNT_REGISTRATION,


        // Set Bill Delivery
        SET_BILL_DELIVERY_IN_BROWSER,
        SYMETIA_BUSINESS_ENTERPRISE_EMAIL_BILL_SIGN_UP,


        PREPAID_MOBILE_USAGE_DISCLAIMER,
        PREPAID_MOBILE_USAGE_DISCLAIMER_INFO,
        PREPAID_DATA_USAGE_DISCLAIMER,
        AUTHENTICATED_LOYALTY_SPORTS_URL,
        AUTHENTICATED_LOYALTY_MUSIC_URL,
        AUTHENTICATED_LOYALTY_MOVIES_URL,
        UNAUTHENTICATED_LOYALTY_SPORTS_URL,
        UNAUTHENTICATED_LOYALTY_MUSIC_URL,
        UNAUTHENTICATED_LOYALTY_MOVIES_URL,


        // Platinum Live Chat
        @Deprecated
        PLATINUM_LIVE_CHAT_URL,

        PURCHASE_SHARED_DATA_PACKS_POSTPAID_MOBILES,
        MANAGE_BUNDLES,
        ACTIVATE_IR_POSTPAID_MOBILES_AND_DATA,
        PURCHASE_IR_DATA_PACKS_POSTPAID_MOBILES_MSISDN_AUTH,
        PURCHASE_IR_DATA_PACKS_POSTPAID_MOBILES_NON_MSISDN_AUTH,
        OVERSEAS_CALLING_PACKS_MOBILE,
        PREMIUM_SMS_INFO_POSTPAID_MOBILE,
        MANAGE_FOTB_PACKAGE,
        MANAGE_CALLS_POSTPAID_MOBILE,
        ADD_SERVICES_TO_MY_ACCOUNT,
        THANKS_MOVIES,

        RECHARGE_ON_WIFI,
        @Deprecated
        PLUS_PACK_ERROR_LIVE_CHAT,
        @Deprecated
        PLUSPACK_PURCHASE_ERROR_LIVE_CHAT_URL,
        @Deprecated
        ANDROID_MOBILE_CHAT_URL,
        @Deprecated
        SYMETIA_DIAMOND_LIVE_CHAT,

        // Prepaid Mobile/Tablet
        RECHARGE_ON_3G_MOBILE,
        RECHARGE_ON_3G_TABLET,
        CHANGE_OFFER_PREPAID_MOBILE,
        RECHARGE_URL,
        CHANGE_OFFER_ERROR_LIVE_CHAT_URL,

        CARES_MOTIVE_AUTHENTICATED_GO_TO_URL,
        IWIFI_SYMETIA_AIR_APP_ANDROID_LINK

    }

}
