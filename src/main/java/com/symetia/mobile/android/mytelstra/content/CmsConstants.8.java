package com.symetia.mobile.android.mytelstra.content;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds CMS content keys. The base feature type lazily collects the public String key fields
 * declared by each feature subclass; the Evergreen, HomePhone and Oneplace feature groups
 * define their key constants and prefixes.
 */
public final class CmsConstants {

    /**
     * Subclasses supply their keys as public static final String constants and name a prefix.
     * Every key in a group is expected to begin with that prefix.
     */
    private abstract static class Feature {

        private String[] keys;

        public abstract String getPrefix();

        /**
         * Returns the same cached array on every call, so a caller that writes into it changes
         * what later callers see.
         */
        public final String[] getKeys() {

            // The array is built once per instance and then reused. There is no locking, so two
            // threads calling this first can each build and assign their own array. Each array
            // holds the same keys, so the last assignment wins with no other effect.
            if (keys == null) {

                // Only fields declared directly on the concrete subclass are read, so keys are
                // never inherited. A subclass of Evergreen, for example, would report only its own
                // constants. The private keys field lives on Feature and is never seen here.
                final Field[] fields = this.getClass().getDeclaredFields();

                final List<String> keyList = new LinkedList<String>();
                // The JVM does not specify the order of getDeclaredFields, so callers must not
                // rely on the keys coming back in source order.
                for (final Field field : fields) {

                    /* Check if the field is public and that field and class is public */
                    final boolean access = Modifier.isPublic(field.getModifiers()) && Modifier.isPublic(field
                            .getDeclaringClass().getModifiers());

                    /* Check field is a String */
                    final boolean isString = field.getType().equals(String.class);

                    // A key is collected only when it is public, of exact type String and on a
                    // public class. Making a constant private or protected, or typing it as
                    // CharSequence, silently drops it from the result.
                    if (access && isString) {
                        try {
                            // Passing null as the target only works for static fields; a public
                            // non-static String field added to a subclass would throw
                            // NullPointerException here, which the catch below does not handle.
                            keyList.add((String) field.get(null));
                        } catch (IllegalAccessException e) {
                            // shouldn't happen, but if it does skip
                        }
                    }
                }

                // A feature with no qualifying fields yields an empty array, never null.
                keys = new String[keyList.size()];
                // toArray fills the presized array and returns that same array, so this assignment
                // does not allocate a second copy.
                keys = keyList.toArray(keys);
            }

            return keys;
        }
    }

    /**
     * Holds a single key. getKeys on an instance returns a one-element array.
     */
    public static class Oneplace extends Feature {
        public static final String ONEPLACE_LINK = "ONEPLACE_LINK";

        @Override
        public String getPrefix() {
            return "ONEPLACE";
        }
    }

