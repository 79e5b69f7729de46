package com.symetia.mobile.android.mytelstra.content;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedList;

/**
 *
 * Static class containing all feature prefixes.
 *
 */
public final class CmsConstants {

    /**
     * getKeys() uses reflection to collect the values of the public String fields
     * of the implementing class.
     */
    private static abstract class Feature {

        private String[] keys;

        /**
         * @return Values of all the public String fields of the implementing class.
         */
        public final String[] getKeys() {
            // The cache is per instance, not per class, so each new Feature object repeats the
            // reflection once. After the first call, keys is never null, even when no field
            // qualifies (it becomes a zero-length array), so reflection never runs twice on the
            // same instance.
            if (keys == null) {
                // getClass() is the concrete subclass, so only the fields that subclass declares
                // are read. Fields inherited from a parent Feature are not included. The order of
                // the result follows getDeclaredFields(), which the platform does not promise
                // matches the order in the source.
                Field[] fields = getClass().getDeclaredFields();
                // This local list shadows the cached field until the array is stored below.
                LinkedList<String> keys = new LinkedList<String>();
                for (Field field : fields) {
                    // Both the field and its declaring class must be public. A private or
                    // package-level constant is skipped silently, and so is every constant of a
                    // non-public subclass, which then yields an empty array.
                    boolean isAccessible = Modifier.isPublic(field.getModifiers()) && Modifier.isPublic(field.getDeclaringClass().getModifiers());
                    // Only fields of exactly type String qualify. Constants of other types,
                    // including String arrays or subclasses of other types, are ignored.
                    boolean isStringType = field.getType().equals(String.class);
                    // Duplicate values are kept as they are, so two fields holding the same text
                    // give that text twice.
                    if (isAccessible && isStringType) {
                        try {
                            // get(null) reads a static field with no instance. A public String
                            // field that is not static would throw NullPointerException here, and
                            // that is not caught. Every key field must therefore stay public
                            // static. An IllegalAccessException drops just that one field.
                            keys.add((String) field.get(null));
                        } catch (IllegalAccessException ignored) {
                        }
                    }
                }
                // The array is sized to the list and handed to toArray, which fills and returns
                // it. The cached field holds that same array, and every call returns it, so a
                // caller that writes into the result changes what later callers see.
                this.keys = keys.toArray(this.keys = new String[keys.size()]);
            }
            // This never returns null. With no qualifying fields it returns an empty array.
            return keys;
        }

        /**
         * @return The prefix of all keys for this feature.
         */
        public abstract String getPrefix();
    }

    /**
     * LEN
     */
    public static class LoginEnhancements extends Feature {

        // Pay Bills
        public static final String LEN_PAY_BILLS_URL = "LEN_PAY_BILLS_URL";

        // Teasers
        public static final String LEN_TEASE_SIM_IMG = "LEN_TEASE_SIM_IMG";
        /**
         * Each value equals its own field name and starts with the "LEN" prefix returned below.
         * Nothing checks this, so a new constant must follow the same pattern by hand. Adding any
         * public static String here automatically adds it to getKeys().
         */
        public static final String LEN_TEASE_BILLS = "LEN_TEASE_BILLS";
        public static final String LEN_TEASE_BILLS_IMG = "LEN_TEASE_BILLS_IMG";
        public static final String LEN_TEASE_WIFI = "LEN_TEASE_WIFI";
        public static final String LEN_TEASE_WIFI_IMG = "LEN_TEASE_WIFI_IMG";
        public static final String LEN_TEASE_RECHARGE = "LEN_TEASE_RECHARGE";
        public static final String LEN_TEASE_RECHARGE_IMG = "LEN_TEASE_RECHARGE_IMG";
        public static final String LEN_TEASE_USAGE = "LEN_TEASE_USAGE";
        public static final String LEN_TEASE_USAGE_IMG = "LEN_TEASE_USAGE_IMG";
        public static final String LEN_TEASE_THANKS = "LEN_TEASE_THANKS";
        public static final String LEN_TEASE_THANKS_IMG = "LEN_TEASE_THANKS_IMG";
        /**
         * A constant added to this class becomes a key as soon as it is public static String. No
         * list elsewhere in this class needs updating.
         */
        public static final String LEN_TEASE_NONTELSTRA ="LEN_TEASE_NONTELSTRA";

