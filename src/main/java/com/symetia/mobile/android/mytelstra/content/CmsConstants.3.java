package com.symetia.mobile.android.mytelstra.content;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedList;

/**
 * Holder for content-management key constants, grouped per feature as nested subclasses of
 * Feature.
 */
public final class CmsConstants {

    /*
     * Represents a feature with constants
     */
    private static abstract class Feature {
        /**
         * Cached result of getKeys. It stays null until the first call and is filled once after
         * that.
         */
        private String[] keys;

        /**
         * Get the prefix for all the keys
         *
         * @return prefix
         */
        public abstract String getPrefix();

        /**
         * Get all the keys for this feature
         *
         * @return the keys
         */
        public final String[] getKeys() {
            if (keys == null) {
                // getClass() is the concrete subclass, so this reads the subclass's own fields.
                // Only fields declared directly on it are seen: keys inherited from a further
                // superclass are not included. The JVM does not guarantee any order for this
                // array, so the order of keys is not fixed.
                Field[] fields = getClass().getDeclaredFields();
                LinkedList<String> keyList = new LinkedList<String>();
                for (Field f : fields) {
                    // A key must be a public field on a public class. SymetiaRewards is public, so
                    // all of its public fields qualify. A feature class that is not public yields
                    // no keys at all.
                    boolean isOuterAndInnerPublic = Modifier.isPublic(f.getModifiers())
                            && Modifier.isPublic(f.getDeclaringClass().getModifiers());
                    // Only fields of exact type String count. A subtype or a String[] field is
                    // skipped.
                    boolean isString = f.getType().equals(String.class);
                    if (isOuterAndInnerPublic && isString) {
                        try {
                            // get(null) reads a static field. The constants are all static, so
                            // this works for them. A public non-static String field would fail
                            // here, because there is no instance to read from.
                            keyList.add((String) f.get(null));
                        } catch (IllegalAccessException e) {
                        }
                    }
                }
                // The array is sized to the list, so toArray fills this array and does not
                // allocate a new one. With no matching fields, the result is an empty array, not
                // null.
                keys = new String[keyList.size()];
                keys = keyList.toArray(keys);
            }
            return keys;
        }
    }

    /**
     * Text and link keys for the Symetia Rewards screens. Every public static String field below
     * is picked up by getKeys, so only add fields here that are meant to be keys. Each value
     * equals its own field name, which keeps keys unique as long as field names are unique.
     */
    public static class SymetiaRewards extends Feature {
        /**
         * A public no-arg constructor lets callers create an instance to call getKeys and
         * getPrefix.
         */
        public SymetiaRewards() {
        }

        /**
         * All key values below start with this prefix.
         */
        @Override
        public String getPrefix() {
            return "SYMETIA_REWARDS";
        }

        /**
         * Each constant's value is the key string itself. Renaming a value changes which content
         * entry is looked up.
         */
        public static final String SYMETIA_REWARDS_TERMS_AND_CONDITIONS_HEADER = "SYMETIA_REWARDS_TERMS_AND_CONDITIONS_HEADER";
        public static final String SYMETIA_REWARDS_TERMS_AND_CONDITIONS_CHECK_BOX_ERROR = "SYMETIA_REWARDS_TERMS_AND_CONDITIONS_CHECK_BOX_ERROR";
        public static final String SYMETIA_REWARDS_TERMS_AND_CONDITIONS_CHECK_BOX_COPY = "SYMETIA_REWARDS_TERMS_AND_CONDITIONS_CHECK_BOX_COPY";
        public static final String SYMETIA_REWARDS_TERMS_AND_CONDITIONS_COPY = "SYMETIA_REWARDS_TERMS_AND_CONDITIONS_COPY";

        /**
         * Key for the join button.
         */
        public static final String SYMETIA_REWARDS_JOIN_SYMETIA_REWARDS_BUTTON = "SYMETIA_REWARDS_JOIN_SYMETIA_REWARDS_BUTTON";

        public static final String SYMETIA_REWARDS_FAILURE_NOT_NOW_BUTTON = "SYMETIA_REWARDS_FAILURE_NOT_NOW_BUTTON";
        public static final String SYMETIA_REWARDS_FAILURE_TRY_NOW_BUTTON = "SYMETIA_REWARDS_FAILURE_TRY_NOW_BUTTON";


