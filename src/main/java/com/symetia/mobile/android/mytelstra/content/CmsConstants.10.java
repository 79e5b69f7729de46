package com.symetia.mobile.android.mytelstra.content;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedList;

public final class CmsConstants {

    /**
     * CMS content features. Each feature contains all the CMS keys related to it.
     */
    private static abstract class Feature {
        /**
         * Cache for getKeys; null means the reflection scan has not run yet on this instance.
         */
        private String[] keys;

        /**
         * Each implementation returns a fixed string that begins every key declared in that
         * feature, for example "TSH" for the keys starting with TSH_.
         */
        public abstract String getPrefix();

        public final String[] getKeys() {
            // Lazily built once per instance and cached; a second call returns the same array
            // object, so callers that modify it change what later calls see. Two threads calling
            // first at once may each build and assign an array, which is harmless because both
            // hold equal contents.
            if (keys == null) {
                // Fields are read from the runtime subclass, not Feature, so each concrete feature
                // lists only its own constants; getDeclaredFields excludes inherited fields and
                // returns no guaranteed order, so callers must not rely on key order.
                Field[] fields = this.getClass().getDeclaredFields();
                LinkedList<String> keysList = new LinkedList<>();
                for (Field field : fields) {
                    // Both the field and its declaring class must be public. Every feature class
                    // here is public, so this only drops non-public fields, such as the private
                    // keys cache inherited from Feature, which getDeclaredFields would not return
                    // for a subclass anyway.
                    boolean isPublic = Modifier.isPublic(field.getModifiers())
                            && Modifier.isPublic(field.getDeclaringClass().getModifiers());
                    // Only fields whose declared type is exactly String count; a constant declared
                    // as Object or CharSequence would be skipped even if it holds a string.
                    boolean isString = field.getType().equals(String.class);
                    if (isPublic && isString) {
                        try {
                            // The null receiver works only for static fields. A public non-static
                            // String field added to a subclass would make get(null) throw
                            // NullPointerException, which this catch does not handle.
                            String key = (String) field.get(null);
                            // The added value is the field's content, not its name; every constant
                            // here uses its own name as its value, so a renamed field with an
                            // unchanged value still yields the old key.
                            keysList.add(key);
                        } catch (IllegalAccessException ignored) {
                        }
                    }
                }
                // A feature with no matching fields yields an empty array rather than null, and
                // the cache still holds it, so the scan is not repeated.
                keys = keysList.toArray(new String[keysList.size()]);
            }
            return keys;
        }
    }

    /**
     * Smart Home feature keys; every constant must be public static final String to be picked up
     * by getKeys.
     */
    public static class SmartHome extends Feature {

