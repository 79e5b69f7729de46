package com.symetia.mobile.android.mytelstra.content;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedList;
import java.util.List;

// Feature key holder classes and their shared base, which collects public String keys.
public final class CmsConstants {

    /**
     * Constants for App Settings.
     */
    public static class AppSettings extends Feature {
        public static final String APPSETTINGS_NOTIFICATIONS_DESC = "APPSETTINGS_NOTIFICATIONS_DESC";
        public static final String APPSETTINGS_NOTIFICATIONS_SWITCH_LABEL = "APPSETTINGS_NOTIFICATIONS_SWITCH_LABEL";
        public static final String APPSETTINGS_NOTIFICATIONS_TITLE = "APPSETTINGS_NOTIFICATIONS_TITLE";

        @Override
        public String getPrefix() {
            // Every key value in this class starts with this prefix, and each value equals its
            // constant name.
            return "APPSETTINGS";
        }
    }

    /**
     * Constants for User Engagement.
     */
    public static class UserEngagement extends Feature {
        /**
         * User engagement content keys
         */
        public static final String USAGE_DESCRIPTION = "USERENGAGEMENT_USAGE_DESCRIPTION";
        /**
         * In this class the constant names drop the USERENGAGEMENT prefix, but the values keep it,
         * so the values still match getPrefix.
         */
        public static final String USAGE_TITLE = "USERENGAGEMENT_USAGE_TITLE";
        /**
         * The value uses HELPSUPPORT, which differs from the HELP constant name.
         */
        public static final String HELP_TITLE = "USERENGAGEMENT_HELPSUPPORT_TITLE";
        public static final String HELP_DESCRIPTION = "USERENGAGEMENT_HELPSUPPORT_DESCRIPTION";
        /**
         * The value is the wake up notification key, not a name built from the constant's name.
         * Code that looks this key up by value must use this string.
         */
        public static final String DORMANCY_DAYS = "USERENGAGEMENT_LOCAL_WAKE_UP_NOTIFICATION";

        @Override
        public String getPrefix() {
            // Every key value in this class starts with this prefix.
            return "USERENGAGEMENT";
        }
    }

    /**
     * Constants for TSafe feature.
     */
    public static class TSafe extends Feature {

        /**
         * TSafe Menu List Headings.
         */
        public static final String TSAFE_MENU_HEAD_SALES = "TSAFE_MENU_HEAD_SALES";
        public static final String TSAFE_MENU_HEAD_BUY = "TSAFE_MENU_HEAD_BUY";
        public static final String TSAFE_MENU_HEAD_APPLIED = "TSAFE_MENU_HEAD_APPLIED";
        public static final String TSAFE_MENU_HEAD_NETWORK_PROTECT = "TSAFE_MENU_HEAD_NETWORK_PROTECT";
        public static final String TSAFE_MENU_HEAD_NETWORK_PROTECT_CHECK = "TSAFE_MENU_HEAD_NETWORK_PROTECT_CHECK";
        public static final String TSAFE_MENU_HEAD_SET_ALLOWED_SITES = "TSAFE_MENU_HEAD_SET_ALLOWED_SITES";
        public static final String TSAFE_MENU_HEAD_SET_BLOCKED_SITES = "TSAFE_MENU_HEAD_SET_BLOCKED_SITES";
        public static final String TSAFE_MENU_HEAD_PARENT_CONTROL = "TSAFE_MENU_HEAD_PARENT_CONTROL";
        public static final String TSAFE_MENU_HEAD_INCREASE_PROTECT = "TSAFE_MENU_HEAD_INCREASE_PROTECT";
        public static final String TSAFE_MENU_HEAD_BLOCKED_SITES = "TSAFE_MENU_HEAD_BLOCKED_SITES";

