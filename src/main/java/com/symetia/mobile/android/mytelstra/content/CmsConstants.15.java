package com.symetia.mobile.android.mytelstra.content;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedList;

public final class CmsConstants {

    /**
     * Base for a group of CMS content keys; each subclass declares its keys as public static final
     * String fields and names the prefix they share.
     */
    private abstract static class Feature {
        private String[] keys;

        public abstract String getPrefix();


        /**
         * Returns every key declared by the concrete subclass, found by reflection on first call
         * and cached in keys afterwards.
         */
        public final String[] getKeys() {

            // The cache check is not synchronized, so two threads can both build the array; both
            // results hold the same values, and the last write wins.
            if (keys == null) {
                // getDeclaredFields only lists fields of the runtime subclass itself, so keys in
                // this base class or in an intermediate superclass are never returned; the order
                // of the result follows the order reflection gives, which is not guaranteed to
                // match declaration order.
                Field[] fields = this.getClass().getDeclaredFields();
                LinkedList<String> list = new LinkedList<String>();

                for (Field f : fields) {

                    // The declaring class must be public as well, so keys in a non-public subclass
                    // are skipped and the result is empty.
                    boolean isFieldPublic = Modifier.isPublic(f.getModifiers()) && Modifier.isPublic(f.getDeclaringClass().getModifiers());
                    // Only fields typed exactly as String count; constants of other types,
                    // including subclasses or Object-typed fields, are left out.
                    boolean isFieldString = f.getType().equals(String.class);
                    if (isFieldPublic && isFieldString) {
                        try {
                            // Passing null to get assumes the field is static; a public non-static
                            // String field would throw NullPointerException here, which the catch
                            // below does not handle.
                            String key = (String) f.get(null);
                            list.add(key);
                        } catch (IllegalAccessException e) {
                            //ignore
                        }

                    }
                }

                // The presized array is handed to toArray, so the same array is filled and
                // returned; a subclass with no qualifying fields yields an empty array, never
                // null.
                keys = new String[list.size()];
                keys = list.toArray(keys);
            }

            return keys;
        }
    }

    public static class FoxtelFromSymetia extends Feature {

        /**
         * Each constant's value equals its own name, so the key sent to the CMS can be read
         * straight off the field name.
         */
        public static final String FFT_APP_FOXTELGO = "FFT_APP_FOXTELGO";

        public static final String FFT_APP_FOXTELGUIDE = "FFT_APP_FOXTELGUIDE";

        public static final String FFT_APP_FOXGO_SUBS = "FFT_APP_FOXGO_SUBS";

        public static final String FFT_APP_FOXGO_DET = "FFT_APP_FOXGO_DET";

        public static final String FFT_APP_FOXGU_SUBS = "FFT_APP_FOXGU_SUBS";

        public static final String FFT_APP_FOXGU_DET = "FFT_APP_FOXGU_DET";

        public static final String FFT_APP_FOXGO_DISC = "FFT_APP_FOXGO_DISC";


        public static final String FFT_HEAD_BOX = "FFT_HEAD_BOX";

        public static final String FFT_HEAD_DESC = "FFT_HEAD_DESC";


        /**
         * These keys start with FOXTEL rather than the FFT prefix, which is why getOtherPrefix and
         * getAllPrefix exist alongside getPrefix.
         */
        public static final String FOXTEL_LEGACY_DESCRIPTION = "FOXTEL_LEGACY_DESCRIPTION";

        public static final String FOXTEL_NONBUDLE_TYNTK_TITLE = "FOXTEL_NONBUDLE_TYNTK_TITLE";

        public static final String FOXTEL_NONBUDLE_TYNTK_DESCRIPTION = "FOXTEL_NONBUDLE_TYNTK_DESCRIPTION";

        public static final String FOXTEL_MANAGE_YOUR_SUBSCRIPTION_URL = "FOXTEL_MANAGE_YOUR_SUBSCRIPTION_URL";

        /**
         * This key starts with FOXTEL as well, so it is covered by getOtherPrefix and not by
         * getPrefix.
         */
        public static final String FOXTEL_FROM_SYMETIA_SERVICE_SUMMARY_DISCLAIMER_LONG_CACHE = "FOXTEL_FROM_SYMETIA_SERVICE_SUMMARY_DISCLAIMER_LONG_CACHE";

        @Override
        public String getPrefix() {
            return "FFT";
        }

