package com.symetia.mobile.android.mytelstra.content;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedList;
import java.util.List;

/**
 * Flat file registry for CMS keys (prefixed by feature). Nested classes present a logical
 * grouping for these keys.
 */
public final class CmsConstants {

	/**
	 * Abstract parent of all features in the CMS.
	 */
	private static abstract class Feature {
		/**
		 * Each subclass returns the text its key names begin with, without the trailing underscore
		 * (for example "ETC" for ETC_{key}). getKeys does not use or check this prefix, so a key
		 * with a different prefix is still returned.
		 */
		public abstract String getPrefix();

		/**
		 * Cache for getKeys, held per instance. It stays null until the first call and is never
		 * cleared, so constants are read only once per instance.
		 */
		private String[] keys;

		/**
		 * Get the values of all public String fields of the current feature class.
		 */
		public final String[] getKeys() {
			// Not synchronized. Two threads calling at once may both build the array. Both build
			// the same contents from the same static fields, and one assignment simply replaces
			// the other.
			if (keys == null) {
				// getDeclaredFields returns only the fields of the concrete subclass, not
				// inherited ones, so the private keys field of Feature is never scanned. The JVM
				// does not promise any order, so callers must not rely on the order of the
				// returned array.
				final Field[] fields = getClass().getDeclaredFields();
				// This local list shadows the keys field; this.keys below refers to the cache.
				final List<String> keys = new LinkedList<String>();

				for (final Field field : fields) {
					// The field and its declaring class must both be public. Every subclass shown
					// is public, so its public constants pass. A non-public subclass would yield
					// an empty array.
					final boolean publicField = Modifier.isPublic(field.getModifiers())
							&& Modifier.isPublic(field.getDeclaringClass().getModifiers());
					// The type must be exactly String. Fields of any other type, including
					// constants of other types added later, are skipped.
					final boolean isString = field.getType().equals(String.class);

					// field.get(null) only works for static fields. A public non-static String
					// field declared in a subclass would throw NullPointerException here, and that
					// is not caught. Keys must therefore be declared public static.
					if (publicField && isString) {
						try {
							// Field is static so we can pass null and it will be ignored.
							final String value = (String) field.get(null);
							// The value is added as read, so a constant set to null would appear
							// as a null entry. Duplicate values across fields are kept, because
							// nothing de-duplicates.
							keys.add(value);
						}
						catch (IllegalAccessException ignored) {
							// Do not add this field to the list.
						}
					}
				}

				// The array is sized to the list, so toArray fills it in place instead of
				// allocating another. With no matching fields, the result is an empty array, not
				// null.
				this.keys = new String[keys.size()];
				this.keys = keys.toArray(this.keys);
			}

			// The cached array itself is returned, not a copy. A caller that writes into it
			// changes what every later call on this instance sees.
			return keys;
		}
	}

	/**
	 * Etc feature. ETC_{key}.
	 */
	public static class Etc extends Feature {

		/**
		 * Prefix for the Etc keys; every constant below begins with "ETC_".
		 */
		@Override
		public String getPrefix() {
			return "ETC";
		}

		/**
		 * Title copy for the reconract panel within the change plan screen when Reconract
		 * is supported by the plan.
		 */
		public static final String ETC_CHANGE_PLAN_RECONTRACT_CTA_TITLE =
				"ETC_CHANGE_PLAN_RECONTRACT_CTA_TITLE";

		/**
		 * Body copy for Reconract panel within the Change Plan screen when Recontract is
		 * supported by Plan.
		 */
		public static final String ETC_CHANGE_PLAN_RECONTRACT_CTA_BODY =
				"ETC_CHANGE_PLAN_RECONTRACT_CTA_BODY";


		/**
		 * OOC scenario,Title copy for the reconract panel within the change plan screen when
		 * Reconract is supported by the plan.
		 */
		public static final String ETC_CHANGE_PLAN_RECONTRACT_CTA_TITLE_OOC =
				"ETC_CHANGE_PLAN_RECONTRACT_CTA_TITLE_OOC";

		/**
		 *OOC scenario, Body copy for Reconract panel within the Change Plan screen when Recontract is
		 *supported by Plan.
		 */
		public static final String ETC_CHANGE_PLAN_RECONTRACT_CTA_BODY_OOC =
				"ETC_CHANGE_PLAN_RECONTRACT_CTA_BODY_OOC";

