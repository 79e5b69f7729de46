package com.symetia.mobile.android.mytelstra.content;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedList;
import java.util.List;

/**
 * This class holds groups of text content key constants. Each nested class covers one feature and
 * can list its own keys through Feature.getKeys.
 */
public final class CmsConstants {
    
    /**
     * These are the keys with the ABP prefix. Each value equals its constant name, so renaming a
     * constant also changes the key that gets looked up.
     */
    public static class ApplicationBasedPricing extends Feature {
        @Override
        public String getPrefix() {
            // This must stay in step with the ABP_ leading part of the constant names below.
            return "ABP";
        }
        
        public static final String ABP_ADDON_PANEL_APPLIED_DESC = "ABP_ADDON_PANEL_APPLIED_DESC";
        public static final String ABP_ADDON_PANEL_AVAILABLE_DESC = "ABP_ADDON_PANEL_AVAILABLE_DESC";
        public static final String ABP_ADDON_PANEL_HEAD = "ABP_ADDON_PANEL_HEAD";
        public static final String ABP_CONFIRMED_PURCHASE_BODY = "ABP_CONFIRMED_PURCHASE_BODY";
        public static final String ABP_CONFIRMED_PURCHASE_TITLE = "ABP_CONFIRMED_PURCHASE_TITLE";
        public static final String ABP_CONFIRMED_REMOVAL_BODY = "ABP_CONFIRMED_REMOVAL_BODY";
        public static final String ABP_CONFIRMED_REMOVAL_TITLE = "ABP_CONFIRMED_REMOVAL_TITLE";
        public static final String ABP_CONFIRM_FREE_PICKS_CHANGE_BODY = "ABP_CONFIRM_FREE_PICKS_CHANGE_BODY";
        public static final String ABP_CONFIRM_FREE_PICKS_CHANGE_TITLE = "ABP_CONFIRM_FREE_PICKS_CHANGE_TITLE";
        public static final String ABP_CONFIRM_PURCHASE_BODY = "ABP_CONFIRM_PURCHASE_BODY";
        public static final String ABP_CONFIRM_PURCHASE_TITLE = "ABP_CONFIRM_PURCHASE_TITLE";
        public static final String ABP_CONFIRM_REMOVAL_BODY = "ABP_CONFIRM_REMOVAL_BODY";
        public static final String ABP_CONFIRM_REMOVAL_TITLE = "ABP_CONFIRM_REMOVAL_TITLE";
        public static final String ABP_FREE_PICKS_CHANGE_NOT_ALLOWED = "ABP_FREE_PICKS_CHANGE_NOT_ALLOWED";
        public static final String ABP_INFO_ALL_PRODUCTS = "ABP_INFO_ALL_PRODUCTS";
        public static final String ABP_INFO_EXCLUSIONS_DESC = "ABP_INFO_EXCLUSIONS_DESC";
        public static final String ABP_INFO_EXCLUSIONS_TITLE = "ABP_INFO_EXCLUSIONS_TITLE";
        public static final String ABP_INFO_INCLUSIONS_DESC = "ABP_INFO_INCLUSIONS_DESC";
        public static final String ABP_INFO_INCLUSIONS_TITLE = "ABP_INFO_INCLUSIONS_TITLE";
        public static final String ABP_INFO_MOREINFO_LINK = "ABP_INFO_MOREINFO_LINK";
        public static final String ABP_INFO_OK_BUT = "ABP_INFO_OK_BUT";
        public static final String ABP_INFO_PAGE_BODY = "ABP_INFO_PAGE_BODY";
        public static final String ABP_INFO_PRODUCTSECTION_TITLE = "ABP_INFO_PRODUCTSECTION_TITLE";
        public static final String ABP_MGMT_PAGE_AVAILABLE_TITLE = "ABP_MGMT_PAGE_AVAILABLE_TITLE";
        public static final String ABP_MGMT_PAGE_BODY = "ABP_MGMT_PAGE_BODY";
        public static final String ABP_MGMT_PAGE_INCLUSIONS_LINK = "ABP_MGMT_PAGE_INCLUSIONS_LINK";
        public static final String ABP_MGMT_PAGE_INPLAN_INFO = "ABP_MGMT_PAGE_INPLAN_INFO";
        public static final String ABP_MGMT_PAGE_INPLAN_SUBMIT_BUTTON_LABEL = "ABP_MGMT_PAGE_INPLAN_SUBMIT_BUTTON_LABEL";
        public static final String ABP_MGMT_PAGE_MULTIPLE_AUTOBESTOWED_TEXT = "ABP_MGMT_PAGE_MULTIPLE_AUTOBESTOWED_TEXT";
        public static final String ABP_MGMT_PAGE_MULTIPLE_INPLAN_PICK_TEXT = "ABP_MGMT_PAGE_MULTIPLE_INPLAN_PICK_TEXT";
        public static final String ABP_MGMT_PAGE_PURCHASED_TITLE = "ABP_MGMT_PAGE_PURCHASED_TITLE";
        public static final String ABP_MGMT_PAGE_SINGLE_AUTOBESTOWED_TEXT = "ABP_MGMT_PAGE_SINGLE_AUTOBESTOWED_TEXT";
        public static final String ABP_MGMT_PAGE_SINGLE_INPLAN_PICK_TEXT = "ABP_MGMT_PAGE_SINGLE_INPLAN_PICK_TEXT";
        public static final String ABP_MGMT_PAGE_TYNTK_BODY = "ABP_MGMT_PAGE_TYNTK_BODY";
        public static final String ABP_PURCHASE_FAILURE_BODY = "ABP_PURCHASE_FAILURE_BODY";
        public static final String ABP_PURCHASE_FAILURE_TITLE = "ABP_PURCHASE_FAILURE_TITLE";
        public static final String ABP_REMOVAL_FAILURE_BODY = "ABP_REMOVAL_FAILURE_BODY";
        public static final String ABP_REMOVAL_FAILURE_TITLE = "ABP_REMOVAL_FAILURE_TITLE";
    }
    
