package com.symetia.mobile.android.mytelstra.content;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedList;

/**
 * Container for the per-feature key classes. Each nested class pairs a prefix from getPrefix with
 * public static final String keys that getKeys finds by reflection.
 */
public final class CmsConstants {

    /**
     * Representing one feature.
     *
     * 1. All subclasses are forced to implement a method {<code>getPrefix</code>}, which returns the prefix,
     * based on which the CMS lookup service can uniquely discover a group of CMS keys that belong to this feature.
     *
     * 2. All subclasses may have any number of following {<code>public static final String</code>} fields
     * whose values represents a key to an entry in the CMS data store.
     * These data fields are used as an aid to uniquely associate pieces of code with the CMS keys they are using.
     */
    private static abstract class Feature {
        /**
         * Returns the prefix based on which the CMS lookup service can uniquely
         * discover a group of CMS keys that belong to this feature.
         * @return {@link String} a prefix
         */
        public abstract String getPrefix();

        /**
         * Lists all the strings within {@code this} class' {@code public static final} {@link String} variables.
         * The discovered data fields' values, i.e., the {@link String}s, are the CMS keys.
         * Order of the keys returned are not guaranteed.
         * @return an array of the CMS keys belonging to the class.
         */
        public final String[] getKeys() {
            // the keys are collected once and cached in this instance
            if (keys == null) {
                // 'getDeclaredFields' returns only the fields declared within this class
                final Field[] fields = getClass().getDeclaredFields();
                // Reflection gives no fixed field order, so callers must not depend on the order
                // of the keys it collects.
                final LinkedList<String> keyNames = new LinkedList<String>();
                for (final Field f : fields) {
                    // Both the field and the class that declares it must be public. Every subclass
                    // here is public, so its constants pass this check. A private or package-level
                    // String field added to a subclass would be skipped silently and never
                    // reported as a key.
                    final boolean access =
                            Modifier.isPublic(f.getModifiers())
                                    && Modifier.isPublic(f.getDeclaringClass().getModifiers());
                    // Only String-typed fields count as keys. A public static int or other
                    // constant in a subclass is ignored.
                    final boolean proceed =
                            f.getType().equals(String.class);
                    // The static value is read only when both conditions hold. An
                    // IllegalAccessException on that read drops just that one field, and the scan
                    // goes on.
                    if (access == true && proceed == true) {
                        try {
                            // The null receiver reads the static value of the field, not its name.
                            // The key is whatever string is assigned. For example,
                            // RESKIN_HOME_DASHBOARD_TEXT yields "RESKIN_HOME_DASHBOARD_TEXT" only
                            // because every constant here repeats its own name as its value.
                            // Renaming a field without changing its string keeps the same CMS key.
                            final String name = (String) f.get(null);
                            keyNames.add(name);
                        } catch (IllegalAccessException e) {
                            //ignore
                        }
                    }
                }
                // Passing a zero-length array makes toArray allocate one of the right size. A
                // class with no qualifying fields yields an empty array rather than null. The
                // cache is then still set, and later calls skip the scan.
                keys = new String[] {};
                keys = keyNames.toArray(keys);
            }
            return keys;
        }

        /**
         * This stays null until the first getKeys call and is then reused. It is held per
         * instance, so each new Feature object repeats the reflective scan once. It is private and
         * declared here, not in a subclass, so getDeclaredFields on a subclass never reports it as
         * a key.
         */
        private String[] keys;
    }

    /**
     * Groups the CMS keys for the reskin screens. Every constant value starts with the "RESKIN"
     * prefix that getPrefix returns.
     */
    public static class Reskin extends CmsConstants.Feature {

        // CMS Constant related to Home Dashboard.
        public static final String RESKIN_HOME_DASHBOARD_HEADER = "RESKIN_HOME_DASHBOARD_HEADER";
        public static final String RESKIN_HOME_DASHBOARD_TEXT = "RESKIN_HOME_DASHBOARD_TEXT";

        public static final String RESKIN_PHASE2_PREPAID_HEADER = "RESKIN_PHASE2_PREPAID_HEADER";
        public static final String RESKIN_PHASE2_PREPAID_BODY_TYPE="RESKIN_PHASE2_PREPAID_BODY_TYPE";