		/**
		 * OOC scenario,Body copy for Coming out of Contract Panel in Change Plan screen
		 */
		public static final String ETC_CHANGE_PLAN_OOC_BODY =
				"ETC_CHANGE_PLAN_OOC_BODY";

		/**
		 * OOC scenario, Title copy for Coming out of Contract Panel in Change Plan screen
		 */
		public static final String ETC_CHANGE_PLAN_OOC_TITLE =
				"ETC_CHANGE_PLAN_OOC_TITLE";

		/**
		 * Body copy for Cost to Change panel within the Change Plan screen when Cost to Change
		 * is supported by Plan.
		 */
		public static final String ETC_CHANGE_PLAN_COST_TO_CHANGE_BODY =
				"ETC_CHANGE_PLAN_COST_TO_CHANGE_BODY";

		/**
		 * Title copy for Cost to Change panel within the Change Plan screen when Cost to Change
		 * is supported by Plan.
		 */
		public static final String ETC_CHANGE_PLAN_COST_TO_CHANGE_TITLE =
				"ETC_CHANGE_PLAN_COST_TO_CHANGE_TITLE";

		/**
		 * Title copy for Cancel panel within the Change Plan screen when Early Termination
		 * Charges are supported by Plan.
		 */
		public static final String ETC_CHANGE_PLAN_CANCEL_CTA_TITLE =
				"ETC_CHANGE_PLAN_CANCEL_CTA_TITLE";

		/**
		 * Body copy for Cancel panel within the Change Plan screen when Early Termination
		 * Charges are supported by Plan and where a manual cancellation (LiveChat) path is
		 * preferred (i.e. BAU).
		 */
		public static final String ETC_CHANGE_PLAN_CANCEL_CTA_BODY_LIVECHAT =
				"ETC_CHANGE_PLAN_CANCEL_CTA_BODY_LIVECHAT";

		/**
		 * Body copy for Cancel panel within the Change Plan screen when Early Termination
		 * Charges are supported by Plan, messaging variant.
		 */
		public static final String ETC_CHANGE_PLAN_CANCEL_CTA_BODY_MESSAGING =
				"ETC_CHANGE_PLAN_CANCEL_CTA_BODY_MESSAGING";

		/**
		 * Title copy for Cancel panel within the Change Plan screen when Early Termination
		 * Charges are supported by Plan,customer has come out of contract and where a manual
		 * cancellation (LiveChat).
		 */
		public static final String ETC_CHANGE_PLAN_CANCEL_CTA_TITLE_OOC =
				"ETC_CHANGE_PLAN_CANCEL_CTA_TITLE_OOC";

		/**
		 * Title copy for My plan change CTA panel - Manage your plan screen.
		 */
		public static final String ETC_MY_PLAN_CHANGE_TITLE =
				"ETC_MY_PLAN_CHANGE_TITLE";

		/**
		 * Body copy for My plan change CTA panel - Manage your plan screen.
		 */
		public static final String ETC_MY_PLAN_CHANGE_BODY =
				"ETC_MY_PLAN_CHANGE_BODY";


	}

	/**
	 * Service Migration feature. SM_{key}.
	 */
	public static class ServiceMigration extends Feature {

		/**
		 * Prefix for the ServiceMigration keys; its only constant begins with "SM_".
		 */
		@Override
		public String getPrefix() {
			return "SM";
		}

		/**
		 * Determine how often critical information should be updated.
		 */
		public static final String SM_CACHE_TIME = "SM_CACHE_TIME";
	}

	/**
	 * Guided Onboarding feature. GO_{key}.
	 */
	public static class GuidedOnboarding extends Feature {

		/**
		 * Prefix for the GuidedOnboarding keys; every constant below begins with "GO_".
		 */
		@Override
		public String getPrefix() {
			return "GO";
		}