        /**
         * getKeys() does not filter by this prefix. Keys and prefix only match because every
         * constant above is written with "LEN".
         */
        @Override
        public String getPrefix() {
            // This must stay the same as the leading part of every LEN constant above.
            return "LEN";
        }
    }

    /*
     * IDP
     */
    public static class InternationalDayPass extends Feature {

        /**
         * Every public static String in this class is returned by getKeys(), including those in
         * the later groups. Each value repeats its field name and begins with "IDP".
         */
        public static final String IDP_DAY_PASS_DATA_LABEL = "IDP_DAY_PASS_DATA_LABEL";
        public static final String IDP_DAY_PASS_EXPIRY_LABEL = "IDP_DAY_PASS_EXPIRY_LABEL";
        public static final String IDP_TYN2K_DESC = "IDP_TYN2K_DESC";
        public static final String IDP_TYN2K_DAYPASS = "IDP_TYN2K_DAYPASS";
        public static final String IDP_TYN2K_PREMIUM_PLAN_DESC = "IDP_TYN2K_PREMIUM_PLAN_DESC";
        public static final String IDP_IRCX_TYN2K_DESC = "IDP_IRCX_TYN2K_DESC";
        public static final String IDP_ERROR_SUSPENDED_MSG = "IDP_ERROR_SUSPENDED_MSG";
        public static final String IDP_ERROR_BARRED_MSG = "IDP_ERROR_BARRED_MSG";
        public static final String IDP_ERROR_INELIGIBLETOPUP_MSG = "IDP_ERROR_INELIGIBLETOPUP_MSG";
        public static final String IDP_ERROR_WORKTRAVELPASS_MSG = "IDP_ERROR_WORKTRAVELPASS_MSG";
        public static final String IDP_ERROR_SERVICE_DEACTIVATED_MSG = "IDP_ERROR_SERVICE_DEACTIVATED_MSG";
        public static final String IDP_ERROR_TEMPORARY_SUSPEND_MSG = "IDP_ERROR_TEMPORARY_SUSPEND_MSG";
        public static final String IDP_ERROR_TEMPORARY_DISCONNECT_MSG = "IDP_ERROR_TEMPORARY_DISCONNECT_MSG";
        public static final String IDP_ERROR_CREDITTREAT_MSG = "IDP_ERROR_CREDITTREAT_MSG";
        public static final String IDP_PENDING_GENERIC_MSG = "IDP_PENDING_GENERIC_MSG";
        public static final String IDP_FAIL_INLINE_1 = "IDP_FAIL_INLINE_1";
        public static final String IDP_FAIL_INLINE_2 = "IDP_FAIL_INLINE_2";

        /**
         * The blank lines only group constants for reading. getKeys() returns them all the same
         * way.
         */
        public static final String IDP_USING_PAYG_SERVSUM_LABEL = "IDP_USING_PAYG_SERVSUM_LABEL";
        public static final String IDP_USING_DAYPASS_PAYG_LABEL = "IDP_USING_DAYPASS_PAYG_LABEL";
        public static final String IDP_USING_DAYPASS_PAYG_SERVSUM_LABEL = "IDP_USING_DAYPASS_PAYG_SERVSUM_LABEL";

        public static final String IDP_IR_SUCCESS_CONSUMER_ALERT = "IDP_IR_SUCCESS_CONSUMER_ALERT";
        public static final String IDP_IR_SUCCESS_BIZ_ALERT = "IDP_IR_SUCCESS_BIZ_ALERT";

