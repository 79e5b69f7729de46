package com.symetia.mobile.android.mytelstra.content;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedList;

// Holds the base Feature type, which collects the public String constants declared by each
// feature subclass, and several feature groups that define CMS key names and their prefixes.
public final class CmsConstants {

    /**
     * Base for each feature group. A subclass declares its CMS keys as public static final String
     * constants and names the prefix that those key values share.
     */
    private abstract static class Feature {
        /**
         * Returns the text every key value in this group starts with. The constant names
         * themselves may not carry it: in BlockCharging the names start with BLOCKCHARGING but the
         * values start with BC.
         */
        public abstract String getPrefix();

        /**
         * Filled on the first call to getKeys and reused after that. There is no locking, so two
         * threads racing on the first call may each build their own array.
         */
        private String[] keys;

        /**
         * Collects the values of this subclass's public String fields through reflection, so
         * adding a constant to a group adds it to the keys with no other edit. A group with no
         * such fields gets an empty array, which is also cached, because only null triggers a
         * rebuild.
         */
        public final String[] getKeys() {
            if (keys == null) {
                // getDeclaredFields sees only fields declared on the runtime subclass itself.
                // Constants inherited from another class are not included. Reflection does not
                // promise any particular order, so callers should not depend on the order of the
                // keys.
                Field[] fields = getClass().getDeclaredFields();
                LinkedList<String> keysList = new LinkedList<String>();
                for (Field field : fields) {
                    // All three checks must pass. The field must be public, its declaring class
                    // must be public, and its type must be exactly String. The private cache field
                    // here fails the first check, so it never appears among the keys.
                    if (Modifier.isPublic(field.getModifiers())
                            && Modifier.isPublic(field.getDeclaringClass().getModifiers())
                            && field.getType().equals(String.class)) {
                        try {
                            // Passing null as the target reads the field's static value, which is
                            // how the constants are declared.
                            keysList.add((String)field.get(null));
                        } catch (IllegalAccessException e) {
                        }
                    }
                }

                // The array passed in already has exactly the list's size, so toArray fills it and
                // returns that same array.
                keys = keysList.toArray(keys = new String[keysList.size()]);
            }

            return keys;
        }
    }

    /**
     * Help and support screen text, links and labels. Every value starts with HELP_SUPPORT.
     */
    public static class HelpSupport extends Feature {

        public static final String HELP_SUPPORT_TELS_SUPPORT_HEAD = "HELP_SUPPORT_TELS_SUPPORT_HEAD";
        public static final String HELP_SUPPORT_TELS_SUPPORT_DESC = "HELP_SUPPORT_TELS_SUPPORT_DESC";
        public static final String HELP_SUPPORT_ON_APP_FEEDBACK_PAGE_BUTTON_LABEL = "HELP_SUPPORT_ON_APP_FEEDBACK_PAGE_BUTTON_LABEL";
        public static final String HELP_SUPPORT_SYMETIA_SUPPORT_URL = "HELP_SUPPORT_SYMETIA_SUPPORT_URL";
        public static final String HELP_SUPPORT_REQUEST_A_CALL_URL = "HELP_SUPPORT_REQUEST_A_CALL_URL";
        public static final String HELP_SUPPORT_CONTACT_US_HEAD = "HELP_SUPPORT_CONTACT_US_HEAD";
        public static final String HELP_SUPPORT_CONTACT_US_DESC = "HELP_SUPPORT_CONTACT_US_DESC";
        public static final String HELP_SUPPORT_CSUPPORT_ANDROID_HEADER = "HELP_SUPPORT_CSUPPORT_ANDROID_HEADER";
        public static final String HELP_SUPPORT_APP_FEEDBACK_HEAD = "HELP_SUPPORT_APP_FEEDBACK_HEAD";
        public static final String HELP_SUPPORT_APP_FEEDBACK_DESC = "HELP_SUPPORT_APP_FEEDBACK_DESC";
        public static final String HELP_SUPPORT_DEVICE_CARE_PACKAGE_ANDROID = "HELP_SUPPORT_DEVICE_CARE_PACKAGE_ANDROID";
        public static final String HELP_SUPPORT_DEVICE_CARE_LINK_ANDROID = "HELP_SUPPORT_DEVICE_CARE_LINK_ANDROID";
        public static final String HELP_SUPPORT_BY_PHONE_AUTHENTICATED_HEADER = "HELP_SUPPORT_BY_PHONE_AUTHENTICATED_HEADER";
        public static final String HELP_SUPPORT_CONTACT_US_PAGE_HEAD = "HELP_SUPPORT_CONTACT_US_PAGE_HEAD";
        public static final String HELP_SUPPORT_CONTACT_US_PAGE_DESC = "HELP_SUPPORT_CONTACT_US_PAGE_DESC";
        public static final String HELP_SUPPORT_CONTACT_US_PAGE_LAUNCH_BUTTON = "HELP_SUPPORT_CONTACT_US_PAGE_LAUNCH_BUTTON";
        public static final String HELP_SUPPORT_TELS_SUPPORT_PAGE_HEAD = "HELP_SUPPORT_TELS_SUPPORT_PAGE_HEAD";
        public static final String HELP_SUPPORT_TELS_SUPPORT_PAGE_DESC = "HELP_SUPPORT_TELS_SUPPORT_PAGE_DESC";
        public static final String HELP_SUPPORT_TELS_SUPPORT_PAGE_LAUNCH_BUTTON = "HELP_SUPPORT_TELS_SUPPORT_PAGE_LAUNCH_BUTTON";

