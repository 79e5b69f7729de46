package com.symetia.mobile.android.mytelstra.content;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedList;

/**
 * Holds the content keys in groups, one nested class per feature. In every group each constant's
 * value equals its own name, so the name can be read as the key.
 */
public final class CmsConstants {

    /**
     * Base for a feature's key group. Subclasses declare their keys as public static final String
     * fields, and getKeys finds them by reflection rather than from a hand-kept list. Adding a
     * constant is therefore enough to include it.
     */
    private abstract static class Feature {
        private String[] keys;

        /**
         * Returns the prefix shared by this feature's keys.
         */
        public abstract String getPrefix();

        /**
         * Returns every public String constant declared directly on the concrete subclass. The
         * result is built once per instance and then reused. Repeated calls return the same array,
         * so callers that change it change what later calls see.
         */
        public final String[] getKeys() {
            // The cache test is not synchronized. Two threads may both build the list, each
            // producing the same contents.
            if (keys == null) {
                // Only fields declared on the runtime subclass itself are returned, not inherited
                // ones. The private keys array here is never picked up. Reflection does not
                // guarantee the fields come back in source order, so the array order should not be
                // relied on.
                final Field[] fields = getClass().getDeclaredFields();
                final LinkedList<String> keys = new LinkedList<String>();

                for (final Field field : fields) {
                    // The field and its declaring class must both be public. Every subclass below
                    // is public, so any public field qualifies. Making a subclass non-public would
                    // make getKeys return an empty array.
                    final boolean visible =
                            (Modifier.isPublic(field.getModifiers()) && Modifier.isPublic(field.getDeclaringClass().getModifiers()));

                    // Must be exactly String, so String[] or other field types are skipped.
                    final boolean stringField = field.getType().equals(String.class);

                    if (visible && stringField) {
                        try {
                            // A null receiver only works for static fields. A public non-static
                            // String field would make this throw NullPointerException, which the
                            // catch below does not handle.
                            keys.add((String) field.get(null));

                        } catch (IllegalAccessException e) {
                            // Ignored
                        }
                    }
                }

                // The list is copied into an array of its exact size, which becomes the cache.
                // With no matching fields this is a zero-length array, not null, so the scan is
                // still not repeated.
                this.keys = keys.toArray(this.keys = new String[keys.size()]);
            }

            return this.keys;
        }
    }

    /**
     * Keys for the internet feature. Both constants start with the INTERNET prefix.
     */
    public static class Internet extends Feature {
        public static final String INTERNET_SERVICE_SUMMARY_USAGE_ERROR_TEXT = "INTERNET_SERVICE_SUMMARY_USAGE_ERROR_TEXT";
        public static final String INTERNET_SERVICE_SUMMARY_USAGE_DISCLAIMER_LONG_CACHE =
                "INTERNET_SERVICE_SUMMARY_USAGE_DISCLAIMER_LONG_CACHE";

        @Override
        public String getPrefix() {
            return "INTERNET";
        }
    }

    /**
     * Keys for the messaging feature. Every constant here starts with the MESSAGING prefix.
     */
    public static class Messaging extends Feature {
        public static final String MESSAGING_LAUNCHMESSAGING = "MESSAGING_LAUNCHMESSAGING";
        public static final String MESSAGING_INTRO_HEADER = "MESSAGING_INTRO_HEADER";
        public static final String MESSAGING_INTRO_TEXT = "MESSAGING_INTRO_TEXT";
        public static final String MESSAGING_INTRO_FIRST_PAGE_CTA =
                "MESSAGING_INTRO_FIRST_PAGE_CTA";
        public static final String MESSAGING_INTRO_SECOND_PAGE_HEADER =
                "MESSAGING_INTRO_SECOND_PAGE_HEADER";
        public static final String MESSAGING_INTRO_SECOND_PAGE_TEXT =
                "MESSAGING_INTRO_SECOND_PAGE_TEXT";
        public static final String MESSAGING_INTRO_SECOND_PAGE_CTA =
                "MESSAGING_INTRO_SECOND_PAGE_CTA";

        public static final String MESSAGING_NOTIFICATIONS_REMAINOFF_HEADER =
                "MESSAGING_NOTIFICATIONS_REMAINOFF_HEADER";
        public static final String MESSAGING_NOTIFICATIONS_REMAINOFF_TEXT =
                "MESSAGING_NOTIFICATIONS_REMAINOFF_TEXT";
        public static final String MESSAGING_ENABLENOTIFICATIONS_HEADER =
                "MESSAGING_ENABLENOTIFICATIONS_HEADER";
        public static final String MESSAGING_ENABLENOTIFICATIONS_TEXT =
                "MESSAGING_ENABLENOTIFICATIONS_TEXT";

