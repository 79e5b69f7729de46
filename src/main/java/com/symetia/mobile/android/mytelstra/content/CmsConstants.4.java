package com.symetia.mobile.android.mytelstra.content;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedList;

public final class CmsConstants {

    /**
     * Each constant's value equals its own name, and getKeys returns these values as the CMS keys.
     * Renaming a constant without changing its string keeps the old key, and changing the string
     * changes what is looked up. Every key here begins with the text returned by getPrefix.
     */
    public static class BillSummary extends Feature {

        /**
         * Keys are collected through reflection, so a new public static String added to this class
         * joins getKeys with no other change. A non-String constant is ignored.
         */
        public static final String BILL_SUMMARY_DOWNLOAD_ERROR_COPY = "BILL_SUMMARY_DOWNLOAD_ERROR_COPY";
        public static final String BILL_SUMMARY_DOWNLOAD_ERROR_HEADER = "BILL_SUMMARY_DOWNLOAD_ERROR_HEADER";
        public static final String BILL_SUMMARY_MANAGE_BILLS_DOWNLOAD_BILL = "BILL_SUMMARY_MANAGE_BILLS_DOWNLOAD_BILL";
        public static final String BILL_SUMMARY_MANAGE_BILLS_PREVIOUS_BILLS = "BILL_SUMMARY_MANAGE_BILLS_PREVIOUS_BILLS";
        public static final String BILL_SUMMARY_MANAGE_BILLS_RAP = "BILL_SUMMARY_MANAGE_BILLS_RAP";
        public static final String BILL_SUMMARY_MANAGE_BILLS_REQUEST_A_CREDIT = "BILL_SUMMARY_MANAGE_BILLS_REQUEST_A_CREDIT";
        public static final String BILL_SUMMARY_MANAGE_BILLS_SETUP_DD = "BILL_SUMMARY_MANAGE_BILLS_SETUP_DD";
        public static final String BILL_SUMMARY_MANAGE_BUSINESS_BILLS_HEADER = "BILL_SUMMARY_MANAGE_BUSINESS_BILLS_HEADER";
        public static final String BILL_SUMMARY_MANAGE_BUSINESS_BILLS_SSO_URL_LINK = "BILL_SUMMARY_MANAGE_BUSINESS_BILLS_SSO_URL_LINK";

        public static final String BILL_SUMMARY_RAP_NEW_URL = "BILL_SUMMARY_RAP_NEW_URL";
        public static final String BILL_SUMMARY_RAP_URL = "BILL_SUMMARY_RAP_URL";

        @Override
        public String getPrefix() {
            return "BILL_SUMMARY";
        }
    }

    /**
     * The prefix here is shorter than the class name, and both keys begin with it. A new key in
     * this class should start with the same text to keep that pattern.
     */
    public static class CreditRebateHandover extends Feature {

        public static final String CRH_REQUEST_A_CREDIT_NEW_SSO_URL = "CRH_REQUEST_A_CREDIT_NEW_SSO_URL";
        public static final String CRH_REQUEST_A_CREDIT_URL = "CRH_REQUEST_A_CREDIT_URL";

        @Override
        public String getPrefix() {
            return "CRH";
        }
    }

    /**
     * Same rule as the other features: each value equals its constant name and starts with the
     * prefix returned below.
     */
    public static class Pcf extends Feature {

