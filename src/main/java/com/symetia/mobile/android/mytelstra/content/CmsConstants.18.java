package com.symetia.mobile.android.mytelstra.content;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedList;

/**
 * Holds the key names for content features. Each nested feature class exposes its keys both as
 * compile-time constants and, through getKeys(), as an array built at run time.
 */
public final class CmsConstants {

    /*
     * Base for a feature's key constants: getKeys() collects the values of the public String
     * fields that the concrete feature class declares.
     */
    private static abstract class Feature {

        /**
         * Filled on the first getKeys() call, then reused, and null until then.
         */
        private String[] keys;

        /**
         * Each concrete feature supplies its prefix. Nothing in getKeys() uses it, so keys are not
         * filtered by it.
         */
        public abstract String getPrefix();

        /**
         * Returns the values of the feature class's public static String constants. Adding such a
         * field makes its value part of the result with no other change needed, and a field of any
         * other type or visibility is ignored.
         */
        public final String[] getKeys() {
            // Reflection runs once per instance and the result is cached. Two threads calling at
            // the same time may both compute it, but both arrive at the same contents. Because the
            // returned array is the cached one, a caller that changes it changes what every later
            // call returns.
            if (keys == null) {
                // getDeclaredFields() returns only the fields the concrete subclass itself
                // declares. It does not include inherited ones, and no order is guaranteed, so
                // callers must not depend on the order of keys.
                final Field[] fields = getClass().getDeclaredFields();
                // This local list shadows the cached keys field; the field is only written through
                // this.keys below. Keys are not de-duplicated, so two fields with the same value
                // appear twice.
                LinkedList<String> keys = new LinkedList<String>();
                for (Field field : fields) {
                    // Only fields that are public and whose declaring class is public count. Since
                    // getDeclaredFields() returns only the concrete class's own fields, the
                    // declaring class is that subclass, so a feature class that is not public
                    // yields an empty key array.
                    boolean isAValidConstant = Modifier.isPublic(field.getModifiers()) &&
                            Modifier.isPublic(field.getDeclaringClass().getModifiers()) &&
                            field.getType().equals(String.class);
                    if (isAValidConstant) {
                        try {
                            // Passing null as the instance works only for static fields. A public
                            // non-static String field would throw NullPointerException here, which
                            // the IllegalAccessException catch does not handle.
                            keys.add((String) field.get(null));
                        } catch (IllegalAccessException ex) {
                            // inaccessible fields are skipped
                        }
                    }
                }
                // The array is sized exactly, so toArray fills it in place and returns the same
                // array. An empty list gives a zero-length array, which is cached like any other
                // result.
                this.keys = new String[keys.size()];
                this.keys = keys.toArray(this.keys);
            }
            // The cached array is returned without a copy.
            return keys;
        }

    }

    /**
     * Every public static final String here is picked up by getKeys(), since the class is public.
     * Each value equals its field name, so the key can be read straight from the constant.
     * Renaming a constant without changing its value keeps the key; changing the value changes
     * what getKeys() returns.
     */
    public static class SymetiaAir extends Feature {