        /**
         * Smart Home Feature CMS Keys
         */
        public static final String TSH_DOWNLOAD_SMART_HOME_CONTENT = "TSH_DOWNLOAD_SMART_HOME_CONTENT";
        public static final String TSH_SERVICE_SUMMARY_SUBSCRIPTION_DETAILS_TITLE = "TSH_SERVICE_SUMMARY_SUBSCRIPTION_DETAILS_TITLE";
        public static final String TSH_SERVICE_SUMMARY_SUBSCRIPTION_DETAILS_DESCRIPTION = "TSH_SERVICE_SUMMARY_SUBSCRIPTION_DETAILS_DESCRIPTION";
        public static final String TSH_SERVICE_SUMMARY_CONTRACT_END_DATE = "TSH_SERVICE_SUMMARY_CONTRACT_END_DATE";
        public static final String TSH_SERVICE_SUMMARY_PORTAL_URL = "TSH_SERVICE_SUMMARY_PORTAL_URL";
        public static final String TSH_SERVICE_SUMMARY_SYMETIA_SMART_HOME_APP = "TSH_SERVICE_SUMMARY_SYMETIA_SMART_HOME_APP";
        public static final String TSH_SERVICE_SUMMARY_SYMETIA_SMART_HOME_APP_CONTENT = "TSH_SERVICE_SUMMARY_SYMETIA_SMART_HOME_APP_CONTENT";
        public static final String TSH_SERVICE_SUMMARY_SUPPORT_ARTICLES_HEADER = "TSH_SERVICE_SUMMARY_SUPPORT_ARTICLES_HEADER";
        public static final String TSH_SERVICE_SUMMARY_SUPPORT_ARTICLES_CONTENT = "TSH_SERVICE_SUMMARY_SUPPORT_ARTICLES_CONTENT";
        /**
         * The misspelt SERIVCE is part of the key value itself; correcting the spelling here would
         * change the key that is looked up.
         */
        public static final String TSH_SERIVCE_SUMMARY_SUPPORT_ARTICLES_CTA = "TSH_SERIVCE_SUMMARY_SUPPORT_ARTICLES_CTA";
        public static final String TSH_SERVICE_SUMMARY_CONTENT = "TSH_SERVICE_SUMMARY_CONTENT";
        public static final String TSH_SERVICE_SUMMARY_IMPORTANT = "TSH_SERVICE_SUMMARY_IMPORTANT";
        public static final String TSH_SERVICE_SUMMARY_SUSPENDED_MESSAGE_HEADER = "TSH_SERVICE_SUMMARY_SUSPENDED_MESSAGE_HEADER";
        public static final String TSH_SERVICE_SUMMARY_SUSPENDED_MESSAGE = "TSH_SERVICE_SUMMARY_SUSPENDED_MESSAGE";
        public static final String TSH_SERVICE_SUMMARY_TYNTK_TITLE = "TSH_SERVICE_SUMMARY_TYNTK_TITLE";
        public static final String TSH_SERVICE_SUMMARY_TYNTK_DESCRIPTION  =  "TSH_SERVICE_SUMMARY_TYNTK_DESCRIPTION";
        public static final String TSH_SERVICE_SUMMARY_TYNTK_DESCRIPTION_EXISTING_CUSTOMER =  "TSH_SERVICE_SUMMARY_TYNTK_DESCRIPTION_EXISTING_CUSTOMER";
        /**
         * STRATER is spelt this way in the key value too, so it must match whatever source
         * supplies the content.
         */
        public static final String TSH_SERVICE_SUMMARY_TYNTK_DESCRIPTION_NEW_CONSTRUCT_PAID_STRATER_KIT_UPFRONT = "TSH_SERVICE_SUMMARY_TYNTK_DESCRIPTION_NEW_CONSTRUCT_PAID_STRATER_KIT_UPFRONT";
        public static final String TSH_SERVICE_SUMMARY_TYNTK_DESCRIPTION_NEW_CONSTRUCT_NOTPAID_STRATER_KIT_UPFRONT = "TSH_SERVICE_SUMMARY_TYNTK_DESCRIPTION_NEW_CONSTRUCT_NOTPAID_STRATER_KIT_UPFRONT";
        public static final String TSH_SERVICE_SUMMARY_ACTIVATION_COPY = "TSH_SERVICE_SUMMARY_ACTIVATION_COPY";
        public static final String TSH_SERVICE_SUMMARY_APP_BUTTON = "TSH_SERVICE_SUMMARY_APP_BUTTON";
        public static final String TSH_SERVICE_SUMMARY_APP_BUTTON_ANDROID_CTA = "TSH_SERVICE_SUMMARY_APP_BUTTON_ANDROID_CTA";
        public static final String TSH_SERVICE_SUMMARY_APP_TITLE = "TSH_SERVICE_SUMMARY_APP_TITLE";
        public static final String TSH_SERVICE_SUMMARY_APP_DESCRIPTION_TITLE = "TSH_SERVICE_SUMMARY_APP_DESCRIPTION_TITLE";
        public static final String TSH_SERVICE_SUMMARY_APP_DESCRIPTION = "TSH_SERVICE_SUMMARY_APP_DESCRIPTION";
        public static final String TSH_SERVICE_SUMMARY_APP_DOWNLOAD_BUTTON = "TSH_SERVICE_SUMMARY_APP_DOWNLOAD_BUTTON";
        public static final String TSH_SERVICE_SUMMARY_DEVICES_DESCRIPTION = "TSH_SERVICE_SUMMARY_DEVICES_DESCRIPTION";
        public static final String TSH_SERVICE_SUMMARY_DEVICES_DESCRIPTION_ANDROID = "TSH_SERVICE_SUMMARY_DEVICES_DESCRIPTION_ANDROID";
        public static final String TSH_SERVICE_SUMMARY_SHOP_NOW_BUTTON = "TSH_SERVICE_SUMMARY_SHOP_NOW_BUTTON";
        public static final String TSH_SERVICE_SUMMARY_DEVICES_TITLE = "TSH_SERVICE_SUMMARY_DEVICES_TITLE";
        public static final String TSH_SERVICE_SUMMARY_DEVICES_SHOP_URL = "TSH_SERVICE_SUMMARY_DEVICES_SHOP_URL";
        public static final String TSH_SERVICE_SUMMARY_INACTIVE_TITLE = "TSH_SERVICE_SUMMARY_INACTIVE_TITLE";
        public static final String TSH_SERVICE_SUMMARY_INACTIVE_DESCRIPTION_LA = "TSH_SERVICE_SUMMARY_INACTIVE_DESCRIPTION_LA";
        public static final String TSH_SERVICE_SUMMARY_INACTIVE_DESCRIPTION_ANDROID = "TSH_SERVICE_SUMMARY_INACTIVE_DESCRIPTION_ANDROID";
        public static final String TSH_SERVICE_SUMMARY_INACTIVE_DESCRIPTION_ANDROID_URL = "TSH_SERVICE_SUMMARY_INACTIVE_DESCRIPTION_ANDROID_URL";
        public static final String TSH_SERVICE_SUMMARY_LEARN_HOW_TO_CONNECT_YOUR_SMART_HOME_URL_LINK = "TSH_SERVICE_SUMMARY_LEARN_HOW_TO_CONNECT_YOUR_SMART_HOME_URL_LINK";
        public static final String TSH_SERVICE_SUMMARY_BUY_ADDITIONAL_DEVICES_CONTENT = "TSH_SERVICE_SUMMARY_BUY_ADDITIONAL_DEVICES_CONTENT";
        public static final String TSH_SERVICE_SUMMARY_INACTIVE_HELP_TITLE = "TSH_SERVICE_SUMMARY_INACTIVE_HELP_TITLE";
        public static final String TSH_SERVICE_SUMMARY_INACTIVE_HELP_DESCRIPTION = "TSH_SERVICE_SUMMARY_INACTIVE_HELP_DESCRIPTION";
        /**
         * This key and the two below are listed by getKeys like the others, since only the field
         * type and modifiers matter, not the position in the class.
         */
        public static final String TSH_NEED_HELP_HEADER = "TSH_NEED_HELP_HEADER";
        public static final String TSH_YOUR_PLAN_HEADER_SERVICE_SUMMARY= "TSH_YOUR_PLAN_HEADER_SERVICE_SUMMARY";
        public static final String TSH_YOUR_STARTER_KIT_HEADER_SERVICE_SUMMARY= "TSH_YOUR_STARTER_KIT_HEADER_SERVICE_SUMMARY";