        public static final String PCF_RECON_HEADER = "PCF_RECON_HEADER";
        public static final String PCF_RECON_POSTPAID_MOBILE_BYO_URL = "PCF_RECON_POSTPAID_MOBILE_BYO_URL";
        public static final String PCF_RECON_POSTPAID_MOBILE_MBB_URL = "PCF_RECON_POSTPAID_MOBILE_MBB_URL";
        public static final String PCF_RECON_POSTPAID_MOBILE_TABLET_URL = "PCF_RECON_POSTPAID_MOBILE_TABLET_URL";
        public static final String PCF_RECON_POSTPAID_MOBILE_GENERIC_URL = "PCF_RECON_POSTPAID_MOBILE_GENERIC_URL";
        public static final String PCF_RECON_FIXED_VOICE_PLAN_URL = "PCF_RECON_FIXED_VOICE_PLAN_URL";
        public static final String PCF_RECON_FIXED_BROADBAND_URL = "PCF_RECON_FIXED_BROADBAND_URL";
        public static final String PCF_RECON_CONTRACT_EXPIRED = "PCF_RECON_CONTRACT_EXPIRED";
        public static final String PCF_RECON_CONTRACT_ABOUT_TO_EXPIRED = "PCF_RECON_CONTRACT_ABOUT_TO_EXPIRED";

        @Override
        public String getPrefix() {
            return "PCF";
        }
    }

    /**
     * This class holds the largest key set. Every value begins with the prefix returned by
     * getPrefix, including the live sports and explore groups, and all of them come back from a
     * single getKeys call.
     */
    public static class ProjectChoice extends Feature {
        public static final String PROJECT_CHOICE_ANIMELAB_NEED_TO_MAKE_CHANGES_COPY = "PROJECT_CHOICE_ANIMELAB_NEED_TO_MAKE_CHANGES_COPY";
        public static final String PROJECT_CHOICE_ANIMELAB_SUBSCRIPTION_COPY = "PROJECT_CHOICE_ANIMELAB_SUBSCRIPTION_COPY";
        public static final String PROJECT_CHOICE_ANIMELAB_TYNTK_COPY = "PROJECT_CHOICE_ANIMELAB_TYNTK_COPY";

        public static final String PROJECT_CHOICE_DOCPLAY_NEED_TO_MAKE_CHANGES_COPY = "PROJECT_CHOICE_DOCPLAY_NEED_TO_MAKE_CHANGES_COPY";
        public static final String PROJECT_CHOICE_DOCPLAY_SUBSCRIPTION_COPY = "PROJECT_CHOICE_DOCPLAY_SUBSCRIPTION_COPY";
        public static final String PROJECT_CHOICE_DOCPLAY_TYNTK_COPY = "PROJECT_CHOICE_DOCPLAY_TYNTK_COPY";

        public static final String PROJECT_CHOICE_GO_TO_ANIMELAB_BUTTON = "PROJECT_CHOICE_GO_TO_ANIMELAB_BUTTON";
        public static final String PROJECT_CHOICE_GO_TO_ANIMELAB_URL = "PROJECT_CHOICE_GO_TO_ANIMELAB_URL";
        public static final String PROJECT_CHOICE_GO_TO_DOCPLAY_BUTTON = "PROJECT_CHOICE_GO_TO_DOCPLAY_BUTTON";
        public static final String PROJECT_CHOICE_GO_TO_DOCPLAY_URL = "PROJECT_CHOICE_GO_TO_DOCPLAY_URL";
        public static final String PROJECT_CHOICE_GO_TO_FOXTEL_NOW_BUTTON = "PROJECT_CHOICE_GO_TO_FOXTEL_NOW_BUTTON";
        public static final String PROJECT_CHOICE_GO_TO_FOXTEL_NOW_URL = "PROJECT_CHOICE_GO_TO_FOXTEL_NOW_URL";
        public static final String PROJECT_CHOICE_GO_TO_GARAGE_BUTTON = "PROJECT_CHOICE_GO_TO_GARAGE_BUTTON";
        public static final String PROJECT_CHOICE_GO_TO_GARAGE_URL = "PROJECT_CHOICE_GO_TO_GARAGE_URL";
        public static final String PROJECT_CHOICE_GO_TO_HAYU_BUTTON = "PROJECT_CHOICE_GO_TO_HAYU_BUTTON";
        public static final String PROJECT_CHOICE_GO_TO_HAYU_URL = "PROJECT_CHOICE_GO_TO_HAYU_URL";
        public static final String PROJECT_CHOICE_GO_TO_KAYO_BUTTON = "PROJECT_CHOICE_GO_TO_KAYO_BUTTON";
        public static final String PROJECT_CHOICE_GO_TO_KAYO_URL = "PROJECT_CHOICE_GO_TO_KAYO_URL";
        public static final String PROJECT_CHOICE_GO_TO_NETFLIX_BUTTON = "PROJECT_CHOICE_GO_TO_NETFLIX_BUTTON";
        public static final String PROJECT_CHOICE_GO_TO_NETFLIX_URL = "PROJECT_CHOICE_GO_TO_NETFLIX_URL";

