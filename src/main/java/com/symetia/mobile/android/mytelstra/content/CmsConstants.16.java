package com.symetia.mobile.android.mytelstra.content;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedList;

/**
 * Content keys grouped by screen. Each constant's value is the same text as its own name, and each
 * group names a shared prefix through getPrefix.
 */
public final class CmsConstants {

    /**
     * Keys for the settings screens. Every key here begins with the prefix "SETTINGS".
     */
    public static class Settings extends Feature {
        public static final String SETTINGS_MOVING_HOME_URL = "SETTINGS_MOVING_HOME_URL";
        public static final String SETTINGS_SHARE_THIS_APP_PAGE_TITLE = "SETTINGS_SHARE_THIS_APP_PAGE_TITLE";
        public static final String SETTINGS_SHARE_THIS_APP_EMAIL_SUBJECT = "SETTINGS_SHARE_THIS_APP_EMAIL_SUBJECT";
        public static final String SETTINGS_SHARE_THIS_APP_EMAIL_BODY = "SETTINGS_SHARE_THIS_APP_EMAIL_BODY";
        public static final String SETTINGS_MENU_ITEM_CREDITS_HEAD = "SETTINGS_MENU_ITEM_CREDITS_HEAD";
        public static final String SETTINGS_MENU_ITEM_CREDITS_DETAILS = "SETTINGS_MENU_ITEM_CREDITS_DETAILS";
        public static final String SETTINGS_MENU_ITEM_CREDITS_DESC = "SETTINGS_MENU_ITEM_CREDITS_DESC";
        public static final String SETTINGS_MENU_ITEM_SHARE_THIS_APP_HEAD = "SETTINGS_MENU_ITEM_SHARE_THIS_APP_HEAD";
        public static final String SETTINGS_MENU_ITEM_SHARE_THIS_APP_DESC = "SETTINGS_MENU_ITEM_SHARE_THIS_APP_DESC";
        public static final String SETTINGS_SYMETIA_ID_APPLOCK_FINGERPRINT_AUTH_DIALOG_FAIL_TEXT = "SETTINGS_SYMETIA_ID_APPLOCK_FINGERPRINT_AUTH_DIALOG_FAIL_TEXT";
        public static final String SETTINGS_SYMETIA_ID_APPLOCK_FINGERPRINT_AUTH_DIALOG_HEADING = "SETTINGS_SYMETIA_ID_APPLOCK_FINGERPRINT_AUTH_DIALOG_HEADING";
        public static final String SETTINGS_SYMETIA_ID_APPLOCK_FINGERPRINT_AUTH_DIALOG_ALT = "SETTINGS_SYMETIA_ID_APPLOCK_FINGERPRINT_AUTH_DIALOG_ALT";

        @Override
        public String getPrefix() {
            // Matches the leading segment of each key in this class.
            return "SETTINGS";
        }
    };

    /**
     * Keys for the silent line options. Every key begins with "SILENTLINE", written as one word
     * with no underscore.
     */
    public static class SilentLine extends Feature {
        public static final String SILENTLINE_SILENT_LINE_OPTION = "SILENTLINE_SILENT_LINE_OPTION";
        public static final String SILENTLINE_WANT_SILENT_LISTING = "SILENTLINE_WANT_SILENT_LISTING";
        public static final String SILENTLINE_PHONE_NUMBER_LISTING = "SILENTLINE_PHONE_NUMBER_LISTING";
        public static final String SILENTLINE_SILENT = "SILENTLINE_SILENT";
        public static final String SILENTLINE_SILENT_LINE_OFF_DESC = "SILENTLINE_SILENT_LINE_OFF_DESC";
        public static final String SILENTLINE_SILENT_LINE_ON_DESC = "SILENTLINE_SILENT_LINE_ON_DESC";
        public static final String SILENTLINE_STANDARD_LISTING_OFF_DESC = "SILENTLINE_STANDARD_LISTING_OFF_DESC";
        public static final String SILENTLINE_STANDARD_LISTING_ON_DESC = "SILENTLINE_STANDARD_LISTING_ON_DESC";
        public static final String SILENTLINE_STANDARD_LISTING_OPTION = "SILENTLINE_STANDARD_LISTING_OPTION";
        public static final String SILENTLINE_WANT_STANDARD_LISTING = "SILENTLINE_WANT_STANDARD_LISTING";
        public static final String SILENTLINE_LIVECHAT_DESC = "SILENTLINE_LIVECHAT_DESC";
        public static final String SILENTLINE_SILENT_LINE_NOTE_ANDROID = "SILENTLINE_SILENT_LINE_NOTE_ANDROID";