    /**
     * These are the keys with the DUI prefix. The rule that each value equals its constant name
     * applies here too.
     */
    public static class DataUsageInfo extends Feature {
        @Override
        public String getPrefix() {
            return "DUI";
        }
        
        public static final String DUI_FAQ_SCREEN_HEADING = "DUI_FAQ_SCREEN_HEADING";
        public static final String DUI_FAQ_SCREEN_DESCRIPTION = "DUI_FAQ_SCREEN_DESCRIPTION";
        public static final String DUI_FAQ_SCREEN_CTA = "DUI_FAQ_SCREEN_CTA";
        public static final String DUI_FAQ_SCREEN_CTA_URL = "DUI_FAQ_SCREEN_CTA_URL";
        public static final String DUI_FAQ_PANEL_LABEL = "DUI_FAQ_PANEL_LABEL";
        public static final String DUI_FAQ_PANEL_DESCRIPTION = "DUI_FAQ_PANEL_DESCRIPTION";
        public static final String DUI_SERVSUM_PANEL_LABEL = "DUI_SERVSUM_PANEL_LABEL";
        public static final String DUI_SERVSUM_PANEL_DESCRIPTION = "DUI_SERVSUM_PANEL_DESCRIPTION";
        public static final String DUI_DAILYUSAGE_HEADER_NAME = "DUI_DAILYUSAGE_HEADER_NAME";
        public static final String DUI_TIMESTAMP_DISCLAIMER_MSG = "DUI_TIMESTAMP_DISCLAIMER_MSG";
        public static final String DUI_TOPUSAGE_HEADER_NAME = "DUI_TOPUSAGE_HEADER_NAME";
        public static final String DUI_NODUI_FULLSCREEN_MSG = "DUI_NODUI_FULLSCREEN_MSG";
        public static final String DUI_TOPUSAGE_LIST_MISCDATA_MSG = "DUI_TOPUSAGE_LIST_MISCDATA_MSG";
        public static final String DUI_TOPUSAGE_LIST_BARCHART_HEADING = "DUI_TOPUSAGE_LIST_BARCHART_HEADING";
        public static final String DUI_TOPUSAGE_LIST_DISCLAIMER_MSG = "DUI_TOPUSAGE_LIST_DISCLAIMER_MSG";
        public static final String DUI_METERING_DISCLAIMER_MSG = "DUI_METERING_DISCLAIMER_MSG";
    }
    