		/**
		 * To be used in Local notifications. Header copy
		 */
		public static final String GO_LOCAL_NOTIFICATION_HEADER = "GO_LOCAL_NOTIFICATION_HEADER";
		/**
		 * To be used in Local notifications. Notification body.
		 */
		public static final String GO_LOCAL_NOTIFICATION_BODY = "GO_LOCAL_NOTIFICATION_BODY";
		/**
		 * To be used in Guided Onboarding panel. Setup Profile panel copy.
		 */
		public static final String GO_SETUP_PROFILE_PANEL_COPY = "GO_SETUP_PROFILE_PANEL_COPY";
		/**
		 * To be used in Guided Onboarding panel. Setup Profile panel header.
		 */
		public static final String GO_SETUP_PROFILE_PANEL_HEADER = "GO_SETUP_PROFILE_PANEL_HEADER";
		/**
		 * To be used in Guided Onboarding Complete panel. Setup Profile complete header.
		 */
		public static final String GO_SETUP_PROFILE_COMPLETE_HEADER = "GO_SETUP_PROFILE_COMPLETE_HEADER";
		/**
		 * To be used in Guided Onboarding Complete panel. Setup Profile complete panel copy.
		 */
		public static final String GO_SETUP_PROFILE_COMPLETE_PANEL_COPY = "GO_SETUP_PROFILE_COMPLETE_PANEL_COPY";
		/**
		 * To be used in Guided Onboarding Complete panel. Setup Profile complete panel header.
		 */
		public static final String GO_SETUP_PROFILE_COMPLETE_PANEL_HEADER = "GO_SETUP_PROFILE_COMPLETE_PANEL_HEADER";
		/**
		 * To be used in Guided Onboarding Complete panel. Continue Profile copy.
		 */
		public static final String GO_PROFILE_CONTINUE_PROFILE_PANEL_COPY = "GO_PROFILE_CONTINUE_PROFILE_PANEL_COPY";
		/**
		 * To be used in Guided Onboarding Complete panel. Continue Profile header.
		 */
		public static final String GO_PROFILE_CONTINUE_PROFILE_PANEL_HEADER = "GO_PROFILE_CONTINUE_PROFILE_PANEL_HEADER";

		/**
		 * To be used in Guided Onboarding Complete panel. Setup Complete screen header.
		 */
		public static final String GO_PROFILE_COMPLETE_HEADER = "GO_PROFILE_COMPLETE_HEADER";

		/**
		 * To be used in Guided Onboarding Complete panel. Update Contact header.
		 */
		public static final String GO_PROFILE_COMPLETE_UPDATE_CONTACT_HEADER = "GO_PROFILE_COMPLETE_UPDATE_CONTACT_HEADER";

		/**
		 * To be used in Guided Onboarding Complete panel. Update Contact copy.
		 */
		public static final String GO_PROFILE_COMPLETE_UPDATE_CONTACT_COPY = "GO_PROFILE_COMPLETE_UPDATE_CONTACT_COPY";


		/**
		 * To be used in Guided Onboarding Complete panel.AppLock header.
		 */
		public static final String GO_PROFILE_COMPLETE_APPLOCK_HEADER = "GO_PROFILE_COMPLETE_APPLOCK_HEADER";

		/**
		 * To be used in Guided Onboarding Complete panel. AppLock copy.
		 */
		public static final String GO_PROFILE_COMPLETE_APPLOCK_COPY = "GO_PROFILE_COMPLETE_APPLOCK_COPY";


		/**
		 * To be used in Guided Onboarding Complete panel. Email bill header.
		 */
		public static final String GO_PROFILE_COMPLETE_EMAIL_BILL_HEADER = "GO_PROFILE_COMPLETE_EMAIL_BILL_HEADER";

		/**
		 * To be used in Guided Onboarding Complete panel. Email bill copy.
		 */
		public static final String GO_PROFILE_COMPLETE_EMAIL_BILL_COPY = "GO_PROFILE_COMPLETE_EMAIL_BILL_COPY";



		/**
		 * To be used in Guided Onboarding Complete panel. Direct debit header.
		 */
		public static final String GO_PROFILE_COMPLETE_DIRECT_DEBIT_HEADER = "GO_PROFILE_COMPLETE_DIRECT_DEBIT_HEADER";

		/**
		 * To be used in Guided Onboarding Complete panel. Direct debit copy.
		 */
		public static final String GO_PROFILE_COMPLETE_DIRECT_DEBIT_COPY = "GO_PROFILE_COMPLETE_DIRECT_DEBIT_COPY";