        @Override
        public String getPrefix() {
            return "SILENTLINE";
        }
    };

    /**
     * Keys for the prepaid service summary tabs, usage panels and data bank status.
     */
    public static class PrepaidServiceSummary extends Feature {
        public static final String PREPAID_SERVICE_SUMMARY_BALANCE_TITLE = "PREPAID_SERVICE_SUMMARY_BALANCE_TITLE";
        public static final String PREPAID_SERVICE_SUMMARY_CREDITS_TAB_TITLE = "PREPAID_SERVICE_SUMMARY_CREDITS_TAB_TITLE";
        public static final String PREPAID_SERVICE_SUMMARY_PAYMENTS_TAB_TITLE = "PREPAID_SERVICE_SUMMARY_PAYMENTS_TAB_TITLE";
        public static final String PREPAID_SERVICE_SUMMARY_MY_USAGE_TAB_TITLE = "PREPAID_SERVICE_SUMMARY_MY_USAGE_TAB_TITLE";
        public static final String PREPAID_SERVICE_SUMMARY_DATABANK_LIMIT = "PREPAID_SERVICE_SUMMARY_DATABANK_LIMIT";
        public static final String PREPAID_SERVICE_SUMMARY_DATABANK_LIMIT_JBHIFI = "PREPAID_SERVICE_SUMMARY_DATABANK_LIMIT_JBHIFI";
        public static final String PREPAID_SERVICE_SUMMARY_DATABANK_LIMIT_PREPAIDMAX = "PREPAID_SERVICE_SUMMARY_DATABANK_LIMIT_PREPAIDMAX";
        public static final String PREPAID_SERVICE_SUMMARY_DATABANK_STATUS_ACTIVE = "PREPAID_SERVICE_SUMMARY_DATABANK_STATUS_ACTIVE";
        public static final String PREPAID_SERVICE_SUMMARY_DATABANK_STATUS_INACTIVE = "PREPAID_SERVICE_SUMMARY_DATABANK_STATUS_INACTIVE";
        public static final String PREPAID_SERVICE_SUMMARY_RECHARGE_CREDIT = "PREPAID_SERVICE_SUMMARY_RECHARGE_CREDIT";
        public static final String PREPAID_SERVICE_SUMMARY_USAGE_CREDIT_ERROR_TEXT = "PREPAID_SERVICE_SUMMARY_USAGE_CREDIT_ERROR_TEXT";
        public static final String PREPAID_SERVICE_SUMMARY_USAGE_HISTORY_DISCLAIMER = "PREPAID_SERVICE_SUMMARY_USAGE_HISTORY_DISCLAIMER";
        /**
         * The _LONG_CACHE keys sit beside plain variants with the same stem. Both forms are
         * separate keys and both are returned by getKeys.
         */
        public static final String PREPAID_SERVICE_SUMMARY_USAGE_DISCLAIMER_LONG_CACHE = "PREPAID_SERVICE_SUMMARY_USAGE_DISCLAIMER_LONG_CACHE";
        public static final String PREPAID_SERVICE_SUMMARY_USAGE_HISTORY_DISCLAIMER_LONG_CACHE = "PREPAID_SERVICE_SUMMARY_USAGE_HISTORY_DISCLAIMER_LONG_CACHE";
        public static final String PREPAID_SERVICE_SUMMARY_USAGE_BONUSES_ERROR_TEXT = "PREPAID_SERVICE_SUMMARY_USAGE_BONUSES_ERROR_TEXT";
        public static final String PREPAID_SERVICE_SUMMARY_MY_USAGE_TOOL_TIP = "PREPAID_SERVICE_SUMMARY_MY_USAGE_TOOL_TIP";
        public static final String PREPAID_SERVICE_SUMMARY_MY_USAGE_ANDROID_DATA_TITLE = "PREPAID_SERVICE_SUMMARY_MY_USAGE_ANDROID_DATA_TITLE";
        public static final String PREPAID_SERVICE_SUMMARY_MY_USAGE_ANDROID_CALLS_TITLE = "PREPAID_SERVICE_SUMMARY_MY_USAGE_ANDROID_CALLS_TITLE";
        public static final String PREPAID_SERVICE_SUMMARY_MY_USAGE_ANDROID_MESSAGES_TITLE = "PREPAID_SERVICE_SUMMARY_MY_USAGE_ANDROID_MESSAGES_TITLE";