    /**
     * This group holds only the keys with the X prefix. It currently contains a single key.
     */
    public static class ProjectX extends Feature{
    	@Override
    	public String getPrefix(){
    		return "X";
    	}
    	
    	public static final String X_BANNER_CONFIG = "X_BANNER_CONFIG";
    }
    
    /**
     * These are the keys with the CIS prefix.
     */
    public static class CriticalInformationSummary extends Feature{
    	@Override
    	public String getPrefix(){
    		return "CIS";
    	}
    	
    	public static final String CIS_DOWNLOAD_ERROR_HEADING = "CIS_DOWNLOAD_ERROR_HEADING";
    	public static final String CIS_DOWNLOAD_ERROR_TEXT = "CIS_DOWNLOAD_ERROR_TEXT";
    	public static final String CIS_DOWNLOAD_CONFIRM_HEADING = "CIS_DOWNLOAD_CONFIRM_HEADING";
    	public static final String CIS_DOWNLOAD_PRIVACY_TIP = "CIS_DOWNLOAD_PRIVACY_TIP";
    }
    
    /**
     * These are the keys with the CPM prefix.
     */
    public static class CustomerProfileManagement extends Feature{
    	@Override
    	public String getPrefix(){
    		return "CPM";
    	}
    	
    	public static final String CPM_SETTING_TURN_OFF_FAILED_TITLE = "CPM_SETTING_TURN_OFF_FAILED_TITLE";
    	public static final String CPM_SETTING_TURN_OFF_FAILED_TEXT = "CPM_SETTING_TURN_OFF_FAILED_TEXT";
    	public static final String CPM_SETTING_TURN_OFF_SUCCESSFUL_TITLE = "CPM_SETTING_TURN_OFF_SUCCESSFUL_TITLE";
    	public static final String CPM_SETTING_TURN_OFF_SUCCESSFUL_TEXT = "CPM_SETTING_TURN_OFF_SUCCESSFUL_TEXT";
    	public static final String CPM_SETTING_TURN_ON_FAILED_TITLE = "CPM_SETTING_TURN_ON_FAILED_TITLE";
    	public static final String CPM_SETTING_TURN_ON_FAILED_TEXT = "CPM_SETTING_TURN_ON_FAILED_TEXT";
    	public static final String CPM_SETTING_TURN_ON_SUCCESSFUL_TITLE = "CPM_SETTING_TURN_ON_SUCCESSFUL_TITLE";
    	public static final String CPM_SETTING_TURN_ON_SUCCESSFUL_TEXT = "CPM_SETTING_TURN_ON_SUCCESSFUL_TEXT";
    	public static final String CPM_VIEW_PRIVACY_CONTROLS_DESCRIPTION = "CPM_VIEW_PRIVACY_CONTROLS_DESCRIPTION";
    	public static final String CPM_VIEW_PRIVACY_CONTROLS_LA_DISCLAIMER = "CPM_VIEW_PRIVACY_CONTROLS_LA_DISCLAIMER";
    	public static final String CPM_LOGIN_TO_VIEW_SETTINGS_COPY = "CPM_LOGIN_TO_VIEW_SETTINGS_COPY";
    	public static final String CPM_TYNTK_COPY = "CPM_TYNTK_COPY";
    }
    
    /**
     * Key constants for the external text content keys with the TPROD prefix.
     */
    public static class Chameleon extends Feature{
    	@Override
    	public String getPrefix(){
    		return "TPROD";
    	}
    