        public static final String HELP_SUPPORT_PRODUCT_SUPPORT_TITLE = "HELP_SUPPORT_PRODUCT_SUPPORT_TITLE";
        public static final String HELP_SUPPORT_PRODUCT_SUPPORT_COPY = "HELP_SUPPORT_PRODUCT_SUPPORT_COPY";

        public String getPrefix() {
            return "HELP_SUPPORT";
        }
    }

    /**
     * Text for the bill PDF download popup, including a separate ZTE variant.
     */
    public static class Bill extends Feature {
        public static final String BILL_PDF_DOWNLOAD_POPUP_TEXT = "BILL_PDF_DOWNLOAD_POPUP_TEXT";
        public static final String BILL_PDF_DOWNLOAD_POPUP_TEXT_ZTE = "BILL_PDF_DOWNLOAD_POPUP_TEXT_ZTE";

        public String getPrefix() {
            return "BILL";
        }
    }

    /**
     * Keys for the new phone and tablet feeling offer. The values start with NPTF_, which does not
     * clash with the NPF_NPTF_ values in the next group.
     */
    public static class NewPhoneAndTabletFeelingNew extends Feature {

        public static final String NPTF_SCREEN_TITLE = "NPTF_SCREEN_TITLE";
        public static final String NPTF_INCLUSION_MESSAGE = "NPTF_INCLUSION_MESSAGE";
        public static final String NPTF_PRODUCT_SUBTITLE = "NPTF_PRODUCT_SUBTITLE";
        public static final String NPTF_REDEMPTION_COPY = "NPTF_REDEMPTION_COPY";
        public static final String NPTF_UPGRADE_COPY = "NPTF_UPGRADE_COPY";
        public static final String NPTF_REDEMPTION_BUTTON = "NPTF_REDEMPTION_BUTTON";
        public static final String NPTF_UPGRADE_BUTTON = "NPTF_UPGRADE_BUTTON";
        public static final String NPTF_SHOP_URL = "NPTF_SHOP_URL";
        public static final String NPTF_PRODUCTNAME = "NPTF_PRODUCTNAME";
        public static final String NPTF_MSISDN_AUTH_MESSAGE = "NPTF_MSISDN_AUTH_MESSAGE";
        public static final String NPTF_MSISDN_AUTH_MESSAGE_HIGHLIGHT_TEXT = "NPTF_MSISDN_AUTH_MESSAGE_HIGHLIGHT_TEXT";
        public static final String NPTF_INELIGIBLE_AUTHORITY_MESSAGE = "NPTF_INELIGIBLE_AUTHORITY_MESSAGE";