        public static final String IDP_INCLUDED_VALUE_HEAD = "IDP_INCLUDED_VALUE_HEAD";
        public static final String IDP_INTER_TRAVEL_PASS = "IDP_INTER_TRAVEL_PASS";
        public static final String IDP_INTER_DAY_PASS_LABEL = "IDP_INTER_DAY_PASS_LABEL";
        public static final String IDP_INTER_ROAMING_LABEL = "IDP_INTER_ROAMING_LABEL";
        public static final String IDP_IR_DESC_1 = "IDP_IR_DESC_1";
        public static final String IDP_IR_DESC_2 = "IDP_IR_DESC_2";
        public static final String IDP_INTER_DATA_PACK_USAGE_LABEL = "IDP_INTER_DATA_PACK_USAGE_LABEL";
        public static final String IDP_INTER_DAY_PASS_CHARGES_HEAD = "IDP_INTER_DAY_PASS_CHARGES_HEAD";
        public static final String IDP_DAYPASS_MOREINFO_BUT = "IDP_DAYPASS_MOREINFO_BUT";
        public static final String IDP_ENABLE_IR_DAY_PASS_BUT = "IDP_ENABLE_IR_DAY_PASS_BUT";
        public static final String IDP_ENABLE_IR_BUT = "IDP_ENABLE_IR_BUT";
        public static final String IDP_AUTO_TOPUP_PRICE = "IDP_AUTO_TOPUP_PRICE";
        public static final String IDP_AUTO_DAYPASS_TOPUP_HEAD = "IDP_AUTO_DAYPASS_TOPUP_HEAD";
        public static final String IDP_DAYPASS_HEAD = "IDP_DAYPASS_HEAD";
        public static final String IDP_PER_LABEL = "IDP_PER_LABEL";
        public static final String IDP_DATA_PACK_LABEL = "IDP_DATA_PACK_LABEL";
        public static final String IDP_PERDAY_STRING = "IDP_PERDAY_STRING";
        public static final String IDP_FINEPRINT_DESC = "IDP_FINEPRINT_DESC";
        public static final String IDP_EXHAUSTED_LABEL = "IDP_EXHAUSTED_LABEL";
        public static final String IDP_ELIGIBLE_COUNTRIES_HEAD = "IDP_ELIGIBLE_COUNTRIES_HEAD";
        public static final String IDP_TOPUP_ALLOWANCE_LABEL = "IDP_TOPUP_ALLOWANCE_LABEL";
        public static final String IDP_AUTO_TOPUP_ALLOWANCE = "IDP_AUTO_TOPUP_ALLOWANCE";
        public static final String IDP_PROD_SMS_LABEL = "IDP_PROD_SMS_LABEL";
        public static final String IDP_PROD_DATA_LABEL = "IDP_PROD_DATA_LABEL";
        public static final String IDP_PROD_NEW_ZEALAND_LABEL = "IDP_PROD_NEW_ZEALAND_LABEL";
        public static final String IDP_PROD_CALLS_INCLUDE_LABEL = "IDP_PROD_CALLS_INCLUDE_LABEL";
        public static final String IDP_PROD_DATAPACK_DURATION = "IDP_PROD_DATAPACK_DURATION";
        public static final String IDP_PROD_STANDARD_CALLS_LABEL = "IDP_PROD_STANDARD_CALLS_LABEL";
        public static final String IDP_PROD_ALL_ELIGIBLE_LABEL = "IDP_PROD_ALL_ELIGIBLE_LABEL";
        public static final String IDP_DAYPASS_ADDON_AVAIL_DESC = "IDP_DAYPASS_ADDON_AVAIL_DESC";
        public static final String IDP_DAYPASS_ADDON_APPLIED_DESC = "IDP_DAYPASS_ADDON_APPLIED_DESC";
        public static final String IDP_ENABLE_DAY_PASS_BUT = "IDP_ENABLE_DAY_PASS_BUT";
        public static final String IDP_DP_SUCCESS_CONSUMER_ALERT = "IDP_DP_SUCCESS_CONSUMER_ALERT";
        public static final String IDP_DP_SUCCESS_BIZ_ALERT = "IDP_DP_SUCCESS_BIZ_ALERT";
        public static final String IDP_DP_DISABLE_DESC_ALERT = "IDP_DP_DISABLE_DESC_ALERT";
        public static final String IDP_IRCX_INTL_ROAMING_LABEL = "IDP_IRCX_INTL_ROAMING_LABEL";
        public static final String IDP_IRCX_INTL_DAYPASS_ELIGIBLE_COUNTRIES_LABEL = "IDP_IRCX_INTL_DAYPASS_ELIGIBLE_COUNTRIES_LABEL";
        public static final String IDP_IRCX_INTL_DAYPASS_COUNTRIES_SUBTITLE = "IDP_IRCX_INTL_DAYPASS_COUNTRIES_SUBTITLE";
        public static final String IDP_IRCX_INTL_DAYPASS_TITLE1 = "IDP_IRCX_INTL_DAYPASS_TITLE1";
        public static final String IDP_IRCX_INTL_DAYPASS_TITLE2 = "IDP_IRCX_INTL_DAYPASS_TITLE2";
        public static final String IDP_IRCX_INTL_DAYPASS_TITLE3 = "IDP_IRCX_INTL_DAYPASS_TITLE3";
        public static final String IDP_IRCX_INTL_DAYPASS_ZONE1_PRICE = "IDP_IRCX_INTL_DAYPASS_ZONE1_PRICE";
        public static final String IDP_IRCX_INTL_DAYPASS_TOPUP_DESC1 = "IDP_IRCX_INTL_DAYPASS_TOPUP_DESC1";
        public static final String IDP_IRCX_INTL_DAYPASS_TOPUP_DESC2 = "IDP_IRCX_INTL_DAYPASS_TOPUP_DESC2";
        public static final String IDP_IRCX_INTL_DAYPASS_TOPVISITED_COUNTRIES = "IDP_IRCX_INTL_DAYPASS_TOPVISITED_COUNTRIES";
        /**
         * The value is spelled the same as the field name, COUTNRIES included. Changing only one
         * of the two would make them differ, and the value is what getKeys() returns.
         */
        public static final String IDP_IRCX_INTL_DAYPASS_ELIGIBLE_COUTNRIES_PRICE = "IDP_IRCX_INTL_DAYPASS_ELIGIBLE_COUTNRIES_PRICE";
        public static final String IDP_IRCX_PAYG_HEADER = "IDP_IRCX_PAYG_HEADER";
        public static final String IDP_IRCX_PAYG_DESC1 = "IDP_IRCX_PAYG_DESC1";
        public static final String IDP_IRCX_PAYG_DESC2 = "IDP_IRCX_PAYG_DESC2";
        public static final String IDP_IRCX_PAYG_CHARGES = "IDP_IRCX_PAYG_CHARGES";
        public static final String IDP_IRCX_DAYPASS_HEADER = "IDP_IRCX_DAYPASS_HEADER";
        public static final String IDP_IRCX_DAYPASS_LABEL = "IDP_IRCX_DAYPASS_LABEL";
        public static final String IDP_IRCX_DAYPASS_LABEL1 = "IDP_IRCX_DAYPASS_LABEL1";
        public static final String IDP_IRCX_DAYPASS_ACTION_LINK = "IDP_IRCX_DAYPASS_ACTION_LINK";
        public static final String IDP_IRCX_DAYPASS_DATA_INCLUDE = "IDP_IRCX_DAYPASS_DATA_INCLUDE";
        public static final String IDP_IRCX_DAYPASS_INCLUDED_SMS = "IDP_IRCX_DAYPASS_INCLUDED_SMS";
        public static final String IDP_IRCX_DAYPASS_INCLUDED_CALLS = "IDP_IRCX_DAYPASS_INCLUDED_CALLS";
        public static final String IDP_IRCX_DAYPASS_EXPIRY = "IDP_IRCX_DAYPASS_EXPIRY";
        public static final String IDP_IRCX_DAYPASS_DESC1 = "IDP_IRCX_DAYPASS_DESC1";
        public static final String IDP_IRCX_DAYPASS_INCLUDED_DATA = "IDP_IRCX_DAYPASS_INCLUDED_DATA";
        public static final String IDP_IRCX_DATA_TOPUP_HEADER = "IDP_IRCX_DATA_TOPUP_HEADER";
        public static final String IDP_IRCX_DATA_TOPUP_DESC = "IDP_IRCX_DATA_TOPUP_DESC";
        public static final String IDP_IRCX_DATA_TOPUP_EXPIRY = "IDP_IRCX_DATA_TOPUP_EXPIRY";
        public static final String IDP_IRCX_DATA_TOPUP_ACTIVATE_DESC = "IDP_IRCX_DATA_TOPUP_ACTIVATE_DESC";
        public static final String IDP_IRCX_DATA_TOPUP_ACTIVE_DESC = "IDP_IRCX_DATA_TOPUP_ACTIVE_DESC";
        public static final String IDP_ROAM_DISABLE_DESC_ALERT = "IDP_ROAM_DISABLE_DESC_ALERT";
        public static final String IDP_ROAM_DISABLE_SUCCESS_CONSUMER_ALERT = "IDP_ROAM_DISABLE_SUCCESS_CONSUMER_ALERT";
        public static final String IDP_ROAM_DISABLE_SUCCESS_BIZ_ALERT = "IDP_ROAM_DISABLE_SUCCESS_BIZ_ALERT";
        public static final String IDP_IRCX_IR_ENABLE_FAIL_HEAD_ALERT = "IDP_IRCX_IR_ENABLE_FAIL_HEAD_ALERT";

