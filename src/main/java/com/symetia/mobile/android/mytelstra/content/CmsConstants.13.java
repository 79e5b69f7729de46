package com.symetia.mobile.android.mytelstra.content;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedList;
import java.util.List;

/**
 * Groups the CMS content keys by feature. Each nested class is a Feature whose public static
 * String constants are its keys; each constant's value equals its own name, and that value is the
 * exact string looked up.
 */
public final class CmsConstants {

    /**
     * Base for each feature group. The cache is per instance, so every new instance of a subclass
     * repeats the reflection scan on its first getKeys() call.
     */
    private static abstract class Feature {
        /**
         * Stays null until the first getKeys() call. A feature with no key constants caches a
         * zero-length array, never null, so the scan still runs only once.
         */
        private String[] keys;

        /**
         * Provide the prefix of all CMS keys for this {@link Feature}
         * @return The prefix of all keys for this feature.
         */
        public abstract String getPrefix();

        /**
         * Using reflection, find all the public fields contained in this {@link Feature}.
         * These fields are assumed to be the CMS content keys. Keys are discovered upon the first
         * call to this method, and then cached for all subsequent calls.
         *
         * @return All CMS keys in this {@link Feature}
         */
        public final String[] getKeys() {
            // Populate the list of keys array if we haven't done it before.
            if (keys == null) {
                // Get all declared fields in this class. Keep the public String ones
                Field[] allFields = this.getClass().getDeclaredFields();
                // A linked list is used here because the key count is not known until the scan
                // finishes.
                List<String> keyList = new LinkedList<>();

                // getDeclaredFields() returns only the fields declared by the concrete subclass,
                // not inherited ones. The private keys field of Feature is therefore never
                // scanned. The order of the returned fields is not specified, so callers should
                // not rely on the order of keys in the result.
                for (Field field : allFields) {
                    // Both the field and its declaring class must be public. If a feature subclass
                    // were made non-public, all of its constants would be skipped silently and it
                    // would report no keys.
                    boolean isPublic = Modifier.isPublic(field.getModifiers()) &&
                            Modifier.isPublic(field.getDeclaringClass().getModifiers());
                    // This is an exact type match. Fields typed as a String array, CharSequence or
                    // Object are skipped even when they hold text.
                    boolean isString = field.getType().equals(String.class);
                    // Keys must also be static. A public instance String field would pass these
                    // checks, and field.get(null) would then throw a NullPointerException. That
                    // exception is not an IllegalAccessException, so the catch below does not
                    // handle it.
                    if (isPublic && isString) {
                        try {
                            // following a try/catch to satisfy the compiler
                            String value = (String) field.get(null);
                            // null as the instance reads the public static field
                            keyList.add(value);
                        } catch (IllegalAccessException ignored) { }
                    }
                }

                // Store and return as an array for easy handling
                keys = new String[keyList.size()];
                // toArray fills the presized array and returns that same array. The cached array
                // is handed out as is, so any change a caller makes to it changes the keys seen by
                // later callers of this instance.
                keys = keyList.toArray(keys);
            }
            // Two threads calling this together on a fresh instance may each build the array. Both
            // see the same key strings, and the last assignment wins.
            return keys;
        }
    }

    /**
     * Holds CMS content for Business Add-on related content
     */
    public static class SymetiaBusinessAddons extends Feature {
        /**
         * The value must begin with the prefix "TB_ADDONS". getKeys() does not check the prefix,
         * so a mismatched value would still be listed here.
         */
        public static final String TB_ADDONS_AVAILABLE_TITLE = "TB_ADDONS_AVAILABLE_TITLE";
        public static final String TB_ADDONS_DATAPACKS_PANEL_TITLE = "TB_ADDONS_DATAPACKS_PANEL_TITLE";
        public static final String TB_ADDONS_DATAPACKS_PANEL_INFO = "TB_ADDONS_DATAPACKS_PANEL_INFO";

        /**
         * The prefix is only declared here and is not enforced against the constants. For example,
         * "TB_ADDONS_AVAILABLE_TITLE" starts with "TB_ADDONS".
         */
        @Override
        public String getPrefix() {
            return "TB_ADDONS";
        }
    }