        public static final String NPTF_SERVICE_SUSPENDED_MESSAGE = "NPTF_SERVICE_SUSPENDED_MESSAGE";
        public static final String NPTF_REDEMPTION_TYN2K = "NPTF_REDEMPTION_TYN2K";

        public String getPrefix() {
            return "NPTF";
        }
    }

    /**
     * Values here start with NPF_NPTF. That shares the leading NPF_ with the
     * NewPhoneFeelingRedemption group, so the full prefix is needed to tell the two apart.
     */
    public static class NewPhoneAndTabletFeeling extends Feature {
        public static final String NPF_NPTF_SCREEN_TITLE = "NPF_NPTF_SCREEN_TITLE";
        public static final String NPF_NPTF_INCLUSION_MESSAGE = "NPF_NPTF_INCLUSION_MESSAGE";
        public static final String NPF_NPTF_PRODUCT_DESCRIPTION = "NPF_NPTF_PRODUCT_DESCRIPTION";
        public static final String NPF_NPTF_REDEMPTION_TYN2K = "NPF_NPTF_REDEMPTION_TYN2K";
        public static final String NPF_NPTF_PRODUCTNAME = "NPF_NPTF_PRODUCTNAME";
        
        public String getPrefix() {
            return "NPF_NPTF";
        }
    }

    /**
     * Redemption flow keys. Every value starts with NPF_REDEMPTION.
     */
    public static class NewPhoneFeelingRedemption extends Feature {
        public static final String NPF_REDEMPTION_THANKYOU = "NPF_REDEMPTION_THANKYOU";
        public static final String NPF_REDEMPTION_TYN2K = "NPF_REDEMPTION_TYN2K";
        public static final String NPF_REDEMPTION_PRODUCTNAME = "NPF_REDEMPTION_PRODUCTNAME";
        public static final String NPF_REDEMPTION_MSISDN_PLEASELOGIN = "NPF_REDEMPTION_MSISDN_PLEASELOGIN";
        public static final String NPF_REDEMPTION_INELIGIBLE_UNAUTHORISED = "NPF_REDEMPTION_INELIGIBLE_UNAUTHORISED";
        public static final String NPF_REDEMPTION_ELIGIBLE_AUTHORISED_HEAD = "NPF_REDEMPTION_ELIGIBLE_AUTHORISED_HEAD";
        public static final String NPF_REDEMPTION_ELIGIBLE_AUTHORISED_STEPS = "NPF_REDEMPTION_ELIGIBLE_AUTHORISED_STEPS";
        public static final String NPF_REDEMPTION_SUSPENDED = "NPF_REDEMPTION_SUSPENDED";
        public static final String NPF_REDEMPTION_SHOP_URL = "NPF_REDEMPTION_SHOP_URL";

        public String getPrefix() {
            return "NPF_REDEMPTION";
        }
    }

    /**
     * The prefix is IWIFI_MOBILE. It does not cover the IWIFI_TA_ values declared in SymetiaAir.
     */
    public static class SymetiaAirManagement extends Feature {
        public static final String IWIFI_MOBILE_SERVICE_SET_CREDENTIAL_TITLE = "IWIFI_MOBILE_SERVICE_SET_CREDENTIAL_TITLE";
        public static final String IWIFI_MOBILE_SERVICE_SET_CREDENTIAL_TEXT = "IWIFI_MOBILE_SERVICE_SET_CREDENTIAL_TEXT";
        public static final String IWIFI_MOBILE_SERVICE_SET_CREDENTIAL_HELP = "IWIFI_MOBILE_SERVICE_SET_CREDENTIAL_HELP";

        public String getPrefix() {
            return "IWIFI_MOBILE";
        }
    }