    	/**
    	 * The value of every constant in this class begins with the TPROD prefix returned above.
    	 */
    	public static final String TPROD_MANAGE_PENDING_ALERT = "TPROD_MANAGE_PENDING_ALERT";
    	public static final String TPROD_MANAGE_SUSPEND_ALERT = "TPROD_MANAGE_SUSPEND_ALERT";
    	public static final String TPROD_MANAGE_HEADING = "TPROD_MANAGE_HEADING";
    	public static final String TPROD_MANAGE_STATUS_SUBHEAD = "TPROD_MANAGE_STATUS_SUBHEAD";
    	public static final String TPROD_MANAGE_STATUS_DESC = "TPROD_MANAGE_STATUS_DESC";
    	public static final String TPROD_MANAGE_PRICE_SUBHEAD = "TPROD_MANAGE_PRICE_SUBHEAD";
    	public static final String TPROD_SUBSCRIPTION_PRICING = "TPROD_SUBSCRIPTION_PRICING";
    	public static final String TPROD_CUSTTERMS_DESC = "TPROD_CUSTTERMS_DESC";
    	public static final String TPROD_MANAGE_CANCEL_CTA = "TPROD_MANAGE_CANCEL_CTA";
    	public static final String TPROD_MANAGE_HELP_HEADING = "TPROD_MANAGE_HELP_HEADING";
    	public static final String TPROD_MANAGE_HELP_LINK = "TPROD_MANAGE_HELP_LINK";
    	public static final String TPROD_MANAGE_INFO_IMG = "TPROD_MANAGE_INFO_IMG";
    	public static final String TPROD_MANAGE_INFO_DESC_PARA1 = "TPROD_MANAGE_INFO_DESC_PARA1";
    	public static final String TPROD_MANAGE_CANCEL_DIALOG_TITLE = "TPROD_MANAGE_CANCEL_DIALOG_TITLE";
    	public static final String TPROD_MANAGE_CANCEL_DIALOG_TEXT = "TPROD_MANAGE_CANCEL_DIALOG_TEXT";
    	public static final String TPROD_MANAGE_CANCEL_SUBMIT_SUCCESSDIALOG_TITLE = "TPROD_MANAGE_CANCEL_SUBMIT_SUCCESSDIALOG_TITLE";
    	public static final String TPROD_MANAGE_CANCEL_SUBMIT_SUCCESSDIALOG_TEXT = "TPROD_MANAGE_CANCEL_SUBMIT_SUCCESSDIALOG_TEXT";
    	public static final String TPROD_MANAGE_CANCEL_SUBMIT_FAILDIALOG_TITLE = "TPROD_MANAGE_CANCEL_SUBMIT_FAILDIALOG_TITLE";
    	public static final String TPROD_MANAGE_CANCEL_SUBMIT_FAILDIALOG_TEXT = "TPROD_MANAGE_CANCEL_SUBMIT_FAILDIALOG_TEXT";
    	public static final String TPROD_PURCH_INFO_HEADING = "TPROD_PURCH_INFO_HEADING";
    	public static final String TPROD_PURCH_INFO_DESC = "TPROD_PURCH_INFO_DESC";
    	public static final String TPROD_PURCH_ACTIVATE_HEADING = "TPROD_PURCH_ACTIVATE_HEADING";
    	public static final String TPROD_PURCH_ACTIVATE_STEP1_IMG = "TPROD_PURCH_ACTIVATE_STEP1_IMG";
    	public static final String TPROD_PURCH_ACTIVATE_STEP1_SUB = "TPROD_PURCH_ACTIVATE_STEP1_SUB";
    	public static final String TPROD_PURCH_ACTIVATE_STEP1_DESC = "TPROD_PURCH_ACTIVATE_STEP1_DESC";
    	public static final String TPROD_PURCH_ACTIVATE_STEP2_IMG = "TPROD_PURCH_ACTIVATE_STEP2_IMG";
    	public static final String TPROD_PURCH_ACTIVATE_STEP2_SUB = "TPROD_PURCH_ACTIVATE_STEP2_SUB";
    	public static final String TPROD_PURCH_ACTIVATE_STEP2_DESC = "TPROD_PURCH_ACTIVATE_STEP2_DESC";
    	public static final String TPROD_PURCH_ACTIVATE_STEP3_IMG = "TPROD_PURCH_ACTIVATE_STEP3_IMG";
    	public static final String TPROD_PURCH_ACTIVATE_STEP3_SUB = "TPROD_PURCH_ACTIVATE_STEP3_SUB";
    	public static final String TPROD_PURCH_ACTIVATE_STEP3_DESC = "TPROD_PURCH_ACTIVATE_STEP3_DESC";
    	public static final String TPROD_PURCH_COMPATIBLE_HEADING = "TPROD_PURCH_COMPATIBLE_HEADING";
    	public static final String TPROD_PURCH_COMPATIBLE_SECDEVICE_IMG = "TPROD_PURCH_COMPATIBLE_SECDEVICE_IMG";
    	public static final String TPROD_PURCH_COMPATIBLE_SECDEVICE_SUB = "TPROD_PURCH_COMPATIBLE_SECDEVICE_SUB";
    	public static final String TPROD_PURCH_COMPATIBLE_SECDEVICE_DESC = "TPROD_PURCH_COMPATIBLE_SECDEVICE_DESC";
    	public static final String TPROD_PURCH_COMPATIBLE_DEVICE_IMG = "TPROD_PURCH_COMPATIBLE_DEVICE_IMG";
    	public static final String TPROD_PURCH_COMPATIBLE_DEVICE_SUB = "TPROD_PURCH_COMPATIBLE_DEVICE_SUB";
    	public static final String TPROD_PURCH_COMPATIBLE_DEVICE_DESC = "TPROD_PURCH_COMPATIBLE_DEVICE_DESC";
    	public static final String TPROD_ADDON_AVAIL_DESC = "TPROD_ADDON_AVAIL_DESC";
    	public static final String TPROD_ADDON_HEAD = "TPROD_ADDON_HEAD";
    	public static final String TPROD_CUSTTERMS_MANAGE_DESC = "TPROD_CUSTTERMS_MANAGE_DESC";
    	public static final String TPROD_ADDON_APPL_DESC = "TPROD_ADDON_APPL_DESC";

}

    
    
