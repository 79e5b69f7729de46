package com.symetia.mobile.android.mytelstra.content;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedList;

/**
 * Holds the CMS keys.
 */
@SuppressWarnings("UnusedDeclaration")
    //Is used by Reflection but Final!
public final class CmsConstants {

    /**
     * Base for one group of CMS keys. Each subclass declares its keys as public static final
     * String fields and is read through reflection, so these classes must stay public for their
     * keys to be picked up.
     */
    private abstract static class Feature {
        private String[] keys;

        /**
         * The prefix that every key in the subclass starts with. For example, FaultTracker returns
         * "FAULT_TRACKER", and each of its keys begins with that text.
         */
        public abstract String getPrefix();

        /**
         * Collects the values of the subclass's public String fields on the first call and returns
         * the same cached array on every later call. A subclass with no such fields gets an empty
         * array. That empty array is also cached, because only a null value triggers the scan.
         */
        public final String[] getKeys() {
            if (keys == null) {
                // getDeclaredFields on the runtime class sees only the fields the subclass itself
                // declares, not those of Feature. The JVM does not promise any order for these
                // fields, so callers should not rely on keys coming back in source order.
                Field[] fields = getClass().getDeclaredFields();
                LinkedList<String> list = new LinkedList<String>();
                for (Field field : fields) {
                    // The private keys array is skipped because it is neither public nor a String.
                    // A non-public subclass would contribute no keys at all, even if its fields
                    // are public.
                    boolean include = Modifier.isPublic(field.getModifiers())
                            && Modifier.isPublic(field.getDeclaringClass().getModifiers())
                            && field.getType().equals(String.class);
                    if (include) {
                        try {
                            // Passing null as the target only works for static fields. Every field
                            // that passes the filter in the shown subclasses is static final, so
                            // the value is the constant itself.
                            list.add((String) field.get(null));
                        } catch (IllegalAccessException ignored) {
                        }
                    }
                }

                // Sizing the array to the list length fills it in place, so no second array is
                // allocated.
                keys = list.toArray(new String[list.size()]);
            }
            return keys;
        }
    }

    /**
     * Keys for the fault tracker screens. Each key name and its value are the same text. Renaming
     * a constant without changing its value keeps the key the CMS sees, but changing the value
     * changes the lookup.
     */
    public static class FaultTracker extends Feature {
        @Override
        public String getPrefix() {
            // Must stay equal to the common start of the key names below.
            return "FAULT_TRACKER";
        }