        public static final String RESKIN_PHASE2_PLEASE_LOGIN_HEADER = "RESKIN_PHASE2_PLEASE_LOGIN_HEADER";
        public static final String RESKIN_PHASE2_PLEASE_LOGIN_BODY_TYPE="RESKIN_PHASE2_PLEASE_LOGIN_BODY_TYPE";

        public static final String RESKIN_PHASE2_WIFI_CONNECTION_DETECTED_HEADER = "RESKIN_PHASE2_WIFI_CONNECTION_DETECTED_HEADER";
        public static final String RESKIN_PHASE2_WIFI_CONNECTION_DETECTED_BODY_TYPE="RESKIN_PHASE2_WIFI_CONNECTION_DETECTED_BODY_TYPE";

        public static final String RESKIN_THANKS_ARTS_HEADER = "RESKIN_THANKS_ARTS_HEADER";
        public static final String RESKIN_THANKS_ARTS_TEXT = "RESKIN_THANKS_ARTS_TEXT";
        /**
         * This value starts with "RESKIN_PCF" rather than "RESKIN_THANKS", but it still carries
         * the feature prefix, so a prefix lookup still finds it.
         */
        public static final String RESKIN_PCF_LOYALITY_OFFERS_THANKS_ARTS_CTA_LINK
                = "RESKIN_PCF_LOYALITY_OFFERS_THANKS_ARTS_CTA_LINK";

        public static final String RESKIN_THANKS_MOVIES_HEADER = "RESKIN_THANKS_MOVIES_HEADER";
        public static final String RESKIN_THANKS_MOVIES_TEXT = "RESKIN_THANKS_MOVIES_TEXT";
        public static final String RESKIN_PCF_LOYALITY_OFFERS_THANKS_MOVIES_CTA_LINK
                = "RESKIN_PCF_LOYALITY_OFFERS_THANKS_MOVIES_CTA_LINK";

        public static final String RESKIN_THANKS_MUSIC_HEADER = "RESKIN_THANKS_MUSIC_HEADER";
        public static final String RESKIN_THANKS_MUSIC_TEXT = "RESKIN_THANKS_MUSIC_TEXT";
        public static final String RESKIN_PCF_LOYALITY_OFFERS_THANKS_MUSIC_CTA_LINK
                = "RESKIN_PCF_LOYALITY_OFFERS_THANKS_MUSIC_CTA_LINK";

        public static final String RESKIN_THANKS_SPORTS_HEADER = "RESKIN_THANKS_SPORTS_HEADER";
        public static final String RESKIN_THANKS_SPORTS_TEXT = "RESKIN_THANKS_SPORTS_TEXT";
        public static final String RESKIN_PCF_LOYALITY_OFFERS_THANKS_SPORTS_CTA_LINK
                = "RESKIN_PCF_LOYALITY_OFFERS_THANKS_SPORTS_CTA_LINK";


        public static final String RESKIN_PHASE2_VIEW_AND_PAY_BILLS = "RESKIN_PHASE2_VIEW_AND_PAY_BILLS";

        public static final String RESKIN_PHASE2_VIEW_AND_CHECK_DATA = "RESKIN_PHASE2_VIEW_AND_CHECK_DATA";

        public static final String RESKIN_PHASE2_NO_SERVICES_FOUND = "RESKIN_PHASE2_NO_SERVICES_FOUND";


        /**
         * The prefix is a literal string, not derived from the class name. Changing it means
         * changing the start of every key value in this class.
         */
        @Override
        public String getPrefix() {
            // Every key declared in this class must begin with this string, or a prefix-based
            // lookup will not return it.
            return "RESKIN";
        }
    }

    /**
     * Keys for the usage, data pack and peace-of-mind screens. Every value starts with "PICASSO",
     * which matches getPrefix.
     */
    public static class Picasso extends CmsConstants.Feature {

        // CMS Constant related to Usage Screen Alerts
        public static final String PICASSO_SMB_EXCEEDED_DATA_SPEED_CAPPED = "PICASSO_SMB_EXCEEDED_DATA_SPEED_CAPPED";

