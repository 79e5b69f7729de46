package com.symetia.mobile.android.mytelstra.content;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedList;
import java.util.List;

/**
 * Warnings are suppressed for the whole class, so the compiler will not flag problems in the
 * reflection code below.
 */
@SuppressWarnings("all")
public final class CmsConstants {
    
    /**
     * Base for each group of content keys. Subclasses declare their keys as public static final
     * String fields, and getKeys finds them by reflection, so adding a field is enough to register
     * a key. Because the class is private, every subclass must be nested in CmsConstants.
     */
    private abstract static class Feature {
        /**
         * Filled on the first call to getKeys and reused after that. It stays null until then.
         */
        private String[] keys;

        /**
         * Lists all public string keys of the feature set
         */
        public final String[] getKeys() {
            // The check and the assignment are not synchronized. Two threads calling at once may
            // each build the array, but both build the same content, so the last write wins
            // without harm.
            if (keys == null) {
                // getClass() gives the runtime subclass, so only that subclass's own fields are
                // scanned, not fields it inherits. The JVM does not promise any field order, so
                // callers must not depend on the order of the keys.
                final Field[] fields = getClass().getDeclaredFields();
                final List<String> tmp = new LinkedList<String>();
                for (Field field : fields) {
                    // Both the field and the class that declares it must be public. A subclass
                    // declared with lower visibility therefore gives an empty key list, even if
                    // its fields are public.
                    final boolean publicScope
                            = Modifier.isPublic(field.getModifiers())
                            && Modifier.isPublic(field.getDeclaringClass()
                            .getModifiers());
                    // Only fields whose declared type is exactly String count. Fields of other
                    // types, such as constants of other kinds, are skipped.
                    final boolean stringField = field.getType().equals(
                            String.class);

                    // checking if this is a public key
                    if (publicScope && stringField) {
                        // field.get(null) only works for static fields. Every public String field
                        // in a subclass must be static, because an instance field would throw
                        // NullPointerException here, and that exception is not caught.
                        try {
                            // The stored value is returned, not the field name. In these classes
                            // each value matches its name, but getKeys does not check this.
                            tmp.add((String) field.get(null));
                        } catch (IllegalAccessException ignore) {
                        }
                    }
                }
                // If no fields match, the result is an empty array rather than null. It is still
                // cached, so the scan does not run again.
                keys = (String[]) tmp.toArray(keys = new String[tmp.size()]);
            }
            return keys;
        }

        /**
         * The prefix shared by the subclass's keys. getKeys neither uses nor checks it, so a key
         * that does not start with the prefix is still listed.
         */
        public abstract String getPrefix();
    }

    /**
     * Keys for mobile screens. Only the first four start with IWIFI_MOBILE_SYMETIA_AIR; the rest
     * start with IWIFI_MOBILE_TELSTRAAIR with no underscore. Both groups still match the prefix
     * IWIFI_MOBILE.
     */
    public static class SymetiaAirMobile extends Feature {
        public static final String IWIFI_MOBILE_SYMETIA_AIR_LAUNCH_TEXT =
                "IWIFI_MOBILE_SYMETIA_AIR_LAUNCH_TEXT";
        public static final String IWIFI_MOBILE_SYMETIA_AIR_DOWNLOAD_TEXT =
                "IWIFI_MOBILE_SYMETIA_AIR_DOWNLOAD_TEXT";
        public static final String IWIFI_MOBILE_SYMETIA_AIR_PANEL_HEAD = "IWIFI_MOBILE_SYMETIA_AIR_PANEL_HEAD";
        public static final String IWIFI_MOBILE_SYMETIA_AIR_PANEL_TEXT = "IWIFI_MOBILE_SYMETIA_AIR_PANEL_TEXT";


        public static final String IWIFI_MOBILE_TELSTRAAIR_PROMINENCE_TITLE =
                "IWIFI_MOBILE_TELSTRAAIR_PROMINENCE_TITLE";
        public static final String IWIFI_MOBILE_TELSTRAAIR_LAUNCH_AIRAPP_LABEL =
                "IWIFI_MOBILE_TELSTRAAIR_LAUNCH_AIRAPP_LABEL";
        public static final String IWIFI_MOBILE_TELSTRAAIR_DOWNLOAD_AIRAPP_LABEL =
                "IWIFI_MOBILE_TELSTRAAIR_DOWNLOAD_AIRAPP_LABEL";

        @Override
        public String getPrefix() {
            // This prefix is also the start of keys in other groups that begin with IWIFI_, such
            // as IWIFI_FBB. Any code that groups keys by prefix must compare the full prefix.
            return "IWIFI_MOBILE";
        }
    }