        /**
         * Second prefix for the FOXTEL-named keys in this group.
         */
        public String getOtherPrefix(){
            return "FOXTEL";
        }

        /**
         * Joins both prefixes with a comma and no spaces, giving "FFT,FOXTEL"; callers that split
         * this string must split on the comma alone.
         */
        public String getAllPrefix(){
            return getPrefix()+","+getOtherPrefix();
        }
    }

    public static class EditPasswordDialogs extends Feature {

        public static final String IWIFI_SET_CREDENTIAL_SUCCESS_TITLE = "IWIFI_SET_CREDENTIAL_SUCCESS_TITLE";
        public static final String IWIFI_SET_CREDENTIAL_SUCCESS_TEXT = "IWIFI_SET_CREDENTIAL_SUCCESS_TEXT";

        public static final String IWIFI_SET_CREDENTIAL_FAILURE_TITLE = "IWIFI_SET_CREDENTIAL_FAILURE_TITLE";
        public static final String IWIFI_SET_CREDENTIAL_FAILURE_TEXT = "IWIFI_SET_CREDENTIAL_FAILURE_TEXT";

        @Override
        public String getPrefix() {
            // The prefix includes the underscore-separated SET part, so every key in this group
            // must begin with IWIFI_SET to match it.
            return "IWIFI_SET";
        }
    }

    public static class ContactDetails extends Feature {

        public static final String UCD_CONTACTDETAILS_HEADER = "UCD_CONTACTDETAILS_HEADER";
        public static final String UCD_CONTACTDETAILS_COPY1 = "UCD_CONTACTDETAILS_COPY1";
        public static final String UCD_CONTACTDETAILS_LABEL1 = "UCD_CONTACTDETAILS_LABEL1";
        public static final String UCD_CONTACTDETAILS_LABEL2 = "UCD_CONTACTDETAILS_LABEL2";
        public static final String UCD_CONTACTDETAILS_LABEL3 = "UCD_CONTACTDETAILS_LABEL3";

        @Override
        public String getPrefix() {
            return "UCD";
        }
    }

    public static class Recontracting extends Feature {
        public static final String RECONTRACTING_RESPONSIVE_ERROR_MESSAGE_HEADING = "RECONTRACTING_RESPONSIVE_ERROR_MESSAGE_HEADING";
        public static final String RECONTRACTING_RESPONSIVE_ERROR_MESSAGE_COPY1 = "RECONTRACTING_RESPONSIVE_ERROR_MESSAGE_COPY1";
        public static final String RECONTRACTING_RESPONSIVE_ERROR_MESSAGE_PHONE_NUMBER =
                "RECONTRACTING_RESPONSIVE_ERROR_MESSAGE_PHONE_NUMBER";
        public static final String RECONTRACTING_RESPONSIVE_ERROR_MESSAGE_COPY2 = "RECONTRACTING_RESPONSIVE_ERROR_MESSAGE_COPY2";
        public static final String RECONTRACTING_MSISDN_LINKOUT_URL = "RECONTRACTING_MSISDN_LINKOUT_URL";

        @Override
        public String getPrefix() {
            // The prefix here is the whole word, unlike the short codes used by the other groups.
            return "RECONTRACTING";
        }
    }

    public static class AutoBots extends Feature {

        public static final String AB_IDP_ACTION_MANAGE_ADD_ONS = "AB_IDP_ACTION_MANAGE_ADD_ONS";
        public static final String AB_IDP_ACTION_ENABLE_DAY_PASS = "AB_IDP_ACTION_ENABLE_DAY_PASS";
        public static final String AB_BILLS_DISCLAIMER = "AB_BILLS_DISCLAIMER";
        public static final String AB_NBN_ORDER_STATUS_LABEL = "AB_NBN_ORDER_STATUS_LABEL";
        public static final String AB_NBN_ORDER_STATUS_VALUE = "AB_NBN_ORDER_STATUS_VALUE";
        public static final String AB_NBN_ORDER_NO_LABEL = "AB_NBN_ORDER_NO_LABEL";
        public static final String AB_NBN_CONNECTION_DATE = "AB_NBN_CONNECTION_DATE";
        public static final String AB_NBN_WHATS_NEXTLABEL = "AB_NBN_WHATS_NEXTLABEL";
        public static final String AB_CARD_FAIL_ERROR_TEXT = "AB_CARD_FAIL_ERROR_TEXT";
        public static final String AB_CARD_FAIL_ERROR_REFRESH_NOTE = "AB_CARD_FAIL_ERROR_REFRESH_NOTE";
        public static final String AB_CARD_FAIL_SUSPENDED_SERVICE_NOTE = "AB_CARD_FAIL_SUSPENDED_SERVICE_NOTE";
        public static final String AB_CARD_SUSPENDED_SERVICE_TEXT = "AB_CARD_SUSPENDED_SERVICE_TEXT";