        public static final String PROJECT_CHOICE_FOXTEL_NOW_NEED_TO_MAKE_CHANGES_COPY = "PROJECT_CHOICE_FOXTEL_NOW_NEED_TO_MAKE_CHANGES_COPY";
        public static final String PROJECT_CHOICE_FOXTEL_NOW_SUBSCRIPTION_COPY = "PROJECT_CHOICE_FOXTEL_NOW_SUBSCRIPTION_COPY";
        public static final String PROJECT_CHOICE_FOXTEL_NOW_TYNTK_COPY = "PROJECT_CHOICE_FOXTEL_NOW_TYNTK_COPY";

        public static final String PROJECT_CHOICE_GARAGE_NEED_TO_MAKE_CHANGES_COPY = "PROJECT_CHOICE_GARAGE_NEED_TO_MAKE_CHANGES_COPY";
        public static final String PROJECT_CHOICE_GARAGE_SUBSCRIPTION_COPY = "PROJECT_CHOICE_GARAGE_SUBSCRIPTION_COPY";
        public static final String PROJECT_CHOICE_GARAGE_TYNTK_COPY = "PROJECT_CHOICE_GARAGE_TYNTK_COPY";

        public static final String PROJECT_CHOICE_HAYU_NEED_TO_MAKE_CHANGES_COPY = "PROJECT_CHOICE_HAYU_NEED_TO_MAKE_CHANGES_COPY";
        public static final String PROJECT_CHOICE_HAYU_SUBSCRIPTION_COPY = "PROJECT_CHOICE_HAYU_SUBSCRIPTION_COPY";
        public static final String PROJECT_CHOICE_HAYU_TYNTK_COPY = "PROJECT_CHOICE_HAYU_TYNTK_COPY";

        public static final String PROJECT_CHOICE_KAYO_NEED_TO_MAKE_CHANGES_COPY = "PROJECT_CHOICE_KAYO_NEED_TO_MAKE_CHANGES_COPY";
        public static final String PROJECT_CHOICE_KAYO_SUBSCRIPTION_COPY = "PROJECT_CHOICE_KAYO_SUBSCRIPTION_COPY";
        public static final String PROJECT_CHOICE_KAYO_TYNTK_COPY = "PROJECT_CHOICE_KAYO_TYNTK_COPY";

        public static final String PROJECT_CHOICE_NETFLIX_NEED_TO_MAKE_CHANGES_COPY = "PROJECT_CHOICE_NETFLIX_NEED_TO_MAKE_CHANGES_COPY";
        public static final String PROJECT_CHOICE_NETFLIX_SUBSCRIPTION_COPY = "PROJECT_CHOICE_NETFLIX_SUBSCRIPTION_COPY";
        public static final String PROJECT_CHOICE_NETFLIX_TYNTK_COPY = "PROJECT_CHOICE_NETFLIX_TYNTK_COPY";
        public static final String PROJECT_CHOICE_LIVE_SPORTS_SUB_HEADER = "PROJECT_CHOICE_LIVE_SPORTS_SUB_HEADER";