        public static final String FAULT_TRACKER_ADD_APPOINTMENT_LOCATION = "FAULT_TRACKER_ADD_APPOINTMENT_LOCATION";
        public static final String FAULT_TRACKER_ADD_APPOINTMENT_NOTES = "FAULT_TRACKER_ADD_APPOINTMENT_NOTES";
        public static final String FAULT_TRACKER_ADD_APPOINTMENT_TITLE = "FAULT_TRACKER_ADD_APPOINTMENT_TITLE";
        public static final String FAULT_TRACKER_ADSL_FAULT_MISSING_TECHNICIAN_APPOINTMENT = "FAULT_TRACKER_ADSL_FAULT_MISSING_TECHNICIAN_APPOINTMENT";
        public static final String FAULT_TRACKER_CLOSED_DATE_DESC = "FAULT_TRACKER_CLOSED_DATE_DESC";
        public static final String FAULT_TRACKER_DETAILS_PAGE_ADD_APPOINTMENT_CALENDAR = "FAULT_TRACKER_DETAILS_PAGE_ADD_APPOINTMENT_CALENDAR";
        /**
         * "SUPORT" is spelled this way in both the name and the value. The value is the lookup
         * key, so changing the spelling here would change which CMS entry is fetched.
         */
        public static final String FAULT_TRACKER_DETAILS_PAGE_ADSL_TECH_SUPORT_DETAIL = "FAULT_TRACKER_DETAILS_PAGE_ADSL_TECH_SUPORT_DETAIL";
        public static final String FAULT_TRACKER_DETAILS_PAGE_ADSL_TECH_SUPORT_DETAIL_NUMBER = "FAULT_TRACKER_DETAILS_PAGE_ADSL_TECH_SUPORT_DETAIL_NUMBER";
        public static final String FAULT_TRACKER_DETAILS_PAGE_ADSL_TECH_SUPORT_HEADING = "FAULT_TRACKER_DETAILS_PAGE_ADSL_TECH_SUPORT_HEADING";
        public static final String FAULT_TRACKER_DETAILS_PAGE_BROADBAND_SUPPORT_DESCRIPTION = "FAULT_TRACKER_DETAILS_PAGE_BROADBAND_SUPPORT_DESCRIPTION";
        public static final String FAULT_TRACKER_DETAILS_PAGE_BROADBAND_SUPPORT_FIX_ARTICLES = "FAULT_TRACKER_DETAILS_PAGE_BROADBAND_SUPPORT_FIX_ARTICLES";
        public static final String FAULT_TRACKER_DETAILS_PAGE_BROADBAND_SUPPORT_FIX_ARTICLES_LINK = "FAULT_TRACKER_DETAILS_PAGE_BROADBAND_SUPPORT_FIX_ARTICLES_LINK";
        public static final String FAULT_TRACKER_DETAILS_PAGE_BROADBAND_SUPPORT_SETUP_ARTICLES = "FAULT_TRACKER_DETAILS_PAGE_BROADBAND_SUPPORT_SETUP_ARTICLES";
        public static final String FAULT_TRACKER_DETAILS_PAGE_BROADBAND_SUPPORT_SETUP_ARTICLES_LINK = "FAULT_TRACKER_DETAILS_PAGE_BROADBAND_SUPPORT_SETUP_ARTICLES_LINK";
        public static final String FAULT_TRACKER_DETAILS_PAGE_BROADBAND_SUPPORT_TITLE = "FAULT_TRACKER_DETAILS_PAGE_BROADBAND_SUPPORT_TITLE";
        public static final String FAULT_TRACKER_DETAILS_PAGE_BROADBAND_SUPPORT_USERGUIDES_ARTICLES = "FAULT_TRACKER_DETAILS_PAGE_BROADBAND_SUPPORT_USERGUIDES_ARTICLES";
        public static final String FAULT_TRACKER_DETAILS_PAGE_BROADBAND_SUPPORT_USERGUIDES_ARTICLES_LINK = "FAULT_TRACKER_DETAILS_PAGE_BROADBAND_SUPPORT_USERGUIDES_ARTICLES_LINK";
        public static final String FAULT_TRACKER_DETAILS_PAGE_CALLUS_HEADING = "FAULT_TRACKER_DETAILS_PAGE_CALLUS_HEADING";
        public static final String FAULT_TRACKER_DETAILS_PAGE_CALLUS_INFO = "FAULT_TRACKER_DETAILS_PAGE_CALLUS_INFO";
        public static final String FAULT_TRACKER_DETAILS_PAGE_CONTACT_SCROLL_DOWN = "FAULT_TRACKER_DETAILS_PAGE_CONTACT_SCROLL_DOWN";
        public static final String FAULT_TRACKER_DETAILS_PAGE_FOR_OTHER_QUERIES_DETAIL = "FAULT_TRACKER_DETAILS_PAGE_FOR_OTHER_QUERIES_DETAIL";
        public static final String FAULT_TRACKER_DETAILS_PAGE_FOR_OTHER_QUERIES_DETAIL_LINK = "FAULT_TRACKER_DETAILS_PAGE_FOR_OTHER_QUERIES_DETAIL_LINK";
        public static final String FAULT_TRACKER_DETAILS_PAGE_FOR_OTHER_QUERIES_HEADING = "FAULT_TRACKER_DETAILS_PAGE_FOR_OTHER_QUERIES_HEADING";
        public static final String FAULT_TRACKER_DETAILS_PAGE_HOMEPHONE_SUPPORT_DESCRIPTION = "FAULT_TRACKER_DETAILS_PAGE_HOMEPHONE_SUPPORT_DESCRIPTION";
        public static final String FAULT_TRACKER_DETAILS_PAGE_HOMEPHONE_SUPPORT_FEATURE_N_SETTINGS = "FAULT_TRACKER_DETAILS_PAGE_HOMEPHONE_SUPPORT_FEATURE_N_SETTINGS";
        public static final String FAULT_TRACKER_DETAILS_PAGE_HOMEPHONE_SUPPORT_FEATURE_N_SETTINGS_LINK = "FAULT_TRACKER_DETAILS_PAGE_HOMEPHONE_SUPPORT_FEATURE_N_SETTINGS_LINK";
        public static final String FAULT_TRACKER_DETAILS_PAGE_HOMEPHONE_SUPPORT_INSTALL_RECONNECT = "FAULT_TRACKER_DETAILS_PAGE_HOMEPHONE_SUPPORT_INSTALL_RECONNECT";
        public static final String FAULT_TRACKER_DETAILS_PAGE_HOMEPHONE_SUPPORT_INSTALL_RECONNECT_LINK = "FAULT_TRACKER_DETAILS_PAGE_HOMEPHONE_SUPPORT_INSTALL_RECONNECT_LINK";
        public static final String FAULT_TRACKER_DETAILS_PAGE_HOMEPHONE_SUPPORT_TITLE = "FAULT_TRACKER_DETAILS_PAGE_HOMEPHONE_SUPPORT_TITLE";
        public static final String FAULT_TRACKER_DETAILS_PAGE_HOMEPHONE_SUPPORT_USERGUIDES_ARTICLES = "FAULT_TRACKER_DETAILS_PAGE_HOMEPHONE_SUPPORT_USERGUIDES_ARTICLES";
        public static final String FAULT_TRACKER_DETAILS_PAGE_HOMEPHONE_SUPPORT_USERGUIDES_ARTICLES_LINK = "FAULT_TRACKER_DETAILS_PAGE_HOMEPHONE_SUPPORT_USERGUIDES_ARTICLES_LINK";
        public static final String FAULT_TRACKER_DETAILS_PAGE_PRODUCT_SUPPORT_CLOSED_TITLE = "FAULT_TRACKER_DETAILS_PAGE_PRODUCT_SUPPORT_CLOSED_TITLE";
        public static final String FAULT_TRACKER_DETAILS_PAGE_PRODUCT_SUPPORT_IN_PROGRESS_TITLE = "FAULT_TRACKER_DETAILS_PAGE_PRODUCT_SUPPORT_IN_PROGRESS_TITLE";
        public static final String FAULT_TRACKER_DETAILS_PAGE_PSTN_TECH_SUPORT_DETAIL = "FAULT_TRACKER_DETAILS_PAGE_PSTN_TECH_SUPORT_DETAIL";
        public static final String FAULT_TRACKER_DETAILS_PAGE_PSTN_TECH_SUPORT_DETAIL_NUMBER = "FAULT_TRACKER_DETAILS_PAGE_PSTN_TECH_SUPORT_DETAIL_NUMBER";
        public static final String FAULT_TRACKER_DETAILS_PAGE_PSTN_TECH_SUPORT_HEADING = "FAULT_TRACKER_DETAILS_PAGE_PSTN_TECH_SUPORT_HEADING";
        public static final String FAULT_TRACKER_DETAILS_PAGE_QUOTE_REFERENCE_COPY = "FAULT_TRACKER_DETAILS_PAGE_QUOTE_REFERENCE_COPY";
        public static final String FAULT_TRACKER_DETAILS_PAGE_TITLE = "FAULT_TRACKER_DETAILS_PAGE_TITLE";
        public static final String FAULT_TRACKER_DETAILS_PAGE_UPDATE_TECH_APPT_DETAIL = "FAULT_TRACKER_DETAILS_PAGE_UPDATE_TECH_APPT_DETAIL";
        public static final String FAULT_TRACKER_DETAILS_PAGE_UPDATE_TECH_APPT_DETAIL_NUMBER = "FAULT_TRACKER_DETAILS_PAGE_UPDATE_TECH_APPT_DETAIL_NUMBER";
        public static final String FAULT_TRACKER_DETAILS_PAGE_UPDATE_TECH_APPT_HEADING = "FAULT_TRACKER_DETAILS_PAGE_UPDATE_TECH_APPT_HEADING";
        public static final String FAULT_TRACKER_DETAILS_PAGE_VIEW_ALL_FAULTS_DESCRIPTION = "FAULT_TRACKER_DETAILS_PAGE_VIEW_ALL_FAULTS_DESCRIPTION";
        public static final String FAULT_TRACKER_DETAILS_PAGE_VIEW_ALL_FAULTS_TITLE = "FAULT_TRACKER_DETAILS_PAGE_VIEW_ALL_FAULTS_TITLE";
        public static final String FAULT_TRACKER_EXPECTED_RESOLUTION_DATE_DESC = "FAULT_TRACKER_EXPECTED_RESOLUTION_DATE_DESC";
        public static final String FAULT_TRACKER_FAULT_STATUS_CLOSED = "FAULT_TRACKER_FAULT_STATUS_CLOSED";
        public static final String FAULT_TRACKER_FAULT_STATUS_OPEN = "FAULT_TRACKER_FAULT_STATUS_OPEN";
        public static final String FAULT_TRACKER_FAULT_TYPE_ADSL = "FAULT_TRACKER_FAULT_TYPE_ADSL";
        public static final String FAULT_TRACKER_FAULT_TYPE_PSTN = "FAULT_TRACKER_FAULT_TYPE_PSTN";
        public static final String FAULT_TRACKER_LIST_PAGE_ADSL_TECH_SUPORT_DETAIL = "FAULT_TRACKER_LIST_PAGE_ADSL_TECH_SUPORT_DETAIL";
        public static final String FAULT_TRACKER_LIST_PAGE_ADSL_TECH_SUPORT_DETAIL_NUMBER = "FAULT_TRACKER_LIST_PAGE_ADSL_TECH_SUPORT_DETAIL_NUMBER";
        public static final String FAULT_TRACKER_LIST_PAGE_ADSL_TECH_SUPORT_HEADING = "FAULT_TRACKER_LIST_PAGE_ADSL_TECH_SUPORT_HEADING";
        public static final String FAULT_TRACKER_LIST_PAGE_CALLUS_HEADING = "FAULT_TRACKER_LIST_PAGE_CALLUS_HEADING";
        public static final String FAULT_TRACKER_LIST_PAGE_CALLUS_INFO = "FAULT_TRACKER_LIST_PAGE_CALLUS_INFO";
        public static final String FAULT_TRACKER_LIST_PAGE_DISCLAIMER_INFO = "FAULT_TRACKER_LIST_PAGE_DISCLAIMER_INFO";
        /**
         * "INPROGESS" is part of the key text, so it must match the CMS entry exactly as written.
         */
        public static final String FAULT_TRACKER_LIST_PAGE_FAULTINPROGESS_HEADING = "FAULT_TRACKER_LIST_PAGE_FAULTINPROGESS_HEADING";
        public static final String FAULT_TRACKER_LIST_PAGE_FAULTRESOLVED_HEADING = "FAULT_TRACKER_LIST_PAGE_FAULTRESOLVED_HEADING";
        public static final String FAULT_TRACKER_LIST_PAGE_FAULTRESOLVED_INFO = "FAULT_TRACKER_LIST_PAGE_FAULTRESOLVED_INFO";
        public static final String FAULT_TRACKER_LIST_PAGE_FOR_OTHER_QUERIES_DETAIL = "FAULT_TRACKER_LIST_PAGE_FOR_OTHER_QUERIES_DETAIL";
        public static final String FAULT_TRACKER_LIST_PAGE_FOR_OTHER_QUERIES_DETAIL_LINK = "FAULT_TRACKER_LIST_PAGE_FOR_OTHER_QUERIES_DETAIL_LINK";
        public static final String FAULT_TRACKER_LIST_PAGE_FOR_OTHER_QUERIES_HEADING = "FAULT_TRACKER_LIST_PAGE_FOR_OTHER_QUERIES_HEADING";
        public static final String FAULT_TRACKER_LIST_PAGE_INFO = "FAULT_TRACKER_LIST_PAGE_INFO";
        public static final String FAULT_TRACKER_LIST_PAGE_NO_FAULT_COPY = "FAULT_TRACKER_LIST_PAGE_NO_FAULT_COPY";
        public static final String FAULT_TRACKER_LIST_PAGE_NO_FAULT_IN_PROGRESS = "FAULT_TRACKER_LIST_PAGE_NO_FAULT_IN_PROGRESS";
        public static final String FAULT_TRACKER_LIST_PAGE_NO_FAULT_RESOLVED = "FAULT_TRACKER_LIST_PAGE_NO_FAULT_RESOLVED";
        public static final String FAULT_TRACKER_LIST_PAGE_PSTN_TECH_SUPORT_DETAIL = "FAULT_TRACKER_LIST_PAGE_PSTN_TECH_SUPORT_DETAIL";
        public static final String FAULT_TRACKER_LIST_PAGE_PSTN_TECH_SUPORT_DETAIL_NUMBER = "FAULT_TRACKER_LIST_PAGE_PSTN_TECH_SUPORT_DETAIL_NUMBER";
        public static final String FAULT_TRACKER_LIST_PAGE_PSTN_TECH_SUPORT_HEADING = "FAULT_TRACKER_LIST_PAGE_PSTN_TECH_SUPORT_HEADING";
        public static final String FAULT_TRACKER_LIST_PAGE_QUOTE_REFERENCE_COPY = "FAULT_TRACKER_LIST_PAGE_QUOTE_REFERENCE_COPY";
        public static final String FAULT_TRACKER_LIST_PAGE_UPDATE_TECH_APPT_DETAIL = "FAULT_TRACKER_LIST_PAGE_UPDATE_TECH_APPT_DETAIL";
        public static final String FAULT_TRACKER_LIST_PAGE_UPDATE_TECH_APPT_DETAIL_NUMBER = "FAULT_TRACKER_LIST_PAGE_UPDATE_TECH_APPT_DETAIL_NUMBER";
        public static final String FAULT_TRACKER_LIST_PAGE_UPDATE_TECH_APPT_HEADING = "FAULT_TRACKER_LIST_PAGE_UPDATE_TECH_APPT_HEADING";
        public static final String FAULT_TRACKER_PSTN_FAULT_MISSING_TECHNICIAN_APPOINTMENT = "FAULT_TRACKER_PSTN_FAULT_MISSING_TECHNICIAN_APPOINTMENT";
        public static final String FAULT_TRACKER_SERVICE_SUMMARY_DETAILS = "FAULT_TRACKER_SERVICE_SUMMARY_DETAILS";
        public static final String FAULT_TRACKER_SERVICE_SUMMARY_TITLE = "FAULT_TRACKER_SERVICE_SUMMARY_TITLE";
    }