		/**
		 * To be used in Guided Onboarding Complete panel. Fingerprint header.
		 */
		public static final String GO_PROFILE_COMPLETE_FINGERPRINT_HEADER = "GO_PROFILE_COMPLETE_FINGERPRINT_HEADER";

		/**
		 * To be used in Guided Onboarding Complete panel. Fingerprint copy.
		 */
		public static final String GO_PROFILE_COMPLETE_FINGERPRINT_COPY = "GO_PROFILE_COMPLETE_FINGERPRINT_COPY";

		/**
		 * To be used in Guided Onboarding Complete panel. Location Preference header.
		 */
		public static final String GO_PROFILE_COMPLETE_LOCATION_PERMISSION_HEADER = "GO_PROFILE_COMPLETE_LOCATION_PERMISSION_HEADER";

		/**
		 * To be used in Guided Onboarding Complete panel. Location Preference copy.
		 */
		public static final String GO_PROFILE_COMPLETE_LOCATION_PERMISSION_COPY ="GO_PROFILE_COMPLETE_LOCATION_PERMISSION_COPY";


		/**
		 * To be used in Guided Onboarding Complete panel. App download header.
		 */
		public static final String GO_PROFILE_COMPLETE_APP_DOWNLOAD_HEADER = "GO_PROFILE_COMPLETE_APP_DOWNLOAD_HEADER";

		/**
		 * To be used in Guided Onboarding Complete panel. App download copy.
		 */
		public static final String GO_PROFILE_COMPLETE_APP_DOWNLOAD_COPY = "GO_PROFILE_COMPLETE_APP_DOWNLOAD_COPY";


		/**
		 * To be used in Guided Onboarding Complete panel. Symetia Rewards header.
		 */
		public static final String GO_PROFILE_COMPLETE_SYMETIA_REWARDS_HEADER = "GO_PROFILE_COMPLETE_SYMETIA_REWARDS_HEADER";

		/**
		 * To be used in Guided Onboarding Complete panel. Symetia Rewards copy.
		 */
		public static final String GO_PROFILE_COMPLETE_SYMETIA_REWARDS_COPY ="GO_PROFILE_COMPLETE_SYMETIA_REWARDS_COPY";

		/**
		 * To be used in Guided Onboarding Complete panel. Setup direct debit header.
		 */
		public static final String GO_SETUP_DIRECT_DEBIT_HEADER = "GO_SETUP_DIRECT_DEBIT_HEADER";

		/**
		 * To be used in Guided Onboarding Complete panel. Setup direct debit copy.
		 */
		public static final String GO_SETUP_DIRECT_DEBIT_COPY = "GO_SETUP_DIRECT_DEBIT_COPY";