        // CMS Constants related to Active Data Packs.
        public static final String PICASSO_SMB_DATA_PACKS_COPY = "PICASSO_SMB_DATA_PACKS_COPY";
        public static final String PICASSO_SMB_SERVICE_SUMMARY_TYNTK = "PICASSO_SMB_SERVICE_SUMMARY_TYNTK";
        public static final String PICASSO_SMB_DATA_PACK_TYNTK = "PICASSO_SMB_DATA_PACK_TYNTK";
        public static final String PICASSO_SMB_DATAPACKS_ENTRYPOINT_USAGE_COPY = "PICASSO_SMB_DATAPACKS_ENTRYPOINT_USAGE_COPY";
        public static final String PICASSO_SMB_DATAPACKS_ENTRYPOINT_USAGE_HEADER = "PICASSO_SMB_DATAPACKS_ENTRYPOINT_USAGE_HEADER";

        // CMS Constants for In Region TopUp
        public static final String PICASSO_IR_TOPUP_HEADING = "PICASSO_IR_TOPUP_HEADING";

        // CMS Constants related to Peace of Mind
        public static final String PICASSO_SMB_PEACE_OF_MIND_BODY_TYPE = "PICASSO_SMB_PEACE_OF_MIND_BODY_TYPE";
        public static final String PICASSO_SMB_PEACE_OF_MIND_HEADER = "PICASSO_SMB_PEACE_OF_MIND_HEADER";

        // CMS constants for Peace of Mind Dashboard
        public static final String PICASSO_POMD_30DAY = "PICASSO_POMD_30DAY";
        public static final String PICASSO_POMD_CAPTION1 = "PICASSO_POMD_CAPTION1";
        public static final String PICASSO_POMD_BODY_10 = "PICASSO_POMD_BODY_10";
        public static final String PICASSO_POMD_BODY_0ATL = "PICASSO_POMD_BODY_0ATL";
        public static final String PICASSO_POMD_BODY_0BTL = "PICASSO_POMD_BODY_0BTL";
        public static final String PICASSO_POMD_DISABLE_BUTTON = "PICASSO_POMD_DISABLE_BUTTON";
        public static final String PICASSO_POMD_ENABLE_BUTTON = "PICASSO_POMD_ENABLE_BUTTON";
        public static final String PICASSO_POMD_CAPTION2_0ATL = "PICASSO_POMD_CAPTION2_0ATL";
        public static final String PICASSO_POMD_CAPTION2_0BTL = "PICASSO_POMD_CAPTION2_0BTL";
        public static final String PICASSO_POMD_CAPTION2_10 = "PICASSO_POMD_CAPTION2_10";
        public static final String PICASSO_POMD_CAPTION3 = "PICASSO_POMD_CAPTION3";
        public static final String PICASSO_POMD_NEEDTOKNOW_HEADING = "PICASSO_POMD_NEEDTOKNOW_HEADING";
        public static final String PICASSO_POMD_NEEDTOKNOW_BODY_10 = "PICASSO_POMD_NEEDTOKNOW_BODY_10";
        public static final String PICASSO_POMD_NEEDTOKNOW_BODY_0ATL = "PICASSO_POMD_NEEDTOKNOW_BODY_0ATL";
        public static final String PICASSO_POMD_NEEDTOKNOW_BODY_0BTL = "PICASSO_POMD_NEEDTOKNOW_BODY_0BTL";

        // CMS constants for Disabling Peace of Mind on Dashboard
        public static final String PICASSO_POMD_CONFIRM_DISABLE_HEADING = "PICASSO_POMD_CONFIRM_DISABLE_HEADING";
        public static final String PICASSO_POMD_CONFIRM_DISABLE_BODY_10 = "PICASSO_POMD_CONFIRM_DISABLE_BODY_10";
        public static final String PICASSO_POMD_CONFIRM_DISABLE_BODY_0ATL = "PICASSO_POMD_CONFIRM_DISABLE_BODY_0ATL";
        public static final String PICASSO_POMD_CONFIRM_DISABLE_BODY_0BTL = "PICASSO_POMD_CONFIRM_DISABLE_BODY_0BTL";

        // CMS constants for Error while disabling POM
        public static final String PICASSO_POMD_DISABLE_FAIL_HEADING = "PICASSO_POMD_DISABLE_FAIL_HEADING";
        public static final String PICASSO_POMD_DISABLE_FAIL_BODY = "PICASSO_POMD_DISABLE_FAIL_BODY";