        public static final String AB_PPP_DASHBOARD_OFFER = "AB_PPP_DASHBOARD_OFFER";
        public static final String AB_PPP_DASHBOARD_VIEW_BALANCE = "AB_PPP_DASHBOARD_VIEW_BALANCE";

        public static final String AB_PLUSPACK_DAYS_LEFT = "AB_PLUSPACK_DAYS_LEFT";
        public static final String AB_PLUSPACK_CREDIT = "AB_PLUSPACK_CREDIT";
        public static final String AB_PPP_DASHBOARD_DAYS_REMAINING_LOGIC = "AB_PPP_DASHBOARD_DAYS_REMAINING_LOGIC";
        public static final String AB_PREPAID_CREDIT_REMAINING_LIMIT = "AB_PREPAID_CREDIT_REMAINING_LIMIT";

        public static final String AB_IDP_IRCX_ACTION_AUSTRALIAN_USAGE = "AB_IDP_IRCX_ACTION_AUSTRALIAN_USAGE";
        public static final String AB_IDP_IRCX_PAYG_HEADER = "AB_IDP_IRCX_PAYG_HEADER";
        public static final String AB_IDP_IRCX_PAYG_CHARGES_TITLE = "AB_IDP_IRCX_PAYG_CHARGES_TITLE";
        /**
         * This key begins with AB, not FOXTEL, so it belongs to this group's prefix even though it
         * refers to the Foxtel dashboard.
         */
        public static final String AB_FOXTEL_DASHBOARD_CONTACT_US_BUTTON = "AB_FOXTEL_DASHBOARD_CONTACT_US_BUTTON";
        public static final String AB_ANDROID_BP_MANAGE_ADD_ONS = "AB_ANDROID_BP_MANAGE_ADD_ONS";

        public static final String AB_ANDROID_POSTPAID_SERVICE_DATAPACK_CTA_LABEL = "AB_ANDROID_POSTPAID_SERVICE_DATAPACK_CTA_LABEL";
        public static final String AB_ANDROID_BILLS_MAKE_PAYMENT_BUTTON = "AB_ANDROID_BILLS_MAKE_PAYMENT_BUTTON";
        public static final String AB_ANDROID_PREPAID_PURCHASE_PLUS_PACK_BUTTON = "AB_ANDROID_PREPAID_PURCHASE_PLUS_PACK_BUTTON";
        public static final String AB_ANDROID_PREPAID_RECHARGE_BUTTON = "AB_ANDROID_PREPAID_RECHARGE_BUTTON";
        public static final String AB_ANDROID_FIXEDLINE_SERVICE_DIRECTORY_BUTTON = "AB_ANDROID_FIXEDLINE_SERVICE_DIRECTORY_BUTTON";
        public static final String AB_ANDROID_NONSHARED_POSTPAID_SERVICE_MANAGE_ADD_ONS_BUTTON = "AB_ANDROID_NONSHARED_POSTPAID_SERVICE_MANAGE_ADD_ONS_BUTTON";
        public static final String AB_ANDROID_SHARED_POSTPAID_SERVICE_MANAGE_ADD_ONS_BUTTON = "AB_ANDROID_SHARED_POSTPAID_SERVICE_MANAGE_ADD_ONS_BUTTON";

        @Override
        public String getPrefix() {
            return "AB";
        }
    }

    public static class Nbn extends Feature {
        public static final String NBN_ENCRYPT_FAIL_MSG = "NBN_ENCRYPT_FAIL_MSG";

        /**
         * This overrides getPrefix like the other groups, only without the annotation.
         */
        public String getPrefix() {
            return "NBN";
        }
    }