        public static final String MESSAGING_PLATINUM_HEADING =
                "MESSAGING_PLATINUM_HEADING";
        public static final String MESSAGING_PLATINUM_TEXT =
                "MESSAGING_PLATINUM_TEXT";
        public static final String MESSAGING_SMART_HOME_CHAT_BUTT =
                "MESSAGING_SMART_HOME_CHAT_BUTT";
        public static final String MESSAGING_PLATINUM_CHAT_HEADING =
                "MESSAGING_PLATINUM_CHAT_HEADING";
        public static final String MESSAGING_PLATINUM_CHAT_TEXT =
                "MESSAGING_PLATINUM_CHAT_TEXT";

        public static final String MESSAGING_HELPANDSUPPORT =
                "MESSAGING_HELPANDSUPPORT";
        public static final String MESSAGING_HELPANDSUPPORT_INTRO =
                "MESSAGING_HELPANDSUPPORT_INTRO";
        public static final String MESSAGING_HELPANDSUPPORT_TEXT =
                "MESSAGING_HELPANDSUPPORT_TEXT";
        public static final String MESSAGING_ERRORLAUNCHING =
                "MESSAGING_ERRORLAUNCHING";


        // Section tags
        public static final String MESSAGING_POSTPAID_MSISDN_SECTION_TAG =
                "MESSAGING_POSTPAID_MSISDN_SECTION_TAG";
        public static final String MESSAGING_POSTPAID_MSISDN_SECTION_TAG_LOGIN =
                "MESSAGING_POSTPAID_MSISDN_SECTION_TAG_LOGIN";
        public static final String MESSAGING_POSTPAID_MSISDN_SECTION_TAG_SUPPORT =
                "MESSAGING_POSTPAID_MSISDN_SECTION_TAG_SUPPORT";
        public static final String MESSAGING_POSTPAID_MSISDN_SECTION_TAG_MY_PLAN =
                "MESSAGING_POSTPAID_MSISDN_SECTION_TAG_MY_PLAN";
        public static final String MESSAGING_POSTPAID_MSISDN_SECTION_TAG_DATA_PACKS =
                "MESSAGING_POSTPAID_MSISDN_SECTION_TAG_DATA_PACKS";
        public static final String MESSAGING_POSTPAID_MSISDN_SECTION_TAG_PEACE_OF_MIND =
                "MESSAGING_POSTPAID_MSISDN_SECTION_TAG_PEACE_OF_MIND";

        public static final String MESSAGING_POSTPAID_TDI_SECTION_TAG =
                "MESSAGING_POSTPAID_TDI_SECTION_TAG";
        public static final String MESSAGING_POSTPAID_TDI_SECTION_TAG_LOGIN =
                "MESSAGING_POSTPAID_TDI_SECTION_TAG_LOGIN";
        public static final String MESSAGING_POSTPAID_TDI_SECTION_TAG_SUPPORT =
                "MESSAGING_POSTPAID_TDI_SECTION_TAG_SUPPORT";
        public static final String MESSAGING_POSTPAID_TDI_SECTION_TAG_MY_PLAN =
                "MESSAGING_POSTPAID_TDI_SECTION_TAG_MY_PLAN";
        public static final String MESSAGING_POSTPAID_TDI_SECTION_TAG_DATA_PACKS =
                "MESSAGING_POSTPAID_TDI_SECTION_TAG_DATA_PACKS";
        public static final String MESSAGING_POSTPAID_TDI_SECTION_TAG_PEACE_OF_MIND =
                "MESSAGING_POSTPAID_TDI_SECTION_TAG_PEACE_OF_MIND";

        public static final String MESSAGING_POSTPAID_PREPAID_TDI_SECTION_TAG =
                "MESSAGING_POSTPAID_PREPAID_TDI_SECTION_TAG";
        public static final String MESSAGING_POSTPAID_PREPAID_TDI_SECTION_TAG_LOGIN =
                "MESSAGING_POSTPAID_PREPAID_TDI_SECTION_TAG_LOGIN";
        public static final String MESSAGING_POSTPAID_PREPAID_TDI_SECTION_TAG_SUPPORT =
                "MESSAGING_POSTPAID_PREPAID_TDI_SECTION_TAG_SUPPORT";
        public static final String MESSAGING_POSTPAID_PREPAID_TDI_SECTION_TAG_MY_PLAN =
                "MESSAGING_POSTPAID_PREPAID_TDI_SECTION_TAG_MY_PLAN";
        public static final String MESSAGING_POSTPAID_PREPAID_TDI_SECTION_TAG_DATA_PACKS =
                "MESSAGING_POSTPAID_PREPAID_TDI_SECTION_TAG_DATA_PACKS";
        public static final String MESSAGING_POSTPAID_PREPAID_TDI_SECTION_TAG_PEACE_OF_MIND =
                "MESSAGING_POSTPAID_PREPAID_TDI_SECTION_TAG_PEACE_OF_MIND";