        // CMS Constants for disabled POM
        public static final String PICASSO_POMD_REQUESTRECEIVED_HEADING ="PICASSO_POMD_REQUESTRECEIVED_HEADING";
        public static final String PICASSO_POMD_REQUESTRECEIVED_BODY = "PICASSO_POMD_REQUESTRECEIVED_BODY";

        // CMS Constants for Enabling POM
        public static final String PICASSO_POMD_CONFIRM_ENABLE_HEADING ="PICASSO_POMD_CONFIRM_ENABLE_HEADING";
        public static final String PICASSO_POMD_CONFIRM_ENABLE_BODY_0ATL ="PICASSO_POMD_CONFIRM_ENABLE_BODY_0ATL";
        public static final String PICASSO_POMD_CONFIRM_ENABLE_BODY_10 ="PICASSO_POMD_CONFIRM_ENABLE_BODY_10";

        // CMS Constants for Error while Enabling POM
        public static final String PICASSO_POMD_ENABLE_FAIL_HEADING ="PICASSO_POMD_ENABLE_FAIL_HEADING";
        public static final String PICASSO_POMD_ENABLE_FAIL_BODY = "PICASSO_POMD_ENABLE_FAIL_BODY";

        // CMS Constants for POM status
        public static final String PICASSO_POMSTATUS_ENABLED ="PICASSO_POMSTATUS_ENABLED";
        public static final String PICASSO_POMSTATUS_DISABLED ="PICASSO_POMSTATUS_DISABLED";
        public static final String PICASSO_POMSTATUS_ERROR ="PICASSO_POMSTATUS_ERROR";

        // CMS Constants for Chat on Peace of Mind Dashboard
        public static final String PICASSO_POMD_CHAT_HEADING = "PICASSO_POMD_CHAT_HEADING";
        public static final String PICASSO_POMD_CHAT_BODY = "PICASSO_POMD_CHAT_BODY";
        public static final String PICASSO_POMD_CHAT_CTA = "PICASSO_POMD_CHAT_CTA";

        // CMS Constants for Browse Addon's Peace of Mind Links
        public static final String PICASSO_ADDONS_POM_ENABLED_BODY ="PICASSO_ADDONS_POM_ENABLED_BODY";
        public static final String PICASSO_ADDONS_POM_DISABLED_BODY ="PICASSO_ADDONS_POM_DISABLED_BODY";
        public static final String PICASSO_ADDONS_POM_CTA ="PICASSO_ADDONS_POM_CTA";

        // CMS Constants for Usage tab's Peace of Mind links
        public static final String PICASSO_USAGETAB_POM_CTA = "PICASSO_USAGETAB_POM_CTA";
        public static final String PICASSO_POMD_TITLE = "PICASSO_POMD_TITLE";
        public static final String PICASSO_POMD_HEADING = "PICASSO_POMD_HEADING";
        public static final String PICASSO_POMD_PENDING = "PICASSO_POMD_PENDING";

        /**
         * Every key declared in this class must begin with this string for a prefix-based lookup
         * to find it.
         */
        @Override
        public String getPrefix() {return "PICASSO";}
    }

    /**
     * Keys for the modem details, access code, activation code and contact details screens. Every
     * value starts with "FBSID", which matches getPrefix.
     */
    public static class Fbsid extends CmsConstants.Feature {

        // CMS Constants for modem details
        public static final String FBSID_MODEM_DETAILS_CABLE_ACTIVATIONCODE = "FBSID_MODEM_DETAILS_CABLE_ACTIVATIONCODE";
        public static final String FBSID_MODEM_DETAILS_SERVICEID = "FBSID_MODEM_DETAILS_SERVICEID";
        public static final String FBSID_MODEM_DETAILS_USERNAME = "FBSID_MODEM_DETAILS_USERNAME";
        public static final String FBSID_MODEM_DETAILS_ACTIVATIONCODE_TITLE = "FBSID_MODEM_DETAILS_ACTIVATIONCODE_TITLE";
        public static final String FBSID_MODEM_DETAILS_ACTIVATIONCODE_TEXT = "FBSID_MODEM_DETAILS_ACTIVATIONCODE_TEXT";
        public static final String FBSID_MODEM_DETAILS_ACCESSCODE_TITLE = "FBSID_MODEM_DETAILS_ACCESSCODE_TITLE";
        public static final String FBSID_MODEM_DETAILS_ACCESSCODE_TEXT = "FBSID_MODEM_DETAILS_ACCESSCODE_TEXT";
        public static final String FBSID_MODEM_DETAILS_ACCESSCODE = "FBSID_MODEM_DETAILS_ACCESSCODE";