    /**
     * Every constant here starts with the EVERGREEN prefix. A new key must be public static final
     * String to be picked up by getKeys.
     */
    public static class Evergreen extends Feature {
        public static final String EVERGREEN_GOMOB_PROMO_TITLE = "EVERGREEN_GOMOB_PROMO_TITLE";
        public static final String EVERGREEN_GOMOB_PROMO_EARLY_REDEMPTION = "EVERGREEN_GOMOB_PROMO_EARLY_REDEMPTION";
        public static final String EVERGREEN_GOMOB_PROMO_FREE_REDEMPTION = "EVERGREEN_GOMOB_PROMO_FREE_REDEMPTION";
        public static final String EVERGREEN_GOMOB_TO_REDEEM_OFFER_TITLE = "EVERGREEN_GOMOB_TO_REDEEM_OFFER_TITLE";
        public static final String EVERGREEN_GOMOB_OFFER_REDEEMABLE_LABEL = "EVERGREEN_GOMOB_OFFER_REDEEMABLE_LABEL";
        public static final String EVERGREEN_GOMOB_END_DATE_LABEL = "EVERGREEN_GOMOB_END_DATE_LABEL";
        public static final String EVERGREEN_GOMOB_EST_COST_LABEL = "EVERGREEN_GOMOB_EST_COST_LABEL";
        public static final String EVERGREEN_GOMOB_REDEEM_OFFER_TEXT = "EVERGREEN_GOMOB_REDEEM_OFFER_TEXT";
        public static final String EVERGREEN_GOMOB_REDEEM_OFFER_TYNTK_TEXT = "EVERGREEN_GOMOB_REDEEM_OFFER_TYNTK_TEXT";
        public static final String EVERGREEN_GOMOB_REDEMPTION_FEE_TEXT = "EVERGREEN_GOMOB_REDEMPTION_FEE_TEXT";
        public static final String EVERGREEN_GOMOB_ELIGIBLE_FOR_UPGRADE_TEXT = "EVERGREEN_GOMOB_ELIGIBLE_FOR_UPGRADE_TEXT";
        public static final String EVERGREEN_GOMOB_CANT_REDEEM_OFFER_TEXT = "EVERGREEN_GOMOB_CANT_REDEEM_OFFER_TEXT";
        public static final String EVERGREEN_GOMOB_BILLS_NOT_PAID_TEXT = "EVERGREEN_GOMOB_BILLS_NOT_PAID_TEXT";
        public static final String EVERGREEN_GOMOB_INACTIVE_SERVICE = "EVERGREEN_GOMOB_INACTIVE_SERVICE";
        public static final String EVERGREEN_GOMOB_SUSPENDED_SERVICE = "EVERGREEN_GOMOB_SUSPENDED_SERVICE";
        public static final String EVERGREEN_GOMOB_SUSPENDED_ACCOUNT = "EVERGREEN_GOMOB_SUSPENDED_ACCOUNT";
        public static final String EVERGREEN_GOMOB_LOGIN_TELSTRAID_TEXT = "EVERGREEN_GOMOB_LOGIN_TELSTRAID_TEXT";
        public static final String EVERGREEN_GOMOB_LATE_FOR_UPGRADE_TEXT = "EVERGREEN_GOMOB_LATE_FOR_UPGRADE_TEXT";
        public static final String EVERGREEN_GOMOB_WAIT_FOR_UPGRADE_TEXT = "EVERGREEN_GOMOB_WAIT_FOR_UPGRADE_TEXT";
        public static final String EVERGREEN_GOMOB_PHONE_WORKING_ORDER_TEXT = "EVERGREEN_GOMOB_PHONE_WORKING_ORDER_TEXT";

        public static final String EVERGREEN_MYPLAN_GOMOB_DEVICE_UPGRADE_LABEL = "EVERGREEN_MYPLAN_GOMOB_DEVICE_UPGRADE_LABEL";

        public static final String EVERGREEN_MYPLAN_GOMOB_DEVICE_UPGRADE_AVAILABLE_STATUS = "EVERGREEN_MYPLAN_GOMOB_DEVICE_UPGRADE_AVAILABLE_STATUS";
        public static final String EVERGREEN_MYPLAN_GOMOB_DEVICE_UPGRADE_AVAILABLE_INFUTURE_STATUS = "EVERGREEN_MYPLAN_GOMOB_DEVICE_UPGRADE_AVAILABLE_INFUTURE_STATUS";
        public static final String EVERGREEN_MYPLAN_GOMOB_DEVICE_UPGRADE_SERVICE_INACTIVE_TEXT = "EVERGREEN_MYPLAN_GOMOB_DEVICE_UPGRADE_SERVICE_INACTIVE_TEXT";
        public static final String EVERGREEN_MYPLAN_GOMOB_DEVICE_UPGRADE_SERVICE_SUSPENDED_TEXT = "EVERGREEN_MYPLAN_GOMOB_DEVICE_UPGRADE_SERVICE_SUSPENDED_TEXT";
        public static final String EVERGREEN_MYPLAN_GOMOB_DEVICE_UPGRADE_ACCOUNT_SUSPENDED_TEXT = "EVERGREEN_MYPLAN_GOMOB_DEVICE_UPGRADE_ACCOUNT_SUSPENDED_TEXT";
        public static final String EVERGREEN_MYPLAN_GOMOB_DEVICE_UPGRADE_ELIGIBLE_MSISDN_TEXT = "EVERGREEN_MYPLAN_GOMOB_DEVICE_UPGRADE_ELIGIBLE_MSISDN_TEXT";
        public static final String EVERGREEN_MYPLAN_GOMOB_DEVICE_UPGRADE_EXPIRED_TEXT = "EVERGREEN_MYPLAN_GOMOB_DEVICE_UPGRADE_EXPIRED_TEXT";
        public static final String EVERGREEN_MYPLAN_GOMOB_DEVICE_UPGRADE_CREDIT_MANAGED_TEXT = "EVERGREEN_MYPLAN_GOMOB_DEVICE_UPGRADE_CREDIT_MANAGED_TEXT";
        public static final String EVERGREEN_MYPLAN_GOMOB_DEVICE_UPGRADE_NON_LESSEE_TEXT = "EVERGREEN_MYPLAN_GOMOB_DEVICE_UPGRADE_NON_LESSEE_TEXT";