        /**
         * Like the other groups, these alert keys are collected by reflection. Renaming a value
         * changes what getKeys() returns, even though no other line in this class refers to it.
         */
        public static final String IDP_INJECTORDER_FAIL_DESC_ALERT = "IDP_INJECTORDER_FAIL_DESC_ALERT";
        public static final String IDP_INJECTORDER_FAIL_HEAD_ALERT = "IDP_INJECTORDER_FAIL_HEAD_ALERT";
        public static final String IDP_DP_DISABLE_HEAD_ALERT = "IDP_DP_DISABLE_HEAD_ALERT";
        public static final String IDP_DP_DISABLE_SUCCESS_DESC_ALERT = "IDP_DP_DISABLE_SUCCESS_DESC_ALERT";
        public static final String IDP_DP_DISABLE_SUCCESS_HEAD_ALERT = "IDP_DP_DISABLE_SUCCESS_HEAD_ALERT";

        public static final String IDP_DP_DISABLE_FAIL_HEAD_ALERT = "IDP_DP_DISABLE_FAIL_HEAD_ALERT";

        public static final String IDP_ROAM_DISABLE_HEAD_ALERT = "IDP_ROAM_DISABLE_HEAD_ALERT";
        public static final String IDP_ROAM_DISABLE_SUCCESS_HEAD_ALERT = "IDP_ROAM_DISABLE_SUCCESS_HEAD_ALERT";