        /*
        | ------------------------------------------------------------------------------------------
        | Popups
        | ------------------------------------------------------------------------------------------
        */
        public static final String IWIFI_TA_ANDROID_HOTSPOT_FULL_ERROR_TEXT = "IWIFI_TA_ANDROID_HOTSPOT_FULL_ERROR_TEXT";
        public static final String IWIFI_TA_ANDROID_HOTSPOT_FULL_ERROR_TITLE = "IWIFI_TA_ANDROID_HOTSPOT_FULL_ERROR_TITLE";
        public static final String IWIFI_TA_ANDROID_CONNECTION_FAILED_GENERAL_ERROR_TITLE = "IWIFI_TA_ANDROID_CONNECTION_FAILED_GENERAL_ERROR_TITLE";
        public static final String IWIFI_TA_ANDROID_SUSPENDED_ERROR_NOTIFICATION = "IWIFI_TA_ANDROID_SUSPENDED_ERROR_NOTIFICATION";
        public static final String IWIFI_TA_ANDROID_SUSPENDED_ERROR_TEXT = "IWIFI_TA_ANDROID_SUSPENDED_ERROR_TEXT";
        public static final String IWIFI_TA_ANDROID_SUSPENDED_ERROR_TITLE = "IWIFI_TA_ANDROID_SUSPENDED_ERROR_TITLE";
        public static final String IWIFI_TA_ANDROID_MOBILE_SUSPENDED_ERROR_NOTIFICATION = "IWIFI_TA_ANDROID_MOBILE_SUSPENDED_ERROR_NOTIFICATION";
        public static final String IWIFI_TA_ANDROID_MOBILE_SUSPENDED_ERROR_TEXT = "IWIFI_TA_ANDROID_MOBILE_SUSPENDED_ERROR_TEXT";
        public static final String IWIFI_TA_ANDROID_MOBILE_SUSPENDED_ERROR_TITLE = "IWIFI_TA_ANDROID_MOBILE_SUSPENDED_ERROR_TITLE";
        public static final String IWIFI_TA_ANDROID_RECHARGE_REQUIRED_ERROR_NOTIFICATION = "IWIFI_TA_ANDROID_RECHARGE_REQUIRED_ERROR_NOTIFICATION";
        public static final String IWIFI_TA_ANDROID_RECHARGE_REQUIRED_ERROR_TEXT = "IWIFI_TA_ANDROID_RECHARGE_REQUIRED_ERROR_TEXT";
        public static final String IWIFI_TA_ANDROID_RECHARGE_REQUIRED_ERROR_TITLE = "IWIFI_TA_ANDROID_RECHARGE_REQUIRED_ERROR_TITLE";
        public static final String IWIFI_TA_ANDROID_MOBILE_CANCELLED_ERROR_NOTIFICATION = "IWIFI_TA_ANDROID_MOBILE_CANCELLED_ERROR_NOTIFICATION";
        public static final String IWIFI_TA_ANDROID_MOBILE_CANCELLED_ERROR_TEXT = "IWIFI_TA_ANDROID_MOBILE_CANCELLED_ERROR_TEXT";
        public static final String IWIFI_TA_ANDROID_MOBILE_CANCELLED_ERROR_TITLE = "IWIFI_TA_ANDROID_MOBILE_CANCELLED_ERROR_TITLE";
        public static final String IWIFI_TA_ANDROID_MAX_DEVICES_ERROR_TEXT = "IWIFI_TA_ANDROID_MAX_DEVICES_ERROR_TEXT";
        public static final String IWIFI_TA_ANDROID_MAX_DEVICES_ERROR_TITLE = "IWIFI_TA_ANDROID_MAX_DEVICES_ERROR_TITLE";
        public static final String IWIFI_TA_ANDROID_CREDENTIALS_NOTACTIVE_ERROR_TEXT = "IWIFI_TA_ANDROID_CREDENTIALS_NOTACTIVE_ERROR_TEXT";
        public static final String IWIFI_TA_ANDROID_CREDENTIALS_NOTACTIVE_ERROR_TITLE = "IWIFI_TA_ANDROID_CREDENTIALS_NOTACTIVE_ERROR_TITLE";
        public static final String IWIFI_TA_ANDROID_SHAPED_ERROR_NOTIFICATION = "IWIFI_TA_ANDROID_SHAPED_ERROR_NOTIFICATION";
        public static final String IWIFI_TA_ANDROID_SHAPED_ERROR_TEXT = "IWIFI_TA_ANDROID_SHAPED_ERROR_TEXT";
        public static final String IWIFI_TA_ANDROID_SHAPED_ERROR_TITLE = "IWIFI_TA_ANDROID_SHAPED_ERROR_TITLE";
        public static final String IWIFI_TA_ANDROID_GUESTPASS_EXPIRED_ERROR_NOTIFICATION = "IWIFI_TA_ANDROID_GUESTPASS_EXPIRED_ERROR_NOTIFICATION";
        public static final String IWIFI_TA_ANDROID_GUESTPASS_EXPIRED_ERROR_TEXT = "IWIFI_TA_ANDROID_GUESTPASS_EXPIRED_ERROR_TEXT";
        public static final String IWIFI_TA_ANDROID_GUESTPASS_EXPIRED_ERROR_TITLE = "IWIFI_TA_ANDROID_GUESTPASS_EXPIRED_ERROR_TITLE";
        public static final String IWIFI_TA_ANDROID_GUESTPASS_ABOUT_TO_EXPIRE_NOTIFICATION = "IWIFI_TA_ANDROID_GUESTPASS_ABOUT_TO_EXPIRE_NOTIFICATION";
        public static final String IWIFI_TA_ANDROID_GUESTPASS_ROAMING_ERROR_TITLE = "IWIFI_TA_ANDROID_GUESTPASS_ROAMING_ERROR_TITLE";
        public static final String IWIFI_TA_ANDROID_GUESTPASS_ROAMING_ERROR_TEXT = "IWIFI_TA_ANDROID_GUESTPASS_ROAMING_ERROR_TEXT";
        public static final String IWIFI_TA_ANDROID_SOFW_EXPIRED_ERROR_NOTIFICATION = "IWIFI_TA_ANDROID_SOFW_EXPIRED_ERROR_NOTIFICATION";
        public static final String IWIFI_TA_ANDROID_SOFW_EXPIRED_ERROR_TEXT = "IWIFI_TA_ANDROID_SOFW_EXPIRED_ERROR_TEXT";
        public static final String IWIFI_TA_ANDROID_SOFW_EXPIRED_ERROR_TITLE = "IWIFI_TA_ANDROID_SOFW_EXPIRED_ERROR_TITLE";
        public static final String IWIFI_TA_ANDROID_SOFW_ROAMING_ERROR_TITLE = "IWIFI_TA_ANDROID_SOFW_ROAMING_ERROR_TITLE";
        public static final String IWIFI_TA_ANDROID_SOFW_ROAMING_ERROR_TEXT = "IWIFI_TA_ANDROID_SOFW_ROAMING_ERROR_TEXT";
        public static final String IWIFI_TA_ANDROID_SOFW_ABOUT_TO_EXPIRE_NOTIFICATION = "IWIFI_TA_ANDROID_SOFW_ABOUT_TO_EXPIRE_NOTIFICATION";
        public static final String IWIFI_TA_ANDROID_MSISDN_PASSWORD_MISMATCH_NOTIFICATION = "IWIFI_TA_ANDROID_MSISDN_PASSWORD_MISMATCH_NOTIFICATION";
        public static final String IWIFI_TA_ANDROID_MSISDN_PASSWORD_MISMATCH_TEXT = "IWIFI_TA_ANDROID_MSISDN_PASSWORD_MISMATCH_TEXT";
        public static final String IWIFI_TA_ANDROID_MSISDN_PASSWORD_MISMATCH_TITLE = "IWIFI_TA_ANDROID_MSISDN_PASSWORD_MISMATCH_TITLE";