		/**
		 * To be used in Guided Onboarding Complete panel. Setup how to get email bill header.
		 */
		public static final String GO_SETUP_EMAIL_BILL_HEADER = "GO_SETUP_EMAIL_BILL_HEADER";
		/**
		 * To be used in Guided Onboarding Complete panel. Setup how to get email bill copy.
		 */
		public static final String GO_SETUP_EMAIL_BILL_COPY = "GO_SETUP_EMAIL_BILL_COPY";
		/**
		 * To be used in Guided Onboarding Complete panel. Setup update contact header.
		 */
		public static final String GO_SETUP_UPDATE_CONTACT_HEADER = "GO_SETUP_UPDATE_CONTACT_HEADER";
		/**
		 * To be used in Guided Onboarding Complete panel. Setup update contact copy.
		 */
		public static final String GO_SETUP_UPDATE_CONTACT_COPY = "GO_SETUP_UPDATE_CONTACT_COPY";
		/**
		 * To be used in Guided Onboarding Complete panel. Setup applock header.
		 */
		public static final String GO_SETUP_APPLOCK_HEADER = "GO_SETUP_APPLOCK_HEADER";
		/**
		 * To be used in Guided Onboarding Complete panel. Setup applock copy.
		 */
		public static final String GO_SETUP_APPLOCK_COPY = "GO_SETUP_APPLOCK_COPY";
		/**
		 * To be used in Guided Onboarding screen, Setup fingerprint header.
		 */
		public static final String GO_PROFILE_SETUP_FINGERPRINT_HEADER = "GO_PROFILE_SETUP_FINGERPRINT_HEADER";
		/**
		 * To be used in Guided Onboarding screen, Setup fingerprint copy.
		 */
		public static final String GO_PROFILE_SETUP_FINGERPRINT_COPY= "GO_PROFILE_SETUP_FINGERPRINT_COPY";
		/**
		 * To be used in Guided Onboarding screen.Setup Symetia Plus header.
		 */
		public static final String GO_PROFILE_SETUP_SYMETIA_PLUS_HEADER = "GO_PROFILE_SETUP_SYMETIA_PLUS_HEADER";
		/**
		 * To be used in Guided Onboarding screen.Setup Symetia Plus copy.
		 */
		public static final String GO_PROFILE_SETUP_SYMETIA_PLUS_COPY = "GO_PROFILE_SETUP_SYMETIA_PLUS_COPY";
		/**
		 * To be used in Guided Onboarding screen.Setup Location permission header.
		 */
		public static final String GO_SETUP_LOCATION_PERMISSION_HEADER = "GO_SETUP_LOCATION_PERMISSION_HEADER";
		/**
		 * To be used in Guided Onboarding screen.Setup Location permission copy.
		 */
		public static final String GO_SETUP_LOCATION_PERMISSION_COPY = "GO_SETUP_LOCATION_PERMISSION_COPY";

	}

	/**
	 * Bigpond Priming feature. BIGPOND_{key}.
	 */
	public static class BigpondPriming extends Feature {

		/**
		 * Prefix for the BigpondPriming keys; both constants below begin with "BIGPOND_".
		 */
		@Override
		public String getPrefix() {
			return "BIGPOND";
		}

		/**
		 * To be used in Bigpond Priming screen.Bigpond email update splash header.
		 */
		public static final String BIGPOND_EMAIL_UPDATE_SPLASH_HEADER = "BIGPOND_EMAIL_UPDATE_SPLASH_HEADER";
		/**
		 * To be used in Bigpond Priming screen.Bigpond email update splash copy.
		 */
		public static final String BIGPOND_EMAIL_UPDATE_SPLASH_COPY = "BIGPOND_EMAIL_UPDATE_SPLASH_COPY";

	}


	/**
	 * Beyonce feature. BEYONCE_{key}.
	 */
	public static class Beyonce extends Feature {

		/**
		 * Prefix for the Beyonce keys; every constant below begins with "BEYONCE_".
		 */
		@Override
		public String getPrefix() {
			return "BEYONCE";
		}

		/**
		 * To be used in Service summary screen.Symetia Air header for the page.
		 */
		public static final String BEYONCE_SERVICE_SUMMARY_SYMETIA_AIR_HEADER = "BEYONCE_SERVICE_SUMMARY_SYMETIA_AIR_HEADER";
		/**
		 * To be used in Service summary screen.Symetia Air sub header for the page.
		 */
		public static final String BEYONCE_SERVICE_SUMMARY_SYMETIA_AIR_SUB_HEADER = "BEYONCE_SERVICE_SUMMARY_SYMETIA_AIR_SUB_HEADER";
		/**
		 * To be used in Symetia Air Switch plan screen.Main header for Active state.
		 */
		public static final String BEYONCE_SYMETIA_AIR_ACTIVE_HEADER = "BEYONCE_SYMETIA_AIR_ACTIVE_HEADER";
		/**
		 * To be used in Symetia Air Switch plan screen.Main copy for Active state.
		 */
		public static final String BEYONCE_SYMETIA_AIR_ACTIVE_COPY = "BEYONCE_SYMETIA_AIR_ACTIVE_COPY";
		/**
		 * To be used in temp breached screen when a fixed line service is in barred state.
		 */
		public static final String BEYONCE_TB_NOEXCESSCHARGES_PANEL_HEADER = "BEYONCE_TB_NOEXCESSCHARGES_PANEL_HEADER";

		/**
		 * To be used in temp breached screen when a fixed line service is in barred state.
		 */
		public static final String BEYONCE_TB_NOEXCESSCHARGES_PANEL_BODY= "BEYONCE_TB_NOEXCESSCHARGES_PANEL_BODY";

