package com.symetia.mobile.android.mytelstra.content;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedList;

/*
 * Groups CMS content keys. Holds the reflective base type that collects public
 * string keys from a feature group, and the SymetiaAir group of IWIFI content
 * key constants.
 */
public final class CmsConstants {

    /**
     * Base for a group of CMS keys. Each subclass declares its keys as public static final String
     * constants, and getKeys() finds them by reflection rather than from a hand-kept list.
     */
    private abstract static class Feature {
        /**
         * Cache for getKeys(). It stays null until the first call and then holds the collected
         * array, which may be empty but is never null again.
         */
        private String[] keys;

        public abstract String getPrefix();

        /**
         * Computes the keys on the first call and returns the same cached array on later calls.
         * There is no locking, so two threads calling at once may each scan and assign; both build
         * arrays from the same fields.
         */
        public final String[] getKeys() {
            if (keys == null) {
                // Only fields declared directly on the runtime subclass are seen, so constants
                // inherited from a superclass are not collected. Reflection returns these fields
                // in no particular order, so callers must not rely on key order matching source
                // order.
                final Field[] fields = getClass().getDeclaredFields();
                final LinkedList<String> keys = new LinkedList<>();
                for (Field field : fields) {
                    // The declaring class must be public as well as the field. A non-public
                    // subclass therefore yields an empty array even if its constants are public.
                    // The private cache field in this base class is never part of the scan.
                    boolean isPublic = Modifier.isPublic(field.getModifiers())
                            && Modifier.isPublic(field.getDeclaringClass().getModifiers());
                    // The type must be exactly String; subtypes and other types are skipped.
                    boolean isString = field.getType().equals(String.class);
                    if (isPublic && isString) {
                        try {
                            // Passing null works only for static fields. A public non-static
                            // String field in a subclass would make Field.get throw
                            // NullPointerException, which the catch below does not handle. A
                            // constant whose value is null is added as a null entry.
                            final String key = (String) field.get(null);
                            // Values are added as found, so two constants with the same value give
                            // duplicate entries.
                            keys.add(key);
                        } catch (IllegalAccessException e) {
                            // Should always be public
                        }
                    }
                }
                // Sizing the array to the list length makes toArray fill it in place instead of
                // allocating a second array.
                this.keys = keys.toArray(new String[keys.size()]);
            }
            // Returns the cached array itself, so a caller that writes into it changes what later
            // callers see.
            return keys;
        }
    }

