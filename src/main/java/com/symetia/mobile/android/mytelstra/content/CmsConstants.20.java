package com.symetia.mobile.android.mytelstra.content;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedList;
import java.util.List;

public final class CmsConstants {

    /**
     * Base type for a group of content keys. The keys are the values of the public
     * String fields that the concrete subclass declares.
     */
    private static abstract class Feature {

        private String[] keys;

        public final String[] getKeys() {
            // The keys are computed once per instance and cached. Two threads calling this at the
            // same time may each build the array, but both build the same content.
            if (keys == null) {

                // getDeclaredFields covers only the concrete subclass, never inherited fields, and
                // gives them in no fixed order. The order of the returned keys must therefore not
                // be relied on.
                Field[] fields = this.getClass().getDeclaredFields();
                List<String> keyList = new LinkedList<String>();

                for (Field field : fields) {
                    // Only fields that are public and whose declaring class is also public count
                    // as keys. Making a subclass non-public therefore leaves it with no keys at
                    // all.
                    boolean isPublic = Modifier.isPublic(field.getModifiers()) && Modifier.isPublic(field.getDeclaringClass().getModifiers());
                    boolean isString = field.getType().equals(String.class);

                    // Other public constants, such as ints or String arrays, are skipped, so only
                    // String-typed fields end up as keys.
                    if (isPublic && isString) {
                        try {
                            // Reading with a null receiver works only for static fields. A public
                            // non-static String field would throw NullPointerException here, and
                            // it is not caught.
                            keyList.add((String) field.get(null));
                        } catch (IllegalAccessException e) {
                            // Move on
                        }
                    }
                }
                // The array is sized exactly, so toArray fills it in place. A subclass with no
                // matching fields yields an empty array, never null.
                keys = new String[keyList.size()];
                keys = keyList.toArray(keys);
            }
            return keys;
        }

        /**
         * The prefix is shared by every key of the feature. The SymetiaAir keys all begin with the
         * value returned here.
         */
        public abstract String getPrefix();

    }

    /**
     * Each public static final String below becomes one entry of getKeys(). Its value is the same
     * as its name.
     */
    public static class SymetiaAir extends Feature {

        public static final String IWIFI_TA_WELCOME_ANDROID_SMALL_SCREEN_TEXT = "IWIFI_TA_WELCOME_ANDROID_SMALL_SCREEN_TEXT";
        public static final String IWIFI_TA_WELCOME_SCREEN_TEXT = "IWIFI_TA_WELCOME_SCREEN_TEXT";
        public static final String IWIFI_TA_WELCOME_SCREEN_TITLE = "IWIFI_TA_WELCOME_SCREEN_TITLE";


        // Questionaire Start
        public static final String IWIFI_TA_QUESTIONAAIRE_ANYOFFOLLOWING_TEXT = "IWIFI_TA_QUESTIONAAIRE_ANYOFFOLLOWING_TEXT";
        public static final String IWIFI_TA_QUESTIONAAIRE_HOMEMOBILE_BROADBAND_EXIST_TEXT = "IWIFI_TA_QUESTIONAAIRE_HOMEMOBILE_BROADBAND_EXIST_TEXT";
        public static final String IWIFI_TA_QUESTIONAAIRE_HOMEMOBILE_BROADBAND_EXIST_TITLE = "IWIFI_TA_QUESTIONAAIRE_HOMEMOBILE_BROADBAND_EXIST_TITLE";
        public static final String IWIFI_TA_QUESTIONAAIRE_MOBILE_EXIST_TEXT = "IWIFI_TA_QUESTIONAAIRE_MOBILE_EXIST_TEXT";
        public static final String IWIFI_TA_QUESTIONAAIRE_MOBILE_EXIST_TITLE = "IWIFI_TA_QUESTIONAAIRE_MOBILE_EXIST_TITLE";
        public static final String IWIFI_TA_QUESTIONAAIRE_GETSTARTED_TEXT = "IWIFI_TA_QUESTIONAAIRE_GETSTARTED_TEXT";
		// Questionaire End

        public static final String IWIFI_TA_MSISDN_SET_PASSWORD_SUCCESS_MESSAGE = "IWIFI_TA_MSISDN_SET_PASSWORD_SUCCESS_MESSAGE";
        public static final String IWIFI_TA_MSISDN_SET_PASSWORD_SUCCESS_TITLE = "IWIFI_TA_MSISDN_SET_PASSWORD_SUCCESS_TITLE";

        public static final String IWIFI_TA_NOT_ACTIVE_ERROR_TEXT = "IWIFI_TA_NOT_ACTIVE_ERROR_TEXT";