    /**
     * Keys for the FBB panels in the eligible, active and ineligible states, along with a support
     * number entry.
     */
    public static class SymetiaAirFbb extends Feature {
        public static final String IWIFI_FBB_ELIGIBLE_SYMETIA_AIR_PANEL_HEAD = "IWIFI_FBB_ELIGIBLE_SYMETIA_AIR_PANEL_HEAD";
        public static final String IWIFI_FBB_ELIGIBLE_SYMETIA_AIR_PANEL_TEXT = "IWIFI_FBB_ELIGIBLE_SYMETIA_AIR_PANEL_TEXT";
        public static final String IWIFI_FBB_ACTIVE_SYMETIA_AIR_PANEL_HEAD = "IWIFI_FBB_ACTIVE_SYMETIA_AIR_PANEL_HEAD";
        public static final String IWIFI_FBB_ACTIVE_SYMETIA_AIR_PANEL_TEXT = "IWIFI_FBB_ACTIVE_SYMETIA_AIR_PANEL_TEXT";
        public static final String IWIFI_FBB_INELIGIBLE_SYMETIA_AIR_PANEL_HEAD = "IWIFI_FBB_INELIGIBLE_SYMETIA_AIR_PANEL_HEAD";
        public static final String IWIFI_FBB_INELIGIBLE_SYMETIA_AIR_PANEL_TEXT = "IWIFI_FBB_INELIGIBLE_SYMETIA_AIR_PANEL_TEXT";
        public static final String IWIFI_FBB_NOT_ELIGIBLE_TEXT = "IWIFI_FBB_NOT_ELIGIBLE_TEXT";

        /**
         * This value is fetched through the same key lookup as the display text, even though the
         * name suggests a phone number rather than wording.
         */
        public static final String IWIFI_FBB_SUPPORT_NUMBER="IWIFI_FBB_SUPPORT_NUMBER";