    /**
     * The keys below share the APPLEMUSIC prefix; AppleMusicV2 reuses the same prefix for its
     * templates.
     */
    public static class AppleMusic extends Feature {
        public static final String APPLEMUSIC_PURCHASE_FAILED_TITLE = "APPLEMUSIC_PURCHASE_FAILED_TITLE";
        public static final String
                APPLEMUSIC_PURCHASE_FAILED_MESSAGE =
                "APPLEMUSIC_PURCHASE_FAILED_MESSAGE";
        public static final String APPLEMUSIC_PURCHASE_PENDING_TITLE = "APPLEMUSIC_PURCHASE_PENDING_TITLE";
        public static final String
                APPLEMUSIC_PURCHASE_PENDING_MESSAGE =
                "APPLEMUSIC_PURCHASE_PENDING_MESSAGE";
        public static final String
                APPLEMUSIC_PURCHASE_SUCCESSFUL_TITLE =
                "APPLEMUSIC_PURCHASE_SUCCESSFUL_TITLE";
        public static final String
                APPLEMUSIC_PURCHASE_SUCCESSFUL_MESSAGE =
                "APPLEMUSIC_PURCHASE_SUCCESSFUL_MESSAGE";
        public static final String
                APPLEMUSIC_SALES_ACCEPT_TERMS_CONDITIONS =
                "APPLEMUSIC_SALES_ACCEPT_TERMS_CONDITIONS";
        public static final String APPLEMUSIC_SCREEN_TITLE = "APPLEMUSIC_SCREEN_TITLE";
        public static final String
                APPLEMUSIC_DETAILS_SUBSCRIPTION_PERIOD = "APPLEMUSIC_DETAILS_SUBSCRIPTION_PERIOD";
        public static final String APPLEMUSIC_DETAILS_CANCEL_BUTTON_LABEL = "APPLEMUSIC_DETAILS_CANCEL_BUTTON_LABEL";
        public static final String
                APPLEMUSIC_ADD_ONS_APPLIED_DESC =
                "APPLEMUSIC_ADD_ONS_APPLIED_DESC";
        public static final String APPLEMUSIC_ADD_ONS_HEAD = "APPLEMUSIC_ADD_ONS_HEAD";
        public static final String
                APPLEMUSIC_SALES_TRIAL_MSISDN_MESSAGE =
                "APPLEMUSIC_SALES_TRIAL_MSISDN_MESSAGE";
        public static final String APPLEMUSIC_SALES_PAID_PURCHASE_BUTTON_LABEL = "APPLEMUSIC_SALES_PAID_PURCHASE_BUTTON_LABEL";
        public static final String
                APPLEMUSIC_SALES_PAID_MSISDN_MESSAGE =
                "APPLEMUSIC_SALES_PAID_MSISDN_MESSAGE";
        public static final String APPLEMUSIC_SALES_PAID_SUBSCRIPTION_PRICE = "APPLEMUSIC_SALES_PAID_SUBSCRIPTION_PRICE";
        public static final String
                APPLEMUSIC_SALES_COMPLIMENTARY_PERIOD_HEAD =
                        "APPLEMUSIC_SALES_COMPLIMENTARY_PERIOD_HEAD";
        public static final String APPLEMUSIC_SALES_NOT_ELIGIBLE_HEAD = "APPLEMUSIC_SALES_NOT_ELIGIBLE_HEAD";
        public static final String APPLEMUSIC_SALES_NOT_ELIGIBLE_DESC = "APPLEMUSIC_SALES_NOT_ELIGIBLE_DESC";
        public static final String
                APPLEMUSIC_SALES_MSISDN_ACCEPT_TERMS_CONDITIONS =
                "APPLEMUSIC_SALES_MSISDN_ACCEPT_TERMS_CONDITIONS";
        public static final String
                APPLEMUSIC_DETAILS_PAID_SUBSCRIPTION_PRICE_HEAD =
                "APPLEMUSIC_DETAILS_PAID_SUBSCRIPTION_PRICE_HEAD";
        public static final String
                APPLEMUSIC_DETAILS_PAID_SUBSCRIPTION_PRICE =
                "APPLEMUSIC_DETAILS_PAID_SUBSCRIPTION_PRICE";
        public static final String APPLEMUSIC_DETAILS_TRIAL_MSISDN_MESSAGE = "APPLEMUSIC_DETAILS_TRIAL_MSISDN_MESSAGE";
        public static final String
                APPLEMUSIC_DETAILS_PAID_MSISDN_MESSAGE =
                "APPLEMUSIC_DETAILS_PAID_MSISDN_MESSAGE";
        public static final String
                APPLEMUSIC_DETAILS_SUBSCRIPTION_STATUS_HEAD =
                "APPLEMUSIC_DETAILS_SUBSCRIPTION_STATUS_HEAD";
        public static final String
                APPLEMUSIC_DETAILS_SUBSCRIPTION_ACTIVE_STATUS =
                "APPLEMUSIC_DETAILS_SUBSCRIPTION_ACTIVE_STATUS";
        public static final String APPLEMUSIC_FINDOUT_MORE = "APPLEMUSIC_FINDOUT_MORE";
        public static final String APPLEMUSIC_CANCEL_CONFIRMATION_CANCEL_OPTION = "APPLEMUSIC_CANCEL_CONFIRMATION_CANCEL_OPTION";
        public static final String
                APPLEMUSIC_CANCEL_CONFIRMATION_CONFIRM_OPTION =
                "APPLEMUSIC_CANCEL_CONFIRMATION_CONFIRM_OPTION";
        public static final String
                APPLEMUSIC_PURCHASE_CONFIRMATION_CONFIRM_OPTION =
                "APPLEMUSIC_PURCHASE_CONFIRMATION_CONFIRM_OPTION";
        public static final String
                APPLEMUSIC_PURCHASE_CONFIRMATION_CANCEL_OPTION =
                "APPLEMUSIC_PURCHASE_CONFIRMATION_CANCEL_OPTION";