        public static final String IWIFI_TA_NO_INTERNET_ERROR_TEXT = "IWIFI_TA_NO_INTERNET_ERROR_TEXT";
        public static final String IWIFI_TA_NO_INTERNET_CONNECTION = "IWIFI_TA_NO_INTERNET_CONNECTION";
        public static final String IWIFI_TA_NO_INTERNET_USAGE_ERROR_TITLE = "IWIFI_TA_NO_INTERNET_USAGE_ERROR_TITLE";
        public static final String IWIFI_TA_NO_INTERNET_USAGE_ERROR_TEXT = "IWIFI_TA_NO_INTERNET_USAGE_ERROR_TEXT";

        public static final String IWIFI_TA_REGISTRATION_ERROR_TITLE = "IWIFI_TA_REGISTRATION_ERROR_TITLE";
        public static final String IWIFI_TA_REGISTRATION_ERROR_TEXT = "IWIFI_TA_REGISTRATION_ERROR_TEXT";

        public static final String IWIFI_TA_SET_PASSWORD_FAILURE_TITLE = "IWIFI_TA_SET_PASSWORD_FAILURE_TITLE";
        public static final String IWIFI_TA_SET_PASSWORD_FAILURE_TEXT = "IWIFI_TA_SET_PASSWORD_FAILURE_TEXT";
        public static final String IWIFI_TA_SET_PASSWORD_SUCCESS_TEXT = "IWIFI_TA_SET_PASSWORD_SUCCESS_TEXT";
        public static final String IWIFI_TA_UNABLE_TO_REFRESH_DETAILS = "IWIFI_TA_UNABLE_TO_REFRESH_DETAILS";
        public static final String IWIFI_TA_SET_PASSWORD_SECTION_TITLE = "IWIFI_TA_SET_PASSWORD_SECTION_TITLE";
        public static final String IWIFI_TA_SET_PASSWORD_SECTION_DESC = "IWIFI_TA_SET_PASSWORD_SECTION_DESC";
        public static final String IWIFI_TA_SET_PASSWORD_RECOMMENDATION_COPY = "IWIFI_TA_SET_PASSWORD_RECOMMENDATION_COPY";