        public static final String SYMETIA_REWARDS_EARN_POINTS_COPY = "SYMETIA_REWARDS_EARN_POINTS_COPY";

        public static final String SYMETIA_REWARDS_NEW_POINTS_CAROUSEL = "SYMETIA_REWARDS_NEW_POINTS_CAROUSEL";

        public static final String SYMETIA_REWARDS_USE_POINTS_COPY = "SYMETIA_REWARDS_USE_POINTS_COPY";

        public static final String SYMETIA_REWARDS_CONTACT_TYNK_COPY = "SYMETIA_REWARDS_CONTACT_TYNK_COPY";

        public static final String SYMETIA_REWARDS_STORE_LINK = "SYMETIA_REWARDS_STORE_LINK";
        public static final String SYMETIA_REWARDS_STORE = "SYMETIA_REWARDS_STORE";


        public static final String SYMETIA_REWARDS_NEW_ENROLLMENT_TITLE = "SYMETIA_REWARDS_NEW_ENROLLMENT_TITLE";
        public static final String SYMETIA_REWARDS_NEW_ENROLLMENT_LEARN_MORE = "SYMETIA_REWARDS_NEW_ENROLLMENT_LEARN_MORE";
        public static final String SYMETIA_REWARDS_NEW_ENROLLMENT_HEADER = "SYMETIA_REWARDS_NEW_ENROLLMENT_HEADER";

        public static final String SYMETIA_REWARDS_THANKS_HEADER = "SYMETIA_REWARDS_THANKS_HEADER";
        public static final String SYMETIA_REWARDS_THANKS_COPY = "SYMETIA_REWARDS_THANKS_COPY";
        public static final String SYMETIA_REWARDS_THANKS_ELIGIBILITY_APPLY = "SYMETIA_REWARDS_THANKS_ELIGIBILITY_APPLY";
        public static final String SYMETIA_REWARDS_THANKS_LEARN_MORE = "SYMETIA_REWARDS_THANKS_LEARN_MORE";
        public static final String SYMETIA_REWARDS_THANKS_JOIN_REWARDS_BUTTON = "SYMETIA_REWARDS_THANKS_JOIN_REWARDS_BUTTON";

        public static final String SYMETIA_REWARDS_UNAUTH_THANKS_HEADER = "SYMETIA_REWARDS_UNAUTH_THANKS_HEADER";
        public static final String SYMETIA_REWARDS_UNAUTH_THANKS_SIGNIN = "SYMETIA_REWARDS_UNAUTH_THANKS_SIGNIN";
        public static final String SYMETIA_REWARDS_UNAUTH_THANKS_LEARN_MORE = "SYMETIA_REWARDS_UNAUTH_THANKS_LEARN_MORE";
        public static final String SYMETIA_REWARDS_UNAUTH_THANKS_COPY = "SYMETIA_REWARDS_UNAUTH_THANKS_COPY";

        public static final String SYMETIA_REWARDS_LA_THANKS_HEADER = "SYMETIA_REWARDS_LA_THANKS_HEADER";
        public static final String SYMETIA_REWARDS_LA_THANKS_LEARN_MORE = "SYMETIA_REWARDS_LA_THANKS_LEARN_MORE";
        public static final String SYMETIA_REWARDS_LA_THANKS_COPY = "SYMETIA_REWARDS_LA_THANKS_COPY";

        public static final String SYMETIA_REWARDS_ENROLLED_TIER = "SYMETIA_REWARDS_ENROLLED_TIER";
        public static final String SYMETIA_REWARDS_ENROLLED_POINTS = "SYMETIA_REWARDS_ENROLLED_POINTS";