        /*
		| ------------------------------------------------------------------------------------------
		| Connect connection status help
		| ------------------------------------------------------------------------------------------
		*/
        public static final String IWIFI_TA_ANDROID_CONNECT_TAB_INRANGE_AUTOCONNECT_HELP = "IWIFI_TA_ANDROID_CONNECT_TAB_INRANGE_AUTOCONNECT_HELP";
        public static final String IWIFI_TA_ANDROID_CONNECT_TAB_INRANGE_MANUALCONNECT_HELP = "IWIFI_TA_ANDROID_CONNECT_TAB_INRANGE_MANUALCONNECT_HELP";
        public static final String IWIFI_TA_ANDROID_CONNECT_TAB_OUTOFRANGE_AUTOCONNECT_HELP = "IWIFI_TA_ANDROID_CONNECT_TAB_OUTOFRANGE_AUTOCONNECT_HELP";
        public static final String IWIFI_TA_ANDROID_CONNECT_TAB_OUTOFRANGE_MANUALCONNECT_HELP = "IWIFI_TA_ANDROID_CONNECT_TAB_OUTOFRANGE_MANUALCONNECT_HELP";
        public static final String IWIFI_TA_ANDROID_CONNECT_TAB_WIFIOFF_HELP = "IWIFI_TA_ANDROID_CONNECT_TAB_WIFIOFF_HELP";
        public static final String IWIFI_TA_ANDROID_CONNECT_TAB_CONNECTED_AUTOCONNECT_HELP = "IWIFI_TA_ANDROID_CONNECT_TAB_CONNECTED_AUTOCONNECT_HELP";
        public static final String IWIFI_TA_ANDROID_CONNECT_TAB_CONNECTED_MANUALCONNECT_HELP = "IWIFI_TA_ANDROID_CONNECT_TAB_CONNECTED_MANUALCONNECT_HELP";
        public static final String IWIFI_TA_ANDROID_CONNECT_TAB_CONNECTING_HELP = "IWIFI_TA_ANDROID_CONNECT_TAB_CONNECTING_HELP";