        @Override
        public String getPrefix() {
            return "PREPAID_SERVICE_SUMMARY";
        }
    };

    /**
     * Keys for the postpaid recent charges panel. Each disclaimer has a _LONG_CACHE variant.
     */
    public static class PostpaidRecentCharges extends Feature {
        public static final String POSTPAID_RECENT_CHARGES_TITLE = "POSTPAID_RECENT_CHARGES_TITLE";
        public static final String POSTPAID_RECENT_CHARGES_DISCLAIMER = "POSTPAID_RECENT_CHARGES_DISCLAIMER";
        public static final String POSTPAID_RECENT_CHARGES_DESC = "POSTPAID_RECENT_CHARGES_DESC";
        public static final String POSTPAID_RECENT_CHARGES_PANEL_DISCLAIMER = "POSTPAID_RECENT_CHARGES_PANEL_DISCLAIMER";
        public static final String POSTPAID_RECENT_CHARGES_DISCLAIMER_LONG_CACHE = "POSTPAID_RECENT_CHARGES_DISCLAIMER_LONG_CACHE";
        public static final String POSTPAID_RECENT_CHARGES_PANEL_DISCLAIMER_LONG_CACHE = "POSTPAID_RECENT_CHARGES_PANEL_DISCLAIMER_LONG_CACHE";

        @Override
        public String getPrefix() {
            return "POSTPAID_RECENT_CHARGES";
        }
    }

    /**
     * Keys for the report payment message, including link text and URL entries.
     */
    public static class ReportPayment extends Feature {
        public static final String REPORT_PAYMENT_MESSAGE_LINK_TEXT = "REPORT_PAYMENT_MESSAGE_LINK_TEXT";
        public static final String REPORT_PAYMENT_MESSAGE_LINK_URL = "REPORT_PAYMENT_MESSAGE_LINK_URL";
        /**
         * A separate key from REPORT_PAYMENT_MESSAGE_BODY. Both are public, so both are collected.
         */
        public static final String REPORT_PAYMENT_MESSAGE_BODY_NEW = "REPORT_PAYMENT_MESSAGE_BODY_NEW";
        public static final String REPORT_PAYMENT_MESSAGE_BODY = "REPORT_PAYMENT_MESSAGE_BODY";

        @Override
        public String getPrefix() {
            return "REPORT_PAYMENT";
        }
    }

    /**
     * Keys for promise to pay. The prefix is "PTP", yet the two BILL_SUMMARY_ keys below do not
     * start with it. getKeys still includes them because it filters only by visibility and type.
     */
    public static class PromiseToPay extends Feature {
        public static final String BILL_SUMMARY_ACCOUNT_RESTRICTED_TITLE = "BILL_SUMMARY_ACCOUNT_RESTRICTED_TITLE";
        public static final String BILL_SUMMARY_ACCOUNT_SUSPENDED_TITLE = "BILL_SUMMARY_ACCOUNT_SUSPENDED_TITLE";

        public static final String PTP_BILLSUMMARY_NOPTP_LINK = "PTP_BILLSUMMARY_NOPTP_LINK";

        public static final String PTP_BILLSUMMARY_NOTELIGIBLE_COPY1 = "PTP_BILLSUMMARY_NOTELIGIBLE_COPY1";
        public static final String PTP_BILLSUMMARY_NOTELIGIBLE_COPY2 = "PTP_BILLSUMMARY_NOTELIGIBLE_COPY2";
        public static final String PTP_BILLSUMMARY_NOTELIGIBLE_COPY3 = "PTP_BILLSUMMARY_NOTELIGIBLE_COPY3";
        public static final String PTP_BILLSUMMARY_NOTELIGIBLE_COPY4 = "PTP_BILLSUMMARY_NOTELIGIBLE_COPY4";
        public static final String PTP_BILLSUMMARY_NOTELIGIBLE_COPY5 = "PTP_BILLSUMMARY_NOTELIGIBLE_COPY5";
        public static final String PTP_BILLSUMMARY_NOTELIGIBLE_COPY6 = "PTP_BILLSUMMARY_NOTELIGIBLE_COPY6";