        // CMS constants for Setup modem screen
        public static final String FBSID_MODEM_DETAILS_PANEL_HEAD = "FBSID_MODEM_DETAILS_PANEL_HEAD";
        public static final String FBSID_MODEM_DETAILS_PANEL_TEXT = "FBSID_MODEM_DETAILS_PANEL_TEXT";
        public static final String FBSID_MODEM_SETUP_DETAILS_TITLE = "FBSID_MODEM_SETUP_DETAILS_TITLE";

        // CMS constants for Access code send
        public static final String FBSID_MODEM_ACCESSCODE_SMS_TEXT = "FBSID_MODEM_ACCESSCODE_SMS_TEXT";
        public static final String FBSID_MODEM_ACCESSCODE_EMAIL_TEXT = "FBSID_MODEM_ACCESSCODE_EMAIL_TEXT";
        public static final String FBSID_MODEM_ACCESSCODE_SMS_LABEL = "FBSID_MODEM_ACCESSCODE_SMS_LABEL";
        public static final String FBSID_MODEM_ACCESSCODE_EMAILADDRESS_LABEL = "FBSID_MODEM_ACCESSCODE_EMAILADDRESS_LABEL";
        public static final String FBSID_MODEM_ACCESSCODE_SMS_ERROR = "FBSID_MODEM_ACCESSCODE_SMS_ERROR";
        public static final String FBSID_MODEM_ACCESSCODE_EMAILID_ERROR = "FBSID_MODEM_ACCESSCODE_EMAILID_ERROR";
        /**
         * These button keys start with "FBSID_ACCESSCODE" rather than "FBSID_MODEM". They share
         * only the feature prefix with the surrounding modem keys.
         */
        public static final String FBSID_ACCESSCODE_SMS_BUTTON = "FBSID_ACCESSCODE_SMS_BUTTON";
        public static final String FBSID_ACCESSCODE_EMAIL_BUTTON = "FBSID_ACCESSCODE_EMAIL_BUTTON";

        // CMS constants for Activation code send
        public static final String FBSID_MODEM_ACTIVATIONCODE_SMS_TEXT = "FBSID_MODEM_ACTIVATIONCODE_SMS_TEXT";
        public static final String FBSID_MODEM_ACTIVATIONCODE_EMAIL_TEXT = "FBSID_MODEM_ACTIVATIONCODE_EMAIL_TEXT";
        public static final String FBSID_MODEM_ACCESSCODE_NOSMS_TEXT = "FBSID_MODEM_ACCESSCODE_NOSMS_TEXT";

        // CMS constants for resend buttons
        public static final String FBSID_RESEND_ACCESSCODE_BUTTON = "FBSID_RESEND_ACCESSCODE_BUTTON";
        public static final String FBSID_RESEND_ACTIVATIONCODE_BUTTON = "FBSID_RESEND_ACTIVATIONCODE_BUTTON";

        // CMS constants for Success alerts for SMS, Email
        public static final String FBSID_ACCESSCODE_SMS_SUCCESS_TEXT = "FBSID_ACCESSCODE_SMS_SUCCESS_TEXT";
        public static final String FBSID_ACCESSCODE_EMAIL_SUCCESS_TEXT = "FBSID_ACCESSCODE_EMAIL_SUCCESS_TEXT";
        public static final String FBSID_ACTIVATIONCODE_SMS_SUCCESS_TEXT  = "FBSID_ACTIVATIONCODE_SMS_SUCCESS_TEXT";
        public static final String FBSID_ACTIVATIONCODE_EMAIL_SUCCESS_TEXT  = "FBSID_ACTIVATIONCODE_EMAIL_SUCCESS_TEXT";
        public static final String FBSID_ACTIVATIONCODE_SMS_SUCCESS_HEADER = "FBSID_ACTIVATIONCODE_SMS_SUCCESS_HEADER";
        public static final String FBSID_ACTIVATIONCODE_EMAIL_SUCCESS_HEADER = "FBSID_ACTIVATIONCODE_EMAIL_SUCCESS_HEADER";
        public static final String FBSID_ACCESSCODE_SMS_SUCCESS_HEADER = "FBSID_ACCESSCODE_SMS_SUCCESS_HEADER";
        public static final String FBSID_ACCESSCODE_EMAIL_SUCCESS_HEADER = "FBSID_ACCESSCODE_EMAIL_SUCCESS_HEADER";
        public static final String FBSID_ACTIVATIONCODE_UNSUCCESS_TEXT = "FBSID_ACTIVATIONCODE_UNSUCCESS_TEXT";