        public static final String TSAFE_MENU_SALES_MORE = "TSAFE_MENU_SALES_MORE";
        public static final String TSAFE_MENU_SALES_PAGE_TYNTK = "TSAFE_MENU_SALES_PAGE_TYNTK";
        public static final String TSAFE_MENU_PARENT_CONTROL_ALL_CONT = "TSAFE_MENU_PARENT_CONTROL_ALL_CONT";
        public static final String TSAFE_MENU_PARENT_CONTROL_HIGH_AGE = "TSAFE_MENU_PARENT_CONTROL_HIGH_AGE";
        public static final String TSAFE_MENU_PARENT_CONTROL_HIGH = "TSAFE_MENU_PARENT_CONTROL_HIGH";
        public static final String TSAFE_MENU_PARENT_CONTROL_MED_AGE = "TSAFE_MENU_PARENT_CONTROL_MED_AGE";
        public static final String TSAFE_MENU_PARENT_CONTROL_MED = "TSAFE_MENU_PARENT_CONTROL_MED";
        public static final String TSAFE_MENU_PARENT_CONTROL_LOW_AGE = "TSAFE_MENU_PARENT_CONTROL_LOW_AGE";
        public static final String TSAFE_MENU_PARENT_CONTROL_LOW = "TSAFE_MENU_PARENT_CONTROL_LOW";
        public static final String TSAFE_MENU_PARENT_CONTROL_BLK_CONT = "TSAFE_MENU_PARENT_CONTROL_BLK_CONT";
        public static final String TSAFE_MENU_PARENT_CONTROL_CUSTOM = "TSAFE_MENU_PARENT_CONTROL_CUSTOM";
        public static final String TSAFE_MENU_PARENT_CONTROL_TURN_ON = "TSAFE_MENU_PARENT_CONTROL_TURN_ON";
        public static final String TSAFE_MENU_PARENT_CONTROL_TURN_OFF = "TSAFE_MENU_PARENT_CONTROL_TURN_OFF";
        public static final String TSAFE_MENU_HEAD_PARENT_CONTROL_ADVSET = "TSAFE_MENU_HEAD_PARENT_CONTROL_ADVSET";
        public static final String TSAFE_MENU_LINK_NETWORK_PROTECT_CHECK = "TSAFE_MENU_LINK_NETWORK_PROTECT_CHECK";

        /**
         * TSafe Menu Descriptions.
         */
        public static final String TSAFE_DESC_SALES = "TSAFE_DESC_SALES";
        public static final String TSAFE_DESC_SALES_MORE = "TSAFE_DESC_SALES_MORE";
        public static final String TSAFE_DESC_SALES_MORE_DETAIL = "TSAFE_DESC_SALES_MORE_DETAIL";
        public static final String TSAFE_DESC_TOGGLE_ON = "TSAFE_DESC_TOGGLE_ON";

        /**
         * TSafe detail pages.
         */
        public static final String TSAFE_MENU_DETAILS_PAGE_TYNTK = "TSAFE_MENU_DETAILS_PAGE_TYNTK";

        /**
         * TSafe Parent Control service type descriptions.
         */
        public static final String TSAFE_PARENT_CONTROL_LOW_ALLOWED_TYPES = "TSAFE_PARENT_CONTROL_LOW_ALLOWED_TYPES";
        public static final String TSAFE_PARENT_CONTROL_LOW_BLK_TYPES = "TSAFE_PARENT_CONTROL_LOW_BLK_TYPES";
        public static final String TSAFE_PARENT_CONTROL_MED_ALLOWED_TYPES = "TSAFE_PARENT_CONTROL_MED_ALLOWED_TYPES";
        public static final String TSAFE_PARENT_CONTROL_MED_BLK_TYPES = "TSAFE_PARENT_CONTROL_MED_BLK_TYPES";
        public static final String TSAFE_PARENT_CONTROL_HIGH_ALLOWED_TYPES = "TSAFE_PARENT_CONTROL_HIGH_ALLOWED_TYPES";
        public static final String TSAFE_PARENT_CONTROL_HIGH_BLK_TYPES = "TSAFE_PARENT_CONTROL_HIGH_BLK_TYPES";

        public static final String TSAFE_MENU_DESC_APPLIED = "TSAFE_MENU_DESC_APPLIED";
        public static final String TSAFE_MENU_DESC_APPLIED_SUSPEND = "TSAFE_MENU_DESC_APPLIED_SUSPEND";

        /**
         * TSafe Network Protect service type descriptions.
         */
        public static final String TSAFE_DEC_NETWORKOPT_LOW = "TSAFE_DEC_NETWORKOPT_LOW";
        public static final String TSAFE_DEC_NETWORKOPT_DEF = "TSAFE_DEC_NETWORKOPT_DEF";