        @Override
        public String getPrefix() {
            return "IWIFI_FBB";
        }
    }

  
    /**
     * Every key here starts with IWIFI_AIR_DATAPACKS, which matches the prefix returned below.
     */
    public static class SymetiaAirDatapacks extends Feature {
        public static final String IWIFI_AIR_DATAPACKS_VIEW_AVAILABLE_TITLE = "IWIFI_AIR_DATAPACKS_VIEW_AVAILABLE_TITLE";
        public static final String IWIFI_AIR_DATAPACKS_PROCESSING_FAILURE_DESC = "IWIFI_AIR_DATAPACKS_PROCESSING_FAILURE_DESC";
        public static final String IWIFI_AIR_DATAPACKS_PROCESSING_FAILURE_TITLE = "IWIFI_AIR_DATAPACKS_PROCESSING_FAILURE_TITLE";
        public static final String IWIFI_AIR_DATAPACKS_PROCESSING_SUCCESS_DESC = "IWIFI_AIR_DATAPACKS_PROCESSING_SUCCESS_DESC";
        public static final String IWIFI_AIR_DATAPACKS_PROCESSING_SUCCESS_TITLE = "IWIFI_AIR_DATAPACKS_PROCESSING_SUCCESS_TITLE";
        public static final String IWIFI_AIR_DATAPACKS_VIEW_DOWNGRADE_PACKS_CONTENT = "IWIFI_AIR_DATAPACKS_VIEW_DOWNGRADE_PACKS_CONTENT";
        public static final String IWIFI_AIR_DATAPACKS_VIEW_PURCHASE_PACKS_CONTENT = "IWIFI_AIR_DATAPACKS_VIEW_PURCHASE_PACKS_CONTENT";
        public static final String IWIFI_AIR_DATAPACKS_VIEW_UPGRADE_PACKS_CONTENT = "IWIFI_AIR_DATAPACKS_VIEW_UPGRADE_PACKS_CONTENT";
        public static final String IWIFI_AIR_DATAPACKS_VIEW_REMOVE_PACKS_CONTENT = "IWIFI_AIR_DATAPACKS_VIEW_REMOVE_PACKS_CONTENT";
        public static final String IWIFI_AIR_DATAPACKS_VIEW_TYNTK_CONTENT = "IWIFI_AIR_DATAPACKS_VIEW_TYNTK_CONTENT";
        public static final String IWIFI_AIR_DATAPACKS_VIEW_TYNTK_TITLE = "IWIFI_AIR_DATAPACKS_VIEW_TYNTK_TITLE";
        public static final String IWIFI_AIR_DATAPACKS_VIEW_DOWNGRADE_LIMIT_DESC = "IWIFI_AIR_DATAPACKS_VIEW_DOWNGRADE_LIMIT_DESC";
        public static final String IWIFI_AIR_DATAPACKS_VIEW_DOWNGRADE_LIMIT_TITLE = "IWIFI_AIR_DATAPACKS_VIEW_DOWNGRADE_LIMIT_TITLE";
        public static final String IWIFI_AIR_DATAPACKS_VIEW_REMOVE_LIMIT_DESC = "IWIFI_AIR_DATAPACKS_VIEW_REMOVE_LIMIT_DESC";
        public static final String IWIFI_AIR_DATAPACKS_VIEW_REMOVE_LIMIT_TITLE = "IWIFI_AIR_DATAPACKS_VIEW_REMOVE_LIMIT_TITLE";
        public static final String IWIFI_AIR_DATAPACKS_VIEW_PURCHASE_BUTTON_LABEL = "IWIFI_AIR_DATAPACKS_VIEW_PURCHASE_BUTTON_LABEL";
        public static final String IWIFI_AIR_DATAPACKS_VIEW_REMOVE_BUTTON_LABEL = "IWIFI_AIR_DATAPACKS_VIEW_REMOVE_BUTTON_LABEL";
        public static final String IWIFI_AIR_DATAPACKS_VIEW_DOWNGRADE_BUTTON_LABEL = "IWIFI_AIR_DATAPACKS_VIEW_DOWNGRADE_BUTTON_LABEL";
        public static final String IWIFI_AIR_DATAPACKS_VIEW_UPGRADE_BUTTON_LABEL = "IWIFI_AIR_DATAPACKS_VIEW_UPGRADE_BUTTON_LABEL";
        public static final String IWIFI_AIR_DATAPACKS_VIEW_APPLIED_PANEL_TITLE = "IWIFI_AIR_DATAPACKS_VIEW_APPLIED_PANEL_TITLE";
        public static final String IWIFI_AIR_DATAPACKS_DOWNGRADE_CONFIRM_TITLE = "IWIFI_AIR_DATAPACKS_DOWNGRADE_CONFIRM_TITLE";
        public static final String IWIFI_AIR_DATAPACKS_REMOVE_CONFIRM_TITLE = "IWIFI_AIR_DATAPACKS_REMOVE_CONFIRM_TITLE";
        public static final String IWIFI_AIR_DATAPACKS_PURCHASE_CONFIRM_TITLE = "IWIFI_AIR_DATAPACKS_PURCHASE_CONFIRM_TITLE";
        public static final String IWIFI_AIR_DATAPACKS_UPGRADE_CONFIRM_TITLE = "IWIFI_AIR_DATAPACKS_UPGRADE_CONFIRM_TITLE";
        public static final String IWIFI_AIR_DATAPACKS_DOWNGRADE_CONFIRM_DESC = "IWIFI_AIR_DATAPACKS_DOWNGRADE_CONFIRM_DESC";
        public static final String IWIFI_AIR_DATAPACKS_REMOVE_CONFIRM_DESC = "IWIFI_AIR_DATAPACKS_REMOVE_CONFIRM_DESC";
        public static final String IWIFI_AIR_DATAPACKS_PURCHASE_CONFIRM_DESC = "IWIFI_AIR_DATAPACKS_PURCHASE_CONFIRM_DESC";
        public static final String IWIFI_AIR_DATAPACKS_UPGRADE_CONFIRM_DESC = "IWIFI_AIR_DATAPACKS_UPGRADE_CONFIRM_DESC";
        public static final String IWIFI_AIR_DATAPACKS_VIEW_APPLIED_TITLE = "IWIFI_AIR_DATAPACKS_VIEW_APPLIED_TITLE";
        public static final String IWIFI_AIR_DATAPACKS_AVAILABLE_ADDON_TITLE = "IWIFI_AIR_DATAPACKS_AVAILABLE_ADDON_TITLE";
        public static final String IWIFI_AIR_DATAPACKS_AVAILABLE_ADDON_DESC = "IWIFI_AIR_DATAPACKS_AVAILABLE_ADDON_DESC";
        public static final String IWIFI_AIR_DATAPACKS_APPLIED_ADDON_TITLE = "IWIFI_AIR_DATAPACKS_APPLIED_ADDON_TITLE";
        public static final String IWIFI_AIR_DATAPACKS_APPLIED_ADDON_DESC = "IWIFI_AIR_DATAPACKS_APPLIED_ADDON_DESC";
        public static final String IWIFI_AIR_DATAPACKS_INFLIGHT_PENDING_TITLE = "IWIFI_AIR_DATAPACKS_INFLIGHT_PENDING_TITLE";
        public static final String IWIFI_AIR_DATAPACKS_INFLIGHT_PENDING_DESC = "IWIFI_AIR_DATAPACKS_INFLIGHT_PENDING_DESC";
        public static final String IWIFI_AIR_DATAPACKS_SUSPENDED_TITLE = "IWIFI_AIR_DATAPACKS_SUSPENDED_TITLE";
        public static final String IWIFI_AIR_DATAPACKS_SUSPENDED_DESC = "IWIFI_AIR_DATAPACKS_SUSPENDED_DESC";
        public static final String IWIFI_AIR_DATAPACKS_INELIGIBLE_TITLE = "IWIFI_AIR_DATAPACKS_INELIGIBLE_TITLE";
        public static final String IWIFI_AIR_DATAPACKS_INELIGIBLE_DESC = "IWIFI_AIR_DATAPACKS_INELIGIBLE_DESC";
        public static final String IWIFI_AIR_DATAPACKS_VIEW_HEADER = "IWIFI_AIR_DATAPACKS_VIEW_HEADER";