    /**
     * IWIFI content keys. Each constant's value is identical to its name, so getKeys() returns
     * these names. Any public static String added here is collected automatically, and removing
     * one drops it from the keys.
     */
    public static class SymetiaAir extends Feature {
        public static final String IWIFI_TA_LOGIN_SCREEN_TITLE = "IWIFI_TA_LOGIN_SCREEN_TITLE";
        public static final String IWIFI_TA_FORGOTTEN_USERNAME_LINK = "IWIFI_TA_FORGOTTEN_USERNAME_LINK";
        public static final String IWIFI_TA_FORGOTTEN_PASSWORD_LINK = "IWIFI_TA_FORGOTTEN_PASSWORD_LINK";
        public static final String IWIFI_TA_LOGIN_SCREEN_REGISTER_LABEL = "IWIFI_TA_LOGIN_SCREEN_REGISTER_LABEL";
        public static final String IWIFI_TA_LIVE_CHAT_LINK = "IWIFI_TA_LIVE_CHAT_LINK";
        public static final String IWIFI_TA_LOCATION_PERMISSION_REQUEST_TITLE = "IWIFI_TA_LOCATION_PERMISSION_REQUEST_TITLE";
        public static final String IWIFI_TA_LOCATION_PERMISSION_REQUEST_TEXT = "IWIFI_TA_LOCATION_PERMISSION_REQUEST_TEXT";
        public static final String IWIFI_TA_LOCATION_PERMISSION_CEM_REQUEST_TEXT = "IWIFI_TA_LOCATION_PERMISSION_CEM_REQUEST_TEXT";
        public static final String IWIFI_TA_LOCATION_ENABLE_REQUEST_TITLE = "IWIFI_TA_LOCATION_ENABLE_REQUEST_TITLE";
        public static final String IWIFI_TA_LOCATION_ENABLE_REQUEST_TEXT = "IWIFI_TA_LOCATION_ENABLE_REQUEST_TEXT";
        public static final String IWIFI_TA_FREE_WIFI_ACTIVATION_NOTELIGIBLE_TITLE = "IWIFI_TA_FREE_WIFI_ACTIVATION_NOTELIGIBLE_TITLE";
        public static final String IWIFI_TA_FREE_WIFI_ACTIVATION_NOTELIGIBLE_DESC = "IWIFI_TA_FREE_WIFI_ACTIVATION_NOTELIGIBLE_DESC";
        public static final String IWIFI_TA_FREE_WIFI_ACTIVATION_ACTIVEALREADY_MSISDN_TITLE = "IWIFI_TA_FREE_WIFI_ACTIVATION_ACTIVEALREADY_MSISDN_TITLE";
        public static final String IWIFI_TA_FREE_WIFI_ACTIVATION_ACTIVEALREADY_MSISDN_DESC = "IWIFI_TA_FREE_WIFI_ACTIVATION_ACTIVEALREADY_MSISDN_DESC";
        public static final String IWIFI_TA_FREE_WIFI_ACTIVATION_TECHNICAL_DIFFICULTIES_TITLE = "IWIFI_TA_FREE_WIFI_ACTIVATION_TECHNICAL_DIFFICULTIES_TITLE";
        public static final String IWIFI_TA_FREE_WIFI_ACTIVATION_TECHNICAL_DIFFICULTIES_DESC = "IWIFI_TA_FREE_WIFI_ACTIVATION_TECHNICAL_DIFFICULTIES_DESC";
        public static final String IWIFI_TA_FREE_WIFI_ACTIVATION_MICA_FINDOUTMORE_LABEL = "IWIFI_TA_FREE_WIFI_ACTIVATION_MICA_FINDOUTMORE_LABEL";
        public static final String IWIFI_TA_FREE_WIFI_ACTIVATION_MICA_FINDOUTMORE_LINK = "IWIFI_TA_FREE_WIFI_ACTIVATION_MICA_FINDOUTMORE_LINK";
        public static final String IWIFI_TA_FREE_WIFI_ACTIVATION_REGO_TERMS_CONDITIONS_TEXT = "IWIFI_TA_FREE_WIFI_ACTIVATION_REGO_TERMS_CONDITIONS_TEXT";
        public static final String IWIFI_TA_FBB_REG_SUCCESSFUL_ACTIVATION_SUBMIT_FAILURE_TEXT = "IWIFI_TA_FBB_REG_SUCCESSFUL_ACTIVATION_SUBMIT_FAILURE_TEXT";
        public static final String IWIFI_TA_FBB_REG_SUCCESSFUL_ACTIVATION_SUBMIT_FAILURE_TITLE = "IWIFI_TA_FBB_REG_SUCCESSFUL_ACTIVATION_SUBMIT_FAILURE_TITLE";
        public static final String IWIFI_TA_FBB_SOFW_FIND_OUT_MORE_LINK = "IWIFI_TA_FBB_SOFW_FIND_OUT_MORE_LINK";
        public static final String IWIFI_TA_FBB_SOFW_FIND_OUT_MORE = "IWIFI_TA_FBB_SOFW_FIND_OUT_MORE";
        public static final String IWIFI_TA_FREE_WIFI_ACTIVATION_REGO_EMAIL_TOOLTIP = "IWIFI_TA_FREE_WIFI_ACTIVATION_REGO_EMAIL_TOOLTIP";
        public static final String IWIFI_TA_FREE_WIFI_ACTIVATION_REGO_DOB_TOOLTIP = "IWIFI_TA_FREE_WIFI_ACTIVATION_REGO_DOB_TOOLTIP";
        public static final String IWIFI_TA_FREE_WIFI_ACTIVATION_REGO_SECANS_TOOLTIP = "IWIFI_TA_FREE_WIFI_ACTIVATION_REGO_SECANS_TOOLTIP";
        public static final String IWIFI_TA_INCORRECT_DETAILS_ERROR_TEXT = "IWIFI_TA_INCORRECT_DETAILS_ERROR_TEXT";
        public static final String IWIFI_TA_FREE_WIFI_ACTIVATION_LOGIN_ACTIVATION_SUCCESS = "IWIFI_TA_FREE_WIFI_ACTIVATION_LOGIN_ACTIVATION_SUCCESS";
        public static final String IWIFI_TA_FREE_WIFI_ACTIVATION_LOGIN_ACTIVATION_SUCCESS_LOGIN = "IWIFI_TA_FREE_WIFI_ACTIVATION_LOGIN_ACTIVATION_SUCCESS_LOGIN";
        public static final String IWIFI_TA_FREE_WIFI_ACTIVATION_LOGIN_ACTIVEALREADY_FBB_DESC = "IWIFI_TA_FREE_WIFI_ACTIVATION_LOGIN_ACTIVEALREADY_FBB_DESC";
        public static final String IWIFI_TA_FREE_WIFI_ACTIVATION_LOGIN_ACTIVEALREADY_TDI_DESC = "IWIFI_TA_FREE_WIFI_ACTIVATION_LOGIN_ACTIVEALREADY_TDI_DESC";
        public static final String IWIFI_TA_MOBILE_ACTIVATION_TNC_TEXT = "IWIFI_TA_MOBILE_ACTIVATION_TNC_TEXT";
        public static final String IWIFI_TA_GENERIC_USAGE_ERROR_TITLE = "IWIFI_TA_GENERIC_USAGE_ERROR_TITLE";
        public static final String IWIFI_TA_GENERIC_USAGE_ERROR_TEXT = "IWIFI_TA_GENERIC_USAGE_ERROR_TEXT";
        public static final String IWIFI_TA_GENERIC_ERROR_TEXT = "IWIFI_TA_GENERIC_ERROR_TEXT";
        public static final String IWIFI_TA_FN_LN_DOB_CAPTURE_FORM_TITLE = "IWIFI_TA_FN_LN_DOB_CAPTURE_FORM_TITLE";
        public static final String IWIFI_TA_MOBILE_BAN_CAPTURE_FORM_TITLE = "IWIFI_TA_MOBILE_BAN_CAPTURE_FORM_TITLE";
        public static final String IWIFI_TA_MOBILE_BAN_CAPTURE_FORM_TEXT = "IWIFI_TA_MOBILE_BAN_CAPTURE_FORM_TEXT";
        public static final String IWIFI_TA_MOBILE_BAN_CAPTURE_FORM_BAN_TOOLTIP_TEXT = "IWIFI_TA_MOBILE_BAN_CAPTURE_FORM_BAN_TOOLTIP_TEXT";
        public static final String IWIFI_TA_MOBILITY_OTP_SCREEN_DESC = "IWIFI_TA_MOBILITY_OTP_SCREEN_DESC";
        public static final String IWIFI_TA_INSTANT_FBB_ACTIVATION_OTP_SCREEN_DESC = "IWIFI_TA_INSTANT_FBB_ACTIVATION_OTP_SCREEN_DESC";
        public static final String IWIFI_TA_MOBILITY_MOBILE_NUMBER_NOTELIGIBLE_TITLE = "IWIFI_TA_MOBILITY_MOBILE_NUMBER_NOTELIGIBLE_TITLE";
        public static final String IWIFI_TA_MOBILITY_MOBILE_NUMBER_NOTELIGIBLE_DESC = "IWIFI_TA_MOBILITY_MOBILE_NUMBER_NOTELIGIBLE_DESC";
        public static final String IWIFI_TA_MOBILITY_MOBILE_NUMBER_NONTELSTRA_TITLE = "IWIFI_TA_MOBILITY_MOBILE_NUMBER_NONTELSTRA_TITLE";
        public static final String IWIFI_TA_MOBILITY_MOBILE_NUMBER_NONTELSTRA_DESC = "IWIFI_TA_MOBILITY_MOBILE_NUMBER_NONTELSTRA_DESC";
        public static final String IWIFI_TA_MOBILITY_MOBILE_NUMBER_MODIFIED_TOOLTIP = "IWIFI_TA_MOBILITY_MOBILE_NUMBER_MODIFIED_TOOLTIP";
        public static final String IWIFI_TA_MOBILITY_INVALID_OTP_TITLE = "IWIFI_TA_MOBILITY_INVALID_OTP_TITLE";
        public static final String IWIFI_TA_MOBILITY_INVALID_OTP_DESC = "IWIFI_TA_MOBILITY_INVALID_OTP_DESC";
        public static final String IWIFI_TA_MOBILITY_INCORRECT_OTP_MAX_REACHED_TITLE = "IWIFI_TA_MOBILITY_INCORRECT_OTP_MAX_REACHED_TITLE";
        public static final String IWIFI_TA_MOBILITY_INCORRECT_OTP_MAX_REACHED_DESC = "IWIFI_TA_MOBILITY_INCORRECT_OTP_MAX_REACHED_DESC";
        public static final String IWIFI_TA_MOBILITY_OTP_EXPIRED_TITLE = "IWIFI_TA_MOBILITY_OTP_EXPIRED_TITLE";
        public static final String IWIFI_TA_MOBILITY_OTP_EXPIRED_DESC = "IWIFI_TA_MOBILITY_OTP_EXPIRED_DESC";
        public static final String IWIFI_TA_MOBILITY_LOCALDEFAULT_RETRIEVESERVICES_FAILED_DESC = "IWIFI_TA_MOBILITY_LOCALDEFAULT_RETRIEVESERVICES_FAILED_DESC";
        public static final String IWIFI_TA_MOBILITY_LOCALDEFAULT_NOSERVICES_DESC = "IWIFI_TA_MOBILITY_LOCALDEFAULT_NOSERVICES_DESC";
        public static final String IWIFI_TA_MOBILITY_LOCALDEFAULT_CRED_NOTEXISTING_CONFIRM_TITLE = "IWIFI_TA_MOBILITY_LOCALDEFAULT_CRED_NOTEXISTING_CONFIRM_TITLE";
        public static final String IWIFI_TA_MOBILITY_LOCALDEFAULT_CRED_NOTEXISTING_CONFIRM_DESC = "IWIFI_TA_MOBILITY_LOCALDEFAULT_CRED_NOTEXISTING_CONFIRM_DESC";
        public static final String IWIFI_TA_MOBILITY_LOCALDEFAULT_CRED_EXISTING_CONFIRM_TITLE = "IWIFI_TA_MOBILITY_LOCALDEFAULT_CRED_EXISTING_CONFIRM_TITLE";
        public static final String IWIFI_TA_MOBILITY_LOCALDEFAULT_CRED_EXISTING_CONFIRM_DESC = "IWIFI_TA_MOBILITY_LOCALDEFAULT_CRED_EXISTING_CONFIRM_DESC";
        public static final String IWIFI_TA_MOBILITY_LOCALDEFAULT_SET_SUCCESS_MESSAGE = "IWIFI_TA_MOBILITY_LOCALDEFAULT_SET_SUCCESS_MESSAGE";
        public static final String IWIFI_TA_MOBILITY_BACK_BUTTON_LOGOUT_ALERT_TITLE = "IWIFI_TA_MOBILITY_BACK_BUTTON_LOGOUT_ALERT_TITLE";
        public static final String IWIFI_TA_MOBILITY_BACK_BUTTON_LOGOUT_ALERT_DESC = "IWIFI_TA_MOBILITY_BACK_BUTTON_LOGOUT_ALERT_DESC";
        public static final String IWIFI_TA_MOBILITY_REGO_MOBILE_REGISTRATION_FAILED_TITLE = "IWIFI_TA_MOBILITY_REGO_MOBILE_REGISTRATION_FAILED_TITLE";
        public static final String IWIFI_TA_MOBILITY_REGO_MOBILE_REGISTRATION_FAILED_DESC = "IWIFI_TA_MOBILITY_REGO_MOBILE_REGISTRATION_FAILED_DESC";
        public static final String IWIFI_TA_MOBILITY_LOGIN_TERMS_CONDITIONS_LINK = "IWIFI_TA_MOBILITY_LOGIN_TERMS_CONDITIONS_LINK";
        public static final String IWIFI_TA_MOBILITY_REGO_MSISDN_CAPTURE_AUTOPOPULATED_DESC = "IWIFI_TA_MOBILITY_REGO_MSISDN_CAPTURE_AUTOPOPULATED_DESC";
        public static final String IWIFI_TA_MOBILITY_REGO_MSISDN_CAPTURE_NOT_AUTOPOPULATED_DESC = "IWIFI_TA_MOBILITY_REGO_MSISDN_CAPTURE_NOT_AUTOPOPULATED_DESC";
        public static final String IWIFI_TA_MOBILITY_LOGGEDIN_MSISDN_CAPTURE_AUTOPOPULATED_DESC = "IWIFI_TA_MOBILITY_LOGGEDIN_MSISDN_CAPTURE_AUTOPOPULATED_DESC";
        public static final String IWIFI_TA_MOBILITY_LOGGEDIN_MSISDN_CAPTURE_NOT_AUTOPOPULATED_DESC = "IWIFI_TA_MOBILITY_LOGGEDIN_MSISDN_CAPTURE_NOT_AUTOPOPULATED_DESC";
        public static final String IWIFI_TA_MOBILITY_LOGGEDIN_WIFIACTIVATION_MOBILE_SUCCESSFUL_ALERT = "IWIFI_TA_MOBILITY_LOGGEDIN_WIFIACTIVATION_MOBILE_SUCCESSFUL_ALERT";
        public static final String IWIFI_TA_MOBILITY_LOGGEDIN_WIFIACTIVATION_FBB_SUCCESSFUL_ALERT = "IWIFI_TA_MOBILITY_LOGGEDIN_WIFIACTIVATION_FBB_SUCCESSFUL_ALERT";
        public static final String IWIFI_TA_GUEST_PASS_PANEL_HEAD = "IWIFI_TA_GUEST_PASS_PANEL_HEAD";
        public static final String IWIFI_TA_GUEST_PASS_ACTIVE_UNTIL = "IWIFI_TA_GUEST_PASS_ACTIVE_UNTIL";
        public static final String IWIFI_TA_GUEST_PASS_LAST_REFRESHED = "IWIFI_TA_GUEST_PASS_LAST_REFRESHED";
        public static final String IWIFI_TA_GUEST_PASS_TIME_REMAINING_HEAD = "IWIFI_TA_GUEST_PASS_TIME_REMAINING_HEAD";
        public static final String IWIFI_TA_HOTSPOT_UNAVAILABLE_ERROR_TEXT = "IWIFI_TA_HOTSPOT_UNAVAILABLE_ERROR_TEXT";
        public static final String IWIFI_TA_HOTSPOT_CONNECTION_THRESHOLD_DEFAULT = "IWIFI_TA_HOTSPOT_CONNECTION_THRESHOLD_DEFAULT";
        public static final String IWIFI_TA_INELIGIBLE_ERROR_TEXT = "IWIFI_TA_INELIGIBLE_ERROR_TEXT";
        public static final String IWIFI_TA_INSTANT_FBB_REGO_BAN_ENTERED_TOOLTIP = "IWIFI_TA_INSTANT_FBB_REGO_BAN_ENTERED_TOOLTIP";
        public static final String IWIFI_TA_INSTANT_FBB_STEPUP_BAN_ENTERED_TOOLTIP = "IWIFI_TA_INSTANT_FBB_STEPUP_BAN_ENTERED_TOOLTIP";
        public static final String IWIFI_TA_INSTANT_FBB_REGO_NO_WIFI_ELIGIBLE_SERVICES_TITLE = "IWIFI_TA_INSTANT_FBB_REGO_NO_WIFI_ELIGIBLE_SERVICES_TITLE";
        public static final String IWIFI_TA_INSTANT_FBB_REGO_NO_WIFI_ELIGIBLE_SERVICES_TEXT = "IWIFI_TA_INSTANT_FBB_REGO_NO_WIFI_ELIGIBLE_SERVICES_TEXT";
        public static final String IWIFI_TA_INSTANT_FBB_REGO_ACCOUNTLINK_FAILED_TITLE = "IWIFI_TA_INSTANT_FBB_REGO_ACCOUNTLINK_FAILED_TITLE";
        public static final String IWIFI_TA_INSTANT_FBB_REGO_ACCOUNTLINK_FAILED_TEXT = "IWIFI_TA_INSTANT_FBB_REGO_ACCOUNTLINK_FAILED_TEXT";
        public static final String IWIFI_TA_INSTANT_FBB_REGO_ACCOUNT_ALREADY_LINKED_TITLE = "IWIFI_TA_INSTANT_FBB_REGO_ACCOUNT_ALREADY_LINKED_TITLE";
        public static final String IWIFI_TA_INSTANT_FBB_REGO_ACCOUNT_ALREADY_LINKED_TEXT = "IWIFI_TA_INSTANT_FBB_REGO_ACCOUNT_ALREADY_LINKED_TEXT";
        public static final String IWIFI_TA_INSTANT_FBB_REGO_CUSTOMER_CONTACT_NOT_MATCHING_TITLE = "IWIFI_TA_INSTANT_FBB_REGO_CUSTOMER_CONTACT_NOT_MATCHING_TITLE";
        public static final String IWIFI_TA_INSTANT_FBB_REGO_CUSTOMER_CONTACT_NOT_MATCHING_TEXT = "IWIFI_TA_INSTANT_FBB_REGO_CUSTOMER_CONTACT_NOT_MATCHING_TEXT";
        public static final String IWIFI_TA_INSTANT_FBB_REGO_ACCOUNT_BARRED_TITLE = "IWIFI_TA_INSTANT_FBB_REGO_ACCOUNT_BARRED_TITLE";
        public static final String IWIFI_TA_INSTANT_FBB_REGO_ACCOUNT_BARRED_TEXT = "IWIFI_TA_INSTANT_FBB_REGO_ACCOUNT_BARRED_TEXT";
        public static final String IWIFI_TA_HOTSPOT_SIGNAL_WEAK_ERROR_TITLE = "IWIFI_TA_HOTSPOT_SIGNAL_WEAK_ERROR_TITLE";
        public static final String IWIFI_TA_HOTSPOT_SIGNAL_WEAK_ERROR_TEXT = "IWIFI_TA_HOTSPOT_SIGNAL_WEAK_ERROR_TEXT";
        public static final String IWIFI_TA_HOTSPOT_SIGNAL_WEAK_SNACKBAR = "IWIFI_TA_HOTSPOT_SIGNAL_WEAK_SNACKBAR";
    }

}