    /**
     * Text for the app feedback form and for its success, resubmit and failure states.
     */
    public static class AppFeedback extends Feature {

        public static final String APP_FEEDBACK_HEAD = "APP_FEEDBACK_HEAD";
        public static final String APP_FEEDBACK_DESC = "APP_FEEDBACK_DESC";
        public static final String APP_FEEDBACK_HINT_DESC = "APP_FEEDBACK_HINT_DESC";
        public static final String APP_FEEDBACK_SUCCESS_HEAD = "APP_FEEDBACK_SUCCESS_HEAD";
        public static final String APP_FEEDBACK_SUCCESS_DESC = "APP_FEEDBACK_SUCCESS_DESC";
        public static final String APP_FEEDBACK_RESUBMIT_HEAD = "APP_FEEDBACK_RESUBMIT_HEAD";
        public static final String APP_FEEDBACK_RESUBMIT_DESC = "APP_FEEDBACK_RESUBMIT_DESC";
        public static final String APP_FEEDBACK_FAILURE_HEAD = "APP_FEEDBACK_FAILURE_HEAD";
        public static final String APP_FEEDBACK_FAILURE_DESC = "APP_FEEDBACK_FAILURE_DESC";

        public String getPrefix() {
            return "APP_FEEDBACK";
        }
    }

    /**
     * The constant name has no PUK in it, but its value does. The value is what gets collected and
     * compared against the prefix.
     */
    public static class Puk extends Feature {

        /**
         * The value carries the PUK_ prefix even though the field name does not.
         */
        public static final String PERSONAL_UNLOCKING_KEY = "PUK_PERSONAL_UNLOCKING_KEY";

        public String getPrefix() {
            return "PUK";
        }
    }

    /**
     * Keys cover the active, pending and inactive states, each split into shared and nonshared,
     * plus data pack variants. Every value uses the short BC_ form rather than the BLOCKCHARGING_
     * form of the names.
     */
    public static class BlockCharging extends Feature {

        public static final String BLOCKCHARGING_ACTIVE_NONSHARED_DESCRIPTION = "BC_ACTIVE_NONSHARED_DESCRIPTION";
        public static final String BLOCKCHARGING_ACTIVE_NONSHARED_COST = "BC_ACTIVE_NONSHARED_COST";
        public static final String BLOCKCHARGING_ACTIVE_NONSHARED_ORDER_OF_USAGE = "BC_ACTIVE_NONSHARED_ORDER_OF_USAGE";
        public static final String BLOCKCHARGING_ACTIVE_SHARED_DESCRIPTION = "BC_ACTIVE_SHARED_DESCRIPTION";
        public static final String BLOCKCHARGING_ACTIVE_SHARED_DEVICES_MESSAGE = "BC_ACTIVE_SHARED_DEVICES_MESSAGE";
        public static final String BLOCKCHARGING_ACTIVE_SHARED_ORDER_OF_USAGE = "BC_ACTIVE_SHARED_ORDER_OF_USAGE";

        public static final String BLOCKCHARGING_ACTIVE_DATAPACK_DESCRIPTION = "BC_ACTIVE_DATAPACK_DESCRIPTION";
        public static final String BLOCKCHARGING_ACTIVE_DATAPACK_TITLE = "BC_ACTIVE_DATAPACK_TITLE";
        public static final String BLOCKCHARGING_ACTIVE_DATAPACK_EXTRADATA = "BC_ACTIVE_DATAPACK_EXTRADATA";
        public static final String BLOCKCHARGING_ACTIVE_DATAPACK_TYNTK = "BC_ACTIVE_DATAPACK_TYNTK";
        public static final String BLOCKCHARGING_ACTIVE_NO_DATAPACK_TITLE = "BC_ACTIVE_NO_DATAPACK_TITLE";
        public static final String BLOCKCHARGING_ACTIVE_NO_DATAPACK_EXTRADATA = "BC_ACTIVE_NO_DATAPACK_EXTRADATA";
        public static final String BLOCKCHARGING_REMOVE_DATAPACK_CONFIRM_MESSAGE = "BC_REMOVE_DATAPACK_CONFIRM_MESSAGE";
        public static final String BLOCKCHARGING_ACTIVE_REMOVE_DATAPACK_SUCCESSFUL_TITLE = "BC_ACTIVE_REMOVE_DATAPACK_SUCCESSFUL_TITLE";
        public static final String BLOCKCHARGING_ACTIVE_REMOVE_DATAPACK_SUCCESSFUL_MESSAGE = "BC_ACTIVE_REMOVE_DATAPACK_SUCCESSFUL_MESSAGE";
        public static final String BLOCKCHARGING_POST_REMOVE_DATAPACK_BC_ACTIVATE_MESSAGE = "BC_POST_REMOVE_DATAPACK_BC_ACTIVATE_MESSAGE";