        public static final String MESSAGING_PREPAID_MSISDN_SECTION_TAG =
                "MESSAGING_PREPAID_MSISDN_SECTION_TAG";
        public static final String MESSAGING_PREPAID_MSISDN_SECTION_TAG_LOGIN =
                "MESSAGING_PREPAID_MSISDN_SECTION_TAG_LOGIN";
        public static final String MESSAGING_PREPAID_MSISDN_SECTION_TAG_SUPPORT =
                "MESSAGING_PREPAID_MSISDN_SECTION_TAG_SUPPORT";

        public static final String MESSAGING_PREPAID_TDI_SECTION_TAG =
                "MESSAGING_PREPAID_TDI_SECTION_TAG";
        public static final String MESSAGING_PREPAID_TDI_SECTION_TAG_LOGIN =
                "MESSAGING_PREPAID_TDI_SECTION_TAG_LOGIN";
        public static final String MESSAGING_PREPAID_TDI_SECTION_TAG_SUPPORT =
                "MESSAGING_PREPAID_TDI_SECTION_TAG_SUPPORT";

        public static final String MESSAGING_PLATINUM_SECTION_TAG =
                "MESSAGING_PLATINUM_SECTION_TAG";
        public static final String MESSAGING_PLATINUM_SECTION_TAG_LOGIN =
                "MESSAGING_PLATINUM_SECTION_TAG_LOGIN";
        public static final String MESSAGING_PLATINUM_SECTION_TAG_SUPPORT =
                "MESSAGING_PLATINUM_SECTION_TAG_SUPPORT";
        public static final String MESSAGING_PLATINUM_SECTION_TAG_MY_PLAN =
                "MESSAGING_PLATINUM_SECTION_TAG_MY_PLAN";
        public static final String MESSAGING_PLATINUM_SECTION_TAG_DATA_PACKS =
                "MESSAGING_PLATINUM_SECTION_TAG_DATA_PACKS";
        public static final String MESSAGING_PLATINUM_SECTION_TAG_PEACE_OF_MIND =
                "MESSAGING_PLATINUM_SECTION_TAG_PEACE_OF_MIND";
        public static final String MESSAGING_PLATINUM_SECTION_TAG_XBOX =
                "MESSAGING_PLATINUM_SECTION_TAG_XBOX";

        public static final String MESSAGING_PREMIUM_SECTION_TAG =
                "MESSAGING_PREMIUM_SECTION_TAG";
        public static final String MESSAGING_PREMIUM_SECTION_TAG_LOGIN =
                "MESSAGING_PREMIUM_SECTION_TAG_LOGIN";
        public static final String MESSAGING_PREMIUM_SECTION_TAG_SUPPORT =
                "MESSAGING_PREMIUM_SECTION_TAG_SUPPORT";
        public static final String MESSAGING_PREMIUM_SECTION_TAG_MY_PLAN =
                "MESSAGING_PREMIUM_SECTION_TAG_MY_PLAN";
        public static final String MESSAGING_PREMIUM_SECTION_TAG_DATA_PACKS =
                "MESSAGING_PREMIUM_SECTION_TAG_DATA_PACKS";
        public static final String MESSAGING_PREMIUM_SECTION_TAG_PEACE_OF_MIND =
                "MESSAGING_PREMIUM_SECTION_TAG_PEACE_OF_MIND";
        public static final String MESSAGING_PREMIUM_SECTION_TAG_XBOX =
                "MESSAGING_PREMIUM_SECTION_TAG_XBOX";

        public static final String MESSAGING_OTHER_SERVICES_SECTION_TAG =
                "MESSAGING_OTHER_SERVICES_SECTION_TAG";
        public static final String MESSAGING_OTHER_SERVICES_SECTION_TAG_LOGIN =
                "MESSAGING_OTHER_SERVICES_SECTION_TAG_LOGIN";
        public static final String MESSAGING_OTHER_SERVICES_SECTION_TAG_SUPPORT =
                "MESSAGING_OTHER_SERVICES_SECTION_TAG_SUPPORT";
        public static final String MESSAGING_OTHER_SERVICES_SECTION_TAG_XBOX =
                "MESSAGING_OTHER_SERVICES_SECTION_TAG_XBOX";
        /**
         * These three carry TDI in the name, unlike the other OTHER_SERVICES tags above. The value
         * matches the name exactly, so the key includes TDI.
         */
        public static final String MESSAGING_OTHER_SERVICES_TDI_SECTION_TAG_MY_PLAN =
                "MESSAGING_OTHER_SERVICES_TDI_SECTION_TAG_MY_PLAN";
        public static final String MESSAGING_OTHER_SERVICES_TDI_SECTION_TAG_DATA_PACKS =
                "MESSAGING_OTHER_SERVICES_TDI_SECTION_TAG_DATA_PACKS";
        public static final String MESSAGING_OTHER_SERVICES_TDI_SECTION_TAG_PEACE_OF_MIND =
                "MESSAGING_OTHER_SERVICES_TDI_SECTION_TAG_PEACE_OF_MIND";