        public static final String IWIFI_TA_USERNAME_PASSWORD_CAPTURE_FORM_TITLE = "IWIFI_TA_USERNAME_PASSWORD_CAPTURE_FORM_TITLE";
        public static final String IWIFI_TA_SECURITY_QUESTION_ANSWER_CAPTURE_FORM_TITLE = "IWIFI_TA_SECURITY_QUESTION_ANSWER_CAPTURE_FORM_TITLE";
        public static final String IWIFI_TA_REGISTRATION_LINK = "IWIFI_TA_REGISTRATION_LINK";
        public static final String IWIFI_TA_MSISDN_SYMETIA_WHOLESALE_MOBILE_TEXT = "IWIFI_TA_MSISDN_SYMETIA_WHOLESALE_MOBILE_TEXT";
        public static final String IWIFI_TA_MSISDN_SYMETIA_WHOLESALE_MOBILE_TITLE = "IWIFI_TA_MSISDN_SYMETIA_WHOLESALE_MOBILE_TITLE";
        public static final String IWIFI_TA_MSISDN_SET_PASSWORD_WIFI_CONNECTED_TEXT = "IWIFI_TA_MSISDN_SET_PASSWORD_WIFI_CONNECTED_TEXT";
        public static final String IWIFI_TA_MSISDN_SET_PASSWORD_WIFI_CONNECTED_TITLE = "IWIFI_TA_MSISDN_SET_PASSWORD_WIFI_CONNECTED_TITLE";
        public static final String IWIFI_TA_MSISDN_SET_PASSWORD_UNAUTHORISED_TEXT = "IWIFI_TA_MSISDN_SET_PASSWORD_UNAUTHORISED_TEXT";
        public static final String IWIFI_TA_MSISDN_SET_PASSWORD_UNAUTHORISED_TITLE = "IWIFI_TA_MSISDN_SET_PASSWORD_UNAUTHORISED_TITLE";
        public static final String IWIFI_TA_MSISDN_SET_PASSWORD_NON_SYMETIA_TEXT = "IWIFI_TA_MSISDN_SET_PASSWORD_NON_SYMETIA_TEXT";
        public static final String IWIFI_TA_MSISDN_SET_PASSWORD_NON_SYMETIA_TITLE = "IWIFI_TA_MSISDN_SET_PASSWORD_NON_SYMETIA_TITLE";
        public static final String IWIFI_TA_MSISDN_SET_PASSWORD_FAILED_TEXT = "IWIFI_TA_MSISDN_SET_PASSWORD_FAILED_TEXT";
        public static final String IWIFI_TA_MSISDN_SET_PASSWORD_FAILED_TITLE = "IWIFI_TA_MSISDN_SET_PASSWORD_FAILED_TITLE";
        public static final String IWIFI_TA_MSISDN_REGISTRATION_FAILED_TEXT = "IWIFI_TA_MSISDN_REGISTRATION_FAILED_TEXT";
        public static final String IWIFI_TA_MSISDN_REGISTRATION_FAILED_TITLE = "IWIFI_TA_MSISDN_REGISTRATION_FAILED_TITLE";
        public static final String IWIFI_TA_MSISDN_REGISTRATION_SUCCESS_ALERT = "IWIFI_TA_MSISDN_REGISTRATION_SUCCESS_ALERT";
        public static final String IWIFI_TA_MSISDN_LOGOUT_RECONNECT_SCREEN_TEXT = "IWIFI_TA_MSISDN_LOGOUT_RECONNECT_SCREEN_TEXT";
        public static final String IWIFI_TA_MSISDN_LOGOUT_RECONNECT_SCREEN_TITLE = "IWIFI_TA_MSISDN_LOGOUT_RECONNECT_SCREEN_TITLE";
        public static final String IWIFI_TA_MSISDN_LOGOUT_RECONNECT_BUTTON_LABEL = "IWIFI_TA_MSISDN_LOGOUT_RECONNECT_BUTTON_LABEL";
        public static final String IWIFI_TA_MSISDN_LOGOUT_TURN_OFF_WIFI_SCREEN_TEXT = "IWIFI_TA_MSISDN_LOGOUT_TURN_OFF_WIFI_SCREEN_TEXT";
        public static final String IWIFI_TA_MSISDN_LOGOUT_TURN_OFF_WIFI_SCREEN_TITLE = "IWIFI_TA_MSISDN_LOGOUT_TURN_OFF_WIFI_SCREEN_TITLE";
        public static final String IWIFI_TA_MSISDN_FIRST_REGO_ACTIVATE_SCREEN_TEXT = "IWIFI_TA_MSISDN_FIRST_REGO_ACTIVATE_SCREEN_TEXT";
        public static final String IWIFI_TA_MSISDN_FIRST_REGO_ACTIVATE_SCREEN_TITLE = "IWIFI_TA_MSISDN_FIRST_REGO_ACTIVATE_SCREEN_TITLE";
        public static final String IWIFI_TA_MSISDN_FIRST_REGO_BUTTON_LABEL = "IWIFI_TA_MSISDN_FIRST_REGO_BUTTON_LABEL";
        public static final String IWIFI_TA_MSISDN_FIRST_REGO_TURN_OFF_WIFI_SCREEN_TEXT = "IWIFI_TA_MSISDN_FIRST_REGO_TURN_OFF_WIFI_SCREEN_TEXT";
        public static final String IWIFI_TA_MSISDN_FIRST_REGO_TURN_OFF_WIFI_SCREEN_TITLE = "IWIFI_TA_MSISDN_FIRST_REGO_TURN_OFF_WIFI_SCREEN_TITLE";
        public static final String IWIFI_TA_MSISDN_LOGIN_REGISTER_CTA_TEXT = "IWIFI_TA_MSISDN_LOGIN_REGISTER_CTA_TEXT";
        public static final String IWIFI_TA_SETTINGS_SYMETIA_24x7_DESCRIPTION = "IWIFI_TA_SETTINGS_SYMETIA_24x7_DESCRIPTION";
        public static final String IWIFI_TA_SMART_NETWORK_SWITCH_NOTIFICATION = "IWIFI_TA_SMART_NETWORK_SWITCH_NOTIFICATION";