        public static final String TSAFE_DEC_PARENT_CONTROL_TURN_ON = "TSAFE_DEC_PARENT_CONTROL_TURN_ON";
        public static final String TSAFE_MENU_DEC_PARENT_CONTROL_ADVSET = "TSAFE_MENU_DEC_PARENT_CONTROL_ADVSET";
        public static final String TSAFE_MENU_DEC_PARENT_CONTROL_LOW = "TSAFE_MENU_DEC_PARENT_CONTROL_LOW";
        public static final String TSAFE_MENU_DEC_PARENT_CONTROL_MED = "TSAFE_MENU_DEC_PARENT_CONTROL_MED";
        public static final String TSAFE_MENU_DEC_PARENT_CONTROL_HIGH = "TSAFE_MENU_DEC_PARENT_CONTROL_HIGH";
        public static final String TSAFE_MENU_DEC_PARENT_CONTROL_OFF = "TSAFE_MENU_DEC_PARENT_CONTROL_OFF";
        public static final String TSAFE_MENU_DEC_PARENT_CONTROL_CUSTOM = "TSAFE_MENU_DEC_PARENT_CONTROL_CUSTOM";
        public static final String TSAFE_MENU_DEC_NETWORK_PROTECT_DEF = "TSAFE_MENU_DEC_NETWORK_PROTECT_DEF";
        public static final String TSAFE_MENU_DEC_NETWORK_PROTECT_LOW = "TSAFE_MENU_DEC_NETWORK_PROTECT_LOW";
        public static final String TSAFE_MENU_DEC_NETWORK_PROTECT_CHECK = "TSAFE_MENU_DEC_NETWORK_PROTECT_CHECK";
        public static final String TSAFE_MENU_DEC_SET_ALLOWED_SITES = "TSAFE_MENU_DEC_SET_ALLOWED_SITES";
        public static final String TSAFE_MENU_DEC_SET_BLOCKED_SITES = "TSAFE_MENU_DEC_SET_BLOCKED_SITES";
        public static final String TSAFE_DEC_PARENT_CONTROL_TURN_OFF = "TSAFE_DEC_PARENT_CONTROL_TURN_OFF";
        public static final String TSAFE_MENU_DEC_BLOCKED_SITES = "TSAFE_MENU_DEC_BLOCKED_SITES";
        public static final String TSAFE_MENU_DEC_INCREASE_PROTECT = "TSAFE_MENU_DEC_INCREASE_PROTECT";

        public static final String TSAFE_SALES_TERMS_CONDITIONS_CHECKBOX = "TSAFE_SALES_TERMS_CONDITIONS_CHECKBOX";
        public static final String TSAFE_MANAGE_SITES_LIMIT = "TSAFE_MANAGE_SITES_LIMIT";

        public static final String TSAFE_PARENTAL_CONTROL_WARNING_MESSAGE = "TSAFE_PARENTAL_CONTROL_WARNING_MESSAGE";
        public static final String TSAFE_PARENTAL_CONTROL_CUSTOM_SETTINGS_MESSAGE = "TSAFE_PARENTAL_CONTROL_CUSTOM_SETTINGS_MESSAGE";
        public static final String TSAFE_PARENTAL_CONTROL_CUSTOM_CONFIRM_DIALOGUE_TEXT = "TSAFE_PARENTAL_CONTROL_CUSTOM_CONFIRM_DIALOGUE_TEXT";

        @Override
        public String getPrefix() {
            // All TSafe key values start with this prefix and equal their constant names,
            // including the DEC spellings below.
            return "TSAFE";
        }
    }

    /**
     * Constants for SafeSelect feature.
     */
    public static class SafeSelect extends Feature {

        // SafeSelect Settings Keys
        public static final String SAFESELECT_PRIVACY_SETTINGS_PANEL_HEAD = "SAFESELECT_PRIVACY_SETTINGS_PANEL_HEAD";
        public static final String SAFESELECT_PRIVACY_SETTINGS_MANAGE_LINK = "SAFESELECT_PRIVACY_SETTINGS_MANAGE_LINK";
        public static final String SAFESELECT_MANAGE_PRIVACY_INFO = "SAFESELECT_MANAGE_PRIVACY_INFO";
        public static final String SAFESELECT_MANAGE_PRIVACY_CLI_LABEL = "SAFESELECT_MANAGE_PRIVACY_CLI_LABEL";
        public static final String SAFESELECT_MANAGE_PRIVACY_DIRECTORY_LISTING_LABEL = "SAFESELECT_MANAGE_PRIVACY_DIRECTORY_LISTING_LABEL";
        public static final String SAFESELECT_MANAGE_PRIVACY_SUBMIT_REQUEST_BUTTON = "SAFESELECT_MANAGE_PRIVACY_SUBMIT_REQUEST_BUTTON";