        public static final String IDP_ROAM_DISABLE_FAIL_DESC_ALERT = "IDP_ROAM_DISABLE_FAIL_DESC_ALERT";
        public static final String IDP_ROAM_DISABLE_FAIL_HEAD_ALERT = "IDP_ROAM_DISABLE_FAIL_HEAD_ALERT";

        public static final String IDP_IRCX_DP_ENABLE_DESC_ALERT = "IDP_IRCX_DP_ENABLE_DESC_ALERT";
        public static final String IDP_IRCX_ROAM_ENABLE_HEAD_ALERT = "IDP_IRCX_ROAM_ENABLE_HEAD_ALERT";
        public static final String IDP_IRCX_ROAM_ENABLE_DESC_ALERT = "IDP_IRCX_ROAM_ENABLE_DESC_ALERT";
        public static final String IDP_IRCX_DP_ENABLE_HEAD_ALERT = "IDP_IRCX_DP_ENABLE_HEAD_ALERT";

        public static final String IDP_IRCX_DP_ENABLE_FAIL_HEAD_ALERT = "IDP_IRCX_DP_ENABLE_FAIL_HEAD_ALERT";

        public static final String IDP_IRCX_INTL_DAYPASS_BUTTON = "IDP_IRCX_INTL_DAYPASS_BUTTON";