		/*
		| ------------------------------------------------------------------------------------------
		| Usage tab help
		| ------------------------------------------------------------------------------------------
		*/
        public static final String IWIFI_TA_ANDROID_USAGE_TAB_MOBILE_SOFW_HELP = "IWIFI_TA_ANDROID_USAGE_TAB_MOBILE_SOFW_HELP";
        public static final String IWIFI_TA_ANDROID_USAGE_TAB_FBB_SOFW_HELP = "IWIFI_TA_ANDROID_USAGE_TAB_FBB_SOFW_HELP";
        public static final String IWIFI_TA_ANDROID_USAGE_TAB_FBB_HELP = "IWIFI_TA_ANDROID_USAGE_TAB_FBB_HELP";
        public static final String IWIFI_TA_ANDROID_USAGE_TAB_GUESTPASS_HELP = "IWIFI_TA_ANDROID_USAGE_TAB_GUESTPASS_HELP";
        public static final String IWIFI_TA_ANDROID_USAGE_TAB_WOW_HELP = "IWIFI_TA_ANDROID_USAGE_TAB_WOW_HELP";
        /*
		| ------------------------------------------------------------------------------------------
		| Hotspot map tab help
		| ------------------------------------------------------------------------------------------
		*/
        public static final String IWIFI_TA_ANDROID_HOTSPOTS_TAB_MAPS_HELP = "IWIFI_TA_ANDROID_HOTSPOTS_TAB_MAPS_HELP";
        /*
		| ------------------------------------------------------------------------------------------
		| Settings tab help
		| ------------------------------------------------------------------------------------------
		*/
        public static final String IWIFI_TA_ANDROID_SETTINGS_TAB_SETTINGS_HELP = "IWIFI_TA_ANDROID_SETTINGS_TAB_SETTINGS_HELP";
        /*
		| ------------------------------------------------------------------------------------------
		| Miscellaneous
		| ------------------------------------------------------------------------------------------
		*/

        public static final String IWIFI_TA_ANDROID_FIND_MORE_HELP_CONTENT = "IWIFI_TA_ANDROID_FIND_MORE_HELP_CONTENT";
        /**
         * Like every constant in this class, this is a key name, not the timeout value itself.
         */
        public static final String IWIFI_TA_CONNECTION_TIMEOUT = "IWIFI_TA_CONNECTION_TIMEOUT";
        /**
         * This is the key under which the delay is stored, not the delay.
         */
        public static final String IWIFI_TA_BATTERY_OPTIMISATION_CHECK_DELAY = "IWIFI_TA_BATTERY_OPTIMISATION_CHECK_DELAY";

		/*
		| ------------------------------------------------------------------------------------------
		| General help and helpdesk numbers
		| ------------------------------------------------------------------------------------------
		*/