        public static final String PROJECT_CHOICE_LIVE_SPORTS_AFL_LIVE_APP_HEADER = "PROJECT_CHOICE_LIVE_SPORTS_AFL_LIVE_APP_HEADER";
        public static final String PROJECT_CHOICE_LIVE_SPORTS_AFL_LIVE_APP_COPY = "PROJECT_CHOICE_LIVE_SPORTS_AFL_LIVE_APP_COPY";
        public static final String PROJECT_CHOICE_LIVE_SPORTS_AFL_LIVE_APP_ANDROID_URL = "PROJECT_CHOICE_LIVE_SPORTS_AFL_LIVE_APP_ANDROID_URL";

        public static final String PROJECT_CHOICE_LIVE_SPORTS_NET_BALL_APP_HEADER = "PROJECT_CHOICE_LIVE_SPORTS_NET_BALL_APP_HEADER";
        public static final String PROJECT_CHOICE_LIVE_SPORTS_NET_BALL_APP_COPY = "PROJECT_CHOICE_LIVE_SPORTS_NET_BALL_APP_COPY";
        public static final String PROJECT_CHOICE_LIVE_SPORTS_NET_BALL_APP_ANDROID_URL = "PROJECT_CHOICE_LIVE_SPORTS_NET_BALL_APP_ANDROID_URL";

        public static final String PROJECT_CHOICE_LIVE_SPORTS_AFLW_OFFICIAL_APP_HEADER = "PROJECT_CHOICE_LIVE_SPORTS_AFLW_OFFICIAL_APP_HEADER";
        public static final String PROJECT_CHOICE_LIVE_SPORTS_AFLW_OFFICIAL_APP_COPY = "PROJECT_CHOICE_LIVE_SPORTS_AFLW_OFFICIAL_APP_COPY";
        public static final String PROJECT_CHOICE_LIVE_SPORTS_AFLW_OFFICIAL_APP_ANDROID_URL = "PROJECT_CHOICE_LIVE_SPORTS_AFLW_OFFICIAL_APP_ANDROID_URL";

        public static final String PROJECT_CHOICE_LIVE_SPORTS_NRL_OFFICIAL_APP_HEADER = "PROJECT_CHOICE_LIVE_SPORTS_NRL_OFFICIAL_APP_HEADER";
        public static final String PROJECT_CHOICE_LIVE_SPORTS_NRL_OFFICIAL_APP_COPY = "PROJECT_CHOICE_LIVE_SPORTS_NRL_OFFICIAL_APP_COPY";
        public static final String PROJECT_CHOICE_LIVE_SPORTS_NRL_OFFICIAL_APP_ANDROID_URL = "PROJECT_CHOICE_LIVE_SPORTS_NRL_OFFICIAL_APP_ANDROID_URL";

        public static final String PROJECT_CHOICE_LIVE_SPORTS_MY_FOOTBALL_APP_HEADER = "PROJECT_CHOICE_LIVE_SPORTS_MY_FOOTBALL_APP_HEADER";
        public static final String PROJECT_CHOICE_LIVE_SPORTS_MY_FOOTBALL_APP_COPY = "PROJECT_CHOICE_LIVE_SPORTS_MY_FOOTBALL_APP_COPY";
        public static final String PROJECT_CHOICE_LIVE_SPORTS_MY_FOOTBALL_APP_ANDROID_URL = "PROJECT_CHOICE_LIVE_SPORTS_MY_FOOTBALL_APP_ANDROID_URL";

        public static final String PROJECT_CHOICE_EXPLORE_SYMETIA_SUB_HEADER = "PROJECT_CHOICE_EXPLORE_SYMETIA_SUB_HEADER";

        public static final String PROJECT_CHOICE_EXPLORE_SYMETIA_SYMETIA_AIR_HEADER = "PROJECT_CHOICE_EXPLORE_SYMETIA_SYMETIA_AIR_HEADER";
        public static final String PROJECT_CHOICE_EXPLORE_SYMETIA_SYMETIA_AIR_COPY = "PROJECT_CHOICE_EXPLORE_SYMETIA_SYMETIA_AIR_COPY";