    /**
     * This is the base for every group of text keys. Each subclass declares its keys as public
     * static final String constants whose value equals the constant name, and returns the shared
     * name prefix from getPrefix. getKeys finds them by reflection, so a key only needs to be
     * declared to be included.
     */
    private static abstract class Feature {
        private String[] keys;

        /**
         * The returned prefix matches the leading part of every constant name in the subclass, for
         * example "ABP" for ABP_ADDON_PANEL_HEAD. getKeys does not check this itself.
         */
        public abstract String getPrefix();

        /**
         * Gets all text keys associated with this feature.
         * 
         * @return The keys.
         */
        public final String[] getKeys() {
            // The keys are built on the first call and cached in this instance, so constants added
            // to a subclass later at runtime are never seen. An empty result is a zero-length
            // array, not null, so it is also cached.
            if (this.keys == null) {
                // Only fields declared directly on the concrete subclass are read. The private
                // keys array lives in Feature, so it never shows up here and is never mistaken for
                // a key. Constants added to an intermediate superclass would be skipped.
                Field[] fields = this.getClass().getDeclaredFields();
                List<String> keysList = new LinkedList<String>();

                // The reflection API does not promise any field order, so callers must not rely on
                // the array following source order.
                for (Field f : fields) {
                    // Both the field and its declaring class must be public. A constant declared
                    // in a non-public subclass is therefore silently left out, even if the field
                    // itself is public.
                    boolean visibilityOkay = Modifier
                            .isPublic(f.getModifiers())
                            && Modifier.isPublic(f.getDeclaringClass()
                                    .getModifiers());
                    // Only fields whose type is exactly String are collected. Other constant
                    // types, or String subtypes, are ignored.
                    boolean isString = f.getType().equals(String.class);
                    if (visibilityOkay && isString) {
                        try {
                            // Passing null as the instance only works for static fields. A public
                            // non-static String field added to a subclass would throw here rather
                            // than be skipped. Duplicate values are kept as they are.
                            keysList.add((String) f.get(null));
                        } catch (IllegalAccessException e) {
                            // Will not occur since the field is public.
                        }
                    }
                }

                // The array is sized from the list so toArray fills it in place. For example,
                // three matching fields give a three-element array.
                this.keys = new String[keysList.size()];
                this.keys = keysList.toArray(this.keys);
            }

            return this.keys;
        }
    }
}