        /**
         * The COPY numbers are not declared in numeric order. Because getKeys order is not tied to
         * these numbers, nothing should depend on COPY1 to COPY13 being returned in sequence.
         */
        public static final String PTP_BILLSUMMARY_NOTELIGIBLE_COPY10 = "PTP_BILLSUMMARY_NOTELIGIBLE_COPY10";
        public static final String PTP_BILLSUMMARY_NOTELIGIBLE_COPY11 = "PTP_BILLSUMMARY_NOTELIGIBLE_COPY11";
        public static final String PTP_BILLSUMMARY_NOTELIGIBLE_COPY12 = "PTP_BILLSUMMARY_NOTELIGIBLE_COPY12";
        public static final String PTP_BILLSUMMARY_NOTELIGIBLE_COPY13 = "PTP_BILLSUMMARY_NOTELIGIBLE_COPY13";
        public static final String PTP_BILLSUMMARY_NOTELIGIBLE_COPY7 = "PTP_BILLSUMMARY_NOTELIGIBLE_COPY7";
        public static final String PTP_BILLSUMMARY_NOTELIGIBLE_COPY7_FEE = "PTP_BILLSUMMARY_NOTELIGIBLE_COPY7_FEE";
        public static final String PTP_BILLSUMMARY_NOTELIGIBLE_COPY8 = "PTP_BILLSUMMARY_NOTELIGIBLE_COPY8";
        public static final String PTP_BILLSUMMARY_NOTELIGIBLE_PHONE = "PTP_BILLSUMMARY_NOTELIGIBLE_PHONE";
        public static final String PTP_BILLSUMMARY_NOTELIGIBLE_COPY9 = "PTP_BILLSUMMARY_NOTELIGIBLE_COPY9";
        public static final String PTP_BILLSUMMARY_NOTELIGIBLE_HEADER1 = "PTP_BILLSUMMARY_NOTELIGIBLE_HEADER1";
        public static final String PTP_BILLSUMMARY_NOTELIGIBLE_HEADER2 = "PTP_BILLSUMMARY_NOTELIGIBLE_HEADER2";
        public static final String PTP_BILLSUMMARY_NOTELIGIBLE_HEADER3 = "PTP_BILLSUMMARY_NOTELIGIBLE_HEADER3";

        public static final String PTP_PTP007_UNPAIDPAYMENT_TEXT = "PTP_PTP007_UNPAIDPAYMENT_TEXT";
        public static final String PTP_PTP007_UNPAIDPAYMENT_HEADER = "PTP_PTP007_UNPAIDPAYMENT_HEADER";

        public static final String PTP_BILLSUMMARY_OVERDUE_NOPTP_COPY1 = "PTP_BILLSUMMARY_OVERDUE_NOPTP_COPY1";
        public static final String PTP_BILLSUMMARY_OVERDUE_PTPINPLACE_COPY2 = "PTP_BILLSUMMARY_OVERDUE_PTPINPLACE_COPY2";
        public static final String PTP_BILLSUMMARY_OVERDUE_PTPINPLACE_COPY1 = "PTP_BILLSUMMARY_OVERDUE_PTPINPLACE_COPY1";
        public static final String PTP_BILLSUMMARY_OVERDUE_PTPINPLACE_COPY3 = "PTP_BILLSUMMARY_OVERDUE_PTPINPLACE_COPY3";

        public static final String PTP_CONFIRMATION_HEADER = "PTP_CONFIRMATION_HEADER";
        public static final String PTP_CONFIRMATION_COPY1 = "PTP_CONFIRMATION_COPY1";
        public static final String PTP_CONFIRMATION_LABEL1 = "PTP_CONFIRMATION_LABEL1";
        public static final String PTP_CONFIRMATION_LABEL2 = "PTP_CONFIRMATION_LABEL2";
        public static final String PTP_CONFIRMATION_LABEL3 = "PTP_CONFIRMATION_LABEL3";
        public static final String PTP_CONFIRMATION_COPY2 = "PTP_CONFIRMATION_COPY2";
        public static final String PTP_PTP004_NOBALANCE_HEADER = "PTP_PTP004_NOBALANCE_HEADER";
        public static final String PTP_PTP004_NOBALANCE_TEXT = "PTP_PTP004_NOBALANCE_TEXT";