    /**
     * Holds CMS content for compromised emails
     */
    public static class CompromisedEmail extends Feature {
        /**
         * Prefix "CE" matches the start of "CE_ACCOUNT_COMPROMISED_TITLE". Any new constant added
         * to this class is picked up by getKeys() automatically.
         */
        public static final String CE_ACCOUNT_COMPROMISED_TITLE = "CE_ACCOUNT_COMPROMISED_TITLE";
        public static final String CE_ACCOUNT_COMPROMISED_DESCRIPTION = "CE_ACCOUNT_COMPROMISED_DESCRIPTION";
        public static final String CE_ACCOUNT_COMPROMISED_BUTTON = "CE_ACCOUNT_COMPROMISED_BUTTON";

        @Override
        public String getPrefix() {
            return "CE";
        }
    }

    /**
     * Constants for Visa checkout related business.
     */
    public static class VisaCheckout extends Feature {
        /**
         * Every public static String constant here becomes a key, including VC_URLS, whatever kind
         * of content it holds.
         */
        public static final String VC_PP_RECHARGE_PAYMENT_TYPE = "VC_PP_RECHARGE_PAYMENT_TYPE";
        public static final String VC_URLS = "VC_URLS";
        public static final String VC_TOOLTIP_INFO = "VC_TOOLTIP_INFO";
        @Override
        public String getPrefix() {
            return "VC";
        }
    }

    /**
     * Holds CMS content for Media Product related content
     */
    public static class MediaProduct extends Feature {
        /**
         * Constant names and values must stay identical letter for letter. Renaming only the value
         * changes which CMS entry is read, while code that refers to the constant name keeps
         * compiling.
         */
        public static final String MEDIAOFFER_INACTIVE_BUTTON_LABEL = "MEDIAOFFER_INACTIVE_BUTTON_LABEL";
        public static final String MEDIAOFFER_PRICE_LABEL = "MEDIAOFFER_PRICE_LABEL";
        public static final String MEDIAOFFER_DURATION_LABEL = "MEDIAOFFER_DURATION_LABEL";
        public static final String MEDIAOFFER_DURATION_LABEL_INFO = "MEDIAOFFER_DURATION_LABEL_INFO";
        public static final String MEDIAOFFER_SUCCESS_ACTIVATE_TITLE = "MEDIAOFFER_SUCCESS_ACTIVATE_TITLE";
        public static final String MEDIAOFFER_SUCCESS_ACTIVATE_MESSAGE = "MEDIAOFFER_SUCCESS_ACTIVATE_MESSAGE";
        public static final String MEDIAOFFER_SUCCESS_ACTIVATE_CANCEL_LABEL = "MEDIAOFFER_SUCCESS_ACTIVATE_CANCEL_LABEL";
        public static final String MEDIAOFFER_SUCCESS_ACTIVATE_LINKOUT_LABEL = "MEDIAOFFER_SUCCESS_ACTIVATE_LINKOUT_LABEL";
        public static final String MEDIAOFFER_SUCCESS_ACTIVATE_MESSAGE_NOT_MSISDN = "MEDIAOFFER_SUCCESS_ACTIVATE_MESSAGE_NOT_MSISDN";
        public static final String MEDIAOFFER_SUCCESS_ACTIVATE_ACKNOWLEDGE_LABEL = "MEDIAOFFER_SUCCESS_ACTIVATE_ACKNOWLEDGE_LABEL";
        public static final String MEDIAOFFER_FAILURE_ACTIVATE_TITLE = "MEDIAOFFER_FAILURE_ACTIVATE_TITLE";
        public static final String MEDIAOFFER_FAILURE_ACTIVATE_MESSAGE = "MEDIAOFFER_FAILURE_ACTIVATE_MESSAGE";
        public static final String MEDIAOFFER_FAILURE_ACTIVATE_CANCEL_LABEL = "MEDIAOFFER_FAILURE_ACTIVATE_CANCEL_LABEL";
        public static final String MEDIAOFFER_FAILURE_ACTIVATE_AGREE_LABEL = "MEDIAOFFER_FAILURE_ACTIVATE_AGREE_LABEL";
        /**
         * This value is the lookup string exactly as written. It differs in spelling from the
         * CONFIRM keys next to it, so it must match the CMS entry under this exact spelling.
         */
        public static final String MEDIAOFFER_CONFRIM_ACTIVATE_AGREE_LABEL = "MEDIAOFFER_CONFRIM_ACTIVATE_AGREE_LABEL";
        public static final String MEDIAOFFER_CONFIRM_ACTIVATE_CANCEL_LABEL = "MEDIAOFFER_CONFIRM_ACTIVATE_CANCEL_LABEL";
        public static final String MEDIAOFFER_CONFIRM_ACTIVATE_TITLE = "MEDIAOFFER_CONFIRM_ACTIVATE_TITLE";
        public static final String MEDIAOFFER_CONFIRM_ACTIVATE_MESSAGE = "MEDIAOFFER_CONFIRM_ACTIVATE_MESSAGE";
        public static final String MEDIAOFFER_PROD_VIEW_HEADER_DESC = "MEDIAOFFER_PROD_VIEW_HEADER_DESC";
        public static final String MEDIAOFFER_PROD_ADDONS_TITLE = "MEDIAOFFER_PROD_ADDONS_TITLE";
        public static final String MEDIAOFFER_PROD_ADDONS_DESC = "MEDIAOFFER_PROD_ADDONS_DESC";
        public static final String MEDIAOFFER_EHUB_INELIGIBLE_TITLE = "MEDIAOFFER_EHUB_INELIGIBLE_TITLE";
        public static final String MEDIAOFFER_EHUB_INELIGIBLE_DESC = "MEDIAOFFER_EHUB_INELIGIBLE_DESC";
        public static final String MEDIAOFFER_PROD_INELIGIBLE_TITLE = "MEDIAOFFER_PROD_INELIGIBLE_TITLE";
        public static final String MEDIAOFFER_PROD_INELIGIBLE_DESC = "MEDIAOFFER_PROD_INELIGIBLE_DESC";
        public static final String MEDIAOFFER_AFL_12MTH_OFFER_INACTIVE_DETAILS = "MEDIAOFFER_AFL_12MTH_OFFER_INACTIVE_DETAILS";
        public static final String MEDIAOFFER_NRL_12MTH_OFFER_INACTIVE_DETAILS = "MEDIAOFFER_NRL_12MTH_OFFER_INACTIVE_DETAILS";
        public static final String MEDIAOFFER_FOXTELMOBILE_12MTH_OFFER_INACTIVE_DETAILS = "MEDIAOFFER_FOXTELMOBILE_12MTH_OFFER_INACTIVE_DETAILS";
        public static final String MEDIAOFFER_DETAILS_LABEL = "MEDIAOFFER_DETAILS_LABEL";
        public static final String MEDIAOFFER_PROD_VIEW_TITLE = "MEDIAOFFER_PROD_VIEW_TITLE";
        public static final String MEDIAOFFER_LINKOUT_AFL_URL_ANDROID = "MEDIAOFFER_LINKOUT_AFL_URL_ANDROID";
        /**
         * This constant is included like the others; the spacing around "=" has no effect on
         * discovery.
         */
        public static final String MEDIAOFFER_LINKOUT_NRL_URL_ANDROID= "MEDIAOFFER_LINKOUT_NRL_URL_ANDROID";
        public static final String MEDIAOFFER_LINKOUT_FOXTELMOBILE_URL_ANDROID = "MEDIAOFFER_LINKOUT_FOXTELMOBILE_URL_ANDROID";