    /**
     * Keys for fixed line content. It currently holds a single key.
     */
    public static class FixedLine extends Feature {
        @Override
        public String getPrefix() {
            // The prefix has no underscore between FIXED and LINE, matching the key below.
            return "FIXEDLINE";
        }

        public static final String FIXEDLINE_NO_APPLIED_ADD_ONS = "FIXEDLINE_NO_APPLIED_ADD_ONS";
    }

    /**
     * Keys for email verification, grouped under the short prefix "EV".
     */
    public static class EmailVerification extends Feature {
        @Override
        public String getPrefix() {
            return "EV";
        }

        public static final String EV_BILL_CONFIRMATION_COPY = "EV_BILL_CONFIRMATION_COPY";
        public static final String EV_TNC_COPY = "EV_TNC_COPY";
    }

    /**
     * Keys for the TPIR view. The key names begin with "TB_TPIRVIEW", which still starts with the
     * prefix "TB_TPIR".
     */
    public static class SymetiaBusinessTPIR extends Feature {
        @Override
        public String getPrefix() {
            return "TB_TPIR";
        }

        /**
         * Label and URL keys come in pairs for each call-to-action button. Adding a button means
         * adding both the _LABEL key and the _URL key.
         */
        public static final String TB_TPIRVIEW_INTERNATIONAL_ROAMING_CTA_BUTTON_LABEL = "TB_TPIRVIEW_INTERNATIONAL_ROAMING_CTA_BUTTON_LABEL";
        public static final String TB_TPIRVIEW_INTERNATIONAL_ROAMING_CTA_BUTTON_URL = "TB_TPIRVIEW_INTERNATIONAL_ROAMING_CTA_BUTTON_URL";
        public static final String TB_TPIRVIEW_INTERNATIONAL_ROAMING_INFO = "TB_TPIRVIEW_INTERNATIONAL_ROAMING_INFO";
        public static final String TB_TPIRVIEW_INTERNATIONAL_ROAMING_TITLE = "TB_TPIRVIEW_INTERNATIONAL_ROAMING_TITLE";
        public static final String TB_TPIRVIEW_TRAVEL_PASS_CTA_BUTTON_LABEL = "TB_TPIRVIEW_TRAVEL_PASS_CTA_BUTTON_LABEL";
        public static final String TB_TPIRVIEW_TRAVEL_PASS_CTA_BUTTON_URL = "TB_TPIRVIEW_TRAVEL_PASS_CTA_BUTTON_URL";
        public static final String TB_TPIRVIEW_TRAVEL_PASS_INFO = "TB_TPIRVIEW_TRAVEL_PASS_INFO";
        public static final String TB_TPIRVIEW_TRAVEL_PASS_TITLE = "TB_TPIRVIEW_TRAVEL_PASS_TITLE";
        public static final String TB_TPIRVIEW_TYNTK_INFO = "TB_TPIRVIEW_TYNTK_INFO";
    }