        public static final String PTP_OFFERPAGE_COPY1 = "PTP_OFFERPAGE_COPY1";
        public static final String PTP_OFFERPAGE_COPY2 = "PTP_OFFERPAGE_COPY2";
        public static final String PTP_OFFERPAGE_TC = "PTP_OFFERPAGE_TC";
        public static final String PTP_OFFERPAGE_TC_LINK_URL = "PTP_OFFERPAGE_TC_LINK_URL";
        public static final String PTP_OFFERPAGE_TC_LINK_TEXT = "PTP_OFFERPAGE_TC_LINK_TEXT";
        public static final String PTP_OFFERPAGE_LABEL1 = "PTP_OFFERPAGE_LABEL1";
        public static final String PTP_OFFERPAGE_LABEL2 = "PTP_OFFERPAGE_LABEL2";
        public static final String PTP_OFFERPAGE_LABEL3 = "PTP_OFFERPAGE_LABEL3";

        public static final String PTP_PTP001_ALREADYREQUESTED_TEXT = "PTP_PTP001_ALREADYREQUESTED_TEXT";
        public static final String PTP_PTP001_ALREADYREQUESTED_HEADER = "PTP_PTP001_ALREADYREQUESTED_HEADER";
        public static final String PTP_PTP001_ALREADYREQUESTED_FEE = "PTP_PTP001_ALREADYREQUESTED_FEE";
        public static final String PTP_PTP003_MANAGEDSPECIALIST_TEXT = "PTP_PTP003_MANAGEDSPECIALIST_TEXT";
        public static final String PTP_LIVECHAT_URL = "PTP_LIVECHAT_URL";
        public static final String PTP_PTP002_EXCEEDSMAXAMT_TEXT = "PTP_PTP002_EXCEEDSMAXAMT_TEXT";
        public static final String PTP_SUSPENDED_TEXT = "PTP_SUSPENDED_TEXT";
        public static final String PTP_SUSPENDED_TEXT_URLS = "PTP_SUSPENDED_TEXT_URLS";
        public static final String PTP_RAP_URL = "PTP_RAP_URL";

        public static final String PTP_BILLSUMMARY_PTPINPLACE_FEEDBACK = "PTP_BILLSUMMARY_PTPINPLACE_FEEDBACK";

        public static final String PTP_PTP008_LESSTHAN50_HEADER = "PTP_PTP008_LESSTHAN50_HEADER";
        public static final String PTP_PTP008_LESSTHAN50_TEXT = "PTP_PTP008_LESSTHAN50_TEXT";

        public static final String PTP_BILLSUMMARY_SUSPENDED_COPY1 = "PTP_BILLSUMMARY_SUSPENDED_COPY1";
        public static final String PTP_BILLSUMMARY_SUSPENDED_COPY2 = "PTP_BILLSUMMARY_SUSPENDED_COPY2";

        @Override
        public String getPrefix() {
            return "PTP";
        }
    }

    /**
     * Base for the groups above. A subclass supplies only its constants and a prefix. Any public
     * static String field it declares becomes a key, so non-key strings should not be declared
     * public in a subclass.
     */
    private abstract static class Feature {
        /**
         * Null until the first getKeys call, then the collected key values.
         */
        private String[] keys;

        // Collects, once, the values of the public String constants declared by the concrete feature class.
        public final String[] getKeys() {
            if(keys == null) {
                // Only fields declared by the concrete subclass are read, not inherited ones, so
                // the private cache field in this class is never picked up.
                Field[] fields = getClass().getDeclaredFields();

                LinkedList<String> keyList = new LinkedList<>();

                for(Field field : fields) {
                    // A key counts only if the field is public and its declaring nested class is
                    // public too. Every feature class here is public static, so all of its public
                    // String constants qualify.
                    boolean isPublic = Modifier.isPublic(field.getModifiers()) && Modifier.isPublic(field.getDeclaringClass().getModifiers());
                    // The type must be exactly String. Fields of other types, including subtypes
                    // or arrays, are skipped.
                    boolean isString = field.getType().equals(String.class);

                    if(isPublic && isString) {
                        try {
                             // Passing null as the instance works because every qualifying field
                             // is static. A public non-static String field added to a subclass
                             // would make this call throw a NullPointerException, which the catch
                             // below does not handle.
                             keyList.add((String) field.get(null));
                        } catch(IllegalAccessException ignored) {}
                    }
                }

                // Order follows getDeclaredFields, which the JVM does not guarantee to match
                // source order. Callers should not rely on key positions.
                keys = keyList.toArray(new String[keyList.size()]);
            }

            return keys;
        }

        /**
         * The prefix is returned on its own and is not checked against the keys. getKeys includes
         * every public String constant even when it does not start with this prefix.
         */
        public abstract String getPrefix();
    }
}