        public static final String APPLEMUSIC_CANCEL_SUCCESSFUL_TITLE = "APPLEMUSIC_CANCEL_SUCCESSFUL_TITLE";
        public static final String APPLEMUSIC_CANCEL_SUCCESSFUL_MESSAGE = "APPLEMUSIC_CANCEL_SUCCESSFUL_MESSAGE";
        public static final String APPLEMUSIC_CANCEL_PENDING_TITLE = "APPLEMUSIC_CANCEL_PENDING_TITLE";
        public static final String APPLEMUSIC_CANCEL_PENDING_MESSAGE = "APPLEMUSIC_CANCEL_PENDING_MESSAGE";
        public static final String APPLEMUSIC_CANCEL_FAILED_TITLE = "APPLEMUSIC_CANCEL_FAILED_TITLE";
        public static final String APPLEMUSIC_CANCEL_FAILED_MESSAGE = "APPLEMUSIC_CANCEL_FAILED_MESSAGE";

        @Override
        public String getPrefix() {
            return "APPLEMUSIC";
        }
    }

    /**
     * Not a Feature, so these templates are never returned by getKeys and have no getPrefix.
     */
    public static class AppleMusicV2 {

        /**
         * Each value holds an ${OFFER_TYPE} placeholder that must be replaced before the string
         * can be used as a CMS key; the placeholder sits at a different place in each template, so
         * callers cannot simply append the offer type.
         */
        public static final String APPLEMUSIC_CANCEL_CONFIRMATION_HEAD = "APPLEMUSIC_${OFFER_TYPE}_CANCEL_CONFIRMATION_HEAD";
        public static final String APPLEMUSIC_CANCEL_CONFIRMATION_DESCRIPTION = "APPLEMUSIC_${OFFER_TYPE}_CANCEL_CONFIRMATION_DESCRIPTION";
        public static final String APPLEMUSIC_DETAILS_SUBSCRIPTION_HEAD = "APPLEMUSIC_DETAILS_${OFFER_TYPE}_SUBSCRIPTION_HEAD";
        public static final String APPLEMUSIC_DETAILS_SUBSCRIPTION_DESC = "APPLEMUSIC_DETAILS_${OFFER_TYPE}_SUBSCRIPTION_DESC";
        public static final String APPLEMUSIC_SALES_SUBSCRIPTION_HEAD = "APPLEMUSIC_SALES_${OFFER_TYPE}_SUBSCRIPTION_HEAD";
        public static final String APPLEMUSIC_SALES_SUBSCRIPTION_DESC = "APPLEMUSIC_SALES_${OFFER_TYPE}_SUBSCRIPTION_DESC";
        public static final String APPLEMUSIC_SALES_REDEEM_BUTTON_LABEL = "APPLEMUSIC_SALES_${OFFER_TYPE}_REDEEM_BUTTON_LABEL";

    }
}