		/**
		 * To be used in service summary NMI panel when a fixed line service has data usages.
		 */
		public static final String BEYONCE_CONSUMER_SERVICE_SUMMARY_NMI_BODY= "BEYONCE_CONSUMER_SERVICE_SUMMARY_NMI_BODY";


		/**
		 * Contract type message to be displayed in the service detail panel.
		 * The {@code %s} in the key should be replaced with Contract Type.
		 * e.g BEYONCE_CONSUMER_SERVICE_DETAIL_PANEL_CONTRACT_TYPE:Contract Type:%s
		 *
		 */
		public static final String BEYONCE_CONSUMER_SERVICE_DETAIL_PANEL_CONTRACT_TYPE =
				"BEYONCE_CONSUMER_SERVICE_DETAIL_PANEL_CONTRACT_TYPE";

		/**
		 * Shaping speed message to be displayed in service detail panel.
		 * The {@code %s} in the key should be replaced with speed value.
		 * e.g BEYONCE_CONSUMER_SERVICE_DETAIL_PANEL_SHAPING_SPEED:Data:If you exceed 14GB of
		 * data, you’ll be shaped to speeds up to %s kbps until the following calendar month
		 *
		 */
		public static final String BEYONCE_CONSUMER_SERVICE_DETAIL_PANEL_SHAPING_SPEED =
				"BEYONCE_CONSUMER_SERVICE_DETAIL_PANEL_SHAPING_SPEED";

		/**
		 * Further shaping speed message to be displayed in service detail panel.
		 * The {@code %s} in the key should be replaced with speed value.
		 * e.g BEYONCE_CONSUMER_SERVICE_DETAIL_PANEL_UNTIL_SHAPING_SPEED:You've been shaped to
		 * speeds up to %s kbps until the following calendar month
		 *
		 */
		public static final String BEYONCE_CONSUMER_SERVICE_DETAIL_PANEL_UNTIL_SHAPING_SPEED =
				"BEYONCE_CONSUMER_SERVICE_DETAIL_PANEL_UNTIL_SHAPING_SPEED";

		/**
		 * To be used in POM details screen when a service is under POM eligibility.
		 */
		public static final String BEYONCE_CONSUMER_POMD_HEADING = "BEYONCE_CONSUMER_POMD_HEADING";
		/**
		 * To be used in POM details screen when a service is under POM eligibility.
		 */
		public static final String BEYONCE_CONSUMER_POMD_BODY = "BEYONCE_CONSUMER_POMD_BODY";

		/**
		 * To be used in POM details screen when a service is under in POM eligible routiine.
		 */
		public static final String BEYONCE_CONSUMER_POMD_CAPTION1 = "BEYONCE_CONSUMER_POMD_CAPTION1";
		/**
		 * To be used in POM details screen when a service is in POM eligible routine.
		 */
		public static final String BEYONCE_CONSUMER_POMD_CAPTION2 = "BEYONCE_CONSUMER_POMD_CAPTION2";
		/**
		 * To be used in POM details screen when a service is in POM eligible routine.
		 */
		public static final String BEYONCE_CONSUMER_POMD_CAPTION3 = "BEYONCE_CONSUMER_POMD_CAPTION3";

		/**
		 * To be used in service summary usages panels.
		 */
		public static final String BEYONCE_CONSUMER_SERVICE_DETAIL_PANEL_TEXT = "BEYONCE_CONSUMER_SERVICE_DETAIL_PANEL_TEXT";
		/**
		 * To be used in service summary usages panels.
		 */
		public static final String BEYONCE_CONSUMER_SERVICE_DETAIL_PANEL_CALLS_AND_TEXTS = "BEYONCE_CONSUMER_SERVICE_DETAIL_PANEL_CALLS_AND_TEXTS";

		/**
		 * To be used in service summary usages panels.
		 */
		public static final String BEYONCE_CONSUMER_SERVICE_DETAIL_PANEL_CALLS = "BEYONCE_CONSUMER_SERVICE_DETAIL_PANEL_CALLS";