        public static final String SAFESELECT_PRIVACY_SETTINGS_CLI_LABEL = "SAFESELECT_PRIVACY_SETTINGS_CLI_LABEL";
        public static final String SAFESELECT_PRIVACY_SETTINGS_CLI_DESC = "SAFESELECT_PRIVACY_SETTINGS_CLI_DESC";
        public static final String SAFESELECT_PRIVACY_SETTINGS_CLI_STATUS_SHOWN = "SAFESELECT_PRIVACY_SETTINGS_CLI_STATUS_SHOWN";
        public static final String SAFESELECT_PRIVACY_SETTINGS_CLI_STATUS_HIDDEN = "SAFESELECT_PRIVACY_SETTINGS_CLI_STATUS_HIDDEN";
        public static final String SAFESELECT_PRIVACY_SETTINGS_ANDROID_CLI_DESC = "SAFESELECT_PRIVACY_SETTINGS_ANDROID_CLI_DESC";

        public static final String SAFESELECT_PRIVACY_SETTINGS_DIRECTORY_LISTING_LABEL = "SAFESELECT_PRIVACY_SETTINGS_DIRECTORY_LISTING_LABEL";
        public static final String SAFESELECT_PRIVACY_SETTINGS_DIRECTORY_LISTING_DESC = "SAFESELECT_PRIVACY_SETTINGS_DIRECTORY_LISTING_DESC";
        public static final String SAFESELECT_PRIVACY_SETTINGS_DIRECTORY_LISTING_STATUS_UNLISTED = "SAFESELECT_PRIVACY_SETTINGS_DIRECTORY_LISTING_STATUS_UNLISTED";
        public static final String SAFESELECT_PRIVACY_SETTINGS_DIRECTORY_LISTING_STATUS_LISTED = "SAFESELECT_PRIVACY_SETTINGS_DIRECTORY_LISTING_STATUS_LISTED";
        public static final String SAFESELECT_PRIVACY_SETTINGS_SUSPEND_MSG = "SAFESELECT_PRIVACY_SETTINGS_SUSPEND_MSG";
        public static final String SAFESELECT_PRIVACY_SETTINGS_PENDING_MSG = "SAFESELECT_PRIVACY_SETTINGS_PENDING_MSG";
        public static final String SAFESELECT_PRIVACY_SETTINGS_FIND_MORE_LINK = "SAFESELECT_PRIVACY_SETTINGS_FIND_MORE_LINK";

        public static final String SAFESELECT_PRIVACY_SETTINGS_DISCLAIMER_TITLE = "SAFESELECT_PRIVACY_SETTINGS_DISCLAIMER_TITLE";
        public static final String SAFESELECT_PRIVACY_SETTINGS_DISCLAIMER_BODY = "SAFESELECT_PRIVACY_SETTINGS_DISCLAIMER_BODY";
        public static final String SAFESELECT_PRIVACY_SETTINGS_UPDATE_SUCCESSFUL_TITLE = "SAFESELECT_PRIVACY_SETTINGS_UPDATE_SUCCESSFUL_TITLE";
        public static final String SAFESELECT_PRIVACY_SETTINGS_UPDATE_SUCCESSFUL_BODY = "SAFESELECT_PRIVACY_SETTINGS_UPDATE_SUCCESSFUL_BODY";
        public static final String SAFESELECT_PRIVACY_SETTINGS_UPDATE_FAILURE_TITLE = "SAFESELECT_PRIVACY_SETTINGS_UPDATE_FAILURE_TITLE";
        public static final String SAFESELECT_PRIVACY_SETTINGS_UPDATE_FAILURE_BODY = "SAFESELECT_PRIVACY_SETTINGS_UPDATE_FAILURE_BODY";

        @Override
        public String getPrefix() {
            // Every SafeSelect key value starts with this prefix and equals its constant name.
            return "SAFESELECT";
        }
    }

    /**
     * Constants for Symetia Air Tab feature.
     */
    public static class SymetiaAirTab extends Feature {