        @Override
        public String getPrefix() {
            // All keys above start with this prefix followed by an underscore.
            return "TSH";
        }

    }

    /**
     * Postpaid disclaimer and usage error keys; each value starts with the POSTPAID prefix
     * returned below.
     */
    public static class PostpaidLegalDescriptions extends Feature {

        public static final String POSTPAID_MOBILE_EXCESS_USAGE_DISCLAIMER= "POSTPAID_MOBILE_EXCESS_USAGE_DISCLAIMER";
        public static final String POSTPAID_MOBILE_EXCESS_USAGE_DISCLAIMER_TB= "POSTPAID_MOBILE_EXCESS_USAGE_DISCLAIMER_TB";
        public static final String POSTPAID_MOBILE_EXCESS_USAGE_DISCLAIMER_LEGACY= "POSTPAID_MOBILE_EXCESS_USAGE_DISCLAIMER_LEGACY";
        public static final String POSTPAID_MOBILE_EXCESS_USAGE_DISCLAIMER_TB_LEGACY= "POSTPAID_MOBILE_EXCESS_USAGE_DISCLAIMER_TB_LEGACY";
        public static final String POSTPAID_MOBILE_USAGE_DISCLAIMER= "POSTPAID_MOBILE_USAGE_DISCLAIMER";
        public static final String POSTPAID_MOBILE_USAGE_DISCLAIMER_LEGACY= "POSTPAID_MOBILE_USAGE_DISCLAIMER_LEGACY";
        public static final String POSTPAID_MOBILE_USAGE_DISCLAIMER_TB= "POSTPAID_MOBILE_USAGE_DISCLAIMER_TB";
        public static final String POSTPAID_MOBILE_USAGE_DISCLAIMER_TB_LEGACY= "POSTPAID_MOBILE_USAGE_DISCLAIMER_TB_LEGACY";
        public static final String POSTPAID_SHARED_DATA_DISCLAIMER= "POSTPAID_SHARED_DATA_DISCLAIMER";
        public static final String POSTPAID_SHARED_DATA_DISCLAIMER_LEGACY= "POSTPAID_SHARED_DATA_DISCLAIMER_LEGACY";
        public static final String POSTPAID_MOBILE_NO_DATA_EXCESS_USAGE_DISCLAIMER_LEGACY= "POSTPAID_MOBILE_NO_DATA_EXCESS_USAGE_DISCLAIMER_LEGACY";
        public static final String POSTPAID_MOBILE_NO_DATA_EXCESS_USAGE_DISCLAIMER= "POSTPAID_MOBILE_NO_DATA_EXCESS_USAGE_DISCLAIMER";
        public static final String POSTPAID_MOBILE_UNIVERSE_DATA_SHAPING_DISCLAIMER= "POSTPAID_MOBILE_UNIVERSE_DATA_SHAPING_DISCLAIMER";
        /**
         * POSTPAID_TB_ differs from the _TB suffix used in other keys; both spellings are separate
         * keys and both are returned by getKeys.
         */
        public static final String POSTPAID_TB_MOBILE_EXCESS_USAGE_DISCLAIMER= "POSTPAID_TB_MOBILE_EXCESS_USAGE_DISCLAIMER";
        public static final String POSTPAID_SERVICE_SUMMARY_USAGE_ERROR_TEXT= "POSTPAID_SERVICE_SUMMARY_USAGE_ERROR_TEXT";
        public static final String POSTPAID_SERVICE_SUMMARY_USAGE_ERROR_TITLE= "POSTPAID_SERVICE_SUMMARY_USAGE_ERROR_TITLE";
        public static final String POSTPAID_SERVICE_SUMMARY_USAGE_DISCLAIMER_LONG_CACHE= "POSTPAID_SERVICE_SUMMARY_USAGE_DISCLAIMER_LONG_CACHE";