        public static final String SYMETIA_REWARDS_ENROLMENT_BENEFITS_MEMBER_TIER = "SYMETIA_REWARDS_ENROLMENT_BENEFITS_MEMBER_TIER";
        public static final String SYMETIA_REWARDS_ENROLMENT_BENEFITS_GOLD_TIER = "SYMETIA_REWARDS_ENROLMENT_BENEFITS_GOLD_TIER";
        public static final String SYMETIA_REWARDS_ENROLMENT_BENEFITS_SILVER_TIER = "SYMETIA_REWARDS_ENROLMENT_BENEFITS_SILVER_TIER";
        public static final String SYMETIA_REWARDS_ENROLMENT_BENEFITS_LA_GOLD_TIER = "SYMETIA_REWARDS_ENROLMENT_BENEFITS_LA_GOLD_TIER";
        public static final String SYMETIA_REWARDS_ENROLMENT_BENEFITS_LA_SILVER_TIER = "SYMETIA_REWARDS_ENROLMENT_BENEFITS_LA_SILVER_TIER";
        public static final String SYMETIA_REWARDS_ENROLMENT_BENEFITS_BUSINESS_TIER = "SYMETIA_REWARDS_ENROLMENT_BENEFITS_BUSINESS_TIER";

        /**
         * The MSISDN variants are the enrolment keys specific to the MSISDN user.
         */
        public static final String SYMETIA_REWARDS_ENROLMENT_MSISDN_USER = "SYMETIA_REWARDS_ENROLMENT_MSISDN_USER";
        public static final String SYMETIA_REWARDS_ENROLMENT_COPY_UNDER_BENEFITS = "SYMETIA_REWARDS_ENROLMENT_COPY_UNDER_BENEFITS";
        public static final String SYMETIA_REWARDS_ENROLMENT_MSISDN_COPY_UNDER_BENEFITS = "SYMETIA_REWARDS_ENROLMENT_MSISDN_COPY_UNDER_BENEFITS";

        public static final String SYMETIA_REWARDS_LEARN_MORE_URL = "SYMETIA_REWARDS_LEARN_MORE_URL";

        /**
         * The SSO URL keys are split by contact type: mobile, email and address.
         */
        public static final String SYMETIA_REWARDS_MOBILE_SSO_URL = "SYMETIA_REWARDS_MOBILE_SSO_URL";
        public static final String SYMETIA_REWARDS_EMAIL_SSO_URL = "SYMETIA_REWARDS_EMAIL_SSO_URL";
        public static final String SYMETIA_REWARDS_ADDRESS_SSO_URL = "SYMETIA_REWARDS_ADDRESS_SSO_URL";

        public static final String SYMETIA_REWARDS_H2_ENROLMENT_HEADER = "SYMETIA_REWARDS_H2_ENROLMENT_HEADER";
        public static final String SYMETIA_REWARDS_H2_ENROLMENT_SUCCESS_COPY = "SYMETIA_REWARDS_H2_ENROLMENT_SUCCESS_COPY";

        public static final String SYMETIA_REWARDS_ENROLMENT_H2_LA_HEADER = "SYMETIA_REWARDS_ENROLMENT_H2_LA_HEADER";
        public static final String SYMETIA_REWARDS_ENROLMENT_H2_LA_HELP = "SYMETIA_REWARDS_ENROLMENT_H2_LA_HELP";
        public static final String SYMETIA_REWARDS_ENROLMENT_H2_LA_COPY = "SYMETIA_REWARDS_ENROLMENT_H2_LA_COPY";


        public static final String SYMETIA_REWARDS_BENEFITS_TITLE = "SYMETIA_REWARDS_BENEFITS_TITLE";
        public static final String SYMETIA_REWARDS_ACCESS_POINTS_COPY = "SYMETIA_REWARDS_ACCESS_POINTS_COPY";
        public static final String SYMETIA_REWARDS_BENEFITS_EXPLORE_ALL_LINK = "SYMETIA_REWARDS_BENEFITS_EXPLORE_ALL_LINK";
        public static final String SYMETIA_REWARDS_POINTS_TITLE = "SYMETIA_REWARDS_POINTS_TITLE";
        public static final String SYMETIA_REWARDS_POINTS_EXPLORE_SHOP_LINK = "SYMETIA_REWARDS_POINTS_EXPLORE_SHOP_LINK";

        public static final String SYMETIA_REWARDS_FAILURE_COPY_HEADER = "SYMETIA_REWARDS_FAILURE_COPY_HEADER";
        public static final String SYMETIA_REWARDS_FAILURE_ERROR_COPY = "SYMETIA_REWARDS_FAILURE_ERROR_COPY";