        public static final String PROJECT_CHOICE_EXPLORE_SYMETIA_SMART_HOME_HEADER = "PROJECT_CHOICE_EXPLORE_SYMETIA_SMART_HOME_HEADER";
        public static final String PROJECT_CHOICE_EXPLORE_SYMETIA_SMART_HOME_COPY = "PROJECT_CHOICE_EXPLORE_SYMETIA_SMART_HOME_COPY";

        public static final String PROJECT_CHOICE_EXPLORE_SYMETIA_HOME_DASHBOARD_HEADER = "PROJECT_CHOICE_EXPLORE_SYMETIA_HOME_DASHBOARD_HEADER";
        public static final String PROJECT_CHOICE_EXPLORE_SYMETIA_HOME_DASHBOARD_COPY = "PROJECT_CHOICE_EXPLORE_SYMETIA_HOME_DASHBOARD_COPY";

        public static final String PROJECT_CHOICE_EXPLORE_SYMETIA_DEVICE_CARE_HEADER = "PROJECT_CHOICE_EXPLORE_SYMETIA_DEVICE_CARE_HEADER";
        public static final String PROJECT_CHOICE_EXPLORE_SYMETIA_DEVICE_CARE_COPY = "PROJECT_CHOICE_EXPLORE_SYMETIA_DEVICE_CARE_COPY";

        public static final String PROJECT_CHOICE_EXPLORE_SYMETIA_SYMETIA_TV_HEADER = "PROJECT_CHOICE_EXPLORE_SYMETIA_SYMETIA_TV_HEADER";
        public static final String PROJECT_CHOICE_EXPLORE_SYMETIA_SYMETIA_TV_COPY = "PROJECT_CHOICE_EXPLORE_SYMETIA_SYMETIA_TV_COPY";
        public static final String PROJECT_CHOICE_EXPLORE_SYMETIA_SYMETIA_TV_ANDROID_URL = "PROJECT_CHOICE_EXPLORE_SYMETIA_SYMETIA_TV_ANDROID_URL";

        public static final String PROJECT_CHOICE_SUBSCRIPTION_NAME_LINKED_SERVICES_COPY = "PROJECT_CHOICE_SUBSCRIPTION_NAME_LINKED_SERVICES_COPY";
        public static final String PROJECT_CHOICE_NEED_TO_MAKE_CHANGES_HEADER = "PROJECT_CHOICE_NEED_TO_MAKE_CHANGES_HEADER";

        @Override
        public String getPrefix() {
            return "PROJECT_CHOICE";
        }
    }

