/*
 * Defines the text keys for externally managed screen copy. Keys are grouped into one nested class
 * per feature; each class extends Feature, returns a fixed prefix string from getPrefix, and
 * declares public static final String keys. In most of these keys the value repeats the field name
 * exactly. The first getKeys call on an instance reads that class's String fields by reflection
 * and caches the array in the instance, so later calls skip the scan. CmsConstants is never
 * instantiated: it exposes a shared instance of most feature classes through public static fields,
 * created when CmsConstants is first initialised. Key constants can be read statically, while
 * getPrefix and getKeys need one of those instances.
 */
package com.symetia.mobile.android.mytelstra.content;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedList;
import java.util.List;

/**
 * Serves only as a holder. It is final, keeps no instance state, and declares only static members
 * and nested classes. The static fields below are assigned in source order when the JVM
 * initialises the class. Each assignment only constructs a feature object, because no feature
 * class here does any work in its constructor, so initialising CmsConstants stays cheap even with
 * about a hundred instances.
 */
public final class CmsConstants {

	/**
	 * Being private, this constructor can only be called from code inside CmsConstants, and
	 * nothing here calls it, so no CmsConstants object is ever created. The final modifier on the
	 * class separately stops other classes from extending it.
	 */
	private CmsConstants() { } // to prevent instantiations/derivation

	/**
	 * Key group with prefix VC, reached through CmsConstants.VC. Like most groups, it pairs one
	 * prefix with keys whose values repeat their own field names, so VC_URLS is both the Java name
	 * and the string that getKeys reports.
	 */
	public static class VisaCheckout extends Feature {

		@Override
		public String getPrefix() {
			// Each of the three key values in this class begins with VC and an underscore, so the
			// prefix names the whole group by plain string start.
			return "VC";
		}

		/**
		 * Calling getKeys on the VC instance yields these three strings, because each field is
		 * public, static and exactly of type String. Their order in the result follows
		 * getDeclaredFields, which does not promise source order, so code must not rely on
		 * position.
		 */
		public static final String VC_TOOLTIP_INFO = "VC_TOOLTIP_INFO";
		public static final String VC_URLS = "VC_URLS";
		public static final String VC_PP_RECHARGE_PAYMENT_TYPE = "VC_PP_RECHARGE_PAYMENT_TYPE";
	}

	/**
	 * Key group with prefix PPS, reached through CmsConstants.PPS. It is separate from the PPP
	 * group even though the two prefixes differ only in their last letter; neither prefix is the
	 * start of the other.
	 */
	public static class PrepaidShare extends Feature {

		@Override
		public String getPrefix() {
			return "PPS";
		}

		/**
		 * PPS_USAGE_NO_DATA, PPS_USAGE_NO_CALLS and PPS_USAGE_NO_MSGS differ only after the shared
		 * start PPS_USAGE_NO_. Code that builds one by appending a suffix to that start must use
		 * exactly DATA, CALLS or MSGS, since lookups compare the whole string.
		 */
		public static final String PPS_USAGE_NO_DATA = "PPS_USAGE_NO_DATA";
		public static final String PPS_USAGE_NO_CALLS = "PPS_USAGE_NO_CALLS";
		public static final String PPS_USAGE_NO_MSGS = "PPS_USAGE_NO_MSGS";
		/**
		 * Stands apart from the three USAGE keys above and is not matched by their shared start.
		 * Its value equals its field name, so getKeys returns it unchanged.
		 */
		public static final String PPS_CO_ALERT_NSH2SH_SUCCESS = "PPS_CO_ALERT_NSH2SH_SUCCESS";
	}

	/**
	 * Key group with prefix UCD, reached through the field CmsConstants.UCD, whose name is the
	 * prefix rather than the class name.
	 */
	public static class ContactDetails extends Feature {
		@Override
		public String getPrefix() {
			// The prefix is three letters with no trailing underscore. Every key below continues
			// with an underscore and then CONTACTDETAILS.
			return "UCD";
		}

		/**
		 * The five keys share the start UCD_CONTACTDETAILS_. LABEL1 to LABEL3 differ only in the
		 * final digit, and no label key is the start of another, because each ends right after its
		 * digit.
		 */
		public static final String UCD_CONTACTDETAILS_COPY1 = "UCD_CONTACTDETAILS_COPY1";
		public static final String UCD_CONTACTDETAILS_LABEL1 = "UCD_CONTACTDETAILS_LABEL1";
		public static final String UCD_CONTACTDETAILS_HEADER = "UCD_CONTACTDETAILS_HEADER";
		public static final String UCD_CONTACTDETAILS_LABEL2 = "UCD_CONTACTDETAILS_LABEL2";
		public static final String UCD_CONTACTDETAILS_LABEL3 = "UCD_CONTACTDETAILS_LABEL3";
	}

	/**
	 * Key group whose prefix, REPORT_PAYMENT, matches the name of its shared instance field
	 * CmsConstants.REPORT_PAYMENT.
	 */
	public static class ReportPayment extends Feature {
		@Override
		public String getPrefix() {
			// Each of the four values below starts with this prefix followed by _MESSAGE_.
			return "REPORT_PAYMENT";
		}

		/**
		 * REPORT_PAYMENT_MESSAGE_BODY is the exact start of REPORT_PAYMENT_MESSAGE_BODY_NEW
		 * declared below. A starts-with test on the first would therefore match both keys; only an
		 * equality test picks out one.
		 */
		public static final String REPORT_PAYMENT_MESSAGE_BODY = "REPORT_PAYMENT_MESSAGE_BODY";
		/**
		 * The LINK_TEXT and LINK_URL values differ only in their last word, so they sort together
		 * and share the start REPORT_PAYMENT_MESSAGE_LINK_.
		 */
		public static final String REPORT_PAYMENT_MESSAGE_LINK_TEXT = "REPORT_PAYMENT_MESSAGE_LINK_TEXT";
		public static final String REPORT_PAYMENT_MESSAGE_LINK_URL = "REPORT_PAYMENT_MESSAGE_LINK_URL";

		/**
		 * A separate key from BODY above, not a variant selected by code here. Both are returned
		 * by getKeys, and which one a screen reads is decided elsewhere.
		 */
		public static final String REPORT_PAYMENT_MESSAGE_BODY_NEW = "REPORT_PAYMENT_MESSAGE_BODY_NEW";
	}

	/**
	 * Key group with prefix BILL. That text is also the start of every BILL_SUMMARY_ key, those in
	 * the BillSummary class and two in PromiseToPay, so a plain starts-with test on BILL reaches
	 * well beyond this class's two keys.
	 */
	public static class Bill extends Feature {
		@Override
		public String getPrefix() {
			// No underscore is appended, so BILL matches BILL_PDF_ values here and any other value
			// that simply begins with those four letters.
			return "BILL";
		}

		/**
		 * The second key repeats this one with a suffix, so BILL_PDF_DOWNLOAD_POPUP_TEXT is the
		 * exact start of the value on the next line.
		 */
		public static final String BILL_PDF_DOWNLOAD_POPUP_TEXT = "BILL_PDF_DOWNLOAD_POPUP_TEXT";
		public static final String BILL_PDF_DOWNLOAD_POPUP_TEXT_ZTE = "BILL_PDF_DOWNLOAD_POPUP_TEXT_ZTE";
	}

	/**
	 * Key group whose prefix has two parts, NPF_NPTF, reached through CmsConstants.NPTF. It is
	 * distinct from the NPTF prefix of NewPhoneAndTabletFeelingNew: values here begin with NPF,
	 * not NPTF, so neither group's prefix matches the other's keys.
	 */
	public static class NewPhoneAndTabletFeeling extends Feature {
		@Override
		public String getPrefix() {
			// Values such as NPF_NPTF_PRODUCTNAME start with this prefix. They do not start with
			// NPF_REDEMPTION, the prefix of the redemption group, even though both begin with
			// NPF_.
			return "NPF_NPTF";
		}

		/**
		 * All five values here start with NPF_NPTF_. Compare NPTF_SCREEN_TITLE in the NPTF group:
		 * it has the same tail but a different start, so the two are separate keys.
		 */
		public static final String NPF_NPTF_SCREEN_TITLE = "NPF_NPTF_SCREEN_TITLE";
		public static final String NPF_NPTF_PRODUCT_DESCRIPTION = "NPF_NPTF_PRODUCT_DESCRIPTION";
		public static final String NPF_NPTF_PRODUCTNAME = "NPF_NPTF_PRODUCTNAME";
		public static final String NPF_NPTF_INCLUSION_MESSAGE = "NPF_NPTF_INCLUSION_MESSAGE";
		/**
		 * Three similar keys exist: NPF_NPTF_REDEMPTION_TYN2K here, NPTF_REDEMPTION_TYN2K and
		 * NPF_REDEMPTION_TYN2K. They are three different strings that differ in how they start,
		 * and each must be looked up exactly.
		 */
		public static final String NPF_NPTF_REDEMPTION_TYN2K = "NPF_NPTF_REDEMPTION_TYN2K";
	}

	/**
	 * Single-key group with prefix PUK, reached through CmsConstants.PUK.
	 */
	public static class Puk extends Feature {
		@Override
		public String getPrefix() {
			// The field name below omits this prefix, but its value includes it, so the value
			// still starts with PUK.
			return "PUK";
		}
		/**
		 * The field name and its value differ. getKeys reports the value
		 * PUK_PERSONAL_UNLOCKING_KEY, not the name PERSONAL_UNLOCKING_KEY, so that value is what
		 * appears in the key list.
		 */
		public static final String PERSONAL_UNLOCKING_KEY = "PUK_PERSONAL_UNLOCKING_KEY";
	}

	/**
	 * Key group with prefix USERENGAGEMENT, reached through CmsConstants.USER_ENGAGEMENT. Its
	 * field names drop the prefix, while every value keeps it.
	 */
	public static class UserEngagement extends Feature {
		@Override
		public String getPrefix() {
			// Each of the five values below begins with USERENGAGEMENT followed by an underscore,
			// although none of their field names do.
			return "USERENGAGEMENT";
		}
		/**
		 * USAGE_DESCRIPTION and USAGE_TITLE map to values that add the prefix, so USAGE_TITLE
		 * holds USERENGAGEMENT_USAGE_TITLE.
		 */
		public static final String USAGE_DESCRIPTION = "USERENGAGEMENT_USAGE_DESCRIPTION";
		public static final String USAGE_TITLE = "USERENGAGEMENT_USAGE_TITLE";
		/**
		 * The HELP_ field names map to values with HELPSUPPORT in them, so HELP_TITLE holds
		 * USERENGAGEMENT_HELPSUPPORT_TITLE. The value is longer than the field name suggests.
		 */
		public static final String HELP_DESCRIPTION = "USERENGAGEMENT_HELPSUPPORT_DESCRIPTION";
		public static final String HELP_TITLE = "USERENGAGEMENT_HELPSUPPORT_TITLE";
		/**
		 * The value's wording differs entirely from the field name DORMANCY_DAYS. Only the value
		 * USERENGAGEMENT_LOCAL_WAKE_UP_NOTIFICATION is returned by getKeys, so anyone searching
		 * key lists must search for the value.
		 */
		public static final String DORMANCY_DAYS = "USERENGAGEMENT_LOCAL_WAKE_UP_NOTIFICATION";
	}

	/**
	 * Declared without an initializer, so it holds null until some code assigns it, and nothing in
	 * this class does. It is public, static and not final, so any class can replace it; code
	 * reading it cannot assume a non-null array.
	 */
	public static String[] ALL_KEYS;

	/**
	 * First of the shared feature instances. Like every instance field in this block, it is
	 * public, static and not final, so the reference can be replaced at run time. Each instance is
	 * built during class initialisation at little cost, because key scanning waits until getKeys
	 * is first called.
	 */
	public static TSafe TSAFE = new TSafe();
	/**
	 * The prefix of this class, IWIFI, is the start of every key in the groups whose prefixes are
	 * IWIFI_TA, IWIFI_MOBILE, IWIFI_FBB, IWIFI_AIR_DATAPACKS and IWIFI_SET. A starts-with test on
	 * it would therefore cover far more than this class's own twelve keys.
	 */
	public static SymetiaAirTab SYMETIA_AIR_TAB = new SymetiaAirTab();
	/**
	 * Its class has the instance prefix IWIFI_TA and also offers static sub-prefix getters. Those
	 * getters can be called on the class without this instance, while getPrefix and getKeys need
	 * it.
	 */
	public static SymetiaAir SYMETIA_AIR = new SymetiaAir();
	/**
	 * Holds the group whose field names omit the USERENGAGEMENT prefix while the values keep it.
	 */
	public static UserEngagement USER_ENGAGEMENT = new UserEngagement();
	/**
	 * The class and field are named differently from the prefix, HOMEBROADBAND, which is what
	 * every key value in that class starts with.
	 */
	public static BroadbandTopUp BBTOPUP = new BroadbandTopUp();
	/**
	 * Field names in that class start with BLOCKCHARGING_ while their values start with BC_.
	 * getKeys reports the values, and those match the BC prefix.
	 */
	public static BlockCharging BLOCK_CHARGING = new BlockCharging();
	public static Puk PUK = new Puk();
	/**
	 * Prefix NPF_REDEMPTION. It shares the NPF_ start with NPF_NPTF, the prefix of NPTF below, but
	 * neither prefix is the start of the other, so their key sets stay apart under starts-with
	 * matching.
	 */
	public static NewPhoneFeelingRedemption NPFRED = new NewPhoneFeelingRedemption();
	/**
	 * NPTF and NPTF_NEW are instances of different classes, with prefixes NPF_NPTF and NPTF. A
	 * value such as NPF_NPTF_PRODUCTNAME does not begin with NPTF, so the two groups do not
	 * overlap by prefix.
	 */
	public static NewPhoneAndTabletFeeling NPTF = new NewPhoneAndTabletFeeling();
	/**
	 * Uses prefix NPTF. Its keys, such as NPTF_PRODUCTNAME, share tails with keys in the NPTF
	 * field's group but differ at the start.
	 */
	public static NewPhoneAndTabletFeelingNew NPTF_NEW = new NewPhoneAndTabletFeelingNew();
	/**
	 * Prefix BILL. Starts-with matching on it would also take in BILL_SUMMARY keys, as with
	 * BILL_SUMMARY below.
	 */
	public static Bill BILL = new Bill();
	/**
	 * Its class's prefix is HELP_SUPPORT, not HELP, so it does not cover the
	 * USERENGAGEMENT_HELPSUPPORT keys.
	 */
	public static HelpSupport HELP = new HelpSupport();
	public static Settings SETTINGS = new Settings();
	public static SilentLine SILENTLINE = new SilentLine();
	public static ReportPayment REPORT_PAYMENT = new ReportPayment();
	/**
	 * Prefix PTP. Two keys in that class begin with BILL_SUMMARY_ instead, so they fall under the
	 * BILL and BILL_SUMMARY prefixes rather than PTP.
	 */
	public static PromiseToPay PTP = new PromiseToPay();
	/**
	 * Prefix POSTPAID_RECENT_CHARGES. It begins with POSTPAID, the whole prefix of POSTPAID_LD, so
	 * every key here also starts with that shorter prefix.
	 */
	public static PostpaidRecentCharges POSTPAID_RC = new PostpaidRecentCharges();
	/**
	 * PSS and PREPAID_SERVICE_SUMMARY are two separate instances of the same class. They report
	 * the same prefix and the same keys but keep separate getKeys caches, and PSS ==
	 * PREPAID_SERVICE_SUMMARY is false.
	 */
	public static PrepaidServiceSummary PSS = new PrepaidServiceSummary();
	public static Recontracting RECONTRACTING = new Recontracting();
	/**
	 * The field is named after the prefix UCD, while its class is ContactDetails.
	 */
	public static ContactDetails UCD = new ContactDetails();
	/**
	 * Its class declares two prefixes: FFT from getPrefix and a second one from getOtherPrefix,
	 * with getAllPrefix joining them.
	 */
	public static FoxtelFromSymetia FFT = new FoxtelFromSymetia();
	public static AppleMusic APPLE_MUSIC = new AppleMusic();
	/**
	 * Its class does not extend Feature, so this instance has neither getPrefix nor getKeys, only
	 * the methods of Object. The keys in that class are reached as static fields, and their values
	 * are templates with a placeholder token.
	 */
	public static AppleMusicV2 APPLE_MUSIC_V2 = new AppleMusicV2();
	/**
	 * Prefix AB. Every key of ABP below starts with ABP and so also with AB, and a starts-with
	 * test on AB would match both groups.
	 */
	public static AutoBots AB = new AutoBots();
	/**
	 * The field name differs from the prefix IDP, which begins each value in that class.
	 */
	public static InternationalDayPass IR_DAY_PASS = new InternationalDayPass();
	/**
	 * Prefix LEN. No key from another group begins with those three letters.
	 */
	public static LoginEnhancements LEN = new LoginEnhancements();

	/**
	 * Prefix DATAPACKS. TB_DATAPACKS_ and IWIFI_AIR_DATAPACKS_ values contain this text but do not
	 * start with it, so they are not covered.
	 */
	public static DataPacks DATAPACKS = new DataPacks();
	/**
	 * Prefix PPS, shown on the group declared near the top of the file.
	 */
	public static PrepaidShare PPS = new PrepaidShare();

    /**
     * A second instance of the class already held in PSS. Both fields work alike, and the two
     * caches fill independently on their first getKeys calls.
     */
    public static PrepaidServiceSummary PREPAID_SERVICE_SUMMARY = new PrepaidServiceSummary();
    /**
     * The field and class are named for media products, but the prefix and every value in that
     * class start with MEDIAOFFER.
     */
    public static MediaProduct MEDIA_PRODUCT = new MediaProduct();

    /**
     * Prefix IWIFI_AIR_DATAPACKS. Its values also start with IWIFI, so they fall under
     * SYMETIA_AIR_TAB's prefix as well.
     */
    public static SymetiaAirDatapacks SYMETIA_AIR_DATAPACKS = new SymetiaAirDatapacks();

	/**
	 * Prefix RCS, three letters shared by the thirty key values in that class.
	 */
	public static RichCommunicationServices RICH_COMMUNICATION_SERVICES = new RichCommunicationServices();

	/**
	 * Prefix SAFESELECT, matching the field name.
	 */
	public static SafeSelect SAFESELECT = new SafeSelect();
	/**
	 * Prefix VC. That class is declared first in the file, before the instance block.
	 */
	public static VisaCheckout VC = new VisaCheckout();

	/**
	 * Prefix CE. Only the three CE_ keys in that class start with those letters.
	 */
	public static CompromisedEmail CE = new CompromisedEmail();

	/**
	 * The four fields from here share the TB_ start through their prefixes TB_ADDONS,
	 * TB_DATAPACKS, TB_IRTP and TB_TPIR. With TB_SHARED_DATA below, none of these five prefixes is
	 * the start of another.
	 */
	public static SymetiaBusinessAddons SYMETIA_BUSINESS_ADDONS = new SymetiaBusinessAddons();
	public static SymetiaBusinessDatapacks SYMETIA_BUSINESS_DATAPACKS = new SymetiaBusinessDatapacks();
	public static SymetiaBusinessIRTP SYMETIA_BUSINESS_IRTP = new SymetiaBusinessIRTP();
	public static SymetiaBusinessTPIR SYMETIA_BUSINESS_TPIR = new SymetiaBusinessTPIR();
	/**
	 * Prefix EV. Every EVERGREEN_ key also begins with EV, so a starts-with test on this
	 * two-letter prefix would reach that much larger group.
	 */
	public static EmailVerification EV = new EmailVerification();
	/**
	 * Prefix APPSETTINGS. APPRES on the next line shares only the APP start, so neither covers the
	 * other.
	 */
	public static AppSettings APPSETTINGS = new AppSettings();
	public static AppResilience APPRES = new AppResilience();
	public static FixedLine FIXEDLINE = new FixedLine();
	/**
	 * Prefix FAULT_TRACKER, though the field is named FT.
	 */
	public static FaultTracker FT = new FaultTracker();
	public static Vincinity VINCINITY = new Vincinity();
	/**
	 * Prefix TSH, which differs from both the field and class names.
	 */
	public static SmartHome SMART_HOME = new SmartHome();
	/**
	 * Prefix LITE. The field name spells 24x7 with a lower-case x, as does the class name, while
	 * the Lot24x7 prefix uses LOT24X7 with an upper-case X.
	 */
	public static Symetia24x7Lite SYMETIA_24x7_LITE = new Symetia24x7Lite();
	/**
	 * The field name differs from the class name. The prefix, WIDGET, is what all key values in
	 * that class start with.
	 */
	public static SymetiaWidget TELSTRAWIDGET = new SymetiaWidget();

	/**
	 * Prefix POSTPAID. It is the start of POSTPAID_RECENT_CHARGES, so the keys of POSTPAID_RC
	 * above also match it.
	 */
	public static PostpaidLegalDescriptions POSTPAID_LD = new PostpaidLegalDescriptions();
	public static TBSharedData TB_SHARED_DATA = new TBSharedData();
	/**
	 * SYMETIA_AIR_MANAGEMENT and SYMETIA_AIR_MOBILE return the same prefix, IWIFI_MOBILE, but list
	 * different keys. The prefix alone cannot tell which class a key came from.
	 */
	public static SymetiaAirManagement SYMETIA_AIR_MANAGEMENT = new SymetiaAirManagement();
	/**
	 * Prefix IWIFI_FBB. IWIFI_TA_FBB_ values do not start with it, because TA_ comes between.
	 */
	public static SymetiaAirFbb SYMETIA_AIR_FBB = new SymetiaAirFbb();
	public static SymetiaAirMobile SYMETIA_AIR_MOBILE = new SymetiaAirMobile();

	/**
	 * Prefix LIVECHAT. That class also offers a second prefix for two keys that start differently.
	 */
	public static LiveChat LIVE_CHAT = new LiveChat();

	public static Messaging MESSAGING = new Messaging();

	/**
	 * The field is named PSTN after the prefix, while its class is HomePhone.
	 */
	public static HomePhone PSTN = new HomePhone();

	public static Universe UNIVERSE = new Universe();

	public static Evergreen EVERGREEN = new Evergreen();

	/**
	 * The field and class names differ from the prefix, TPROD, which every value in that class
	 * starts with.
	 */
	public static Chameleon CHAMELEON = new Chameleon();

	public static AppFeedback APP_FEEDBACK = new AppFeedback();

	public static Nbn NBN = new Nbn();

	/**
	 * Prefix LOT24X7, with upper-case X.
	 */
	public static Lot24x7 LOT24X7 = new Lot24x7();

	public static CustomerProfileManagement CPM = new CustomerProfileManagement();

	/**
	 * Prefix X, a single letter. Every key of the group held in XBOX below also starts with X.
	 */
	public static ProjectX PROJECTX = new ProjectX();

	public static ApplicationBasedPricing ABP = new ApplicationBasedPricing();

	public static CriticalInformationSummary CIS = new CriticalInformationSummary();

    /**
     * Prefix GLOBAL, not GLOBAL_CMS. Its two values start GLOBAL_.
     */
    public static GlobalCms GLOBAL_CMS = new GlobalCms();

	/**
	 * Prefix DUI. All sixteen values in that class start DUI_.
	 */
	public static DataUsageInfo DUI = new DataUsageInfo();

	/**
	 * Prefix FMP, matching the field name.
	 */
	public static FindMyPhone FMP = new FindMyPhone();

	public static Reskin RESKIN = new Reskin();

	public static Picasso PICASSO = new Picasso();

	public static Fbsid FBSID = new Fbsid();

	/**
	 * Prefix CRH. Its two keys differ only in the NEW_SSO part.
	 */
	public static CreditRebateHandover CREDIT_REBATE_HANDOVER = new CreditRebateHandover();

	/**
	 * Prefix BILL_SUMMARY. It is itself a key-start of the BILL prefix above.
	 */
	public static BillSummary BILL_SUMMARY = new BillSummary();

	public static StreamSaver STREAMSAVER = new StreamSaver();

	public static Pcf PCF = new Pcf();

	public static ProjectChoice PROJECT_CHOICE = new ProjectChoice();

	/**
	 * Its class is the only feature with an explicit constructor, and that constructor does
	 * nothing.
	 */
	public static SymetiaRewards SYMETIA_REWARDS = new SymetiaRewards();

	public static Beyonce BEYONCE = new Beyonce();

	/**
	 * Prefix GO. Its keys split into GO_SETUP_, GO_PROFILE_ and GO_LOCAL_NOTIFICATION_ starts.
	 */
	public static GuidedOnboarding GUIDED_ONBOARDING = new GuidedOnboarding();

	/**
	 * Prefix SM. SMB_PLATINUM_ values in the LIVE_CHAT group also begin with SM.
	 */
	public static ServiceMigration SERVICE_MIGRATION = new ServiceMigration();

	/**
	 * Prefix ETC. Its fourteen keys carry Javadoc describing each panel.
	 */
	public static Etc ETC = new Etc();

	/**
	 * Prefix NETWORK_ACCESS_5G, matching the field name.
	 */
	public static NetworkAccess5G NETWORK_ACCESS_5G = new NetworkAccess5G();

	public static SwitchEmail SWITCH_EMAIL = new SwitchEmail();

	/**
	 * Its prefix begins with X, the whole prefix of PROJECTX, so every key here starts with both.
	 */
	public static XBox XBOX = new XBox();

	/**
	 * Last of the shared instances. Classes declared below this block are still usable here,
	 * because a nested class is initialised when first used, which the new expression does.
	 */
	public static OffersContextualPlacements OFFERS_CONTEXTUAL_PLACEMENTS = new OffersContextualPlacements();

	/**
	 * Two-key group reached through CmsConstants.OFFERS_CONTEXTUAL_PLACEMENTS. Its position below
	 * the instance block has no effect on initialisation order.
	 */
	public static class OffersContextualPlacements extends Feature {
		@Override
		public String getPrefix() {
			// The prefix equals the whole group name, and both values continue it with an
			// underscore.
			return "OFFERS_CONTEXTUAL_PLACEMENTS";
		}

		/**
		 * The two values differ only after OFFERS_CONTEXTUAL_PLACEMENTS_, in IMAGE versus
		 * CTA_LINK, and each equals its field name.
		 */
		public static final String OFFERS_CONTEXTUAL_PLACEMENTS_IMAGE = "OFFERS_CONTEXTUAL_PLACEMENTS_IMAGE";
		public static final String OFFERS_CONTEXTUAL_PLACEMENTS_CTA_LINK = "OFFERS_CONTEXTUAL_PLACEMENTS_CTA_LINK";
	}

	/**
	 * Eighteen-key group for one subscription product's screens. Its prefix begins with the letter
	 * X, which is the entire ProjectX prefix, so each of these keys also starts with that shorter
	 * prefix.
	 */
	public static class XBox extends Feature {
		@Override
		public String getPrefix() {
			// The prefix is four letters with no underscore. Every value below adds an underscore
			// and then either SERVICE_SUMMARY_ or DASHBOARD_.
			return "XBOX";
		}

		/**
		 * Sixteen of the eighteen values continue with SERVICE_SUMMARY_; only the two DASHBOARD_
		 * keys below do not.
		 */
		public static final String XBOX_SERVICE_SUMMARY_CONTRACT_END_DATE = "XBOX_SERVICE_SUMMARY_CONTRACT_END_DATE";
		/**
		 * The two DASHBOARD_ keys differ only in the middle word, YOUR_PLAN versus YOUR_KIT.
		 */
		public static final String XBOX_DASHBOARD_YOUR_PLAN_TITLE = "XBOX_DASHBOARD_YOUR_PLAN_TITLE";
		public static final String XBOX_DASHBOARD_YOUR_KIT_TITLE = "XBOX_DASHBOARD_YOUR_KIT_TITLE";
		public static final String XBOX_SERVICE_SUMMARY_COST_PER_MONTH = "XBOX_SERVICE_SUMMARY_COST_PER_MONTH";
		public static final String XBOX_SERVICE_SUMMARY_TYNK_DESCRIPTION = "XBOX_SERVICE_SUMMARY_TYNK_DESCRIPTION";
		public static final String XBOX_SERVICE_SUMMARY_SUBSCRIPTION_TITLE = "XBOX_SERVICE_SUMMARY_SUBSCRIPTION_TITLE";
		public static final String XBOX_SERVICE_SUMMARY_GAMING_SUBSCRIPTION = "XBOX_SERVICE_SUMMARY_GAMING_SUBSCRIPTION";
		public static final String XBOX_SERVICE_SUMMARY_ACCESSORIES_TITLE = "XBOX_SERVICE_SUMMARY_ACCESSORIES_TITLE";
		/**
		 * The SHOP_NOW_BUTTON and SHOP_NOW_URL values share the start up to SHOP_NOW_, and neither
		 * is the start of the other.
		 */
		public static final String XBOX_SERVICE_SUMMARY_SHOP_NOW_BUTTON = "XBOX_SERVICE_SUMMARY_SHOP_NOW_BUTTON";
		public static final String XBOX_SERVICE_SUMMARY_SHOP_NOW_URL = "XBOX_SERVICE_SUMMARY_SHOP_NOW_URL";
		public static final String XBOX_SERVICE_SUMMARY_NEED_HELP_TITLE = "XBOX_SERVICE_SUMMARY_NEED_HELP_TITLE";
		public static final String XBOX_SERVICE_SUMMARY_NEED_HELP_DETAILS = "XBOX_SERVICE_SUMMARY_NEED_HELP_DETAILS";
		/**
		 * The BUY_ADDITIONAL_DEVICES pair uses TITLE and DETAILS, as the NEED_HELP pair above
		 * does.
		 */
		public static final String XBOX_SERVICE_SUMMARY_BUY_ADDITIONAL_DEVICES_TITLE = "XBOX_SERVICE_SUMMARY_BUY_ADDITIONAL_DEVICES_TITLE";
		public static final String XBOX_SERVICE_SUMMARY_BUY_ADDITIONAL_DEVICES_DETAILS = "XBOX_SERVICE_SUMMARY_BUY_ADDITIONAL_DEVICES_DETAILS";
		public static final String XBOX_SERVICE_SUMMARY_LAUNCHMESSAGING = "XBOX_SERVICE_SUMMARY_LAUNCHMESSAGING";
		/**
		 * The SUPPORT_ARTICLES keys form a triple ending in TITLE, CONTENT and URL.
		 */
		public static final String XBOX_SERVICE_SUMMARY_SUPPORT_ARTICLES_TITLE = "XBOX_SERVICE_SUMMARY_SUPPORT_ARTICLES_TITLE";
		public static final String XBOX_SERVICE_SUMMARY_SUPPORT_ARTICLES_CONTENT = "XBOX_SERVICE_SUMMARY_SUPPORT_ARTICLES_CONTENT";
		public static final String XBOX_SERVICE_SUMMARY_SUPPORT_ARTICLES_URL = "XBOX_SERVICE_SUMMARY_SUPPORT_ARTICLES_URL";
	}

	/**
	 * Key group with prefix SWITCH_EMAIL, reached through CmsConstants.SWITCH_EMAIL. Most values
	 * continue with BILL_, but one business key does not.
	 */
	public static class SwitchEmail extends Feature {

		@Override
		public String getPrefix() {
			// Each value below begins with SWITCH_EMAIL_. Fourteen of the fifteen continue with
			// BILL_.
			return "SWITCH_EMAIL";
		}

		/**
		 * The two LOADER keys differ only in SET_UP versus DELIVERY.
		 */
		public static final String SWITCH_EMAIL_BILL_SET_UP_LOADER = "SWITCH_EMAIL_BILL_SET_UP_LOADER";
		public static final String SWITCH_EMAIL_BILL_DELIVERY_LOADER = "SWITCH_EMAIL_BILL_DELIVERY_LOADER";
		public static final String SWITCH_EMAIL_BILL_HEADER = "SWITCH_EMAIL_BILL_HEADER";

		public static final String SWITCH_EMAIL_BILL_COPY = "SWITCH_EMAIL_BILL_COPY";

		/**
		 * SWITCH_EMAIL_BILL_TYPE_APDM_EMAIL is the exact start of the INFORMATION key on the next
		 * numbered line, so a starts-with match on it returns two keys.
		 */
		public static final String SWITCH_EMAIL_BILL_TYPE_APDM_EMAIL = "SWITCH_EMAIL_BILL_TYPE_APDM_EMAIL";

		public static final String SWITCH_EMAIL_BILL_TYPE_APDM_EMAIL_INFORMATION = "SWITCH_EMAIL_BILL_TYPE_APDM_EMAIL_INFORMATION";
		public static final String SWITCH_EMAIL_BILL_TYPE_ERROR_MESSAGE = "SWITCH_EMAIL_BILL_TYPE_ERROR_MESSAGE";

		/**
		 * SWITCH_EMAIL_BILL_TYPE_APDM is the start of both APDM_EMAIL keys above. A starts-with
		 * test on this value matches three keys; only an equality test isolates it.
		 */
		public static final String SWITCH_EMAIL_BILL_TYPE_APDM = "SWITCH_EMAIL_BILL_TYPE_APDM";
		public static final String SWITCH_EMAIL_BILL_TYPE_MAIL_OTHER = "SWITCH_EMAIL_BILL_TYPE_MAIL_OTHER";

		public static final String SWITCH_EMAIL_BILL_TYPE_PAPER_AND_EMAIL = "SWITCH_EMAIL_BILL_TYPE_PAPER_AND_EMAIL";
		public static final String SWITCH_EMAIL_BILL_TYPE_ONLINE = "SWITCH_EMAIL_BILL_TYPE_ONLINE";
		/**
		 * This value continues SWITCH_EMAIL_ with BUSINESS_ rather than BILL_. It matches the
		 * class prefix but not the SWITCH_EMAIL_BILL_ start that the other bill-type keys share.
		 */
		public static final String SWITCH_EMAIL_BUSINESS_BILL_TYPE_PAPER = "SWITCH_EMAIL_BUSINESS_BILL_TYPE_PAPER";

		/**
		 * A success header and a success copy exist, but failure has only the copy key below.
		 */
		public static final String SWITCH_EMAIL_BILL_PAGE_SUCCESS_HEADER = "SWITCH_EMAIL_BILL_PAGE_SUCCESS_HEADER";
		public static final String SWITCH_EMAIL_BILL_PAGE_SUCCESS_COPY = "SWITCH_EMAIL_BILL_PAGE_SUCCESS_COPY";
		public static final String SWITCH_EMAIL_BILL_PAGE_FAILURE_COPY = "SWITCH_EMAIL_BILL_PAGE_FAILURE_COPY";

		/**
		 * These three copy keys share SWITCH_EMAIL_BILL_ and then differ from the fourth word on.
		 */
		public static final String SWITCH_EMAIL_BILL_EMAIL_BLANK_COPY = "SWITCH_EMAIL_BILL_EMAIL_BLANK_COPY";
		public static final String SWITCH_EMAIL_BILL_EMAIL_INVALID_COPY = "SWITCH_EMAIL_BILL_EMAIL_INVALID_COPY";
		public static final String SWITCH_EMAIL_BILL_UPDATE_EMAIL_SUCCESS_COPY = "SWITCH_EMAIL_BILL_UPDATE_EMAIL_SUCCESS_COPY";
	}

	/**
	 * Ten-key group with prefix NETWORK_ACCESS_5G. Its keys split into ADDON_TRIAL_PANEL and
	 * SCREEN_ sets.
	 */
	public static class NetworkAccess5G extends Feature {

		@Override
		public String getPrefix() {
			// The prefix ends in 5G, and every value below continues it with an underscore.
			return "NETWORK_ACCESS_5G";
		}

		/**
		 * The two ADDON_TRIAL_PANEL keys differ only in HEADER versus COPY.
		 */
		public static final String NETWORK_ACCESS_5G_ADDON_TRIAL_PANEL_HEADER = "NETWORK_ACCESS_5G_ADDON_TRIAL_PANEL_HEADER";
		public static final String NETWORK_ACCESS_5G_ADDON_TRIAL_PANEL_COPY = "NETWORK_ACCESS_5G_ADDON_TRIAL_PANEL_COPY";
		/**
		 * The COVERAGE panel has HEADER, COPY and URL keys, and the DEVICE panel below mirrors
		 * that triple.
		 */
		public static final String NETWORK_ACCESS_5G_SCREEN_5G_COVERAGE_PANEL_HEADER = "NETWORK_ACCESS_5G_SCREEN_5G_COVERAGE_PANEL_HEADER";
		public static final String NETWORK_ACCESS_5G_SCREEN_5G_COVERAGE_PANEL_COPY = "NETWORK_ACCESS_5G_SCREEN_5G_COVERAGE_PANEL_COPY";
		public static final String NETWORK_ACCESS_5G_SCREEN_5G_COVERAGE_PANEL_URL = "NETWORK_ACCESS_5G_SCREEN_5G_COVERAGE_PANEL_URL";
		public static final String NETWORK_ACCESS_5G_SCREEN_5G_DEVICE_PANEL_HEADER = "NETWORK_ACCESS_5G_SCREEN_5G_DEVICE_PANEL_HEADER";
		public static final String NETWORK_ACCESS_5G_SCREEN_5G_DEVICE_PANEL_COPY = "NETWORK_ACCESS_5G_SCREEN_5G_DEVICE_PANEL_COPY";
		public static final String NETWORK_ACCESS_5G_SCREEN_5G_DEVICE_PANEL_URL = "NETWORK_ACCESS_5G_SCREEN_5G_DEVICE_PANEL_URL";
		/**
		 * TRIAL_BODY has COPY and HEADER, declared in the opposite order to the panel keys. Order
		 * matters to nothing here, since getKeys does not preserve it.
		 */
		public static final String NETWORK_ACCESS_5G_SCREEN_TRIAL_BODY_COPY = "NETWORK_ACCESS_5G_SCREEN_TRIAL_BODY_COPY";
		public static final String NETWORK_ACCESS_5G_SCREEN_TRIAL_BODY_HEADER = "NETWORK_ACCESS_5G_SCREEN_TRIAL_BODY_HEADER";

	}


	/**
	 * Abstract parent of all features in the CMS.
	 */
	private static abstract class Feature {
		/**
		 * Each subclass returns a fixed string that, in most subclasses, begins every key value.
		 * No underscore is appended, so it can also start keys from another group: BILL starts
		 * every BILL_SUMMARY_ value, and AB starts every ABP_ value.
		 */
		public abstract String getPrefix();

		/**
		 * Holds the array from the first getKeys call on this instance and is never reset; null
		 * means not built yet. Each static instance has its own copy, so CmsConstants.PSS and
		 * CmsConstants.PREPAID_SERVICE_SUMMARY fill separate caches.
		 */
		private String[] keys;

		/**
		 * Get the values of all public String fields of the current feature class.
		 */
		public final String[] getKeys() {
			// Builds the array only while it is still null. An empty result is a non-null array of
			// length zero, so a class with no String fields is still scanned only once.
			if (keys == null) {
				// getClass() yields the runtime subclass, for example Bill for CmsConstants.BILL.
				// getDeclaredFields lists only that class's own fields, of any access and both
				// static and instance, but not Feature's fields or those of any other nested
				// class.
				final Field[] fields = getClass().getDeclaredFields();
				// This local list hides the field of the same name, which is why the assignments
				// below write this.keys explicitly.
				final List<String> keys = new LinkedList<String>();

				// Fields that fail either test below are skipped without any error.
				for (final Field field : fields) {
					// Both the field and its declaring class must be public. The declaring class
					// is always the runtime subclass here, so a non-public subclass would
					// contribute no keys even if its fields were public.
					final boolean publicField = Modifier.isPublic(field.getModifiers())
							&& Modifier.isPublic(field.getDeclaringClass().getModifiers());
					// Only fields declared exactly as String pass. A String[] field, such as
					// Feature's own cache, or a CharSequence field would be skipped even if
					// public.
					final boolean isString = field.getType().equals(String.class);

					// For the VC class, VC_TOOLTIP_INFO, VC_URLS and VC_PP_RECHARGE_PAYMENT_TYPE
					// pass both tests, so the list ends with three entries.
					if (publicField && isString) {
						try {
							// Field is static so we can pass null and it will be ignored.
							final String value = (String) field.get(null);
							// Values are appended in the order getDeclaredFields gives. Duplicates
							// are kept, so two fields holding the same text would appear twice in
							// the result.
							keys.add(value);
						}
						catch (IllegalAccessException ignored) {
							// Do not add this field to the list.
						}
					}
				}

				// An array sized to the list lets toArray fill it in place and return that same
				// array, so the second assignment stores the same reference. For the three VC keys
				// the array has length 3.
				this.keys = new String[keys.size()];
				this.keys = keys.toArray(this.keys);
			}

			// Each call returns the same cached array object, not a copy, so writing into the
			// result changes what every later caller on this instance sees. Two threads calling
			// before the cache is set may each build an array; both arrays hold the same set of
			// strings.
			return keys;
		}
	}

	/**
	 * Etc feature. ETC_{key}.
	 */
	public static class Etc extends Feature {

		/**
		 * Key group with prefix ETC. Its fourteen values start with either ETC_CHANGE_PLAN_ or
		 * ETC_MY_PLAN_.
		 */
		@Override
		public String getPrefix() {
			// ETC_CHANGE_PLAN_RECONTRACT_CTA_TITLE is the exact start of
			// ETC_CHANGE_PLAN_RECONTRACT_CTA_TITLE_OOC. The same holds for the BODY and
			// CANCEL_CTA_TITLE pairs, so starts-with matching on the shorter key picks up its OOC
			// variant.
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
		 * Single-key group with prefix SM, reached through CmsConstants.SERVICE_MIGRATION.
		 */
		@Override
		public String getPrefix() {
			// The two letters SM also begin the SMB_PLATINUM_ values declared in LiveChat. A plain
			// starts-with test on this prefix would therefore match those two keys along with
			// SM_CACHE_TIME.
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
		 * Key group with prefix GO. Its values split into GO_LOCAL_NOTIFICATION_, GO_SETUP_ and
		 * GO_PROFILE_ starts, which never overlap.
		 */
		@Override
		public String getPrefix() {
			// Nothing outside this class begins with GO and an underscore. EVERGREEN_GOMOB_ values
			// contain GO only in the middle, so they are not covered.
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
		 * Two-key group for an email update splash screen. No static field of CmsConstants holds
		 * an instance of this class, so getPrefix or getKeys on it needs an object created with
		 * new.
		 */
		@Override
		public String getPrefix() {
			// The prefix is the start of both values below, which differ only in HEADER versus
			// COPY.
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
		 * Key group for consumer and fixed-line screens, reached through CmsConstants.BEYONCE.
		 * Most of its values continue the prefix with CONSUMER_, and several carry Javadoc of
		 * their own.
		 */
		@Override
		public String getPrefix() {
			// The prefix has no underscore. Its POMD keys are distinct from the PICASSO_POMD_
			// keys, even where the tails match, as with POMD_CHAT_HEADING.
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
		 * One of six values sharing the start BEYONCE_CONSUMER_SWITCHPLAN_ with keys below, ending
		 * here in NOT_ELIGIBLE_BILLINGCYCLE. The ELIGIBLE key below is not a start of this one,
		 * because NOT_ comes first.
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
		 * The SUBMITTED and UNSUCCESSFUL screens each have a HEADER and BODY key.
		 * SUBMITTED_SCREEN_HEADER is not a start of any other value.
		 */
		public static final String BEYONCE_CONSUMER_SWITCHPLAN_SUBMITTED_SCREEN_HEADER = "BEYONCE_CONSUMER_SWITCHPLAN_SUBMITTED_SCREEN_HEADER";
		public static final String BEYONCE_CONSUMER_SWITCHPLAN_SUBMITTED_SCREEN_BODY = "BEYONCE_CONSUMER_SWITCHPLAN_SUBMITTED_SCREEN_BODY";
		public static final String BEYONCE_CONSUMER_SWITCHPLAN_UNSUCCESSFUL_SCREEN_HEADER = "BEYONCE_CONSUMER_SWITCHPLAN_UNSUCCESSFUL_SCREEN_HEADER";
		public static final String BEYONCE_CONSUMER_SWITCHPLAN_UNSUCCESSFUL_SCREEN_BODY = "BEYONCE_CONSUMER_SWITCHPLAN_UNSUCCESSFUL_SCREEN_BODY";

		/**
		 * BEYONCE_CONSUMER_SWITCHPLAN_ELIGIBLE ends right after ELIGIBLE, so it is not the start
		 * of any other key, including the NOT_ELIGIBLE one above.
		 */
		public static final String BEYONCE_CONSUMER_SWITCHPLAN_ELIGIBLE = "BEYONCE_CONSUMER_SWITCHPLAN_ELIGIBLE";

		/**
		 * Among the CONFIRMATION_SCREEN keys, HEADER, BTL_HEADER, BTL_BODY and BODY each end
		 * differently, so none is the start of another. BODY is not a start of BTL_BODY.
		 */
		public static final String BEYONCE_CONSUMER_SWITCHPLAN_CONFIRMATION_SCREEN_HEADER = "BEYONCE_CONSUMER_SWITCHPLAN_CONFIRMATION_SCREEN_HEADER";

		/**
		 * The two BTL_ keys sit between the plain HEADER and BODY keys and are separate strings
		 * from them.
		 */
		public static final String BEYONCE_CONSUMER_SWITCHPLAN_CONFIRMATION_SCREEN_BTL_HEADER = "BEYONCE_CONSUMER_SWITCHPLAN_CONFIRMATION_SCREEN_BTL_HEADER";
		public static final String BEYONCE_CONSUMER_SWITCHPLAN_CONFIRMATION_SCREEN_BTL_BODY = "BEYONCE_CONSUMER_SWITCHPLAN_CONFIRMATION_SCREEN_BTL_BODY";

		public static final String BEYONCE_CONSUMER_SWITCHPLAN_CONFIRMATION_SCREEN_BODY = "BEYONCE_CONSUMER_SWITCHPLAN_CONFIRMATION_SCREEN_BODY";
	}

    /**
     * Text and link keys for the Symetia Rewards screens. Every public static String field below
     * is picked up by getKeys, so only add fields here that are meant to be keys. Each value
     * equals its own field name, which keeps keys unique as long as field names are unique.
     */
    public static class SymetiaRewards extends Feature {
        /**
         * Takes no arguments and does nothing beyond what the compiler would generate.
         * CmsConstants.SYMETIA_REWARDS is created through it, and getKeys still works on the
         * instance as usual.
         */
        public SymetiaRewards() {
        }

        /**
         * Declared before the fields here, while several other classes put getPrefix last.
         * Declaration order affects neither the prefix nor getKeys.
         */
        @Override
        public String getPrefix() {
            // Every value in this class starts with this prefix and an underscore, so the long
            // prefix keeps these keys apart from every other group.
            return "SYMETIA_REWARDS";
        }

        /**
         * TERMS_AND_CONDITIONS_CHECK_BOX_ERROR is a separate string from the
         * CONFIRM_CONTACT_TERMS_AND_CONDITIONS_CHECK_BOX_ERROR value further down. The two share a
         * tail, but this one does not start with CONFIRM_CONTACT_.
         */
        public static final String SYMETIA_REWARDS_TERMS_AND_CONDITIONS_HEADER = "SYMETIA_REWARDS_TERMS_AND_CONDITIONS_HEADER";
        public static final String SYMETIA_REWARDS_TERMS_AND_CONDITIONS_CHECK_BOX_ERROR = "SYMETIA_REWARDS_TERMS_AND_CONDITIONS_CHECK_BOX_ERROR";
        public static final String SYMETIA_REWARDS_TERMS_AND_CONDITIONS_CHECK_BOX_COPY = "SYMETIA_REWARDS_TERMS_AND_CONDITIONS_CHECK_BOX_COPY";
        public static final String SYMETIA_REWARDS_TERMS_AND_CONDITIONS_COPY = "SYMETIA_REWARDS_TERMS_AND_CONDITIONS_COPY";

        /**
         * The single JOIN key repeats the word after the prefix, as JOIN_ followed by the prefix's
         * tail and then BUTTON.
         */
        public static final String SYMETIA_REWARDS_JOIN_SYMETIA_REWARDS_BUTTON = "SYMETIA_REWARDS_JOIN_SYMETIA_REWARDS_BUTTON";

        /**
         * The FAILURE_NOT_NOW and FAILURE_TRY_NOW buttons share the start SYMETIA_REWARDS_FAILURE_
         * with FAILURE_COPY_HEADER and FAILURE_ERROR_COPY further down.
         */
        public static final String SYMETIA_REWARDS_FAILURE_NOT_NOW_BUTTON = "SYMETIA_REWARDS_FAILURE_NOT_NOW_BUTTON";
        public static final String SYMETIA_REWARDS_FAILURE_TRY_NOW_BUTTON = "SYMETIA_REWARDS_FAILURE_TRY_NOW_BUTTON";


        public static final String SYMETIA_REWARDS_EARN_POINTS_COPY = "SYMETIA_REWARDS_EARN_POINTS_COPY";

        /**
         * NEW_POINTS_CAROUSEL stands alone. It does not start with NEW_BENEFITS_ or
         * NEW_ENROLLMENT_, only with NEW_.
         */
        public static final String SYMETIA_REWARDS_NEW_POINTS_CAROUSEL = "SYMETIA_REWARDS_NEW_POINTS_CAROUSEL";

        public static final String SYMETIA_REWARDS_USE_POINTS_COPY = "SYMETIA_REWARDS_USE_POINTS_COPY";

        /**
         * CONTACT_TYNK_COPY and the TYNK_COPY key further down differ at the start, so neither is
         * a start of the other.
         */
        public static final String SYMETIA_REWARDS_CONTACT_TYNK_COPY = "SYMETIA_REWARDS_CONTACT_TYNK_COPY";

        /**
         * STORE_LINK begins with the STORE value on the next line, so a starts-with test on
         * SYMETIA_REWARDS_STORE matches both keys.
         */
        public static final String SYMETIA_REWARDS_STORE_LINK = "SYMETIA_REWARDS_STORE_LINK";
        public static final String SYMETIA_REWARDS_STORE = "SYMETIA_REWARDS_STORE";


        /**
         * These values spell ENROLLMENT with two Ls, while the ENROLMENT_ keys further down use
         * one. Lookups need the exact spelling, though a shared start of SYMETIA_REWARDS_ENROL
         * would cover both.
         */
        public static final String SYMETIA_REWARDS_NEW_ENROLLMENT_TITLE = "SYMETIA_REWARDS_NEW_ENROLLMENT_TITLE";
        public static final String SYMETIA_REWARDS_NEW_ENROLLMENT_LEARN_MORE = "SYMETIA_REWARDS_NEW_ENROLLMENT_LEARN_MORE";
        public static final String SYMETIA_REWARDS_NEW_ENROLLMENT_HEADER = "SYMETIA_REWARDS_NEW_ENROLLMENT_HEADER";

        /**
         * The THANKS_ keys are distinct from the UNAUTH_THANKS_ and LA_THANKS_ keys below, which
         * put a qualifier before THANKS.
         */
        public static final String SYMETIA_REWARDS_THANKS_HEADER = "SYMETIA_REWARDS_THANKS_HEADER";
        public static final String SYMETIA_REWARDS_THANKS_COPY = "SYMETIA_REWARDS_THANKS_COPY";
        public static final String SYMETIA_REWARDS_THANKS_ELIGIBILITY_APPLY = "SYMETIA_REWARDS_THANKS_ELIGIBILITY_APPLY";
        public static final String SYMETIA_REWARDS_THANKS_LEARN_MORE = "SYMETIA_REWARDS_THANKS_LEARN_MORE";
        /**
         * THANKS_JOIN_REWARDS_BUTTON is a separate key from the JOIN button declared above, even
         * though both end in BUTTON.
         */
        public static final String SYMETIA_REWARDS_THANKS_JOIN_REWARDS_BUTTON = "SYMETIA_REWARDS_THANKS_JOIN_REWARDS_BUTTON";

        /**
         * The UNAUTH_THANKS set has HEADER, SIGNIN, LEARN_MORE and COPY. It has SIGNIN where the
         * THANKS set has ELIGIBILITY_APPLY and a join button.
         */
        public static final String SYMETIA_REWARDS_UNAUTH_THANKS_HEADER = "SYMETIA_REWARDS_UNAUTH_THANKS_HEADER";
        public static final String SYMETIA_REWARDS_UNAUTH_THANKS_SIGNIN = "SYMETIA_REWARDS_UNAUTH_THANKS_SIGNIN";
        public static final String SYMETIA_REWARDS_UNAUTH_THANKS_LEARN_MORE = "SYMETIA_REWARDS_UNAUTH_THANKS_LEARN_MORE";
        public static final String SYMETIA_REWARDS_UNAUTH_THANKS_COPY = "SYMETIA_REWARDS_UNAUTH_THANKS_COPY";

        /**
         * The LA_THANKS set has three keys and no SIGNIN or button entry.
         */
        public static final String SYMETIA_REWARDS_LA_THANKS_HEADER = "SYMETIA_REWARDS_LA_THANKS_HEADER";
        public static final String SYMETIA_REWARDS_LA_THANKS_LEARN_MORE = "SYMETIA_REWARDS_LA_THANKS_LEARN_MORE";
        public static final String SYMETIA_REWARDS_LA_THANKS_COPY = "SYMETIA_REWARDS_LA_THANKS_COPY";

        /**
         * ENROLLED_TIER and ENROLLED_POINTS use the double-L spelling, like
         * ENROLLED_LA_BENEFITS_HEADER further down.
         */
        public static final String SYMETIA_REWARDS_ENROLLED_TIER = "SYMETIA_REWARDS_ENROLLED_TIER";
        public static final String SYMETIA_REWARDS_ENROLLED_POINTS = "SYMETIA_REWARDS_ENROLLED_POINTS";

        /**
         * Six ENROLMENT_BENEFITS tier keys: MEMBER, GOLD, SILVER, LA_GOLD, LA_SILVER and BUSINESS.
         * The NEW_BENEFITS set at the end adds a seventh, LA_MEMBER, that this set lacks.
         */
        public static final String SYMETIA_REWARDS_ENROLMENT_BENEFITS_MEMBER_TIER = "SYMETIA_REWARDS_ENROLMENT_BENEFITS_MEMBER_TIER";
        public static final String SYMETIA_REWARDS_ENROLMENT_BENEFITS_GOLD_TIER = "SYMETIA_REWARDS_ENROLMENT_BENEFITS_GOLD_TIER";
        public static final String SYMETIA_REWARDS_ENROLMENT_BENEFITS_SILVER_TIER = "SYMETIA_REWARDS_ENROLMENT_BENEFITS_SILVER_TIER";
        public static final String SYMETIA_REWARDS_ENROLMENT_BENEFITS_LA_GOLD_TIER = "SYMETIA_REWARDS_ENROLMENT_BENEFITS_LA_GOLD_TIER";
        public static final String SYMETIA_REWARDS_ENROLMENT_BENEFITS_LA_SILVER_TIER = "SYMETIA_REWARDS_ENROLMENT_BENEFITS_LA_SILVER_TIER";
        public static final String SYMETIA_REWARDS_ENROLMENT_BENEFITS_BUSINESS_TIER = "SYMETIA_REWARDS_ENROLMENT_BENEFITS_BUSINESS_TIER";

        /**
         * ENROLMENT_COPY_UNDER_BENEFITS and ENROLMENT_MSISDN_COPY_UNDER_BENEFITS differ only by
         * MSISDN_ in the middle. ENROLMENT_MSISDN_USER shares the start ENROLMENT_MSISDN_ with the
         * latter.
         */
        public static final String SYMETIA_REWARDS_ENROLMENT_MSISDN_USER = "SYMETIA_REWARDS_ENROLMENT_MSISDN_USER";
        public static final String SYMETIA_REWARDS_ENROLMENT_COPY_UNDER_BENEFITS = "SYMETIA_REWARDS_ENROLMENT_COPY_UNDER_BENEFITS";
        public static final String SYMETIA_REWARDS_ENROLMENT_MSISDN_COPY_UNDER_BENEFITS = "SYMETIA_REWARDS_ENROLMENT_MSISDN_COPY_UNDER_BENEFITS";

        /**
         * LEARN_MORE_URL and the LEARN_MORE_LINK value further down share the start
         * SYMETIA_REWARDS_LEARN_MORE_.
         */
        public static final String SYMETIA_REWARDS_LEARN_MORE_URL = "SYMETIA_REWARDS_LEARN_MORE_URL";

        /**
         * Three SSO keys, MOBILE, EMAIL and ADDRESS, each end in _SSO_URL.
         */
        public static final String SYMETIA_REWARDS_MOBILE_SSO_URL = "SYMETIA_REWARDS_MOBILE_SSO_URL";
        public static final String SYMETIA_REWARDS_EMAIL_SSO_URL = "SYMETIA_REWARDS_EMAIL_SSO_URL";
        public static final String SYMETIA_REWARDS_ADDRESS_SSO_URL = "SYMETIA_REWARDS_ADDRESS_SSO_URL";

        /**
         * H2_ENROLMENT_ puts H2 before ENROLMENT, while the LA keys below put it after
         * (ENROLMENT_H2_LA_). A search by one word order misses the other.
         */
        public static final String SYMETIA_REWARDS_H2_ENROLMENT_HEADER = "SYMETIA_REWARDS_H2_ENROLMENT_HEADER";
        public static final String SYMETIA_REWARDS_H2_ENROLMENT_SUCCESS_COPY = "SYMETIA_REWARDS_H2_ENROLMENT_SUCCESS_COPY";

        /**
         * The three ENROLMENT_H2_LA_ keys end in HEADER, HELP and COPY.
         */
        public static final String SYMETIA_REWARDS_ENROLMENT_H2_LA_HEADER = "SYMETIA_REWARDS_ENROLMENT_H2_LA_HEADER";
        public static final String SYMETIA_REWARDS_ENROLMENT_H2_LA_HELP = "SYMETIA_REWARDS_ENROLMENT_H2_LA_HELP";
        public static final String SYMETIA_REWARDS_ENROLMENT_H2_LA_COPY = "SYMETIA_REWARDS_ENROLMENT_H2_LA_COPY";


        /**
         * BENEFITS_TITLE and BENEFITS_EXPLORE_ALL_LINK share BENEFITS_. POINTS_TITLE and
         * POINTS_EXPLORE_SHOP_LINK mirror them for points, and ACCESS_POINTS_COPY does not start
         * with POINTS_.
         */
        public static final String SYMETIA_REWARDS_BENEFITS_TITLE = "SYMETIA_REWARDS_BENEFITS_TITLE";
        public static final String SYMETIA_REWARDS_ACCESS_POINTS_COPY = "SYMETIA_REWARDS_ACCESS_POINTS_COPY";
        public static final String SYMETIA_REWARDS_BENEFITS_EXPLORE_ALL_LINK = "SYMETIA_REWARDS_BENEFITS_EXPLORE_ALL_LINK";
        public static final String SYMETIA_REWARDS_POINTS_TITLE = "SYMETIA_REWARDS_POINTS_TITLE";
        public static final String SYMETIA_REWARDS_POINTS_EXPLORE_SHOP_LINK = "SYMETIA_REWARDS_POINTS_EXPLORE_SHOP_LINK";

        /**
         * FAILURE_COPY_HEADER and FAILURE_ERROR_COPY join the two FAILURE_ buttons above under the
         * same start.
         */
        public static final String SYMETIA_REWARDS_FAILURE_COPY_HEADER = "SYMETIA_REWARDS_FAILURE_COPY_HEADER";
        public static final String SYMETIA_REWARDS_FAILURE_ERROR_COPY = "SYMETIA_REWARDS_FAILURE_ERROR_COPY";


        /**
         * ENROLLED_LA_BENEFITS_HEADER stands apart from the LIMITED_AUTHORITY pair. They do not
         * share a start beyond the prefix.
         */
        public static final String SYMETIA_REWARDS_ENROLLED_LA_BENEFITS_HEADER = "SYMETIA_REWARDS_ENROLLED_LA_BENEFITS_HEADER";
        public static final String SYMETIA_REWARDS_LIMITED_AUTHORITY_LINK = "SYMETIA_REWARDS_LIMITED_AUTHORITY_LINK";
        public static final String SYMETIA_REWARDS_LIMITED_AUTHORITY_COPY = "SYMETIA_REWARDS_LIMITED_AUTHORITY_COPY";

        /**
         * The first error key joins contact and terms with the letter N, as CONTACT_N_TNC. The
         * second names only the missing contact.
         */
        public static final String SYMETIA_REWARDS_CONFIRM_CONTACT_N_TNC_MISSING_ERROR = "SYMETIA_REWARDS_CONFIRM_CONTACT_N_TNC_MISSING_ERROR";
        public static final String SYMETIA_REWARDS_CONFIRM_CONTACT_MISSING_CONTACT_ERROR = "SYMETIA_REWARDS_CONFIRM_CONTACT_MISSING_CONTACT_ERROR";

        /**
         * Three MISSING keys for mobile, email and address share CONFIRM_CONTACT_ with the terms,
         * header and subtitle keys that follow.
         */
        public static final String SYMETIA_REWARDS_CONFIRM_CONTACT_MOBILE_MISSING = "SYMETIA_REWARDS_CONFIRM_CONTACT_MOBILE_MISSING";
        public static final String SYMETIA_REWARDS_CONFIRM_CONTACT_EMAIL_MISSING = "SYMETIA_REWARDS_CONFIRM_CONTACT_EMAIL_MISSING";
        public static final String SYMETIA_REWARDS_CONFIRM_CONTACT_ADDRESS_MISSING = "SYMETIA_REWARDS_CONFIRM_CONTACT_ADDRESS_MISSING";
        public static final String SYMETIA_REWARDS_CONFIRM_CONTACT_TERMS_CONDITIONS = "SYMETIA_REWARDS_CONFIRM_CONTACT_TERMS_CONDITIONS";
        public static final String SYMETIA_REWARDS_CONFIRM_CONTACT_TERMS_AND_CONDITIONS_CHECK_BOX_ERROR = "SYMETIA_REWARDS_CONFIRM_CONTACT_TERMS_AND_CONDITIONS_CHECK_BOX_ERROR";
        public static final String SYMETIA_REWARDS_CONFIRM_CONTACT_HEADER = "SYMETIA_REWARDS_CONFIRM_CONTACT_HEADER";
        public static final String SYMETIA_REWARDS_CONFIRM_CONTACT_SUBTITLE = "SYMETIA_REWARDS_CONFIRM_CONTACT_SUBTITLE";

        /**
         * LEARN_MORE_LINK shares its start with LEARN_MORE_URL above.
         */
        public static final String SYMETIA_REWARDS_LEARN_MORE_LINK = "SYMETIA_REWARDS_LEARN_MORE_LINK";
        public static final String SYMETIA_REWARDS_TYNK_COPY = "SYMETIA_REWARDS_TYNK_COPY";

        /**
         * NOT_NOW_LINK is separate from the FAILURE_NOT_NOW_BUTTON key; the two share only the
         * prefix.
         */
        public static final String SYMETIA_REWARDS_NOT_NOW_LINK = "SYMETIA_REWARDS_NOT_NOW_LINK";

        /**
         * Seven NEW_BENEFITS tier keys, including LA_MEMBER, which the ENROLMENT_BENEFITS set
         * above lacks. Code that maps a tier name to a key by suffix finds LA_MEMBER only here.
         */
        public static final String SYMETIA_REWARDS_NEW_BENEFITS_MEMBER_TIER = "SYMETIA_REWARDS_NEW_BENEFITS_MEMBER_TIER";
        public static final String SYMETIA_REWARDS_NEW_BENEFITS_GOLD_TIER = "SYMETIA_REWARDS_NEW_BENEFITS_GOLD_TIER";
        public static final String SYMETIA_REWARDS_NEW_BENEFITS_LA_MEMBER_TIER = "SYMETIA_REWARDS_NEW_BENEFITS_LA_MEMBER_TIER";
        public static final String SYMETIA_REWARDS_NEW_BENEFITS_SILVER_TIER = "SYMETIA_REWARDS_NEW_BENEFITS_SILVER_TIER";
        public static final String SYMETIA_REWARDS_NEW_BENEFITS_LA_GOLD_TIER = "SYMETIA_REWARDS_NEW_BENEFITS_LA_GOLD_TIER";
        public static final String SYMETIA_REWARDS_NEW_BENEFITS_LA_SILVER_TIER = "SYMETIA_REWARDS_NEW_BENEFITS_LA_SILVER_TIER";
        public static final String SYMETIA_REWARDS_NEW_BENEFITS_BUSINESS_TIER = "SYMETIA_REWARDS_NEW_BENEFITS_BUSINESS_TIER";

    }

    /**
     * Eleven-key group with prefix BILL_SUMMARY. Because that prefix starts with BILL, these keys
     * also fall under the Bill class's prefix.
     */
    public static class BillSummary extends Feature {

        /**
         * The DOWNLOAD_ERROR pair differs only in COPY versus HEADER.
         */
        public static final String BILL_SUMMARY_DOWNLOAD_ERROR_COPY = "BILL_SUMMARY_DOWNLOAD_ERROR_COPY";
        public static final String BILL_SUMMARY_DOWNLOAD_ERROR_HEADER = "BILL_SUMMARY_DOWNLOAD_ERROR_HEADER";
        /**
         * Five MANAGE_BILLS_ keys. MANAGE_BILLS_RAP shares only the letters RAP with the RAP_URL
         * keys below, and neither is the start of the other.
         */
        public static final String BILL_SUMMARY_MANAGE_BILLS_DOWNLOAD_BILL = "BILL_SUMMARY_MANAGE_BILLS_DOWNLOAD_BILL";
        public static final String BILL_SUMMARY_MANAGE_BILLS_PREVIOUS_BILLS = "BILL_SUMMARY_MANAGE_BILLS_PREVIOUS_BILLS";
        public static final String BILL_SUMMARY_MANAGE_BILLS_RAP = "BILL_SUMMARY_MANAGE_BILLS_RAP";
        public static final String BILL_SUMMARY_MANAGE_BILLS_REQUEST_A_CREDIT = "BILL_SUMMARY_MANAGE_BILLS_REQUEST_A_CREDIT";
        public static final String BILL_SUMMARY_MANAGE_BILLS_SETUP_DD = "BILL_SUMMARY_MANAGE_BILLS_SETUP_DD";
        /**
         * The MANAGE_BUSINESS_BILLS_ keys do not start with MANAGE_BILLS_, because BUSINESS_ comes
         * between.
         */
        public static final String BILL_SUMMARY_MANAGE_BUSINESS_BILLS_HEADER = "BILL_SUMMARY_MANAGE_BUSINESS_BILLS_HEADER";
        public static final String BILL_SUMMARY_MANAGE_BUSINESS_BILLS_SSO_URL_LINK = "BILL_SUMMARY_MANAGE_BUSINESS_BILLS_SSO_URL_LINK";

        /**
         * RAP_NEW_URL and RAP_URL are separate keys. Neither is the start of the other, since NEW_
         * sits in the middle of the first.
         */
        public static final String BILL_SUMMARY_RAP_NEW_URL = "BILL_SUMMARY_RAP_NEW_URL";
        public static final String BILL_SUMMARY_RAP_URL = "BILL_SUMMARY_RAP_URL";

        /**
         * Placed after the fields, unlike the classes at the top of the file. The position has no
         * effect.
         */
        @Override
        public String getPrefix() {
            return "BILL_SUMMARY";
        }
    }

    /**
     * Two-key group with prefix CRH, reached through CmsConstants.CREDIT_REBATE_HANDOVER.
     */
    public static class CreditRebateHandover extends Feature {

        /**
         * NEW_SSO_URL and URL are distinct keys. CRH_REQUEST_A_CREDIT_URL is not a start of the
         * NEW_SSO one.
         */
        public static final String CRH_REQUEST_A_CREDIT_NEW_SSO_URL = "CRH_REQUEST_A_CREDIT_NEW_SSO_URL";
        public static final String CRH_REQUEST_A_CREDIT_URL = "CRH_REQUEST_A_CREDIT_URL";

        @Override
        public String getPrefix() {
            return "CRH";
        }
    }

    /**
     * Nine-key group with prefix PCF. Each value continues with RECON_.
     */
    public static class Pcf extends Feature {

        public static final String PCF_RECON_HEADER = "PCF_RECON_HEADER";
        /**
         * Four POSTPAID_MOBILE_ keys end in BYO_URL, MBB_URL, TABLET_URL and GENERIC_URL.
         */
        public static final String PCF_RECON_POSTPAID_MOBILE_BYO_URL = "PCF_RECON_POSTPAID_MOBILE_BYO_URL";
        public static final String PCF_RECON_POSTPAID_MOBILE_MBB_URL = "PCF_RECON_POSTPAID_MOBILE_MBB_URL";
        public static final String PCF_RECON_POSTPAID_MOBILE_TABLET_URL = "PCF_RECON_POSTPAID_MOBILE_TABLET_URL";
        public static final String PCF_RECON_POSTPAID_MOBILE_GENERIC_URL = "PCF_RECON_POSTPAID_MOBILE_GENERIC_URL";
        /**
         * The two FIXED_ keys mirror the mobile ones for voice plans and broadband.
         */
        public static final String PCF_RECON_FIXED_VOICE_PLAN_URL = "PCF_RECON_FIXED_VOICE_PLAN_URL";
        public static final String PCF_RECON_FIXED_BROADBAND_URL = "PCF_RECON_FIXED_BROADBAND_URL";
        /**
         * CONTRACT_EXPIRED is not a start of CONTRACT_ABOUT_TO_EXPIRED, because ABOUT_TO_ comes
         * before EXPIRED in the second.
         */
        public static final String PCF_RECON_CONTRACT_EXPIRED = "PCF_RECON_CONTRACT_EXPIRED";
        public static final String PCF_RECON_CONTRACT_ABOUT_TO_EXPIRED = "PCF_RECON_CONTRACT_ABOUT_TO_EXPIRED";

        @Override
        public String getPrefix() {
            return "PCF";
        }
    }

    /**
     * Key group with prefix PROJECT_CHOICE covering seven streaming partners. Each has
     * NEED_TO_MAKE_CHANGES_COPY, SUBSCRIPTION_COPY and TYNTK_COPY keys plus a GO_TO_ button and
     * URL pair; live sports and explore sections follow.
     */
    public static class ProjectChoice extends Feature {
        /**
         * The three per-partner keys follow the pattern PROJECT_CHOICE_, then the partner word,
         * then one of three endings. Only these endings may be appended when building a key from a
         * partner name.
         */
        public static final String PROJECT_CHOICE_ANIMELAB_NEED_TO_MAKE_CHANGES_COPY = "PROJECT_CHOICE_ANIMELAB_NEED_TO_MAKE_CHANGES_COPY";
        public static final String PROJECT_CHOICE_ANIMELAB_SUBSCRIPTION_COPY = "PROJECT_CHOICE_ANIMELAB_SUBSCRIPTION_COPY";
        public static final String PROJECT_CHOICE_ANIMELAB_TYNTK_COPY = "PROJECT_CHOICE_ANIMELAB_TYNTK_COPY";

        public static final String PROJECT_CHOICE_DOCPLAY_NEED_TO_MAKE_CHANGES_COPY = "PROJECT_CHOICE_DOCPLAY_NEED_TO_MAKE_CHANGES_COPY";
        public static final String PROJECT_CHOICE_DOCPLAY_SUBSCRIPTION_COPY = "PROJECT_CHOICE_DOCPLAY_SUBSCRIPTION_COPY";
        public static final String PROJECT_CHOICE_DOCPLAY_TYNTK_COPY = "PROJECT_CHOICE_DOCPLAY_TYNTK_COPY";

        /**
         * Fourteen GO_TO_ keys, a BUTTON and a URL for each of the seven partners. Each pair
         * shares the start up to the partner word.
         */
        public static final String PROJECT_CHOICE_GO_TO_ANIMELAB_BUTTON = "PROJECT_CHOICE_GO_TO_ANIMELAB_BUTTON";
        public static final String PROJECT_CHOICE_GO_TO_ANIMELAB_URL = "PROJECT_CHOICE_GO_TO_ANIMELAB_URL";
        public static final String PROJECT_CHOICE_GO_TO_DOCPLAY_BUTTON = "PROJECT_CHOICE_GO_TO_DOCPLAY_BUTTON";
        public static final String PROJECT_CHOICE_GO_TO_DOCPLAY_URL = "PROJECT_CHOICE_GO_TO_DOCPLAY_URL";
        public static final String PROJECT_CHOICE_GO_TO_FOXTEL_NOW_BUTTON = "PROJECT_CHOICE_GO_TO_FOXTEL_NOW_BUTTON";
        public static final String PROJECT_CHOICE_GO_TO_FOXTEL_NOW_URL = "PROJECT_CHOICE_GO_TO_FOXTEL_NOW_URL";
        public static final String PROJECT_CHOICE_GO_TO_GARAGE_BUTTON = "PROJECT_CHOICE_GO_TO_GARAGE_BUTTON";
        public static final String PROJECT_CHOICE_GO_TO_GARAGE_URL = "PROJECT_CHOICE_GO_TO_GARAGE_URL";
        public static final String PROJECT_CHOICE_GO_TO_HAYU_BUTTON = "PROJECT_CHOICE_GO_TO_HAYU_BUTTON";
        public static final String PROJECT_CHOICE_GO_TO_HAYU_URL = "PROJECT_CHOICE_GO_TO_HAYU_URL";
        public static final String PROJECT_CHOICE_GO_TO_KAYO_BUTTON = "PROJECT_CHOICE_GO_TO_KAYO_BUTTON";
        public static final String PROJECT_CHOICE_GO_TO_KAYO_URL = "PROJECT_CHOICE_GO_TO_KAYO_URL";
        public static final String PROJECT_CHOICE_GO_TO_NETFLIX_BUTTON = "PROJECT_CHOICE_GO_TO_NETFLIX_BUTTON";
        public static final String PROJECT_CHOICE_GO_TO_NETFLIX_URL = "PROJECT_CHOICE_GO_TO_NETFLIX_URL";

        public static final String PROJECT_CHOICE_FOXTEL_NOW_NEED_TO_MAKE_CHANGES_COPY = "PROJECT_CHOICE_FOXTEL_NOW_NEED_TO_MAKE_CHANGES_COPY";
        public static final String PROJECT_CHOICE_FOXTEL_NOW_SUBSCRIPTION_COPY = "PROJECT_CHOICE_FOXTEL_NOW_SUBSCRIPTION_COPY";
        public static final String PROJECT_CHOICE_FOXTEL_NOW_TYNTK_COPY = "PROJECT_CHOICE_FOXTEL_NOW_TYNTK_COPY";

        public static final String PROJECT_CHOICE_GARAGE_NEED_TO_MAKE_CHANGES_COPY = "PROJECT_CHOICE_GARAGE_NEED_TO_MAKE_CHANGES_COPY";
        public static final String PROJECT_CHOICE_GARAGE_SUBSCRIPTION_COPY = "PROJECT_CHOICE_GARAGE_SUBSCRIPTION_COPY";
        public static final String PROJECT_CHOICE_GARAGE_TYNTK_COPY = "PROJECT_CHOICE_GARAGE_TYNTK_COPY";

        public static final String PROJECT_CHOICE_HAYU_NEED_TO_MAKE_CHANGES_COPY = "PROJECT_CHOICE_HAYU_NEED_TO_MAKE_CHANGES_COPY";
        public static final String PROJECT_CHOICE_HAYU_SUBSCRIPTION_COPY = "PROJECT_CHOICE_HAYU_SUBSCRIPTION_COPY";
        public static final String PROJECT_CHOICE_HAYU_TYNTK_COPY = "PROJECT_CHOICE_HAYU_TYNTK_COPY";

        public static final String PROJECT_CHOICE_KAYO_NEED_TO_MAKE_CHANGES_COPY = "PROJECT_CHOICE_KAYO_NEED_TO_MAKE_CHANGES_COPY";
        public static final String PROJECT_CHOICE_KAYO_SUBSCRIPTION_COPY = "PROJECT_CHOICE_KAYO_SUBSCRIPTION_COPY";
        public static final String PROJECT_CHOICE_KAYO_TYNTK_COPY = "PROJECT_CHOICE_KAYO_TYNTK_COPY";

        public static final String PROJECT_CHOICE_NETFLIX_NEED_TO_MAKE_CHANGES_COPY = "PROJECT_CHOICE_NETFLIX_NEED_TO_MAKE_CHANGES_COPY";
        public static final String PROJECT_CHOICE_NETFLIX_SUBSCRIPTION_COPY = "PROJECT_CHOICE_NETFLIX_SUBSCRIPTION_COPY";
        public static final String PROJECT_CHOICE_NETFLIX_TYNTK_COPY = "PROJECT_CHOICE_NETFLIX_TYNTK_COPY";
        /**
         * LIVE_SPORTS_SUB_HEADER heads the five sports app entries below. Its value shares only
         * PROJECT_CHOICE_LIVE_SPORTS_ with them.
         */
        public static final String PROJECT_CHOICE_LIVE_SPORTS_SUB_HEADER = "PROJECT_CHOICE_LIVE_SPORTS_SUB_HEADER";

        /**
         * Each sports app has HEADER, COPY and ANDROID_URL keys, five apps in all.
         */
        public static final String PROJECT_CHOICE_LIVE_SPORTS_AFL_LIVE_APP_HEADER = "PROJECT_CHOICE_LIVE_SPORTS_AFL_LIVE_APP_HEADER";
        public static final String PROJECT_CHOICE_LIVE_SPORTS_AFL_LIVE_APP_COPY = "PROJECT_CHOICE_LIVE_SPORTS_AFL_LIVE_APP_COPY";
        public static final String PROJECT_CHOICE_LIVE_SPORTS_AFL_LIVE_APP_ANDROID_URL = "PROJECT_CHOICE_LIVE_SPORTS_AFL_LIVE_APP_ANDROID_URL";

        public static final String PROJECT_CHOICE_LIVE_SPORTS_NET_BALL_APP_HEADER = "PROJECT_CHOICE_LIVE_SPORTS_NET_BALL_APP_HEADER";
        public static final String PROJECT_CHOICE_LIVE_SPORTS_NET_BALL_APP_COPY = "PROJECT_CHOICE_LIVE_SPORTS_NET_BALL_APP_COPY";
        public static final String PROJECT_CHOICE_LIVE_SPORTS_NET_BALL_APP_ANDROID_URL = "PROJECT_CHOICE_LIVE_SPORTS_NET_BALL_APP_ANDROID_URL";

        public static final String PROJECT_CHOICE_LIVE_SPORTS_AFLW_OFFICIAL_APP_HEADER = "PROJECT_CHOICE_LIVE_SPORTS_AFLW_OFFICIAL_APP_HEADER";
        public static final String PROJECT_CHOICE_LIVE_SPORTS_AFLW_OFFICIAL_APP_COPY = "PROJECT_CHOICE_LIVE_SPORTS_AFLW_OFFICIAL_APP_COPY";
        public static final String PROJECT_CHOICE_LIVE_SPORTS_AFLW_OFFICIAL_APP_ANDROID_URL = "PROJECT_CHOICE_LIVE_SPORTS_AFLW_OFFICIAL_APP_ANDROID_URL";

        public static final String PROJECT_CHOICE_LIVE_SPORTS_NRL_OFFICIAL_APP_HEADER = "PROJECT_CHOICE_LIVE_SPORTS_NRL_OFFICIAL_APP_HEADER";
        public static final String PROJECT_CHOICE_LIVE_SPORTS_NRL_OFFICIAL_APP_COPY = "PROJECT_CHOICE_LIVE_SPORTS_NRL_OFFICIAL_APP_COPY";
        public static final String PROJECT_CHOICE_LIVE_SPORTS_NRL_OFFICIAL_APP_ANDROID_URL = "PROJECT_CHOICE_LIVE_SPORTS_NRL_OFFICIAL_APP_ANDROID_URL";

        public static final String PROJECT_CHOICE_LIVE_SPORTS_MY_FOOTBALL_APP_HEADER = "PROJECT_CHOICE_LIVE_SPORTS_MY_FOOTBALL_APP_HEADER";
        public static final String PROJECT_CHOICE_LIVE_SPORTS_MY_FOOTBALL_APP_COPY = "PROJECT_CHOICE_LIVE_SPORTS_MY_FOOTBALL_APP_COPY";
        public static final String PROJECT_CHOICE_LIVE_SPORTS_MY_FOOTBALL_APP_ANDROID_URL = "PROJECT_CHOICE_LIVE_SPORTS_MY_FOOTBALL_APP_ANDROID_URL";

        /**
         * EXPLORE_ heads five entries with HEADER and COPY keys. Only the last also has an
         * ANDROID_URL.
         */
        public static final String PROJECT_CHOICE_EXPLORE_SYMETIA_SUB_HEADER = "PROJECT_CHOICE_EXPLORE_SYMETIA_SUB_HEADER";

        /**
         * This value repeats the brand word after EXPLORE_, which the string keeps exactly.
         */
        public static final String PROJECT_CHOICE_EXPLORE_SYMETIA_SYMETIA_AIR_HEADER = "PROJECT_CHOICE_EXPLORE_SYMETIA_SYMETIA_AIR_HEADER";
        public static final String PROJECT_CHOICE_EXPLORE_SYMETIA_SYMETIA_AIR_COPY = "PROJECT_CHOICE_EXPLORE_SYMETIA_SYMETIA_AIR_COPY";

        public static final String PROJECT_CHOICE_EXPLORE_SYMETIA_SMART_HOME_HEADER = "PROJECT_CHOICE_EXPLORE_SYMETIA_SMART_HOME_HEADER";
        public static final String PROJECT_CHOICE_EXPLORE_SYMETIA_SMART_HOME_COPY = "PROJECT_CHOICE_EXPLORE_SYMETIA_SMART_HOME_COPY";

        public static final String PROJECT_CHOICE_EXPLORE_SYMETIA_HOME_DASHBOARD_HEADER = "PROJECT_CHOICE_EXPLORE_SYMETIA_HOME_DASHBOARD_HEADER";
        public static final String PROJECT_CHOICE_EXPLORE_SYMETIA_HOME_DASHBOARD_COPY = "PROJECT_CHOICE_EXPLORE_SYMETIA_HOME_DASHBOARD_COPY";

        public static final String PROJECT_CHOICE_EXPLORE_SYMETIA_DEVICE_CARE_HEADER = "PROJECT_CHOICE_EXPLORE_SYMETIA_DEVICE_CARE_HEADER";
        public static final String PROJECT_CHOICE_EXPLORE_SYMETIA_DEVICE_CARE_COPY = "PROJECT_CHOICE_EXPLORE_SYMETIA_DEVICE_CARE_COPY";

        public static final String PROJECT_CHOICE_EXPLORE_SYMETIA_SYMETIA_TV_HEADER = "PROJECT_CHOICE_EXPLORE_SYMETIA_SYMETIA_TV_HEADER";
        public static final String PROJECT_CHOICE_EXPLORE_SYMETIA_SYMETIA_TV_COPY = "PROJECT_CHOICE_EXPLORE_SYMETIA_SYMETIA_TV_COPY";
        public static final String PROJECT_CHOICE_EXPLORE_SYMETIA_SYMETIA_TV_ANDROID_URL = "PROJECT_CHOICE_EXPLORE_SYMETIA_SYMETIA_TV_ANDROID_URL";

        /**
         * The two closing keys share only PROJECT_CHOICE_ with the rest.
         * NEED_TO_MAKE_CHANGES_HEADER has no partner word.
         */
        public static final String PROJECT_CHOICE_SUBSCRIPTION_NAME_LINKED_SERVICES_COPY = "PROJECT_CHOICE_SUBSCRIPTION_NAME_LINKED_SERVICES_COPY";
        public static final String PROJECT_CHOICE_NEED_TO_MAKE_CHANGES_HEADER = "PROJECT_CHOICE_NEED_TO_MAKE_CHANGES_HEADER";

        @Override
        public String getPrefix() {
            // Declared after all fields, which has no effect on getKeys.
            return "PROJECT_CHOICE";
        }
    }

    /**
     * Nineteen-key group with prefix STREAMSAVER, declared in no particular order. getKeys does
     * not preserve order anyway.
     */
    public static class StreamSaver extends Feature {
        /**
         * The TOGGLEPANEL_ON and TOGGLEPANEL_OFF keys each have HEAD and DESC.
         */
        public static final String STREAMSAVER_TOGGLEPANEL_ON_DESC = "STREAMSAVER_TOGGLEPANEL_ON_DESC";
        public static final String STREAMSAVER_PANEL_APPLIED_HEAD = "STREAMSAVER_PANEL_APPLIED_HEAD";
        public static final String STREAMSAVER_SUCCESS_POPUP_DESC = "STREAMSAVER_SUCCESS_POPUP_DESC";
        public static final String STREAMSAVER_SUCCESS_POPUP_HEAD = "STREAMSAVER_SUCCESS_POPUP_HEAD";
        public static final String STREAMSAVER_PANEL_AVAILABLE_DESC = "STREAMSAVER_PANEL_AVAILABLE_DESC";
        public static final String STREAMSAVER_LEARNMORE_DESC = "STREAMSAVER_LEARNMORE_DESC";
        public static final String STREAMSAVER_PANEL_AVAILABLE_HEAD = "STREAMSAVER_PANEL_AVAILABLE_HEAD";
        public static final String STREAMSAVER_PANEL_APPLIED_DESC = "STREAMSAVER_PANEL_APPLIED_DESC";
        public static final String STREAMSAVER_TOGGLEPANEL_OFF_DESC = "STREAMSAVER_TOGGLEPANEL_OFF_DESC";
        public static final String STREAMSAVER_ERROR_POPUP_HEAD = "STREAMSAVER_ERROR_POPUP_HEAD";
        public static final String STREAMSAVER_TOGGLEPANEL_ON_HEAD = "STREAMSAVER_TOGGLEPANEL_ON_HEAD";
        public static final String STREAMSAVER_INCOMPATIBLE_PLAN_NOTIFICATION_DESC = "STREAMSAVER_INCOMPATIBLE_PLAN_NOTIFICATION_DESC";
        /**
         * STREAMSAVER_SUMMARY is the start of SUMMARY1_DESC, SUMMARY2_DESC and SUMMARY_HEAD.
         * STREAMSAVER_SUMMARY_ with the underscore matches only SUMMARY_HEAD, because a digit
         * follows SUMMARY in the other two.
         */
        public static final String STREAMSAVER_SUMMARY2_DESC = "STREAMSAVER_SUMMARY2_DESC";
        public static final String STREAMSAVER_SUMMARY1_DESC = "STREAMSAVER_SUMMARY1_DESC";
        public static final String STREAMSAVER_TOGGLEPANEL_OFF_HEAD = "STREAMSAVER_TOGGLEPANEL_OFF_HEAD";
        public static final String STREAMSAVER_TYNTK_DESC = "STREAMSAVER_TYNTK_DESC";
        public static final String STREAMSAVER_TYNTK_HEAD = "STREAMSAVER_TYNTK_HEAD";
        public static final String STREAMSAVER_ERROR_POPUP_DESC = "STREAMSAVER_ERROR_POPUP_DESC";
        public static final String STREAMSAVER_SUMMARY_HEAD = "STREAMSAVER_SUMMARY_HEAD";

        @Override
        public String getPrefix() {
            return "STREAMSAVER";
        }
    }

    /**
     * Key group with prefix RESKIN. It extends CmsConstants.Feature, the same class as Feature
     * written with its outer name.
     */
    public static class Reskin extends CmsConstants.Feature {

        // CMS Constant related to Home Dashboard.
        public static final String RESKIN_HOME_DASHBOARD_HEADER = "RESKIN_HOME_DASHBOARD_HEADER";
        /**
         * HEADER and TEXT for the home dashboard share RESKIN_HOME_DASHBOARD_.
         */
        public static final String RESKIN_HOME_DASHBOARD_TEXT = "RESKIN_HOME_DASHBOARD_TEXT";

        /**
         * Three PHASE2 pairs, PREPAID, PLEASE_LOGIN and WIFI_CONNECTION_DETECTED, each with HEADER
         * and BODY_TYPE.
         */
        public static final String RESKIN_PHASE2_PREPAID_HEADER = "RESKIN_PHASE2_PREPAID_HEADER";
        public static final String RESKIN_PHASE2_PREPAID_BODY_TYPE="RESKIN_PHASE2_PREPAID_BODY_TYPE";

        public static final String RESKIN_PHASE2_PLEASE_LOGIN_HEADER = "RESKIN_PHASE2_PLEASE_LOGIN_HEADER";
        public static final String RESKIN_PHASE2_PLEASE_LOGIN_BODY_TYPE="RESKIN_PHASE2_PLEASE_LOGIN_BODY_TYPE";

        public static final String RESKIN_PHASE2_WIFI_CONNECTION_DETECTED_HEADER = "RESKIN_PHASE2_WIFI_CONNECTION_DETECTED_HEADER";
        public static final String RESKIN_PHASE2_WIFI_CONNECTION_DETECTED_BODY_TYPE="RESKIN_PHASE2_WIFI_CONNECTION_DETECTED_BODY_TYPE";

        /**
         * Four THANKS categories, ARTS, MOVIES, MUSIC and SPORTS, each with HEADER, TEXT and a
         * CTA_LINK key.
         */
        public static final String RESKIN_THANKS_ARTS_HEADER = "RESKIN_THANKS_ARTS_HEADER";
        public static final String RESKIN_THANKS_ARTS_TEXT = "RESKIN_THANKS_ARTS_TEXT";
        /**
         * This value contains PCF but starts with RESKIN, so it belongs to this group and not to
         * the PCF prefix. It starts RESKIN_PCF_LOYALITY_OFFERS_THANKS_ rather than RESKIN_THANKS_.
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


        /**
         * The three PHASE2 lines from here have no HEADER or BODY pair.
         */
        public static final String RESKIN_PHASE2_VIEW_AND_PAY_BILLS = "RESKIN_PHASE2_VIEW_AND_PAY_BILLS";

        public static final String RESKIN_PHASE2_VIEW_AND_CHECK_DATA = "RESKIN_PHASE2_VIEW_AND_CHECK_DATA";

        public static final String RESKIN_PHASE2_NO_SERVICES_FOUND = "RESKIN_PHASE2_NO_SERVICES_FOUND";


        @Override
        public String getPrefix() {
            // Every value in this class starts with RESKIN_, including the CTA link keys that also
            // contain PCF.
            return "RESKIN";
        }
    }

    /**
     * Key group with prefix PICASSO. It holds small and medium business usage keys and a large
     * dashboard set whose values start PICASSO_POMD_.
     */
    public static class Picasso extends CmsConstants.Feature {

        // CMS Constant related to Usage Screen Alerts
        public static final String PICASSO_SMB_EXCEEDED_DATA_SPEED_CAPPED = "PICASSO_SMB_EXCEEDED_DATA_SPEED_CAPPED";

        // CMS Constants related to Active Data Packs.
        public static final String PICASSO_SMB_DATA_PACKS_COPY = "PICASSO_SMB_DATA_PACKS_COPY";
        /**
         * Two TYNTK keys, for the service summary and the data pack, plus an ENTRYPOINT_USAGE
         * header and copy.
         */
        public static final String PICASSO_SMB_SERVICE_SUMMARY_TYNTK = "PICASSO_SMB_SERVICE_SUMMARY_TYNTK";
        public static final String PICASSO_SMB_DATA_PACK_TYNTK = "PICASSO_SMB_DATA_PACK_TYNTK";
        public static final String PICASSO_SMB_DATAPACKS_ENTRYPOINT_USAGE_COPY = "PICASSO_SMB_DATAPACKS_ENTRYPOINT_USAGE_COPY";
        public static final String PICASSO_SMB_DATAPACKS_ENTRYPOINT_USAGE_HEADER = "PICASSO_SMB_DATAPACKS_ENTRYPOINT_USAGE_HEADER";

        // CMS Constants for In Region TopUp
        public static final String PICASSO_IR_TOPUP_HEADING = "PICASSO_IR_TOPUP_HEADING";

        // CMS Constants related to Peace of Mind
        public static final String PICASSO_SMB_PEACE_OF_MIND_BODY_TYPE = "PICASSO_SMB_PEACE_OF_MIND_BODY_TYPE";
        /**
         * PEACE_OF_MIND has HEADER and BODY_TYPE.
         */
        public static final String PICASSO_SMB_PEACE_OF_MIND_HEADER = "PICASSO_SMB_PEACE_OF_MIND_HEADER";

        // CMS constants for Peace of Mind Dashboard
        public static final String PICASSO_POMD_30DAY = "PICASSO_POMD_30DAY";
        /**
         * The POMD dashboard keys end in suffixes 10, 0ATL or 0BTL for one message in up to three
         * variants. The suffix must be kept exactly when a variant is selected.
         */
        public static final String PICASSO_POMD_CAPTION1 = "PICASSO_POMD_CAPTION1";
        public static final String PICASSO_POMD_BODY_10 = "PICASSO_POMD_BODY_10";
        public static final String PICASSO_POMD_BODY_0ATL = "PICASSO_POMD_BODY_0ATL";
        public static final String PICASSO_POMD_BODY_0BTL = "PICASSO_POMD_BODY_0BTL";
        /**
         * The DISABLE_BUTTON and ENABLE_BUTTON values differ only in their middle word.
         */
        public static final String PICASSO_POMD_DISABLE_BUTTON = "PICASSO_POMD_DISABLE_BUTTON";
        public static final String PICASSO_POMD_ENABLE_BUTTON = "PICASSO_POMD_ENABLE_BUTTON";
        /**
         * CAPTION2 has all three suffix variants, while CAPTION1 and CAPTION3 have none.
         */
        public static final String PICASSO_POMD_CAPTION2_0ATL = "PICASSO_POMD_CAPTION2_0ATL";
        public static final String PICASSO_POMD_CAPTION2_0BTL = "PICASSO_POMD_CAPTION2_0BTL";
        public static final String PICASSO_POMD_CAPTION2_10 = "PICASSO_POMD_CAPTION2_10";
        public static final String PICASSO_POMD_CAPTION3 = "PICASSO_POMD_CAPTION3";
        /**
         * NEEDTOKNOW_HEADING and three NEEDTOKNOW_BODY variants.
         */
        public static final String PICASSO_POMD_NEEDTOKNOW_HEADING = "PICASSO_POMD_NEEDTOKNOW_HEADING";
        public static final String PICASSO_POMD_NEEDTOKNOW_BODY_10 = "PICASSO_POMD_NEEDTOKNOW_BODY_10";
        public static final String PICASSO_POMD_NEEDTOKNOW_BODY_0ATL = "PICASSO_POMD_NEEDTOKNOW_BODY_0ATL";
        public static final String PICASSO_POMD_NEEDTOKNOW_BODY_0BTL = "PICASSO_POMD_NEEDTOKNOW_BODY_0BTL";

        // CMS constants for Disabling Peace of Mind on Dashboard
        public static final String PICASSO_POMD_CONFIRM_DISABLE_HEADING = "PICASSO_POMD_CONFIRM_DISABLE_HEADING";
        /**
         * CONFIRM_DISABLE has bodies for all three suffixes, 10, 0ATL and 0BTL.
         */
        public static final String PICASSO_POMD_CONFIRM_DISABLE_BODY_10 = "PICASSO_POMD_CONFIRM_DISABLE_BODY_10";
        public static final String PICASSO_POMD_CONFIRM_DISABLE_BODY_0ATL = "PICASSO_POMD_CONFIRM_DISABLE_BODY_0ATL";
        public static final String PICASSO_POMD_CONFIRM_DISABLE_BODY_0BTL = "PICASSO_POMD_CONFIRM_DISABLE_BODY_0BTL";

        // CMS constants for Error while disabling POM
        public static final String PICASSO_POMD_DISABLE_FAIL_HEADING = "PICASSO_POMD_DISABLE_FAIL_HEADING";
        /**
         * DISABLE_FAIL and ENABLE_FAIL below each have HEADING and BODY.
         */
        public static final String PICASSO_POMD_DISABLE_FAIL_BODY = "PICASSO_POMD_DISABLE_FAIL_BODY";

        // CMS Constants for disabled POM
        public static final String PICASSO_POMD_REQUESTRECEIVED_HEADING ="PICASSO_POMD_REQUESTRECEIVED_HEADING";
        /**
         * REQUESTRECEIVED has HEADING and BODY.
         */
        public static final String PICASSO_POMD_REQUESTRECEIVED_BODY = "PICASSO_POMD_REQUESTRECEIVED_BODY";

        // CMS Constants for Enabling POM
        public static final String PICASSO_POMD_CONFIRM_ENABLE_HEADING ="PICASSO_POMD_CONFIRM_ENABLE_HEADING";
        /**
         * CONFIRM_ENABLE has bodies only for 0ATL and 10, with no 0BTL variant. Code choosing a
         * body by suffix finds no key for 0BTL here.
         */
        public static final String PICASSO_POMD_CONFIRM_ENABLE_BODY_0ATL ="PICASSO_POMD_CONFIRM_ENABLE_BODY_0ATL";
        public static final String PICASSO_POMD_CONFIRM_ENABLE_BODY_10 ="PICASSO_POMD_CONFIRM_ENABLE_BODY_10";

        // CMS Constants for Error while Enabling POM
        public static final String PICASSO_POMD_ENABLE_FAIL_HEADING ="PICASSO_POMD_ENABLE_FAIL_HEADING";
        /**
         * ENABLE_FAIL mirrors DISABLE_FAIL.
         */
        public static final String PICASSO_POMD_ENABLE_FAIL_BODY = "PICASSO_POMD_ENABLE_FAIL_BODY";

        // CMS Constants for POM status
        public static final String PICASSO_POMSTATUS_ENABLED ="PICASSO_POMSTATUS_ENABLED";
        /**
         * Three POMSTATUS keys, ENABLED, DISABLED and ERROR. They do not start with PICASSO_POMD_,
         * since S follows POM.
         */
        public static final String PICASSO_POMSTATUS_DISABLED ="PICASSO_POMSTATUS_DISABLED";
        public static final String PICASSO_POMSTATUS_ERROR ="PICASSO_POMSTATUS_ERROR";

        // CMS Constants for Chat on Peace of Mind Dashboard
        public static final String PICASSO_POMD_CHAT_HEADING = "PICASSO_POMD_CHAT_HEADING";
        /**
         * Chat heading, body and CTA. The BEYONCE_POMD_CHAT_ trio has the same tails but a
         * different start.
         */
        public static final String PICASSO_POMD_CHAT_BODY = "PICASSO_POMD_CHAT_BODY";
        public static final String PICASSO_POMD_CHAT_CTA = "PICASSO_POMD_CHAT_CTA";

        // CMS Constants for Browse Addon's Peace of Mind Links
        public static final String PICASSO_ADDONS_POM_ENABLED_BODY ="PICASSO_ADDONS_POM_ENABLED_BODY";
        /**
         * ADDONS_POM keys: ENABLED_BODY, DISABLED_BODY and CTA.
         */
        public static final String PICASSO_ADDONS_POM_DISABLED_BODY ="PICASSO_ADDONS_POM_DISABLED_BODY";
        public static final String PICASSO_ADDONS_POM_CTA ="PICASSO_ADDONS_POM_CTA";

        // CMS Constants for Usage tab's Peace of Mind links
        public static final String PICASSO_USAGETAB_POM_CTA = "PICASSO_USAGETAB_POM_CTA";
        /**
         * TITLE, HEADING and PENDING complete the POMD_ set begun above.
         */
        public static final String PICASSO_POMD_TITLE = "PICASSO_POMD_TITLE";
        public static final String PICASSO_POMD_HEADING = "PICASSO_POMD_HEADING";
        public static final String PICASSO_POMD_PENDING = "PICASSO_POMD_PENDING";

        /**
         * The prefix is returned on one line. IDP_PICASSO_ values contain this word but start with
         * IDP, so they are not covered.
         */
        @Override
        public String getPrefix() {return "PICASSO";}
    }

    /**
     * Key group with prefix FBSID for modem setup, access code and contact details screens.
     */
    public static class Fbsid extends CmsConstants.Feature {

        // CMS Constants for modem details
        public static final String FBSID_MODEM_DETAILS_CABLE_ACTIVATIONCODE = "FBSID_MODEM_DETAILS_CABLE_ACTIVATIONCODE";
        /**
         * SERVICEID and USERNAME share FBSID_MODEM_DETAILS_ with the code keys around them.
         */
        public static final String FBSID_MODEM_DETAILS_SERVICEID = "FBSID_MODEM_DETAILS_SERVICEID";
        public static final String FBSID_MODEM_DETAILS_USERNAME = "FBSID_MODEM_DETAILS_USERNAME";
        public static final String FBSID_MODEM_DETAILS_ACTIVATIONCODE_TITLE = "FBSID_MODEM_DETAILS_ACTIVATIONCODE_TITLE";
        public static final String FBSID_MODEM_DETAILS_ACTIVATIONCODE_TEXT = "FBSID_MODEM_DETAILS_ACTIVATIONCODE_TEXT";
        public static final String FBSID_MODEM_DETAILS_ACCESSCODE_TITLE = "FBSID_MODEM_DETAILS_ACCESSCODE_TITLE";
        public static final String FBSID_MODEM_DETAILS_ACCESSCODE_TEXT = "FBSID_MODEM_DETAILS_ACCESSCODE_TEXT";
        /**
         * FBSID_MODEM_DETAILS_ACCESSCODE is the start of the ACCESSCODE_TITLE and ACCESSCODE_TEXT
         * values above. A starts-with test on it matches three keys.
         */
        public static final String FBSID_MODEM_DETAILS_ACCESSCODE = "FBSID_MODEM_DETAILS_ACCESSCODE";

        // CMS constants for Setup modem screen
        public static final String FBSID_MODEM_DETAILS_PANEL_HEAD = "FBSID_MODEM_DETAILS_PANEL_HEAD";
        /**
         * Panel head and text for the setup screen, plus a title key that continues MODEM_SETUP_
         * rather than MODEM_DETAILS_.
         */
        public static final String FBSID_MODEM_DETAILS_PANEL_TEXT = "FBSID_MODEM_DETAILS_PANEL_TEXT";
        public static final String FBSID_MODEM_SETUP_DETAILS_TITLE = "FBSID_MODEM_SETUP_DETAILS_TITLE";

        // CMS constants for Access code send
        public static final String FBSID_MODEM_ACCESSCODE_SMS_TEXT = "FBSID_MODEM_ACCESSCODE_SMS_TEXT";
        /**
         * The SMS and email variants each have TEXT, LABEL and ERROR keys. The label for email
         * says EMAILADDRESS, and the error says EMAILID.
         */
        public static final String FBSID_MODEM_ACCESSCODE_EMAIL_TEXT = "FBSID_MODEM_ACCESSCODE_EMAIL_TEXT";
        public static final String FBSID_MODEM_ACCESSCODE_SMS_LABEL = "FBSID_MODEM_ACCESSCODE_SMS_LABEL";
        public static final String FBSID_MODEM_ACCESSCODE_EMAILADDRESS_LABEL = "FBSID_MODEM_ACCESSCODE_EMAILADDRESS_LABEL";
        public static final String FBSID_MODEM_ACCESSCODE_SMS_ERROR = "FBSID_MODEM_ACCESSCODE_SMS_ERROR";
        public static final String FBSID_MODEM_ACCESSCODE_EMAILID_ERROR = "FBSID_MODEM_ACCESSCODE_EMAILID_ERROR";
        /**
         * The two BUTTON keys start FBSID_ACCESSCODE_, without MODEM_, unlike the keys above.
         */
        public static final String FBSID_ACCESSCODE_SMS_BUTTON = "FBSID_ACCESSCODE_SMS_BUTTON";
        public static final String FBSID_ACCESSCODE_EMAIL_BUTTON = "FBSID_ACCESSCODE_EMAIL_BUTTON";

        // CMS constants for Activation code send
        public static final String FBSID_MODEM_ACTIVATIONCODE_SMS_TEXT = "FBSID_MODEM_ACTIVATIONCODE_SMS_TEXT";
        /**
         * Activation code SMS and email texts. The NOSMS line belongs to the access code set
         * despite its position.
         */
        public static final String FBSID_MODEM_ACTIVATIONCODE_EMAIL_TEXT = "FBSID_MODEM_ACTIVATIONCODE_EMAIL_TEXT";
        public static final String FBSID_MODEM_ACCESSCODE_NOSMS_TEXT = "FBSID_MODEM_ACCESSCODE_NOSMS_TEXT";

        // CMS constants for resend buttons
        public static final String FBSID_RESEND_ACCESSCODE_BUTTON = "FBSID_RESEND_ACCESSCODE_BUTTON";
        /**
         * Two resend buttons, for access code and activation code.
         */
        public static final String FBSID_RESEND_ACTIVATIONCODE_BUTTON = "FBSID_RESEND_ACTIVATIONCODE_BUTTON";

        // CMS constants for Success alerts for SMS, Email
        public static final String FBSID_ACCESSCODE_SMS_SUCCESS_TEXT = "FBSID_ACCESSCODE_SMS_SUCCESS_TEXT";
        /**
         * The success alerts cover two codes over two channels, each with TEXT and HEADER.
         */
        public static final String FBSID_ACCESSCODE_EMAIL_SUCCESS_TEXT = "FBSID_ACCESSCODE_EMAIL_SUCCESS_TEXT";
        public static final String FBSID_ACTIVATIONCODE_SMS_SUCCESS_TEXT  = "FBSID_ACTIVATIONCODE_SMS_SUCCESS_TEXT";
        public static final String FBSID_ACTIVATIONCODE_EMAIL_SUCCESS_TEXT  = "FBSID_ACTIVATIONCODE_EMAIL_SUCCESS_TEXT";
        public static final String FBSID_ACTIVATIONCODE_SMS_SUCCESS_HEADER = "FBSID_ACTIVATIONCODE_SMS_SUCCESS_HEADER";
        public static final String FBSID_ACTIVATIONCODE_EMAIL_SUCCESS_HEADER = "FBSID_ACTIVATIONCODE_EMAIL_SUCCESS_HEADER";
        public static final String FBSID_ACCESSCODE_SMS_SUCCESS_HEADER = "FBSID_ACCESSCODE_SMS_SUCCESS_HEADER";
        public static final String FBSID_ACCESSCODE_EMAIL_SUCCESS_HEADER = "FBSID_ACCESSCODE_EMAIL_SUCCESS_HEADER";
        public static final String FBSID_ACTIVATIONCODE_UNSUCCESS_TEXT = "FBSID_ACTIVATIONCODE_UNSUCCESS_TEXT";

        /**
         * UNSUCCESS has HEADER and TEXT for the access code, but only TEXT for the activation code
         * above.
         */
        public static final String FBSID_ACCESSCODE_UNSUCCESS_HEADER = "FBSID_ACCESSCODE_UNSUCCESS_HEADER";
        public static final String FBSID_ACCESSCODE_UNSUCCESS_TEXT = "FBSID_ACCESSCODE_UNSUCCESS_TEXT";

        // CMS constants for contact details
        public static final String FBSID_CONTACTDETAILS_EDIT_EMAIL = "FBSID_CONTACTDETAILS_EDIT_EMAIL";
        /**
         * Thirteen CONTACTDETAILS keys for editing and confirming email and SMS.
         */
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
        /**
         * UPDATED_SUCCESSFULL and UPDATED_SUCCESS_HEADER are different strings. The first is not a
         * start of the second, because SUCCESSFULL continues where the second has an underscore.
         */
        public static final String FBSID_CONTACTDETAILS_UPDATED_SUCCESSFULL = "FBSID_CONTACTDETAILS_UPDATED_SUCCESSFULL";
        public static final String FBSID_CONTACTDETAILS_UPDATED_SUCCESS_HEADER = "FBSID_CONTACTDETAILS_UPDATED_SUCCESS_HEADER";
    
        /**
         * Every value in this class starts with FBSID_.
         */
        @Override
        public String getPrefix() {return "FBSID";}

    }

    /**
     * Two-key group with prefix GLOBAL.
     */
    public static class GlobalCms extends CmsConstants.Feature {

        // Global CMS Messages for Pending and Suspended Services
        public static final String GLOBAL_PENDING_MSG = "GLOBAL_PENDING_MSG";
        /**
         * GLOBAL_PENDING_MSG and GLOBAL_SUSPEND_MSG differ only in their middle word.
         */
        public static final String GLOBAL_SUSPEND_MSG = "GLOBAL_SUSPEND_MSG";
    
        /**
         * The prefix is GLOBAL, not the class or field name.
         */
        @Override
        public String getPrefix() {return "GLOBAL";}

    }

    /**
     * Large group with prefix FMP covering location permission, sharing, sound, message, login,
     * reminder and map screens. The values are aligned in the source, but each still equals its
     * field name.
     */
    public static class FindMyPhone extends Feature {

        /**
         * The three ANDROID_SET_LOCATION_ keys end in TITLE, DESCRIPTION and a button label.
         */
        public static final String FMP_ANDROID_SET_LOCATION_PERMISSION_ALWAYS_TITLE              = "FMP_ANDROID_SET_LOCATION_PERMISSION_ALWAYS_TITLE";
        public static final String FMP_ANDROID_SET_LOCATION_PERMISSION_ALWAYS_DESCRIPTION        = "FMP_ANDROID_SET_LOCATION_PERMISSION_ALWAYS_DESCRIPTION";
        public static final String FMP_ANDROID_SET_LOCATION_PEMISSION_CHANGE_SETTINGS_BUTTON_LABEL = "FMP_ANDROID_SET_LOCATION_PEMISSION_CHANGE_SETTINGS_BUTTON_LABEL";
        /**
         * FMP_LOCATION_SERVICES_ has HEADER and TEXT. FMP_ANDROID_LOCATION_SERVICES_TEXT below is
         * a separate key that starts with ANDROID_.
         */
        public static final String FMP_LOCATION_SERVICES_HEADER                                  = "FMP_LOCATION_SERVICES_HEADER";
        public static final String FMP_LOCATION_SERVICES_TEXT                                    = "FMP_LOCATION_SERVICES_TEXT";
        /**
         * These three TELEMETRY keys end in ANDROID. Like every key here, each holds only key
         * text, and nothing in this class parses a number from it.
         */
        public static final String FMP_TELEMETRY_DISTANCE_IN_METERS_ANDROID                      = "FMP_TELEMETRY_DISTANCE_IN_METERS_ANDROID";
        public static final String FMP_TELEMETRY_GAP_IN_MINUTES_ANDROID                          = "FMP_TELEMETRY_GAP_IN_MINUTES_ANDROID";
        public static final String FMP_TELEMETRY_MAX_TRANSACTIONS_PER_DAY_ANDROID                = "FMP_TELEMETRY_MAX_TRANSACTIONS_PER_DAY_ANDROID";
        public static final String FMP_ANDROID_LOCATION_SERVICES_TEXT                            = "FMP_ANDROID_LOCATION_SERVICES_TEXT";
        /**
         * The INFO_DIALOG keys have TITLE, TEXT and a SETTINGS_CTA.
         */
        public static final String FMP_LOCATION_PERMISSION_INFO_DIALOG_TITLE                     = "FMP_LOCATION_PERMISSION_INFO_DIALOG_TITLE";
        public static final String FMP_LOCATION_PERMISSION_INFO_DIALOG_TEXT                      = "FMP_LOCATION_PERMISSION_INFO_DIALOG_TEXT";
        public static final String FMP_LOCATION_PERMISSION_INFO_DIALOG_SETTINGS_CTA              = "FMP_LOCATION_PERMISSION_INFO_DIALOG_SETTINGS_CTA";
        /**
         * WIFI_SETTINGS and DATA_SETTINGS each have HEADER and TEXT. DATA_SETTINGS_OFF adds TITLE
         * and DESCRIPTION.
         */
        public static final String FMP_WIFI_SETTINGS_HEADER                                      = "FMP_WIFI_SETTINGS_HEADER";
        public static final String FMP_WIFI_SETTINGS_TEXT                                        = "FMP_WIFI_SETTINGS_TEXT";
        public static final String FMP_DATA_SETTINGS_HEADER                                      = "FMP_DATA_SETTINGS_HEADER";
        public static final String FMP_DATA_SETTINGS_TEXT                                        = "FMP_DATA_SETTINGS_TEXT";
        public static final String FMP_DATA_SETTINGS_OFF_TITLE                                   = "FMP_DATA_SETTINGS_OFF_TITLE";
        public static final String FMP_DATA_SETTINGS_OFF_DESCRIPTION                             = "FMP_DATA_SETTINGS_OFF_DESCRIPTION";
        public static final String FMP_FINDING_NETWORK_SETTING_TITLE                             = "FMP_FINDING_NETWORK_SETTING_TITLE";
        public static final String FMP_FINDING_NETWORK_SETTING_DESCRIPTION                       = "FMP_FINDING_NETWORK_SETTING_DESCRIPTION";
        public static final String FMP_SETTINGS_HEADER                                           = "FMP_SETTINGS_HEADER";
        /**
         * Three OFFERS_TAB keys ending in HEADING, SECTION_TITLE and TEXT.
         */
        public static final String FMP_OFFERS_TAB_DEVICE_LOCATIOR_HEADING                        = "FMP_OFFERS_TAB_DEVICE_LOCATIOR_HEADING";
        public static final String FMP_OFFERS_TAB_DEVICE_LOCATIOR_SECTION_TITLE                  = "FMP_OFFERS_TAB_DEVICE_LOCATIOR_SECTION_TITLE";
        public static final String FMP_OFFERS_TAB_DEVICE_LOCATIOR_TEXT                           = "FMP_OFFERS_TAB_DEVICE_LOCATIOR_TEXT";
        /**
         * Dialog keys come in TITLE and TEXT pairs. Enable and disable sharing failures each have
         * their own pair.
         */
        public static final String FMP_NOT_ENABLED_INFO_DIALOG_TITLE                             = "FMP_NOT_ENABLED_INFO_DIALOG_TITLE";
        public static final String FMP_NOT_ENABLED_INFO_DIALOG_TEXT                              = "FMP_NOT_ENABLED_INFO_DIALOG_TEXT";
        public static final String FMP_ENABLE_SHARING_CONFIRMATION_DIALOG_TITLE                  = "FMP_ENABLE_SHARING_CONFIRMATION_DIALOG_TITLE";
        public static final String FMP_ENABLE_SHARING_CONFIRMATION_DIALOG_TEXT                   = "FMP_ENABLE_SHARING_CONFIRMATION_DIALOG_TEXT";
        public static final String FMP_ENABLE_SHARING_FAILED_DIALOG_TITLE                        = "FMP_ENABLE_SHARING_FAILED_DIALOG_TITLE";
        public static final String FMP_ENABLE_SHARING_FAILED_DIALOG_TEXT                         = "FMP_ENABLE_SHARING_FAILED_DIALOG_TEXT";
        public static final String FMP_DISABLE_SHARING_FAILED_DIALOG_TITLE                       = "FMP_DISABLE_SHARING_FAILED_DIALOG_TITLE";
        public static final String FMP_DISABLE_SHARING_FAILED_DIALOG_TEXT                        = "FMP_DISABLE_SHARING_FAILED_DIALOG_TEXT";
        public static final String FMP_NOT_SHARING_INFO_DIALOG_TITLE                             = "FMP_NOT_SHARING_INFO_DIALOG_TITLE";
        public static final String FMP_NOT_SHARING_INFO_DIALOG_TEXT                              = "FMP_NOT_SHARING_INFO_DIALOG_TEXT";
        /**
         * INDIVIDUAL_ keys label single-device actions: disable, share toggle, play sound and send
         * message.
         */
        public static final String FMP_INDIVIDUAL_DISABLE_DEVICE_LOCATOR_LABEL                   = "FMP_INDIVIDUAL_DISABLE_DEVICE_LOCATOR_LABEL";
        public static final String FMP_INDIVIDUAL_SHARE_LOCATION_TOGGLE_TEXT                     = "FMP_INDIVIDUAL_SHARE_LOCATION_TOGGLE_TEXT";
        public static final String FMP_DEVICE_LOCATOR_PANEL_TITLE                                = "FMP_DEVICE_LOCATOR_PANEL_TITLE";
        public static final String FMP_DEVICE_LOCATOR_PANEL_TEXT                                 = "FMP_DEVICE_LOCATOR_PANEL_TEXT";
        /**
         * The PLAY_SOUND_ keys cover failed, in-progress and complete states, a stop instruction,
         * and a time value key.
         */
        public static final String FMP_PLAY_SOUND_FAILED_DIALOG_TITLE                            = "FMP_PLAY_SOUND_FAILED_DIALOG_TITLE";
        public static final String FMP_PLAY_SOUND_FAILED_DIALOG_TEXT                             = "FMP_PLAY_SOUND_FAILED_DIALOG_TEXT";
        public static final String FMP_INDIVIDUAL_PLAY_SOUND_TEXT                                = "FMP_INDIVIDUAL_PLAY_SOUND_TEXT";
        public static final String FMP_PLAY_SOUND_INPROGRESS_TEXT                                = "FMP_PLAY_SOUND_INPROGRESS_TEXT";
        public static final String FMP_PLAY_SOUND_COMPLETE_DIALOG_TITLE                          = "FMP_PLAY_SOUND_COMPLETE_DIALOG_TITLE";
        public static final String FMP_PLAY_SOUND_COMPLETE_DIALOG_TEXT                          = "FMP_PLAY_SOUND_COMPLETE_DIALOG_TEXT";
        public static final String FMP_PLAY_SOUND_STOP_INSTRUCTION_TEXT                         = "FMP_PLAY_SOUND_STOP_INSTRUCTION_TEXT";
        public static final String FMP_PLAY_SOUND_TIME_IN_SECONDS                               = "FMP_PLAY_SOUND_TIME_IN_SECONDS";
        /**
         * The SEND_MESSAGE_ keys cover info text, labels, failure and success dialogs, section
         * title and description.
         */
        public static final String FMP_INDIVIDUAL_SEND_MESSAGE_TEXT                             = "FMP_INDIVIDUAL_SEND_MESSAGE_TEXT";
        public static final String FMP_SEND_MESSAGE_INFO_TEXT                                   = "FMP_SEND_MESSAGE_INFO_TEXT";
        public static final String FMP_SEND_MESSAGE_SEND_BUTTON_LABEL                           = "FMP_SEND_MESSAGE_SEND_BUTTON_LABEL";
        public static final String FMP_SEND_MESSAGE_TEXT_LABEL                                  = "FMP_SEND_MESSAGE_TEXT_LABEL";
        public static final String FMP_SEND_PHONE_NUMBER_LABEL                                  = "FMP_SEND_PHONE_NUMBER_LABEL";
        public static final String FMP_SEND_MESSAGE_FAILED_DIALOG_TITLE                         = "FMP_SEND_MESSAGE_FAILED_DIALOG_TITLE";
        public static final String FMP_SEND_MESSAGE_FAILED_DIALOG_TEXT                          = "FMP_SEND_MESSAGE_FAILED_DIALOG_TEXT";
        public static final String FMP_SEND_MESSAGE_SUCCESS_DIALOG_TITLE                        = "FMP_SEND_MESSAGE_SUCCESS_DIALOG_TITLE";
        public static final String FMP_SEND_MESSAGE_SUCCESS_DIALOG_TEXT                         = "FMP_SEND_MESSAGE_SUCCESS_DIALOG_TEXT";
        public static final String FMP_SEND_MESSAGE_SECTION_TITLE                               = "FMP_SEND_MESSAGE_SECTION_TITLE";
        public static final String FMP_SEND_MESSAGE_DESCRIPTION                                 = "FMP_SEND_MESSAGE_DESCRIPTION";
        /**
         * The LOGIN_ keys cover three panels, each with TITLE and BODY, plus instructions text and
         * URL.
         */
        public static final String FMP_LOGIN_HEADER                                             = "FMP_LOGIN_HEADER";
        public static final String FMP_LOGIN_FIRST_PANEL_TITLE                                  = "FMP_LOGIN_FIRST_PANEL_TITLE";
        public static final String FMP_LOGIN_FIRST_PANEL_BODY                                   = "FMP_LOGIN_FIRST_PANEL_BODY";
        public static final String FMP_LOGIN_SECOND_PANEL_TITLE                                 = "FMP_LOGIN_SECOND_PANEL_TITLE";
        public static final String FMP_LOGIN_SECOND_PANEL_BODY                                  = "FMP_LOGIN_SECOND_PANEL_BODY";
        public static final String FMP_LOGIN_THIRD_PANEL_TITLE                                  = "FMP_LOGIN_THIRD_PANEL_TITLE";
        public static final String FMP_LOGIN_THIRD_PANEL_BODY                                   = "FMP_LOGIN_THIRD_PANEL_BODY";
        public static final String FMP_LOGIN_SEE_FULL_INSTRUCTIONS_TEXT                         = "FMP_LOGIN_SEE_FULL_INSTRUCTIONS_TEXT";
        public static final String FMP_LOGIN_SEE_FULL_INSTRUCTIONS_URL                          = "FMP_LOGIN_SEE_FULL_INSTRUCTIONS_URL";
        public static final String FMP_LOGIN_DESCRIPTION                                        = "FMP_LOGIN_DESCRIPTION";
        public static final String FMP_LOGIN_LOST_DEVICE_TEXT                                   = "FMP_LOGIN_LOST_DEVICE_TEXT";
        public static final String FMP_LOGIN_TO_USE_DEVICE_LOCATOR_LOGIN_TITLE                  = "FMP_LOGIN_TO_USE_DEVICE_LOCATOR_LOGIN_TITLE";
        public static final String FMP_LOGIN_TO_USE_DEVICE_LOCATOR_DESCRIPTION                  = "FMP_LOGIN_TO_USE_DEVICE_LOCATOR_DESCRIPTION";
        /**
         * The two LOCATION_SETTING_OFF_DLON keys are a confirmation dialog's TEXT and TITLE,
         * listed text first.
         */
        public static final String FMP_LOCATION_SETTING_OFF_DLON_CONFIRMATION_DIALOG_TEXT       = "FMP_LOCATION_SETTING_OFF_DLON_CONFIRMATION_DIALOG_TEXT";
        public static final String FMP_LOCATION_SETTING_OFF_DLON_CONFIRMATION_DIALOG_TITLE      = "FMP_LOCATION_SETTING_OFF_DLON_CONFIRMATION_DIALOG_TITLE";
        /**
         * The ENABLE_DEVICE_LOCATOR_FAILED dialog pair differs from
         * DEVICE_LOCATOR_ENABLED_FAILED_TITLE below, whose words come in a different order.
         */
        public static final String FMP_ENABLE_DEVICE_LOCATOR_FAILED_DIALOG_TEXT                 = "FMP_ENABLE_DEVICE_LOCATOR_FAILED_DIALOG_TEXT";
        public static final String FMP_ENABLE_DEVICE_LOCATOR_FAILED_DIALOG_TITLE                = "FMP_ENABLE_DEVICE_LOCATOR_FAILED_DIALOG_TITLE";
        public static final String FMP_DEVICE_LOCATOR_ENABLED_SUCCESS_DESCRIPTION               = "FMP_DEVICE_LOCATOR_ENABLED_SUCCESS_DESCRIPTION";
        public static final String FMP_DEVICE_LOCATOR_ENABLED_SUCCESS_TITLE                     = "FMP_DEVICE_LOCATOR_ENABLED_SUCCESS_TITLE";
        public static final String FMP_DEVICE_LOCATOR_ENABLED_SHARE_LOCATION_TEXT               = "FMP_DEVICE_LOCATOR_ENABLED_SHARE_LOCATION_TEXT";
        public static final String FMP_DEVICE_LOCATOR_ENABLED_SHARE_LOCATION_TITLE              = "FMP_DEVICE_LOCATOR_ENABLED_SHARE_LOCATION_TITLE";
        public static final String FMP_DEVICE_LOCATOR_ENABLED_FAILED_TITLE                      = "FMP_DEVICE_LOCATOR_ENABLED_FAILED_TITLE";
        public static final String FMP_DEVICE_LOCATOR_ENABLE_FAILED_DESCRPTION                  = "FMP_DEVICE_LOCATOR_ENABLE_FAILED_DESCRPTION";
        /**
         * The DISABLE_DEVICE_LOCATOR keys have CONFIRMATION, FAILED and SUCCESS dialogs, each with
         * TEXT and TITLE.
         */
        public static final String FMP_DISABLE_DEVICE_LOCATOR_CONFIRMATION_DIALOG_TEXT          = "FMP_DISABLE_DEVICE_LOCATOR_CONFIRMATION_DIALOG_TEXT";
        public static final String FMP_DISABLE_DEVICE_LOCATOR_CONFIRMATION_DIALOG_TITLE         = "FMP_DISABLE_DEVICE_LOCATOR_CONFIRMATION_DIALOG_TITLE";
        public static final String FMP_DISABLE_DEVICE_LOCATOR_FAILED_DIALOG_TEXT                = "FMP_DISABLE_DEVICE_LOCATOR_FAILED_DIALOG_TEXT";
        public static final String FMP_DISABLE_DEVICE_LOCATOR_FAILED_DIALOG_TITLE               = "FMP_DISABLE_DEVICE_LOCATOR_FAILED_DIALOG_TITLE";
        public static final String FMP_DISABLE_DEVICE_LOCATOR_SUCCESS_DIALOG_TEXT               = "FMP_DISABLE_DEVICE_LOCATOR_SUCCESS_DIALOG_TEXT";
        public static final String FMP_DISABLE_DEVICE_LOCATOR_SUCCESS_DIALOG_TITLE              = "FMP_DISABLE_DEVICE_LOCATOR_SUCCESS_DIALOG_TITLE";
        /**
         * Feature and sharing reminders each have a DAYS key and a notification TITLE and TEXT.
         */
        public static final String FMP_DEVICE_LOCATOR_FEATURE_REMINDER_DAYS                     = "FMP_DEVICE_LOCATOR_FEATURE_REMINDER_DAYS";
        public static final String FMP_DEVICE_LOCATOR_FEATURE_REMINDER_NOTIFICATION_TITLE       = "FMP_DEVICE_LOCATOR_FEATURE_REMINDER_NOTIFICATION_TITLE";
        public static final String FMP_DEVICE_LOCATOR_FEATURE_REMINDER_NOTIFICATION_TEXT        = "FMP_DEVICE_LOCATOR_FEATURE_REMINDER_NOTIFICATION_TEXT";
        public static final String FMP_DEVICE_LOCATOR_SHARING_REMINDER_DAYS                     = "FMP_DEVICE_LOCATOR_SHARING_REMINDER_DAYS";
        public static final String FMP_DEVICE_LOCATOR_SHARING_REMINDER_NOTIFICATION_TITLE       = "FMP_DEVICE_LOCATOR_SHARING_REMINDER_NOTIFICATION_TITLE";
        public static final String FMP_DEVICE_LOCATOR_SHARING_REMINDER_NOTIFICATION_TEXT        = "FMP_DEVICE_LOCATOR_SHARING_REMINDER_NOTIFICATION_TEXT";
        public static final String FMP_DEVICE_LOCATION_REFRESH_TIME_IN_SECONDS                  = "FMP_DEVICE_LOCATION_REFRESH_TIME_IN_SECONDS";
        /**
         * Terms text and URL, a web URL, and a package name key.
         */
        public static final String FMP_TERMS_AND_PRIVACY_TEXT                                   = "FMP_TERMS_AND_PRIVACY_TEXT";
        public static final String FMP_TERMS_AND_PRIVACY_URL                                    = "FMP_TERMS_AND_PRIVACY_URL";
        public static final String FMP_LOCATOR_WEB_URL                                          = "FMP_LOCATOR_WEB_URL";
        public static final String FMP_LOCATOR_APP_PACKAGE_NAME                                 = "FMP_LOCATOR_APP_PACKAGE_NAME";
        public static final String FMP_LOT_APP_CTA_UNDER_MAP                                    = "FMP_LOT_APP_CTA_UNDER_MAP";
        /**
         * ABOUT_ keys cover TITLE, DESCRIPTION and a get-app label.
         */
        public static final String FMP_ABOUT_SYMETIA_LOCATOR_TITLE                              = "FMP_ABOUT_SYMETIA_LOCATOR_TITLE";
        public static final String FMP_ABOUT_SYMETIA_LOCATOR_DESCRIPTION                        = "FMP_ABOUT_SYMETIA_LOCATOR_DESCRIPTION";
        public static final String FMP_ABOUT_SYMETIA_LOCATOR_GET_APP_LABEL                      = "FMP_ABOUT_SYMETIA_LOCATOR_GET_APP_LABEL";
        /**
         * MAP_CANT_FIND keys: a headline, two descriptions and two button labels.
         * MAP_SCREEN_REFRESH ends the group.
         */
        public static final String FMP_MAP_CANT_FIND_YOU_HEADLINE                               = "FMP_MAP_CANT_FIND_YOU_HEADLINE";
        public static final String FMP_MAP_CANT_FIND_YOU_DESCRIPTION                            = "FMP_MAP_CANT_FIND_YOU_DESCRIPTION";
        public static final String FMP_MAP_CANT_FIND_ENABLE_BUTTON_LABEL                        = "FMP_MAP_CANT_FIND_ENABLE_BUTTON_LABEL";
        public static final String FMP_MAP_CANT_FIND_FIX_IT_BUTTON_LABEL                        = "FMP_MAP_CANT_FIND_FIX_IT_BUTTON_LABEL";
        public static final String FMP_MAP_CANT_FIND_YOU_ENABLE_DESCRIPTION                     = "FMP_MAP_CANT_FIND_YOU_ENABLE_DESCRIPTION";
        public static final String FMP_MAP_SCREEN_REFRESH                                       = "FMP_MAP_SCREEN_REFRESH";
        /**
         * Placed directly after the last field, without a blank line.
         */
        @Override
        public String getPrefix() {
            return "FMP";
        }

    }
    
    /**
     * Key group with prefix ABP, with values listed alphabetically.
     */
    public static class ApplicationBasedPricing extends Feature {
        @Override
        public String getPrefix() {
            // ABP begins with AB, the whole AutoBots prefix, so every value here also starts with
            // AB. The reverse does not hold: AB_ values do not start with ABP.
            return "ABP";
        }
        
        /**
         * Two ADDON_PANEL descriptions, APPLIED and AVAILABLE, share a HEAD key.
         */
        public static final String ABP_ADDON_PANEL_APPLIED_DESC = "ABP_ADDON_PANEL_APPLIED_DESC";
        public static final String ABP_ADDON_PANEL_AVAILABLE_DESC = "ABP_ADDON_PANEL_AVAILABLE_DESC";
        public static final String ABP_ADDON_PANEL_HEAD = "ABP_ADDON_PANEL_HEAD";
        /**
         * ABP_CONFIRM is the start of every CONFIRMED_ and CONFIRM_ value. ABP_CONFIRM_ with the
         * underscore matches only CONFIRM_ values, since E follows in CONFIRMED.
         */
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
        /**
         * The FREE_PICKS_CHANGE_NOT_ALLOWED value stands apart from CONFIRM_FREE_PICKS_CHANGE_.
         */
        public static final String ABP_FREE_PICKS_CHANGE_NOT_ALLOWED = "ABP_FREE_PICKS_CHANGE_NOT_ALLOWED";
        /**
         * The INFO_ keys cover the info page body, product section and inclusions and exclusions.
         */
        public static final String ABP_INFO_ALL_PRODUCTS = "ABP_INFO_ALL_PRODUCTS";
        public static final String ABP_INFO_EXCLUSIONS_DESC = "ABP_INFO_EXCLUSIONS_DESC";
        public static final String ABP_INFO_EXCLUSIONS_TITLE = "ABP_INFO_EXCLUSIONS_TITLE";
        public static final String ABP_INFO_INCLUSIONS_DESC = "ABP_INFO_INCLUSIONS_DESC";
        public static final String ABP_INFO_INCLUSIONS_TITLE = "ABP_INFO_INCLUSIONS_TITLE";
        public static final String ABP_INFO_MOREINFO_LINK = "ABP_INFO_MOREINFO_LINK";
        public static final String ABP_INFO_OK_BUT = "ABP_INFO_OK_BUT";
        public static final String ABP_INFO_PAGE_BODY = "ABP_INFO_PAGE_BODY";
        public static final String ABP_INFO_PRODUCTSECTION_TITLE = "ABP_INFO_PRODUCTSECTION_TITLE";
        /**
         * The MGMT_PAGE_ keys include SINGLE and MULTIPLE variants for AUTOBESTOWED and
         * INPLAN_PICK text.
         */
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
        /**
         * Purchase and removal failures each have BODY and TITLE.
         */
        public static final String ABP_PURCHASE_FAILURE_BODY = "ABP_PURCHASE_FAILURE_BODY";
        public static final String ABP_PURCHASE_FAILURE_TITLE = "ABP_PURCHASE_FAILURE_TITLE";
        public static final String ABP_REMOVAL_FAILURE_BODY = "ABP_REMOVAL_FAILURE_BODY";
        public static final String ABP_REMOVAL_FAILURE_TITLE = "ABP_REMOVAL_FAILURE_TITLE";
    }
    
    /**
     * Sixteen-key group with prefix DUI.
     */
    public static class DataUsageInfo extends Feature {
        @Override
        public String getPrefix() {
            return "DUI";
        }
        
        /**
         * DUI_FAQ_SCREEN_CTA is the start of DUI_FAQ_SCREEN_CTA_URL, so a starts-with test on it
         * returns both.
         */
        public static final String DUI_FAQ_SCREEN_HEADING = "DUI_FAQ_SCREEN_HEADING";
        public static final String DUI_FAQ_SCREEN_DESCRIPTION = "DUI_FAQ_SCREEN_DESCRIPTION";
        public static final String DUI_FAQ_SCREEN_CTA = "DUI_FAQ_SCREEN_CTA";
        public static final String DUI_FAQ_SCREEN_CTA_URL = "DUI_FAQ_SCREEN_CTA_URL";
        /**
         * FAQ_PANEL and SERVSUM_PANEL each have LABEL and DESCRIPTION.
         */
        public static final String DUI_FAQ_PANEL_LABEL = "DUI_FAQ_PANEL_LABEL";
        public static final String DUI_FAQ_PANEL_DESCRIPTION = "DUI_FAQ_PANEL_DESCRIPTION";
        public static final String DUI_SERVSUM_PANEL_LABEL = "DUI_SERVSUM_PANEL_LABEL";
        public static final String DUI_SERVSUM_PANEL_DESCRIPTION = "DUI_SERVSUM_PANEL_DESCRIPTION";
        /**
         * Header names, disclaimers and messages for daily and top usage. Three different keys end
         * in DISCLAIMER_MSG.
         */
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
     * Single-key group whose prefix is one letter.
     */
    public static class ProjectX extends Feature{
    	@Override
    	public String getPrefix(){
    		// X begins X_BANNER_CONFIG and also every value of the group held in XBOX, so a plain
    		// starts-with test on this prefix reaches that group too.
    		return "X";
    	}
    	
    	/**
    	 * The only key in this class.
    	 */
    	public static final String X_BANNER_CONFIG = "X_BANNER_CONFIG";
    }
    
    /**
     * Four-key group with prefix CIS.
     */
    public static class CriticalInformationSummary extends Feature{
    	@Override
    	public String getPrefix(){
    		return "CIS";
    	}
    	
    	/**
    	 * DOWNLOAD_ERROR has HEADING and TEXT, while DOWNLOAD_CONFIRM has only HEADING.
    	 */
    	public static final String CIS_DOWNLOAD_ERROR_HEADING = "CIS_DOWNLOAD_ERROR_HEADING";
    	public static final String CIS_DOWNLOAD_ERROR_TEXT = "CIS_DOWNLOAD_ERROR_TEXT";
    	public static final String CIS_DOWNLOAD_CONFIRM_HEADING = "CIS_DOWNLOAD_CONFIRM_HEADING";
    	public static final String CIS_DOWNLOAD_PRIVACY_TIP = "CIS_DOWNLOAD_PRIVACY_TIP";
    }
    
    /**
     * Twelve-key group with prefix CPM.
     */
    public static class CustomerProfileManagement extends Feature{
    	@Override
    	public String getPrefix(){
    		return "CPM";
    	}
    	
    	/**
    	 * Eight SETTING_TURN_ keys: on and off, failed and successful, each with TITLE and TEXT.
    	 */
    	public static final String CPM_SETTING_TURN_OFF_FAILED_TITLE = "CPM_SETTING_TURN_OFF_FAILED_TITLE";
    	public static final String CPM_SETTING_TURN_OFF_FAILED_TEXT = "CPM_SETTING_TURN_OFF_FAILED_TEXT";
    	public static final String CPM_SETTING_TURN_OFF_SUCCESSFUL_TITLE = "CPM_SETTING_TURN_OFF_SUCCESSFUL_TITLE";
    	public static final String CPM_SETTING_TURN_OFF_SUCCESSFUL_TEXT = "CPM_SETTING_TURN_OFF_SUCCESSFUL_TEXT";
    	public static final String CPM_SETTING_TURN_ON_FAILED_TITLE = "CPM_SETTING_TURN_ON_FAILED_TITLE";
    	public static final String CPM_SETTING_TURN_ON_FAILED_TEXT = "CPM_SETTING_TURN_ON_FAILED_TEXT";
    	public static final String CPM_SETTING_TURN_ON_SUCCESSFUL_TITLE = "CPM_SETTING_TURN_ON_SUCCESSFUL_TITLE";
    	public static final String CPM_SETTING_TURN_ON_SUCCESSFUL_TEXT = "CPM_SETTING_TURN_ON_SUCCESSFUL_TEXT";
    	/**
    	 * Two VIEW_PRIVACY_CONTROLS keys, one ending in LA_DISCLAIMER.
    	 */
    	public static final String CPM_VIEW_PRIVACY_CONTROLS_DESCRIPTION = "CPM_VIEW_PRIVACY_CONTROLS_DESCRIPTION";
    	public static final String CPM_VIEW_PRIVACY_CONTROLS_LA_DISCLAIMER = "CPM_VIEW_PRIVACY_CONTROLS_LA_DISCLAIMER";
    	public static final String CPM_LOGIN_TO_VIEW_SETTINGS_COPY = "CPM_LOGIN_TO_VIEW_SETTINGS_COPY";
    	public static final String CPM_TYNTK_COPY = "CPM_TYNTK_COPY";
    }
    
    /**
     * Key constants for the external text content keys with the TPROD prefix.
     */
    public static class Chameleon extends Feature{
    	/**
    	 * The prefix, TPROD, differs from the class name and from the field CHAMELEON that holds
    	 * the shared instance.
    	 */
    	@Override
    	public String getPrefix(){
    		// Every value in this class starts with TPROD_.
    		return "TPROD";
    	}
    
    	/**
    	 * PENDING_ALERT and SUSPEND_ALERT share TPROD_MANAGE_ with the other manage screen keys.
    	 */
    	public static final String TPROD_MANAGE_PENDING_ALERT = "TPROD_MANAGE_PENDING_ALERT";
    	public static final String TPROD_MANAGE_SUSPEND_ALERT = "TPROD_MANAGE_SUSPEND_ALERT";
    	public static final String TPROD_MANAGE_HEADING = "TPROD_MANAGE_HEADING";
    	public static final String TPROD_MANAGE_STATUS_SUBHEAD = "TPROD_MANAGE_STATUS_SUBHEAD";
    	public static final String TPROD_MANAGE_STATUS_DESC = "TPROD_MANAGE_STATUS_DESC";
    	public static final String TPROD_MANAGE_PRICE_SUBHEAD = "TPROD_MANAGE_PRICE_SUBHEAD";
    	/**
    	 * SUBSCRIPTION_PRICING and CUSTTERMS_DESC do not start with TPROD_MANAGE_. CUSTTERMS_DESC
    	 * differs from CUSTTERMS_MANAGE_DESC below.
    	 */
    	public static final String TPROD_SUBSCRIPTION_PRICING = "TPROD_SUBSCRIPTION_PRICING";
    	public static final String TPROD_CUSTTERMS_DESC = "TPROD_CUSTTERMS_DESC";
    	/**
    	 * The MANAGE_CANCEL_ keys cover the CTA, a confirm dialog, and success and fail dialogs,
    	 * each dialog with TITLE and TEXT.
    	 */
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
    	/**
    	 * PURCH_INFO has HEADING and DESC. PURCH_ACTIVATE has a heading and three steps, each with
    	 * IMG, SUB and DESC.
    	 */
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
    	/**
    	 * The PURCH_COMPATIBLE keys cover two devices, each with IMG, SUB and DESC.
    	 */
    	public static final String TPROD_PURCH_COMPATIBLE_HEADING = "TPROD_PURCH_COMPATIBLE_HEADING";
    	public static final String TPROD_PURCH_COMPATIBLE_SECDEVICE_IMG = "TPROD_PURCH_COMPATIBLE_SECDEVICE_IMG";
    	public static final String TPROD_PURCH_COMPATIBLE_SECDEVICE_SUB = "TPROD_PURCH_COMPATIBLE_SECDEVICE_SUB";
    	public static final String TPROD_PURCH_COMPATIBLE_SECDEVICE_DESC = "TPROD_PURCH_COMPATIBLE_SECDEVICE_DESC";
    	public static final String TPROD_PURCH_COMPATIBLE_DEVICE_IMG = "TPROD_PURCH_COMPATIBLE_DEVICE_IMG";
    	public static final String TPROD_PURCH_COMPATIBLE_DEVICE_SUB = "TPROD_PURCH_COMPATIBLE_DEVICE_SUB";
    	public static final String TPROD_PURCH_COMPATIBLE_DEVICE_DESC = "TPROD_PURCH_COMPATIBLE_DEVICE_DESC";
    	/**
    	 * The ADDON_ keys have AVAIL_DESC, HEAD and APPL_DESC.
    	 */
    	public static final String TPROD_ADDON_AVAIL_DESC = "TPROD_ADDON_AVAIL_DESC";
    	public static final String TPROD_ADDON_HEAD = "TPROD_ADDON_HEAD";
    	public static final String TPROD_CUSTTERMS_MANAGE_DESC = "TPROD_CUSTTERMS_MANAGE_DESC";
    	public static final String TPROD_ADDON_APPL_DESC = "TPROD_ADDON_APPL_DESC";

}

    /**
     * Single-key group with prefix ONEPLACE. No static field of CmsConstants holds an instance of
     * this class.
     */
    public static class Oneplace extends Feature {
        /**
         * The only key here, and it starts with the prefix.
         */
        public static final String ONEPLACE_LINK = "ONEPLACE_LINK";

        @Override
        public String getPrefix() {
            return "ONEPLACE";
        }
    }

    /**
     * Large key group with prefix EVERGREEN. Its sub-groups start GOMOB_, MYPLAN_ and ADDONS_,
     * plus two standalone keys.
     */
    public static class Evergreen extends Feature {
        /**
         * Twenty GOMOB_ keys cover promotion, redemption, eligibility and service state messages.
         */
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
        /**
         * INACTIVE_SERVICE, SUSPENDED_SERVICE and SUSPENDED_ACCOUNT share EVERGREEN_GOMOB_ with
         * the other state keys.
         */
        public static final String EVERGREEN_GOMOB_INACTIVE_SERVICE = "EVERGREEN_GOMOB_INACTIVE_SERVICE";
        public static final String EVERGREEN_GOMOB_SUSPENDED_SERVICE = "EVERGREEN_GOMOB_SUSPENDED_SERVICE";
        public static final String EVERGREEN_GOMOB_SUSPENDED_ACCOUNT = "EVERGREEN_GOMOB_SUSPENDED_ACCOUNT";
        public static final String EVERGREEN_GOMOB_LOGIN_TELSTRAID_TEXT = "EVERGREEN_GOMOB_LOGIN_TELSTRAID_TEXT";
        public static final String EVERGREEN_GOMOB_LATE_FOR_UPGRADE_TEXT = "EVERGREEN_GOMOB_LATE_FOR_UPGRADE_TEXT";
        public static final String EVERGREEN_GOMOB_WAIT_FOR_UPGRADE_TEXT = "EVERGREEN_GOMOB_WAIT_FOR_UPGRADE_TEXT";
        public static final String EVERGREEN_GOMOB_PHONE_WORKING_ORDER_TEXT = "EVERGREEN_GOMOB_PHONE_WORKING_ORDER_TEXT";

        /**
         * The MYPLAN_GOMOB_DEVICE_UPGRADE_ keys: a label, two availability statuses and several
         * state texts.
         */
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

        /**
         * REPLACE_PHONE has two subsection titles and a text. The REPLACE_ keys continue with
         * CAP_FEE_TEXT and TYNTK_TEXT.
         */
        public static final String EVERGREEN_MYPLAN_REPLACE_PHONE_SUBSECTION_TITLE = "EVERGREEN_MYPLAN_REPLACE_PHONE_SUBSECTION_TITLE";
        public static final String EVERGREEN_MYPLAN_REPLACE_PHONE_MISSING_DEVICE_SUBSECTION_TITLE = "EVERGREEN_MYPLAN_REPLACE_PHONE_MISSING_DEVICE_SUBSECTION_TITLE";
        public static final String EVERGREEN_MYPLAN_REPLACE_PHONE_MISSING_DEVICE_TEXT = "EVERGREEN_MYPLAN_REPLACE_PHONE_MISSING_DEVICE_TEXT";
        public static final String EVERGREEN_MYPLAN_REPLACE_CAP_FEE_TEXT = "EVERGREEN_MYPLAN_REPLACE_CAP_FEE_TEXT";
        public static final String EVERGREEN_MYPLAN_REPLACE_TYNTK_TEXT = "EVERGREEN_MYPLAN_REPLACE_TYNTK_TEXT";

        /**
         * Four instruction steps differ only in the digit after STEP.
         */
        public static final String EVERGREEN_MYPLAN_REPLACE_UPGRADE_INSTRUCTIONS_STEP1_TEXT = "EVERGREEN_MYPLAN_REPLACE_UPGRADE_INSTRUCTIONS_STEP1_TEXT";
        public static final String EVERGREEN_MYPLAN_REPLACE_UPGRADE_INSTRUCTIONS_STEP2_TEXT = "EVERGREEN_MYPLAN_REPLACE_UPGRADE_INSTRUCTIONS_STEP2_TEXT";
        public static final String EVERGREEN_MYPLAN_REPLACE_UPGRADE_INSTRUCTIONS_STEP3_TEXT = "EVERGREEN_MYPLAN_REPLACE_UPGRADE_INSTRUCTIONS_STEP3_TEXT";
        public static final String EVERGREEN_MYPLAN_REPLACE_UPGRADE_INSTRUCTIONS_STEP4_TEXT = "EVERGREEN_MYPLAN_REPLACE_UPGRADE_INSTRUCTIONS_STEP4_TEXT";

        /**
         * Keys for upgrading from a phone: a subsection title, from label and text, and a select
         * button.
         */
        public static final String EVERGREEN_MYPLAN_UPGRADE_PHONE_SUBSECTION_TITLE = "EVERGREEN_MYPLAN_UPGRADE_PHONE_SUBSECTION_TITLE";
        public static final String EVERGREEN_MYPLAN_UPGRADE_FROM_LABEL = "EVERGREEN_MYPLAN_UPGRADE_FROM_LABEL";
        public static final String EVERGREEN_MYPLAN_UPGRADE_FROM_TEXT = "EVERGREEN_MYPLAN_UPGRADE_FROM_TEXT";
        public static final String EVERGREEN_MYPLAN_UPGRADE_SELECT_DEVICE_BUTTON_LABEL = "EVERGREEN_MYPLAN_UPGRADE_SELECT_DEVICE_BUTTON_LABEL";

        /**
         * ASSUME_GOOD_TEXT and TYNTK_TEXT share EVERGREEN_MYPLAN_UPGRADE_.
         */
        public static final String EVERGREEN_MYPLAN_UPGRADE_ASSUME_GOOD_TEXT = "EVERGREEN_MYPLAN_UPGRADE_ASSUME_GOOD_TEXT";
        public static final String EVERGREEN_MYPLAN_UPGRADE_TYNTK_TEXT = "EVERGREEN_MYPLAN_UPGRADE_TYNTK_TEXT";

        /**
         * Fee keys come in KEY and TEXT pairs for three ranges, 0TO12, 12TO18 and 18TO30, plus an
         * ASSURE_FEE set. A value ending in _KEY is itself a key string, which getKeys lists like
         * any other.
         */
        public static final String EVERGREEN_MYPLAN_UPGRADE_FEE_STRUCTURE_SUBSECTION_TITLE = "EVERGREEN_MYPLAN_UPGRADE_FEE_STRUCTURE_SUBSECTION_TITLE";
        public static final String EVERGREEN_MYPLAN_UPGRADE_FEE_0TO12_KEY = "EVERGREEN_MYPLAN_UPGRADE_FEE_0TO12_KEY";
        public static final String EVERGREEN_MYPLAN_UPGRADE_FEE_12TO18_KEY = "EVERGREEN_MYPLAN_UPGRADE_FEE_12TO18_KEY";
        public static final String EVERGREEN_MYPLAN_UPGRADE_FEE_18TO30_KEY = "EVERGREEN_MYPLAN_UPGRADE_FEE_18TO30_KEY";
        public static final String EVERGREEN_MYPLAN_UPGRADE_FEE_0TO12_TEXT = "EVERGREEN_MYPLAN_UPGRADE_FEE_0TO12_TEXT";
        public static final String EVERGREEN_MYPLAN_UPGRADE_FEE_12TO18_TEXT = "EVERGREEN_MYPLAN_UPGRADE_FEE_12TO18_TEXT";
        public static final String EVERGREEN_MYPLAN_UPGRADE_FEE_18TO30_TEXT = "EVERGREEN_MYPLAN_UPGRADE_FEE_18TO30_TEXT";
        /**
         * The ASSURE_FEE_ values do not start with UPGRADE_FEE_, because ASSURE_ comes between.
         */
        public static final String EVERGREEN_MYPLAN_UPGRADE_ASSURE_FEE_0TO12_KEY = "EVERGREEN_MYPLAN_UPGRADE_ASSURE_FEE_0TO12_KEY";
        public static final String EVERGREEN_MYPLAN_UPGRADE_ASSURE_FEE_12TO18_KEY = "EVERGREEN_MYPLAN_UPGRADE_ASSURE_FEE_12TO18_KEY";
        public static final String EVERGREEN_MYPLAN_UPGRADE_ASSURE_FEE_18TO30_KEY = "EVERGREEN_MYPLAN_UPGRADE_ASSURE_FEE_18TO30_KEY";
        public static final String EVERGREEN_MYPLAN_UPGRADE_ASSURE_FEE_0TO12_TEXT = "EVERGREEN_MYPLAN_UPGRADE_ASSURE_FEE_0TO12_TEXT";
        public static final String EVERGREEN_MYPLAN_UPGRADE_ASSURE_FEE_12TO18_TEXT = "EVERGREEN_MYPLAN_UPGRADE_ASSURE_FEE_12TO18_TEXT";
        public static final String EVERGREEN_MYPLAN_UPGRADE_ASSURE_FEE_18TO30_TEXT = "EVERGREEN_MYPLAN_UPGRADE_ASSURE_FEE_18TO30_TEXT";

        /**
         * Instructions subsection title and store visit text.
         */
        public static final String EVERGREEN_MYPLAN_UPGRADE_INSTRUCTIONS_SUBSECTION_TITLE = "EVERGREEN_MYPLAN_UPGRADE_INSTRUCTIONS_SUBSECTION_TITLE";
        public static final String EVERGREEN_MYPLAN_UPGRADE_VISIT_SYMETIA_STORE_TEXT = "EVERGREEN_MYPLAN_UPGRADE_VISIT_SYMETIA_STORE_TEXT";

        /**
         * MYPLAN_SERVICE_PANEL_SUBTITLE is the last MYPLAN_ key. ADDONS_ keys follow.
         */
        public static final String EVERGREEN_MYPLAN_SERVICE_PANEL_SUBTITLE = "EVERGREEN_MYPLAN_SERVICE_PANEL_SUBTITLE";
        /**
         * ADDONS_ keys cover the panel title and subtitle and the ASSURE removal, cancel, status
         * and eligibility texts.
         */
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
        /**
         * PAID_ASSURE and PREMIUM_ASSURE each have REPLACEMENT_LABEL, REPLACEMENT_DESCRIPTION and
         * DESCRIPTION keys.
         */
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
         * Two standalone keys that start EVERGREEN_ with no sub-group word.
         */
        public static final String EVERGREEN_TACTICAL = "EVERGREEN_TACTICAL";
        public static final String EVERGREEN_SHOP_URL = "EVERGREEN_SHOP_URL";

        @Override
        public String getPrefix() {
            return "EVERGREEN";
        }
    }

    /**
     * Two-key group whose prefix, PSTN, differs from the class name.
     */
    public static class HomePhone extends Feature {

        /**
         * The same tail appears under INTERNET_, POSTPAID_ and PREPAID_SERVICE_SUMMARY_ starts in
         * other groups. Each is a distinct key.
         */
        public static final String PSTN_SERVICE_SUMMARY_USAGE_ERROR_TEXT = "PSTN_SERVICE_SUMMARY_USAGE_ERROR_TEXT";
        public static final String PSTN_SERVICE_SUMMARY_USAGE_DISCLAIMER_LONG_CACHE = "PSTN_SERVICE_SUMMARY_USAGE_DISCLAIMER_LONG_CACHE";

        @Override
        public String getPrefix() {
            return "PSTN";
        }
    }

    /**
     * Two-key group with prefix INTERNET. No static field of CmsConstants holds an instance of
     * this class.
     */
    public static class Internet extends Feature {
        /**
         * Mirrors the PSTN keys with a different start, so PSTN_ and INTERNET_ values never
         * collide.
         */
        public static final String INTERNET_SERVICE_SUMMARY_USAGE_ERROR_TEXT = "INTERNET_SERVICE_SUMMARY_USAGE_ERROR_TEXT";
        public static final String INTERNET_SERVICE_SUMMARY_USAGE_DISCLAIMER_LONG_CACHE =
                "INTERNET_SERVICE_SUMMARY_USAGE_DISCLAIMER_LONG_CACHE";

        @Override
        public String getPrefix() {
            return "INTERNET";
        }
    }

    /**
     * Large group with prefix MESSAGING: intro, notification, support and many section tag keys.
     * The section tags come in families for POSTPAID, PREPAID, PLATINUM, PREMIUM, OTHER_SERVICES
     * and others.
     */
    public static class Messaging extends Feature {
        /**
         * LAUNCHMESSAGING is one word after the prefix. It matches only the shared MESSAGING_
         * start.
         */
        public static final String MESSAGING_LAUNCHMESSAGING = "MESSAGING_LAUNCHMESSAGING";
        /**
         * The INTRO_HEADER and INTRO_TEXT keys do not begin the INTRO_FIRST_PAGE and
         * INTRO_SECOND_PAGE keys. MESSAGING_INTRO_ alone begins all six.
         */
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

        /**
         * NOTIFICATIONS_REMAINOFF and ENABLENOTIFICATIONS each have HEADER and TEXT.
         */
        public static final String MESSAGING_NOTIFICATIONS_REMAINOFF_HEADER =
                "MESSAGING_NOTIFICATIONS_REMAINOFF_HEADER";
        public static final String MESSAGING_NOTIFICATIONS_REMAINOFF_TEXT =
                "MESSAGING_NOTIFICATIONS_REMAINOFF_TEXT";
        public static final String MESSAGING_ENABLENOTIFICATIONS_HEADER =
                "MESSAGING_ENABLENOTIFICATIONS_HEADER";
        public static final String MESSAGING_ENABLENOTIFICATIONS_TEXT =
                "MESSAGING_ENABLENOTIFICATIONS_TEXT";

        /**
         * MESSAGING_PLATINUM_ begins these PLATINUM keys and the seven PLATINUM_SECTION_TAG keys
         * below, eleven values in all.
         */
        public static final String MESSAGING_PLATINUM_HEADING =
                "MESSAGING_PLATINUM_HEADING";
        public static final String MESSAGING_PLATINUM_TEXT =
                "MESSAGING_PLATINUM_TEXT";
        /**
         * SMART_HOME_CHAT_BUTT sits among the PLATINUM keys. Its value starts
         * MESSAGING_SMART_HOME_, like the SMART_HOME section tags at the end.
         */
        public static final String MESSAGING_SMART_HOME_CHAT_BUTT =
                "MESSAGING_SMART_HOME_CHAT_BUTT";
        public static final String MESSAGING_PLATINUM_CHAT_HEADING =
                "MESSAGING_PLATINUM_CHAT_HEADING";
        public static final String MESSAGING_PLATINUM_CHAT_TEXT =
                "MESSAGING_PLATINUM_CHAT_TEXT";

        /**
         * MESSAGING_HELPANDSUPPORT is the start of HELPANDSUPPORT_INTRO and HELPANDSUPPORT_TEXT,
         * so a starts-with test on it returns three keys.
         */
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
        /**
         * Each POSTPAID_MSISDN section tag extends the bare tag above with LOGIN, SUPPORT,
         * MY_PLAN, DATA_PACKS or PEACE_OF_MIND, so the bare tag is the start of all six.
         */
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

        /**
         * POSTPAID_TDI repeats the six-key pattern. MESSAGING_POSTPAID_TDI_ does not start the
         * POSTPAID_PREPAID_TDI keys below, because PREPAID_ comes first in those.
         */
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

        /**
         * POSTPAID_PREPAID_TDI has the same six endings.
         */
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

        /**
         * PREPAID_MSISDN and PREPAID_TDI have only the bare tag, LOGIN and SUPPORT, three keys
         * each.
         */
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

        /**
         * The PLATINUM section tags have seven keys, adding XBOX to the six POSTPAID endings.
         */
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

        /**
         * The PREMIUM section tags mirror PLATINUM with seven keys.
         */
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

        /**
         * The OTHER_SERVICES tags have a bare tag, LOGIN, SUPPORT and XBOX. Their MY_PLAN,
         * DATA_PACKS and PEACE_OF_MIND keys insert TDI_, so those three do not start with
         * OTHER_SERVICES_SECTION_TAG.
         */
        public static final String MESSAGING_OTHER_SERVICES_SECTION_TAG =
                "MESSAGING_OTHER_SERVICES_SECTION_TAG";
        public static final String MESSAGING_OTHER_SERVICES_SECTION_TAG_LOGIN =
                "MESSAGING_OTHER_SERVICES_SECTION_TAG_LOGIN";
        public static final String MESSAGING_OTHER_SERVICES_SECTION_TAG_SUPPORT =
                "MESSAGING_OTHER_SERVICES_SECTION_TAG_SUPPORT";
        public static final String MESSAGING_OTHER_SERVICES_SECTION_TAG_XBOX =
                "MESSAGING_OTHER_SERVICES_SECTION_TAG_XBOX";
        public static final String MESSAGING_OTHER_SERVICES_TDI_SECTION_TAG_MY_PLAN =
                "MESSAGING_OTHER_SERVICES_TDI_SECTION_TAG_MY_PLAN";
        public static final String MESSAGING_OTHER_SERVICES_TDI_SECTION_TAG_DATA_PACKS =
                "MESSAGING_OTHER_SERVICES_TDI_SECTION_TAG_DATA_PACKS";
        public static final String MESSAGING_OTHER_SERVICES_TDI_SECTION_TAG_PEACE_OF_MIND =
                "MESSAGING_OTHER_SERVICES_TDI_SECTION_TAG_PEACE_OF_MIND";

        /**
         * TB, SMB and UNAUTHENTICATED have only LOGIN and SUPPORT tags and no bare tag.
         */
        public static final String MESSAGING_TB_SECTION_TAG_LOGIN = "MESSAGING_TB_SECTION_TAG_LOGIN";
        public static final String MESSAGING_TB_SECTION_TAG_SUPPORT = "MESSAGING_TB_SECTION_TAG_SUPPORT";
        public static final String MESSAGING_SMB_SECTION_TAG_LOGIN = "MESSAGING_SMB_SECTION_TAG_LOGIN";
        public static final String MESSAGING_SMB_SECTION_TAG_SUPPORT = "MESSAGING_SMB_SECTION_TAG_SUPPORT";
        public static final String MESSAGING_UNAUTHENTICATED_SECTION_TAG_LOGIN = "MESSAGING_UNAUTHENTICATED_SECTION_TAG_LOGIN";
        public static final String MESSAGING_UNAUTHENTICATED_SECTION_TAG_SUPPORT = "MESSAGING_UNAUTHENTICATED_SECTION_TAG_SUPPORT";
        /**
         * MESSAGING_SMART_HOME_SECTION_TAG is the start of its PLATINUM and PREMIUM variants.
         */
        public static final String MESSAGING_SMART_HOME_SECTION_TAG = "MESSAGING_SMART_HOME_SECTION_TAG";
        public static final String MESSAGING_SMART_HOME_SECTION_TAG_PLATINUM = "MESSAGING_SMART_HOME_SECTION_TAG_PLATINUM";
        public static final String MESSAGING_SMART_HOME_SECTION_TAG_PREMIUM = "MESSAGING_SMART_HOME_SECTION_TAG_PREMIUM";

        @Override
        public String getPrefix() {
            return "MESSAGING";
        }
    }

    /**
     * Key group with prefix LIVECHAT. Two keys instead start SMB_PLATINUM, and the second prefix
     * method covers those.
     */
    public static class LiveChat extends Feature {
        /**
         * Seven LIVECHAT_ keys for service summary, login and help screens across customer types.
         */
        public static final String LIVECHAT_SERVICESUMMARY = "LIVECHAT_SERVICESUMMARY";
        public static final String LIVECHAT_CONSUMER_LOGIN = "LIVECHAT_CONSUMER_LOGIN";
        public static final String LIVECHAT_CONSUMER_HELPANDSUPPORT = "LIVECHAT_CONSUMER_HELPANDSUPPORT";
        public static final String LIVECHAT_PLATINUM_HELPANDSUPPORT_PLATINUM24X7 = "LIVECHAT_PLATINUM_HELPANDSUPPORT_PLATINUM24X7";
        public static final String LIVECHAT_TB_LOGIN = "LIVECHAT_TB_LOGIN";
        public static final String LIVECHAT_TB_HELPANDSUPPORT = "LIVECHAT_TB_HELPANDSUPPORT";
        public static final String LIVECHAT_TELSTRADIAMOND_HELPANDSUPPORT = "LIVECHAT_TELSTRADIAMOND_HELPANDSUPPORT";
        /**
         * These two values do not start with LIVECHAT. They begin with SM, the ServiceMigration
         * prefix, so a starts-with test on SM matches them as well.
         */
        public static final String SMB_PLATINUM_LIVE_CHAT_URL = "SMB_PLATINUM_LIVE_CHAT_URL";
        public static final String SMB_PLATINUM_SUPPORT_NUMBER = "SMB_PLATINUM_SUPPORT_NUMBER";

        @Override
        public String getPrefix() {
            // Covers seven of this class's nine keys. The other two need getSMBPlatinumPrefix.
            return "LIVECHAT";
        }

        /**
         * An extra instance method, not declared in Feature, so it is reachable only through a
         * LiveChat reference. It returns the start shared by the two SMB_PLATINUM_ keys.
         */
        public String getSMBPlatinumPrefix() {
            return "SMB_PLATINUM";
        }
    }

    /**
     * Six-key group with prefix TB_SHARED_DATA.
     */
    public static class TBSharedData extends Feature {
        /**
         * USAGE_LAST_UPDATED and the two USAGE_TYNTK keys share TB_SHARED_DATA_USAGE_.
         */
        public static final String TB_SHARED_DATA_USAGE_LAST_UPDATED = "TB_SHARED_DATA_USAGE_LAST_UPDATED";


        public static final String TB_SHARED_DATA_USAGE_TYNTK_TITLE = "TB_SHARED_DATA_USAGE_TYNTK_TITLE";
        public static final String TB_SHARED_DATA_USAGE_TYNTK_DESCRIPTION = "TB_SHARED_DATA_USAGE_TYNTK_DESCRIPTION";

        /**
         * ISDU stands alone after the prefix.
         */
        public static final String TB_SHARED_DATA_ISDU = "TB_SHARED_DATA_ISDU";

        /**
         * The YTT pair differs only in TITLE versus DESC.
         */
        public static final String TB_SHARED_DATA_YTT_TITLE = "TB_SHARED_DATA_YTT_TITLE";
        public static final String TB_SHARED_DATA_YTT_DESC = "TB_SHARED_DATA_YTT_DESC";

        @Override
        public String getPrefix() {
            return "TB_SHARED_DATA";
        }
    }

    /**
     * Key group whose prefix, TSH, matches neither the class name nor its field SMART_HOME.
     */
    public static class SmartHome extends Feature {

        /**
         * Smart Home Feature CMS Keys
         */
        public static final String TSH_DOWNLOAD_SMART_HOME_CONTENT = "TSH_DOWNLOAD_SMART_HOME_CONTENT";
        /**
         * Most values continue with SERVICE_SUMMARY_ after TSH_; DOWNLOAD_, NEED_HELP_ and YOUR_
         * keys are the exceptions.
         */
        public static final String TSH_SERVICE_SUMMARY_SUBSCRIPTION_DETAILS_TITLE = "TSH_SERVICE_SUMMARY_SUBSCRIPTION_DETAILS_TITLE";
        public static final String TSH_SERVICE_SUMMARY_SUBSCRIPTION_DETAILS_DESCRIPTION = "TSH_SERVICE_SUMMARY_SUBSCRIPTION_DETAILS_DESCRIPTION";
        public static final String TSH_SERVICE_SUMMARY_CONTRACT_END_DATE = "TSH_SERVICE_SUMMARY_CONTRACT_END_DATE";
        public static final String TSH_SERVICE_SUMMARY_PORTAL_URL = "TSH_SERVICE_SUMMARY_PORTAL_URL";
        public static final String TSH_SERVICE_SUMMARY_SYMETIA_SMART_HOME_APP = "TSH_SERVICE_SUMMARY_SYMETIA_SMART_HOME_APP";
        public static final String TSH_SERVICE_SUMMARY_SYMETIA_SMART_HOME_APP_CONTENT = "TSH_SERVICE_SUMMARY_SYMETIA_SMART_HOME_APP_CONTENT";
        public static final String TSH_SERVICE_SUMMARY_SUPPORT_ARTICLES_HEADER = "TSH_SERVICE_SUMMARY_SUPPORT_ARTICLES_HEADER";
        public static final String TSH_SERVICE_SUMMARY_SUPPORT_ARTICLES_CONTENT = "TSH_SERVICE_SUMMARY_SUPPORT_ARTICLES_CONTENT";
        /**
         * This value is spelled as its field name is. getKeys returns it as written, and a search
         * for SERVICE_SUMMARY_SUPPORT_ARTICLES does not find it.
         */
        public static final String TSH_SERIVCE_SUMMARY_SUPPORT_ARTICLES_CTA = "TSH_SERIVCE_SUMMARY_SUPPORT_ARTICLES_CTA";
        public static final String TSH_SERVICE_SUMMARY_CONTENT = "TSH_SERVICE_SUMMARY_CONTENT";
        public static final String TSH_SERVICE_SUMMARY_IMPORTANT = "TSH_SERVICE_SUMMARY_IMPORTANT";
        public static final String TSH_SERVICE_SUMMARY_SUSPENDED_MESSAGE_HEADER = "TSH_SERVICE_SUMMARY_SUSPENDED_MESSAGE_HEADER";
        public static final String TSH_SERVICE_SUMMARY_SUSPENDED_MESSAGE = "TSH_SERVICE_SUMMARY_SUSPENDED_MESSAGE";
        public static final String TSH_SERVICE_SUMMARY_TYNTK_TITLE = "TSH_SERVICE_SUMMARY_TYNTK_TITLE";
        /**
         * TSH_SERVICE_SUMMARY_TYNTK_DESCRIPTION is the start of the three longer TYNTK_DESCRIPTION
         * keys that follow, so a starts-with test on it returns four values.
         */
        public static final String TSH_SERVICE_SUMMARY_TYNTK_DESCRIPTION  =  "TSH_SERVICE_SUMMARY_TYNTK_DESCRIPTION";
        public static final String TSH_SERVICE_SUMMARY_TYNTK_DESCRIPTION_EXISTING_CUSTOMER =  "TSH_SERVICE_SUMMARY_TYNTK_DESCRIPTION_EXISTING_CUSTOMER";
        public static final String TSH_SERVICE_SUMMARY_TYNTK_DESCRIPTION_NEW_CONSTRUCT_PAID_STRATER_KIT_UPFRONT = "TSH_SERVICE_SUMMARY_TYNTK_DESCRIPTION_NEW_CONSTRUCT_PAID_STRATER_KIT_UPFRONT";
        public static final String TSH_SERVICE_SUMMARY_TYNTK_DESCRIPTION_NEW_CONSTRUCT_NOTPAID_STRATER_KIT_UPFRONT = "TSH_SERVICE_SUMMARY_TYNTK_DESCRIPTION_NEW_CONSTRUCT_NOTPAID_STRATER_KIT_UPFRONT";
        public static final String TSH_SERVICE_SUMMARY_ACTIVATION_COPY = "TSH_SERVICE_SUMMARY_ACTIVATION_COPY";
        /**
         * APP_BUTTON is the start of APP_BUTTON_ANDROID_CTA.
         */
        public static final String TSH_SERVICE_SUMMARY_APP_BUTTON = "TSH_SERVICE_SUMMARY_APP_BUTTON";
        public static final String TSH_SERVICE_SUMMARY_APP_BUTTON_ANDROID_CTA = "TSH_SERVICE_SUMMARY_APP_BUTTON_ANDROID_CTA";
        public static final String TSH_SERVICE_SUMMARY_APP_TITLE = "TSH_SERVICE_SUMMARY_APP_TITLE";
        public static final String TSH_SERVICE_SUMMARY_APP_DESCRIPTION_TITLE = "TSH_SERVICE_SUMMARY_APP_DESCRIPTION_TITLE";
        public static final String TSH_SERVICE_SUMMARY_APP_DESCRIPTION = "TSH_SERVICE_SUMMARY_APP_DESCRIPTION";
        public static final String TSH_SERVICE_SUMMARY_APP_DOWNLOAD_BUTTON = "TSH_SERVICE_SUMMARY_APP_DOWNLOAD_BUTTON";
        /**
         * DEVICES_DESCRIPTION is the start of DEVICES_DESCRIPTION_ANDROID.
         */
        public static final String TSH_SERVICE_SUMMARY_DEVICES_DESCRIPTION = "TSH_SERVICE_SUMMARY_DEVICES_DESCRIPTION";
        public static final String TSH_SERVICE_SUMMARY_DEVICES_DESCRIPTION_ANDROID = "TSH_SERVICE_SUMMARY_DEVICES_DESCRIPTION_ANDROID";
        public static final String TSH_SERVICE_SUMMARY_SHOP_NOW_BUTTON = "TSH_SERVICE_SUMMARY_SHOP_NOW_BUTTON";
        public static final String TSH_SERVICE_SUMMARY_DEVICES_TITLE = "TSH_SERVICE_SUMMARY_DEVICES_TITLE";
        public static final String TSH_SERVICE_SUMMARY_DEVICES_SHOP_URL = "TSH_SERVICE_SUMMARY_DEVICES_SHOP_URL";
        /**
         * INACTIVE_ keys include a title, LA and ANDROID description variants, an ANDROID URL and
         * help keys. INACTIVE_DESCRIPTION_ANDROID is the start of its _URL key.
         */
        public static final String TSH_SERVICE_SUMMARY_INACTIVE_TITLE = "TSH_SERVICE_SUMMARY_INACTIVE_TITLE";
        public static final String TSH_SERVICE_SUMMARY_INACTIVE_DESCRIPTION_LA = "TSH_SERVICE_SUMMARY_INACTIVE_DESCRIPTION_LA";
        public static final String TSH_SERVICE_SUMMARY_INACTIVE_DESCRIPTION_ANDROID = "TSH_SERVICE_SUMMARY_INACTIVE_DESCRIPTION_ANDROID";
        public static final String TSH_SERVICE_SUMMARY_INACTIVE_DESCRIPTION_ANDROID_URL = "TSH_SERVICE_SUMMARY_INACTIVE_DESCRIPTION_ANDROID_URL";
        public static final String TSH_SERVICE_SUMMARY_LEARN_HOW_TO_CONNECT_YOUR_SMART_HOME_URL_LINK = "TSH_SERVICE_SUMMARY_LEARN_HOW_TO_CONNECT_YOUR_SMART_HOME_URL_LINK";
        public static final String TSH_SERVICE_SUMMARY_BUY_ADDITIONAL_DEVICES_CONTENT = "TSH_SERVICE_SUMMARY_BUY_ADDITIONAL_DEVICES_CONTENT";
        public static final String TSH_SERVICE_SUMMARY_INACTIVE_HELP_TITLE = "TSH_SERVICE_SUMMARY_INACTIVE_HELP_TITLE";
        public static final String TSH_SERVICE_SUMMARY_INACTIVE_HELP_DESCRIPTION = "TSH_SERVICE_SUMMARY_INACTIVE_HELP_DESCRIPTION";
        /**
         * NEED_HELP and the two YOUR_ headers start TSH_ without SERVICE_SUMMARY_.
         */
        public static final String TSH_NEED_HELP_HEADER = "TSH_NEED_HELP_HEADER";
        public static final String TSH_YOUR_PLAN_HEADER_SERVICE_SUMMARY= "TSH_YOUR_PLAN_HEADER_SERVICE_SUMMARY";
        public static final String TSH_YOUR_STARTER_KIT_HEADER_SERVICE_SUMMARY= "TSH_YOUR_STARTER_KIT_HEADER_SERVICE_SUMMARY";

        @Override
        public String getPrefix() {
            return "TSH";
        }

    }

    /**
     * Key group with prefix POSTPAID. That prefix is also the start of every
     * POSTPAID_RECENT_CHARGES key in another class.
     */
    public static class PostpaidLegalDescriptions extends Feature {

        /**
         * The EXCESS_USAGE_DISCLAIMER key is the start of its TB, LEGACY and TB_LEGACY variants,
         * so a starts-with test on it returns four values.
         */
        public static final String POSTPAID_MOBILE_EXCESS_USAGE_DISCLAIMER= "POSTPAID_MOBILE_EXCESS_USAGE_DISCLAIMER";
        public static final String POSTPAID_MOBILE_EXCESS_USAGE_DISCLAIMER_TB= "POSTPAID_MOBILE_EXCESS_USAGE_DISCLAIMER_TB";
        public static final String POSTPAID_MOBILE_EXCESS_USAGE_DISCLAIMER_LEGACY= "POSTPAID_MOBILE_EXCESS_USAGE_DISCLAIMER_LEGACY";
        public static final String POSTPAID_MOBILE_EXCESS_USAGE_DISCLAIMER_TB_LEGACY= "POSTPAID_MOBILE_EXCESS_USAGE_DISCLAIMER_TB_LEGACY";
        /**
         * USAGE_DISCLAIMER has LEGACY, TB and TB_LEGACY variants in a different order from the
         * EXCESS set.
         */
        public static final String POSTPAID_MOBILE_USAGE_DISCLAIMER= "POSTPAID_MOBILE_USAGE_DISCLAIMER";
        public static final String POSTPAID_MOBILE_USAGE_DISCLAIMER_LEGACY= "POSTPAID_MOBILE_USAGE_DISCLAIMER_LEGACY";
        public static final String POSTPAID_MOBILE_USAGE_DISCLAIMER_TB= "POSTPAID_MOBILE_USAGE_DISCLAIMER_TB";
        public static final String POSTPAID_MOBILE_USAGE_DISCLAIMER_TB_LEGACY= "POSTPAID_MOBILE_USAGE_DISCLAIMER_TB_LEGACY";
        /**
         * The SHARED_DATA disclaimer has a LEGACY variant.
         */
        public static final String POSTPAID_SHARED_DATA_DISCLAIMER= "POSTPAID_SHARED_DATA_DISCLAIMER";
        public static final String POSTPAID_SHARED_DATA_DISCLAIMER_LEGACY= "POSTPAID_SHARED_DATA_DISCLAIMER_LEGACY";
        /**
         * NO_DATA_EXCESS and UNIVERSE_DATA_SHAPING disclaimers, plus a TB_MOBILE key whose words
         * come in a different order from MOBILE_EXCESS_USAGE_DISCLAIMER_TB.
         */
        public static final String POSTPAID_MOBILE_NO_DATA_EXCESS_USAGE_DISCLAIMER_LEGACY= "POSTPAID_MOBILE_NO_DATA_EXCESS_USAGE_DISCLAIMER_LEGACY";
        public static final String POSTPAID_MOBILE_NO_DATA_EXCESS_USAGE_DISCLAIMER= "POSTPAID_MOBILE_NO_DATA_EXCESS_USAGE_DISCLAIMER";
        public static final String POSTPAID_MOBILE_UNIVERSE_DATA_SHAPING_DISCLAIMER= "POSTPAID_MOBILE_UNIVERSE_DATA_SHAPING_DISCLAIMER";
        public static final String POSTPAID_TB_MOBILE_EXCESS_USAGE_DISCLAIMER= "POSTPAID_TB_MOBILE_EXCESS_USAGE_DISCLAIMER";
        /**
         * SERVICE_SUMMARY_USAGE_ERROR has TEXT and TITLE, plus a LONG_CACHE disclaimer.
         */
        public static final String POSTPAID_SERVICE_SUMMARY_USAGE_ERROR_TEXT= "POSTPAID_SERVICE_SUMMARY_USAGE_ERROR_TEXT";
        public static final String POSTPAID_SERVICE_SUMMARY_USAGE_ERROR_TITLE= "POSTPAID_SERVICE_SUMMARY_USAGE_ERROR_TITLE";
        public static final String POSTPAID_SERVICE_SUMMARY_USAGE_DISCLAIMER_LONG_CACHE= "POSTPAID_SERVICE_SUMMARY_USAGE_DISCLAIMER_LONG_CACHE";

        @Override
        public String getPrefix() {
            return "POSTPAID";
        }
    }
    /**
     * Key group with prefix WIDGET. Many values have a twin ending in _1x1 with a lower-case x.
     */
    public static class SymetiaWidget extends Feature {

        /**
         * WIDGET_USAGE_NOT_DISPLAYED is the start of WIDGET_USAGE_NOT_DISPLAYED_1x1. The same
         * holds for each base and _1x1 pair below.
         */
        public static final String WIDGET_USAGE_NOT_DISPLAYED = "WIDGET_USAGE_NOT_DISPLAYED";
        public static final String WIDGET_USAGE_NOT_DISPLAYED_1x1 = "WIDGET_USAGE_NOT_DISPLAYED_1x1";
        public static final String WIDGET_ANDROID_RENAME_FAILURE_DESCRIPTION = "WIDGET_ANDROID_RENAME_FAILURE_DESCRIPTION";
        public static final String WIDGET_LOADING_USAGE = "WIDGET_LOADING_USAGE";
        public static final String WIDGET_ERROR_INITIALISING = "WIDGET_ERROR_INITIALISING";
        public static final String WIDGET_ERROR_INITIALISING_1x1 = "WIDGET_ERROR_INITIALISING_1x1";
        /**
         * WIDGET_APPRES_PREPAID_USAGE_ERROR and WIDGET_APPRES_USAGE_ERROR differ by PREPAID_, and
         * neither is a start of the other.
         */
        public static final String WIDGET_APPRES_PREPAID_USAGE_ERROR = "WIDGET_APPRES_PREPAID_USAGE_ERROR";
        public static final String WIDGET_APPRES_PREPAID_USAGE_ERROR_1x1= "WIDGET_APPRES_PREPAID_USAGE_ERROR_1x1";
        public static final String WIDGET_APPRES_USAGE_ERROR= "WIDGET_APPRES_USAGE_ERROR";
        public static final String WIDGET_APPRES_USAGE_ERROR_1x1= "WIDGET_APPRES_USAGE_ERROR_1x1";
        /**
         * State keys for setup, activation, suspension, outage, roaming, network and Wi-Fi, each
         * paired with a _1x1 variant.
         */
        public static final String WIDGET_NEEDS_SETUP = "WIDGET_NEEDS_SETUP";
        public static final String WIDGET_NEEDS_SETUP_1x1 = "WIDGET_NEEDS_SETUP_1x1";
        public static final String WIDGET_SERVICE_NEEDS_ACTIVATING = "WIDGET_SERVICE_NEEDS_ACTIVATING";
        public static final String WIDGET_SERVICE_NEEDS_ACTIVATING_1x1 = "WIDGET_SERVICE_NEEDS_ACTIVATING_1x1";
        public static final String WIDGET_SERVICE_SUSPENDED = "WIDGET_SERVICE_SUSPENDED";
        public static final String WIDGET_SERVICE_SUSPENDED_1x1 = "WIDGET_SERVICE_SUSPENDED_1x1";
        public static final String WIDGET_SVC_OUTAGE = "WIDGET_SVC_OUTAGE";
        public static final String WIDGET_SVC_OUTAGE_1x1 = "WIDGET_SVC_OUTAGE_1x1";
        public static final String WIDGET_ROAMING = "WIDGET_ROAMING";
        public static final String WIDGET_ROAMING_1x1 = "WIDGET_ROAMING_1x1";
        public static final String WIDGET_NET_UNAVAILABLE = "WIDGET_NET_UNAVAILABLE";
        public static final String WIDGET_NET_UNAVAILABLE_1x1 = "WIDGET_NET_UNAVAILABLE_1x1";
        public static final String WIDGET_ON_WIFI = "WIDGET_ON_WIFI";
        public static final String WIDGET_ON_WIFI_1x1 = "WIDGET_ON_WIFI_1x1";
        /**
         * These keys have no _1x1 twin: polling interval, resize copy and four toggles.
         */
        public static final String WIDGET_POLLING_INTERVAL = "WIDGET_POLLING_INTERVAL";
        public static final String WIDGET_ONEBYONE_RESIZE_COPY = "WIDGET_ONEBYONE_RESIZE_COPY";
        public static final String WIDGET_POSTPAIDIMPROVEMENT_TOGGLE = "WIDGET_POSTPAIDIMPROVEMENT_TOGGLE";
        /**
         * WIDGET_TOGGLE is not a start of the ANDROID toggles, which put ANDROID_ first.
         */
        public static final String WIDGET_TOGGLE = "WIDGET_TOGGLE";
        public static final String WIDGET_ANDROID_POSTPAID_TOGGLE = "WIDGET_ANDROID_POSTPAID_TOGGLE";
        public static final String WIDGET_ANDROID_PREPAID_TOGGLE = "WIDGET_ANDROID_PREPAID_TOGGLE";

        @Override
        public String getPrefix() {
            return "WIDGET";
        }
    }

    /**
     * Key group with prefix LITE for welcome, service summary, login, prepaid and data pack keys.
     */
    public static class Symetia24x7Lite extends Feature {
        /**
         * The WELCOME_ keys cover the main and what-is sections, update and skip buttons, and
         * three link triples with DESC, URL and BUT.
         */
        public static final String LITE_WELCOME_MAIN_HED = "LITE_WELCOME_MAIN_HED";
        public static final String LITE_WELCOME_MAIN_DESC = "LITE_WELCOME_MAIN_DESC";
        public static final String LITE_WELCOME_WHAT24x7_HED = "LITE_WELCOME_WHAT24x7_HED";
        public static final String LITE_WELCOME_WHAT24x7_DESC = "LITE_WELCOME_WHAT24x7_DESC";
        public static final String LITE_WELCOME_UPDATENOW_BUT = "LITE_WELCOME_UPDATENOW_BUT";
        public static final String LITE_WELCOME_SKIPUPDATE_BUT = "LITE_WELCOME_SKIPUPDATE_BUT";
        public static final String LITE_WELCOME_ABOUTSERVICE_DESC = "LITE_WELCOME_ABOUTSERVICE_DESC";
        public static final String LITE_WELCOME_ABOUTSERVICE_URL = "LITE_WELCOME_ABOUTSERVICE_URL";
        public static final String LITE_WELCOME_ABOUTSERVICE_BUT = "LITE_WELCOME_ABOUTSERVICE_BUT";
        public static final String LITE_WELCOME_SETUPDEVICE_DESC = "LITE_WELCOME_SETUPDEVICE_DESC";
        public static final String LITE_WELCOME_SETUPDEVICE_URL = "LITE_WELCOME_SETUPDEVICE_URL";
        public static final String LITE_WELCOME_SETUPDEVICE_BUT = "LITE_WELCOME_SETUPDEVICE_BUT";
        public static final String LITE_WELCOME_TOPTIPS_DESC = "LITE_WELCOME_TOPTIPS_DESC";
        public static final String LITE_WELCOME_TOPTIPS_URL = "LITE_WELCOME_TOPTIPS_URL";
        public static final String LITE_WELCOME_TOPTIPS_BUT = "LITE_WELCOME_TOPTIPS_BUT";
        /**
         * The SVC_SUM_UPGRADE and SVC_ANDROID_USAGE keys each have HED and DESC.
         */
        public static final String LITE_SVC_SUM_UPGRADE_HED = "LITE_SVC_SUM_UPGRADE_HED";
        public static final String LITE_SVC_SUM_UPGRADE_DESC = "LITE_SVC_SUM_UPGRADE_DESC";
        public static final String LITE_SVC_ANDROID_USAGE_HED = "LITE_SVC_ANDROID_USAGE_HED";
        public static final String LITE_SVC_ANDROID_USAGE_DESC = "LITE_SVC_ANDROID_USAGE_DESC";
        /**
         * LOYALTY has URL and BUT; LOGIN_UPGRADE has DESC and BUT.
         */
        public static final String LITE_LOYALTY_URL = "LITE_LOYALTY_URL";
        public static final String LITE_LOYALTY_BUT = "LITE_LOYALTY_BUT";
        public static final String LITE_LOGIN_UPGRADE_DESC = "LITE_LOGIN_UPGRADE_DESC";
        public static final String LITE_LOGIN_UPGRADE_BUT = "LITE_LOGIN_UPGRADE_BUT";
        /**
         * PREPAID_NOTACTIVATE has HED, DESC and BUT. PREPAID_RECHARGE_URL follows.
         */
        public static final String LITE_PREPAID_NOTACTIVATE_HED = "LITE_PREPAID_NOTACTIVATE_HED";
        public static final String LITE_PREPAID_NOTACTIVATE_DESC = "LITE_PREPAID_NOTACTIVATE_DESC";
        public static final String LITE_PREPAID_NOTACTIVATE_BUT = "LITE_PREPAID_NOTACTIVATE_BUT";
        public static final String LITE_PREPAID_RECHARGE_URL = "LITE_PREPAID_RECHARGE_URL";
        public static final String LITE_WIFI_ON_ALERT = "LITE_WIFI_ON_ALERT";
        /**
         * Three DATAPACKS URL keys differ only in the percentage number. PLUSPACKS_URL ends the
         * group.
         */
        public static final String LITE_DATAPACKS_50PERCENT_URL = "LITE_DATAPACKS_50PERCENT_URL";
        public static final String LITE_DATAPACKS_85PERCENT_URL = "LITE_DATAPACKS_85PERCENT_URL";
        public static final String LITE_DATAPACKS_100PERCENT_URL = "LITE_DATAPACKS_100PERCENT_URL";
        public static final String LITE_PLUSPACKS_URL = "LITE_PLUSPACKS_URL";

        @Override
        public String getPrefix() {
            return "LITE";
        }
    }

    /**
     * Keys for mobile screens. Only the first four start with IWIFI_MOBILE_SYMETIA_AIR; the rest
     * start with IWIFI_MOBILE_TELSTRAAIR with no underscore. Both groups still match the prefix
     * IWIFI_MOBILE.
     */
    public static class SymetiaAirMobile extends Feature {
        public static final String IWIFI_MOBILE_SYMETIA_AIR_LAUNCH_TEXT =
                "IWIFI_MOBILE_SYMETIA_AIR_LAUNCH_TEXT";
        public static final String IWIFI_MOBILE_SYMETIA_AIR_DOWNLOAD_TEXT =
                "IWIFI_MOBILE_SYMETIA_AIR_DOWNLOAD_TEXT";
        /**
         * PANEL_HEAD and PANEL_TEXT complete the four keys that put the air service's name after
         * IWIFI_MOBILE_.
         */
        public static final String IWIFI_MOBILE_SYMETIA_AIR_PANEL_HEAD = "IWIFI_MOBILE_SYMETIA_AIR_PANEL_HEAD";
        public static final String IWIFI_MOBILE_SYMETIA_AIR_PANEL_TEXT = "IWIFI_MOBILE_SYMETIA_AIR_PANEL_TEXT";


        /**
         * The three keys from here use the second spelling described above. Each still starts with
         * IWIFI_MOBILE.
         */
        public static final String IWIFI_MOBILE_TELSTRAAIR_PROMINENCE_TITLE =
                "IWIFI_MOBILE_TELSTRAAIR_PROMINENCE_TITLE";
        public static final String IWIFI_MOBILE_TELSTRAAIR_LAUNCH_AIRAPP_LABEL =
                "IWIFI_MOBILE_TELSTRAAIR_LAUNCH_AIRAPP_LABEL";
        public static final String IWIFI_MOBILE_TELSTRAAIR_DOWNLOAD_AIRAPP_LABEL =
                "IWIFI_MOBILE_TELSTRAAIR_DOWNLOAD_AIRAPP_LABEL";

        @Override
        public String getPrefix() {
            // The same prefix is returned by SymetiaAirManagement, so the prefix alone does not
            // say which class a key belongs to.
            return "IWIFI_MOBILE";
        }
    }

    /**
     * Eight-key group with prefix IWIFI_FBB. Values starting IWIFI_TA_FBB belong to another group.
     */
    public static class SymetiaAirFbb extends Feature {
        /**
         * ELIGIBLE, ACTIVE and INELIGIBLE panels each have HEAD and TEXT. IWIFI_FBB_ELIGIBLE is
         * not a start of IWIFI_FBB_INELIGIBLE.
         */
        public static final String IWIFI_FBB_ELIGIBLE_SYMETIA_AIR_PANEL_HEAD = "IWIFI_FBB_ELIGIBLE_SYMETIA_AIR_PANEL_HEAD";
        public static final String IWIFI_FBB_ELIGIBLE_SYMETIA_AIR_PANEL_TEXT = "IWIFI_FBB_ELIGIBLE_SYMETIA_AIR_PANEL_TEXT";
        public static final String IWIFI_FBB_ACTIVE_SYMETIA_AIR_PANEL_HEAD = "IWIFI_FBB_ACTIVE_SYMETIA_AIR_PANEL_HEAD";
        public static final String IWIFI_FBB_ACTIVE_SYMETIA_AIR_PANEL_TEXT = "IWIFI_FBB_ACTIVE_SYMETIA_AIR_PANEL_TEXT";
        public static final String IWIFI_FBB_INELIGIBLE_SYMETIA_AIR_PANEL_HEAD = "IWIFI_FBB_INELIGIBLE_SYMETIA_AIR_PANEL_HEAD";
        public static final String IWIFI_FBB_INELIGIBLE_SYMETIA_AIR_PANEL_TEXT = "IWIFI_FBB_INELIGIBLE_SYMETIA_AIR_PANEL_TEXT";
        public static final String IWIFI_FBB_NOT_ELIGIBLE_TEXT = "IWIFI_FBB_NOT_ELIGIBLE_TEXT";

        /**
         * A support number key, written without spaces around the equals sign, with the same value
         * form as the rest.
         */
        public static final String IWIFI_FBB_SUPPORT_NUMBER="IWIFI_FBB_SUPPORT_NUMBER";

        @Override
        public String getPrefix() {
            // These values also start with IWIFI, the broader prefix of SymetiaAirTab.
            return "IWIFI_FBB";
        }
    }

  
    /**
     * Key group with prefix IWIFI_AIR_DATAPACKS covering view, processing, confirmation and state
     * messages.
     */
    public static class SymetiaAirDatapacks extends Feature {
        /**
         * VIEW_AVAILABLE_TITLE starts the VIEW_ set, which includes CONTENT, LIMIT, BUTTON_LABEL
         * and APPLIED keys.
         */
        public static final String IWIFI_AIR_DATAPACKS_VIEW_AVAILABLE_TITLE = "IWIFI_AIR_DATAPACKS_VIEW_AVAILABLE_TITLE";
        /**
         * PROCESSING_FAILURE and PROCESSING_SUCCESS each have DESC and TITLE.
         */
        public static final String IWIFI_AIR_DATAPACKS_PROCESSING_FAILURE_DESC = "IWIFI_AIR_DATAPACKS_PROCESSING_FAILURE_DESC";
        public static final String IWIFI_AIR_DATAPACKS_PROCESSING_FAILURE_TITLE = "IWIFI_AIR_DATAPACKS_PROCESSING_FAILURE_TITLE";
        public static final String IWIFI_AIR_DATAPACKS_PROCESSING_SUCCESS_DESC = "IWIFI_AIR_DATAPACKS_PROCESSING_SUCCESS_DESC";
        public static final String IWIFI_AIR_DATAPACKS_PROCESSING_SUCCESS_TITLE = "IWIFI_AIR_DATAPACKS_PROCESSING_SUCCESS_TITLE";
        /**
         * Four VIEW_*_PACKS_CONTENT keys, for DOWNGRADE, PURCHASE, UPGRADE and REMOVE.
         */
        public static final String IWIFI_AIR_DATAPACKS_VIEW_DOWNGRADE_PACKS_CONTENT = "IWIFI_AIR_DATAPACKS_VIEW_DOWNGRADE_PACKS_CONTENT";
        public static final String IWIFI_AIR_DATAPACKS_VIEW_PURCHASE_PACKS_CONTENT = "IWIFI_AIR_DATAPACKS_VIEW_PURCHASE_PACKS_CONTENT";
        public static final String IWIFI_AIR_DATAPACKS_VIEW_UPGRADE_PACKS_CONTENT = "IWIFI_AIR_DATAPACKS_VIEW_UPGRADE_PACKS_CONTENT";
        public static final String IWIFI_AIR_DATAPACKS_VIEW_REMOVE_PACKS_CONTENT = "IWIFI_AIR_DATAPACKS_VIEW_REMOVE_PACKS_CONTENT";
        public static final String IWIFI_AIR_DATAPACKS_VIEW_TYNTK_CONTENT = "IWIFI_AIR_DATAPACKS_VIEW_TYNTK_CONTENT";
        public static final String IWIFI_AIR_DATAPACKS_VIEW_TYNTK_TITLE = "IWIFI_AIR_DATAPACKS_VIEW_TYNTK_TITLE";
        public static final String IWIFI_AIR_DATAPACKS_VIEW_DOWNGRADE_LIMIT_DESC = "IWIFI_AIR_DATAPACKS_VIEW_DOWNGRADE_LIMIT_DESC";
        public static final String IWIFI_AIR_DATAPACKS_VIEW_DOWNGRADE_LIMIT_TITLE = "IWIFI_AIR_DATAPACKS_VIEW_DOWNGRADE_LIMIT_TITLE";
        public static final String IWIFI_AIR_DATAPACKS_VIEW_REMOVE_LIMIT_DESC = "IWIFI_AIR_DATAPACKS_VIEW_REMOVE_LIMIT_DESC";
        public static final String IWIFI_AIR_DATAPACKS_VIEW_REMOVE_LIMIT_TITLE = "IWIFI_AIR_DATAPACKS_VIEW_REMOVE_LIMIT_TITLE";
        public static final String IWIFI_AIR_DATAPACKS_VIEW_PURCHASE_BUTTON_LABEL = "IWIFI_AIR_DATAPACKS_VIEW_PURCHASE_BUTTON_LABEL";
        public static final String IWIFI_AIR_DATAPACKS_VIEW_REMOVE_BUTTON_LABEL = "IWIFI_AIR_DATAPACKS_VIEW_REMOVE_BUTTON_LABEL";
        public static final String IWIFI_AIR_DATAPACKS_VIEW_DOWNGRADE_BUTTON_LABEL = "IWIFI_AIR_DATAPACKS_VIEW_DOWNGRADE_BUTTON_LABEL";
        public static final String IWIFI_AIR_DATAPACKS_VIEW_UPGRADE_BUTTON_LABEL = "IWIFI_AIR_DATAPACKS_VIEW_UPGRADE_BUTTON_LABEL";
        /**
         * VIEW_APPLIED_PANEL_TITLE and VIEW_APPLIED_TITLE share VIEW_APPLIED_. Neither is a start
         * of the other, because PANEL_ differs from TITLE.
         */
        public static final String IWIFI_AIR_DATAPACKS_VIEW_APPLIED_PANEL_TITLE = "IWIFI_AIR_DATAPACKS_VIEW_APPLIED_PANEL_TITLE";
        /**
         * Four CONFIRM_TITLE keys and four CONFIRM_DESC keys cover the same four actions.
         */
        public static final String IWIFI_AIR_DATAPACKS_DOWNGRADE_CONFIRM_TITLE = "IWIFI_AIR_DATAPACKS_DOWNGRADE_CONFIRM_TITLE";
        public static final String IWIFI_AIR_DATAPACKS_REMOVE_CONFIRM_TITLE = "IWIFI_AIR_DATAPACKS_REMOVE_CONFIRM_TITLE";
        public static final String IWIFI_AIR_DATAPACKS_PURCHASE_CONFIRM_TITLE = "IWIFI_AIR_DATAPACKS_PURCHASE_CONFIRM_TITLE";
        public static final String IWIFI_AIR_DATAPACKS_UPGRADE_CONFIRM_TITLE = "IWIFI_AIR_DATAPACKS_UPGRADE_CONFIRM_TITLE";
        public static final String IWIFI_AIR_DATAPACKS_DOWNGRADE_CONFIRM_DESC = "IWIFI_AIR_DATAPACKS_DOWNGRADE_CONFIRM_DESC";
        public static final String IWIFI_AIR_DATAPACKS_REMOVE_CONFIRM_DESC = "IWIFI_AIR_DATAPACKS_REMOVE_CONFIRM_DESC";
        public static final String IWIFI_AIR_DATAPACKS_PURCHASE_CONFIRM_DESC = "IWIFI_AIR_DATAPACKS_PURCHASE_CONFIRM_DESC";
        public static final String IWIFI_AIR_DATAPACKS_UPGRADE_CONFIRM_DESC = "IWIFI_AIR_DATAPACKS_UPGRADE_CONFIRM_DESC";
        public static final String IWIFI_AIR_DATAPACKS_VIEW_APPLIED_TITLE = "IWIFI_AIR_DATAPACKS_VIEW_APPLIED_TITLE";
        /**
         * The AVAILABLE_ADDON and APPLIED_ADDON keys each have TITLE and DESC.
         */
        public static final String IWIFI_AIR_DATAPACKS_AVAILABLE_ADDON_TITLE = "IWIFI_AIR_DATAPACKS_AVAILABLE_ADDON_TITLE";
        public static final String IWIFI_AIR_DATAPACKS_AVAILABLE_ADDON_DESC = "IWIFI_AIR_DATAPACKS_AVAILABLE_ADDON_DESC";
        public static final String IWIFI_AIR_DATAPACKS_APPLIED_ADDON_TITLE = "IWIFI_AIR_DATAPACKS_APPLIED_ADDON_TITLE";
        public static final String IWIFI_AIR_DATAPACKS_APPLIED_ADDON_DESC = "IWIFI_AIR_DATAPACKS_APPLIED_ADDON_DESC";
        /**
         * INFLIGHT_PENDING, SUSPENDED and INELIGIBLE each have TITLE and DESC.
         */
        public static final String IWIFI_AIR_DATAPACKS_INFLIGHT_PENDING_TITLE = "IWIFI_AIR_DATAPACKS_INFLIGHT_PENDING_TITLE";
        public static final String IWIFI_AIR_DATAPACKS_INFLIGHT_PENDING_DESC = "IWIFI_AIR_DATAPACKS_INFLIGHT_PENDING_DESC";
        public static final String IWIFI_AIR_DATAPACKS_SUSPENDED_TITLE = "IWIFI_AIR_DATAPACKS_SUSPENDED_TITLE";
        public static final String IWIFI_AIR_DATAPACKS_SUSPENDED_DESC = "IWIFI_AIR_DATAPACKS_SUSPENDED_DESC";
        public static final String IWIFI_AIR_DATAPACKS_INELIGIBLE_TITLE = "IWIFI_AIR_DATAPACKS_INELIGIBLE_TITLE";
        public static final String IWIFI_AIR_DATAPACKS_INELIGIBLE_DESC = "IWIFI_AIR_DATAPACKS_INELIGIBLE_DESC";
        public static final String IWIFI_AIR_DATAPACKS_VIEW_HEADER = "IWIFI_AIR_DATAPACKS_VIEW_HEADER";

        @Override
        public String getPrefix() {
            return "IWIFI_AIR_DATAPACKS";
        }
    }
    /**
     * Constants relation to Lot24x7
     */
    public static class Lot24x7 extends Feature {
        /**
         * One filter list key, two opt-in dialog keys and two screen keys, then scan and timing
         * keys.
         */
        public static final String LOT24X7_SERVICEUUID_FILTER_LIST = "LOT24X7_SERVICEUUID_FILTER_LIST";
        public static final String LOT24X7_OPTIN_DIALOG_TITLE = "LOT24X7_OPTIN_DIALOG_TITLE";
        public static final String LOT24X7_OPTIN_DIALOG_BODY = "LOT24X7_OPTIN_DIALOG_BODY";
        public static final String LOT24X7_LPSCREEN_OPTIN_HEADING = "LOT24X7_LPSCREEN_OPTIN_HEADING";
        public static final String LOT24X7_LPSCREEN_OPTIN_TEXT = "LOT24X7_LPSCREEN_OPTIN_TEXT";
        /**
         * LOT24X7_BTSCAN_MODE is not a start of the two BTSCAN keys below, which continue with
         * PERIOD and INTERVAL.
         */
        public static final String LOT24X7_BTSCAN_MODE= "LOT24X7_BTSCAN_MODE";
        /**
         * These timing keys place ANDROID in different positions: after PERIOD in one and at the
         * end in another. Each must be matched as written.
         */
        public static final String LOT24X7_BTSCAN_PERIOD_ANDROID_MILLI_SECONDS= "LOT24X7_BTSCAN_PERIOD_ANDROID_MILLI_SECONDS";
        public static final String LOT24X7_BTSCAN_INTERVAL_MILLI_SECONDS_ANDROID= "LOT24X7_BTSCAN_INTERVAL_MILLI_SECONDS_ANDROID";
        public static final String LOT24X7_GPS_SIGNIFICANT_LOCATION_TIME_MINUTES_BLE_ANDROID= "LOT24X7_GPS_SIGNIFICANT_LOCATION_TIME_MINUTES_BLE_ANDROID";
        public static final String LOT24X7_GPS_SIGNIFICANT_LOCATION_DISTANCE_METERS_BLE_ANDROID= "LOT24X7_GPS_SIGNIFICANT_LOCATION_DISTANCE_METERS_BLE_ANDROID";
        public static final String LOT24X7_UNIQUE_DEVICE_INTERVAL_ANDROID= "LOT24X7_UNIQUE_DEVICE_INTERVAL_ANDROID";
        public static final String LOT24X7_TELEMETRY_ANDROID_TOLERANCE_SECONDS= "LOT24X7_TELEMETRY_ANDROID_TOLERANCE_SECONDS";
        public static final String LOT24X7_SENDTELEMETRY_INTERVAL_ANDROID_SECONDS= "LOT24X7_SENDTELEMETRY_INTERVAL_ANDROID_SECONDS";
        public static final String LOT24X7_GPS_INTERVAL_ANDROID= "LOT24X7_GPS_INTERVAL_ANDROID";


        @Override
        public String getPrefix() {
            // Upper-case X, matching every value above.
            return "LOT24X7";
        }
    }
    /**
     * Constants relation to Vincinity
     */
    public static class Vincinity extends Feature {

        /**
         * Five keys with prefix VINCINITY, spelled as the class name.
         */
        public static final String VINCINITY_OPT_IN_PROMPT_TITLE ="VINCINITY_OPT_IN_PROMPT_TITLE";
        public static final String VINCINITY_OPT_IN_PROMPT_BODY ="VINCINITY_OPT_IN_PROMPT_BODY";
        /**
         * LPSCREEN_STATUS_ENABLED and LPSCREEN_STATUS_DISABLED differ only in their final word.
         */
        public static final String VINCINITY_LPSCREEN_STATUS_ENABLED ="VINCINITY_LPSCREEN_STATUS_ENABLED";
        public static final String VINCINITY_LPSCREEN_STATUS_DISABLED ="VINCINITY_LPSCREEN_STATUS_DISABLED";
        public static final String VINCINITY_LOCATIONEXTRAS_NAME="VINCINITY_LOCATIONEXTRAS_NAME";


        @Override
        public String getPrefix() {
            // Every value above starts with this prefix and an underscore.
            return "VINCINITY";
        }
    }

    /**
     * Constants relation to RichCommunicationServices
     */
    public static class RichCommunicationServices extends Feature {

        /**
         * Link and package keys, then sale, addon panel, activate and deactivate keys.
         */
        public static final String RCS_APP_ANDROID_LINK ="RCS_APP_ANDROID_LINK";
        public static final String RCS_PACKAGE_NAME ="RCS_PACKAGE_NAME";
        public static final String RCS_LAUNCH_BUT ="RCS_LAUNCH_BUT";
        public static final String RCS_SALE_DESC ="RCS_SALE_DESC";
        /**
         * RCS_PRICE_DISCOUNT and the SALE_ keys sit between the launch button and the addon panel
         * keys.
         */
        public static final String RCS_PRICE_DISCOUNT ="RCS_PRICE_DISCOUNT";
        public static final String RCS_SALE_INELIGIBLE_DESC ="RCS_SALE_INELIGIBLE_DESC";
        public static final String RCS_ADDON_PANEL_HEAD ="RCS_ADDON_PANEL_HEAD";
        public static final String RCS_ADDON_PANEL_APPLIED_DESC ="RCS_ADDON_PANEL_APPLIED_DESC";
        /**
         * The DEACTIVATE_ keys cover a button, an alert head, a confirm alert, and success and
         * fail alerts, each alert with HEAD and DESC.
         */
        public static final String RCS_DEACTIVATE_BUT ="RCS_DEACTIVATE_BUT";
        public static final String RCS_DEACTIVATE_ALERT_HEAD ="RCS_DEACTIVATE_ALERT_HEAD";
        public static final String RCS_DEACTIVATE_CONFIRM_ALERT ="RCS_DEACTIVATE_CONFIRM_ALERT";
        public static final String RCS_ADDON_PANEL_AVAILABLE_DESC ="RCS_ADDON_PANEL_AVAILABLE_DESC";
        /**
         * The ACTIVATE_ keys have FREE and PAID confirm alerts, unlike DEACTIVATE, which has one.
         */
        public static final String RCS_ACTIVATE_ALERT_HEAD ="RCS_ACTIVATE_ALERT_HEAD";
        public static final String RCS_ACTIVATE_FREE_CONFIRM_ALERT ="RCS_ACTIVATE_FREE_CONFIRM_ALERT";
        public static final String RCS_ACTIVATE_PAID_CONFIRM_ALERT ="RCS_ACTIVATE_PAID_CONFIRM_ALERT";
        public static final String RCS_ACTIVATE_SUCCESS_ALERT_HEAD ="RCS_ACTIVATE_SUCCESS_ALERT_HEAD";
        public static final String RCS_ACTIVATE_SUCCESS_ALERT_DESC ="RCS_ACTIVATE_SUCCESS_ALERT_DESC";
        public static final String RCS_ACTIVATE_FAIL_ALERT_HEAD ="RCS_ACTIVATE_FAIL_ALERT_HEAD";
        public static final String RCS_ACTIVATE_FAIL_ALERT_DESC ="RCS_ACTIVATE_FAIL_ALERT_DESC";
        public static final String RCS_DEACTIVATE_SUCCESS_ALERT_HEAD ="RCS_DEACTIVATE_SUCCESS_ALERT_HEAD";
        public static final String RCS_DEACTIVATE_SUCCESS_ALERT_DESC="RCS_DEACTIVATE_SUCCESS_ALERT_DESC";
        public static final String RCS_DEACTIVATE_FAIL_ALERT_HEAD ="RCS_DEACTIVATE_FAIL_ALERT_HEAD";
        public static final String RCS_ACTIVATE_BUT ="RCS_ACTIVATE_BUT";
        public static final String RCS_DEACTIVATE_FAIL_ALERT_DESC ="RCS_DEACTIVATE_FAIL_ALERT_DESC";
        /**
         * PENDING_ACTIVATION_DESC and PENDING_DEACTIVATION_DESC differ only in DE.
         */
        public static final String RCS_PENDING_ACTIVATION_DESC= "RCS_PENDING_ACTIVATION_DESC";
        public static final String RCS_PENDING_DEACTIVATION_DESC="RCS_PENDING_DEACTIVATION_DESC";


        @Override
        public String getPrefix() {
            // Every value above starts RCS_.
            return "RCS";
        }
    }

    /**
     * Large group with prefix FAULT_TRACKER. Values are listed alphabetically and cover detail
     * page, list page, status and type keys.
     */
    public static class FaultTracker extends Feature {
        @Override
        public String getPrefix() {
            // Declared before the fields. Every value continues this prefix with an underscore.
            return "FAULT_TRACKER";
        }

        /**
         * Three ADD_APPOINTMENT keys: LOCATION, NOTES and TITLE.
         */
        public static final String FAULT_TRACKER_ADD_APPOINTMENT_LOCATION = "FAULT_TRACKER_ADD_APPOINTMENT_LOCATION";
        public static final String FAULT_TRACKER_ADD_APPOINTMENT_NOTES = "FAULT_TRACKER_ADD_APPOINTMENT_NOTES";
        public static final String FAULT_TRACKER_ADD_APPOINTMENT_TITLE = "FAULT_TRACKER_ADD_APPOINTMENT_TITLE";
        public static final String FAULT_TRACKER_ADSL_FAULT_MISSING_TECHNICIAN_APPOINTMENT = "FAULT_TRACKER_ADSL_FAULT_MISSING_TECHNICIAN_APPOINTMENT";
        public static final String FAULT_TRACKER_CLOSED_DATE_DESC = "FAULT_TRACKER_CLOSED_DATE_DESC";
        public static final String FAULT_TRACKER_DETAILS_PAGE_ADD_APPOINTMENT_CALENDAR = "FAULT_TRACKER_DETAILS_PAGE_ADD_APPOINTMENT_CALENDAR";
        /**
         * Each TECH_SUPORT_DETAIL key is the start of its _NUMBER twin, for ADSL and PSTN on both
         * the detail and list pages.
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
        /**
         * DETAILS_PAGE and LIST_PAGE keys run in parallel: CALLUS, FOR_OTHER_QUERIES,
         * QUOTE_REFERENCE_COPY and UPDATE_TECH_APPT appear under both starts.
         */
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
        /**
         * STATUS_CLOSED and STATUS_OPEN, then TYPE_ADSL and TYPE_PSTN.
         */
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
         * The LIST_PAGE keys include FAULTINPROGESS and FAULTRESOLVED headings, spelled as their
         * field names are.
         */
        public static final String FAULT_TRACKER_LIST_PAGE_FAULTINPROGESS_HEADING = "FAULT_TRACKER_LIST_PAGE_FAULTINPROGESS_HEADING";
        public static final String FAULT_TRACKER_LIST_PAGE_FAULTRESOLVED_HEADING = "FAULT_TRACKER_LIST_PAGE_FAULTRESOLVED_HEADING";
        public static final String FAULT_TRACKER_LIST_PAGE_FAULTRESOLVED_INFO = "FAULT_TRACKER_LIST_PAGE_FAULTRESOLVED_INFO";
        public static final String FAULT_TRACKER_LIST_PAGE_FOR_OTHER_QUERIES_DETAIL = "FAULT_TRACKER_LIST_PAGE_FOR_OTHER_QUERIES_DETAIL";
        public static final String FAULT_TRACKER_LIST_PAGE_FOR_OTHER_QUERIES_DETAIL_LINK = "FAULT_TRACKER_LIST_PAGE_FOR_OTHER_QUERIES_DETAIL_LINK";
        public static final String FAULT_TRACKER_LIST_PAGE_FOR_OTHER_QUERIES_HEADING = "FAULT_TRACKER_LIST_PAGE_FOR_OTHER_QUERIES_HEADING";
        public static final String FAULT_TRACKER_LIST_PAGE_INFO = "FAULT_TRACKER_LIST_PAGE_INFO";
        /**
         * The three NO_FAULT keys end in COPY, IN_PROGRESS and RESOLVED.
         */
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
        /**
         * The PSTN and ADSL missing appointment keys differ only in the fault type word.
         */
        public static final String FAULT_TRACKER_PSTN_FAULT_MISSING_TECHNICIAN_APPOINTMENT = "FAULT_TRACKER_PSTN_FAULT_MISSING_TECHNICIAN_APPOINTMENT";
        public static final String FAULT_TRACKER_SERVICE_SUMMARY_DETAILS = "FAULT_TRACKER_SERVICE_SUMMARY_DETAILS";
        public static final String FAULT_TRACKER_SERVICE_SUMMARY_TITLE = "FAULT_TRACKER_SERVICE_SUMMARY_TITLE";
    }

    /**
     * Single-key group with prefix FIXEDLINE.
     */
    public static class FixedLine extends Feature {
        @Override
        public String getPrefix() {
            return "FIXEDLINE";
        }

        /**
         * The only key here.
         */
        public static final String FIXEDLINE_NO_APPLIED_ADD_ONS = "FIXEDLINE_NO_APPLIED_ADD_ONS";
    }

    /**
     * Two-key group with prefix EV. That prefix is also the start of every EVERGREEN_ key, so a
     * plain starts-with test on EV reaches dozens of values from that class.
     */
    public static class EmailVerification extends Feature {
        @Override
        public String getPrefix() {
            return "EV";
        }

        /**
         * BILL_CONFIRMATION_COPY and TNC_COPY share only EV_.
         */
        public static final String EV_BILL_CONFIRMATION_COPY = "EV_BILL_CONFIRMATION_COPY";
        public static final String EV_TNC_COPY = "EV_TNC_COPY";
    }

    /**
     * Nine-key group with prefix TB_TPIR. Its values continue with TPIRVIEW_, so each also starts
     * with this prefix.
     */
    public static class SymetiaBusinessTPIR extends Feature {
        @Override
        public String getPrefix() {
            return "TB_TPIR";
        }

        /**
         * INTERNATIONAL_ROAMING and TRAVEL_PASS each have CTA_BUTTON_LABEL, CTA_BUTTON_URL, INFO
         * and TITLE keys. TYNTK_INFO ends the group.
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
     * Single-key group with prefix TB_IRTP. Its letters reverse the pairs of TB_TPIR, but the two
     * are unrelated strings.
     */
    public static class SymetiaBusinessIRTP extends Feature {
        @Override
        public String getPrefix() {
            return "TB_IRTP";
        }

        /**
         * The only key here. It continues the prefix with VIEW_HEADER.
         */
        public static final String TB_IRTPVIEW_HEADER = "TB_IRTPVIEW_HEADER";
    }


    /**
     * Keys for the data packs view, using the same title, info, header and button layout as the
     * other Symetia Business groups.
     */
    public static class SymetiaBusinessDatapacks extends Feature {
        /**
         * Declared before the fields. Each value continues TB_DATAPACKS_.
         */
        @Override
        public String getPrefix() {
            return "TB_DATAPACKS";
        }

        /**
         * CTA_BUTTON_LABEL and CTA_BUTTON_URL pair, followed by HEADER, INFO, TITLE and
         * TYNTK_INFO.
         */
        public static final String TB_DATAPACKS_CTA_BUTTON_LABEL = "TB_DATAPACKS_CTA_BUTTON_LABEL";
        public static final String TB_DATAPACKS_CTA_BUTTON_URL = "TB_DATAPACKS_CTA_BUTTON_URL";
        public static final String TB_DATAPACKS_HEADER = "TB_DATAPACKS_HEADER";
        public static final String TB_DATAPACKS_INFO = "TB_DATAPACKS_INFO";
        public static final String TB_DATAPACKS_TITLE = "TB_DATAPACKS_TITLE";
        public static final String TB_DATAPACKS_TYNTK_INFO = "TB_DATAPACKS_TYNTK_INFO";
    }

    /**
     * Holds CMS content for Business Add-on related content
     */
    public static class SymetiaBusinessAddons extends Feature {
        /**
         * TB_ADDONS_DATAPACKS_ values contain DATAPACKS but start with TB_ADDONS, so they belong
         * to this group and not to TB_DATAPACKS.
         */
        public static final String TB_ADDONS_AVAILABLE_TITLE = "TB_ADDONS_AVAILABLE_TITLE";
        public static final String TB_ADDONS_DATAPACKS_PANEL_TITLE = "TB_ADDONS_DATAPACKS_PANEL_TITLE";
        public static final String TB_ADDONS_DATAPACKS_PANEL_INFO = "TB_ADDONS_DATAPACKS_PANEL_INFO";

        @Override
        public String getPrefix() {
            // Every value above starts with TB_ADDONS_.
            return "TB_ADDONS";
        }
    }

    /**
     * Holds CMS content for compromised emails
     */
    public static class CompromisedEmail extends Feature {
        /**
         * Three ACCOUNT_COMPROMISED keys: TITLE, DESCRIPTION and BUTTON.
         */
        public static final String CE_ACCOUNT_COMPROMISED_TITLE = "CE_ACCOUNT_COMPROMISED_TITLE";
        public static final String CE_ACCOUNT_COMPROMISED_DESCRIPTION = "CE_ACCOUNT_COMPROMISED_DESCRIPTION";
        public static final String CE_ACCOUNT_COMPROMISED_BUTTON = "CE_ACCOUNT_COMPROMISED_BUTTON";

        @Override
        public String getPrefix() {
            // No key from another group starts with CE.
            return "CE";
        }
    }

    /**
     * Holds CMS content for Media Product related content
     */
    public static class MediaProduct extends Feature {
        /**
         * The prefix is MEDIAOFFER, and every value starts with it, though the class is named for
         * media products.
         */
        public static final String MEDIAOFFER_INACTIVE_BUTTON_LABEL = "MEDIAOFFER_INACTIVE_BUTTON_LABEL";
        public static final String MEDIAOFFER_PRICE_LABEL = "MEDIAOFFER_PRICE_LABEL";
        public static final String MEDIAOFFER_DURATION_LABEL = "MEDIAOFFER_DURATION_LABEL";
        public static final String MEDIAOFFER_DURATION_LABEL_INFO = "MEDIAOFFER_DURATION_LABEL_INFO";
        /**
         * SUCCESS_ACTIVATE keys cover title, message, cancel, linkout and acknowledge labels.
         * SUCCESS_ACTIVATE_MESSAGE is the start of SUCCESS_ACTIVATE_MESSAGE_NOT_MSISDN.
         */
        public static final String MEDIAOFFER_SUCCESS_ACTIVATE_TITLE = "MEDIAOFFER_SUCCESS_ACTIVATE_TITLE";
        public static final String MEDIAOFFER_SUCCESS_ACTIVATE_MESSAGE = "MEDIAOFFER_SUCCESS_ACTIVATE_MESSAGE";
        public static final String MEDIAOFFER_SUCCESS_ACTIVATE_CANCEL_LABEL = "MEDIAOFFER_SUCCESS_ACTIVATE_CANCEL_LABEL";
        public static final String MEDIAOFFER_SUCCESS_ACTIVATE_LINKOUT_LABEL = "MEDIAOFFER_SUCCESS_ACTIVATE_LINKOUT_LABEL";
        public static final String MEDIAOFFER_SUCCESS_ACTIVATE_MESSAGE_NOT_MSISDN = "MEDIAOFFER_SUCCESS_ACTIVATE_MESSAGE_NOT_MSISDN";
        public static final String MEDIAOFFER_SUCCESS_ACTIVATE_ACKNOWLEDGE_LABEL = "MEDIAOFFER_SUCCESS_ACTIVATE_ACKNOWLEDGE_LABEL";
        /**
         * FAILURE_ACTIVATE has TITLE, MESSAGE and CANCEL and AGREE labels.
         */
        public static final String MEDIAOFFER_FAILURE_ACTIVATE_TITLE = "MEDIAOFFER_FAILURE_ACTIVATE_TITLE";
        public static final String MEDIAOFFER_FAILURE_ACTIVATE_MESSAGE = "MEDIAOFFER_FAILURE_ACTIVATE_MESSAGE";
        public static final String MEDIAOFFER_FAILURE_ACTIVATE_CANCEL_LABEL = "MEDIAOFFER_FAILURE_ACTIVATE_CANCEL_LABEL";
        public static final String MEDIAOFFER_FAILURE_ACTIVATE_AGREE_LABEL = "MEDIAOFFER_FAILURE_ACTIVATE_AGREE_LABEL";
        /**
         * This value spells CONFRIM, while the other confirm keys use CONFIRM. A starts-with test
         * on MEDIAOFFER_CONFIRM_ misses it.
         */
        public static final String MEDIAOFFER_CONFRIM_ACTIVATE_AGREE_LABEL = "MEDIAOFFER_CONFRIM_ACTIVATE_AGREE_LABEL";
        public static final String MEDIAOFFER_CONFIRM_ACTIVATE_CANCEL_LABEL = "MEDIAOFFER_CONFIRM_ACTIVATE_CANCEL_LABEL";
        public static final String MEDIAOFFER_CONFIRM_ACTIVATE_TITLE = "MEDIAOFFER_CONFIRM_ACTIVATE_TITLE";
        public static final String MEDIAOFFER_CONFIRM_ACTIVATE_MESSAGE = "MEDIAOFFER_CONFIRM_ACTIVATE_MESSAGE";
        public static final String MEDIAOFFER_PROD_VIEW_HEADER_DESC = "MEDIAOFFER_PROD_VIEW_HEADER_DESC";
        public static final String MEDIAOFFER_PROD_ADDONS_TITLE = "MEDIAOFFER_PROD_ADDONS_TITLE";
        public static final String MEDIAOFFER_PROD_ADDONS_DESC = "MEDIAOFFER_PROD_ADDONS_DESC";
        /**
         * EHUB_INELIGIBLE and PROD_INELIGIBLE each have TITLE and DESC.
         */
        public static final String MEDIAOFFER_EHUB_INELIGIBLE_TITLE = "MEDIAOFFER_EHUB_INELIGIBLE_TITLE";
        public static final String MEDIAOFFER_EHUB_INELIGIBLE_DESC = "MEDIAOFFER_EHUB_INELIGIBLE_DESC";
        public static final String MEDIAOFFER_PROD_INELIGIBLE_TITLE = "MEDIAOFFER_PROD_INELIGIBLE_TITLE";
        public static final String MEDIAOFFER_PROD_INELIGIBLE_DESC = "MEDIAOFFER_PROD_INELIGIBLE_DESC";
        /**
         * Three 12MTH_OFFER_INACTIVE_DETAILS keys differ only in the offer word.
         */
        public static final String MEDIAOFFER_AFL_12MTH_OFFER_INACTIVE_DETAILS = "MEDIAOFFER_AFL_12MTH_OFFER_INACTIVE_DETAILS";
        public static final String MEDIAOFFER_NRL_12MTH_OFFER_INACTIVE_DETAILS = "MEDIAOFFER_NRL_12MTH_OFFER_INACTIVE_DETAILS";
        public static final String MEDIAOFFER_FOXTELMOBILE_12MTH_OFFER_INACTIVE_DETAILS = "MEDIAOFFER_FOXTELMOBILE_12MTH_OFFER_INACTIVE_DETAILS";
        public static final String MEDIAOFFER_DETAILS_LABEL = "MEDIAOFFER_DETAILS_LABEL";
        public static final String MEDIAOFFER_PROD_VIEW_TITLE = "MEDIAOFFER_PROD_VIEW_TITLE";
        /**
         * Three LINKOUT URL keys end in _URL_ANDROID.
         */
        public static final String MEDIAOFFER_LINKOUT_AFL_URL_ANDROID = "MEDIAOFFER_LINKOUT_AFL_URL_ANDROID";
        public static final String MEDIAOFFER_LINKOUT_NRL_URL_ANDROID= "MEDIAOFFER_LINKOUT_NRL_URL_ANDROID";
        public static final String MEDIAOFFER_LINKOUT_FOXTELMOBILE_URL_ANDROID = "MEDIAOFFER_LINKOUT_FOXTELMOBILE_URL_ANDROID";

        @Override
        public String getPrefix() {
            return "MEDIAOFFER";
        }
    }

    /**
     * Holds CMS content for Plus Packs related content
     */
    public static class PlusPacks extends Feature {
        /**
         * Five-key group with prefix PPP. No static field of CmsConstants holds an instance of
         * this class.
         */
        public static final String PPP_PLUS_PACKS_RECHARGE_TITLE = "PPP_PLUS_PACKS_RECHARGE_TITLE";
        /**
         * Four PLUSPACK keys about the databank. PPP_PLUS_PACKS_RECHARGE_TITLE uses a different
         * spelling, PLUS_PACKS, so it does not share the PPP_PLUSPACK_ start.
         */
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
         * Four-key group with prefix UNIVERSE.
         */
        public static final String UNIVERSE_DATAPACKS_PURCHASE_COPY =  "UNIVERSE_DATAPACKS_PURCHASE_COPY";
        public static final String UNIVERSE_DATAPACKS_TYNTK_COPY = "UNIVERSE_DATAPACKS_TYNTK_COPY";
        public static final String UNIVERSE_DATAPACKS_REMOVE_COPY = "UNIVERSE_DATAPACKS_REMOVE_COPY";
        /**
         * UNIVERSE_MESSAGING_ starts differently from UNIVERSE_DATAPACKS_, though both end in
         * TYNTK_COPY.
         */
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
         * Large group with prefix DATAPACKS covering purchase, remove, upgrade and downgrade flows
         * with pending, success and failure messages, then confirmation and entry point keys.
         */
        public static final String DATAPACKS_THINGS_HEADER = "DATAPACKS_THINGS_HEADER";
        public static final String DATAPACKS_THINGS_COPY = "DATAPACKS_THINGS_COPY";
        public static final String DATAPACKS_PURCHASE_HEADER = "DATAPACKS_PURCHASE_HEADER";
        public static final String DATAPACKS_PURCHASE_COPY = "DATAPACKS_PURCHASE_COPY";
        public static final String DATAPACKS_REMOVE_HEADER = "DATAPACKS_REMOVE_HEADER";
        public static final String DATAPACKS_REMOVE_COPY = "DATAPACKS_REMOVE_COPY";
        /**
         * DATAPACKS_REMOVE_ begins these copy keys and also the REMOVE_CTA_LABEL, PENDING,
         * SUCCESS, FAILURE and CONFIRMATION keys, a much larger set.
         */
        public static final String DATAPACKS_REMOVE_BUY_COPY = "DATAPACKS_REMOVE_BUY_COPY";
        public static final String DATAPACKS_REMOVE_DOUBLE_COPY = "DATAPACKS_REMOVE_DOUBLE_COPY";
        public static final String DATAPACKS_UPGRADE_HEADER = "DATAPACKS_UPGRADE_HEADER";
        public static final String DATAPACKS_UPGRADE_COPY = "DATAPACKS_UPGRADE_COPY";
        public static final String DATAPACKS_DOWNGRADE_HEADER = "DATAPACKS_DOWNGRADE_HEADER";
        public static final String DATAPACKS_DOWNGRADE_COPY = "DATAPACKS_DOWNGRADE_COPY";
        public static final String DATAPACKS_NOTELIGIBLE_HEADER = "DATAPACKS_NOTELIGIBLE_HEADER";
        public static final String DATAPACKS_NOTELIGIBLE_COPY = "DATAPACKS_NOTELIGIBLE_COPY";
        /**
         * Four CTA_LABEL keys, one for each action.
         */
        public static final String DATAPACKS_UPGRADE_CTA_LABEL = "DATAPACKS_UPGRADE_CTA_LABEL";
        public static final String DATAPACKS_DOWNGRADE_CTA_LABEL = "DATAPACKS_DOWNGRADE_CTA_LABEL";
        public static final String DATAPACKS_REMOVE_CTA_LABEL = "DATAPACKS_REMOVE_CTA_LABEL";
        public static final String DATAPACKS_PURCHASE_CTA_LABEL = "DATAPACKS_PURCHASE_CTA_LABEL";
        /**
         * Each action has PENDING, SUCCESS and FAILURE keys, with HEADER and COPY for each:
         * twenty-four keys over four actions.
         */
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
        /**
         * DATAPACKS_PENDING_ is separate from the action-specific PENDING keys. It does not start
         * with an action word.
         */
        public static final String DATAPACKS_PENDING_HEADER = "DATAPACKS_PENDING_HEADER";
        public static final String DATAPACKS_PENDING_COPY = "DATAPACKS_PENDING_COPY";
        public static final String DATAPACKS_MESSAGING_THINGS_COPY = "DATAPACKS_MESSAGING_THINGS_COPY";
        public static final String DATAPACKS_HELP_HEADER = "DATAPACKS_HELP_HEADER";
        public static final String DATAPACKS_HELP_COPY = "DATAPACKS_HELP_COPY";
        /**
         * HELP_LIVECHAT_URL shares DATAPACKS_HELP_ with the help header and copy.
         */
        public static final String DATAPACKS_HELP_LIVECHAT_URL = "DATAPACKS_HELP_LIVECHAT_URL";


        /**
         * Purchase and remove confirmations have HEADER, COPY_DATAPACK_VALUE and COPY_NOTE.
         * Upgrade and downgrade add COPY_CHARGES_VALUE.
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

        /**
         * ENTRYPOINT_ keys for ADDONS_APPLIED, ADDONS_AVAILABLE and USAGE, each with HEADER and
         * COPY.
         */
        public static final String DATAPACKS_ENTRYPOINT_ADDONS_APPLIED_HEADER = "DATAPACKS_ENTRYPOINT_ADDONS_APPLIED_HEADER";
        public static final String DATAPACKS_ENTRYPOINT_ADDONS_APPLIED_COPY = "DATAPACKS_ENTRYPOINT_ADDONS_APPLIED_COPY";
        public static final String DATAPACKS_ENTRYPOINT_ADDONS_AVAILABLE_HEADER = "DATAPACKS_ENTRYPOINT_ADDONS_AVAILABLE_HEADER";
        public static final String DATAPACKS_ENTRYPOINT_ADDONS_AVAILABLE_COPY = "DATAPACKS_ENTRYPOINT_ADDONS_AVAILABLE_COPY";
        public static final String DATAPACKS_ENTRYPOINT_USAGE_HEADER = "DATAPACKS_ENTRYPOINT_USAGE_HEADER";
        public static final String DATAPACKS_ENTRYPOINT_USAGE_COPY = "DATAPACKS_ENTRYPOINT_USAGE_COPY";

        public static final String DATAPACKS_SUSPENDED_COPY = "DATAPACKS_SUSPENDED_COPY";
        public static final String DATAPACKS_PANEL_DESC = "DATAPACKS_PANEL_DESC";


        /**
         * DOWNGRADE_DOUBLE_COPY mirrors REMOVE_DOUBLE_COPY above.
         */
        public static final String DATAPACKS_DOWNGRADE_DOUBLE_COPY = "DATAPACKS_DOWNGRADE_DOUBLE_COPY";

        @Override
        public String getPrefix() {
            return "DATAPACKS";
        }
    }

    /**
     * LEN
     */
    public static class LoginEnhancements extends Feature {

        // Pay Bills
        public static final String LEN_PAY_BILLS_URL = "LEN_PAY_BILLS_URL";

        // Teasers
        public static final String LEN_TEASE_SIM_IMG = "LEN_TEASE_SIM_IMG";
        /**
         * The teaser keys mostly pair a text key with an _IMG key, so LEN_TEASE_BILLS is the start
         * of LEN_TEASE_BILLS_IMG. The SIM image has no text twin.
         */
        public static final String LEN_TEASE_BILLS = "LEN_TEASE_BILLS";
        public static final String LEN_TEASE_BILLS_IMG = "LEN_TEASE_BILLS_IMG";
        public static final String LEN_TEASE_WIFI = "LEN_TEASE_WIFI";
        public static final String LEN_TEASE_WIFI_IMG = "LEN_TEASE_WIFI_IMG";
        public static final String LEN_TEASE_RECHARGE = "LEN_TEASE_RECHARGE";
        public static final String LEN_TEASE_RECHARGE_IMG = "LEN_TEASE_RECHARGE_IMG";
        public static final String LEN_TEASE_USAGE = "LEN_TEASE_USAGE";
        public static final String LEN_TEASE_USAGE_IMG = "LEN_TEASE_USAGE_IMG";
        public static final String LEN_TEASE_THANKS = "LEN_TEASE_THANKS";
        public static final String LEN_TEASE_THANKS_IMG = "LEN_TEASE_THANKS_IMG";
        /**
         * The last teaser has no _IMG twin.
         */
        public static final String LEN_TEASE_NONTELSTRA ="LEN_TEASE_NONTELSTRA";

        @Override
        public String getPrefix() {
            // Every value in this class starts LEN_.
            return "LEN";
        }
    }

    /*
     * IDP
     */
    public static class InternationalDayPass extends Feature {

        /**
         * Large group with prefix IDP for day pass, roaming and top-up keys. The IRCX_ and
         * PICASSO_ sub-starts sit after IDP_.
         */
        public static final String IDP_DAY_PASS_DATA_LABEL = "IDP_DAY_PASS_DATA_LABEL";
        public static final String IDP_DAY_PASS_EXPIRY_LABEL = "IDP_DAY_PASS_EXPIRY_LABEL";
        /**
         * IDP_TYN2K_DESC and IDP_TYN2K_DAYPASS share IDP_TYN2K_. IDP_TYN2K_PREMIUM_PLAN_DESC is
         * another variant with the same start.
         */
        public static final String IDP_TYN2K_DESC = "IDP_TYN2K_DESC";
        public static final String IDP_TYN2K_DAYPASS = "IDP_TYN2K_DAYPASS";
        public static final String IDP_TYN2K_PREMIUM_PLAN_DESC = "IDP_TYN2K_PREMIUM_PLAN_DESC";
        public static final String IDP_IRCX_TYN2K_DESC = "IDP_IRCX_TYN2K_DESC";
        /**
         * Nine ERROR_ keys end in _MSG, each for a different service state.
         */
        public static final String IDP_ERROR_SUSPENDED_MSG = "IDP_ERROR_SUSPENDED_MSG";
        public static final String IDP_ERROR_BARRED_MSG = "IDP_ERROR_BARRED_MSG";
        public static final String IDP_ERROR_INELIGIBLETOPUP_MSG = "IDP_ERROR_INELIGIBLETOPUP_MSG";
        public static final String IDP_ERROR_WORKTRAVELPASS_MSG = "IDP_ERROR_WORKTRAVELPASS_MSG";
        public static final String IDP_ERROR_SERVICE_DEACTIVATED_MSG = "IDP_ERROR_SERVICE_DEACTIVATED_MSG";
        public static final String IDP_ERROR_TEMPORARY_SUSPEND_MSG = "IDP_ERROR_TEMPORARY_SUSPEND_MSG";
        public static final String IDP_ERROR_TEMPORARY_DISCONNECT_MSG = "IDP_ERROR_TEMPORARY_DISCONNECT_MSG";
        public static final String IDP_ERROR_CREDITTREAT_MSG = "IDP_ERROR_CREDITTREAT_MSG";
        public static final String IDP_PENDING_GENERIC_MSG = "IDP_PENDING_GENERIC_MSG";
        /**
         * The two FAIL_INLINE keys differ only in the final digit.
         */
        public static final String IDP_FAIL_INLINE_1 = "IDP_FAIL_INLINE_1";
        public static final String IDP_FAIL_INLINE_2 = "IDP_FAIL_INLINE_2";

        /**
         * USING_PAYG_SERVSUM_LABEL, USING_DAYPASS_PAYG_LABEL and USING_DAYPASS_PAYG_SERVSUM_LABEL:
         * the second is not a start of the third, because LABEL follows PAYG_ in the second and
         * SERVSUM_ in the third.
         */
        public static final String IDP_USING_PAYG_SERVSUM_LABEL = "IDP_USING_PAYG_SERVSUM_LABEL";
        public static final String IDP_USING_DAYPASS_PAYG_LABEL = "IDP_USING_DAYPASS_PAYG_LABEL";
        public static final String IDP_USING_DAYPASS_PAYG_SERVSUM_LABEL = "IDP_USING_DAYPASS_PAYG_SERVSUM_LABEL";

        /**
         * IR_SUCCESS and DP_SUCCESS alerts each have CONSUMER and BIZ variants.
         */
        public static final String IDP_IR_SUCCESS_CONSUMER_ALERT = "IDP_IR_SUCCESS_CONSUMER_ALERT";
        public static final String IDP_IR_SUCCESS_BIZ_ALERT = "IDP_IR_SUCCESS_BIZ_ALERT";

        /**
         * These general keys label included value, passes, roaming, charges and top-up allowance.
         */
        public static final String IDP_INCLUDED_VALUE_HEAD = "IDP_INCLUDED_VALUE_HEAD";
        public static final String IDP_INTER_TRAVEL_PASS = "IDP_INTER_TRAVEL_PASS";
        public static final String IDP_INTER_DAY_PASS_LABEL = "IDP_INTER_DAY_PASS_LABEL";
        public static final String IDP_INTER_ROAMING_LABEL = "IDP_INTER_ROAMING_LABEL";
        public static final String IDP_IR_DESC_1 = "IDP_IR_DESC_1";
        public static final String IDP_IR_DESC_2 = "IDP_IR_DESC_2";
        public static final String IDP_INTER_DATA_PACK_USAGE_LABEL = "IDP_INTER_DATA_PACK_USAGE_LABEL";
        public static final String IDP_INTER_DAY_PASS_CHARGES_HEAD = "IDP_INTER_DAY_PASS_CHARGES_HEAD";
        public static final String IDP_DAYPASS_MOREINFO_BUT = "IDP_DAYPASS_MOREINFO_BUT";
        public static final String IDP_ENABLE_IR_DAY_PASS_BUT = "IDP_ENABLE_IR_DAY_PASS_BUT";
        public static final String IDP_ENABLE_IR_BUT = "IDP_ENABLE_IR_BUT";
        public static final String IDP_AUTO_TOPUP_PRICE = "IDP_AUTO_TOPUP_PRICE";
        public static final String IDP_AUTO_DAYPASS_TOPUP_HEAD = "IDP_AUTO_DAYPASS_TOPUP_HEAD";
        public static final String IDP_DAYPASS_HEAD = "IDP_DAYPASS_HEAD";
        public static final String IDP_PER_LABEL = "IDP_PER_LABEL";
        public static final String IDP_DATA_PACK_LABEL = "IDP_DATA_PACK_LABEL";
        public static final String IDP_PERDAY_STRING = "IDP_PERDAY_STRING";
        public static final String IDP_FINEPRINT_DESC = "IDP_FINEPRINT_DESC";
        public static final String IDP_EXHAUSTED_LABEL = "IDP_EXHAUSTED_LABEL";
        public static final String IDP_ELIGIBLE_COUNTRIES_HEAD = "IDP_ELIGIBLE_COUNTRIES_HEAD";
        public static final String IDP_TOPUP_ALLOWANCE_LABEL = "IDP_TOPUP_ALLOWANCE_LABEL";
        public static final String IDP_AUTO_TOPUP_ALLOWANCE = "IDP_AUTO_TOPUP_ALLOWANCE";
        /**
         * The PROD_ keys label SMS, data, New Zealand, calls and eligibility.
         */
        public static final String IDP_PROD_SMS_LABEL = "IDP_PROD_SMS_LABEL";
        public static final String IDP_PROD_DATA_LABEL = "IDP_PROD_DATA_LABEL";
        public static final String IDP_PROD_NEW_ZEALAND_LABEL = "IDP_PROD_NEW_ZEALAND_LABEL";
        public static final String IDP_PROD_CALLS_INCLUDE_LABEL = "IDP_PROD_CALLS_INCLUDE_LABEL";
        public static final String IDP_PROD_DATAPACK_DURATION = "IDP_PROD_DATAPACK_DURATION";
        public static final String IDP_PROD_STANDARD_CALLS_LABEL = "IDP_PROD_STANDARD_CALLS_LABEL";
        public static final String IDP_PROD_ALL_ELIGIBLE_LABEL = "IDP_PROD_ALL_ELIGIBLE_LABEL";
        public static final String IDP_DAYPASS_ADDON_AVAIL_DESC = "IDP_DAYPASS_ADDON_AVAIL_DESC";
        public static final String IDP_DAYPASS_ADDON_APPLIED_DESC = "IDP_DAYPASS_ADDON_APPLIED_DESC";
        public static final String IDP_ENABLE_DAY_PASS_BUT = "IDP_ENABLE_DAY_PASS_BUT";
        public static final String IDP_DP_SUCCESS_CONSUMER_ALERT = "IDP_DP_SUCCESS_CONSUMER_ALERT";
        public static final String IDP_DP_SUCCESS_BIZ_ALERT = "IDP_DP_SUCCESS_BIZ_ALERT";
        public static final String IDP_DP_DISABLE_DESC_ALERT = "IDP_DP_DISABLE_DESC_ALERT";
        /**
         * The IRCX_INTL_ keys cover roaming and day pass countries, titles, prices and top-up
         * descriptions.
         */
        public static final String IDP_IRCX_INTL_ROAMING_LABEL = "IDP_IRCX_INTL_ROAMING_LABEL";
        public static final String IDP_IRCX_INTL_DAYPASS_ELIGIBLE_COUNTRIES_LABEL = "IDP_IRCX_INTL_DAYPASS_ELIGIBLE_COUNTRIES_LABEL";
        public static final String IDP_IRCX_INTL_DAYPASS_COUNTRIES_SUBTITLE = "IDP_IRCX_INTL_DAYPASS_COUNTRIES_SUBTITLE";
        public static final String IDP_IRCX_INTL_DAYPASS_TITLE1 = "IDP_IRCX_INTL_DAYPASS_TITLE1";
        public static final String IDP_IRCX_INTL_DAYPASS_TITLE2 = "IDP_IRCX_INTL_DAYPASS_TITLE2";
        public static final String IDP_IRCX_INTL_DAYPASS_TITLE3 = "IDP_IRCX_INTL_DAYPASS_TITLE3";
        public static final String IDP_IRCX_INTL_DAYPASS_ZONE1_PRICE = "IDP_IRCX_INTL_DAYPASS_ZONE1_PRICE";
        public static final String IDP_IRCX_INTL_DAYPASS_TOPUP_DESC1 = "IDP_IRCX_INTL_DAYPASS_TOPUP_DESC1";
        public static final String IDP_IRCX_INTL_DAYPASS_TOPUP_DESC2 = "IDP_IRCX_INTL_DAYPASS_TOPUP_DESC2";
        public static final String IDP_IRCX_INTL_DAYPASS_TOPVISITED_COUNTRIES = "IDP_IRCX_INTL_DAYPASS_TOPVISITED_COUNTRIES";
        public static final String IDP_IRCX_INTL_DAYPASS_ELIGIBLE_COUTNRIES_PRICE = "IDP_IRCX_INTL_DAYPASS_ELIGIBLE_COUTNRIES_PRICE";
        /**
         * IRCX_PAYG has HEADER, two DESC keys and CHARGES.
         */
        public static final String IDP_IRCX_PAYG_HEADER = "IDP_IRCX_PAYG_HEADER";
        public static final String IDP_IRCX_PAYG_DESC1 = "IDP_IRCX_PAYG_DESC1";
        public static final String IDP_IRCX_PAYG_DESC2 = "IDP_IRCX_PAYG_DESC2";
        public static final String IDP_IRCX_PAYG_CHARGES = "IDP_IRCX_PAYG_CHARGES";
        public static final String IDP_IRCX_DAYPASS_HEADER = "IDP_IRCX_DAYPASS_HEADER";
        /**
         * IDP_IRCX_DAYPASS_LABEL is the start of IDP_IRCX_DAYPASS_LABEL1, so a starts-with test on
         * it returns both.
         */
        public static final String IDP_IRCX_DAYPASS_LABEL = "IDP_IRCX_DAYPASS_LABEL";
        public static final String IDP_IRCX_DAYPASS_LABEL1 = "IDP_IRCX_DAYPASS_LABEL1";
        public static final String IDP_IRCX_DAYPASS_ACTION_LINK = "IDP_IRCX_DAYPASS_ACTION_LINK";
        public static final String IDP_IRCX_DAYPASS_DATA_INCLUDE = "IDP_IRCX_DAYPASS_DATA_INCLUDE";
        public static final String IDP_IRCX_DAYPASS_INCLUDED_SMS = "IDP_IRCX_DAYPASS_INCLUDED_SMS";
        public static final String IDP_IRCX_DAYPASS_INCLUDED_CALLS = "IDP_IRCX_DAYPASS_INCLUDED_CALLS";
        public static final String IDP_IRCX_DAYPASS_EXPIRY = "IDP_IRCX_DAYPASS_EXPIRY";
        public static final String IDP_IRCX_DAYPASS_DESC1 = "IDP_IRCX_DAYPASS_DESC1";
        public static final String IDP_IRCX_DAYPASS_INCLUDED_DATA = "IDP_IRCX_DAYPASS_INCLUDED_DATA";
        /**
         * IRCX_DATA_TOPUP keys: header, description, expiry, and activate and active descriptions.
         */
        public static final String IDP_IRCX_DATA_TOPUP_HEADER = "IDP_IRCX_DATA_TOPUP_HEADER";
        public static final String IDP_IRCX_DATA_TOPUP_DESC = "IDP_IRCX_DATA_TOPUP_DESC";
        public static final String IDP_IRCX_DATA_TOPUP_EXPIRY = "IDP_IRCX_DATA_TOPUP_EXPIRY";
        public static final String IDP_IRCX_DATA_TOPUP_ACTIVATE_DESC = "IDP_IRCX_DATA_TOPUP_ACTIVATE_DESC";
        public static final String IDP_IRCX_DATA_TOPUP_ACTIVE_DESC = "IDP_IRCX_DATA_TOPUP_ACTIVE_DESC";
        /**
         * ROAM_DISABLE keys cover DESC, SUCCESS alerts for consumer and business, HEAD,
         * SUCCESS_HEAD and fail pairs.
         */
        public static final String IDP_ROAM_DISABLE_DESC_ALERT = "IDP_ROAM_DISABLE_DESC_ALERT";
        public static final String IDP_ROAM_DISABLE_SUCCESS_CONSUMER_ALERT = "IDP_ROAM_DISABLE_SUCCESS_CONSUMER_ALERT";
        public static final String IDP_ROAM_DISABLE_SUCCESS_BIZ_ALERT = "IDP_ROAM_DISABLE_SUCCESS_BIZ_ALERT";
        public static final String IDP_IRCX_IR_ENABLE_FAIL_HEAD_ALERT = "IDP_IRCX_IR_ENABLE_FAIL_HEAD_ALERT";

        /**
         * INJECTORDER_FAIL has DESC and HEAD.
         */
        public static final String IDP_INJECTORDER_FAIL_DESC_ALERT = "IDP_INJECTORDER_FAIL_DESC_ALERT";
        public static final String IDP_INJECTORDER_FAIL_HEAD_ALERT = "IDP_INJECTORDER_FAIL_HEAD_ALERT";
        /**
         * DP_DISABLE keys: HEAD, SUCCESS DESC and HEAD, and FAIL_HEAD below, with no fail DESC.
         */
        public static final String IDP_DP_DISABLE_HEAD_ALERT = "IDP_DP_DISABLE_HEAD_ALERT";
        public static final String IDP_DP_DISABLE_SUCCESS_DESC_ALERT = "IDP_DP_DISABLE_SUCCESS_DESC_ALERT";
        public static final String IDP_DP_DISABLE_SUCCESS_HEAD_ALERT = "IDP_DP_DISABLE_SUCCESS_HEAD_ALERT";

        public static final String IDP_DP_DISABLE_FAIL_HEAD_ALERT = "IDP_DP_DISABLE_FAIL_HEAD_ALERT";

        public static final String IDP_ROAM_DISABLE_HEAD_ALERT = "IDP_ROAM_DISABLE_HEAD_ALERT";
        public static final String IDP_ROAM_DISABLE_SUCCESS_HEAD_ALERT = "IDP_ROAM_DISABLE_SUCCESS_HEAD_ALERT";

        public static final String IDP_ROAM_DISABLE_FAIL_DESC_ALERT = "IDP_ROAM_DISABLE_FAIL_DESC_ALERT";
        public static final String IDP_ROAM_DISABLE_FAIL_HEAD_ALERT = "IDP_ROAM_DISABLE_FAIL_HEAD_ALERT";

        /**
         * IRCX_DP_ENABLE and IRCX_ROAM_ENABLE each have HEAD and DESC alerts. DP_ENABLE_FAIL_HEAD
         * adds a failure head.
         */
        public static final String IDP_IRCX_DP_ENABLE_DESC_ALERT = "IDP_IRCX_DP_ENABLE_DESC_ALERT";
        public static final String IDP_IRCX_ROAM_ENABLE_HEAD_ALERT = "IDP_IRCX_ROAM_ENABLE_HEAD_ALERT";
        public static final String IDP_IRCX_ROAM_ENABLE_DESC_ALERT = "IDP_IRCX_ROAM_ENABLE_DESC_ALERT";
        public static final String IDP_IRCX_DP_ENABLE_HEAD_ALERT = "IDP_IRCX_DP_ENABLE_HEAD_ALERT";

        public static final String IDP_IRCX_DP_ENABLE_FAIL_HEAD_ALERT = "IDP_IRCX_DP_ENABLE_FAIL_HEAD_ALERT";

        public static final String IDP_IRCX_INTL_DAYPASS_BUTTON = "IDP_IRCX_INTL_DAYPASS_BUTTON";

        /**
         * DAYPASS_ENABLE has HEAD and DESC. ENABLE_IR_PLUS_DAYPASS_BUT joins the other ENABLE_
         * button keys above.
         */
        public static final String IDP_DAYPASS_ENABLE_HEAD = "IDP_DAYPASS_ENABLE_HEAD";
        public static final String IDP_DAYPASS_ENABLE_DESC = "IDP_DAYPASS_ENABLE_DESC";
        public static final String IDP_ENABLE_IR_PLUS_DAYPASS_BUT = "IDP_ENABLE_IR_PLUS_DAYPASS_BUT";
        public static final String IDP_PICASSO_IR_PAYG_BODY = "IDP_PICASSO_IR_PAYG_BODY";
        /**
         * PAY_AS_YOU_GO_DESC1 is the start of DESC1_PREMIUM, and DESC2 likewise of DESC2_PREMIUM.
         */
        public static final String IDP_PAY_AS_YOU_GO_HEAD = "IDP_PAY_AS_YOU_GO_HEAD";
        public static final String IDP_PAY_AS_YOU_GO_DESC1 = "IDP_PAY_AS_YOU_GO_DESC1";
        public static final String IDP_PAY_AS_YOU_GO_DESC1_PREMIUM = "IDP_PAY_AS_YOU_GO_DESC1_PREMIUM";
        public static final String IDP_PAY_AS_YOU_GO_ESTIMATED_USAGE = "IDP_PAY_AS_YOU_GO_ESTIMATED_USAGE";
        public static final String IDP_PAY_AS_YOU_GO_CHARGES = "IDP_PAY_AS_YOU_GO_CHARGES";
        public static final String IDP_PAY_AS_YOU_GO_DESC2 = "IDP_PAY_AS_YOU_GO_DESC2";
        public static final String IDP_PAY_AS_YOU_GO_DESC2_PREMIUM = "IDP_PAY_AS_YOU_GO_DESC2_PREMIUM";
        /**
         * The IDP_PICASSO_IR_ keys contain PICASSO but start with IDP, so they belong to this
         * group.
         */
        public static final String IDP_PICASSO_IR_NEEDTOKNOW_BODY = "IDP_PICASSO_IR_NEEDTOKNOW_BODY";
        /**
         * Two sets of four RATESINCLUSIONS bodies, PLAN and TOPUP, differ only in the final digit,
         * 1 to 4.
         */
        public static final String IDP_PICASSO_IR_RATESINCLUSIONS_PLAN_BODY_1 = "IDP_PICASSO_IR_RATESINCLUSIONS_PLAN_BODY_1";
        public static final String IDP_PICASSO_IR_RATESINCLUSIONS_PLAN_BODY_2 = "IDP_PICASSO_IR_RATESINCLUSIONS_PLAN_BODY_2";
        public static final String IDP_PICASSO_IR_RATESINCLUSIONS_PLAN_BODY_3 = "IDP_PICASSO_IR_RATESINCLUSIONS_PLAN_BODY_3";
        public static final String IDP_PICASSO_IR_RATESINCLUSIONS_PLAN_BODY_4 = "IDP_PICASSO_IR_RATESINCLUSIONS_PLAN_BODY_4";
        public static final String IDP_PICASSO_IR_RATESINCLUSIONS_TOPUP_BODY_1 = "IDP_PICASSO_IR_RATESINCLUSIONS_TOPUP_BODY_1";
        public static final String IDP_PICASSO_IR_RATESINCLUSIONS_TOPUP_BODY_2 = "IDP_PICASSO_IR_RATESINCLUSIONS_TOPUP_BODY_2";
        public static final String IDP_PICASSO_IR_RATESINCLUSIONS_TOPUP_BODY_3 = "IDP_PICASSO_IR_RATESINCLUSIONS_TOPUP_BODY_3";
        public static final String IDP_PICASSO_IR_RATESINCLUSIONS_TOPUP_BODY_4 = "IDP_PICASSO_IR_RATESINCLUSIONS_TOPUP_BODY_4";
        public static final String IDP_PICASSO_IR_RATESINCLUSIONS_CTA = "IDP_PICASSO_IR_RATESINCLUSIONS_CTA";
        public static final String IDP_PICASSO_IR_GETUSAGE_ERROR = "IDP_PICASSO_IR_GETUSAGE_ERROR";
        public static final String IDP_PICASSO_IR_ADDONS_INELIGIBLE = "IDP_PICASSO_IR_ADDONS_INELIGIBLE";

        @Override
        public String getPrefix() {
            return "IDP";
        }
    }

    public static class FoxtelFromSymetia extends Feature {

        /**
         * The nine FFT_ keys from here start with the getPrefix value. The five keys after
         * FFT_HEAD_DESC start with the second prefix from getOtherPrefix.
         */
        public static final String FFT_APP_FOXTELGO = "FFT_APP_FOXTELGO";

        public static final String FFT_APP_FOXTELGUIDE = "FFT_APP_FOXTELGUIDE";

        public static final String FFT_APP_FOXGO_SUBS = "FFT_APP_FOXGO_SUBS";

        public static final String FFT_APP_FOXGO_DET = "FFT_APP_FOXGO_DET";

        public static final String FFT_APP_FOXGU_SUBS = "FFT_APP_FOXGU_SUBS";

        public static final String FFT_APP_FOXGU_DET = "FFT_APP_FOXGU_DET";

        public static final String FFT_APP_FOXGO_DISC = "FFT_APP_FOXGO_DISC";


        /**
         * FFT_HEAD_BOX and FFT_HEAD_DESC close the FFT_ set.
         */
        public static final String FFT_HEAD_BOX = "FFT_HEAD_BOX";

        public static final String FFT_HEAD_DESC = "FFT_HEAD_DESC";


        /**
         * From here the values start with the second prefix, not FFT, so getPrefix alone does not
         * cover them.
         */
        public static final String FOXTEL_LEGACY_DESCRIPTION = "FOXTEL_LEGACY_DESCRIPTION";

        /**
         * The two NONBUDLE_TYNTK keys differ only in TITLE versus DESCRIPTION, spelled as their
         * field names are.
         */
        public static final String FOXTEL_NONBUDLE_TYNTK_TITLE = "FOXTEL_NONBUDLE_TYNTK_TITLE";

        public static final String FOXTEL_NONBUDLE_TYNTK_DESCRIPTION = "FOXTEL_NONBUDLE_TYNTK_DESCRIPTION";

        public static final String FOXTEL_MANAGE_YOUR_SUBSCRIPTION_URL = "FOXTEL_MANAGE_YOUR_SUBSCRIPTION_URL";

        public static final String FOXTEL_FROM_SYMETIA_SERVICE_SUMMARY_DISCLAIMER_LONG_CACHE = "FOXTEL_FROM_SYMETIA_SERVICE_SUMMARY_DISCLAIMER_LONG_CACHE";

        @Override
        public String getPrefix() {
            // Covers the nine FFT_ keys only.
            return "FFT";
        }

        /**
         * An extra method not declared in Feature, so it is reachable only through a
         * FoxtelFromSymetia reference. It returns the start of the remaining five keys.
         */
        public String getOtherPrefix(){
            return "FOXTEL";
        }

        /**
         * Joins the two prefixes with one comma and no space, so the result is FFT, a comma and
         * then the second prefix. Splitting on the comma gives back the two separate prefixes.
         */
        public String getAllPrefix(){
            return getPrefix()+","+getOtherPrefix();
        }
    }

    public static class EditPasswordDialogs extends Feature {

        /**
         * Four-key group with prefix IWIFI_SET. No static field of CmsConstants holds an instance
         * of this class. Values such as IWIFI_TA_SET_PASSWORD_ do not start with IWIFI_SET,
         * because TA_ comes between.
         */
        public static final String IWIFI_SET_CREDENTIAL_SUCCESS_TITLE = "IWIFI_SET_CREDENTIAL_SUCCESS_TITLE";
        public static final String IWIFI_SET_CREDENTIAL_SUCCESS_TEXT = "IWIFI_SET_CREDENTIAL_SUCCESS_TEXT";

        /**
         * The SUCCESS and FAILURE keys each have TITLE and TEXT.
         */
        public static final String IWIFI_SET_CREDENTIAL_FAILURE_TITLE = "IWIFI_SET_CREDENTIAL_FAILURE_TITLE";
        public static final String IWIFI_SET_CREDENTIAL_FAILURE_TEXT = "IWIFI_SET_CREDENTIAL_FAILURE_TEXT";

        @Override
        public String getPrefix() {
            // These values also start with IWIFI, the broader SymetiaAirTab prefix.
            return "IWIFI_SET";
        }
    }

    public static class Recontracting extends Feature {
        /**
         * The RESPONSIVE_ERROR_MESSAGE keys cover a heading, two copies and a phone number key.
         */
        public static final String RECONTRACTING_RESPONSIVE_ERROR_MESSAGE_HEADING = "RECONTRACTING_RESPONSIVE_ERROR_MESSAGE_HEADING";
        public static final String RECONTRACTING_RESPONSIVE_ERROR_MESSAGE_COPY1 = "RECONTRACTING_RESPONSIVE_ERROR_MESSAGE_COPY1";
        public static final String RECONTRACTING_RESPONSIVE_ERROR_MESSAGE_PHONE_NUMBER =
                "RECONTRACTING_RESPONSIVE_ERROR_MESSAGE_PHONE_NUMBER";
        public static final String RECONTRACTING_RESPONSIVE_ERROR_MESSAGE_COPY2 = "RECONTRACTING_RESPONSIVE_ERROR_MESSAGE_COPY2";
        /**
         * The MSISDN_LINKOUT_URL key stands apart from the error message set.
         */
        public static final String RECONTRACTING_MSISDN_LINKOUT_URL = "RECONTRACTING_MSISDN_LINKOUT_URL";

        @Override
        public String getPrefix() {
            return "RECONTRACTING";
        }
    }

    public static class AutoBots extends Feature {

        /**
         * AB_IDP_ values contain IDP but start with AB, so they belong here and not to the IDP
         * group.
         */
        public static final String AB_IDP_ACTION_MANAGE_ADD_ONS = "AB_IDP_ACTION_MANAGE_ADD_ONS";
        public static final String AB_IDP_ACTION_ENABLE_DAY_PASS = "AB_IDP_ACTION_ENABLE_DAY_PASS";
        /**
         * The BILLS_DISCLAIMER and NBN_ keys share only AB_ with the rest.
         */
        public static final String AB_BILLS_DISCLAIMER = "AB_BILLS_DISCLAIMER";
        public static final String AB_NBN_ORDER_STATUS_LABEL = "AB_NBN_ORDER_STATUS_LABEL";
        public static final String AB_NBN_ORDER_STATUS_VALUE = "AB_NBN_ORDER_STATUS_VALUE";
        public static final String AB_NBN_ORDER_NO_LABEL = "AB_NBN_ORDER_NO_LABEL";
        public static final String AB_NBN_CONNECTION_DATE = "AB_NBN_CONNECTION_DATE";
        public static final String AB_NBN_WHATS_NEXTLABEL = "AB_NBN_WHATS_NEXTLABEL";
        /**
         * CARD_FAIL_ keys: error text, refresh note and suspended service note.
         * CARD_SUSPENDED_SERVICE_TEXT does not start with CARD_FAIL_.
         */
        public static final String AB_CARD_FAIL_ERROR_TEXT = "AB_CARD_FAIL_ERROR_TEXT";
        public static final String AB_CARD_FAIL_ERROR_REFRESH_NOTE = "AB_CARD_FAIL_ERROR_REFRESH_NOTE";
        public static final String AB_CARD_FAIL_SUSPENDED_SERVICE_NOTE = "AB_CARD_FAIL_SUSPENDED_SERVICE_NOTE";
        public static final String AB_CARD_SUSPENDED_SERVICE_TEXT = "AB_CARD_SUSPENDED_SERVICE_TEXT";

        /**
         * PPP_DASHBOARD and PLUSPACK keys contain PPP but start AB_, so the PPP prefix does not
         * cover them.
         */
        public static final String AB_PPP_DASHBOARD_OFFER = "AB_PPP_DASHBOARD_OFFER";
        public static final String AB_PPP_DASHBOARD_VIEW_BALANCE = "AB_PPP_DASHBOARD_VIEW_BALANCE";

        public static final String AB_PLUSPACK_DAYS_LEFT = "AB_PLUSPACK_DAYS_LEFT";
        public static final String AB_PLUSPACK_CREDIT = "AB_PLUSPACK_CREDIT";
        public static final String AB_PPP_DASHBOARD_DAYS_REMAINING_LOGIC = "AB_PPP_DASHBOARD_DAYS_REMAINING_LOGIC";
        public static final String AB_PREPAID_CREDIT_REMAINING_LIMIT = "AB_PREPAID_CREDIT_REMAINING_LIMIT";

        /**
         * AB_IDP_IRCX_ keys, and a contact button for the dashboard.
         */
        public static final String AB_IDP_IRCX_ACTION_AUSTRALIAN_USAGE = "AB_IDP_IRCX_ACTION_AUSTRALIAN_USAGE";
        public static final String AB_IDP_IRCX_PAYG_HEADER = "AB_IDP_IRCX_PAYG_HEADER";
        public static final String AB_IDP_IRCX_PAYG_CHARGES_TITLE = "AB_IDP_IRCX_PAYG_CHARGES_TITLE";
        public static final String AB_FOXTEL_DASHBOARD_CONTACT_US_BUTTON = "AB_FOXTEL_DASHBOARD_CONTACT_US_BUTTON";
        public static final String AB_ANDROID_BP_MANAGE_ADD_ONS = "AB_ANDROID_BP_MANAGE_ADD_ONS";

        /**
         * Seven AB_ANDROID_ button and label keys. AB_ANDROID_BP_MANAGE_ADD_ONS above is an eighth
         * key with that start.
         */
        public static final String AB_ANDROID_POSTPAID_SERVICE_DATAPACK_CTA_LABEL = "AB_ANDROID_POSTPAID_SERVICE_DATAPACK_CTA_LABEL";
        public static final String AB_ANDROID_BILLS_MAKE_PAYMENT_BUTTON = "AB_ANDROID_BILLS_MAKE_PAYMENT_BUTTON";
        public static final String AB_ANDROID_PREPAID_PURCHASE_PLUS_PACK_BUTTON = "AB_ANDROID_PREPAID_PURCHASE_PLUS_PACK_BUTTON";
        public static final String AB_ANDROID_PREPAID_RECHARGE_BUTTON = "AB_ANDROID_PREPAID_RECHARGE_BUTTON";
        public static final String AB_ANDROID_FIXEDLINE_SERVICE_DIRECTORY_BUTTON = "AB_ANDROID_FIXEDLINE_SERVICE_DIRECTORY_BUTTON";
        public static final String AB_ANDROID_NONSHARED_POSTPAID_SERVICE_MANAGE_ADD_ONS_BUTTON = "AB_ANDROID_NONSHARED_POSTPAID_SERVICE_MANAGE_ADD_ONS_BUTTON";
        public static final String AB_ANDROID_SHARED_POSTPAID_SERVICE_MANAGE_ADD_ONS_BUTTON = "AB_ANDROID_SHARED_POSTPAID_SERVICE_MANAGE_ADD_ONS_BUTTON";

        @Override
        public String getPrefix() {
            // The two letters AB also begin every ABP_ value, so this prefix matches that group as
            // well.
            return "AB";
        }
    }

    public static class Nbn extends Feature {
        /**
         * Single-key group with prefix NBN.
         */
        public static final String NBN_ENCRYPT_FAIL_MSG = "NBN_ENCRYPT_FAIL_MSG";

        public String getPrefix() {
            return "NBN";
        }
    }

    public static class AppleMusic extends Feature {
        /**
         * Key group for a music subscription's screens, with values that start with this class's
         * prefix. Some declarations span several lines, but each value still equals its field
         * name.
         */
        public static final String APPLEMUSIC_PURCHASE_FAILED_TITLE = "APPLEMUSIC_PURCHASE_FAILED_TITLE";
        public static final String
                APPLEMUSIC_PURCHASE_FAILED_MESSAGE =
                "APPLEMUSIC_PURCHASE_FAILED_MESSAGE";
        /**
         * PURCHASE_PENDING and PURCHASE_SUCCESSFUL each have TITLE and MESSAGE, like
         * PURCHASE_FAILED above.
         */
        public static final String APPLEMUSIC_PURCHASE_PENDING_TITLE = "APPLEMUSIC_PURCHASE_PENDING_TITLE";
        public static final String
                APPLEMUSIC_PURCHASE_PENDING_MESSAGE =
                "APPLEMUSIC_PURCHASE_PENDING_MESSAGE";
        public static final String
                APPLEMUSIC_PURCHASE_SUCCESSFUL_TITLE =
                "APPLEMUSIC_PURCHASE_SUCCESSFUL_TITLE";
        public static final String
                APPLEMUSIC_PURCHASE_SUCCESSFUL_MESSAGE =
                "APPLEMUSIC_PURCHASE_SUCCESSFUL_MESSAGE";
        /**
         * SALES_ACCEPT_TERMS_CONDITIONS and SALES_MSISDN_ACCEPT_TERMS_CONDITIONS differ by
         * MSISDN_, and neither is a start of the other.
         */
        public static final String
                APPLEMUSIC_SALES_ACCEPT_TERMS_CONDITIONS =
                "APPLEMUSIC_SALES_ACCEPT_TERMS_CONDITIONS";
        public static final String APPLEMUSIC_SCREEN_TITLE = "APPLEMUSIC_SCREEN_TITLE";
        /**
         * DETAILS_ keys cover subscription period, cancel label, price head and price, trial and
         * paid MSISDN messages, and status head and active status.
         */
        public static final String
                APPLEMUSIC_DETAILS_SUBSCRIPTION_PERIOD = "APPLEMUSIC_DETAILS_SUBSCRIPTION_PERIOD";
        public static final String APPLEMUSIC_DETAILS_CANCEL_BUTTON_LABEL = "APPLEMUSIC_DETAILS_CANCEL_BUTTON_LABEL";
        public static final String
                APPLEMUSIC_ADD_ONS_APPLIED_DESC =
                "APPLEMUSIC_ADD_ONS_APPLIED_DESC";
        public static final String APPLEMUSIC_ADD_ONS_HEAD = "APPLEMUSIC_ADD_ONS_HEAD";
        public static final String
                APPLEMUSIC_SALES_TRIAL_MSISDN_MESSAGE =
                "APPLEMUSIC_SALES_TRIAL_MSISDN_MESSAGE";
        public static final String APPLEMUSIC_SALES_PAID_PURCHASE_BUTTON_LABEL = "APPLEMUSIC_SALES_PAID_PURCHASE_BUTTON_LABEL";
        public static final String
                APPLEMUSIC_SALES_PAID_MSISDN_MESSAGE =
                "APPLEMUSIC_SALES_PAID_MSISDN_MESSAGE";
        public static final String APPLEMUSIC_SALES_PAID_SUBSCRIPTION_PRICE = "APPLEMUSIC_SALES_PAID_SUBSCRIPTION_PRICE";
        public static final String
                APPLEMUSIC_SALES_COMPLIMENTARY_PERIOD_HEAD =
                        "APPLEMUSIC_SALES_COMPLIMENTARY_PERIOD_HEAD";
        public static final String APPLEMUSIC_SALES_NOT_ELIGIBLE_HEAD = "APPLEMUSIC_SALES_NOT_ELIGIBLE_HEAD";
        public static final String APPLEMUSIC_SALES_NOT_ELIGIBLE_DESC = "APPLEMUSIC_SALES_NOT_ELIGIBLE_DESC";
        public static final String
                APPLEMUSIC_SALES_MSISDN_ACCEPT_TERMS_CONDITIONS =
                "APPLEMUSIC_SALES_MSISDN_ACCEPT_TERMS_CONDITIONS";
        /**
         * DETAILS_PAID_SUBSCRIPTION_PRICE is the start of nothing, while
         * DETAILS_PAID_SUBSCRIPTION_PRICE_HEAD above extends it. A starts-with test on the shorter
         * value returns both.
         */
        public static final String
                APPLEMUSIC_DETAILS_PAID_SUBSCRIPTION_PRICE_HEAD =
                "APPLEMUSIC_DETAILS_PAID_SUBSCRIPTION_PRICE_HEAD";
        public static final String
                APPLEMUSIC_DETAILS_PAID_SUBSCRIPTION_PRICE =
                "APPLEMUSIC_DETAILS_PAID_SUBSCRIPTION_PRICE";
        public static final String APPLEMUSIC_DETAILS_TRIAL_MSISDN_MESSAGE = "APPLEMUSIC_DETAILS_TRIAL_MSISDN_MESSAGE";
        public static final String
                APPLEMUSIC_DETAILS_PAID_MSISDN_MESSAGE =
                "APPLEMUSIC_DETAILS_PAID_MSISDN_MESSAGE";
        public static final String
                APPLEMUSIC_DETAILS_SUBSCRIPTION_STATUS_HEAD =
                "APPLEMUSIC_DETAILS_SUBSCRIPTION_STATUS_HEAD";
        public static final String
                APPLEMUSIC_DETAILS_SUBSCRIPTION_ACTIVE_STATUS =
                "APPLEMUSIC_DETAILS_SUBSCRIPTION_ACTIVE_STATUS";
        public static final String APPLEMUSIC_FINDOUT_MORE = "APPLEMUSIC_FINDOUT_MORE";
        /**
         * The CANCEL_CONFIRMATION and PURCHASE_CONFIRMATION keys each have CANCEL_OPTION and
         * CONFIRM_OPTION.
         */
        public static final String APPLEMUSIC_CANCEL_CONFIRMATION_CANCEL_OPTION = "APPLEMUSIC_CANCEL_CONFIRMATION_CANCEL_OPTION";
        public static final String
                APPLEMUSIC_CANCEL_CONFIRMATION_CONFIRM_OPTION =
                "APPLEMUSIC_CANCEL_CONFIRMATION_CONFIRM_OPTION";
        public static final String
                APPLEMUSIC_PURCHASE_CONFIRMATION_CONFIRM_OPTION =
                "APPLEMUSIC_PURCHASE_CONFIRMATION_CONFIRM_OPTION";
        public static final String
                APPLEMUSIC_PURCHASE_CONFIRMATION_CANCEL_OPTION =
                "APPLEMUSIC_PURCHASE_CONFIRMATION_CANCEL_OPTION";

        /**
         * CANCEL_SUCCESSFUL, CANCEL_PENDING and CANCEL_FAILED each have TITLE and MESSAGE.
         */
        public static final String APPLEMUSIC_CANCEL_SUCCESSFUL_TITLE = "APPLEMUSIC_CANCEL_SUCCESSFUL_TITLE";
        public static final String APPLEMUSIC_CANCEL_SUCCESSFUL_MESSAGE = "APPLEMUSIC_CANCEL_SUCCESSFUL_MESSAGE";
        public static final String APPLEMUSIC_CANCEL_PENDING_TITLE = "APPLEMUSIC_CANCEL_PENDING_TITLE";
        public static final String APPLEMUSIC_CANCEL_PENDING_MESSAGE = "APPLEMUSIC_CANCEL_PENDING_MESSAGE";
        public static final String APPLEMUSIC_CANCEL_FAILED_TITLE = "APPLEMUSIC_CANCEL_FAILED_TITLE";
        public static final String APPLEMUSIC_CANCEL_FAILED_MESSAGE = "APPLEMUSIC_CANCEL_FAILED_MESSAGE";

        @Override
        public String getPrefix() {
            // Every value above starts with this prefix.
            return "APPLEMUSIC";
        }
    }

    /**
     * Does not extend Feature, so it has no getPrefix or getKeys. The shared instance in
     * CmsConstants offers nothing beyond Object's methods, and these constants are read as static
     * fields.
     */
    public static class AppleMusicV2 {

        /**
         * Each value carries the literal token ${OFFER_TYPE} in the middle, so it is a template
         * and not a finished key. Nothing here replaces the token; code using it must substitute
         * an offer type before looking up the text.
         */
        public static final String APPLEMUSIC_CANCEL_CONFIRMATION_HEAD = "APPLEMUSIC_${OFFER_TYPE}_CANCEL_CONFIRMATION_HEAD";
        public static final String APPLEMUSIC_CANCEL_CONFIRMATION_DESCRIPTION = "APPLEMUSIC_${OFFER_TYPE}_CANCEL_CONFIRMATION_DESCRIPTION";
        /**
         * In the DETAILS_ and SALES_ templates, the token sits after the second word rather than
         * the first, so templates differ in where substitution lands.
         */
        public static final String APPLEMUSIC_DETAILS_SUBSCRIPTION_HEAD = "APPLEMUSIC_DETAILS_${OFFER_TYPE}_SUBSCRIPTION_HEAD";
        public static final String APPLEMUSIC_DETAILS_SUBSCRIPTION_DESC = "APPLEMUSIC_DETAILS_${OFFER_TYPE}_SUBSCRIPTION_DESC";
        public static final String APPLEMUSIC_SALES_SUBSCRIPTION_HEAD = "APPLEMUSIC_SALES_${OFFER_TYPE}_SUBSCRIPTION_HEAD";
        public static final String APPLEMUSIC_SALES_SUBSCRIPTION_DESC = "APPLEMUSIC_SALES_${OFFER_TYPE}_SUBSCRIPTION_DESC";
        public static final String APPLEMUSIC_SALES_REDEEM_BUTTON_LABEL = "APPLEMUSIC_SALES_${OFFER_TYPE}_REDEEM_BUTTON_LABEL";

    }

    /**
     * Key group with prefix SETTINGS.
     */
    public static class Settings extends Feature {
        /**
         * MOVING_HOME_URL, three SHARE_THIS_APP_ keys, menu item keys and three fingerprint dialog
         * keys.
         */
        public static final String SETTINGS_MOVING_HOME_URL = "SETTINGS_MOVING_HOME_URL";
        public static final String SETTINGS_SHARE_THIS_APP_PAGE_TITLE = "SETTINGS_SHARE_THIS_APP_PAGE_TITLE";
        public static final String SETTINGS_SHARE_THIS_APP_EMAIL_SUBJECT = "SETTINGS_SHARE_THIS_APP_EMAIL_SUBJECT";
        public static final String SETTINGS_SHARE_THIS_APP_EMAIL_BODY = "SETTINGS_SHARE_THIS_APP_EMAIL_BODY";
        /**
         * The CREDITS_ menu keys have HEAD, DETAILS and DESC. SHARE_THIS_APP has HEAD and DESC
         * only.
         */
        public static final String SETTINGS_MENU_ITEM_CREDITS_HEAD = "SETTINGS_MENU_ITEM_CREDITS_HEAD";
        public static final String SETTINGS_MENU_ITEM_CREDITS_DETAILS = "SETTINGS_MENU_ITEM_CREDITS_DETAILS";
        public static final String SETTINGS_MENU_ITEM_CREDITS_DESC = "SETTINGS_MENU_ITEM_CREDITS_DESC";
        public static final String SETTINGS_MENU_ITEM_SHARE_THIS_APP_HEAD = "SETTINGS_MENU_ITEM_SHARE_THIS_APP_HEAD";
        public static final String SETTINGS_MENU_ITEM_SHARE_THIS_APP_DESC = "SETTINGS_MENU_ITEM_SHARE_THIS_APP_DESC";
        /**
         * The three APPLOCK_FINGERPRINT_AUTH_DIALOG keys end in FAIL_TEXT, HEADING and ALT.
         */
        public static final String SETTINGS_SYMETIA_ID_APPLOCK_FINGERPRINT_AUTH_DIALOG_FAIL_TEXT = "SETTINGS_SYMETIA_ID_APPLOCK_FINGERPRINT_AUTH_DIALOG_FAIL_TEXT";
        public static final String SETTINGS_SYMETIA_ID_APPLOCK_FINGERPRINT_AUTH_DIALOG_HEADING = "SETTINGS_SYMETIA_ID_APPLOCK_FINGERPRINT_AUTH_DIALOG_HEADING";
        public static final String SETTINGS_SYMETIA_ID_APPLOCK_FINGERPRINT_AUTH_DIALOG_ALT = "SETTINGS_SYMETIA_ID_APPLOCK_FINGERPRINT_AUTH_DIALOG_ALT";

        @Override
        public String getPrefix() {
            return "SETTINGS";
        }
    };

    /**
     * Twelve-key group with prefix SILENTLINE.
     */
    public static class SilentLine extends Feature {
        /**
         * SILENTLINE_SILENT is the start of SILENT_LINE_OPTION, SILENT_LINE_OFF_DESC and
         * SILENT_LINE_ON_DESC. A starts-with test on it returns four values.
         */
        public static final String SILENTLINE_SILENT_LINE_OPTION = "SILENTLINE_SILENT_LINE_OPTION";
        public static final String SILENTLINE_WANT_SILENT_LISTING = "SILENTLINE_WANT_SILENT_LISTING";
        public static final String SILENTLINE_PHONE_NUMBER_LISTING = "SILENTLINE_PHONE_NUMBER_LISTING";
        public static final String SILENTLINE_SILENT = "SILENTLINE_SILENT";
        public static final String SILENTLINE_SILENT_LINE_OFF_DESC = "SILENTLINE_SILENT_LINE_OFF_DESC";
        public static final String SILENTLINE_SILENT_LINE_ON_DESC = "SILENTLINE_SILENT_LINE_ON_DESC";
        /**
         * The STANDARD_LISTING keys mirror the SILENT_LINE ones with OFF, ON and OPTION.
         */
        public static final String SILENTLINE_STANDARD_LISTING_OFF_DESC = "SILENTLINE_STANDARD_LISTING_OFF_DESC";
        public static final String SILENTLINE_STANDARD_LISTING_ON_DESC = "SILENTLINE_STANDARD_LISTING_ON_DESC";
        public static final String SILENTLINE_STANDARD_LISTING_OPTION = "SILENTLINE_STANDARD_LISTING_OPTION";
        public static final String SILENTLINE_WANT_STANDARD_LISTING = "SILENTLINE_WANT_STANDARD_LISTING";
        /**
         * LIVECHAT_DESC and SILENT_LINE_NOTE_ANDROID close the group.
         */
        public static final String SILENTLINE_LIVECHAT_DESC = "SILENTLINE_LIVECHAT_DESC";
        public static final String SILENTLINE_SILENT_LINE_NOTE_ANDROID = "SILENTLINE_SILENT_LINE_NOTE_ANDROID";


        @Override
        public String getPrefix() {
            return "SILENTLINE";
        }
    };

    /**
     * Key group with prefix PREPAID_SERVICE_SUMMARY. Two separate shared instances, PSS and
     * PREPAID_SERVICE_SUMMARY, hold objects of this class.
     */
    public static class PrepaidServiceSummary extends Feature {
        /**
         * Four title keys for balance, credits, payments and usage tabs.
         */
        public static final String PREPAID_SERVICE_SUMMARY_BALANCE_TITLE = "PREPAID_SERVICE_SUMMARY_BALANCE_TITLE";
        public static final String PREPAID_SERVICE_SUMMARY_CREDITS_TAB_TITLE = "PREPAID_SERVICE_SUMMARY_CREDITS_TAB_TITLE";
        public static final String PREPAID_SERVICE_SUMMARY_PAYMENTS_TAB_TITLE = "PREPAID_SERVICE_SUMMARY_PAYMENTS_TAB_TITLE";
        public static final String PREPAID_SERVICE_SUMMARY_MY_USAGE_TAB_TITLE = "PREPAID_SERVICE_SUMMARY_MY_USAGE_TAB_TITLE";
        /**
         * PREPAID_SERVICE_SUMMARY_DATABANK_LIMIT is the start of the two longer LIMIT keys below
         * it, so a starts-with test on it returns three values.
         */
        public static final String PREPAID_SERVICE_SUMMARY_DATABANK_LIMIT = "PREPAID_SERVICE_SUMMARY_DATABANK_LIMIT";
        public static final String PREPAID_SERVICE_SUMMARY_DATABANK_LIMIT_JBHIFI = "PREPAID_SERVICE_SUMMARY_DATABANK_LIMIT_JBHIFI";
        public static final String PREPAID_SERVICE_SUMMARY_DATABANK_LIMIT_PREPAIDMAX = "PREPAID_SERVICE_SUMMARY_DATABANK_LIMIT_PREPAIDMAX";
        /**
         * DATABANK_STATUS_ACTIVE is not a start of DATABANK_STATUS_INACTIVE, because the letters
         * differ right after STATUS_.
         */
        public static final String PREPAID_SERVICE_SUMMARY_DATABANK_STATUS_ACTIVE = "PREPAID_SERVICE_SUMMARY_DATABANK_STATUS_ACTIVE";
        public static final String PREPAID_SERVICE_SUMMARY_DATABANK_STATUS_INACTIVE = "PREPAID_SERVICE_SUMMARY_DATABANK_STATUS_INACTIVE";
        /**
         * Recharge credit, error texts and disclaimers. USAGE_HISTORY_DISCLAIMER is the start of
         * its LONG_CACHE twin.
         */
        public static final String PREPAID_SERVICE_SUMMARY_RECHARGE_CREDIT = "PREPAID_SERVICE_SUMMARY_RECHARGE_CREDIT";
        public static final String PREPAID_SERVICE_SUMMARY_USAGE_CREDIT_ERROR_TEXT = "PREPAID_SERVICE_SUMMARY_USAGE_CREDIT_ERROR_TEXT";
        public static final String PREPAID_SERVICE_SUMMARY_USAGE_HISTORY_DISCLAIMER = "PREPAID_SERVICE_SUMMARY_USAGE_HISTORY_DISCLAIMER";
        public static final String PREPAID_SERVICE_SUMMARY_USAGE_DISCLAIMER_LONG_CACHE = "PREPAID_SERVICE_SUMMARY_USAGE_DISCLAIMER_LONG_CACHE";
        public static final String PREPAID_SERVICE_SUMMARY_USAGE_HISTORY_DISCLAIMER_LONG_CACHE = "PREPAID_SERVICE_SUMMARY_USAGE_HISTORY_DISCLAIMER_LONG_CACHE";
        public static final String PREPAID_SERVICE_SUMMARY_USAGE_BONUSES_ERROR_TEXT = "PREPAID_SERVICE_SUMMARY_USAGE_BONUSES_ERROR_TEXT";
        /**
         * The MY_USAGE_ tooltip and three ANDROID titles for data, calls and messages.
         */
        public static final String PREPAID_SERVICE_SUMMARY_MY_USAGE_TOOL_TIP = "PREPAID_SERVICE_SUMMARY_MY_USAGE_TOOL_TIP";
        public static final String PREPAID_SERVICE_SUMMARY_MY_USAGE_ANDROID_DATA_TITLE = "PREPAID_SERVICE_SUMMARY_MY_USAGE_ANDROID_DATA_TITLE";
        public static final String PREPAID_SERVICE_SUMMARY_MY_USAGE_ANDROID_CALLS_TITLE = "PREPAID_SERVICE_SUMMARY_MY_USAGE_ANDROID_CALLS_TITLE";
        public static final String PREPAID_SERVICE_SUMMARY_MY_USAGE_ANDROID_MESSAGES_TITLE = "PREPAID_SERVICE_SUMMARY_MY_USAGE_ANDROID_MESSAGES_TITLE";


        @Override
        public String getPrefix() {
            return "PREPAID_SERVICE_SUMMARY";
        }
    };

    public static class PostpaidRecentCharges extends Feature {
        /**
         * Six keys. RECENT_CHARGES_DISCLAIMER is the start of
         * RECENT_CHARGES_DISCLAIMER_LONG_CACHE, and PANEL_DISCLAIMER likewise of its twin.
         */
        public static final String POSTPAID_RECENT_CHARGES_TITLE = "POSTPAID_RECENT_CHARGES_TITLE";
        public static final String POSTPAID_RECENT_CHARGES_DISCLAIMER = "POSTPAID_RECENT_CHARGES_DISCLAIMER";
        public static final String POSTPAID_RECENT_CHARGES_DESC = "POSTPAID_RECENT_CHARGES_DESC";
        public static final String POSTPAID_RECENT_CHARGES_PANEL_DISCLAIMER = "POSTPAID_RECENT_CHARGES_PANEL_DISCLAIMER";
        public static final String POSTPAID_RECENT_CHARGES_DISCLAIMER_LONG_CACHE = "POSTPAID_RECENT_CHARGES_DISCLAIMER_LONG_CACHE";
        public static final String POSTPAID_RECENT_CHARGES_PANEL_DISCLAIMER_LONG_CACHE = "POSTPAID_RECENT_CHARGES_PANEL_DISCLAIMER_LONG_CACHE";

        @Override
        public String getPrefix() {
            // Every value starts with this prefix, which itself starts with POSTPAID, the prefix
            // of another group.
            return "POSTPAID_RECENT_CHARGES";
        }
    }

    /**
     * Key group with prefix PTP. Two keys begin with BILL_SUMMARY_ instead, so they do not match
     * PTP.
     */
    public static class PromiseToPay extends Feature {
        /**
         * These two values start BILL_SUMMARY_, so they fall under the BILL and BILL_SUMMARY
         * prefixes, not PTP, even though they are declared here.
         */
        public static final String BILL_SUMMARY_ACCOUNT_RESTRICTED_TITLE = "BILL_SUMMARY_ACCOUNT_RESTRICTED_TITLE";
        public static final String BILL_SUMMARY_ACCOUNT_SUSPENDED_TITLE = "BILL_SUMMARY_ACCOUNT_SUSPENDED_TITLE";

        /**
         * The NOPTP_LINK key stands alone under BILLSUMMARY_.
         */
        public static final String PTP_BILLSUMMARY_NOPTP_LINK = "PTP_BILLSUMMARY_NOPTP_LINK";

        /**
         * PTP_BILLSUMMARY_NOTELIGIBLE_COPY1 is the start of COPY10, COPY11, COPY12 and COPY13, so
         * a starts-with test on COPY1 returns five keys. COPY7 is likewise the start of COPY7_FEE.
         */
        public static final String PTP_BILLSUMMARY_NOTELIGIBLE_COPY1 = "PTP_BILLSUMMARY_NOTELIGIBLE_COPY1";
        public static final String PTP_BILLSUMMARY_NOTELIGIBLE_COPY2 = "PTP_BILLSUMMARY_NOTELIGIBLE_COPY2";
        public static final String PTP_BILLSUMMARY_NOTELIGIBLE_COPY3 = "PTP_BILLSUMMARY_NOTELIGIBLE_COPY3";
        public static final String PTP_BILLSUMMARY_NOTELIGIBLE_COPY4 = "PTP_BILLSUMMARY_NOTELIGIBLE_COPY4";
        public static final String PTP_BILLSUMMARY_NOTELIGIBLE_COPY5 = "PTP_BILLSUMMARY_NOTELIGIBLE_COPY5";
        public static final String PTP_BILLSUMMARY_NOTELIGIBLE_COPY6 = "PTP_BILLSUMMARY_NOTELIGIBLE_COPY6";

        /**
         * COPY10 to COPY13 are declared before COPY7. Declaration order matters to nothing, since
         * getKeys does not promise it.
         */
        public static final String PTP_BILLSUMMARY_NOTELIGIBLE_COPY10 = "PTP_BILLSUMMARY_NOTELIGIBLE_COPY10";
        public static final String PTP_BILLSUMMARY_NOTELIGIBLE_COPY11 = "PTP_BILLSUMMARY_NOTELIGIBLE_COPY11";
        public static final String PTP_BILLSUMMARY_NOTELIGIBLE_COPY12 = "PTP_BILLSUMMARY_NOTELIGIBLE_COPY12";
        public static final String PTP_BILLSUMMARY_NOTELIGIBLE_COPY13 = "PTP_BILLSUMMARY_NOTELIGIBLE_COPY13";
        public static final String PTP_BILLSUMMARY_NOTELIGIBLE_COPY7 = "PTP_BILLSUMMARY_NOTELIGIBLE_COPY7";
        public static final String PTP_BILLSUMMARY_NOTELIGIBLE_COPY7_FEE = "PTP_BILLSUMMARY_NOTELIGIBLE_COPY7_FEE";
        public static final String PTP_BILLSUMMARY_NOTELIGIBLE_COPY8 = "PTP_BILLSUMMARY_NOTELIGIBLE_COPY8";
        /**
         * NOTELIGIBLE_PHONE and three NOTELIGIBLE_HEADER keys complete the not-eligible set.
         */
        public static final String PTP_BILLSUMMARY_NOTELIGIBLE_PHONE = "PTP_BILLSUMMARY_NOTELIGIBLE_PHONE";
        public static final String PTP_BILLSUMMARY_NOTELIGIBLE_COPY9 = "PTP_BILLSUMMARY_NOTELIGIBLE_COPY9";
        public static final String PTP_BILLSUMMARY_NOTELIGIBLE_HEADER1 = "PTP_BILLSUMMARY_NOTELIGIBLE_HEADER1";
        public static final String PTP_BILLSUMMARY_NOTELIGIBLE_HEADER2 = "PTP_BILLSUMMARY_NOTELIGIBLE_HEADER2";
        public static final String PTP_BILLSUMMARY_NOTELIGIBLE_HEADER3 = "PTP_BILLSUMMARY_NOTELIGIBLE_HEADER3";

        /**
         * Reason-coded keys such as PTP007, PTP004, PTP001, PTP003, PTP002 and PTP008 carry their
         * code after PTP_. Their values repeat the prefix, as PTP_PTP007_.
         */
        public static final String PTP_PTP007_UNPAIDPAYMENT_TEXT = "PTP_PTP007_UNPAIDPAYMENT_TEXT";
        public static final String PTP_PTP007_UNPAIDPAYMENT_HEADER = "PTP_PTP007_UNPAIDPAYMENT_HEADER";

        /**
         * OVERDUE_NOPTP has one copy. OVERDUE_PTPINPLACE has three, declared out of order.
         */
        public static final String PTP_BILLSUMMARY_OVERDUE_NOPTP_COPY1 = "PTP_BILLSUMMARY_OVERDUE_NOPTP_COPY1";
        public static final String PTP_BILLSUMMARY_OVERDUE_PTPINPLACE_COPY2 = "PTP_BILLSUMMARY_OVERDUE_PTPINPLACE_COPY2";
        public static final String PTP_BILLSUMMARY_OVERDUE_PTPINPLACE_COPY1 = "PTP_BILLSUMMARY_OVERDUE_PTPINPLACE_COPY1";
        public static final String PTP_BILLSUMMARY_OVERDUE_PTPINPLACE_COPY3 = "PTP_BILLSUMMARY_OVERDUE_PTPINPLACE_COPY3";

        /**
         * The CONFIRMATION keys cover header, two copies and three labels.
         */
        public static final String PTP_CONFIRMATION_HEADER = "PTP_CONFIRMATION_HEADER";
        public static final String PTP_CONFIRMATION_COPY1 = "PTP_CONFIRMATION_COPY1";
        public static final String PTP_CONFIRMATION_LABEL1 = "PTP_CONFIRMATION_LABEL1";
        public static final String PTP_CONFIRMATION_LABEL2 = "PTP_CONFIRMATION_LABEL2";
        public static final String PTP_CONFIRMATION_LABEL3 = "PTP_CONFIRMATION_LABEL3";
        public static final String PTP_CONFIRMATION_COPY2 = "PTP_CONFIRMATION_COPY2";
        public static final String PTP_PTP004_NOBALANCE_HEADER = "PTP_PTP004_NOBALANCE_HEADER";
        public static final String PTP_PTP004_NOBALANCE_TEXT = "PTP_PTP004_NOBALANCE_TEXT";

        /**
         * The OFFERPAGE keys cover two copies, terms text, a link URL and text, and three labels.
         * OFFERPAGE_TC is the start of both TC_LINK keys.
         */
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
        /**
         * LIVECHAT_URL and RAP_URL start PTP_ and have no code or page word after it.
         */
        public static final String PTP_LIVECHAT_URL = "PTP_LIVECHAT_URL";
        public static final String PTP_PTP002_EXCEEDSMAXAMT_TEXT = "PTP_PTP002_EXCEEDSMAXAMT_TEXT";
        /**
         * PTP_SUSPENDED_TEXT is the start of PTP_SUSPENDED_TEXT_URLS.
         */
        public static final String PTP_SUSPENDED_TEXT = "PTP_SUSPENDED_TEXT";
        public static final String PTP_SUSPENDED_TEXT_URLS = "PTP_SUSPENDED_TEXT_URLS";
        public static final String PTP_RAP_URL = "PTP_RAP_URL";

        public static final String PTP_BILLSUMMARY_PTPINPLACE_FEEDBACK = "PTP_BILLSUMMARY_PTPINPLACE_FEEDBACK";

        public static final String PTP_PTP008_LESSTHAN50_HEADER = "PTP_PTP008_LESSTHAN50_HEADER";
        public static final String PTP_PTP008_LESSTHAN50_TEXT = "PTP_PTP008_LESSTHAN50_TEXT";

        /**
         * The BILLSUMMARY_SUSPENDED copies differ from the SUSPENDED_TEXT keys above in their
         * start after PTP_.
         */
        public static final String PTP_BILLSUMMARY_SUSPENDED_COPY1 = "PTP_BILLSUMMARY_SUSPENDED_COPY1";
        public static final String PTP_BILLSUMMARY_SUSPENDED_COPY2 = "PTP_BILLSUMMARY_SUSPENDED_COPY2";

        @Override
        public String getPrefix() {
            return "PTP";
        }
    }

    public static class HelpSupport extends Feature {

        /**
         * Key group with prefix HELP_SUPPORT. It does not cover the USERENGAGEMENT_HELPSUPPORT
         * keys, which start differently.
         */
        public static final String HELP_SUPPORT_TELS_SUPPORT_HEAD = "HELP_SUPPORT_TELS_SUPPORT_HEAD";
        public static final String HELP_SUPPORT_TELS_SUPPORT_DESC = "HELP_SUPPORT_TELS_SUPPORT_DESC";
        /**
         * The ON_APP_FEEDBACK_PAGE button key differs from the APP_FEEDBACK_ keys below and from
         * the APP_FEEDBACK group, whose values start APP_FEEDBACK_.
         */
        public static final String HELP_SUPPORT_ON_APP_FEEDBACK_PAGE_BUTTON_LABEL = "HELP_SUPPORT_ON_APP_FEEDBACK_PAGE_BUTTON_LABEL";
        public static final String HELP_SUPPORT_SYMETIA_SUPPORT_URL = "HELP_SUPPORT_SYMETIA_SUPPORT_URL";
        public static final String HELP_SUPPORT_REQUEST_A_CALL_URL = "HELP_SUPPORT_REQUEST_A_CALL_URL";
        /**
         * CONTACT_US_HEAD is not a start of CONTACT_US_PAGE_HEAD, because the words after
         * CONTACT_US_ differ.
         */
        public static final String HELP_SUPPORT_CONTACT_US_HEAD = "HELP_SUPPORT_CONTACT_US_HEAD";
        public static final String HELP_SUPPORT_CONTACT_US_DESC = "HELP_SUPPORT_CONTACT_US_DESC";
        public static final String HELP_SUPPORT_CSUPPORT_ANDROID_HEADER = "HELP_SUPPORT_CSUPPORT_ANDROID_HEADER";
        public static final String HELP_SUPPORT_APP_FEEDBACK_HEAD = "HELP_SUPPORT_APP_FEEDBACK_HEAD";
        public static final String HELP_SUPPORT_APP_FEEDBACK_DESC = "HELP_SUPPORT_APP_FEEDBACK_DESC";
        /**
         * Two DEVICE_CARE keys end in ANDROID, one for a package and one for a link.
         */
        public static final String HELP_SUPPORT_DEVICE_CARE_PACKAGE_ANDROID = "HELP_SUPPORT_DEVICE_CARE_PACKAGE_ANDROID";
        public static final String HELP_SUPPORT_DEVICE_CARE_LINK_ANDROID = "HELP_SUPPORT_DEVICE_CARE_LINK_ANDROID";
        public static final String HELP_SUPPORT_BY_PHONE_AUTHENTICATED_HEADER = "HELP_SUPPORT_BY_PHONE_AUTHENTICATED_HEADER";
        public static final String HELP_SUPPORT_CONTACT_US_PAGE_HEAD = "HELP_SUPPORT_CONTACT_US_PAGE_HEAD";
        public static final String HELP_SUPPORT_CONTACT_US_PAGE_DESC = "HELP_SUPPORT_CONTACT_US_PAGE_DESC";
        public static final String HELP_SUPPORT_CONTACT_US_PAGE_LAUNCH_BUTTON = "HELP_SUPPORT_CONTACT_US_PAGE_LAUNCH_BUTTON";
        /**
         * The TELS_SUPPORT_PAGE keys mirror CONTACT_US_PAGE with HEAD, DESC and LAUNCH_BUTTON.
         */
        public static final String HELP_SUPPORT_TELS_SUPPORT_PAGE_HEAD = "HELP_SUPPORT_TELS_SUPPORT_PAGE_HEAD";
        public static final String HELP_SUPPORT_TELS_SUPPORT_PAGE_DESC = "HELP_SUPPORT_TELS_SUPPORT_PAGE_DESC";
        public static final String HELP_SUPPORT_TELS_SUPPORT_PAGE_LAUNCH_BUTTON = "HELP_SUPPORT_TELS_SUPPORT_PAGE_LAUNCH_BUTTON";

        public static final String HELP_SUPPORT_PRODUCT_SUPPORT_TITLE = "HELP_SUPPORT_PRODUCT_SUPPORT_TITLE";
        public static final String HELP_SUPPORT_PRODUCT_SUPPORT_COPY = "HELP_SUPPORT_PRODUCT_SUPPORT_COPY";

        public String getPrefix() {
            return "HELP_SUPPORT";
        }
    }

    public static class NewPhoneAndTabletFeelingNew extends Feature {

        /**
         * Key group with prefix NPTF. Its values do not start with NPF_NPTF, so they stay apart
         * from the older group's keys.
         */
        public static final String NPTF_SCREEN_TITLE = "NPTF_SCREEN_TITLE";
        public static final String NPTF_INCLUSION_MESSAGE = "NPTF_INCLUSION_MESSAGE";
        public static final String NPTF_PRODUCT_SUBTITLE = "NPTF_PRODUCT_SUBTITLE";
        public static final String NPTF_REDEMPTION_COPY = "NPTF_REDEMPTION_COPY";
        /**
         * REDEMPTION and UPGRADE each have COPY and BUTTON keys.
         */
        public static final String NPTF_UPGRADE_COPY = "NPTF_UPGRADE_COPY";
        public static final String NPTF_REDEMPTION_BUTTON = "NPTF_REDEMPTION_BUTTON";
        public static final String NPTF_UPGRADE_BUTTON = "NPTF_UPGRADE_BUTTON";
        public static final String NPTF_SHOP_URL = "NPTF_SHOP_URL";
        public static final String NPTF_PRODUCTNAME = "NPTF_PRODUCTNAME";
        /**
         * NPTF_MSISDN_AUTH_MESSAGE is the start of its HIGHLIGHT_TEXT twin.
         */
        public static final String NPTF_MSISDN_AUTH_MESSAGE = "NPTF_MSISDN_AUTH_MESSAGE";
        public static final String NPTF_MSISDN_AUTH_MESSAGE_HIGHLIGHT_TEXT = "NPTF_MSISDN_AUTH_MESSAGE_HIGHLIGHT_TEXT";
        public static final String NPTF_INELIGIBLE_AUTHORITY_MESSAGE = "NPTF_INELIGIBLE_AUTHORITY_MESSAGE";

        public static final String NPTF_SERVICE_SUSPENDED_MESSAGE = "NPTF_SERVICE_SUSPENDED_MESSAGE";
        /**
         * One of three similar REDEMPTION_TYN2K keys across groups. This one starts NPTF_.
         */
        public static final String NPTF_REDEMPTION_TYN2K = "NPTF_REDEMPTION_TYN2K";

        public String getPrefix() {
            return "NPTF";
        }
    }

    public static class NewPhoneFeelingRedemption extends Feature {
        /**
         * Nine keys, all starting NPF_REDEMPTION_.
         */
        public static final String NPF_REDEMPTION_THANKYOU = "NPF_REDEMPTION_THANKYOU";
        public static final String NPF_REDEMPTION_TYN2K = "NPF_REDEMPTION_TYN2K";
        public static final String NPF_REDEMPTION_PRODUCTNAME = "NPF_REDEMPTION_PRODUCTNAME";
        /**
         * MSISDN_PLEASELOGIN, INELIGIBLE_UNAUTHORISED and the ELIGIBLE_AUTHORISED pair describe
         * states. ELIGIBLE_AUTHORISED_HEAD and _STEPS share the longer start.
         */
        public static final String NPF_REDEMPTION_MSISDN_PLEASELOGIN = "NPF_REDEMPTION_MSISDN_PLEASELOGIN";
        public static final String NPF_REDEMPTION_INELIGIBLE_UNAUTHORISED = "NPF_REDEMPTION_INELIGIBLE_UNAUTHORISED";
        public static final String NPF_REDEMPTION_ELIGIBLE_AUTHORISED_HEAD = "NPF_REDEMPTION_ELIGIBLE_AUTHORISED_HEAD";
        public static final String NPF_REDEMPTION_ELIGIBLE_AUTHORISED_STEPS = "NPF_REDEMPTION_ELIGIBLE_AUTHORISED_STEPS";
        public static final String NPF_REDEMPTION_SUSPENDED = "NPF_REDEMPTION_SUSPENDED";
        public static final String NPF_REDEMPTION_SHOP_URL = "NPF_REDEMPTION_SHOP_URL";

        /**
         * The prefix NPF_REDEMPTION shares NPF_ with NPF_NPTF, but neither is the start of the
         * other.
         */
        public String getPrefix() {
            return "NPF_REDEMPTION";
        }
    }

    /**
     * The prefix is IWIFI_MOBILE. It does not cover the IWIFI_TA_ values declared in SymetiaAir.
     */
    public static class SymetiaAirManagement extends Feature {
        /**
         * Three SERVICE_SET_CREDENTIAL keys: TITLE, TEXT and HELP. Each starts with the
         * IWIFI_MOBILE prefix shared with SymetiaAirMobile.
         */
        public static final String IWIFI_MOBILE_SERVICE_SET_CREDENTIAL_TITLE = "IWIFI_MOBILE_SERVICE_SET_CREDENTIAL_TITLE";
        public static final String IWIFI_MOBILE_SERVICE_SET_CREDENTIAL_TEXT = "IWIFI_MOBILE_SERVICE_SET_CREDENTIAL_TEXT";
        public static final String IWIFI_MOBILE_SERVICE_SET_CREDENTIAL_HELP = "IWIFI_MOBILE_SERVICE_SET_CREDENTIAL_HELP";

        public String getPrefix() {
            return "IWIFI_MOBILE";
        }
    }

    public static class AppFeedback extends Feature {

        /**
         * APP_FEEDBACK_HEAD, DESC and HINT_DESC, then SUCCESS, RESUBMIT and FAILURE pairs.
         */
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

    public static class BlockCharging extends Feature {

        /**
         * Field names start BLOCKCHARGING_, but every value starts BC_. getKeys reports the
         * values, so key lists show the BC_ form only.
         */
        public static final String BLOCKCHARGING_ACTIVE_NONSHARED_DESCRIPTION = "BC_ACTIVE_NONSHARED_DESCRIPTION";
        public static final String BLOCKCHARGING_ACTIVE_NONSHARED_COST = "BC_ACTIVE_NONSHARED_COST";
        public static final String BLOCKCHARGING_ACTIVE_NONSHARED_ORDER_OF_USAGE = "BC_ACTIVE_NONSHARED_ORDER_OF_USAGE";
        public static final String BLOCKCHARGING_ACTIVE_SHARED_DESCRIPTION = "BC_ACTIVE_SHARED_DESCRIPTION";
        public static final String BLOCKCHARGING_ACTIVE_SHARED_DEVICES_MESSAGE = "BC_ACTIVE_SHARED_DEVICES_MESSAGE";
        public static final String BLOCKCHARGING_ACTIVE_SHARED_ORDER_OF_USAGE = "BC_ACTIVE_SHARED_ORDER_OF_USAGE";

        /**
         * The ACTIVE_DATAPACK keys have DESCRIPTION, TITLE, EXTRADATA and TYNTK.
         * ACTIVE_NO_DATAPACK has TITLE and EXTRADATA.
         */
        public static final String BLOCKCHARGING_ACTIVE_DATAPACK_DESCRIPTION = "BC_ACTIVE_DATAPACK_DESCRIPTION";
        public static final String BLOCKCHARGING_ACTIVE_DATAPACK_TITLE = "BC_ACTIVE_DATAPACK_TITLE";
        public static final String BLOCKCHARGING_ACTIVE_DATAPACK_EXTRADATA = "BC_ACTIVE_DATAPACK_EXTRADATA";
        public static final String BLOCKCHARGING_ACTIVE_DATAPACK_TYNTK = "BC_ACTIVE_DATAPACK_TYNTK";
        public static final String BLOCKCHARGING_ACTIVE_NO_DATAPACK_TITLE = "BC_ACTIVE_NO_DATAPACK_TITLE";
        public static final String BLOCKCHARGING_ACTIVE_NO_DATAPACK_EXTRADATA = "BC_ACTIVE_NO_DATAPACK_EXTRADATA";
        /**
         * The REMOVE_DATAPACK keys: a confirm message, a success title and message, and a
         * post-removal activation message.
         */
        public static final String BLOCKCHARGING_REMOVE_DATAPACK_CONFIRM_MESSAGE = "BC_REMOVE_DATAPACK_CONFIRM_MESSAGE";
        public static final String BLOCKCHARGING_ACTIVE_REMOVE_DATAPACK_SUCCESSFUL_TITLE = "BC_ACTIVE_REMOVE_DATAPACK_SUCCESSFUL_TITLE";
        public static final String BLOCKCHARGING_ACTIVE_REMOVE_DATAPACK_SUCCESSFUL_MESSAGE = "BC_ACTIVE_REMOVE_DATAPACK_SUCCESSFUL_MESSAGE";
        public static final String BLOCKCHARGING_POST_REMOVE_DATAPACK_BC_ACTIVATE_MESSAGE = "BC_POST_REMOVE_DATAPACK_BC_ACTIVATE_MESSAGE";

        /**
         * The ACTIVE_WARNING keys have TITLE and MESSAGE.
         */
        public static final String BLOCKCHARGING_ACTIVE_WARNING_TITLE = "BC_ACTIVE_WARNING_TITLE";
        public static final String BLOCKCHARGING_ACTIVE_WARNING_MESSAGE = "BC_ACTIVE_WARNING_MESSAGE";

        /**
         * PENDING has SHARED and NONSHARED descriptions only.
         */
        public static final String BLOCKCHARGING_PENDING_SHARED_DESCRIPTION = "BC_PENDING_SHARED_DESCRIPTION";
        public static final String BLOCKCHARGING_PENDING_NONSHARED_DESCRIPTION = "BC_PENDING_NONSHARED_DESCRIPTION";

        /**
         * INACTIVE mirrors ACTIVE for nonshared and shared descriptions, cost and order of usage,
         * and adds activation keys.
         */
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

        /**
         * The INACTIVE_DATAPACK keys mirror ACTIVE. INACTIVE_NO_DATAPACK also has a DESCRIPTION
         * key, which ACTIVE_NO_DATAPACK lacks.
         */
        public static final String BLOCKCHARGING_INACTIVE_DATAPACK_DESCRIPTION = "BC_INACTIVE_DATAPACK_DESCRIPTION";
        public static final String BLOCKCHARGING_INACTIVE_DATAPACK_TITLE = "BC_INACTIVE_DATAPACK_TITLE";
        public static final String BLOCKCHARGING_INACTIVE_DATAPACK_EXTRADATA = "BC_INACTIVE_DATAPACK_EXTRADATA";
        public static final String BLOCKCHARGING_INACTIVE_DATAPACK_TYNTK = "BC_INACTIVE_DATAPACK_TYNTK";
        public static final String BLOCKCHARGING_INACTIVE_NO_DATAPACK_TITLE = "BC_INACTIVE_NO_DATAPACK_TITLE";
        public static final String BLOCKCHARGING_INACTIVE_NO_DATAPACK_DESCRIPTION = "BC_INACTIVE_NO_DATAPACK_DESCRIPTION";
        public static final String BLOCKCHARGING_INACTIVE_NO_DATAPACK_EXTRADATA = "BC_INACTIVE_NO_DATAPACK_EXTRADATA";

        /**
         * Returns BC, the start of every value in this class, not the start of its field names.
         */
        public String getPrefix() {
            return "BC";
        }
    }

    public static class BroadbandTopUp extends Feature {

        /**
         * HOMEBROADBAND_DATA_TOP_UPS_REMAINING is not a start of DATA_TOP_UPS_HEAD, and
         * DATA_TOP_UPS_ differs from the DATATOPUP_ keys below, which have no underscores in that
         * word.
         */
        public static final String HOMEBROADBAND_DATA_TOP_UPS_REMAINING = "HOMEBROADBAND_DATA_TOP_UPS_REMAINING";
        public static final String HOMEBROADBAND_ADD_ONS_FREE_TOP_UP_HEAD = "HOMEBROADBAND_ADD_ONS_FREE_TOP_UP_HEAD";
        public static final String HOMEBROADBAND_ADD_ONS_FREE_TOP_UP_DESC = "HOMEBROADBAND_ADD_ONS_FREE_TOP_UP_DESC";
        public static final String HOMEBROADBAND_DATA_TOP_UPS_HEAD = "HOMEBROADBAND_DATA_TOP_UPS_HEAD";
        public static final String HOMEBROADBAND_NEEDDATA_MESSAGE = "HOMEBROADBAND_NEEDDATA_MESSAGE";
        
        /**
         * Five DATATOPUP_ keys: description, confirm, TYNTK, success and failure.
         */
        public static final String HOMEBROADBAND_DATATOPUP_DESCRIPTION = "HOMEBROADBAND_DATATOPUP_DESCRIPTION";
        public static final String HOMEBROADBAND_DATATOPUP_CONFIRM = "HOMEBROADBAND_DATATOPUP_CONFIRM";
        public static final String HOMEBROADBAND_DATATOPUP_TYNTK = "HOMEBROADBAND_DATATOPUP_TYNTK";
        public static final String HOMEBROADBAND_DATATOPUP_SUCCESS = "HOMEBROADBAND_DATATOPUP_SUCCESS";
        public static final String HOMEBROADBAND_DATATOPUP_FAILURE = "HOMEBROADBAND_DATATOPUP_FAILURE";


        public String getPrefix() {
            return "HOMEBROADBAND";
        }
    }

    public static class SymetiaAir extends Feature {

        /**
         * Large group whose values all start IWIFI_TA_. Besides getPrefix, the class offers static
         * sub-prefix getters for narrower slices of these keys.
         */
        public static final String IWIFI_TA_ANDROID_CONNECTION_FAILED_ERROR_TITLE =
                "IWIFI_TA_ANDROID_CONNECTION_FAILED_ERROR_TITLE";
        public static final String IWIFI_TA_ANDROID_CONNECTION_FAILED_ERROR_TEXT =
                "IWIFI_TA_ANDROID_CONNECTION_FAILED_ERROR_TEXT";
        public static final String IWIFI_TA_ANDROID_CONNECTION_FAILED_ERROR_NOTIFICATION =
                "IWIFI_TA_ANDROID_CONNECTION_FAILED_ERROR_NOTIFICATION";
        public static final String IWIFI_TA_ANDROID_CONNECTION_FAILED_GENERAL_ERROR_TEXT =
                "IWIFI_TA_ANDROID_CONNECTION_FAILED_GENERAL_ERROR_TEXT";
        /**
         * These three values sit directly under IWIFI_TA_ and match none of the sub-prefix getters
         * below. Only the broad prefix covers them.
         */
        public static final String IWIFI_TA_ACCOUNT_LOCKED_ERROR_TEXT = "IWIFI_TA_ACCOUNT_LOCKED_ERROR_TEXT";
        public static final String IWIFI_TA_ALARM_MANAGER_SCAN_INTERVAL = "IWIFI_TA_ALARM_MANAGER_SCAN_INTERVAL";
        public static final String IWIFI_TA_ABOUT_SYMETIA_AIR_APP = "IWIFI_TA_ABOUT_SYMETIA_AIR_APP";



        /*
        | ------------------------------------------------------------------------------------------
        | Popups
        | ------------------------------------------------------------------------------------------
        */
        public static final String IWIFI_TA_ANDROID_HOTSPOT_FULL_ERROR_TEXT = "IWIFI_TA_ANDROID_HOTSPOT_FULL_ERROR_TEXT";
        /**
         * From here, ANDROID_ popup keys mostly come in NOTIFICATION, TEXT and TITLE sets, all
         * matched by getAndroidPrefix.
         */
        public static final String IWIFI_TA_ANDROID_HOTSPOT_FULL_ERROR_TITLE = "IWIFI_TA_ANDROID_HOTSPOT_FULL_ERROR_TITLE";
        public static final String IWIFI_TA_ANDROID_CONNECTION_FAILED_GENERAL_ERROR_TITLE = "IWIFI_TA_ANDROID_CONNECTION_FAILED_GENERAL_ERROR_TITLE";
        public static final String IWIFI_TA_ANDROID_SUSPENDED_ERROR_NOTIFICATION = "IWIFI_TA_ANDROID_SUSPENDED_ERROR_NOTIFICATION";
        public static final String IWIFI_TA_ANDROID_SUSPENDED_ERROR_TEXT = "IWIFI_TA_ANDROID_SUSPENDED_ERROR_TEXT";
        public static final String IWIFI_TA_ANDROID_SUSPENDED_ERROR_TITLE = "IWIFI_TA_ANDROID_SUSPENDED_ERROR_TITLE";
        public static final String IWIFI_TA_ANDROID_MOBILE_SUSPENDED_ERROR_NOTIFICATION = "IWIFI_TA_ANDROID_MOBILE_SUSPENDED_ERROR_NOTIFICATION";
        public static final String IWIFI_TA_ANDROID_MOBILE_SUSPENDED_ERROR_TEXT = "IWIFI_TA_ANDROID_MOBILE_SUSPENDED_ERROR_TEXT";
        public static final String IWIFI_TA_ANDROID_MOBILE_SUSPENDED_ERROR_TITLE = "IWIFI_TA_ANDROID_MOBILE_SUSPENDED_ERROR_TITLE";
        public static final String IWIFI_TA_ANDROID_RECHARGE_REQUIRED_ERROR_NOTIFICATION = "IWIFI_TA_ANDROID_RECHARGE_REQUIRED_ERROR_NOTIFICATION";
        public static final String IWIFI_TA_ANDROID_RECHARGE_REQUIRED_ERROR_TEXT = "IWIFI_TA_ANDROID_RECHARGE_REQUIRED_ERROR_TEXT";
        public static final String IWIFI_TA_ANDROID_RECHARGE_REQUIRED_ERROR_TITLE = "IWIFI_TA_ANDROID_RECHARGE_REQUIRED_ERROR_TITLE";
        public static final String IWIFI_TA_ANDROID_MOBILE_CANCELLED_ERROR_NOTIFICATION = "IWIFI_TA_ANDROID_MOBILE_CANCELLED_ERROR_NOTIFICATION";
        public static final String IWIFI_TA_ANDROID_MOBILE_CANCELLED_ERROR_TEXT = "IWIFI_TA_ANDROID_MOBILE_CANCELLED_ERROR_TEXT";
        public static final String IWIFI_TA_ANDROID_MOBILE_CANCELLED_ERROR_TITLE = "IWIFI_TA_ANDROID_MOBILE_CANCELLED_ERROR_TITLE";
        public static final String IWIFI_TA_ANDROID_MAX_DEVICES_ERROR_TEXT = "IWIFI_TA_ANDROID_MAX_DEVICES_ERROR_TEXT";
        public static final String IWIFI_TA_ANDROID_MAX_DEVICES_ERROR_TITLE = "IWIFI_TA_ANDROID_MAX_DEVICES_ERROR_TITLE";
        public static final String IWIFI_TA_ANDROID_CREDENTIALS_NOTACTIVE_ERROR_TEXT = "IWIFI_TA_ANDROID_CREDENTIALS_NOTACTIVE_ERROR_TEXT";
        public static final String IWIFI_TA_ANDROID_CREDENTIALS_NOTACTIVE_ERROR_TITLE = "IWIFI_TA_ANDROID_CREDENTIALS_NOTACTIVE_ERROR_TITLE";
        public static final String IWIFI_TA_ANDROID_SHAPED_ERROR_NOTIFICATION = "IWIFI_TA_ANDROID_SHAPED_ERROR_NOTIFICATION";
        public static final String IWIFI_TA_ANDROID_SHAPED_ERROR_TEXT = "IWIFI_TA_ANDROID_SHAPED_ERROR_TEXT";
        public static final String IWIFI_TA_ANDROID_SHAPED_ERROR_TITLE = "IWIFI_TA_ANDROID_SHAPED_ERROR_TITLE";
        /**
         * The GUESTPASS keys here start IWIFI_TA_ANDROID_, not IWIFI_TA_GUEST_PASS, so
         * getGuestPassPrefix does not match them.
         */
        public static final String IWIFI_TA_ANDROID_GUESTPASS_EXPIRED_ERROR_NOTIFICATION = "IWIFI_TA_ANDROID_GUESTPASS_EXPIRED_ERROR_NOTIFICATION";
        public static final String IWIFI_TA_ANDROID_GUESTPASS_EXPIRED_ERROR_TEXT = "IWIFI_TA_ANDROID_GUESTPASS_EXPIRED_ERROR_TEXT";
        public static final String IWIFI_TA_ANDROID_GUESTPASS_EXPIRED_ERROR_TITLE = "IWIFI_TA_ANDROID_GUESTPASS_EXPIRED_ERROR_TITLE";
        public static final String IWIFI_TA_ANDROID_GUESTPASS_ABOUT_TO_EXPIRE_NOTIFICATION = "IWIFI_TA_ANDROID_GUESTPASS_ABOUT_TO_EXPIRE_NOTIFICATION";
        public static final String IWIFI_TA_ANDROID_GUESTPASS_ROAMING_ERROR_TITLE = "IWIFI_TA_ANDROID_GUESTPASS_ROAMING_ERROR_TITLE";
        public static final String IWIFI_TA_ANDROID_GUESTPASS_ROAMING_ERROR_TEXT = "IWIFI_TA_ANDROID_GUESTPASS_ROAMING_ERROR_TEXT";
        /**
         * The SOFW keys here start ANDROID_, so getSummerOfFreeWifiPrefix does not match them,
         * while getAndroidPrefix does.
         */
        public static final String IWIFI_TA_ANDROID_SOFW_EXPIRED_ERROR_NOTIFICATION = "IWIFI_TA_ANDROID_SOFW_EXPIRED_ERROR_NOTIFICATION";
        public static final String IWIFI_TA_ANDROID_SOFW_EXPIRED_ERROR_TEXT = "IWIFI_TA_ANDROID_SOFW_EXPIRED_ERROR_TEXT";
        public static final String IWIFI_TA_ANDROID_SOFW_EXPIRED_ERROR_TITLE = "IWIFI_TA_ANDROID_SOFW_EXPIRED_ERROR_TITLE";
        public static final String IWIFI_TA_ANDROID_SOFW_ROAMING_ERROR_TITLE = "IWIFI_TA_ANDROID_SOFW_ROAMING_ERROR_TITLE";
        public static final String IWIFI_TA_ANDROID_SOFW_ROAMING_ERROR_TEXT = "IWIFI_TA_ANDROID_SOFW_ROAMING_ERROR_TEXT";
        public static final String IWIFI_TA_ANDROID_SOFW_ABOUT_TO_EXPIRE_NOTIFICATION = "IWIFI_TA_ANDROID_SOFW_ABOUT_TO_EXPIRE_NOTIFICATION";
        public static final String IWIFI_TA_ANDROID_MSISDN_PASSWORD_MISMATCH_NOTIFICATION = "IWIFI_TA_ANDROID_MSISDN_PASSWORD_MISMATCH_NOTIFICATION";
        public static final String IWIFI_TA_ANDROID_MSISDN_PASSWORD_MISMATCH_TEXT = "IWIFI_TA_ANDROID_MSISDN_PASSWORD_MISMATCH_TEXT";
        public static final String IWIFI_TA_ANDROID_MSISDN_PASSWORD_MISMATCH_TITLE = "IWIFI_TA_ANDROID_MSISDN_PASSWORD_MISMATCH_TITLE";

        /*
		| ------------------------------------------------------------------------------------------
		| Connect connection status help
		| ------------------------------------------------------------------------------------------
		*/
        public static final String IWIFI_TA_ANDROID_CONNECT_TAB_INRANGE_AUTOCONNECT_HELP = "IWIFI_TA_ANDROID_CONNECT_TAB_INRANGE_AUTOCONNECT_HELP";
        /**
         * Eight CONNECT_TAB help keys name range, connect mode and state. Each starts
         * IWIFI_TA_ANDROID_.
         */
        public static final String IWIFI_TA_ANDROID_CONNECT_TAB_INRANGE_MANUALCONNECT_HELP = "IWIFI_TA_ANDROID_CONNECT_TAB_INRANGE_MANUALCONNECT_HELP";
        public static final String IWIFI_TA_ANDROID_CONNECT_TAB_OUTOFRANGE_AUTOCONNECT_HELP = "IWIFI_TA_ANDROID_CONNECT_TAB_OUTOFRANGE_AUTOCONNECT_HELP";
        public static final String IWIFI_TA_ANDROID_CONNECT_TAB_OUTOFRANGE_MANUALCONNECT_HELP = "IWIFI_TA_ANDROID_CONNECT_TAB_OUTOFRANGE_MANUALCONNECT_HELP";
        public static final String IWIFI_TA_ANDROID_CONNECT_TAB_WIFIOFF_HELP = "IWIFI_TA_ANDROID_CONNECT_TAB_WIFIOFF_HELP";
        public static final String IWIFI_TA_ANDROID_CONNECT_TAB_CONNECTED_AUTOCONNECT_HELP = "IWIFI_TA_ANDROID_CONNECT_TAB_CONNECTED_AUTOCONNECT_HELP";
        public static final String IWIFI_TA_ANDROID_CONNECT_TAB_CONNECTED_MANUALCONNECT_HELP = "IWIFI_TA_ANDROID_CONNECT_TAB_CONNECTED_MANUALCONNECT_HELP";
        public static final String IWIFI_TA_ANDROID_CONNECT_TAB_CONNECTING_HELP = "IWIFI_TA_ANDROID_CONNECT_TAB_CONNECTING_HELP";

		/*
		| ------------------------------------------------------------------------------------------
		| Usage tab help
		| ------------------------------------------------------------------------------------------
		*/
        public static final String IWIFI_TA_ANDROID_USAGE_TAB_MOBILE_SOFW_HELP = "IWIFI_TA_ANDROID_USAGE_TAB_MOBILE_SOFW_HELP";
        /**
         * Five USAGE_TAB help keys. The WOW one starts ANDROID_, so getWowPrefix does not match
         * it.
         */
        public static final String IWIFI_TA_ANDROID_USAGE_TAB_FBB_SOFW_HELP = "IWIFI_TA_ANDROID_USAGE_TAB_FBB_SOFW_HELP";
        public static final String IWIFI_TA_ANDROID_USAGE_TAB_FBB_HELP = "IWIFI_TA_ANDROID_USAGE_TAB_FBB_HELP";
        public static final String IWIFI_TA_ANDROID_USAGE_TAB_GUESTPASS_HELP = "IWIFI_TA_ANDROID_USAGE_TAB_GUESTPASS_HELP";
        public static final String IWIFI_TA_ANDROID_USAGE_TAB_WOW_HELP = "IWIFI_TA_ANDROID_USAGE_TAB_WOW_HELP";
        /*
		| ------------------------------------------------------------------------------------------
		| Hotspot map tab help
		| ------------------------------------------------------------------------------------------
		*/
        public static final String IWIFI_TA_ANDROID_HOTSPOTS_TAB_MAPS_HELP = "IWIFI_TA_ANDROID_HOTSPOTS_TAB_MAPS_HELP";
        /*
		| ------------------------------------------------------------------------------------------
		| Settings tab help
		| ------------------------------------------------------------------------------------------
		*/
        public static final String IWIFI_TA_ANDROID_SETTINGS_TAB_SETTINGS_HELP = "IWIFI_TA_ANDROID_SETTINGS_TAB_SETTINGS_HELP";
        /*
		| ------------------------------------------------------------------------------------------
		| Miscellaneous
		| ------------------------------------------------------------------------------------------
		*/

        public static final String IWIFI_TA_ANDROID_FIND_MORE_HELP_CONTENT = "IWIFI_TA_ANDROID_FIND_MORE_HELP_CONTENT";
        /**
         * CONNECTION_TIMEOUT and BATTERY_OPTIMISATION_CHECK_DELAY match no sub-prefix getter.
         */
        public static final String IWIFI_TA_CONNECTION_TIMEOUT = "IWIFI_TA_CONNECTION_TIMEOUT";
        public static final String IWIFI_TA_BATTERY_OPTIMISATION_CHECK_DELAY = "IWIFI_TA_BATTERY_OPTIMISATION_CHECK_DELAY";

		/*
		| ------------------------------------------------------------------------------------------
		| General help and helpdesk numbers
		| ------------------------------------------------------------------------------------------
		*/

        public static final String IWIFI_TA_ANDROID_HELP_SUPPORT_TITLE = "IWIFI_TA_ANDROID_HELP_SUPPORT_TITLE";
        /**
         * IWIFI_TA_FBB_ACTIVATION_ begins this long run, and getFixedBroadBandPrefix matches all
         * of it.
         */
        public static final String IWIFI_TA_FBB_ACTIVATION_SYMETIA_BUNDLE_HEADING = "IWIFI_TA_FBB_ACTIVATION_SYMETIA_BUNDLE_HEADING";
        public static final String IWIFI_TA_FBB_ACTIVATION_SYMETIA_BUNDLE_TEXT = "IWIFI_TA_FBB_ACTIVATION_SYMETIA_BUNDLE_TEXT";
        public static final String IWIFI_TA_FBB_ACTIVATION_SYMETIA_BUNDLE_LINK = "IWIFI_TA_FBB_ACTIVATION_SYMETIA_BUNDLE_LINK";
        public static final String IWIFI_TA_FBB_ACTIVATION_SYMETIA_PREPAID_HEADING = "IWIFI_TA_FBB_ACTIVATION_SYMETIA_PREPAID_HEADING";
        public static final String IWIFI_TA_FBB_ACTIVATION_SYMETIA_PREPAID_TEXT = "IWIFI_TA_FBB_ACTIVATION_SYMETIA_PREPAID_TEXT";
        public static final String IWIFI_TA_FBB_ACTIVATION_SYMETIA_PREPAID_LINK = "IWIFI_TA_FBB_ACTIVATION_SYMETIA_PREPAID_LINK";
        public static final String IWIFI_TA_FBB_ACTIVATION_MOBILES_ON_PLAN_LINK = "IWIFI_TA_FBB_ACTIVATION_MOBILES_ON_PLAN_LINK";
        public static final String IWIFI_TA_FBB_ACTIVATION_MOBILES_ON_PLAN_TEXT = "IWIFI_TA_FBB_ACTIVATION_MOBILES_ON_PLAN_TEXT";
        public static final String IWIFI_TA_FBB_ACTIVATION_MOBILES_ON_PLAN_LINK_HEADING = "IWIFI_TA_FBB_ACTIVATION_MOBILES_ON_PLAN_LINK_HEADING";
        public static final String IWIFI_TA_FBB_ACTIVATION_PENDING_TEXT = "IWIFI_TA_FBB_ACTIVATION_PENDING_TEXT";
        public static final String IWIFI_TA_FBB_ACTIVATION_CHECK_GATEWAY_LINK = "IWIFI_TA_FBB_ACTIVATION_CHECK_GATEWAY_LINK";
        public static final String IWIFI_TA_FBB_ACTIVATION_CALL_SUPPORT_TAGLINE = "IWIFI_TA_FBB_ACTIVATION_CALL_SUPPORT_TAGLINE";
        public static final String IWIFI_TA_FBB_ACTIVATION_CALL_SUPPORT_TEXT = "IWIFI_TA_FBB_ACTIVATION_CALL_SUPPORT_TEXT";
        public static final String IWIFI_TA_FBB_ACTIVATION_CALL_SUPPORT_NUMBER = "IWIFI_TA_FBB_ACTIVATION_CALL_SUPPORT_NUMBER";
        public static final String IWIFI_TA_FBB_ACTIVATION_MAX_ACTIVATIONS_ERROR_TITLE = "IWIFI_TA_FBB_ACTIVATION_MAX_ACTIVATIONS_ERROR_TITLE";
        public static final String IWIFI_TA_FBB_ACTIVATION_MAX_ACTIVATIONS_ERROR_TEXT = "IWIFI_TA_FBB_ACTIVATION_MAX_ACTIVATIONS_ERROR_TEXT";
        public static final String IWIFI_TA_FBB_ACTIVATION_SUBMIT_FAILURE_TITLE = "IWIFI_TA_FBB_ACTIVATION_SUBMIT_FAILURE_TITLE";
        public static final String IWIFI_TA_FBB_ACTIVATION_SUBMIT_FAILURE_TEXT = "IWIFI_TA_FBB_ACTIVATION_SUBMIT_FAILURE_TEXT";
        public static final String IWIFI_TA_FBB_ACTIVATION_SUCCESS = "IWIFI_TA_FBB_ACTIVATION_SUCCESS";
        public static final String IWIFI_TA_FBB_ACTIVATION_PENDING_WARNING_TITLE = "IWIFI_TA_FBB_ACTIVATION_PENDING_WARNING_TITLE";
        public static final String IWIFI_TA_FBB_ACTIVATION_PENDING_WARNING_TEXT = "IWIFI_TA_FBB_ACTIVATION_PENDING_WARNING_TEXT";
        public static final String IWIFI_TA_FBB_ACTIVATION_REGISTER_FOR_SOFW_TEXT = "IWIFI_TA_FBB_ACTIVATION_REGISTER_FOR_SOFW_TEXT";
        public static final String IWIFI_TA_FBB_ACTIVATION_REGISTER_FOR_SOFW_TEXT_ONWIFI = "IWIFI_TA_FBB_ACTIVATION_REGISTER_FOR_SOFW_TEXT_ONWIFI";
        public static final String IWIFI_TA_FBB_ACTIVATION_THANKYOU_TEXT = "IWIFI_TA_FBB_ACTIVATION_THANKYOU_TEXT";
        public static final String IWIFI_TA_FBB_ACTIVATION_ACTIVATE_TEXT = "IWIFI_TA_FBB_ACTIVATION_ACTIVATE_TEXT";
        public static final String IWIFI_TA_FBB_ACTIVATION_ACTIVATE_SOFW_TEXT = "IWIFI_TA_FBB_ACTIVATION_ACTIVATE_SOFW_TEXT";
        public static final String IWIFI_TA_FBB_ACTIVATION_ACTIVATE_SOFW_WIFI_ON_TEXT = "IWIFI_TA_FBB_ACTIVATION_ACTIVATE_SOFW_WIFI_ON_TEXT";
        public static final String IWIFI_TA_FBB_ACTIVATION_REGISTER_TDI_LINK = "IWIFI_TA_FBB_ACTIVATION_REGISTER_TDI_LINK";
        /**
         * The BUSINESS_FORGOT keys match no sub-prefix getter. The FORGOTTEN_ keys below also
         * match none.
         */
        public static final String IWIFI_TA_BUSINESS_FORGOT_USERNAME_LINK = "IWIFI_TA_BUSINESS_FORGOT_USERNAME_LINK";
        public static final String IWIFI_TA_BUSINESS_FORGOT_PASSWORD_LINK = "IWIFI_TA_BUSINESS_FORGOT_PASSWORD_LINK";
        /**
         * The REGISTRATION_STEPS_TEXT keys cover section header, login, modem and register steps,
         * each step with TITLE and SUBTITLE.
         */
        public static final String IWIFI_TA_FBB_ACTIVATION_TERMS_CONDITIONS = "IWIFI_TA_FBB_ACTIVATION_TERMS_CONDITIONS";
        public static final String IWIFI_TA_FBB_ACTIVATION_REGISTRATION_STEPS_TEXT_SECTION_HEADER  = "IWIFI_TA_FBB_ACTIVATION_REGISTRATION_STEPS_TEXT_SECTION_HEADER";
        public static final String IWIFI_TA_FBB_ACTIVATION_REGISTRATION_STEPS_TEXT_LOGIN_TITLE  = "IWIFI_TA_FBB_ACTIVATION_REGISTRATION_STEPS_TEXT_LOGIN_TITLE";
        public static final String IWIFI_TA_FBB_ACTIVATION_REGISTRATION_STEPS_TEXT_LOGIN_SUBTITLE  = "IWIFI_TA_FBB_ACTIVATION_REGISTRATION_STEPS_TEXT_LOGIN_SUBTITLE";
        public static final String IWIFI_TA_FBB_ACTIVATION_REGISTRATION_STEPS_TEXT_MODEM_TITLE  = "IWIFI_TA_FBB_ACTIVATION_REGISTRATION_STEPS_TEXT_MODEM_TITLE";
        public static final String IWIFI_TA_FBB_ACTIVATION_REGISTRATION_STEPS_TEXT_MODEM_SUBTITLE  = "IWIFI_TA_FBB_ACTIVATION_REGISTRATION_STEPS_TEXT_MODEM_SUBTITLE";
        public static final String IWIFI_TA_FBB_ACTIVATION_REGISTRATION_STEPS_TEXT_REGISTER_TITLE  = "IWIFI_TA_FBB_ACTIVATION_REGISTRATION_STEPS_TEXT_REGISTER_TITLE";
        public static final String IWIFI_TA_FBB_ACTIVATION_REGISTRATION_STEPS_TEXT_REGISTER_SUBTITLE  = "IWIFI_TA_FBB_ACTIVATION_REGISTRATION_STEPS_TEXT_REGISTER_SUBTITLE";
        public static final String IWIFI_TA_FBB_ACTIVATION_HOW_TO_JOIN_HEADING = "IWIFI_TA_FBB_ACTIVATION_HOW_TO_JOIN_HEADING";
        public static final String IWIFI_TA_FBB_ACTIVATION_TNC_TEXT = "IWIFI_TA_FBB_ACTIVATION_TNC_TEXT";

        /**
         * LOGIN_SCREEN_TITLE and LOGIN_SCREEN_REGISTER_LABEL match getLoginPrefix.
         */
        public static final String IWIFI_TA_LOGIN_SCREEN_TITLE = "IWIFI_TA_LOGIN_SCREEN_TITLE";
        public static final String IWIFI_TA_FORGOTTEN_USERNAME_LINK = "IWIFI_TA_FORGOTTEN_USERNAME_LINK";
        public static final String IWIFI_TA_FORGOTTEN_PASSWORD_LINK = "IWIFI_TA_FORGOTTEN_PASSWORD_LINK";
        public static final String IWIFI_TA_LOGIN_SCREEN_REGISTER_LABEL = "IWIFI_TA_LOGIN_SCREEN_REGISTER_LABEL";
        public static final String IWIFI_TA_LIVE_CHAT_LINK = "IWIFI_TA_LIVE_CHAT_LINK";
        /**
         * Five LOCATION_ keys match getLocationPrefix: PERMISSION_REQUEST TITLE and TEXT,
         * PERMISSION_CEM_REQUEST_TEXT, and ENABLE_REQUEST TITLE and TEXT.
         */
        public static final String IWIFI_TA_LOCATION_PERMISSION_REQUEST_TITLE = "IWIFI_TA_LOCATION_PERMISSION_REQUEST_TITLE";
        public static final String IWIFI_TA_LOCATION_PERMISSION_REQUEST_TEXT = "IWIFI_TA_LOCATION_PERMISSION_REQUEST_TEXT";
        public static final String IWIFI_TA_LOCATION_PERMISSION_CEM_REQUEST_TEXT = "IWIFI_TA_LOCATION_PERMISSION_CEM_REQUEST_TEXT";
        public static final String IWIFI_TA_LOCATION_ENABLE_REQUEST_TITLE = "IWIFI_TA_LOCATION_ENABLE_REQUEST_TITLE";
        public static final String IWIFI_TA_LOCATION_ENABLE_REQUEST_TEXT = "IWIFI_TA_LOCATION_ENABLE_REQUEST_TEXT";
        /**
         * The FREE_WIFI_ACTIVATION keys, from NOTELIGIBLE down to the REGO tooltips and LOGIN
         * activation keys, match getFreeWifiPrefix.
         */
        public static final String IWIFI_TA_FREE_WIFI_ACTIVATION_NOTELIGIBLE_TITLE = "IWIFI_TA_FREE_WIFI_ACTIVATION_NOTELIGIBLE_TITLE";
        public static final String IWIFI_TA_FREE_WIFI_ACTIVATION_NOTELIGIBLE_DESC = "IWIFI_TA_FREE_WIFI_ACTIVATION_NOTELIGIBLE_DESC";
        public static final String IWIFI_TA_FREE_WIFI_ACTIVATION_ACTIVEALREADY_MSISDN_TITLE = "IWIFI_TA_FREE_WIFI_ACTIVATION_ACTIVEALREADY_MSISDN_TITLE";
        public static final String IWIFI_TA_FREE_WIFI_ACTIVATION_ACTIVEALREADY_MSISDN_DESC = "IWIFI_TA_FREE_WIFI_ACTIVATION_ACTIVEALREADY_MSISDN_DESC";
        public static final String IWIFI_TA_FREE_WIFI_ACTIVATION_TECHNICAL_DIFFICULTIES_TITLE = "IWIFI_TA_FREE_WIFI_ACTIVATION_TECHNICAL_DIFFICULTIES_TITLE";
        public static final String IWIFI_TA_FREE_WIFI_ACTIVATION_TECHNICAL_DIFFICULTIES_DESC = "IWIFI_TA_FREE_WIFI_ACTIVATION_TECHNICAL_DIFFICULTIES_DESC";
        public static final String IWIFI_TA_FREE_WIFI_ACTIVATION_MICA_FINDOUTMORE_LABEL = "IWIFI_TA_FREE_WIFI_ACTIVATION_MICA_FINDOUTMORE_LABEL";
        public static final String IWIFI_TA_FREE_WIFI_ACTIVATION_MICA_FINDOUTMORE_LINK = "IWIFI_TA_FREE_WIFI_ACTIVATION_MICA_FINDOUTMORE_LINK";
        public static final String IWIFI_TA_FREE_WIFI_ACTIVATION_REGO_TERMS_CONDITIONS_TEXT = "IWIFI_TA_FREE_WIFI_ACTIVATION_REGO_TERMS_CONDITIONS_TEXT";
        /**
         * These FBB_REG_ and FBB_SOFW_ keys start with FBB_, so getFixedBroadBandPrefix matches
         * them and getSummerOfFreeWifiPrefix does not.
         */
        public static final String IWIFI_TA_FBB_REG_SUCCESSFUL_ACTIVATION_SUBMIT_FAILURE_TEXT = "IWIFI_TA_FBB_REG_SUCCESSFUL_ACTIVATION_SUBMIT_FAILURE_TEXT";
        public static final String IWIFI_TA_FBB_REG_SUCCESSFUL_ACTIVATION_SUBMIT_FAILURE_TITLE = "IWIFI_TA_FBB_REG_SUCCESSFUL_ACTIVATION_SUBMIT_FAILURE_TITLE";
        public static final String IWIFI_TA_FBB_SOFW_FIND_OUT_MORE_LINK = "IWIFI_TA_FBB_SOFW_FIND_OUT_MORE_LINK";
        public static final String IWIFI_TA_FBB_SOFW_FIND_OUT_MORE = "IWIFI_TA_FBB_SOFW_FIND_OUT_MORE";
        public static final String IWIFI_TA_FREE_WIFI_ACTIVATION_REGO_EMAIL_TOOLTIP = "IWIFI_TA_FREE_WIFI_ACTIVATION_REGO_EMAIL_TOOLTIP";
        public static final String IWIFI_TA_FREE_WIFI_ACTIVATION_REGO_DOB_TOOLTIP = "IWIFI_TA_FREE_WIFI_ACTIVATION_REGO_DOB_TOOLTIP";
        public static final String IWIFI_TA_FREE_WIFI_ACTIVATION_REGO_SECANS_TOOLTIP = "IWIFI_TA_FREE_WIFI_ACTIVATION_REGO_SECANS_TOOLTIP";
        /**
         * INCORRECT_DETAILS_ERROR_TEXT matches no sub-prefix getter.
         */
        public static final String IWIFI_TA_INCORRECT_DETAILS_ERROR_TEXT = "IWIFI_TA_INCORRECT_DETAILS_ERROR_TEXT";
        public static final String IWIFI_TA_FREE_WIFI_ACTIVATION_LOGIN_ACTIVATION_SUCCESS = "IWIFI_TA_FREE_WIFI_ACTIVATION_LOGIN_ACTIVATION_SUCCESS";
        public static final String IWIFI_TA_FREE_WIFI_ACTIVATION_LOGIN_ACTIVATION_SUCCESS_LOGIN = "IWIFI_TA_FREE_WIFI_ACTIVATION_LOGIN_ACTIVATION_SUCCESS_LOGIN";
        public static final String IWIFI_TA_FREE_WIFI_ACTIVATION_LOGIN_ACTIVEALREADY_FBB_DESC = "IWIFI_TA_FREE_WIFI_ACTIVATION_LOGIN_ACTIVEALREADY_FBB_DESC";
        public static final String IWIFI_TA_FREE_WIFI_ACTIVATION_LOGIN_ACTIVEALREADY_TDI_DESC = "IWIFI_TA_FREE_WIFI_ACTIVATION_LOGIN_ACTIVEALREADY_TDI_DESC";
        /**
         * IWIFI_TA_MOBILE_ACTIVATION_TNC_TEXT starts with IWIFI_TA_MOBILE but not
         * IWIFI_TA_MOBILE_BAN or IWIFI_TA_MOBILITY. Only the broad prefix covers it.
         */
        public static final String IWIFI_TA_MOBILE_ACTIVATION_TNC_TEXT = "IWIFI_TA_MOBILE_ACTIVATION_TNC_TEXT";
        /**
         * The GENERIC_ keys match getGenericPrefix. FN_LN_DOB_CAPTURE_FORM_TITLE matches no
         * getter.
         */
        public static final String IWIFI_TA_GENERIC_USAGE_ERROR_TITLE = "IWIFI_TA_GENERIC_USAGE_ERROR_TITLE";
        public static final String IWIFI_TA_GENERIC_USAGE_ERROR_TEXT = "IWIFI_TA_GENERIC_USAGE_ERROR_TEXT";
        public static final String IWIFI_TA_GENERIC_ERROR_TEXT = "IWIFI_TA_GENERIC_ERROR_TEXT";
        public static final String IWIFI_TA_FN_LN_DOB_CAPTURE_FORM_TITLE = "IWIFI_TA_FN_LN_DOB_CAPTURE_FORM_TITLE";
        /**
         * The three MOBILE_BAN_CAPTURE_FORM keys match getMobileBANPrefix.
         */
        public static final String IWIFI_TA_MOBILE_BAN_CAPTURE_FORM_TITLE = "IWIFI_TA_MOBILE_BAN_CAPTURE_FORM_TITLE";
        public static final String IWIFI_TA_MOBILE_BAN_CAPTURE_FORM_TEXT = "IWIFI_TA_MOBILE_BAN_CAPTURE_FORM_TEXT";
        public static final String IWIFI_TA_MOBILE_BAN_CAPTURE_FORM_BAN_TOOLTIP_TEXT = "IWIFI_TA_MOBILE_BAN_CAPTURE_FORM_BAN_TOOLTIP_TEXT";
        /**
         * The MOBILITY_ keys from here to the LOGGEDIN alerts match getMobilityPrefix. The
         * LOCALDEFAULT subset also matches getLocalDefaultPrefix.
         */
        public static final String IWIFI_TA_MOBILITY_OTP_SCREEN_DESC = "IWIFI_TA_MOBILITY_OTP_SCREEN_DESC";
        /**
         * INSTANT_FBB_ACTIVATION_OTP_SCREEN_DESC sits among MOBILITY keys but starts INSTANT_, so
         * getMobilityPrefix does not match it.
         */
        public static final String IWIFI_TA_INSTANT_FBB_ACTIVATION_OTP_SCREEN_DESC = "IWIFI_TA_INSTANT_FBB_ACTIVATION_OTP_SCREEN_DESC";
        public static final String IWIFI_TA_MOBILITY_MOBILE_NUMBER_NOTELIGIBLE_TITLE = "IWIFI_TA_MOBILITY_MOBILE_NUMBER_NOTELIGIBLE_TITLE";
        public static final String IWIFI_TA_MOBILITY_MOBILE_NUMBER_NOTELIGIBLE_DESC = "IWIFI_TA_MOBILITY_MOBILE_NUMBER_NOTELIGIBLE_DESC";
        public static final String IWIFI_TA_MOBILITY_MOBILE_NUMBER_NONTELSTRA_TITLE = "IWIFI_TA_MOBILITY_MOBILE_NUMBER_NONTELSTRA_TITLE";
        public static final String IWIFI_TA_MOBILITY_MOBILE_NUMBER_NONTELSTRA_DESC = "IWIFI_TA_MOBILITY_MOBILE_NUMBER_NONTELSTRA_DESC";
        public static final String IWIFI_TA_MOBILITY_MOBILE_NUMBER_MODIFIED_TOOLTIP = "IWIFI_TA_MOBILITY_MOBILE_NUMBER_MODIFIED_TOOLTIP";
        public static final String IWIFI_TA_MOBILITY_INVALID_OTP_TITLE = "IWIFI_TA_MOBILITY_INVALID_OTP_TITLE";
        public static final String IWIFI_TA_MOBILITY_INVALID_OTP_DESC = "IWIFI_TA_MOBILITY_INVALID_OTP_DESC";
        public static final String IWIFI_TA_MOBILITY_INCORRECT_OTP_MAX_REACHED_TITLE = "IWIFI_TA_MOBILITY_INCORRECT_OTP_MAX_REACHED_TITLE";
        public static final String IWIFI_TA_MOBILITY_INCORRECT_OTP_MAX_REACHED_DESC = "IWIFI_TA_MOBILITY_INCORRECT_OTP_MAX_REACHED_DESC";
        public static final String IWIFI_TA_MOBILITY_OTP_EXPIRED_TITLE = "IWIFI_TA_MOBILITY_OTP_EXPIRED_TITLE";
        public static final String IWIFI_TA_MOBILITY_OTP_EXPIRED_DESC = "IWIFI_TA_MOBILITY_OTP_EXPIRED_DESC";
        /**
         * Seven LOCALDEFAULT keys match both getMobilityPrefix and the narrower
         * getLocalDefaultPrefix.
         */
        public static final String IWIFI_TA_MOBILITY_LOCALDEFAULT_RETRIEVESERVICES_FAILED_DESC = "IWIFI_TA_MOBILITY_LOCALDEFAULT_RETRIEVESERVICES_FAILED_DESC";
        public static final String IWIFI_TA_MOBILITY_LOCALDEFAULT_NOSERVICES_DESC = "IWIFI_TA_MOBILITY_LOCALDEFAULT_NOSERVICES_DESC";
        public static final String IWIFI_TA_MOBILITY_LOCALDEFAULT_CRED_NOTEXISTING_CONFIRM_TITLE = "IWIFI_TA_MOBILITY_LOCALDEFAULT_CRED_NOTEXISTING_CONFIRM_TITLE";
        public static final String IWIFI_TA_MOBILITY_LOCALDEFAULT_CRED_NOTEXISTING_CONFIRM_DESC = "IWIFI_TA_MOBILITY_LOCALDEFAULT_CRED_NOTEXISTING_CONFIRM_DESC";
        public static final String IWIFI_TA_MOBILITY_LOCALDEFAULT_CRED_EXISTING_CONFIRM_TITLE = "IWIFI_TA_MOBILITY_LOCALDEFAULT_CRED_EXISTING_CONFIRM_TITLE";
        public static final String IWIFI_TA_MOBILITY_LOCALDEFAULT_CRED_EXISTING_CONFIRM_DESC = "IWIFI_TA_MOBILITY_LOCALDEFAULT_CRED_EXISTING_CONFIRM_DESC";
        public static final String IWIFI_TA_MOBILITY_LOCALDEFAULT_SET_SUCCESS_MESSAGE = "IWIFI_TA_MOBILITY_LOCALDEFAULT_SET_SUCCESS_MESSAGE";
        public static final String IWIFI_TA_MOBILITY_BACK_BUTTON_LOGOUT_ALERT_TITLE = "IWIFI_TA_MOBILITY_BACK_BUTTON_LOGOUT_ALERT_TITLE";
        public static final String IWIFI_TA_MOBILITY_BACK_BUTTON_LOGOUT_ALERT_DESC = "IWIFI_TA_MOBILITY_BACK_BUTTON_LOGOUT_ALERT_DESC";
        public static final String IWIFI_TA_MOBILITY_REGO_MOBILE_REGISTRATION_FAILED_TITLE = "IWIFI_TA_MOBILITY_REGO_MOBILE_REGISTRATION_FAILED_TITLE";
        public static final String IWIFI_TA_MOBILITY_REGO_MOBILE_REGISTRATION_FAILED_DESC = "IWIFI_TA_MOBILITY_REGO_MOBILE_REGISTRATION_FAILED_DESC";
        public static final String IWIFI_TA_MOBILITY_LOGIN_TERMS_CONDITIONS_LINK = "IWIFI_TA_MOBILITY_LOGIN_TERMS_CONDITIONS_LINK";
        public static final String IWIFI_TA_MOBILITY_REGO_MSISDN_CAPTURE_AUTOPOPULATED_DESC = "IWIFI_TA_MOBILITY_REGO_MSISDN_CAPTURE_AUTOPOPULATED_DESC";
        public static final String IWIFI_TA_MOBILITY_REGO_MSISDN_CAPTURE_NOT_AUTOPOPULATED_DESC = "IWIFI_TA_MOBILITY_REGO_MSISDN_CAPTURE_NOT_AUTOPOPULATED_DESC";
        public static final String IWIFI_TA_MOBILITY_LOGGEDIN_MSISDN_CAPTURE_AUTOPOPULATED_DESC = "IWIFI_TA_MOBILITY_LOGGEDIN_MSISDN_CAPTURE_AUTOPOPULATED_DESC";
        public static final String IWIFI_TA_MOBILITY_LOGGEDIN_MSISDN_CAPTURE_NOT_AUTOPOPULATED_DESC = "IWIFI_TA_MOBILITY_LOGGEDIN_MSISDN_CAPTURE_NOT_AUTOPOPULATED_DESC";
        public static final String IWIFI_TA_MOBILITY_LOGGEDIN_WIFIACTIVATION_MOBILE_SUCCESSFUL_ALERT = "IWIFI_TA_MOBILITY_LOGGEDIN_WIFIACTIVATION_MOBILE_SUCCESSFUL_ALERT";
        public static final String IWIFI_TA_MOBILITY_LOGGEDIN_WIFIACTIVATION_FBB_SUCCESSFUL_ALERT = "IWIFI_TA_MOBILITY_LOGGEDIN_WIFIACTIVATION_FBB_SUCCESSFUL_ALERT";
        /**
         * Four GUEST_PASS keys match getGuestPassPrefix.
         */
        public static final String IWIFI_TA_GUEST_PASS_PANEL_HEAD = "IWIFI_TA_GUEST_PASS_PANEL_HEAD";
        public static final String IWIFI_TA_GUEST_PASS_ACTIVE_UNTIL = "IWIFI_TA_GUEST_PASS_ACTIVE_UNTIL";
        public static final String IWIFI_TA_GUEST_PASS_LAST_REFRESHED = "IWIFI_TA_GUEST_PASS_LAST_REFRESHED";
        public static final String IWIFI_TA_GUEST_PASS_TIME_REMAINING_HEAD = "IWIFI_TA_GUEST_PASS_TIME_REMAINING_HEAD";
        /**
         * Three HOTSPOT_ keys here, and the SIGNAL_WEAK set below, match getHotSpotPrefix.
         */
        public static final String IWIFI_TA_HOTSPOT_UNAVAILABLE_ERROR_TEXT = "IWIFI_TA_HOTSPOT_UNAVAILABLE_ERROR_TEXT";
        public static final String IWIFI_TA_HOTSPOT_CONNECTION_THRESHOLD_DEFAULT = "IWIFI_TA_HOTSPOT_CONNECTION_THRESHOLD_DEFAULT";
        /**
         * INELIGIBLE_ERROR_TEXT and the INSTANT_FBB_ keys match no sub-prefix getter. INSTANT_FBB
         * does not start with FBB.
         */
        public static final String IWIFI_TA_INELIGIBLE_ERROR_TEXT = "IWIFI_TA_INELIGIBLE_ERROR_TEXT";
        public static final String IWIFI_TA_INSTANT_FBB_REGO_BAN_ENTERED_TOOLTIP = "IWIFI_TA_INSTANT_FBB_REGO_BAN_ENTERED_TOOLTIP";
        public static final String IWIFI_TA_INSTANT_FBB_STEPUP_BAN_ENTERED_TOOLTIP = "IWIFI_TA_INSTANT_FBB_STEPUP_BAN_ENTERED_TOOLTIP";
        public static final String IWIFI_TA_INSTANT_FBB_REGO_NO_WIFI_ELIGIBLE_SERVICES_TITLE = "IWIFI_TA_INSTANT_FBB_REGO_NO_WIFI_ELIGIBLE_SERVICES_TITLE";
        public static final String IWIFI_TA_INSTANT_FBB_REGO_NO_WIFI_ELIGIBLE_SERVICES_TEXT = "IWIFI_TA_INSTANT_FBB_REGO_NO_WIFI_ELIGIBLE_SERVICES_TEXT";
        public static final String IWIFI_TA_INSTANT_FBB_REGO_ACCOUNTLINK_FAILED_TITLE = "IWIFI_TA_INSTANT_FBB_REGO_ACCOUNTLINK_FAILED_TITLE";
        public static final String IWIFI_TA_INSTANT_FBB_REGO_ACCOUNTLINK_FAILED_TEXT = "IWIFI_TA_INSTANT_FBB_REGO_ACCOUNTLINK_FAILED_TEXT";
        public static final String IWIFI_TA_INSTANT_FBB_REGO_ACCOUNT_ALREADY_LINKED_TITLE = "IWIFI_TA_INSTANT_FBB_REGO_ACCOUNT_ALREADY_LINKED_TITLE";
        public static final String IWIFI_TA_INSTANT_FBB_REGO_ACCOUNT_ALREADY_LINKED_TEXT = "IWIFI_TA_INSTANT_FBB_REGO_ACCOUNT_ALREADY_LINKED_TEXT";
        public static final String IWIFI_TA_INSTANT_FBB_REGO_CUSTOMER_CONTACT_NOT_MATCHING_TITLE = "IWIFI_TA_INSTANT_FBB_REGO_CUSTOMER_CONTACT_NOT_MATCHING_TITLE";
        public static final String IWIFI_TA_INSTANT_FBB_REGO_CUSTOMER_CONTACT_NOT_MATCHING_TEXT = "IWIFI_TA_INSTANT_FBB_REGO_CUSTOMER_CONTACT_NOT_MATCHING_TEXT";
        public static final String IWIFI_TA_INSTANT_FBB_REGO_ACCOUNT_BARRED_TITLE = "IWIFI_TA_INSTANT_FBB_REGO_ACCOUNT_BARRED_TITLE";
        public static final String IWIFI_TA_INSTANT_FBB_REGO_ACCOUNT_BARRED_TEXT = "IWIFI_TA_INSTANT_FBB_REGO_ACCOUNT_BARRED_TEXT";
        public static final String IWIFI_TA_HOTSPOT_SIGNAL_WEAK_ERROR_TITLE = "IWIFI_TA_HOTSPOT_SIGNAL_WEAK_ERROR_TITLE";
        public static final String IWIFI_TA_HOTSPOT_SIGNAL_WEAK_ERROR_TEXT = "IWIFI_TA_HOTSPOT_SIGNAL_WEAK_ERROR_TEXT";
        public static final String IWIFI_TA_HOTSPOT_SIGNAL_WEAK_SNACKBAR = "IWIFI_TA_HOTSPOT_SIGNAL_WEAK_SNACKBAR";


        /**
         * Three WELCOME_ keys match getWelcomePrefix.
         */
        public static final String IWIFI_TA_WELCOME_ANDROID_SMALL_SCREEN_TEXT = "IWIFI_TA_WELCOME_ANDROID_SMALL_SCREEN_TEXT";
        public static final String IWIFI_TA_WELCOME_SCREEN_TEXT = "IWIFI_TA_WELCOME_SCREEN_TEXT";
        public static final String IWIFI_TA_WELCOME_SCREEN_TITLE = "IWIFI_TA_WELCOME_SCREEN_TITLE";


        // Questionaire Start
        public static final String IWIFI_TA_QUESTIONAAIRE_ANYOFFOLLOWING_TEXT = "IWIFI_TA_QUESTIONAAIRE_ANYOFFOLLOWING_TEXT";
        /**
         * These QUESTIONAAIRE keys match getQuestionnarePrefix, whose string has the same
         * spelling.
         */
        public static final String IWIFI_TA_QUESTIONAAIRE_HOMEMOBILE_BROADBAND_EXIST_TEXT = "IWIFI_TA_QUESTIONAAIRE_HOMEMOBILE_BROADBAND_EXIST_TEXT";
        public static final String IWIFI_TA_QUESTIONAAIRE_HOMEMOBILE_BROADBAND_EXIST_TITLE = "IWIFI_TA_QUESTIONAAIRE_HOMEMOBILE_BROADBAND_EXIST_TITLE";
        public static final String IWIFI_TA_QUESTIONAAIRE_MOBILE_EXIST_TEXT = "IWIFI_TA_QUESTIONAAIRE_MOBILE_EXIST_TEXT";
        public static final String IWIFI_TA_QUESTIONAAIRE_MOBILE_EXIST_TITLE = "IWIFI_TA_QUESTIONAAIRE_MOBILE_EXIST_TITLE";
        public static final String IWIFI_TA_QUESTIONAAIRE_GETSTARTED_TEXT = "IWIFI_TA_QUESTIONAAIRE_GETSTARTED_TEXT";
		// Questionaire End

        public static final String IWIFI_TA_MSISDN_SET_PASSWORD_SUCCESS_MESSAGE = "IWIFI_TA_MSISDN_SET_PASSWORD_SUCCESS_MESSAGE";
        /**
         * The MSISDN_SET_PASSWORD keys start MSISDN_, so getMsisdnLoginPrefix matches them and
         * getSetPasswordPrefix does not.
         */
        public static final String IWIFI_TA_MSISDN_SET_PASSWORD_SUCCESS_TITLE = "IWIFI_TA_MSISDN_SET_PASSWORD_SUCCESS_TITLE";

        /**
         * NOT_ACTIVE_ERROR_TEXT starts with IWIFI_TA_NO, so getNoPrefix matches it along with the
         * four NO_INTERNET keys below, because matching stops at the letters NO.
         */
        public static final String IWIFI_TA_NOT_ACTIVE_ERROR_TEXT = "IWIFI_TA_NOT_ACTIVE_ERROR_TEXT";

        public static final String IWIFI_TA_NO_INTERNET_ERROR_TEXT = "IWIFI_TA_NO_INTERNET_ERROR_TEXT";
        public static final String IWIFI_TA_NO_INTERNET_CONNECTION = "IWIFI_TA_NO_INTERNET_CONNECTION";
        public static final String IWIFI_TA_NO_INTERNET_USAGE_ERROR_TITLE = "IWIFI_TA_NO_INTERNET_USAGE_ERROR_TITLE";
        public static final String IWIFI_TA_NO_INTERNET_USAGE_ERROR_TEXT = "IWIFI_TA_NO_INTERNET_USAGE_ERROR_TEXT";

        /**
         * The REGISTRATION_ERROR keys match no sub-prefix getter.
         */
        public static final String IWIFI_TA_REGISTRATION_ERROR_TITLE = "IWIFI_TA_REGISTRATION_ERROR_TITLE";
        public static final String IWIFI_TA_REGISTRATION_ERROR_TEXT = "IWIFI_TA_REGISTRATION_ERROR_TEXT";

        /**
         * Seven SET_PASSWORD_ keys match getSetPasswordPrefix. UNABLE_TO_REFRESH_DETAILS among
         * them matches getUnablePrefix instead.
         */
        public static final String IWIFI_TA_SET_PASSWORD_FAILURE_TITLE = "IWIFI_TA_SET_PASSWORD_FAILURE_TITLE";
        public static final String IWIFI_TA_SET_PASSWORD_FAILURE_TEXT = "IWIFI_TA_SET_PASSWORD_FAILURE_TEXT";
        public static final String IWIFI_TA_SET_PASSWORD_SUCCESS_TEXT = "IWIFI_TA_SET_PASSWORD_SUCCESS_TEXT";
        public static final String IWIFI_TA_UNABLE_TO_REFRESH_DETAILS = "IWIFI_TA_UNABLE_TO_REFRESH_DETAILS";
        public static final String IWIFI_TA_SET_PASSWORD_SECTION_TITLE = "IWIFI_TA_SET_PASSWORD_SECTION_TITLE";
        public static final String IWIFI_TA_SET_PASSWORD_SECTION_DESC = "IWIFI_TA_SET_PASSWORD_SECTION_DESC";
        public static final String IWIFI_TA_SET_PASSWORD_RECOMMENDATION_COPY = "IWIFI_TA_SET_PASSWORD_RECOMMENDATION_COPY";

        /**
         * USERNAME_PASSWORD and SECURITY_QUESTION capture titles and REGISTRATION_LINK match no
         * sub-prefix getter.
         */
        public static final String IWIFI_TA_USERNAME_PASSWORD_CAPTURE_FORM_TITLE = "IWIFI_TA_USERNAME_PASSWORD_CAPTURE_FORM_TITLE";
        public static final String IWIFI_TA_SECURITY_QUESTION_ANSWER_CAPTURE_FORM_TITLE = "IWIFI_TA_SECURITY_QUESTION_ANSWER_CAPTURE_FORM_TITLE";
        public static final String IWIFI_TA_REGISTRATION_LINK = "IWIFI_TA_REGISTRATION_LINK";
        /**
         * The MSISDN_ keys through LOGIN_REGISTER_CTA_TEXT match getMsisdnLoginPrefix, including
         * those for registration and logout, not only login.
         */
        public static final String IWIFI_TA_MSISDN_SYMETIA_WHOLESALE_MOBILE_TEXT = "IWIFI_TA_MSISDN_SYMETIA_WHOLESALE_MOBILE_TEXT";
        public static final String IWIFI_TA_MSISDN_SYMETIA_WHOLESALE_MOBILE_TITLE = "IWIFI_TA_MSISDN_SYMETIA_WHOLESALE_MOBILE_TITLE";
        public static final String IWIFI_TA_MSISDN_SET_PASSWORD_WIFI_CONNECTED_TEXT = "IWIFI_TA_MSISDN_SET_PASSWORD_WIFI_CONNECTED_TEXT";
        public static final String IWIFI_TA_MSISDN_SET_PASSWORD_WIFI_CONNECTED_TITLE = "IWIFI_TA_MSISDN_SET_PASSWORD_WIFI_CONNECTED_TITLE";
        public static final String IWIFI_TA_MSISDN_SET_PASSWORD_UNAUTHORISED_TEXT = "IWIFI_TA_MSISDN_SET_PASSWORD_UNAUTHORISED_TEXT";
        public static final String IWIFI_TA_MSISDN_SET_PASSWORD_UNAUTHORISED_TITLE = "IWIFI_TA_MSISDN_SET_PASSWORD_UNAUTHORISED_TITLE";
        public static final String IWIFI_TA_MSISDN_SET_PASSWORD_NON_SYMETIA_TEXT = "IWIFI_TA_MSISDN_SET_PASSWORD_NON_SYMETIA_TEXT";
        public static final String IWIFI_TA_MSISDN_SET_PASSWORD_NON_SYMETIA_TITLE = "IWIFI_TA_MSISDN_SET_PASSWORD_NON_SYMETIA_TITLE";
        public static final String IWIFI_TA_MSISDN_SET_PASSWORD_FAILED_TEXT = "IWIFI_TA_MSISDN_SET_PASSWORD_FAILED_TEXT";
        public static final String IWIFI_TA_MSISDN_SET_PASSWORD_FAILED_TITLE = "IWIFI_TA_MSISDN_SET_PASSWORD_FAILED_TITLE";
        public static final String IWIFI_TA_MSISDN_REGISTRATION_FAILED_TEXT = "IWIFI_TA_MSISDN_REGISTRATION_FAILED_TEXT";
        public static final String IWIFI_TA_MSISDN_REGISTRATION_FAILED_TITLE = "IWIFI_TA_MSISDN_REGISTRATION_FAILED_TITLE";
        public static final String IWIFI_TA_MSISDN_REGISTRATION_SUCCESS_ALERT = "IWIFI_TA_MSISDN_REGISTRATION_SUCCESS_ALERT";
        public static final String IWIFI_TA_MSISDN_LOGOUT_RECONNECT_SCREEN_TEXT = "IWIFI_TA_MSISDN_LOGOUT_RECONNECT_SCREEN_TEXT";
        public static final String IWIFI_TA_MSISDN_LOGOUT_RECONNECT_SCREEN_TITLE = "IWIFI_TA_MSISDN_LOGOUT_RECONNECT_SCREEN_TITLE";
        public static final String IWIFI_TA_MSISDN_LOGOUT_RECONNECT_BUTTON_LABEL = "IWIFI_TA_MSISDN_LOGOUT_RECONNECT_BUTTON_LABEL";
        public static final String IWIFI_TA_MSISDN_LOGOUT_TURN_OFF_WIFI_SCREEN_TEXT = "IWIFI_TA_MSISDN_LOGOUT_TURN_OFF_WIFI_SCREEN_TEXT";
        public static final String IWIFI_TA_MSISDN_LOGOUT_TURN_OFF_WIFI_SCREEN_TITLE = "IWIFI_TA_MSISDN_LOGOUT_TURN_OFF_WIFI_SCREEN_TITLE";
        public static final String IWIFI_TA_MSISDN_FIRST_REGO_ACTIVATE_SCREEN_TEXT = "IWIFI_TA_MSISDN_FIRST_REGO_ACTIVATE_SCREEN_TEXT";
        public static final String IWIFI_TA_MSISDN_FIRST_REGO_ACTIVATE_SCREEN_TITLE = "IWIFI_TA_MSISDN_FIRST_REGO_ACTIVATE_SCREEN_TITLE";
        public static final String IWIFI_TA_MSISDN_FIRST_REGO_BUTTON_LABEL = "IWIFI_TA_MSISDN_FIRST_REGO_BUTTON_LABEL";
        public static final String IWIFI_TA_MSISDN_FIRST_REGO_TURN_OFF_WIFI_SCREEN_TEXT = "IWIFI_TA_MSISDN_FIRST_REGO_TURN_OFF_WIFI_SCREEN_TEXT";
        public static final String IWIFI_TA_MSISDN_FIRST_REGO_TURN_OFF_WIFI_SCREEN_TITLE = "IWIFI_TA_MSISDN_FIRST_REGO_TURN_OFF_WIFI_SCREEN_TITLE";
        public static final String IWIFI_TA_MSISDN_LOGIN_REGISTER_CTA_TEXT = "IWIFI_TA_MSISDN_LOGIN_REGISTER_CTA_TEXT";
        /**
         * SETTINGS_ and SMART_NETWORK_SWITCH keys match no sub-prefix getter.
         */
        public static final String IWIFI_TA_SETTINGS_SYMETIA_24x7_DESCRIPTION = "IWIFI_TA_SETTINGS_SYMETIA_24x7_DESCRIPTION";
        public static final String IWIFI_TA_SMART_NETWORK_SWITCH_NOTIFICATION = "IWIFI_TA_SMART_NETWORK_SWITCH_NOTIFICATION";

        /**
         * These four MOBILITY_TRANSITION keys match getMobilityPrefix.
         */
        public static final String IWIFI_TA_MOBILITY_TRANSITION_MOBILE_NUMBER_MODIFIED_TOOLTIP = "IWIFI_TA_MOBILITY_TRANSITION_MOBILE_NUMBER_MODIFIED_TOOLTIP";
        public static final String IWIFI_TA_MOBILITY_TRANSITION_MSISDN_CAPTURE_SCREEN_DESC = "IWIFI_TA_MOBILITY_TRANSITION_MSISDN_CAPTURE_SCREEN_DESC";
        public static final String IWIFI_TA_MOBILITY_TRANSITION_SOFTLINK_DIALOG_DESC = "IWIFI_TA_MOBILITY_TRANSITION_SOFTLINK_DIALOG_DESC";
        public static final String IWIFI_TA_MOBILITY_TRANSITION_SOFTLINK_DIALOG_TITLE = "IWIFI_TA_MOBILITY_TRANSITION_SOFTLINK_DIALOG_TITLE";
        /**
         * Four SOFW_ keys match getSummerOfFreeWifiPrefix, unlike the FBB_SOFW_ keys above.
         */
        public static final String IWIFI_TA_SOFW_PANEL_HEAD = "IWIFI_TA_SOFW_PANEL_HEAD";
        public static final String IWIFI_TA_SOFW_FIND_OUT_MORE_LINK = "IWIFI_TA_SOFW_FIND_OUT_MORE_LINK";
        public static final String IWIFI_TA_SOFW_FIND_OUT_MORE = "IWIFI_TA_SOFW_FIND_OUT_MORE";
        public static final String IWIFI_TA_SOFW_VIEW_OFFERS_LINK = "IWIFI_TA_SOFW_VIEW_OFFERS_LINK";

        /**
         * Two WOW_ keys match getWowPrefix.
         */
        public static final String IWIFI_TA_WOW_NO_USAGE_DESCRIPTION = "IWIFI_TA_WOW_NO_USAGE_DESCRIPTION";
        public static final String IWIFI_TA_WOW_NO_USAGE_INFO_TEXT = "IWIFI_TA_WOW_NO_USAGE_INFO_TEXT";

        /**
         * The two SOFW_ACTIVATION promo keys also match getSummerOfFreeWifiPrefix.
         */
        public static final String IWIFI_TA_SOFW_ACTIVATION_FBB_PROMO_TEXT = "IWIFI_TA_SOFW_ACTIVATION_FBB_PROMO_TEXT";
        public static final String IWIFI_TA_SOFW_ACTIVATION_MOBILE_PROMO_TEXT = "IWIFI_TA_SOFW_ACTIVATION_MOBILE_PROMO_TEXT";

        /**
         * The FAQ link key matches no sub-prefix getter.
         */
        public static final String IWIFI_TA_SYMETIA_AIR_FAQ_LINK = "IWIFI_TA_SYMETIA_AIR_FAQ_LINK";

        /**
         * The two MODIFY_SETTINGS_REQUEST keys match getModifyPrefix.
         */
        public static final String IWIFI_TA_MODIFY_SETTINGS_REQUEST_TITLE = "IWIFI_TA_MODIFY_SETTINGS_REQUEST_TITLE";
        public static final String IWIFI_TA_MODIFY_SETTINGS_REQUEST_TEXT = "IWIFI_TA_MODIFY_SETTINGS_REQUEST_TEXT";

        // Permissions Info Dialog Text
        public static final String IWIFI_TA_PERMISSIONS_INFO_DIALOG_TITLE = "IWIFI_TA_PERMISSIONS_INFO_DIALOG_TITLE";
        /**
         * The PERMISSIONS_INFO_DIALOG keys start PERMISSIONS_, which no getter returns.
         */
        public static final String IWIFI_TA_PERMISSIONS_INFO_DIALOG_TEXT = "IWIFI_TA_PERMISSIONS_INFO_DIALOG_TEXT";

        /**
         * MORE_HELP_LINK matches getMorePrefix. SETTINGS_NETWORK_TEXT and the UPGRADE_QMON keys
         * match no getter.
         */
        public static final String IWIFI_TA_MORE_HELP_LINK = "IWIFI_TA_MORE_HELP_LINK";
        public static final String IWIFI_TA_SETTINGS_NETWORK_TEXT = "IWIFI_TA_SETTINGS_NETWORK_TEXT";
        public static final String IWIFI_TA_UPGRADE_QMON_DIALOG_HEADER = "IWIFI_TA_UPGRADE_QMON_DIALOG_HEADER";
        public static final String IWIFI_TA_UPGRADE_QMON_DIALOG_TEXT = "IWIFI_TA_UPGRADE_QMON_DIALOG_TEXT";

        // For Mobile Transition
        public static final String IWIFI_TA_MOBILITY_REGO_WIFIACTIVATION_MOBILE_FAILED_DESC = "IWIFI_TA_MOBILITY_REGO_WIFIACTIVATION_MOBILE_FAILED_DESC";
        /**
         * These MOBILITY_ keys match getMobilityPrefix, as do the earlier MOBILITY_ ones.
         */
        public static final String IWIFI_TA_MOBILITY_REGO_WIFIACTIVATION_MOBILE_FAILED_TITLE = "IWIFI_TA_MOBILITY_REGO_WIFIACTIVATION_MOBILE_FAILED_TITLE";
        public static final String IWIFI_TA_MOBILITY_REGO_WIFIACTIVATION_MOBILE_SUCCESSFUL_ALERT = "IWIFI_TA_MOBILITY_REGO_WIFIACTIVATION_MOBILE_SUCCESSFUL_ALERT";
        public static final String IWIFI_TA_MOBILITY_RESEND_OTP_FAILED_TITLE = "IWIFI_TA_MOBILITY_RESEND_OTP_FAILED_TITLE";
        public static final String IWIFI_TA_MOBILITY_RESEND_OTP_FAILED_DESC = "IWIFI_TA_MOBILITY_RESEND_OTP_FAILED_DESC";
        public static final String IWIFI_TA_MOBILITY_SELECT_SERVICE_LIST_SUB_HEADING = "IWIFI_TA_MOBILITY_SELECT_SERVICE_LIST_SUB_HEADING";
        public static final String IWIFI_TA_MOBILITY_SEND_OTP_MAX_REACHED_TITLE = "IWIFI_TA_MOBILITY_SEND_OTP_MAX_REACHED_TITLE";
        public static final String IWIFI_TA_MOBILITY_SEND_OTP_MAX_REACHED_DESC = "IWIFI_TA_MOBILITY_SEND_OTP_MAX_REACHED_DESC";
        public static final String IWIFI_TA_MOBILITY_WIFIACTIVATION_MOBILE_FAILED_TITLE = "IWIFI_TA_MOBILITY_WIFIACTIVATION_MOBILE_FAILED_TITLE";
        public static final String IWIFI_TA_MOBILITY_WIFIACTIVATION_MOBILE_FAILED_DESC = "IWIFI_TA_MOBILITY_WIFIACTIVATION_MOBILE_FAILED_DESC";
        public static final String IWIFI_TA_MOBILITY_WIFIACTIVATION_MOBILE_SUCCESSFUL_ALERT = "IWIFI_TA_MOBILITY_WIFIACTIVATION_MOBILE_SUCCESSFUL_ALERT";

        /**
         * Static methods from here return narrower starts for slices of this class's keys and can
         * be called without an instance. Each string begins with IWIFI_TA, the value of getPrefix.
         */
        public static String getMobilityPrefix() {
            // Matches every MOBILITY_ key, including MOBILITY_TRANSITION_ and
            // MOBILITY_LOCALDEFAULT_. IWIFI_TA_MOBILE_BAN and IWIFI_TA_MOBILE_ACTIVATION keys do
            // not match, because E follows MOBIL instead of I.
            return "IWIFI_TA_MOBILITY";
        }

        public static String getMsisdnLoginPrefix() {
            // Matches all MSISDN_ keys, among them SET_PASSWORD, REGISTRATION, LOGOUT and
            // FIRST_REGO keys.
            return "IWIFI_TA_MSISDN";
        }

        public static String getWelcomePrefix() {
            // Matches the three WELCOME_ keys.
            return "IWIFI_TA_WELCOME";
        }

        public static String getHotSpotPrefix() {
            // Matches the HOTSPOT_UNAVAILABLE, HOTSPOT_CONNECTION_THRESHOLD and
            // HOTSPOT_SIGNAL_WEAK keys, but not ANDROID_HOTSPOT_FULL keys, which put ANDROID_
            // first.
            return "IWIFI_TA_HOTSPOT";
        }

        public static String getGenericPrefix() {
            // Matches GENERIC_USAGE_ERROR_TITLE, GENERIC_USAGE_ERROR_TEXT and GENERIC_ERROR_TEXT.
            return "IWIFI_TA_GENERIC";
        }

        public static String getUnablePrefix() {
            // Matches the single key UNABLE_TO_REFRESH_DETAILS.
            return "IWIFI_TA_UNABLE";
        }

        public static String getFreeWifiPrefix() {
            // Matches every FREE_WIFI_ACTIVATION_ key.
            return "IWIFI_TA_FREE_WIFI";
        }

        public static String getGuestPassPrefix() {
            // Matches the four GUEST_PASS_ keys, not ANDROID_GUESTPASS_ ones.
            return "IWIFI_TA_GUEST_PASS";
        }

        public static String getSummerOfFreeWifiPrefix() {
            // Matches SOFW_ keys directly after IWIFI_TA_, six in all, but not FBB_SOFW_ or
            // ANDROID_SOFW_ keys.
            return "IWIFI_TA_SOFW";
        }

        public static String getAndroidPrefix() {
            // Matches every key that continues IWIFI_TA_ with ANDROID_, including popups, help
            // texts and the WOW usage help.
            return "IWIFI_TA_ANDROID";
        }

        public static String getSetPasswordPrefix() {
            // Matches the seven SET_PASSWORD_ keys, not MSISDN_SET_PASSWORD_ ones.
            return "IWIFI_TA_SET_PASSWORD";
        }

        public static String getFixedBroadBandPrefix() {
            // Matches every FBB_ key, including FBB_REG_ and FBB_SOFW_, but not INSTANT_FBB_ keys.
            return "IWIFI_TA_FBB";
        }

        public static String getNoPrefix() {
            // Matches by the letters NO alone, so NOT_ACTIVE_ERROR_TEXT matches along with the
            // four NO_INTERNET keys: five values.
            return "IWIFI_TA_NO";
        }

        public static String getLocalDefaultPrefix() {
            // A narrower start within the MOBILITY keys, matching the seven LOCALDEFAULT keys.
            return "IWIFI_TA_MOBILITY_LOCALDEFAULT";
        }

        public static String getWowPrefix() {
            // Matches the two WOW_ keys directly after IWIFI_TA_.
            return "IWIFI_TA_WOW";
        }

        public static String getModifyPrefix() {
            // Matches the two MODIFY_SETTINGS_REQUEST keys.
            return "IWIFI_TA_MODIFY";
        }

        public static String getMobileBANPrefix() {
            // Matches the three MOBILE_BAN_CAPTURE_FORM keys only.
            return "IWIFI_TA_MOBILE_BAN";
        }

        public static String getQuestionnarePrefix() {
            // Matches the six QUESTIONAAIRE keys, whose values use the same spelling as this
            // string.
            return "IWIFI_TA_QUESTIONAAIRE";
        }

        public static String getLoginPrefix() {
            // Matches LOGIN_SCREEN_TITLE and LOGIN_SCREEN_REGISTER_LABEL, not MOBILITY_LOGIN_ or
            // MSISDN_LOGIN_ keys.
            return "IWIFI_TA_LOGIN";
        }

        public static String getLocationPrefix() {
            // Matches the five LOCATION_ keys.
            return "IWIFI_TA_LOCATION";
        }

        public static String getMorePrefix() {
            // Matches MORE_HELP_LINK only.
            return "IWIFI_TA_MORE";
        }

        /**
         * This is the broadest prefix. Every SymetiaAir key and every sub-prefix above starts with
         * it.
         */
        @Override
        public String getPrefix() {
            // Keys with no sub-prefix getter of their own, such as CONNECTION_TIMEOUT,
            // INSTANT_FBB_ keys and PERMISSIONS_INFO_DIALOG keys, are matched only here.
            return "IWIFI_TA";
        }

    }

    /**
     * Constants for App Settings.
     */
    public static class AppSettings extends Feature {
        /**
         * Three NOTIFICATIONS keys: DESC, SWITCH_LABEL and TITLE.
         */
        public static final String APPSETTINGS_NOTIFICATIONS_DESC = "APPSETTINGS_NOTIFICATIONS_DESC";
        public static final String APPSETTINGS_NOTIFICATIONS_SWITCH_LABEL = "APPSETTINGS_NOTIFICATIONS_SWITCH_LABEL";
        public static final String APPSETTINGS_NOTIFICATIONS_TITLE = "APPSETTINGS_NOTIFICATIONS_TITLE";

        @Override
        public String getPrefix() {
            // Shares only the APP start with APPRES and APP_FEEDBACK, so none of these prefixes
            // covers another group.
            return "APPSETTINGS";
        }
    }

    /**
     * Constants for TSafe feature.
     */
    public static class TSafe extends Feature {

        /**
         * TSafe Menu List Headings.
         */
        public static final String TSAFE_MENU_HEAD_SALES = "TSAFE_MENU_HEAD_SALES";
        /**
         * The TSAFE_MENU_HEAD_ keys: TSAFE_MENU_HEAD_NETWORK_PROTECT is the start of
         * ..._NETWORK_PROTECT_CHECK, and TSAFE_MENU_HEAD_PARENT_CONTROL is the start of
         * ..._PARENT_CONTROL_ADVSET further down.
         */
        public static final String TSAFE_MENU_HEAD_BUY = "TSAFE_MENU_HEAD_BUY";
        public static final String TSAFE_MENU_HEAD_APPLIED = "TSAFE_MENU_HEAD_APPLIED";
        public static final String TSAFE_MENU_HEAD_NETWORK_PROTECT = "TSAFE_MENU_HEAD_NETWORK_PROTECT";
        public static final String TSAFE_MENU_HEAD_NETWORK_PROTECT_CHECK = "TSAFE_MENU_HEAD_NETWORK_PROTECT_CHECK";
        public static final String TSAFE_MENU_HEAD_SET_ALLOWED_SITES = "TSAFE_MENU_HEAD_SET_ALLOWED_SITES";
        public static final String TSAFE_MENU_HEAD_SET_BLOCKED_SITES = "TSAFE_MENU_HEAD_SET_BLOCKED_SITES";
        public static final String TSAFE_MENU_HEAD_PARENT_CONTROL = "TSAFE_MENU_HEAD_PARENT_CONTROL";
        public static final String TSAFE_MENU_HEAD_INCREASE_PROTECT = "TSAFE_MENU_HEAD_INCREASE_PROTECT";
        public static final String TSAFE_MENU_HEAD_BLOCKED_SITES = "TSAFE_MENU_HEAD_BLOCKED_SITES";

        /**
         * TSAFE_MENU_SALES_MORE is not a start of TSAFE_MENU_SALES_PAGE_TYNTK, because the words
         * after SALES_ differ.
         */
        public static final String TSAFE_MENU_SALES_MORE = "TSAFE_MENU_SALES_MORE";
        public static final String TSAFE_MENU_SALES_PAGE_TYNTK = "TSAFE_MENU_SALES_PAGE_TYNTK";
        /**
         * Parental control levels each have a plain key and an _AGE twin.
         * TSAFE_MENU_PARENT_CONTROL_HIGH is the start of TSAFE_MENU_PARENT_CONTROL_HIGH_AGE, and
         * likewise MED and LOW.
         */
        public static final String TSAFE_MENU_PARENT_CONTROL_ALL_CONT = "TSAFE_MENU_PARENT_CONTROL_ALL_CONT";
        public static final String TSAFE_MENU_PARENT_CONTROL_HIGH_AGE = "TSAFE_MENU_PARENT_CONTROL_HIGH_AGE";
        public static final String TSAFE_MENU_PARENT_CONTROL_HIGH = "TSAFE_MENU_PARENT_CONTROL_HIGH";
        public static final String TSAFE_MENU_PARENT_CONTROL_MED_AGE = "TSAFE_MENU_PARENT_CONTROL_MED_AGE";
        public static final String TSAFE_MENU_PARENT_CONTROL_MED = "TSAFE_MENU_PARENT_CONTROL_MED";
        public static final String TSAFE_MENU_PARENT_CONTROL_LOW_AGE = "TSAFE_MENU_PARENT_CONTROL_LOW_AGE";
        public static final String TSAFE_MENU_PARENT_CONTROL_LOW = "TSAFE_MENU_PARENT_CONTROL_LOW";
        public static final String TSAFE_MENU_PARENT_CONTROL_BLK_CONT = "TSAFE_MENU_PARENT_CONTROL_BLK_CONT";
        public static final String TSAFE_MENU_PARENT_CONTROL_CUSTOM = "TSAFE_MENU_PARENT_CONTROL_CUSTOM";
        /**
         * TURN_ON and TURN_OFF differ only in their last word.
         */
        public static final String TSAFE_MENU_PARENT_CONTROL_TURN_ON = "TSAFE_MENU_PARENT_CONTROL_TURN_ON";
        public static final String TSAFE_MENU_PARENT_CONTROL_TURN_OFF = "TSAFE_MENU_PARENT_CONTROL_TURN_OFF";
        public static final String TSAFE_MENU_HEAD_PARENT_CONTROL_ADVSET = "TSAFE_MENU_HEAD_PARENT_CONTROL_ADVSET";
        public static final String TSAFE_MENU_LINK_NETWORK_PROTECT_CHECK = "TSAFE_MENU_LINK_NETWORK_PROTECT_CHECK";

        /**
         * TSafe Menu Descriptions.
         */
        public static final String TSAFE_DESC_SALES = "TSAFE_DESC_SALES";
        /**
         * TSAFE_DESC_SALES is the start of DESC_SALES_MORE, which is in turn the start of
         * DESC_SALES_MORE_DETAIL. A starts-with test on the first returns three values.
         */
        public static final String TSAFE_DESC_SALES_MORE = "TSAFE_DESC_SALES_MORE";
        public static final String TSAFE_DESC_SALES_MORE_DETAIL = "TSAFE_DESC_SALES_MORE_DETAIL";
        public static final String TSAFE_DESC_TOGGLE_ON = "TSAFE_DESC_TOGGLE_ON";

        /**
         * TSafe detail pages.
         */
        public static final String TSAFE_MENU_DETAILS_PAGE_TYNTK = "TSAFE_MENU_DETAILS_PAGE_TYNTK";

        /**
         * TSafe Parent Control service type descriptions.
         */
        public static final String TSAFE_PARENT_CONTROL_LOW_ALLOWED_TYPES = "TSAFE_PARENT_CONTROL_LOW_ALLOWED_TYPES";
        /**
         * Each level has ALLOWED_TYPES and BLK_TYPES keys.
         */
        public static final String TSAFE_PARENT_CONTROL_LOW_BLK_TYPES = "TSAFE_PARENT_CONTROL_LOW_BLK_TYPES";
        public static final String TSAFE_PARENT_CONTROL_MED_ALLOWED_TYPES = "TSAFE_PARENT_CONTROL_MED_ALLOWED_TYPES";
        public static final String TSAFE_PARENT_CONTROL_MED_BLK_TYPES = "TSAFE_PARENT_CONTROL_MED_BLK_TYPES";
        public static final String TSAFE_PARENT_CONTROL_HIGH_ALLOWED_TYPES = "TSAFE_PARENT_CONTROL_HIGH_ALLOWED_TYPES";
        public static final String TSAFE_PARENT_CONTROL_HIGH_BLK_TYPES = "TSAFE_PARENT_CONTROL_HIGH_BLK_TYPES";

        /**
         * TSAFE_MENU_DESC_APPLIED is the start of TSAFE_MENU_DESC_APPLIED_SUSPEND.
         */
        public static final String TSAFE_MENU_DESC_APPLIED = "TSAFE_MENU_DESC_APPLIED";
        public static final String TSAFE_MENU_DESC_APPLIED_SUSPEND = "TSAFE_MENU_DESC_APPLIED_SUSPEND";

        /**
         * TSafe Network Protect service type descriptions.
         */
        public static final String TSAFE_DEC_NETWORKOPT_LOW = "TSAFE_DEC_NETWORKOPT_LOW";
        /**
         * The DEC_NETWORKOPT keys start TSAFE_DEC_, which is separate from TSAFE_DESC_. The
         * letters differ after TSAFE_DE.
         */
        public static final String TSAFE_DEC_NETWORKOPT_DEF = "TSAFE_DEC_NETWORKOPT_DEF";

        /**
         * The DEC_PARENT_CONTROL keys and the MENU_DEC_ keys below mirror the MENU_HEAD_ headings,
         * with DEC in place of HEAD.
         */
        public static final String TSAFE_DEC_PARENT_CONTROL_TURN_ON = "TSAFE_DEC_PARENT_CONTROL_TURN_ON";
        public static final String TSAFE_MENU_DEC_PARENT_CONTROL_ADVSET = "TSAFE_MENU_DEC_PARENT_CONTROL_ADVSET";
        public static final String TSAFE_MENU_DEC_PARENT_CONTROL_LOW = "TSAFE_MENU_DEC_PARENT_CONTROL_LOW";
        public static final String TSAFE_MENU_DEC_PARENT_CONTROL_MED = "TSAFE_MENU_DEC_PARENT_CONTROL_MED";
        public static final String TSAFE_MENU_DEC_PARENT_CONTROL_HIGH = "TSAFE_MENU_DEC_PARENT_CONTROL_HIGH";
        public static final String TSAFE_MENU_DEC_PARENT_CONTROL_OFF = "TSAFE_MENU_DEC_PARENT_CONTROL_OFF";
        public static final String TSAFE_MENU_DEC_PARENT_CONTROL_CUSTOM = "TSAFE_MENU_DEC_PARENT_CONTROL_CUSTOM";
        public static final String TSAFE_MENU_DEC_NETWORK_PROTECT_DEF = "TSAFE_MENU_DEC_NETWORK_PROTECT_DEF";
        public static final String TSAFE_MENU_DEC_NETWORK_PROTECT_LOW = "TSAFE_MENU_DEC_NETWORK_PROTECT_LOW";
        public static final String TSAFE_MENU_DEC_NETWORK_PROTECT_CHECK = "TSAFE_MENU_DEC_NETWORK_PROTECT_CHECK";
        public static final String TSAFE_MENU_DEC_SET_ALLOWED_SITES = "TSAFE_MENU_DEC_SET_ALLOWED_SITES";
        public static final String TSAFE_MENU_DEC_SET_BLOCKED_SITES = "TSAFE_MENU_DEC_SET_BLOCKED_SITES";
        public static final String TSAFE_DEC_PARENT_CONTROL_TURN_OFF = "TSAFE_DEC_PARENT_CONTROL_TURN_OFF";
        public static final String TSAFE_MENU_DEC_BLOCKED_SITES = "TSAFE_MENU_DEC_BLOCKED_SITES";
        public static final String TSAFE_MENU_DEC_INCREASE_PROTECT = "TSAFE_MENU_DEC_INCREASE_PROTECT";

        /**
         * The TERMS_CONDITIONS_CHECKBOX and MANAGE_SITES_LIMIT keys.
         */
        public static final String TSAFE_SALES_TERMS_CONDITIONS_CHECKBOX = "TSAFE_SALES_TERMS_CONDITIONS_CHECKBOX";
        public static final String TSAFE_MANAGE_SITES_LIMIT = "TSAFE_MANAGE_SITES_LIMIT";

        /**
         * Three PARENTAL_CONTROL keys, spelled PARENTAL. The earlier PARENT_CONTROL keys do not
         * start with them, nor they with those.
         */
        public static final String TSAFE_PARENTAL_CONTROL_WARNING_MESSAGE = "TSAFE_PARENTAL_CONTROL_WARNING_MESSAGE";
        public static final String TSAFE_PARENTAL_CONTROL_CUSTOM_SETTINGS_MESSAGE = "TSAFE_PARENTAL_CONTROL_CUSTOM_SETTINGS_MESSAGE";
        public static final String TSAFE_PARENTAL_CONTROL_CUSTOM_CONFIRM_DIALOGUE_TEXT = "TSAFE_PARENTAL_CONTROL_CUSTOM_CONFIRM_DIALOGUE_TEXT";

        @Override
        public String getPrefix() {
            // Every value above starts TSAFE_.
            return "TSAFE";
        }
    }

    /**
     * Constants for SafeSelect feature.
     */
    public static class SafeSelect extends Feature {

        // SafeSelect Settings Keys
        public static final String SAFESELECT_PRIVACY_SETTINGS_PANEL_HEAD = "SAFESELECT_PRIVACY_SETTINGS_PANEL_HEAD";
        /**
         * PRIVACY_SETTINGS_ panel keys and MANAGE_PRIVACY_ keys share SAFESELECT_ and then differ.
         */
        public static final String SAFESELECT_PRIVACY_SETTINGS_MANAGE_LINK = "SAFESELECT_PRIVACY_SETTINGS_MANAGE_LINK";
        public static final String SAFESELECT_MANAGE_PRIVACY_INFO = "SAFESELECT_MANAGE_PRIVACY_INFO";
        public static final String SAFESELECT_MANAGE_PRIVACY_CLI_LABEL = "SAFESELECT_MANAGE_PRIVACY_CLI_LABEL";
        public static final String SAFESELECT_MANAGE_PRIVACY_DIRECTORY_LISTING_LABEL = "SAFESELECT_MANAGE_PRIVACY_DIRECTORY_LISTING_LABEL";
        public static final String SAFESELECT_MANAGE_PRIVACY_SUBMIT_REQUEST_BUTTON = "SAFESELECT_MANAGE_PRIVACY_SUBMIT_REQUEST_BUTTON";

        /**
         * The CLI keys cover label, description, two status values and an Android description.
         */
        public static final String SAFESELECT_PRIVACY_SETTINGS_CLI_LABEL = "SAFESELECT_PRIVACY_SETTINGS_CLI_LABEL";
        public static final String SAFESELECT_PRIVACY_SETTINGS_CLI_DESC = "SAFESELECT_PRIVACY_SETTINGS_CLI_DESC";
        public static final String SAFESELECT_PRIVACY_SETTINGS_CLI_STATUS_SHOWN = "SAFESELECT_PRIVACY_SETTINGS_CLI_STATUS_SHOWN";
        public static final String SAFESELECT_PRIVACY_SETTINGS_CLI_STATUS_HIDDEN = "SAFESELECT_PRIVACY_SETTINGS_CLI_STATUS_HIDDEN";
        public static final String SAFESELECT_PRIVACY_SETTINGS_ANDROID_CLI_DESC = "SAFESELECT_PRIVACY_SETTINGS_ANDROID_CLI_DESC";

        /**
         * The DIRECTORY_LISTING keys cover label, description and UNLISTED and LISTED statuses.
         * The STATUS_UNLISTED value is not a start of STATUS_LISTED.
         */
        public static final String SAFESELECT_PRIVACY_SETTINGS_DIRECTORY_LISTING_LABEL = "SAFESELECT_PRIVACY_SETTINGS_DIRECTORY_LISTING_LABEL";
        public static final String SAFESELECT_PRIVACY_SETTINGS_DIRECTORY_LISTING_DESC = "SAFESELECT_PRIVACY_SETTINGS_DIRECTORY_LISTING_DESC";
        public static final String SAFESELECT_PRIVACY_SETTINGS_DIRECTORY_LISTING_STATUS_UNLISTED = "SAFESELECT_PRIVACY_SETTINGS_DIRECTORY_LISTING_STATUS_UNLISTED";
        public static final String SAFESELECT_PRIVACY_SETTINGS_DIRECTORY_LISTING_STATUS_LISTED = "SAFESELECT_PRIVACY_SETTINGS_DIRECTORY_LISTING_STATUS_LISTED";
        /**
         * The SUSPEND_MSG, PENDING_MSG and FIND_MORE_LINK keys.
         */
        public static final String SAFESELECT_PRIVACY_SETTINGS_SUSPEND_MSG = "SAFESELECT_PRIVACY_SETTINGS_SUSPEND_MSG";
        public static final String SAFESELECT_PRIVACY_SETTINGS_PENDING_MSG = "SAFESELECT_PRIVACY_SETTINGS_PENDING_MSG";
        public static final String SAFESELECT_PRIVACY_SETTINGS_FIND_MORE_LINK = "SAFESELECT_PRIVACY_SETTINGS_FIND_MORE_LINK";

        /**
         * DISCLAIMER, UPDATE_SUCCESSFUL and UPDATE_FAILURE each have TITLE and BODY.
         */
        public static final String SAFESELECT_PRIVACY_SETTINGS_DISCLAIMER_TITLE = "SAFESELECT_PRIVACY_SETTINGS_DISCLAIMER_TITLE";
        public static final String SAFESELECT_PRIVACY_SETTINGS_DISCLAIMER_BODY = "SAFESELECT_PRIVACY_SETTINGS_DISCLAIMER_BODY";
        public static final String SAFESELECT_PRIVACY_SETTINGS_UPDATE_SUCCESSFUL_TITLE = "SAFESELECT_PRIVACY_SETTINGS_UPDATE_SUCCESSFUL_TITLE";
        public static final String SAFESELECT_PRIVACY_SETTINGS_UPDATE_SUCCESSFUL_BODY = "SAFESELECT_PRIVACY_SETTINGS_UPDATE_SUCCESSFUL_BODY";
        public static final String SAFESELECT_PRIVACY_SETTINGS_UPDATE_FAILURE_TITLE = "SAFESELECT_PRIVACY_SETTINGS_UPDATE_FAILURE_TITLE";
        public static final String SAFESELECT_PRIVACY_SETTINGS_UPDATE_FAILURE_BODY = "SAFESELECT_PRIVACY_SETTINGS_UPDATE_FAILURE_BODY";

        @Override
        public String getPrefix() {
            return "SAFESELECT";
        }
    }

    /**
     * Constants for Symetia Air Tab feature.
     */
    public static class SymetiaAirTab extends Feature {

        /**
         * Twelve keys that continue IWIFI_ directly with a word other than TA, MOBILE, FBB, AIR or
         * SET.
         */
        public static final String IWIFI_DEFAULT_SERVICE_TEXT = "IWIFI_DEFAULT_SERVICE_TEXT";
        /**
         * IWIFI_MAX_ACTIVATIONS_TEXT and IWIFI_MAX_ACTIVATIONS_TITLE at the end share
         * IWIFI_MAX_ACTIVATIONS_.
         */
        public static final String IWIFI_MAX_ACTIVATIONS_TEXT = "IWIFI_MAX_ACTIVATIONS_TEXT";
        public static final String IWIFI_CONNECT_OVERSEASE_TEXT = "IWIFI_CONNECT_OVERSEASE_TEXT";
        public static final String IWIFI_FORGOT_PASSWORD_TEXT = "IWIFI_FORGOT_PASSWORD_TEXT";
        public static final String IWIFI_ACTIVATE_TEXT = "IWIFI_ACTIVATE_TEXT";
        public static final String IWIFI_ABOUT_TEXT = "IWIFI_ABOUT_TEXT";
        public static final String IWIFI_TERMS_CONDITIONS_URL = "IWIFI_TERMS_CONDITIONS_URL";
        public static final String IWIFI_FIND_OUT_MORE_URL = "IWIFI_FIND_OUT_MORE_URL";
        public static final String IWIFI_TCOM_AIRURL = "IWIFI_TCOM_AIRURL";
        public static final String IWIFI_DATA_CONSUMPTION_ADVICE_DEFAULT_SERVICE_TEXT = "IWIFI_DATA_CONSUMPTION_ADVICE_DEFAULT_SERVICE_TEXT";
        public static final String IWIFI_FULL_AUTHORITY_SERVICE_MANAGEMENT_TEXT = "IWIFI_FULL_AUTHORITY_SERVICE_MANAGEMENT_TEXT";
        public static final String IWIFI_MAX_ACTIVATIONS_TITLE ="IWIFI_MAX_ACTIVATIONS_TITLE";

        @Override
        public String getPrefix() {
            // The broadest prefix in the file. Every IWIFI_TA_, IWIFI_MOBILE_, IWIFI_FBB_,
            // IWIFI_AIR_DATAPACKS_ and IWIFI_SET_ value also begins with it.
            return "IWIFI";
        }
    }

    /**
     * Constants for App Resilience feature.
     */
    public static class AppResilience extends Feature {
        /**
         * Three keys for connection error, refresh text and technical difficulties.
         */
        public static final String APPRES_NO_INTERNET_CONNECTION_ERROR = "APPRES_NO_INTERNET_CONNECTION_ERROR";
        public static final String APPRES_PULL_DOWN_REFRESH_TEXT = "APPRES_PULL_DOWN_REFRESH_TEXT";
        public static final String APPRES_TECHNICAL_DIFFICULTIES_ERROR = "APPRES_TECHNICAL_DIFFICULTIES_ERROR";

        @Override
        public String getPrefix() {
            // Every value above starts APPRES_.
            return "APPRES";
        }
    }
}