        public static final String IWIFI_TA_MOBILITY_TRANSITION_MOBILE_NUMBER_MODIFIED_TOOLTIP = "IWIFI_TA_MOBILITY_TRANSITION_MOBILE_NUMBER_MODIFIED_TOOLTIP";
        public static final String IWIFI_TA_MOBILITY_TRANSITION_MSISDN_CAPTURE_SCREEN_DESC = "IWIFI_TA_MOBILITY_TRANSITION_MSISDN_CAPTURE_SCREEN_DESC";
        public static final String IWIFI_TA_MOBILITY_TRANSITION_SOFTLINK_DIALOG_DESC = "IWIFI_TA_MOBILITY_TRANSITION_SOFTLINK_DIALOG_DESC";
        public static final String IWIFI_TA_MOBILITY_TRANSITION_SOFTLINK_DIALOG_TITLE = "IWIFI_TA_MOBILITY_TRANSITION_SOFTLINK_DIALOG_TITLE";
        public static final String IWIFI_TA_SOFW_PANEL_HEAD = "IWIFI_TA_SOFW_PANEL_HEAD";
        public static final String IWIFI_TA_SOFW_FIND_OUT_MORE_LINK = "IWIFI_TA_SOFW_FIND_OUT_MORE_LINK";
        public static final String IWIFI_TA_SOFW_FIND_OUT_MORE = "IWIFI_TA_SOFW_FIND_OUT_MORE";
        public static final String IWIFI_TA_SOFW_VIEW_OFFERS_LINK = "IWIFI_TA_SOFW_VIEW_OFFERS_LINK";

        public static final String IWIFI_TA_WOW_NO_USAGE_DESCRIPTION = "IWIFI_TA_WOW_NO_USAGE_DESCRIPTION";
        public static final String IWIFI_TA_WOW_NO_USAGE_INFO_TEXT = "IWIFI_TA_WOW_NO_USAGE_INFO_TEXT";

        public static final String IWIFI_TA_SOFW_ACTIVATION_FBB_PROMO_TEXT = "IWIFI_TA_SOFW_ACTIVATION_FBB_PROMO_TEXT";
        public static final String IWIFI_TA_SOFW_ACTIVATION_MOBILE_PROMO_TEXT = "IWIFI_TA_SOFW_ACTIVATION_MOBILE_PROMO_TEXT";

        public static final String IWIFI_TA_SYMETIA_AIR_FAQ_LINK = "IWIFI_TA_SYMETIA_AIR_FAQ_LINK";

        public static final String IWIFI_TA_MODIFY_SETTINGS_REQUEST_TITLE = "IWIFI_TA_MODIFY_SETTINGS_REQUEST_TITLE";
        public static final String IWIFI_TA_MODIFY_SETTINGS_REQUEST_TEXT = "IWIFI_TA_MODIFY_SETTINGS_REQUEST_TEXT";

        // Permissions Info Dialog Text
        public static final String IWIFI_TA_PERMISSIONS_INFO_DIALOG_TITLE = "IWIFI_TA_PERMISSIONS_INFO_DIALOG_TITLE";
        public static final String IWIFI_TA_PERMISSIONS_INFO_DIALOG_TEXT = "IWIFI_TA_PERMISSIONS_INFO_DIALOG_TEXT";

        public static final String IWIFI_TA_MORE_HELP_LINK = "IWIFI_TA_MORE_HELP_LINK";
        public static final String IWIFI_TA_SETTINGS_NETWORK_TEXT = "IWIFI_TA_SETTINGS_NETWORK_TEXT";
        public static final String IWIFI_TA_UPGRADE_QMON_DIALOG_HEADER = "IWIFI_TA_UPGRADE_QMON_DIALOG_HEADER";
        public static final String IWIFI_TA_UPGRADE_QMON_DIALOG_TEXT = "IWIFI_TA_UPGRADE_QMON_DIALOG_TEXT";

        // For Mobile Transition
        public static final String IWIFI_TA_MOBILITY_REGO_WIFIACTIVATION_MOBILE_FAILED_DESC = "IWIFI_TA_MOBILITY_REGO_WIFIACTIVATION_MOBILE_FAILED_DESC";
        public static final String IWIFI_TA_MOBILITY_REGO_WIFIACTIVATION_MOBILE_FAILED_TITLE = "IWIFI_TA_MOBILITY_REGO_WIFIACTIVATION_MOBILE_FAILED_TITLE";
        public static final String IWIFI_TA_MOBILITY_REGO_WIFIACTIVATION_MOBILE_SUCCESSFUL_ALERT = "IWIFI_TA_MOBILITY_REGO_WIFIACTIVATION_MOBILE_SUCCESSFUL_ALERT";
        public static final String IWIFI_TA_MOBILITY_RESEND_OTP_FAILED_TITLE = "IWIFI_TA_MOBILITY_RESEND_OTP_FAILED_TITLE";
        public static final String IWIFI_TA_MOBILITY_RESEND_OTP_FAILED_DESC = "IWIFI_TA_MOBILITY_RESEND_OTP_FAILED_DESC";
        public static final String IWIFI_TA_MOBILITY_SELECT_SERVICE_LIST_SUB_HEADING = "IWIFI_TA_MOBILITY_SELECT_SERVICE_LIST_SUB_HEADING";
        public static final String IWIFI_TA_MOBILITY_SEND_OTP_MAX_REACHED_TITLE = "IWIFI_TA_MOBILITY_SEND_OTP_MAX_REACHED_TITLE";
        public static final String IWIFI_TA_MOBILITY_SEND_OTP_MAX_REACHED_DESC = "IWIFI_TA_MOBILITY_SEND_OTP_MAX_REACHED_DESC";
        public static final String IWIFI_TA_MOBILITY_WIFIACTIVATION_MOBILE_FAILED_TITLE = "IWIFI_TA_MOBILITY_WIFIACTIVATION_MOBILE_FAILED_TITLE";
        public static final String IWIFI_TA_MOBILITY_WIFIACTIVATION_MOBILE_FAILED_DESC = "IWIFI_TA_MOBILITY_WIFIACTIVATION_MOBILE_FAILED_DESC";
        public static final String IWIFI_TA_MOBILITY_WIFIACTIVATION_MOBILE_SUCCESSFUL_ALERT = "IWIFI_TA_MOBILITY_WIFIACTIVATION_MOBILE_SUCCESSFUL_ALERT";