        @Override
        public String getPrefix() {
            return "MEDIAOFFER";
        }
    }

    /**
     * Holds CMS content for Prepaid Share related content
     */
    public static class PrepaidShare extends Feature {

        /**
         * Prefix "PPS" is also the first three letters of the PlusPacks prefix "PPP"'s neighbours
         * only by chance. Only the text up to the prefix length is shared with "PPS_" keys, and no
         * check here separates the groups.
         */
        public static final String PPS_CO_ALERT_NSH2SH_SUCCESS = "PPS_CO_ALERT_NSH2SH_SUCCESS";
        public static final String PPS_USAGE_NO_DATA = "PPS_USAGE_NO_DATA";
        public static final String PPS_USAGE_NO_MSGS = "PPS_USAGE_NO_MSGS";
        public static final String PPS_USAGE_NO_CALLS = "PPS_USAGE_NO_CALLS";

        @Override
        public String getPrefix() {
            return "PPS";
        }
    }

    /**
     * Holds CMS content for Plus Packs related content
     */
    public static class PlusPacks extends Feature {
        /**
         * Every key in this class starts with "PPP", which differs from "PPS" in its third letter.
         * A plain prefix test therefore keeps the two groups apart.
         */
        public static final String PPP_PLUS_PACKS_RECHARGE_TITLE = "PPP_PLUS_PACKS_RECHARGE_TITLE";
        public static final String PPP_PLUSPACK_DATABANK_WARNING = "PPP_PLUSPACK_DATABANK_WARNING";
        public static final String PPP_PLUSPACK_CONFIRMDIALOG_DATABANK_WARNING = "PPP_PLUSPACK_CONFIRMDIALOG_DATABANK_WARNING";
        public static final String PPP_PLUSPACK_SUCCESSDIALOG_DATABANK = "PPP_PLUSPACK_SUCCESSDIALOG_DATABANK";
        public static final String PPP_PLUSPACK_FAILDIALOG_DATABANK = "PPP_PLUSPACK_FAILDIALOG_DATABANK";