        public static final String FBSID_ACCESSCODE_UNSUCCESS_HEADER = "FBSID_ACCESSCODE_UNSUCCESS_HEADER";
        public static final String FBSID_ACCESSCODE_UNSUCCESS_TEXT = "FBSID_ACCESSCODE_UNSUCCESS_TEXT";

        // CMS constants for contact details
        public static final String FBSID_CONTACTDETAILS_EDIT_EMAIL = "FBSID_CONTACTDETAILS_EDIT_EMAIL";
        public static final String FBSID_CONTACTDETAILS_EDIT_SMS = "FBSID_CONTACTDETAILS_EDIT_SMS";
        public static final String FBSID_CONTACTDETAILS_EDIT_TITLE = "FBSID_CONTACTDETAILS_EDIT_TITLE";
        public static final String FBSID_CONTACTDETAILS_EMAIL_UPDATED_TEXT = "FBSID_CONTACTDETAILS_EMAIL_UPDATED_TEXT";
        public static final String FBSID_CONTACTDETAILS_NOEMAIL_MESSAGE = "FBSID_CONTACTDETAILS_NOEMAIL_MESSAGE";
        public static final String FBSID_CONTACTDETAILS_NOEMAIL_TEXT = "FBSID_CONTACTDETAILS_NOEMAIL_TEXT";
        public static final String FBSID_CONTACTDETAILS_NOSMS_MESSAGE = "FBSID_CONTACTDETAILS_NOSMS_MESSAGE";
        public static final String FBSID_CONTACTDETAILS_NOSMS_TEXT = "FBSID_CONTACTDETAILS_NOSMS_TEXT";
        public static final String FBSID_CONTACTDETAILS_SMS_UPDATED_TEXT = "FBSID_CONTACTDETAILS_SMS_UPDATED_TEXT";
        public static final String FBSID_CONTACTDETAILS_UNSUCCESS_HEADER = "FBSID_CONTACTDETAILS_UNSUCCESS_HEADER";
        public static final String FBSID_CONTACTDETAILS_UNSUCCESS_TEXT = "FBSID_CONTACTDETAILS_UNSUCCESS_TEXT";
        public static final String FBSID_CONTACTDETAILS_UPDATED_HEADER = "FBSID_CONTACTDETAILS_UPDATED_HEADER";
        public static final String FBSID_CONTACTDETAILS_UPDATED_SUCCESSFULL = "FBSID_CONTACTDETAILS_UPDATED_SUCCESSFULL";
        public static final String FBSID_CONTACTDETAILS_UPDATED_SUCCESS_HEADER = "FBSID_CONTACTDETAILS_UPDATED_SUCCESS_HEADER";
    
        /**
         * Every key declared in this class must begin with this string for a prefix-based lookup
         * to find it.
         */
        @Override
        public String getPrefix() {return "FBSID";}

    }

    /**
     * The class name and its prefix differ: keys here start with "GLOBAL", not "GLOBALCMS".
     */
    public static class GlobalCms extends CmsConstants.Feature {

        // Global CMS Messages for Pending and Suspended Services
        public static final String GLOBAL_PENDING_MSG = "GLOBAL_PENDING_MSG";
        public static final String GLOBAL_SUSPEND_MSG = "GLOBAL_SUSPEND_MSG";
    
        /**
         * A new key added here must start with "GLOBAL" to be found by prefix.
         */
        @Override
        public String getPrefix() {return "GLOBAL";}

    }
}
