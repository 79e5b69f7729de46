package com.symetia.mobile.android.mytelstra.content;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedList;
import java.util.List;

/*
 * CMS key constants, grouped by feature. Each feature type collects the public String
 * constants declared on its subclass.
 */
public final class CmsConstants {

    /**
     * Base for one feature's CMS key group. Each subclass declares its keys as public static final
     * String constants, and getKeys() collects those constants by reflection, so the keys never
     * have to be listed a second time.
     */
    private static abstract class Feature {

        /**
         * Cache filled on the first getKeys() call and returned as-is after that. The field is not
         * volatile and there is no locking, so two threads can each build the array. Both would
         * hold the same keys, and the last write wins.
         */
        private String[] keys;

        /**
         * Short name for the feature. FindMyPhone returns "FMP", which matches the start of every
         * key it declares.
         */
        public abstract String getPrefix();

        // Lazily collects the values of the public String fields declared by the concrete feature class.
        public final String[] getKeys() {
            if(this.keys == null) {
                // getDeclaredFields returns only fields declared on the concrete class, not
                // inherited ones. So the private keys field of this base class is never picked up.
                // The Java spec does not fix the order of the returned fields, so callers should
                // not rely on key order.
                Field[] fields = this.getClass().getDeclaredFields();
                List<String> keys = new LinkedList<>();
                for(Field f : fields) {
                    // A field counts only if both the field and its declaring class are public.
                    // Private helpers and constants on a non-public subclass are left out.
                    // FindMyPhone is public, so all of its constants qualify.
                    boolean allPublic = Modifier.isPublic(f.getModifiers()) && Modifier.isPublic(f.getDeclaringClass().getModifiers());
                    // The type must be exactly String. Fields of other types, including subtypes
                    // or arrays of String, are not collected.
                    boolean isString = f.getType().equals(String.class);
                    if(allPublic && isString) {
                        try {
                            // The null receiver works only for static fields. Every qualifying
                            // field here is static final, so this reads the constant's value. A
                            // public non-static String field would make this call throw
                            // NullPointerException, which the catch below does not handle.
                            keys.add((String) f.get(null));
                        } catch (IllegalAccessException ignore) {
                        }
                    }
                }
                // The presized array lets toArray fill it in place and return that same array. For
                // an empty list this yields a zero-length array, never null.
                this.keys = new String[keys.size()];
                this.keys = keys.toArray(this.keys);
            }
            // Always non-null after the first call. A feature with no public String constants gets
            // an empty array.
            return this.keys;
        }

    }

    /**
     * Keys for the Find My Phone feature. Each constant's value is identical to its name, and that
     * value is the key used for the CMS lookup. Changing a value, even to alter its spelling,
     * changes which CMS entry is read. Changing only the name breaks code that refers to the
     * constant but not the lookup itself. Every public String constant added here is returned by
     * getKeys() automatically.
     */
    public static class FindMyPhone extends Feature {