    /**
     * Constant order in the source has no effect on the order of the keys getKeys returns.
     */
    public static class StreamSaver extends Feature {
        public static final String STREAMSAVER_TOGGLEPANEL_ON_DESC = "STREAMSAVER_TOGGLEPANEL_ON_DESC";
        public static final String STREAMSAVER_PANEL_APPLIED_HEAD = "STREAMSAVER_PANEL_APPLIED_HEAD";
        public static final String STREAMSAVER_SUCCESS_POPUP_DESC = "STREAMSAVER_SUCCESS_POPUP_DESC";
        public static final String STREAMSAVER_SUCCESS_POPUP_HEAD = "STREAMSAVER_SUCCESS_POPUP_HEAD";
        public static final String STREAMSAVER_PANEL_AVAILABLE_DESC = "STREAMSAVER_PANEL_AVAILABLE_DESC";
        public static final String STREAMSAVER_LEARNMORE_DESC = "STREAMSAVER_LEARNMORE_DESC";
        public static final String STREAMSAVER_PANEL_AVAILABLE_HEAD = "STREAMSAVER_PANEL_AVAILABLE_HEAD";
        public static final String STREAMSAVER_PANEL_APPLIED_DESC = "STREAMSAVER_PANEL_APPLIED_DESC";
        public static final String STREAMSAVER_TOGGLEPANEL_OFF_DESC = "STREAMSAVER_TOGGLEPANEL_OFF_DESC";
        public static final String STREAMSAVER_ERROR_POPUP_HEAD = "STREAMSAVER_ERROR_POPUP_HEAD";
        public static final String STREAMSAVER_TOGGLEPANEL_ON_HEAD = "STREAMSAVER_TOGGLEPANEL_ON_HEAD";
        public static final String STREAMSAVER_INCOMPATIBLE_PLAN_NOTIFICATION_DESC = "STREAMSAVER_INCOMPATIBLE_PLAN_NOTIFICATION_DESC";
        public static final String STREAMSAVER_SUMMARY2_DESC = "STREAMSAVER_SUMMARY2_DESC";
        public static final String STREAMSAVER_SUMMARY1_DESC = "STREAMSAVER_SUMMARY1_DESC";
        public static final String STREAMSAVER_TOGGLEPANEL_OFF_HEAD = "STREAMSAVER_TOGGLEPANEL_OFF_HEAD";
        public static final String STREAMSAVER_TYNTK_DESC = "STREAMSAVER_TYNTK_DESC";
        public static final String STREAMSAVER_TYNTK_HEAD = "STREAMSAVER_TYNTK_HEAD";
        public static final String STREAMSAVER_ERROR_POPUP_DESC = "STREAMSAVER_ERROR_POPUP_DESC";
        public static final String STREAMSAVER_SUMMARY_HEAD = "STREAMSAVER_SUMMARY_HEAD";

        @Override
        public String getPrefix() {
            return "STREAMSAVER";
        }
    }

    // Groups CMS key constants by prefix; getKeys() collects the public String constants
    // declared by the concrete subclass.
    private static abstract class Feature {
        private String[] keys;

        /**
         * Builds the key list on the first call and caches it, so later calls return the same
         * array instance without reflecting again. Two threads making the first call together may
         * each build an array; both hold the same keys. Callers share the cached array, so writing
         * into it changes what every later caller sees.
         */
        public final String[] getKeys() {
            if (keys == null) {
                // getDeclaredFields covers only the concrete subclass's own fields, not inherited
                // ones. So Feature's private keys field never shows up, and a key has to be
                // declared directly in the subclass that owns it. The JVM does not promise any
                // field order, so the array order should not be relied on.
                final Field[] fields = getClass().getDeclaredFields();
                final LinkedList<String> list = new LinkedList<String>();
                for (Field field : fields) {
                    final boolean isPublicField = Modifier.isPublic(field.getModifiers());
                    // All feature classes here are public static, so this check passes for them. A
                    // feature class declared without public would pass none of its fields and get
                    // an empty key array.
                    final boolean isPublicDeclaringClass = Modifier.isPublic(field.getDeclaringClass().getModifiers());
                    final boolean isString = field.getType().equals(String.class);
                    if (isPublicField && isPublicDeclaringClass && isString) {
                        try {
                            // Passing null to get works only for static fields. Every key here has
                            // to stay public static final String. A public non-static String field
                            // would pass the checks above and then fail here with an exception the
                            // catch below does not handle.
                            final String key = (String) field.get(null);
                            list.add(key);
                        } catch (IllegalAccessException e) {
                            // inaccessible fields are skipped
                        }
                    }
                }
                // A feature with no matching fields gets a zero-length array. That array is
                // non-null, so it is cached and not rebuilt.
                keys = new String[list.size()];
                // The list is copied into the array sized above, and toArray returns that same
                // array when it fits. Duplicate values are kept, so two constants with the same
                // text produce two entries.
                keys = list.toArray(keys);
            }
            return keys;
        }

        /**
         * Gives the shared leading text of this feature's keys. It is a separate value from
         * getKeys, so keeping them consistent is up to each subclass.
         */
        public abstract String getPrefix();

    }
}