		/**
		 * To be used as indicator to disable POMd screen for temp breached MB services.
		 */
		public static final String BEYONCE_CONSUMER_POMSTATUS_ENABLED = "BEYONCE_CONSUMER_POMSTATUS_ENABLED";

		/**
		 * To be used as switchplan carousel text
		 */
		public static final String BEYONCE_CONSUMER_SWITCHPLAN_CAROUSEL_TEXT = "BEYONCE_CONSUMER_SWITCHPLAN_CAROUSEL_TEXT";

		/**
		 * Undocumented key. As a public static String it is still returned by getKeys.
		 */
		public static final String BEYONCE_CONSUMER_SWITCHPLAN_NOT_ELIGIBLE_BILLINGCYCLE = "BEYONCE_CONSUMER_SWITCHPLAN_NOT_ELIGIBLE_BILLINGCYCLE";

		/**
		 * To be used in POM details CTA screen.
		 */
		public static final String BEYONCE_POMD_CHAT_HEADING = "BEYONCE_POMD_CHAT_HEADING";
		/**
		 * To be used in POM details CTA screen.
		 */
		public static final String BEYONCE_POMD_CHAT_BODY = "BEYONCE_POMD_CHAT_BODY";
		/**
		 * To be used in POM details CTA screen.
		 */
		public static final String BEYONCE_POMD_CHAT_CTA = "BEYONCE_POMD_CHAT_CTA";
		/**
		 * To be used in Usage tab for POMd CTA panel
		 */
		public static final String BEYONCE_CONSUMER_USAGETAB_POM_CTA = "BEYONCE_CONSUMER_USAGETAB_POM_CTA";

		/**
		 * This key and the three below it are public static Strings, so getKeys returns all four
		 * along with the rest of this class.
		 */
		public static final String BEYONCE_CONSUMER_SWITCHPLAN_SUBMITTED_SCREEN_HEADER = "BEYONCE_CONSUMER_SWITCHPLAN_SUBMITTED_SCREEN_HEADER";
		public static final String BEYONCE_CONSUMER_SWITCHPLAN_SUBMITTED_SCREEN_BODY = "BEYONCE_CONSUMER_SWITCHPLAN_SUBMITTED_SCREEN_BODY";
		public static final String BEYONCE_CONSUMER_SWITCHPLAN_UNSUCCESSFUL_SCREEN_HEADER = "BEYONCE_CONSUMER_SWITCHPLAN_UNSUCCESSFUL_SCREEN_HEADER";
		public static final String BEYONCE_CONSUMER_SWITCHPLAN_UNSUCCESSFUL_SCREEN_BODY = "BEYONCE_CONSUMER_SWITCHPLAN_UNSUCCESSFUL_SCREEN_BODY";

		/**
		 * Returned by getKeys like the other public static String constants in this class.
		 */
		public static final String BEYONCE_CONSUMER_SWITCHPLAN_ELIGIBLE = "BEYONCE_CONSUMER_SWITCHPLAN_ELIGIBLE";

		/**
		 * Returned by getKeys like the other public static String constants in this class.
		 */
		public static final String BEYONCE_CONSUMER_SWITCHPLAN_CONFIRMATION_SCREEN_HEADER = "BEYONCE_CONSUMER_SWITCHPLAN_CONFIRMATION_SCREEN_HEADER";

		/**
		 * This key and the next are returned by getKeys. Each value matches its field name, like
		 * every constant here.
		 */
		public static final String BEYONCE_CONSUMER_SWITCHPLAN_CONFIRMATION_SCREEN_BTL_HEADER = "BEYONCE_CONSUMER_SWITCHPLAN_CONFIRMATION_SCREEN_BTL_HEADER";
		public static final String BEYONCE_CONSUMER_SWITCHPLAN_CONFIRMATION_SCREEN_BTL_BODY = "BEYONCE_CONSUMER_SWITCHPLAN_CONFIRMATION_SCREEN_BTL_BODY";

		/**
		 * Returned by getKeys. Its value matches its field name, like every constant here.
		 */
		public static final String BEYONCE_CONSUMER_SWITCHPLAN_CONFIRMATION_SCREEN_BODY = "BEYONCE_CONSUMER_SWITCHPLAN_CONFIRMATION_SCREEN_BODY";
	}


}