        /**
         * Keys in this class use the IWIFI prefix rather than the class name, matching getPrefix
         * below.
         */
        public static final String IWIFI_DEFAULT_SERVICE_TEXT = "IWIFI_DEFAULT_SERVICE_TEXT";
        public static final String IWIFI_MAX_ACTIVATIONS_TEXT = "IWIFI_MAX_ACTIVATIONS_TEXT";
        /**
         * The value is spelled OVERSEASE; lookups by value must use this exact spelling.
         */
        public static final String IWIFI_CONNECT_OVERSEASE_TEXT = "IWIFI_CONNECT_OVERSEASE_TEXT";
        public static final String IWIFI_FORGOT_PASSWORD_TEXT = "IWIFI_FORGOT_PASSWORD_TEXT";
        public static final String IWIFI_ACTIVATE_TEXT = "IWIFI_ACTIVATE_TEXT";
        public static final String IWIFI_ABOUT_TEXT = "IWIFI_ABOUT_TEXT";
        public static final String IWIFI_TERMS_CONDITIONS_URL = "IWIFI_TERMS_CONDITIONS_URL";
        public static final String IWIFI_FIND_OUT_MORE_URL = "IWIFI_FIND_OUT_MORE_URL";
        public static final String IWIFI_TCOM_AIRURL = "IWIFI_TCOM_AIRURL";
        public static final String IWIFI_DATA_CONSUMPTION_ADVICE_DEFAULT_SERVICE_TEXT = "IWIFI_DATA_CONSUMPTION_ADVICE_DEFAULT_SERVICE_TEXT";
        public static final String IWIFI_FULL_AUTHORITY_SERVICE_MANAGEMENT_TEXT = "IWIFI_FULL_AUTHORITY_SERVICE_MANAGEMENT_TEXT";
        public static final String IWIFI_MAX_ACTIVATIONS_TITLE ="IWIFI_MAX_ACTIVATIONS_TITLE";

        @Override
        public String getPrefix() {
            // Returns IWIFI, not a name taken from the class, because every key value here starts
            // with IWIFI.
            return "IWIFI";
        }
    }

    /**
     * Constants for App Resilience feature.
     */
    public static class AppResilience extends Feature {
        public static final String APPRES_NO_INTERNET_CONNECTION_ERROR = "APPRES_NO_INTERNET_CONNECTION_ERROR";
        public static final String APPRES_PULL_DOWN_REFRESH_TEXT = "APPRES_PULL_DOWN_REFRESH_TEXT";
        public static final String APPRES_TECHNICAL_DIFFICULTIES_ERROR = "APPRES_TECHNICAL_DIFFICULTIES_ERROR";

        @Override
        public String getPrefix() {
            // Every App Resilience key value starts with this prefix and equals its constant name.
            return "APPRES";
        }
    }

    /**
     * Base for the feature key holders. A subclass only declares public static final String keys
     * and its prefix; getKeys finds the keys by reflection, so a new constant needs no
     * registration anywhere else.
     */
    private abstract static class Feature {

        private String[] keys;

        /**
         * Each feature returns the prefix that its keys start with. Every key value in the
         * subclasses below begins with that prefix, so a new key should follow the same rule.
         */
        public abstract String getPrefix();

        public final String[] getKeys() {
            // The array is built on the first call and cached per instance, so later calls return
            // the same array object. A caller that changes an element changes what every later
            // caller sees.
            if (keys == null) {
                // getDeclaredFields returns only fields declared by the concrete subclass, not
                // inherited ones, and the reflection API promises no particular order. Callers
                // should treat the returned keys as a set, not a sequence that matches the source
                // order.
                Field[] declaredFields = this.getClass().getDeclaredFields();
                List<String> exconstants = new LinkedList<String>();
                for (Field field : declaredFields) {
                    // Only fields that are public and declared in a public class count. Every
                    // feature class here is public static, so all its String constants are
                    // collected; a key made private, or moved into a non-public class, would
                    // silently drop out of the array.
                    boolean isPublic = Modifier.isPublic(field.getModifiers()) && Modifier.isPublic(field.getDeclaringClass().getModifiers());
                    // The type must be exactly String. A constant declared as CharSequence or
                    // Object, or as a primitive, is never collected even if it is public.
                    boolean isString = field.getType().equals(String.class);
                    if (isPublic && isString) {
                        try {
                            // A null target works here because the collected fields are static;
                            // the value read is the constant's string, not its field name.
                            exconstants.add((String) field.get(null));
                        } catch (IllegalAccessException e) {
                            // do nothing
                        }
                    }
                }
                // Copying into an array sized from the list keeps the result exactly as long as
                // the number of collected keys. A feature with no public String fields yields an
                // empty array, never null.
                keys = new String[exconstants.size()];
                exconstants.toArray(keys);
            }
            return keys;
        }
    }
}