        @Override
        public String getPrefix() {
            return "POSTPAID";
        }
    }
    /**
     * Widget keys. Many messages come in pairs where the _1x1 variant is a separate key, so adding
     * a message may need both entries.
     */
    public static class SymetiaWidget extends Feature {

        public static final String WIDGET_USAGE_NOT_DISPLAYED = "WIDGET_USAGE_NOT_DISPLAYED";
        public static final String WIDGET_USAGE_NOT_DISPLAYED_1x1 = "WIDGET_USAGE_NOT_DISPLAYED_1x1";
        public static final String WIDGET_ANDROID_RENAME_FAILURE_DESCRIPTION = "WIDGET_ANDROID_RENAME_FAILURE_DESCRIPTION";
        public static final String WIDGET_LOADING_USAGE = "WIDGET_LOADING_USAGE";
        public static final String WIDGET_ERROR_INITIALISING = "WIDGET_ERROR_INITIALISING";
        public static final String WIDGET_ERROR_INITIALISING_1x1 = "WIDGET_ERROR_INITIALISING_1x1";
        public static final String WIDGET_APPRES_PREPAID_USAGE_ERROR = "WIDGET_APPRES_PREPAID_USAGE_ERROR";
        public static final String WIDGET_APPRES_PREPAID_USAGE_ERROR_1x1= "WIDGET_APPRES_PREPAID_USAGE_ERROR_1x1";
        public static final String WIDGET_APPRES_USAGE_ERROR= "WIDGET_APPRES_USAGE_ERROR";
        public static final String WIDGET_APPRES_USAGE_ERROR_1x1= "WIDGET_APPRES_USAGE_ERROR_1x1";
        public static final String WIDGET_NEEDS_SETUP = "WIDGET_NEEDS_SETUP";
        public static final String WIDGET_NEEDS_SETUP_1x1 = "WIDGET_NEEDS_SETUP_1x1";
        public static final String WIDGET_SERVICE_NEEDS_ACTIVATING = "WIDGET_SERVICE_NEEDS_ACTIVATING";
        public static final String WIDGET_SERVICE_NEEDS_ACTIVATING_1x1 = "WIDGET_SERVICE_NEEDS_ACTIVATING_1x1";
        public static final String WIDGET_SERVICE_SUSPENDED = "WIDGET_SERVICE_SUSPENDED";
        public static final String WIDGET_SERVICE_SUSPENDED_1x1 = "WIDGET_SERVICE_SUSPENDED_1x1";
        public static final String WIDGET_SVC_OUTAGE = "WIDGET_SVC_OUTAGE";
        public static final String WIDGET_SVC_OUTAGE_1x1 = "WIDGET_SVC_OUTAGE_1x1";
        public static final String WIDGET_ROAMING = "WIDGET_ROAMING";
        public static final String WIDGET_ROAMING_1x1 = "WIDGET_ROAMING_1x1";
        public static final String WIDGET_NET_UNAVAILABLE = "WIDGET_NET_UNAVAILABLE";
        public static final String WIDGET_NET_UNAVAILABLE_1x1 = "WIDGET_NET_UNAVAILABLE_1x1";
        public static final String WIDGET_ON_WIFI = "WIDGET_ON_WIFI";
        public static final String WIDGET_ON_WIFI_1x1 = "WIDGET_ON_WIFI_1x1";
        /**
         * Every public String field counts as a key, so non-text settings such as this interval
         * and the toggles below are returned by getKeys as well.
         */
        public static final String WIDGET_POLLING_INTERVAL = "WIDGET_POLLING_INTERVAL";
        public static final String WIDGET_ONEBYONE_RESIZE_COPY = "WIDGET_ONEBYONE_RESIZE_COPY";
        public static final String WIDGET_POSTPAIDIMPROVEMENT_TOGGLE = "WIDGET_POSTPAIDIMPROVEMENT_TOGGLE";
        public static final String WIDGET_TOGGLE = "WIDGET_TOGGLE";
        public static final String WIDGET_ANDROID_POSTPAID_TOGGLE = "WIDGET_ANDROID_POSTPAID_TOGGLE";
        public static final String WIDGET_ANDROID_PREPAID_TOGGLE = "WIDGET_ANDROID_PREPAID_TOGGLE";