        public static final String BLOCKCHARGING_ACTIVE_WARNING_TITLE = "BC_ACTIVE_WARNING_TITLE";
        public static final String BLOCKCHARGING_ACTIVE_WARNING_MESSAGE = "BC_ACTIVE_WARNING_MESSAGE";

        public static final String BLOCKCHARGING_PENDING_SHARED_DESCRIPTION = "BC_PENDING_SHARED_DESCRIPTION";
        public static final String BLOCKCHARGING_PENDING_NONSHARED_DESCRIPTION = "BC_PENDING_NONSHARED_DESCRIPTION";

        public static final String BLOCKCHARGING_INACTIVE_NONSHARED_DESCRIPTION = "BC_INACTIVE_NONSHARED_DESCRIPTION";
        public static final String BLOCKCHARGING_INACTIVE_NONSHARED_COST = "BC_INACTIVE_NONSHARED_COST";
        public static final String BLOCKCHARGING_INACTIVE_NONSHARED_ORDER_OF_USAGE = "BC_INACTIVE_NONSHARED_ORDER_OF_USAGE";
        public static final String BLOCKCHARGING_INACTIVE_SHARED_DESCRIPTION = "BC_INACTIVE_SHARED_DESCRIPTION";
        public static final String BLOCKCHARGING_INACTIVE_SHARED_DEVICES_MESSAGE = "BC_INACTIVE_SHARED_DEVICES_MESSAGE";
        public static final String BLOCKCHARGING_INACTIVE_SHARED_ORDER_OF_USAGE = "BC_INACTIVE_SHARED_ORDER_OF_USAGE";
        public static final String BLOCKCHARGING_INACTIVE_ACTIVATE_MESSAGE = "BC_INACTIVE_ACTIVATE_MESSAGE";
        public static final String BLOCKCHARGING_INACTIVE_ACTIVATE_TITLE = "BC_INACTIVE_ACTIVATE_TITLE";
        public static final String BLOCKCHARGING_INACTIVE_NONSHARED_CONFIRM_ACTIVATION_MESSAGE = "BC_INACTIVE_NONSHARED_CONFIRM_ACTIVATION_MESSAGE";
        public static final String BLOCKCHARGING_INACTIVE_SHARED_CONFIRM_ACTIVATION_MESSAGE = "BC_INACTIVE_SHARED_CONFIRM_ACTIVATION_MESSAGE";

        public static final String BLOCKCHARGING_INACTIVE_DATAPACK_DESCRIPTION = "BC_INACTIVE_DATAPACK_DESCRIPTION";
        public static final String BLOCKCHARGING_INACTIVE_DATAPACK_TITLE = "BC_INACTIVE_DATAPACK_TITLE";
        public static final String BLOCKCHARGING_INACTIVE_DATAPACK_EXTRADATA = "BC_INACTIVE_DATAPACK_EXTRADATA";
        public static final String BLOCKCHARGING_INACTIVE_DATAPACK_TYNTK = "BC_INACTIVE_DATAPACK_TYNTK";
        public static final String BLOCKCHARGING_INACTIVE_NO_DATAPACK_TITLE = "BC_INACTIVE_NO_DATAPACK_TITLE";
        public static final String BLOCKCHARGING_INACTIVE_NO_DATAPACK_DESCRIPTION = "BC_INACTIVE_NO_DATAPACK_DESCRIPTION";
        public static final String BLOCKCHARGING_INACTIVE_NO_DATAPACK_EXTRADATA = "BC_INACTIVE_NO_DATAPACK_EXTRADATA";