        public static final String EVERGREEN_MYPLAN_REPLACE_PHONE_SUBSECTION_TITLE = "EVERGREEN_MYPLAN_REPLACE_PHONE_SUBSECTION_TITLE";
        public static final String EVERGREEN_MYPLAN_REPLACE_PHONE_MISSING_DEVICE_SUBSECTION_TITLE = "EVERGREEN_MYPLAN_REPLACE_PHONE_MISSING_DEVICE_SUBSECTION_TITLE";
        public static final String EVERGREEN_MYPLAN_REPLACE_PHONE_MISSING_DEVICE_TEXT = "EVERGREEN_MYPLAN_REPLACE_PHONE_MISSING_DEVICE_TEXT";
        public static final String EVERGREEN_MYPLAN_REPLACE_CAP_FEE_TEXT = "EVERGREEN_MYPLAN_REPLACE_CAP_FEE_TEXT";
        public static final String EVERGREEN_MYPLAN_REPLACE_TYNTK_TEXT = "EVERGREEN_MYPLAN_REPLACE_TYNTK_TEXT";

        public static final String EVERGREEN_MYPLAN_REPLACE_UPGRADE_INSTRUCTIONS_STEP1_TEXT = "EVERGREEN_MYPLAN_REPLACE_UPGRADE_INSTRUCTIONS_STEP1_TEXT";
        public static final String EVERGREEN_MYPLAN_REPLACE_UPGRADE_INSTRUCTIONS_STEP2_TEXT = "EVERGREEN_MYPLAN_REPLACE_UPGRADE_INSTRUCTIONS_STEP2_TEXT";
        public static final String EVERGREEN_MYPLAN_REPLACE_UPGRADE_INSTRUCTIONS_STEP3_TEXT = "EVERGREEN_MYPLAN_REPLACE_UPGRADE_INSTRUCTIONS_STEP3_TEXT";
        public static final String EVERGREEN_MYPLAN_REPLACE_UPGRADE_INSTRUCTIONS_STEP4_TEXT = "EVERGREEN_MYPLAN_REPLACE_UPGRADE_INSTRUCTIONS_STEP4_TEXT";

        public static final String EVERGREEN_MYPLAN_UPGRADE_PHONE_SUBSECTION_TITLE = "EVERGREEN_MYPLAN_UPGRADE_PHONE_SUBSECTION_TITLE";
        public static final String EVERGREEN_MYPLAN_UPGRADE_FROM_LABEL = "EVERGREEN_MYPLAN_UPGRADE_FROM_LABEL";
        public static final String EVERGREEN_MYPLAN_UPGRADE_FROM_TEXT = "EVERGREEN_MYPLAN_UPGRADE_FROM_TEXT";
        public static final String EVERGREEN_MYPLAN_UPGRADE_SELECT_DEVICE_BUTTON_LABEL = "EVERGREEN_MYPLAN_UPGRADE_SELECT_DEVICE_BUTTON_LABEL";

        public static final String EVERGREEN_MYPLAN_UPGRADE_ASSUME_GOOD_TEXT = "EVERGREEN_MYPLAN_UPGRADE_ASSUME_GOOD_TEXT";
        public static final String EVERGREEN_MYPLAN_UPGRADE_TYNTK_TEXT = "EVERGREEN_MYPLAN_UPGRADE_TYNTK_TEXT";