        @Override
        public String getPrefix() {
            return "PPP";
        }
    }

    /**
     * Holds CMS content for Universe Data Packs related content
     */
    public static class Universe extends Feature {
        /**
         * These values start with "UNIVERSE", not "DATAPACKS", so a prefix match on "DATAPACKS"
         * does not pull these keys into the DataPacks group.
         */
        public static final String UNIVERSE_DATAPACKS_PURCHASE_COPY =  "UNIVERSE_DATAPACKS_PURCHASE_COPY";
        public static final String UNIVERSE_DATAPACKS_TYNTK_COPY = "UNIVERSE_DATAPACKS_TYNTK_COPY";
        public static final String UNIVERSE_DATAPACKS_REMOVE_COPY = "UNIVERSE_DATAPACKS_REMOVE_COPY";
        public static final String UNIVERSE_MESSAGING_DATAPACKS_TYNTK_COPY = "UNIVERSE_MESSAGING_DATAPACKS_TYNTK_COPY";

        @Override
        public String getPrefix() {
            return "UNIVERSE";
        }
    }

    /**
     * Holds CMS content for Data Packs related content
     */
    public static class DataPacks extends Feature {
        /**
         * This class has many keys, but getKeys() still scans it only once per instance. Blank
         * lines and grouping between the constants do not affect discovery.
         */
        public static final String DATAPACKS_THINGS_HEADER = "DATAPACKS_THINGS_HEADER";
        public static final String DATAPACKS_THINGS_COPY = "DATAPACKS_THINGS_COPY";
        public static final String DATAPACKS_PURCHASE_HEADER = "DATAPACKS_PURCHASE_HEADER";
        public static final String DATAPACKS_PURCHASE_COPY = "DATAPACKS_PURCHASE_COPY";
        public static final String DATAPACKS_REMOVE_HEADER = "DATAPACKS_REMOVE_HEADER";
        public static final String DATAPACKS_REMOVE_COPY = "DATAPACKS_REMOVE_COPY";
        public static final String DATAPACKS_REMOVE_BUY_COPY = "DATAPACKS_REMOVE_BUY_COPY";
        public static final String DATAPACKS_REMOVE_DOUBLE_COPY = "DATAPACKS_REMOVE_DOUBLE_COPY";
        public static final String DATAPACKS_UPGRADE_HEADER = "DATAPACKS_UPGRADE_HEADER";
        public static final String DATAPACKS_UPGRADE_COPY = "DATAPACKS_UPGRADE_COPY";
        public static final String DATAPACKS_DOWNGRADE_HEADER = "DATAPACKS_DOWNGRADE_HEADER";
        public static final String DATAPACKS_DOWNGRADE_COPY = "DATAPACKS_DOWNGRADE_COPY";
        public static final String DATAPACKS_NOTELIGIBLE_HEADER = "DATAPACKS_NOTELIGIBLE_HEADER";
        public static final String DATAPACKS_NOTELIGIBLE_COPY = "DATAPACKS_NOTELIGIBLE_COPY";
        public static final String DATAPACKS_UPGRADE_CTA_LABEL = "DATAPACKS_UPGRADE_CTA_LABEL";
        public static final String DATAPACKS_DOWNGRADE_CTA_LABEL = "DATAPACKS_DOWNGRADE_CTA_LABEL";
        public static final String DATAPACKS_REMOVE_CTA_LABEL = "DATAPACKS_REMOVE_CTA_LABEL";
        public static final String DATAPACKS_PURCHASE_CTA_LABEL = "DATAPACKS_PURCHASE_CTA_LABEL";
        public static final String DATAPACKS_PURCHASE_PENDING_HEADER = "DATAPACKS_PURCHASE_PENDING_HEADER";
        public static final String DATAPACKS_PURCHASE_PENDING_COPY = "DATAPACKS_PURCHASE_PENDING_COPY";
        public static final String DATAPACKS_PURCHASE_SUCCESS_HEADER = "DATAPACKS_PURCHASE_SUCCESS_HEADER";
        public static final String DATAPACKS_PURCHASE_SUCCESS_COPY = "DATAPACKS_PURCHASE_SUCCESS_COPY";
        public static final String DATAPACKS_PURCHASE_FAILURE_HEADER = "DATAPACKS_PURCHASE_FAILURE_HEADER";
        public static final String DATAPACKS_PURCHASE_FAILURE_COPY = "DATAPACKS_PURCHASE_FAILURE_COPY";
        public static final String DATAPACKS_REMOVE_PENDING_HEADER = "DATAPACKS_REMOVE_PENDING_HEADER";
        public static final String DATAPACKS_REMOVE_PENDING_COPY = "DATAPACKS_REMOVE_PENDING_COPY";
        public static final String DATAPACKS_REMOVE_SUCCESS_HEADER = "DATAPACKS_REMOVE_SUCCESS_HEADER";
        public static final String DATAPACKS_REMOVE_SUCCESS_COPY = "DATAPACKS_REMOVE_SUCCESS_COPY";
        public static final String DATAPACKS_REMOVE_FAILURE_HEADER = "DATAPACKS_REMOVE_FAILURE_HEADER";
        public static final String DATAPACKS_REMOVE_FAILURE_COPY = "DATAPACKS_REMOVE_FAILURE_COPY";
        public static final String DATAPACKS_UPGRADE_PENDING_HEADER = "DATAPACKS_UPGRADE_PENDING_HEADER";
        public static final String DATAPACKS_UPGRADE_PENDING_COPY = "DATAPACKS_UPGRADE_PENDING_COPY";
        public static final String DATAPACKS_UPGRADE_SUCCESS_HEADER = "DATAPACKS_UPGRADE_SUCCESS_HEADER";
        public static final String DATAPACKS_UPGRADE_SUCCESS_COPY = "DATAPACKS_UPGRADE_SUCCESS_COPY";
        public static final String DATAPACKS_UPGRADE_FAILURE_HEADER = "DATAPACKS_UPGRADE_FAILURE_HEADER";
        public static final String DATAPACKS_UPGRADE_FAILURE_COPY = "DATAPACKS_UPGRADE_FAILURE_COPY";
        public static final String DATAPACKS_DOWNGRADE_PENDING_HEADER = "DATAPACKS_DOWNGRADE_PENDING_HEADER";
        public static final String DATAPACKS_DOWNGRADE_PENDING_COPY = "DATAPACKS_DOWNGRADE_PENDING_COPY";
        public static final String DATAPACKS_DOWNGRADE_SUCCESS_HEADER = "DATAPACKS_DOWNGRADE_SUCCESS_HEADER";
        public static final String DATAPACKS_DOWNGRADE_SUCCESS_COPY = "DATAPACKS_DOWNGRADE_SUCCESS_COPY";
        public static final String DATAPACKS_DOWNGRADE_FAILURE_HEADER = "DATAPACKS_DOWNGRADE_FAILURE_HEADER";
        public static final String DATAPACKS_DOWNGRADE_FAILURE_COPY = "DATAPACKS_DOWNGRADE_FAILURE_COPY";
        public static final String DATAPACKS_PENDING_HEADER = "DATAPACKS_PENDING_HEADER";
        public static final String DATAPACKS_PENDING_COPY = "DATAPACKS_PENDING_COPY";
        public static final String DATAPACKS_MESSAGING_THINGS_COPY = "DATAPACKS_MESSAGING_THINGS_COPY";
        public static final String DATAPACKS_HELP_HEADER = "DATAPACKS_HELP_HEADER";
        public static final String DATAPACKS_HELP_COPY = "DATAPACKS_HELP_COPY";
        public static final String DATAPACKS_HELP_LIVECHAT_URL = "DATAPACKS_HELP_LIVECHAT_URL";