    /**
     * Keys for the IRTP view. The key names begin with "TB_IRTPVIEW", which starts with the prefix
     * "TB_IRTP".
     */
    public static class SymetiaBusinessIRTP extends Feature {
        @Override
        public String getPrefix() {
            return "TB_IRTP";
        }

        public static final String TB_IRTPVIEW_HEADER = "TB_IRTPVIEW_HEADER";
    }


    /**
     * Keys for the data packs view, using the same title, info, header and button layout as the
     * other Symetia Business groups.
     */
    public static class SymetiaBusinessDatapacks extends Feature {
        @Override
        public String getPrefix() {
            return "TB_DATAPACKS";
        }

        /**
         * These follow the same _LABEL and _URL pairing as the other call-to-action keys.
         */
        public static final String TB_DATAPACKS_CTA_BUTTON_LABEL = "TB_DATAPACKS_CTA_BUTTON_LABEL";
        public static final String TB_DATAPACKS_CTA_BUTTON_URL = "TB_DATAPACKS_CTA_BUTTON_URL";
        public static final String TB_DATAPACKS_HEADER = "TB_DATAPACKS_HEADER";
        public static final String TB_DATAPACKS_INFO = "TB_DATAPACKS_INFO";
        public static final String TB_DATAPACKS_TITLE = "TB_DATAPACKS_TITLE";
        public static final String TB_DATAPACKS_TYNTK_INFO = "TB_DATAPACKS_TYNTK_INFO";
    }
}