        public static final String EVERGREEN_MYPLAN_UPGRADE_FEE_STRUCTURE_SUBSECTION_TITLE = "EVERGREEN_MYPLAN_UPGRADE_FEE_STRUCTURE_SUBSECTION_TITLE";
        /**
         * The KEY and TEXT constants in this block come in pairs, one of each for every range.
         */
        public static final String EVERGREEN_MYPLAN_UPGRADE_FEE_0TO12_KEY = "EVERGREEN_MYPLAN_UPGRADE_FEE_0TO12_KEY";
        public static final String EVERGREEN_MYPLAN_UPGRADE_FEE_12TO18_KEY = "EVERGREEN_MYPLAN_UPGRADE_FEE_12TO18_KEY";
        public static final String EVERGREEN_MYPLAN_UPGRADE_FEE_18TO30_KEY = "EVERGREEN_MYPLAN_UPGRADE_FEE_18TO30_KEY";
        public static final String EVERGREEN_MYPLAN_UPGRADE_FEE_0TO12_TEXT = "EVERGREEN_MYPLAN_UPGRADE_FEE_0TO12_TEXT";
        public static final String EVERGREEN_MYPLAN_UPGRADE_FEE_12TO18_TEXT = "EVERGREEN_MYPLAN_UPGRADE_FEE_12TO18_TEXT";
        public static final String EVERGREEN_MYPLAN_UPGRADE_FEE_18TO30_TEXT = "EVERGREEN_MYPLAN_UPGRADE_FEE_18TO30_TEXT";
        public static final String EVERGREEN_MYPLAN_UPGRADE_ASSURE_FEE_0TO12_KEY = "EVERGREEN_MYPLAN_UPGRADE_ASSURE_FEE_0TO12_KEY";
        public static final String EVERGREEN_MYPLAN_UPGRADE_ASSURE_FEE_12TO18_KEY = "EVERGREEN_MYPLAN_UPGRADE_ASSURE_FEE_12TO18_KEY";
        public static final String EVERGREEN_MYPLAN_UPGRADE_ASSURE_FEE_18TO30_KEY = "EVERGREEN_MYPLAN_UPGRADE_ASSURE_FEE_18TO30_KEY";
        public static final String EVERGREEN_MYPLAN_UPGRADE_ASSURE_FEE_0TO12_TEXT = "EVERGREEN_MYPLAN_UPGRADE_ASSURE_FEE_0TO12_TEXT";
        public static final String EVERGREEN_MYPLAN_UPGRADE_ASSURE_FEE_12TO18_TEXT = "EVERGREEN_MYPLAN_UPGRADE_ASSURE_FEE_12TO18_TEXT";
        public static final String EVERGREEN_MYPLAN_UPGRADE_ASSURE_FEE_18TO30_TEXT = "EVERGREEN_MYPLAN_UPGRADE_ASSURE_FEE_18TO30_TEXT";

        public static final String EVERGREEN_MYPLAN_UPGRADE_INSTRUCTIONS_SUBSECTION_TITLE = "EVERGREEN_MYPLAN_UPGRADE_INSTRUCTIONS_SUBSECTION_TITLE";
        public static final String EVERGREEN_MYPLAN_UPGRADE_VISIT_SYMETIA_STORE_TEXT = "EVERGREEN_MYPLAN_UPGRADE_VISIT_SYMETIA_STORE_TEXT";