        /**
         * The sub-prefix getters are static and do not appear in getKeys(). Only fields are
         * scanned, never methods.
         */
        public static String getMobilityPrefix() {
            return "IWIFI_TA_MOBILITY";
        }

        public static String getMsisdnLoginPrefix() {
            return "IWIFI_TA_MSISDN";
        }

        public static String getWelcomePrefix() {
            return "IWIFI_TA_WELCOME";
        }

        public static String getHotSpotPrefix() {
            return "IWIFI_TA_HOTSPOT";
        }

        public static String getGenericPrefix() {
            return "IWIFI_TA_GENERIC";
        }

        /**
         * IWIFI_TA_UNABLE_TO_REFRESH_DETAILS is the only key shown here that starts with this
         * value.
         */
        public static String getUnablePrefix() {
            return "IWIFI_TA_UNABLE";
        }

        public static String getFreeWifiPrefix() {
            return "IWIFI_TA_FREE_WIFI";
        }

        public static String getGuestPassPrefix() {
            return "IWIFI_TA_GUEST_PASS";
        }

        public static String getSummerOfFreeWifiPrefix() {
            return "IWIFI_TA_SOFW";
        }

        public static String getAndroidPrefix() {
            return "IWIFI_TA_ANDROID";
        }

        /**
         * This matches the IWIFI_TA_SET_PASSWORD_* keys but not IWIFI_TA_MSISDN_SET_PASSWORD_*,
         * because those have MSISDN before SET_PASSWORD.
         */
        public static String getSetPasswordPrefix() {
            return "IWIFI_TA_SET_PASSWORD";
        }

        public static String getFixedBroadBandPrefix() {
            return "IWIFI_TA_FBB";
        }

        /**
         * This is a plain string prefix and not a word boundary. It matches IWIFI_TA_NO_INTERNET_*
         * and IWIFI_TA_NOT_ACTIVE_ERROR_TEXT alike.
         */
        public static String getNoPrefix() {
            return "IWIFI_TA_NO";
        }

        /**
         * This value starts with the getMobilityPrefix value, so any key that matches this prefix
         * also matches the mobility prefix.
         */
        public static String getLocalDefaultPrefix() {
            return "IWIFI_TA_MOBILITY_LOCALDEFAULT";
        }

        public static String getWowPrefix() {
            return "IWIFI_TA_WOW";
        }

        public static String getModifyPrefix() {
            return "IWIFI_TA_MODIFY";
        }

        /**
         * This starts with IWIFI_TA_MOBILE_ and shares no prefix with the IWIFI_TA_MOBILITY keys
         * beyond IWIFI_TA_MOBIL.
         */
        public static String getMobileBANPrefix() {
            return "IWIFI_TA_MOBILE_BAN";
        }

        public static String getQuestionnarePrefix() {
            return "IWIFI_TA_QUESTIONAAIRE";
        }

        public static String getLoginPrefix() {
            return "IWIFI_TA_LOGIN";
        }

        public static String getLocationPrefix() {
            return "IWIFI_TA_LOCATION";
        }

        /**
         * This matches IWIFI_TA_MORE_HELP_LINK. Being a plain prefix, it would also match any
         * later key starting with IWIFI_TA_MORE.
         */
        public static String getMorePrefix() {
            return "IWIFI_TA_MORE";
        }

        /**
         * This is the broadest prefix. Every SymetiaAir key and every sub-prefix above starts with
         * it.
         */
        @Override
        public String getPrefix() {
            return "IWIFI_TA";
        }

    }
}