        public static final String MESSAGING_TB_SECTION_TAG_LOGIN = "MESSAGING_TB_SECTION_TAG_LOGIN";
        public static final String MESSAGING_TB_SECTION_TAG_SUPPORT = "MESSAGING_TB_SECTION_TAG_SUPPORT";
        public static final String MESSAGING_SMB_SECTION_TAG_LOGIN = "MESSAGING_SMB_SECTION_TAG_LOGIN";
        public static final String MESSAGING_SMB_SECTION_TAG_SUPPORT = "MESSAGING_SMB_SECTION_TAG_SUPPORT";
        public static final String MESSAGING_UNAUTHENTICATED_SECTION_TAG_LOGIN = "MESSAGING_UNAUTHENTICATED_SECTION_TAG_LOGIN";
        public static final String MESSAGING_UNAUTHENTICATED_SECTION_TAG_SUPPORT = "MESSAGING_UNAUTHENTICATED_SECTION_TAG_SUPPORT";
        public static final String MESSAGING_SMART_HOME_SECTION_TAG = "MESSAGING_SMART_HOME_SECTION_TAG";
        public static final String MESSAGING_SMART_HOME_SECTION_TAG_PLATINUM = "MESSAGING_SMART_HOME_SECTION_TAG_PLATINUM";
        public static final String MESSAGING_SMART_HOME_SECTION_TAG_PREMIUM = "MESSAGING_SMART_HOME_SECTION_TAG_PREMIUM";

        @Override
        public String getPrefix() {
            return "MESSAGING";
        }
    }

    /**
     * Keys for live chat. Most start with LIVECHAT, but the two SMB_PLATINUM constants do not.
     * That is why this class has a second prefix.
     */
    public static class LiveChat extends Feature {
        public static final String LIVECHAT_SERVICESUMMARY = "LIVECHAT_SERVICESUMMARY";
        public static final String LIVECHAT_CONSUMER_LOGIN = "LIVECHAT_CONSUMER_LOGIN";
        public static final String LIVECHAT_CONSUMER_HELPANDSUPPORT = "LIVECHAT_CONSUMER_HELPANDSUPPORT";
        public static final String LIVECHAT_PLATINUM_HELPANDSUPPORT_PLATINUM24X7 = "LIVECHAT_PLATINUM_HELPANDSUPPORT_PLATINUM24X7";
        public static final String LIVECHAT_TB_LOGIN = "LIVECHAT_TB_LOGIN";
        public static final String LIVECHAT_TB_HELPANDSUPPORT = "LIVECHAT_TB_HELPANDSUPPORT";
        public static final String LIVECHAT_TELSTRADIAMOND_HELPANDSUPPORT = "LIVECHAT_TELSTRADIAMOND_HELPANDSUPPORT";
        /**
         * These two values do not start with getPrefix(). getKeys still returns them because it is
         * driven by the fields, not by the prefix.
         */
        public static final String SMB_PLATINUM_LIVE_CHAT_URL = "SMB_PLATINUM_LIVE_CHAT_URL";
        public static final String SMB_PLATINUM_SUPPORT_NUMBER = "SMB_PLATINUM_SUPPORT_NUMBER";

        @Override
        public String getPrefix() {
            return "LIVECHAT";
        }

        /**
         * Prefix for the SMB_PLATINUM keys in this class, which the LIVECHAT prefix does not
         * cover.
         */
        public String getSMBPlatinumPrefix() {
            return "SMB_PLATINUM";
        }
    }

    /**
     * Keys for TB shared data. Every constant starts with the TB_SHARED_DATA prefix.
     */
    public static class TBSharedData extends Feature {
        public static final String TB_SHARED_DATA_USAGE_LAST_UPDATED = "TB_SHARED_DATA_USAGE_LAST_UPDATED";


        public static final String TB_SHARED_DATA_USAGE_TYNTK_TITLE = "TB_SHARED_DATA_USAGE_TYNTK_TITLE";
        public static final String TB_SHARED_DATA_USAGE_TYNTK_DESCRIPTION = "TB_SHARED_DATA_USAGE_TYNTK_DESCRIPTION";

        public static final String TB_SHARED_DATA_ISDU = "TB_SHARED_DATA_ISDU";

        public static final String TB_SHARED_DATA_YTT_TITLE = "TB_SHARED_DATA_YTT_TITLE";
        public static final String TB_SHARED_DATA_YTT_DESC = "TB_SHARED_DATA_YTT_DESC";

        @Override
        public String getPrefix() {
            return "TB_SHARED_DATA";
        }
    }
}