        public static final String IWIFI_TA_ANDROID_HELP_SUPPORT_TITLE = "IWIFI_TA_ANDROID_HELP_SUPPORT_TITLE";
        public static final String IWIFI_TA_FBB_ACTIVATION_SYMETIA_BUNDLE_HEADING = "IWIFI_TA_FBB_ACTIVATION_SYMETIA_BUNDLE_HEADING";
        public static final String IWIFI_TA_FBB_ACTIVATION_SYMETIA_BUNDLE_TEXT = "IWIFI_TA_FBB_ACTIVATION_SYMETIA_BUNDLE_TEXT";
        public static final String IWIFI_TA_FBB_ACTIVATION_SYMETIA_BUNDLE_LINK = "IWIFI_TA_FBB_ACTIVATION_SYMETIA_BUNDLE_LINK";
        public static final String IWIFI_TA_FBB_ACTIVATION_SYMETIA_PREPAID_HEADING = "IWIFI_TA_FBB_ACTIVATION_SYMETIA_PREPAID_HEADING";
        public static final String IWIFI_TA_FBB_ACTIVATION_SYMETIA_PREPAID_TEXT = "IWIFI_TA_FBB_ACTIVATION_SYMETIA_PREPAID_TEXT";
        public static final String IWIFI_TA_FBB_ACTIVATION_SYMETIA_PREPAID_LINK = "IWIFI_TA_FBB_ACTIVATION_SYMETIA_PREPAID_LINK";
        public static final String IWIFI_TA_FBB_ACTIVATION_MOBILES_ON_PLAN_LINK = "IWIFI_TA_FBB_ACTIVATION_MOBILES_ON_PLAN_LINK";
        public static final String IWIFI_TA_FBB_ACTIVATION_MOBILES_ON_PLAN_TEXT = "IWIFI_TA_FBB_ACTIVATION_MOBILES_ON_PLAN_TEXT";
        public static final String IWIFI_TA_FBB_ACTIVATION_MOBILES_ON_PLAN_LINK_HEADING = "IWIFI_TA_FBB_ACTIVATION_MOBILES_ON_PLAN_LINK_HEADING";
        public static final String IWIFI_TA_FBB_ACTIVATION_PENDING_TEXT = "IWIFI_TA_FBB_ACTIVATION_PENDING_TEXT";
        public static final String IWIFI_TA_FBB_ACTIVATION_CHECK_GATEWAY_LINK = "IWIFI_TA_FBB_ACTIVATION_CHECK_GATEWAY_LINK";
        public static final String IWIFI_TA_FBB_ACTIVATION_CALL_SUPPORT_TAGLINE = "IWIFI_TA_FBB_ACTIVATION_CALL_SUPPORT_TAGLINE";
        public static final String IWIFI_TA_FBB_ACTIVATION_CALL_SUPPORT_TEXT = "IWIFI_TA_FBB_ACTIVATION_CALL_SUPPORT_TEXT";
        /**
         * This holds the key used to look up the number, not the number itself.
         */
        public static final String IWIFI_TA_FBB_ACTIVATION_CALL_SUPPORT_NUMBER = "IWIFI_TA_FBB_ACTIVATION_CALL_SUPPORT_NUMBER";
        public static final String IWIFI_TA_FBB_ACTIVATION_MAX_ACTIVATIONS_ERROR_TITLE = "IWIFI_TA_FBB_ACTIVATION_MAX_ACTIVATIONS_ERROR_TITLE";
        public static final String IWIFI_TA_FBB_ACTIVATION_MAX_ACTIVATIONS_ERROR_TEXT = "IWIFI_TA_FBB_ACTIVATION_MAX_ACTIVATIONS_ERROR_TEXT";
        public static final String IWIFI_TA_FBB_ACTIVATION_SUBMIT_FAILURE_TITLE = "IWIFI_TA_FBB_ACTIVATION_SUBMIT_FAILURE_TITLE";
        public static final String IWIFI_TA_FBB_ACTIVATION_SUBMIT_FAILURE_TEXT = "IWIFI_TA_FBB_ACTIVATION_SUBMIT_FAILURE_TEXT";
        public static final String IWIFI_TA_FBB_ACTIVATION_SUCCESS = "IWIFI_TA_FBB_ACTIVATION_SUCCESS";
        public static final String IWIFI_TA_FBB_ACTIVATION_PENDING_WARNING_TITLE = "IWIFI_TA_FBB_ACTIVATION_PENDING_WARNING_TITLE";
        public static final String IWIFI_TA_FBB_ACTIVATION_PENDING_WARNING_TEXT = "IWIFI_TA_FBB_ACTIVATION_PENDING_WARNING_TEXT";
        public static final String IWIFI_TA_FBB_ACTIVATION_REGISTER_FOR_SOFW_TEXT = "IWIFI_TA_FBB_ACTIVATION_REGISTER_FOR_SOFW_TEXT";
        public static final String IWIFI_TA_FBB_ACTIVATION_REGISTER_FOR_SOFW_TEXT_ONWIFI = "IWIFI_TA_FBB_ACTIVATION_REGISTER_FOR_SOFW_TEXT_ONWIFI";
        public static final String IWIFI_TA_FBB_ACTIVATION_THANKYOU_TEXT = "IWIFI_TA_FBB_ACTIVATION_THANKYOU_TEXT";
        public static final String IWIFI_TA_FBB_ACTIVATION_ACTIVATE_TEXT = "IWIFI_TA_FBB_ACTIVATION_ACTIVATE_TEXT";
        public static final String IWIFI_TA_FBB_ACTIVATION_ACTIVATE_SOFW_TEXT = "IWIFI_TA_FBB_ACTIVATION_ACTIVATE_SOFW_TEXT";
        public static final String IWIFI_TA_FBB_ACTIVATION_ACTIVATE_SOFW_WIFI_ON_TEXT = "IWIFI_TA_FBB_ACTIVATION_ACTIVATE_SOFW_WIFI_ON_TEXT";
        public static final String IWIFI_TA_FBB_ACTIVATION_REGISTER_TDI_LINK = "IWIFI_TA_FBB_ACTIVATION_REGISTER_TDI_LINK";
        public static final String IWIFI_TA_BUSINESS_FORGOT_USERNAME_LINK = "IWIFI_TA_BUSINESS_FORGOT_USERNAME_LINK";
        public static final String IWIFI_TA_BUSINESS_FORGOT_PASSWORD_LINK = "IWIFI_TA_BUSINESS_FORGOT_PASSWORD_LINK";
        public static final String IWIFI_TA_FBB_ACTIVATION_TERMS_CONDITIONS = "IWIFI_TA_FBB_ACTIVATION_TERMS_CONDITIONS";
        /**
         * The extra space before the equals sign has no effect on the value.
         */
        public static final String IWIFI_TA_FBB_ACTIVATION_REGISTRATION_STEPS_TEXT_SECTION_HEADER  = "IWIFI_TA_FBB_ACTIVATION_REGISTRATION_STEPS_TEXT_SECTION_HEADER";
        public static final String IWIFI_TA_FBB_ACTIVATION_REGISTRATION_STEPS_TEXT_LOGIN_TITLE  = "IWIFI_TA_FBB_ACTIVATION_REGISTRATION_STEPS_TEXT_LOGIN_TITLE";
        public static final String IWIFI_TA_FBB_ACTIVATION_REGISTRATION_STEPS_TEXT_LOGIN_SUBTITLE  = "IWIFI_TA_FBB_ACTIVATION_REGISTRATION_STEPS_TEXT_LOGIN_SUBTITLE";
        public static final String IWIFI_TA_FBB_ACTIVATION_REGISTRATION_STEPS_TEXT_MODEM_TITLE  = "IWIFI_TA_FBB_ACTIVATION_REGISTRATION_STEPS_TEXT_MODEM_TITLE";
        public static final String IWIFI_TA_FBB_ACTIVATION_REGISTRATION_STEPS_TEXT_MODEM_SUBTITLE  = "IWIFI_TA_FBB_ACTIVATION_REGISTRATION_STEPS_TEXT_MODEM_SUBTITLE";
        public static final String IWIFI_TA_FBB_ACTIVATION_REGISTRATION_STEPS_TEXT_REGISTER_TITLE  = "IWIFI_TA_FBB_ACTIVATION_REGISTRATION_STEPS_TEXT_REGISTER_TITLE";
        public static final String IWIFI_TA_FBB_ACTIVATION_REGISTRATION_STEPS_TEXT_REGISTER_SUBTITLE  = "IWIFI_TA_FBB_ACTIVATION_REGISTRATION_STEPS_TEXT_REGISTER_SUBTITLE";
        public static final String IWIFI_TA_FBB_ACTIVATION_HOW_TO_JOIN_HEADING = "IWIFI_TA_FBB_ACTIVATION_HOW_TO_JOIN_HEADING";
        public static final String IWIFI_TA_FBB_ACTIVATION_TNC_TEXT = "IWIFI_TA_FBB_ACTIVATION_TNC_TEXT";


    }
}