        public static final String SYMETIA_REWARDS_ENROLLED_LA_BENEFITS_HEADER = "SYMETIA_REWARDS_ENROLLED_LA_BENEFITS_HEADER";
        public static final String SYMETIA_REWARDS_LIMITED_AUTHORITY_LINK = "SYMETIA_REWARDS_LIMITED_AUTHORITY_LINK";
        public static final String SYMETIA_REWARDS_LIMITED_AUTHORITY_COPY = "SYMETIA_REWARDS_LIMITED_AUTHORITY_COPY";

        /**
         * Validation error keys for the contact confirmation step.
         */
        public static final String SYMETIA_REWARDS_CONFIRM_CONTACT_N_TNC_MISSING_ERROR = "SYMETIA_REWARDS_CONFIRM_CONTACT_N_TNC_MISSING_ERROR";
        public static final String SYMETIA_REWARDS_CONFIRM_CONTACT_MISSING_CONTACT_ERROR = "SYMETIA_REWARDS_CONFIRM_CONTACT_MISSING_CONTACT_ERROR";

        public static final String SYMETIA_REWARDS_CONFIRM_CONTACT_MOBILE_MISSING = "SYMETIA_REWARDS_CONFIRM_CONTACT_MOBILE_MISSING";
        public static final String SYMETIA_REWARDS_CONFIRM_CONTACT_EMAIL_MISSING = "SYMETIA_REWARDS_CONFIRM_CONTACT_EMAIL_MISSING";
        public static final String SYMETIA_REWARDS_CONFIRM_CONTACT_ADDRESS_MISSING = "SYMETIA_REWARDS_CONFIRM_CONTACT_ADDRESS_MISSING";
        public static final String SYMETIA_REWARDS_CONFIRM_CONTACT_TERMS_CONDITIONS = "SYMETIA_REWARDS_CONFIRM_CONTACT_TERMS_CONDITIONS";
        public static final String SYMETIA_REWARDS_CONFIRM_CONTACT_TERMS_AND_CONDITIONS_CHECK_BOX_ERROR = "SYMETIA_REWARDS_CONFIRM_CONTACT_TERMS_AND_CONDITIONS_CHECK_BOX_ERROR";
        public static final String SYMETIA_REWARDS_CONFIRM_CONTACT_HEADER = "SYMETIA_REWARDS_CONFIRM_CONTACT_HEADER";
        public static final String SYMETIA_REWARDS_CONFIRM_CONTACT_SUBTITLE = "SYMETIA_REWARDS_CONFIRM_CONTACT_SUBTITLE";

        public static final String SYMETIA_REWARDS_LEARN_MORE_LINK = "SYMETIA_REWARDS_LEARN_MORE_LINK";
        public static final String SYMETIA_REWARDS_TYNK_COPY = "SYMETIA_REWARDS_TYNK_COPY";

        public static final String SYMETIA_REWARDS_NOT_NOW_LINK = "SYMETIA_REWARDS_NOT_NOW_LINK";

        /**
         * The tier benefit keys are one key per tier, including the LA variants. Add a new tier
         * here as its own field so that getKeys includes it.
         */
        public static final String SYMETIA_REWARDS_NEW_BENEFITS_MEMBER_TIER = "SYMETIA_REWARDS_NEW_BENEFITS_MEMBER_TIER";
        public static final String SYMETIA_REWARDS_NEW_BENEFITS_GOLD_TIER = "SYMETIA_REWARDS_NEW_BENEFITS_GOLD_TIER";
        public static final String SYMETIA_REWARDS_NEW_BENEFITS_LA_MEMBER_TIER = "SYMETIA_REWARDS_NEW_BENEFITS_LA_MEMBER_TIER";
        public static final String SYMETIA_REWARDS_NEW_BENEFITS_SILVER_TIER = "SYMETIA_REWARDS_NEW_BENEFITS_SILVER_TIER";
        public static final String SYMETIA_REWARDS_NEW_BENEFITS_LA_GOLD_TIER = "SYMETIA_REWARDS_NEW_BENEFITS_LA_GOLD_TIER";
        public static final String SYMETIA_REWARDS_NEW_BENEFITS_LA_SILVER_TIER = "SYMETIA_REWARDS_NEW_BENEFITS_LA_SILVER_TIER";
        public static final String SYMETIA_REWARDS_NEW_BENEFITS_BUSINESS_TIER = "SYMETIA_REWARDS_NEW_BENEFITS_BUSINESS_TIER";

    }

}