        /**
         * Confirmation keys are discovered the same way as the others. Their position among the
         * constants does not matter, because the reflection scan order is unspecified.
         */
        public static final String DATAPACKS_PURCHASE_CONFIRMATION_HEADER = "DATAPACKS_PURCHASE_CONFIRMATION_HEADER";
        public static final String DATAPACKS_PURCHASE_CONFIRMATION_COPY_DATAPACK_VALUE = "DATAPACKS_PURCHASE_CONFIRMATION_COPY_DATAPACK_VALUE";
        public static final String DATAPACKS_PURCHASE_CONFIRMATION_COPY_NOTE = "DATAPACKS_PURCHASE_CONFIRMATION_COPY_NOTE";
        public static final String DATAPACKS_REMOVE_CONFIRMATION_HEADER = "DATAPACKS_REMOVE_CONFIRMATION_HEADER";
        public static final String DATAPACKS_REMOVE_CONFIRMATION_COPY_DATAPACK_VALUE = "DATAPACKS_REMOVE_CONFIRMATION_COPY_DATAPACK_VALUE";
        public static final String DATAPACKS_REMOVE_CONFIRMATION_COPY_NOTE = "DATAPACKS_REMOVE_CONFIRMATION_COPY_NOTE";
        public static final String DATAPACKS_UPGRADE_CONFIRMATION_HEADER = "DATAPACKS_UPGRADE_CONFIRMATION_HEADER";
        public static final String DATAPACKS_UPGRADE_CONFIRMATION_COPY_DATAPACK_VALUE = "DATAPACKS_UPGRADE_CONFIRMATION_COPY_DATAPACK_VALUE";
        public static final String DATAPACKS_UPGRADE_CONFIRMATION_COPY_CHARGES_VALUE = "DATAPACKS_UPGRADE_CONFIRMATION_COPY_CHARGES_VALUE";
        public static final String DATAPACKS_UPGRADE_CONFIRMATION_COPY_NOTE = "DATAPACKS_UPGRADE_CONFIRMATION_COPY_NOTE";
        public static final String DATAPACKS_DOWNGRADE_CONFIRMATION_HEADER = "DATAPACKS_DOWNGRADE_CONFIRMATION_HEADER";
        public static final String DATAPACKS_DOWNGRADE_CONFIRMATION_COPY_DATAPACK_VALUE = "DATAPACKS_DOWNGRADE_CONFIRMATION_COPY_DATAPACK_VALUE";
        public static final String DATAPACKS_DOWNGRADE_CONFIRMATION_COPY_CHARGES_VALUE = "DATAPACKS_DOWNGRADE_CONFIRMATION_COPY_CHARGES_VALUE";
        public static final String DATAPACKS_DOWNGRADE_CONFIRMATION_COPY_NOTE = "DATAPACKS_DOWNGRADE_CONFIRMATION_COPY_NOTE";