        public static final String FMP_ANDROID_SET_LOCATION_PERMISSION_ALWAYS_TITLE              = "FMP_ANDROID_SET_LOCATION_PERMISSION_ALWAYS_TITLE";
        public static final String FMP_ANDROID_SET_LOCATION_PERMISSION_ALWAYS_DESCRIPTION        = "FMP_ANDROID_SET_LOCATION_PERMISSION_ALWAYS_DESCRIPTION";
        public static final String FMP_ANDROID_SET_LOCATION_PEMISSION_CHANGE_SETTINGS_BUTTON_LABEL = "FMP_ANDROID_SET_LOCATION_PEMISSION_CHANGE_SETTINGS_BUTTON_LABEL";
        public static final String FMP_LOCATION_SERVICES_HEADER                                  = "FMP_LOCATION_SERVICES_HEADER";
        public static final String FMP_LOCATION_SERVICES_TEXT                                    = "FMP_LOCATION_SERVICES_TEXT";
        /**
         * Together with the next two keys, this covers the distance, gap and daily-count settings.
         * Their CMS values are expected to be numbers in the units the names state: meters,
         * minutes and transactions per day.
         */
        public static final String FMP_TELEMETRY_DISTANCE_IN_METERS_ANDROID                      = "FMP_TELEMETRY_DISTANCE_IN_METERS_ANDROID";
        public static final String FMP_TELEMETRY_GAP_IN_MINUTES_ANDROID                          = "FMP_TELEMETRY_GAP_IN_MINUTES_ANDROID";
        public static final String FMP_TELEMETRY_MAX_TRANSACTIONS_PER_DAY_ANDROID                = "FMP_TELEMETRY_MAX_TRANSACTIONS_PER_DAY_ANDROID";
        public static final String FMP_ANDROID_LOCATION_SERVICES_TEXT                            = "FMP_ANDROID_LOCATION_SERVICES_TEXT";
        public static final String FMP_LOCATION_PERMISSION_INFO_DIALOG_TITLE                     = "FMP_LOCATION_PERMISSION_INFO_DIALOG_TITLE";
        public static final String FMP_LOCATION_PERMISSION_INFO_DIALOG_TEXT                      = "FMP_LOCATION_PERMISSION_INFO_DIALOG_TEXT";
        public static final String FMP_LOCATION_PERMISSION_INFO_DIALOG_SETTINGS_CTA              = "FMP_LOCATION_PERMISSION_INFO_DIALOG_SETTINGS_CTA";
        public static final String FMP_WIFI_SETTINGS_HEADER                                      = "FMP_WIFI_SETTINGS_HEADER";
        public static final String FMP_WIFI_SETTINGS_TEXT                                        = "FMP_WIFI_SETTINGS_TEXT";
        public static final String FMP_DATA_SETTINGS_HEADER                                      = "FMP_DATA_SETTINGS_HEADER";
        public static final String FMP_DATA_SETTINGS_TEXT                                        = "FMP_DATA_SETTINGS_TEXT";
        public static final String FMP_DATA_SETTINGS_OFF_TITLE                                   = "FMP_DATA_SETTINGS_OFF_TITLE";
        public static final String FMP_DATA_SETTINGS_OFF_DESCRIPTION                             = "FMP_DATA_SETTINGS_OFF_DESCRIPTION";
        public static final String FMP_FINDING_NETWORK_SETTING_TITLE                             = "FMP_FINDING_NETWORK_SETTING_TITLE";
        public static final String FMP_FINDING_NETWORK_SETTING_DESCRIPTION                       = "FMP_FINDING_NETWORK_SETTING_DESCRIPTION";
        public static final String FMP_SETTINGS_HEADER                                           = "FMP_SETTINGS_HEADER";
        public static final String FMP_OFFERS_TAB_DEVICE_LOCATIOR_HEADING                        = "FMP_OFFERS_TAB_DEVICE_LOCATIOR_HEADING";
        public static final String FMP_OFFERS_TAB_DEVICE_LOCATIOR_SECTION_TITLE                  = "FMP_OFFERS_TAB_DEVICE_LOCATIOR_SECTION_TITLE";
        public static final String FMP_OFFERS_TAB_DEVICE_LOCATIOR_TEXT                           = "FMP_OFFERS_TAB_DEVICE_LOCATIOR_TEXT";
        public static final String FMP_NOT_ENABLED_INFO_DIALOG_TITLE                             = "FMP_NOT_ENABLED_INFO_DIALOG_TITLE";
        public static final String FMP_NOT_ENABLED_INFO_DIALOG_TEXT                              = "FMP_NOT_ENABLED_INFO_DIALOG_TEXT";
        public static final String FMP_ENABLE_SHARING_CONFIRMATION_DIALOG_TITLE                  = "FMP_ENABLE_SHARING_CONFIRMATION_DIALOG_TITLE";
        public static final String FMP_ENABLE_SHARING_CONFIRMATION_DIALOG_TEXT                   = "FMP_ENABLE_SHARING_CONFIRMATION_DIALOG_TEXT";
        public static final String FMP_ENABLE_SHARING_FAILED_DIALOG_TITLE                        = "FMP_ENABLE_SHARING_FAILED_DIALOG_TITLE";
        public static final String FMP_ENABLE_SHARING_FAILED_DIALOG_TEXT                         = "FMP_ENABLE_SHARING_FAILED_DIALOG_TEXT";
        public static final String FMP_DISABLE_SHARING_FAILED_DIALOG_TITLE                       = "FMP_DISABLE_SHARING_FAILED_DIALOG_TITLE";
        public static final String FMP_DISABLE_SHARING_FAILED_DIALOG_TEXT                        = "FMP_DISABLE_SHARING_FAILED_DIALOG_TEXT";
        public static final String FMP_NOT_SHARING_INFO_DIALOG_TITLE                             = "FMP_NOT_SHARING_INFO_DIALOG_TITLE";
        public static final String FMP_NOT_SHARING_INFO_DIALOG_TEXT                              = "FMP_NOT_SHARING_INFO_DIALOG_TEXT";
        public static final String FMP_INDIVIDUAL_DISABLE_DEVICE_LOCATOR_LABEL                   = "FMP_INDIVIDUAL_DISABLE_DEVICE_LOCATOR_LABEL";
        public static final String FMP_INDIVIDUAL_SHARE_LOCATION_TOGGLE_TEXT                     = "FMP_INDIVIDUAL_SHARE_LOCATION_TOGGLE_TEXT";
        public static final String FMP_DEVICE_LOCATOR_PANEL_TITLE                                = "FMP_DEVICE_LOCATOR_PANEL_TITLE";
        public static final String FMP_DEVICE_LOCATOR_PANEL_TEXT                                 = "FMP_DEVICE_LOCATOR_PANEL_TEXT";
        public static final String FMP_PLAY_SOUND_FAILED_DIALOG_TITLE                            = "FMP_PLAY_SOUND_FAILED_DIALOG_TITLE";
        public static final String FMP_PLAY_SOUND_FAILED_DIALOG_TEXT                             = "FMP_PLAY_SOUND_FAILED_DIALOG_TEXT";
        public static final String FMP_INDIVIDUAL_PLAY_SOUND_TEXT                                = "FMP_INDIVIDUAL_PLAY_SOUND_TEXT";
        public static final String FMP_PLAY_SOUND_INPROGRESS_TEXT                                = "FMP_PLAY_SOUND_INPROGRESS_TEXT";
        public static final String FMP_PLAY_SOUND_COMPLETE_DIALOG_TITLE                          = "FMP_PLAY_SOUND_COMPLETE_DIALOG_TITLE";
        public static final String FMP_PLAY_SOUND_COMPLETE_DIALOG_TEXT                          = "FMP_PLAY_SOUND_COMPLETE_DIALOG_TEXT";
        public static final String FMP_PLAY_SOUND_STOP_INSTRUCTION_TEXT                         = "FMP_PLAY_SOUND_STOP_INSTRUCTION_TEXT";
        /**
         * The CMS value is read as a duration in seconds, as the name says.
         */
        public static final String FMP_PLAY_SOUND_TIME_IN_SECONDS                               = "FMP_PLAY_SOUND_TIME_IN_SECONDS";
        public static final String FMP_INDIVIDUAL_SEND_MESSAGE_TEXT                             = "FMP_INDIVIDUAL_SEND_MESSAGE_TEXT";
        public static final String FMP_SEND_MESSAGE_INFO_TEXT                                   = "FMP_SEND_MESSAGE_INFO_TEXT";
        public static final String FMP_SEND_MESSAGE_SEND_BUTTON_LABEL                           = "FMP_SEND_MESSAGE_SEND_BUTTON_LABEL";
        public static final String FMP_SEND_MESSAGE_TEXT_LABEL                                  = "FMP_SEND_MESSAGE_TEXT_LABEL";
        public static final String FMP_SEND_PHONE_NUMBER_LABEL                                  = "FMP_SEND_PHONE_NUMBER_LABEL";
        public static final String FMP_SEND_MESSAGE_FAILED_DIALOG_TITLE                         = "FMP_SEND_MESSAGE_FAILED_DIALOG_TITLE";
        public static final String FMP_SEND_MESSAGE_FAILED_DIALOG_TEXT                          = "FMP_SEND_MESSAGE_FAILED_DIALOG_TEXT";
        public static final String FMP_SEND_MESSAGE_SUCCESS_DIALOG_TITLE                        = "FMP_SEND_MESSAGE_SUCCESS_DIALOG_TITLE";
        public static final String FMP_SEND_MESSAGE_SUCCESS_DIALOG_TEXT                         = "FMP_SEND_MESSAGE_SUCCESS_DIALOG_TEXT";
        public static final String FMP_SEND_MESSAGE_SECTION_TITLE                               = "FMP_SEND_MESSAGE_SECTION_TITLE";
        public static final String FMP_SEND_MESSAGE_DESCRIPTION                                 = "FMP_SEND_MESSAGE_DESCRIPTION";
        public static final String FMP_LOGIN_HEADER                                             = "FMP_LOGIN_HEADER";
        public static final String FMP_LOGIN_FIRST_PANEL_TITLE                                  = "FMP_LOGIN_FIRST_PANEL_TITLE";
        public static final String FMP_LOGIN_FIRST_PANEL_BODY                                   = "FMP_LOGIN_FIRST_PANEL_BODY";
        public static final String FMP_LOGIN_SECOND_PANEL_TITLE                                 = "FMP_LOGIN_SECOND_PANEL_TITLE";
        public static final String FMP_LOGIN_SECOND_PANEL_BODY                                  = "FMP_LOGIN_SECOND_PANEL_BODY";
        public static final String FMP_LOGIN_THIRD_PANEL_TITLE                                  = "FMP_LOGIN_THIRD_PANEL_TITLE";
        public static final String FMP_LOGIN_THIRD_PANEL_BODY                                   = "FMP_LOGIN_THIRD_PANEL_BODY";
        public static final String FMP_LOGIN_SEE_FULL_INSTRUCTIONS_TEXT                         = "FMP_LOGIN_SEE_FULL_INSTRUCTIONS_TEXT";
        /**
         * This key's CMS value is a link rather than display text, as with the other _URL keys
         * below.
         */
        public static final String FMP_LOGIN_SEE_FULL_INSTRUCTIONS_URL                          = "FMP_LOGIN_SEE_FULL_INSTRUCTIONS_URL";
        public static final String FMP_LOGIN_DESCRIPTION                                        = "FMP_LOGIN_DESCRIPTION";
        public static final String FMP_LOGIN_LOST_DEVICE_TEXT                                   = "FMP_LOGIN_LOST_DEVICE_TEXT";
        public static final String FMP_LOGIN_TO_USE_DEVICE_LOCATOR_LOGIN_TITLE                  = "FMP_LOGIN_TO_USE_DEVICE_LOCATOR_LOGIN_TITLE";
        public static final String FMP_LOGIN_TO_USE_DEVICE_LOCATOR_DESCRIPTION                  = "FMP_LOGIN_TO_USE_DEVICE_LOCATOR_DESCRIPTION";
        public static final String FMP_LOCATION_SETTING_OFF_DLON_CONFIRMATION_DIALOG_TEXT       = "FMP_LOCATION_SETTING_OFF_DLON_CONFIRMATION_DIALOG_TEXT";
        public static final String FMP_LOCATION_SETTING_OFF_DLON_CONFIRMATION_DIALOG_TITLE      = "FMP_LOCATION_SETTING_OFF_DLON_CONFIRMATION_DIALOG_TITLE";
        public static final String FMP_ENABLE_DEVICE_LOCATOR_FAILED_DIALOG_TEXT                 = "FMP_ENABLE_DEVICE_LOCATOR_FAILED_DIALOG_TEXT";
        public static final String FMP_ENABLE_DEVICE_LOCATOR_FAILED_DIALOG_TITLE                = "FMP_ENABLE_DEVICE_LOCATOR_FAILED_DIALOG_TITLE";
        public static final String FMP_DEVICE_LOCATOR_ENABLED_SUCCESS_DESCRIPTION               = "FMP_DEVICE_LOCATOR_ENABLED_SUCCESS_DESCRIPTION";
        public static final String FMP_DEVICE_LOCATOR_ENABLED_SUCCESS_TITLE                     = "FMP_DEVICE_LOCATOR_ENABLED_SUCCESS_TITLE";
        public static final String FMP_DEVICE_LOCATOR_ENABLED_SHARE_LOCATION_TEXT               = "FMP_DEVICE_LOCATOR_ENABLED_SHARE_LOCATION_TEXT";
        public static final String FMP_DEVICE_LOCATOR_ENABLED_SHARE_LOCATION_TITLE              = "FMP_DEVICE_LOCATOR_ENABLED_SHARE_LOCATION_TITLE";
        public static final String FMP_DEVICE_LOCATOR_ENABLED_FAILED_TITLE                      = "FMP_DEVICE_LOCATOR_ENABLED_FAILED_TITLE";
        public static final String FMP_DEVICE_LOCATOR_ENABLE_FAILED_DESCRPTION                  = "FMP_DEVICE_LOCATOR_ENABLE_FAILED_DESCRPTION";
        public static final String FMP_DISABLE_DEVICE_LOCATOR_CONFIRMATION_DIALOG_TEXT          = "FMP_DISABLE_DEVICE_LOCATOR_CONFIRMATION_DIALOG_TEXT";
        public static final String FMP_DISABLE_DEVICE_LOCATOR_CONFIRMATION_DIALOG_TITLE         = "FMP_DISABLE_DEVICE_LOCATOR_CONFIRMATION_DIALOG_TITLE";
        public static final String FMP_DISABLE_DEVICE_LOCATOR_FAILED_DIALOG_TEXT                = "FMP_DISABLE_DEVICE_LOCATOR_FAILED_DIALOG_TEXT";
        public static final String FMP_DISABLE_DEVICE_LOCATOR_FAILED_DIALOG_TITLE               = "FMP_DISABLE_DEVICE_LOCATOR_FAILED_DIALOG_TITLE";
        public static final String FMP_DISABLE_DEVICE_LOCATOR_SUCCESS_DIALOG_TEXT               = "FMP_DISABLE_DEVICE_LOCATOR_SUCCESS_DIALOG_TEXT";
        public static final String FMP_DISABLE_DEVICE_LOCATOR_SUCCESS_DIALOG_TITLE              = "FMP_DISABLE_DEVICE_LOCATOR_SUCCESS_DIALOG_TITLE";
        /**
         * This key and FMP_DEVICE_LOCATOR_SHARING_REMINDER_DAYS hold day counts. They pair with
         * the notification title and text keys that follow each of them.
         */
        public static final String FMP_DEVICE_LOCATOR_FEATURE_REMINDER_DAYS                     = "FMP_DEVICE_LOCATOR_FEATURE_REMINDER_DAYS";
        public static final String FMP_DEVICE_LOCATOR_FEATURE_REMINDER_NOTIFICATION_TITLE       = "FMP_DEVICE_LOCATOR_FEATURE_REMINDER_NOTIFICATION_TITLE";
        public static final String FMP_DEVICE_LOCATOR_FEATURE_REMINDER_NOTIFICATION_TEXT        = "FMP_DEVICE_LOCATOR_FEATURE_REMINDER_NOTIFICATION_TEXT";
        public static final String FMP_DEVICE_LOCATOR_SHARING_REMINDER_DAYS                     = "FMP_DEVICE_LOCATOR_SHARING_REMINDER_DAYS";
        public static final String FMP_DEVICE_LOCATOR_SHARING_REMINDER_NOTIFICATION_TITLE       = "FMP_DEVICE_LOCATOR_SHARING_REMINDER_NOTIFICATION_TITLE";
        public static final String FMP_DEVICE_LOCATOR_SHARING_REMINDER_NOTIFICATION_TEXT        = "FMP_DEVICE_LOCATOR_SHARING_REMINDER_NOTIFICATION_TEXT";
        /**
         * The CMS value is a refresh interval in seconds.
         */
        public static final String FMP_DEVICE_LOCATION_REFRESH_TIME_IN_SECONDS                  = "FMP_DEVICE_LOCATION_REFRESH_TIME_IN_SECONDS";
        public static final String FMP_TERMS_AND_PRIVACY_TEXT                                   = "FMP_TERMS_AND_PRIVACY_TEXT";
        public static final String FMP_TERMS_AND_PRIVACY_URL                                    = "FMP_TERMS_AND_PRIVACY_URL";
        public static final String FMP_LOCATOR_WEB_URL                                          = "FMP_LOCATOR_WEB_URL";
        /**
         * The CMS value names the locator app's package, so it is compared against installed
         * packages rather than shown to the user.
         */
        public static final String FMP_LOCATOR_APP_PACKAGE_NAME                                 = "FMP_LOCATOR_APP_PACKAGE_NAME";
        public static final String FMP_LOT_APP_CTA_UNDER_MAP                                    = "FMP_LOT_APP_CTA_UNDER_MAP";
        public static final String FMP_ABOUT_SYMETIA_LOCATOR_TITLE                              = "FMP_ABOUT_SYMETIA_LOCATOR_TITLE";
        public static final String FMP_ABOUT_SYMETIA_LOCATOR_DESCRIPTION                        = "FMP_ABOUT_SYMETIA_LOCATOR_DESCRIPTION";
        public static final String FMP_ABOUT_SYMETIA_LOCATOR_GET_APP_LABEL                      = "FMP_ABOUT_SYMETIA_LOCATOR_GET_APP_LABEL";
        public static final String FMP_MAP_CANT_FIND_YOU_HEADLINE                               = "FMP_MAP_CANT_FIND_YOU_HEADLINE";
        public static final String FMP_MAP_CANT_FIND_YOU_DESCRIPTION                            = "FMP_MAP_CANT_FIND_YOU_DESCRIPTION";
        public static final String FMP_MAP_CANT_FIND_ENABLE_BUTTON_LABEL                        = "FMP_MAP_CANT_FIND_ENABLE_BUTTON_LABEL";
        public static final String FMP_MAP_CANT_FIND_FIX_IT_BUTTON_LABEL                        = "FMP_MAP_CANT_FIND_FIX_IT_BUTTON_LABEL";
        public static final String FMP_MAP_CANT_FIND_YOU_ENABLE_DESCRIPTION                     = "FMP_MAP_CANT_FIND_YOU_ENABLE_DESCRIPTION";
        public static final String FMP_MAP_SCREEN_REFRESH                                       = "FMP_MAP_SCREEN_REFRESH";
        /**
         * Every constant in this class begins with "FMP_", consistent with this prefix. New keys
         * should keep that form.
         */
        @Override
        public String getPrefix() {
            return "FMP";
        }

    }


}