        public String getPrefix() {
            return "BC";
        }
    }

    /**
     * Home broadband data top-up text. Every value starts with HOMEBROADBAND.
     */
    public static class BroadbandTopUp extends Feature {

        public static final String HOMEBROADBAND_DATA_TOP_UPS_REMAINING = "HOMEBROADBAND_DATA_TOP_UPS_REMAINING";
        public static final String HOMEBROADBAND_ADD_ONS_FREE_TOP_UP_HEAD = "HOMEBROADBAND_ADD_ONS_FREE_TOP_UP_HEAD";
        public static final String HOMEBROADBAND_ADD_ONS_FREE_TOP_UP_DESC = "HOMEBROADBAND_ADD_ONS_FREE_TOP_UP_DESC";
        public static final String HOMEBROADBAND_DATA_TOP_UPS_HEAD = "HOMEBROADBAND_DATA_TOP_UPS_HEAD";
        public static final String HOMEBROADBAND_NEEDDATA_MESSAGE = "HOMEBROADBAND_NEEDDATA_MESSAGE";
        
        public static final String HOMEBROADBAND_DATATOPUP_DESCRIPTION = "HOMEBROADBAND_DATATOPUP_DESCRIPTION";
        public static final String HOMEBROADBAND_DATATOPUP_CONFIRM = "HOMEBROADBAND_DATATOPUP_CONFIRM";
        public static final String HOMEBROADBAND_DATATOPUP_TYNTK = "HOMEBROADBAND_DATATOPUP_TYNTK";
        public static final String HOMEBROADBAND_DATATOPUP_SUCCESS = "HOMEBROADBAND_DATATOPUP_SUCCESS";
        public static final String HOMEBROADBAND_DATATOPUP_FAILURE = "HOMEBROADBAND_DATATOPUP_FAILURE";


        public String getPrefix() {
            return "HOMEBROADBAND";
        }
    }

    /**
     * Wi-Fi connection error texts, account lock text, a scan interval key and about text. All of
     * the values start with IWIFI_TA_.
     */
    public static class SymetiaAir extends Feature {

        public static final String IWIFI_TA_ANDROID_CONNECTION_FAILED_ERROR_TITLE =
                "IWIFI_TA_ANDROID_CONNECTION_FAILED_ERROR_TITLE";
        public static final String IWIFI_TA_ANDROID_CONNECTION_FAILED_ERROR_TEXT =
                "IWIFI_TA_ANDROID_CONNECTION_FAILED_ERROR_TEXT";
        public static final String IWIFI_TA_ANDROID_CONNECTION_FAILED_ERROR_NOTIFICATION =
                "IWIFI_TA_ANDROID_CONNECTION_FAILED_ERROR_NOTIFICATION";
        public static final String IWIFI_TA_ANDROID_CONNECTION_FAILED_GENERAL_ERROR_TEXT =
                "IWIFI_TA_ANDROID_CONNECTION_FAILED_GENERAL_ERROR_TEXT";
        public static final String IWIFI_TA_ACCOUNT_LOCKED_ERROR_TEXT = "IWIFI_TA_ACCOUNT_LOCKED_ERROR_TEXT";
        public static final String IWIFI_TA_ALARM_MANAGER_SCAN_INTERVAL = "IWIFI_TA_ALARM_MANAGER_SCAN_INTERVAL";
        public static final String IWIFI_TA_ABOUT_SYMETIA_AIR_APP = "IWIFI_TA_ABOUT_SYMETIA_AIR_APP";
    }

}