        @Override
        public String getPrefix() {
            return "IWIFI_AIR_DATAPACKS";
        }
    }
    /**
     * Constants relation to Lot24x7
     */
    public static class Lot24x7 extends Feature {
        /**
         * This key and the scan and GPS keys below name settings rather than display text. Their
         * values come back as strings, and the caller must parse them.
         */
        public static final String LOT24X7_SERVICEUUID_FILTER_LIST = "LOT24X7_SERVICEUUID_FILTER_LIST";
        public static final String LOT24X7_OPTIN_DIALOG_TITLE = "LOT24X7_OPTIN_DIALOG_TITLE";
        public static final String LOT24X7_OPTIN_DIALOG_BODY = "LOT24X7_OPTIN_DIALOG_BODY";
        public static final String LOT24X7_LPSCREEN_OPTIN_HEADING = "LOT24X7_LPSCREEN_OPTIN_HEADING";
        public static final String LOT24X7_LPSCREEN_OPTIN_TEXT = "LOT24X7_LPSCREEN_OPTIN_TEXT";
        public static final String LOT24X7_BTSCAN_MODE= "LOT24X7_BTSCAN_MODE";
        /**
         * The unit is in the key name (milliseconds). Parsing code has to follow the unit each key
         * names, because the keys in this group use milliseconds, seconds, minutes and meters.
         */
        public static final String LOT24X7_BTSCAN_PERIOD_ANDROID_MILLI_SECONDS= "LOT24X7_BTSCAN_PERIOD_ANDROID_MILLI_SECONDS";
        public static final String LOT24X7_BTSCAN_INTERVAL_MILLI_SECONDS_ANDROID= "LOT24X7_BTSCAN_INTERVAL_MILLI_SECONDS_ANDROID";
        public static final String LOT24X7_GPS_SIGNIFICANT_LOCATION_TIME_MINUTES_BLE_ANDROID= "LOT24X7_GPS_SIGNIFICANT_LOCATION_TIME_MINUTES_BLE_ANDROID";
        public static final String LOT24X7_GPS_SIGNIFICANT_LOCATION_DISTANCE_METERS_BLE_ANDROID= "LOT24X7_GPS_SIGNIFICANT_LOCATION_DISTANCE_METERS_BLE_ANDROID";
        public static final String LOT24X7_UNIQUE_DEVICE_INTERVAL_ANDROID= "LOT24X7_UNIQUE_DEVICE_INTERVAL_ANDROID";
        public static final String LOT24X7_TELEMETRY_ANDROID_TOLERANCE_SECONDS= "LOT24X7_TELEMETRY_ANDROID_TOLERANCE_SECONDS";
        public static final String LOT24X7_SENDTELEMETRY_INTERVAL_ANDROID_SECONDS= "LOT24X7_SENDTELEMETRY_INTERVAL_ANDROID_SECONDS";
        public static final String LOT24X7_GPS_INTERVAL_ANDROID= "LOT24X7_GPS_INTERVAL_ANDROID";


        @Override
        public String getPrefix() {
            return "LOT24X7";
        }
    }
    /**
     * Constants relation to Vincinity
     */
    public static class Vincinity extends Feature {