        public static final String DATAPACKS_ENTRYPOINT_ADDONS_APPLIED_HEADER = "DATAPACKS_ENTRYPOINT_ADDONS_APPLIED_HEADER";
        public static final String DATAPACKS_ENTRYPOINT_ADDONS_APPLIED_COPY = "DATAPACKS_ENTRYPOINT_ADDONS_APPLIED_COPY";
        public static final String DATAPACKS_ENTRYPOINT_ADDONS_AVAILABLE_HEADER = "DATAPACKS_ENTRYPOINT_ADDONS_AVAILABLE_HEADER";
        public static final String DATAPACKS_ENTRYPOINT_ADDONS_AVAILABLE_COPY = "DATAPACKS_ENTRYPOINT_ADDONS_AVAILABLE_COPY";
        public static final String DATAPACKS_ENTRYPOINT_USAGE_HEADER = "DATAPACKS_ENTRYPOINT_USAGE_HEADER";
        public static final String DATAPACKS_ENTRYPOINT_USAGE_COPY = "DATAPACKS_ENTRYPOINT_USAGE_COPY";

        public static final String DATAPACKS_SUSPENDED_COPY = "DATAPACKS_SUSPENDED_COPY";
        public static final String DATAPACKS_PANEL_DESC = "DATAPACKS_PANEL_DESC";


        public static final String DATAPACKS_DOWNGRADE_DOUBLE_COPY = "DATAPACKS_DOWNGRADE_DOUBLE_COPY";

        /**
         * Every constant in this class starts with "DATAPACKS", so all of them carry this prefix.
         */
        @Override
        public String getPrefix() {
            return "DATAPACKS";
        }
    }

}