        public static final String EVERGREEN_MYPLAN_SERVICE_PANEL_SUBTITLE = "EVERGREEN_MYPLAN_SERVICE_PANEL_SUBTITLE";
        public static final String EVERGREEN_ADDONS_ADDON_PANEL_TITLE = "EVERGREEN_ADDONS_ADDON_PANEL_TITLE";
        public static final String EVERGREEN_ADDONS_ADDON_PANEL_SUBTITLE = "EVERGREEN_ADDONS_ADDON_PANEL_SUBTITLE";
        public static final String EVERGREEN_ADDONS_REMOVE_ASSURE_TITLE = "EVERGREEN_ADDONS_REMOVE_ASSURE_TITLE";
        public static final String EVERGREEN_ADDONS_REMOVE_ASSURE_TEXT = "EVERGREEN_ADDONS_REMOVE_ASSURE_TEXT";
        public static final String EVERGREEN_ADDONS_ASSURE_CANCEL_TITLE = "EVERGREEN_ADDONS_ASSURE_CANCEL_TITLE";
        public static final String EVERGREEN_ADDONS_ASSURE_SECTION_TITLE = "EVERGREEN_ADDONS_ASSURE_SECTION_TITLE";
        public static final String EVERGREEN_ADDONS_ASSURE_STATUS_LABEL = "EVERGREEN_ADDONS_ASSURE_STATUS_LABEL";
        public static final String EVERGREEN_ADDONS_ASSURE_STATUS_TEXT = "EVERGREEN_ADDONS_ASSURE_STATUS_TEXT";
        public static final String EVERGREEN_ADDONS_ASSURE_NOT_AUTHORISED_TEXT = "EVERGREEN_ADDONS_ASSURE_NOT_AUTHORISED_TEXT";
        public static final String EVERGREEN_ADDONS_ASSURE_CANCEL_REQUESTED_TITLE = "EVERGREEN_ADDONS_ASSURE_CANCEL_REQUESTED_TITLE";
        public static final String EVERGREEN_ADDONS_ASSURE_CANCEL_REQUESTED_TEXT = "EVERGREEN_ADDONS_ASSURE_CANCEL_REQUESTED_TEXT";
        public static final String EVERGREEN_ADDONS_ASSURE_CANCEL_ERROR_TEXT = "EVERGREEN_ADDONS_ASSURE_CANCEL_ERROR_TEXT";
        public static final String EVERGREEN_ADDONS_ASSURE_PENDING_ORDER_TEXT = "EVERGREEN_ADDONS_ASSURE_PENDING_ORDER_TEXT";
        public static final String EVERGREEN_ADDONS_ASSURE_DAMAGE_DISCLAIMER_TEXT = "EVERGREEN_ADDONS_ASSURE_DAMAGE_DISCLAIMER_TEXT";
        public static final String EVERGREEN_ADDONS_INFLIGHT_ORDER_TEXT = "EVERGREEN_ADDONS_INFLIGHT_ORDER_TEXT";
        public static final String EVERGREEN_ADDONS_PAID_ASSURE_REPLACEMENT_LABEL = "EVERGREEN_ADDONS_PAID_ASSURE_REPLACEMENT_LABEL";
        public static final String EVERGREEN_ADDONS_PAID_ASSURE_REPLACEMENT_DESCRIPTION = "EVERGREEN_ADDONS_PAID_ASSURE_REPLACEMENT_DESCRIPTION";
        public static final String EVERGREEN_ADDONS_PAID_ASSURE_DESCRIPTION = "EVERGREEN_ADDONS_PAID_ASSURE_DESCRIPTION";
        public static final String EVERGREEN_ADDONS_PREMIUM_ASSURE_REPLACEMENT_LABEL = "EVERGREEN_ADDONS_PREMIUM_ASSURE_REPLACEMENT_LABEL";
        public static final String EVERGREEN_ADDONS_PREMIUM_ASSURE_REPLACEMENT_DESCRIPTION = "EVERGREEN_ADDONS_PREMIUM_ASSURE_REPLACEMENT_DESCRIPTION";
        public static final String EVERGREEN_ADDONS_PREMIUM_ASSURE_DESCRIPTION = "EVERGREEN_ADDONS_PREMIUM_ASSURE_DESCRIPTION";
        public static final String EVERGREEN_ADDONS_ASSURE_PREMIUMCUSTOMER_TEXT = "EVERGREEN_ADDONS_ASSURE_PREMIUMCUSTOMER_TEXT";
        public static final String EVERGREEN_ADDONS_ASSURE_NONLESSEE_TEXT = "EVERGREEN_ADDONS_ASSURE_NONLESSEE_TEXT";
        public static final String EVERGREEN_ADDONS_ASSURE_ASK_OWNER_TEXT = "EVERGREEN_ADDONS_ASSURE_ASK_OWNER_TEXT";
        public static final String EVERGREEN_ADDONS_ASSURE_LOGIN_TO_MANAGE_TEXT = "EVERGREEN_ADDONS_ASSURE_LOGIN_TO_MANAGE_TEXT";
        /**
         * These last two keys are still collected by getKeys even though they sit outside the
         * MYPLAN and ADDONS groupings.
         */
        public static final String EVERGREEN_TACTICAL = "EVERGREEN_TACTICAL";
        public static final String EVERGREEN_SHOP_URL = "EVERGREEN_SHOP_URL";

        @Override
        public String getPrefix() {
            return "EVERGREEN";
        }
    }

    /**
     * The prefix is PSTN rather than the class name, and both keys here start with it.
     */
    public static class HomePhone extends Feature {

        public static final String PSTN_SERVICE_SUMMARY_USAGE_ERROR_TEXT = "PSTN_SERVICE_SUMMARY_USAGE_ERROR_TEXT";
        /**
         * Like every other constant in these groups, the value equals the field name, so a renamed
         * field should get a renamed value to keep that pattern.
         */
        public static final String PSTN_SERVICE_SUMMARY_USAGE_DISCLAIMER_LONG_CACHE = "PSTN_SERVICE_SUMMARY_USAGE_DISCLAIMER_LONG_CACHE";

        @Override
        public String getPrefix() {
            return "PSTN";
        }
    }

}