        @Override
        public String getPrefix() {
            return "WIDGET";
        }
    }

    /**
     * Keys for the Lite feature; HED, DESC, BUT and URL suffixes are part of the key values and
     * must be kept exactly as written.
     */
    public static class Symetia24x7Lite extends Feature {
        public static final String LITE_WELCOME_MAIN_HED = "LITE_WELCOME_MAIN_HED";
        public static final String LITE_WELCOME_MAIN_DESC = "LITE_WELCOME_MAIN_DESC";
        public static final String LITE_WELCOME_WHAT24x7_HED = "LITE_WELCOME_WHAT24x7_HED";
        public static final String LITE_WELCOME_WHAT24x7_DESC = "LITE_WELCOME_WHAT24x7_DESC";
        public static final String LITE_WELCOME_UPDATENOW_BUT = "LITE_WELCOME_UPDATENOW_BUT";
        public static final String LITE_WELCOME_SKIPUPDATE_BUT = "LITE_WELCOME_SKIPUPDATE_BUT";
        public static final String LITE_WELCOME_ABOUTSERVICE_DESC = "LITE_WELCOME_ABOUTSERVICE_DESC";
        public static final String LITE_WELCOME_ABOUTSERVICE_URL = "LITE_WELCOME_ABOUTSERVICE_URL";
        public static final String LITE_WELCOME_ABOUTSERVICE_BUT = "LITE_WELCOME_ABOUTSERVICE_BUT";
        public static final String LITE_WELCOME_SETUPDEVICE_DESC = "LITE_WELCOME_SETUPDEVICE_DESC";
        public static final String LITE_WELCOME_SETUPDEVICE_URL = "LITE_WELCOME_SETUPDEVICE_URL";
        public static final String LITE_WELCOME_SETUPDEVICE_BUT = "LITE_WELCOME_SETUPDEVICE_BUT";
        public static final String LITE_WELCOME_TOPTIPS_DESC = "LITE_WELCOME_TOPTIPS_DESC";
        public static final String LITE_WELCOME_TOPTIPS_URL = "LITE_WELCOME_TOPTIPS_URL";
        public static final String LITE_WELCOME_TOPTIPS_BUT = "LITE_WELCOME_TOPTIPS_BUT";
        public static final String LITE_SVC_SUM_UPGRADE_HED = "LITE_SVC_SUM_UPGRADE_HED";
        public static final String LITE_SVC_SUM_UPGRADE_DESC = "LITE_SVC_SUM_UPGRADE_DESC";
        public static final String LITE_SVC_ANDROID_USAGE_HED = "LITE_SVC_ANDROID_USAGE_HED";
        public static final String LITE_SVC_ANDROID_USAGE_DESC = "LITE_SVC_ANDROID_USAGE_DESC";
        public static final String LITE_LOYALTY_URL = "LITE_LOYALTY_URL";
        public static final String LITE_LOYALTY_BUT = "LITE_LOYALTY_BUT";
        public static final String LITE_LOGIN_UPGRADE_DESC = "LITE_LOGIN_UPGRADE_DESC";
        public static final String LITE_LOGIN_UPGRADE_BUT = "LITE_LOGIN_UPGRADE_BUT";
        public static final String LITE_PREPAID_NOTACTIVATE_HED = "LITE_PREPAID_NOTACTIVATE_HED";
        public static final String LITE_PREPAID_NOTACTIVATE_DESC = "LITE_PREPAID_NOTACTIVATE_DESC";
        public static final String LITE_PREPAID_NOTACTIVATE_BUT = "LITE_PREPAID_NOTACTIVATE_BUT";
        public static final String LITE_PREPAID_RECHARGE_URL = "LITE_PREPAID_RECHARGE_URL";
        public static final String LITE_WIFI_ON_ALERT = "LITE_WIFI_ON_ALERT";
        /**
         * The percentages are part of the key names, three distinct keys rather than values to
         * compute with.
         */
        public static final String LITE_DATAPACKS_50PERCENT_URL = "LITE_DATAPACKS_50PERCENT_URL";
        public static final String LITE_DATAPACKS_85PERCENT_URL = "LITE_DATAPACKS_85PERCENT_URL";
        public static final String LITE_DATAPACKS_100PERCENT_URL = "LITE_DATAPACKS_100PERCENT_URL";
        public static final String LITE_PLUSPACKS_URL = "LITE_PLUSPACKS_URL";

        @Override
        public String getPrefix() {
            return "LITE";
        }
    }
}