        public static final String VINCINITY_OPT_IN_PROMPT_TITLE ="VINCINITY_OPT_IN_PROMPT_TITLE";
        public static final String VINCINITY_OPT_IN_PROMPT_BODY ="VINCINITY_OPT_IN_PROMPT_BODY";
        public static final String VINCINITY_LPSCREEN_STATUS_ENABLED ="VINCINITY_LPSCREEN_STATUS_ENABLED";
        public static final String VINCINITY_LPSCREEN_STATUS_DISABLED ="VINCINITY_LPSCREEN_STATUS_DISABLED";
        public static final String VINCINITY_LOCATIONEXTRAS_NAME="VINCINITY_LOCATIONEXTRAS_NAME";


        @Override
        public String getPrefix() {
            return "VINCINITY";
        }
    }

    /**
     * Constants relation to RichCommunicationServices
     */
    public static class RichCommunicationServices extends Feature {

        /**
         * The app link and the package name are read like any other key, so a change in the CMS
         * can change which app these point to.
         */
        public static final String RCS_APP_ANDROID_LINK ="RCS_APP_ANDROID_LINK";
        public static final String RCS_PACKAGE_NAME ="RCS_PACKAGE_NAME";
        public static final String RCS_LAUNCH_BUT ="RCS_LAUNCH_BUT";
        public static final String RCS_SALE_DESC ="RCS_SALE_DESC";
        public static final String RCS_PRICE_DISCOUNT ="RCS_PRICE_DISCOUNT";
        public static final String RCS_SALE_INELIGIBLE_DESC ="RCS_SALE_INELIGIBLE_DESC";
        public static final String RCS_ADDON_PANEL_HEAD ="RCS_ADDON_PANEL_HEAD";
        public static final String RCS_ADDON_PANEL_APPLIED_DESC ="RCS_ADDON_PANEL_APPLIED_DESC";
        public static final String RCS_DEACTIVATE_BUT ="RCS_DEACTIVATE_BUT";
        public static final String RCS_DEACTIVATE_ALERT_HEAD ="RCS_DEACTIVATE_ALERT_HEAD";
        public static final String RCS_DEACTIVATE_CONFIRM_ALERT ="RCS_DEACTIVATE_CONFIRM_ALERT";
        public static final String RCS_ADDON_PANEL_AVAILABLE_DESC ="RCS_ADDON_PANEL_AVAILABLE_DESC";
        public static final String RCS_ACTIVATE_ALERT_HEAD ="RCS_ACTIVATE_ALERT_HEAD";
        public static final String RCS_ACTIVATE_FREE_CONFIRM_ALERT ="RCS_ACTIVATE_FREE_CONFIRM_ALERT";
        public static final String RCS_ACTIVATE_PAID_CONFIRM_ALERT ="RCS_ACTIVATE_PAID_CONFIRM_ALERT";
        public static final String RCS_ACTIVATE_SUCCESS_ALERT_HEAD ="RCS_ACTIVATE_SUCCESS_ALERT_HEAD";
        public static final String RCS_ACTIVATE_SUCCESS_ALERT_DESC ="RCS_ACTIVATE_SUCCESS_ALERT_DESC";
        public static final String RCS_ACTIVATE_FAIL_ALERT_HEAD ="RCS_ACTIVATE_FAIL_ALERT_HEAD";
        public static final String RCS_ACTIVATE_FAIL_ALERT_DESC ="RCS_ACTIVATE_FAIL_ALERT_DESC";
        public static final String RCS_DEACTIVATE_SUCCESS_ALERT_HEAD ="RCS_DEACTIVATE_SUCCESS_ALERT_HEAD";
        public static final String RCS_DEACTIVATE_SUCCESS_ALERT_DESC="RCS_DEACTIVATE_SUCCESS_ALERT_DESC";
        public static final String RCS_DEACTIVATE_FAIL_ALERT_HEAD ="RCS_DEACTIVATE_FAIL_ALERT_HEAD";
        public static final String RCS_ACTIVATE_BUT ="RCS_ACTIVATE_BUT";
        public static final String RCS_DEACTIVATE_FAIL_ALERT_DESC ="RCS_DEACTIVATE_FAIL_ALERT_DESC";
        public static final String RCS_PENDING_ACTIVATION_DESC= "RCS_PENDING_ACTIVATION_DESC";
        public static final String RCS_PENDING_DEACTIVATION_DESC="RCS_PENDING_DEACTIVATION_DESC";


        @Override
        public String getPrefix() {
            // The prefix is shorter than the class name, and every key in this class starts with
            // RCS.
            return "RCS";
        }
    }

  
}