        public static final String IDP_DAYPASS_ENABLE_HEAD = "IDP_DAYPASS_ENABLE_HEAD";
        public static final String IDP_DAYPASS_ENABLE_DESC = "IDP_DAYPASS_ENABLE_DESC";
        public static final String IDP_ENABLE_IR_PLUS_DAYPASS_BUT = "IDP_ENABLE_IR_PLUS_DAYPASS_BUT";
        /**
         * The PICASSO keys still use the IDP prefix, so they belong to this feature's key set.
         */
        public static final String IDP_PICASSO_IR_PAYG_BODY = "IDP_PICASSO_IR_PAYG_BODY";
        public static final String IDP_PAY_AS_YOU_GO_HEAD = "IDP_PAY_AS_YOU_GO_HEAD";
        public static final String IDP_PAY_AS_YOU_GO_DESC1 = "IDP_PAY_AS_YOU_GO_DESC1";
        public static final String IDP_PAY_AS_YOU_GO_DESC1_PREMIUM = "IDP_PAY_AS_YOU_GO_DESC1_PREMIUM";
        public static final String IDP_PAY_AS_YOU_GO_ESTIMATED_USAGE = "IDP_PAY_AS_YOU_GO_ESTIMATED_USAGE";
        public static final String IDP_PAY_AS_YOU_GO_CHARGES = "IDP_PAY_AS_YOU_GO_CHARGES";
        public static final String IDP_PAY_AS_YOU_GO_DESC2 = "IDP_PAY_AS_YOU_GO_DESC2";
        public static final String IDP_PAY_AS_YOU_GO_DESC2_PREMIUM = "IDP_PAY_AS_YOU_GO_DESC2_PREMIUM";
        public static final String IDP_PICASSO_IR_NEEDTOKNOW_BODY = "IDP_PICASSO_IR_NEEDTOKNOW_BODY";
        public static final String IDP_PICASSO_IR_RATESINCLUSIONS_PLAN_BODY_1 = "IDP_PICASSO_IR_RATESINCLUSIONS_PLAN_BODY_1";
        public static final String IDP_PICASSO_IR_RATESINCLUSIONS_PLAN_BODY_2 = "IDP_PICASSO_IR_RATESINCLUSIONS_PLAN_BODY_2";
        public static final String IDP_PICASSO_IR_RATESINCLUSIONS_PLAN_BODY_3 = "IDP_PICASSO_IR_RATESINCLUSIONS_PLAN_BODY_3";
        public static final String IDP_PICASSO_IR_RATESINCLUSIONS_PLAN_BODY_4 = "IDP_PICASSO_IR_RATESINCLUSIONS_PLAN_BODY_4";
        public static final String IDP_PICASSO_IR_RATESINCLUSIONS_TOPUP_BODY_1 = "IDP_PICASSO_IR_RATESINCLUSIONS_TOPUP_BODY_1";
        public static final String IDP_PICASSO_IR_RATESINCLUSIONS_TOPUP_BODY_2 = "IDP_PICASSO_IR_RATESINCLUSIONS_TOPUP_BODY_2";
        public static final String IDP_PICASSO_IR_RATESINCLUSIONS_TOPUP_BODY_3 = "IDP_PICASSO_IR_RATESINCLUSIONS_TOPUP_BODY_3";
        public static final String IDP_PICASSO_IR_RATESINCLUSIONS_TOPUP_BODY_4 = "IDP_PICASSO_IR_RATESINCLUSIONS_TOPUP_BODY_4";
        public static final String IDP_PICASSO_IR_RATESINCLUSIONS_CTA = "IDP_PICASSO_IR_RATESINCLUSIONS_CTA";
        public static final String IDP_PICASSO_IR_GETUSAGE_ERROR = "IDP_PICASSO_IR_GETUSAGE_ERROR";
        public static final String IDP_PICASSO_IR_ADDONS_INELIGIBLE = "IDP_PICASSO_IR_ADDONS_INELIGIBLE";

        /**
         * As with LoginEnhancements, the prefix is a separate literal and is not derived from the
         * constants.
         */
        @Override
        public String getPrefix() {
            // This must stay the same as the leading part of every IDP constant above.
            return "IDP";
        }
    }

}
