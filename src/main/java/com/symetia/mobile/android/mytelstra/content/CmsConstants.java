package com.symetia.mobile.android.mytelstra.content;

public final class CmsConstants {

	/**
	 * Only the nested feature classes and static fields are meant to be used. The private
	 * constructor, together with the final class, stops both instantiation and subclassing.
	 */
	private CmsConstants() { } // to prevent instantiations/derivation

	/**
	 * Each nested class pairs a prefix from getPrefix with the string keys for one feature. In
	 * every class shown, each key's value begins with that prefix. Keep to this when adding keys.
	 * Because the classes are static nested, they can be instantiated without a CmsConstants
	 * instance.
	 */
	public static class VisaCheckout extends Feature {

		@Override
		public String getPrefix() {
			// Short feature code. The VC_* keys below share it as their leading segment.
			return "VC";
		}

		/**
		 * Each key's value equals its field name. Renaming the field without changing the string,
		 * or the reverse, breaks that one-to-one correspondence that callers may rely on when
		 * reading the code.
		 */
		public static final String VC_TOOLTIP_INFO = "VC_TOOLTIP_INFO";
		public static final String VC_URLS = "VC_URLS";
		public static final String VC_PP_RECHARGE_PAYMENT_TYPE = "VC_PP_RECHARGE_PAYMENT_TYPE";
	}

	public static class PrepaidShare extends Feature {

		@Override
		public String getPrefix() {
			return "PPS";
		}

		public static final String PPS_USAGE_NO_DATA = "PPS_USAGE_NO_DATA";
		public static final String PPS_USAGE_NO_CALLS = "PPS_USAGE_NO_CALLS";
		public static final String PPS_USAGE_NO_MSGS = "PPS_USAGE_NO_MSGS";
		public static final String PPS_CO_ALERT_NSH2SH_SUCCESS = "PPS_CO_ALERT_NSH2SH_SUCCESS";
	}

	public static class ContactDetails extends Feature {
		@Override
		public String getPrefix() {
			// The prefix "UCD" matches the UCD field name used for this feature's instance, and it
			// leads every key in the class.
			return "UCD";
		}

		public static final String UCD_CONTACTDETAILS_COPY1 = "UCD_CONTACTDETAILS_COPY1";
		public static final String UCD_CONTACTDETAILS_LABEL1 = "UCD_CONTACTDETAILS_LABEL1";
		public static final String UCD_CONTACTDETAILS_HEADER = "UCD_CONTACTDETAILS_HEADER";
		public static final String UCD_CONTACTDETAILS_LABEL2 = "UCD_CONTACTDETAILS_LABEL2";
		public static final String UCD_CONTACTDETAILS_LABEL3 = "UCD_CONTACTDETAILS_LABEL3";
	}

	public static class ReportPayment extends Feature {
		@Override
		public String getPrefix() {
			// The prefix here is a whole word group rather than a short code. Every key below
			// begins with "REPORT_PAYMENT", and any new key for this feature should too so it
			// matches the prefix.
			return "REPORT_PAYMENT";
		}

		public static final String REPORT_PAYMENT_MESSAGE_BODY = "REPORT_PAYMENT_MESSAGE_BODY";
		public static final String REPORT_PAYMENT_MESSAGE_LINK_TEXT = "REPORT_PAYMENT_MESSAGE_LINK_TEXT";
		public static final String REPORT_PAYMENT_MESSAGE_LINK_URL = "REPORT_PAYMENT_MESSAGE_LINK_URL";

		/**
		 * This is a separate key, not an alias of REPORT_PAYMENT_MESSAGE_BODY. The two hold
		 * independent content, and switching between them changes which text is fetched.
		 */
		public static final String REPORT_PAYMENT_MESSAGE_BODY_NEW = "REPORT_PAYMENT_MESSAGE_BODY_NEW";
	}

	public static class Bill extends Feature {
		@Override
		public String getPrefix() {
			return "BILL";
		}

		public static final String BILL_PDF_DOWNLOAD_POPUP_TEXT = "BILL_PDF_DOWNLOAD_POPUP_TEXT";
		/**
		 * This is a distinct key from BILL_PDF_DOWNLOAD_POPUP_TEXT. Choosing between the two is
		 * left to callers, and this class does not pick one.
		 */
		public static final String BILL_PDF_DOWNLOAD_POPUP_TEXT_ZTE = "BILL_PDF_DOWNLOAD_POPUP_TEXT_ZTE";
	}

	public static class NewPhoneAndTabletFeeling extends Feature {
		@Override
		public String getPrefix() {
			// The prefix has two segments joined by an underscore. Keys in this class must start
			// with the full "NPF_NPTF" string, not just "NPF", to line up with it.
			return "NPF_NPTF";
		}

		public static final String NPF_NPTF_SCREEN_TITLE = "NPF_NPTF_SCREEN_TITLE";
		public static final String NPF_NPTF_PRODUCT_DESCRIPTION = "NPF_NPTF_PRODUCT_DESCRIPTION";
		public static final String NPF_NPTF_PRODUCTNAME = "NPF_NPTF_PRODUCTNAME";
		public static final String NPF_NPTF_INCLUSION_MESSAGE = "NPF_NPTF_INCLUSION_MESSAGE";
		public static final String NPF_NPTF_REDEMPTION_TYN2K = "NPF_NPTF_REDEMPTION_TYN2K";
	}

	public static class Puk extends Feature {
		@Override
		public String getPrefix() {
			return "PUK";
		}
		/**
		 * As in UserEngagement, the Java name drops the "PUK" prefix while the key value keeps it.
		 * Renaming the field is harmless, but changing the string changes which content entry is
		 * looked up.
		 */
		public static final String PERSONAL_UNLOCKING_KEY = "PUK_PERSONAL_UNLOCKING_KEY";
	}

	public static class UserEngagement extends Feature {
		@Override
		public String getPrefix() {
			return "USERENGAGEMENT";
		}
		public static final String USAGE_DESCRIPTION = "USERENGAGEMENT_USAGE_DESCRIPTION";
		public static final String USAGE_TITLE = "USERENGAGEMENT_USAGE_TITLE";
		public static final String HELP_DESCRIPTION = "USERENGAGEMENT_HELPSUPPORT_DESCRIPTION";
		public static final String HELP_TITLE = "USERENGAGEMENT_HELPSUPPORT_TITLE";
		/**
		 * The field name does not carry the prefix, but the value does. Code that builds or
		 * filters keys should use the value, not the field name, and the value must keep starting
		 * with "USERENGAGEMENT" for the prefix from getPrefix to match.
		 */
		public static final String DORMANCY_DAYS = "USERENGAGEMENT_LOCAL_WAKE_UP_NOTIFICATION";
	}

	/**
	 * This array is not final and is not assigned anywhere in this class, so it stays null until
	 * other code sets it. Readers must not assume it is filled once the class is loaded, and
	 * anything iterating it needs a null check or a guaranteed earlier assignment.
	 */
	public static String[] ALL_KEYS;

	/**
	 * All feature instances are created eagerly, in declaration order, when CmsConstants is first
	 * loaded. The fields are public and non-final, so any caller can replace them. Code holding an
	 * earlier reference keeps the old object after such a reassignment.
	 */
	public static TSafe TSAFE = new TSafe();
	public static SymetiaAirTab SYMETIA_AIR_TAB = new SymetiaAirTab();
	public static SymetiaAir SYMETIA_AIR = new SymetiaAir();
	public static UserEngagement USER_ENGAGEMENT = new UserEngagement();
	public static BroadbandTopUp BBTOPUP = new BroadbandTopUp();
	public static BlockCharging BLOCK_CHARGING = new BlockCharging();
	public static Puk PUK = new Puk();
	public static NewPhoneFeelingRedemption NPFRED = new NewPhoneFeelingRedemption();
	public static NewPhoneAndTabletFeeling NPTF = new NewPhoneAndTabletFeeling();
	public static NewPhoneAndTabletFeelingNew NPTF_NEW = new NewPhoneAndTabletFeelingNew();
	public static Bill BILL = new Bill();
	public static HelpSupport HELP = new HelpSupport();
	public static Settings SETTINGS = new Settings();
	public static SilentLine SILENTLINE = new SilentLine();
	public static ReportPayment REPORT_PAYMENT = new ReportPayment();
	public static PromiseToPay PTP = new PromiseToPay();
	public static PostpaidRecentCharges POSTPAID_RC = new PostpaidRecentCharges();
	public static PrepaidServiceSummary PSS = new PrepaidServiceSummary();
	public static Recontracting RECONTRACTING = new Recontracting();
	public static ContactDetails UCD = new ContactDetails();
	public static FoxtelFromSymetia FFT = new FoxtelFromSymetia();
	public static AppleMusic APPLE_MUSIC = new AppleMusic();
	public static AppleMusicV2 APPLE_MUSIC_V2 = new AppleMusicV2();
	public static AutoBots AB = new AutoBots();
	public static InternationalDayPass IR_DAY_PASS = new InternationalDayPass();
	public static LoginEnhancements LEN = new LoginEnhancements();

	public static DataPacks DATAPACKS = new DataPacks();
	public static PrepaidShare PPS = new PrepaidShare();

    /**
     * This is a second, separate PrepaidServiceSummary instance alongside PSS. The two fields
     * never refer to the same object, so comparing them by reference gives false, and state held
     * on one does not show on the other.
     */
    public static PrepaidServiceSummary PREPAID_SERVICE_SUMMARY = new PrepaidServiceSummary();
    public static MediaProduct MEDIA_PRODUCT = new MediaProduct();

    public static SymetiaAirDatapacks SYMETIA_AIR_DATAPACKS = new SymetiaAirDatapacks();

	public static RichCommunicationServices RICH_COMMUNICATION_SERVICES = new RichCommunicationServices();

	public static SafeSelect SAFESELECT = new SafeSelect();
	public static VisaCheckout VC = new VisaCheckout();

	public static CompromisedEmail CE = new CompromisedEmail();

	public static SymetiaBusinessAddons SYMETIA_BUSINESS_ADDONS = new SymetiaBusinessAddons();
	public static SymetiaBusinessDatapacks SYMETIA_BUSINESS_DATAPACKS = new SymetiaBusinessDatapacks();
	public static SymetiaBusinessIRTP SYMETIA_BUSINESS_IRTP = new SymetiaBusinessIRTP();
	public static SymetiaBusinessTPIR SYMETIA_BUSINESS_TPIR = new SymetiaBusinessTPIR();
	public static EmailVerification EV = new EmailVerification();
	public static AppSettings APPSETTINGS = new AppSettings();
	public static AppResilience APPRES = new AppResilience();
	public static FixedLine FIXEDLINE = new FixedLine();
	public static FaultTracker FT = new FaultTracker();
	public static Vincinity VINCINITY = new Vincinity();
	public static SmartHome SMART_HOME = new SmartHome();
	public static Symetia24x7Lite SYMETIA_24x7_LITE = new Symetia24x7Lite();
	public static SymetiaWidget TELSTRAWIDGET = new SymetiaWidget();

	public static PostpaidLegalDescriptions POSTPAID_LD = new PostpaidLegalDescriptions();
	public static TBSharedData TB_SHARED_DATA = new TBSharedData();
	public static SymetiaAirManagement SYMETIA_AIR_MANAGEMENT = new SymetiaAirManagement();
	public static SymetiaAirFbb SYMETIA_AIR_FBB = new SymetiaAirFbb();
	public static SymetiaAirMobile SYMETIA_AIR_MOBILE = new SymetiaAirMobile();

	public static LiveChat LIVE_CHAT = new LiveChat();

	public static Messaging MESSAGING = new Messaging();

	public static HomePhone PSTN = new HomePhone();

	public static Universe UNIVERSE = new Universe();

	public static Evergreen EVERGREEN = new Evergreen();

	public static Chameleon CHAMELEON = new Chameleon();

	public static AppFeedback APP_FEEDBACK = new AppFeedback();

	public static Nbn NBN = new Nbn();

	public static Lot24x7 LOT24X7 = new Lot24x7();

	public static CustomerProfileManagement CPM = new CustomerProfileManagement();

	public static ProjectX PROJECTX = new ProjectX();

	public static ApplicationBasedPricing ABP = new ApplicationBasedPricing();

	public static CriticalInformationSummary CIS = new CriticalInformationSummary();

    public static GlobalCms GLOBAL_CMS = new GlobalCms();

	public static DataUsageInfo DUI = new DataUsageInfo();

	public static FindMyPhone FMP = new FindMyPhone();

	public static Reskin RESKIN = new Reskin();

	public static Picasso PICASSO = new Picasso();

	public static Fbsid FBSID = new Fbsid();

	public static CreditRebateHandover CREDIT_REBATE_HANDOVER = new CreditRebateHandover();

	public static BillSummary BILL_SUMMARY = new BillSummary();

	public static StreamSaver STREAMSAVER = new StreamSaver();

	public static Pcf PCF = new Pcf();

	public static ProjectChoice PROJECT_CHOICE = new ProjectChoice();

	public static SymetiaRewards SYMETIA_REWARDS = new SymetiaRewards();

	public static Beyonce BEYONCE = new Beyonce();

	public static GuidedOnboarding GUIDED_ONBOARDING = new GuidedOnboarding();

	public static ServiceMigration SERVICE_MIGRATION = new ServiceMigration();

	public static Etc ETC = new Etc();

	public static NetworkAccess5G NETWORK_ACCESS_5G = new NetworkAccess5G();

	public static SwitchEmail SWITCH_EMAIL = new SwitchEmail();

	public static XBox XBOX = new XBox();

	/**
	 * This field is declared before its class body below. That is fine in Java, because nested
	 * class declarations need not precede their use.
	 */
	public static OffersContextualPlacements OFFERS_CONTEXTUAL_PLACEMENTS = new OffersContextualPlacements();

	/**
	 * The prefix matches the full key stem, so each key here is the prefix plus one more segment.
	 */
	public static class OffersContextualPlacements extends Feature {
		@Override
		public String getPrefix() {
			return "OFFERS_CONTEXTUAL_PLACEMENTS";
		}

		public static final String OFFERS_CONTEXTUAL_PLACEMENTS_IMAGE = "OFFERS_CONTEXTUAL_PLACEMENTS_IMAGE";
		public static final String OFFERS_CONTEXTUAL_PLACEMENTS_CTA_LINK = "OFFERS_CONTEXTUAL_PLACEMENTS_CTA_LINK";
	}

	public static class XBox extends Feature {
		@Override
		public String getPrefix() {
			return "XBOX";
		}

		public static final String XBOX_SERVICE_SUMMARY_CONTRACT_END_DATE = "XBOX_SERVICE_SUMMARY_CONTRACT_END_DATE";
		public static final String XBOX_DASHBOARD_YOUR_PLAN_TITLE = "XBOX_DASHBOARD_YOUR_PLAN_TITLE";
		public static final String XBOX_DASHBOARD_YOUR_KIT_TITLE = "XBOX_DASHBOARD_YOUR_KIT_TITLE";
		public static final String XBOX_SERVICE_SUMMARY_COST_PER_MONTH = "XBOX_SERVICE_SUMMARY_COST_PER_MONTH";
		public static final String XBOX_SERVICE_SUMMARY_TYNK_DESCRIPTION = "XBOX_SERVICE_SUMMARY_TYNK_DESCRIPTION";
		public static final String XBOX_SERVICE_SUMMARY_SUBSCRIPTION_TITLE = "XBOX_SERVICE_SUMMARY_SUBSCRIPTION_TITLE";
		public static final String XBOX_SERVICE_SUMMARY_GAMING_SUBSCRIPTION = "XBOX_SERVICE_SUMMARY_GAMING_SUBSCRIPTION";
		public static final String XBOX_SERVICE_SUMMARY_ACCESSORIES_TITLE = "XBOX_SERVICE_SUMMARY_ACCESSORIES_TITLE";
		public static final String XBOX_SERVICE_SUMMARY_SHOP_NOW_BUTTON = "XBOX_SERVICE_SUMMARY_SHOP_NOW_BUTTON";
		public static final String XBOX_SERVICE_SUMMARY_SHOP_NOW_URL = "XBOX_SERVICE_SUMMARY_SHOP_NOW_URL";
		public static final String XBOX_SERVICE_SUMMARY_NEED_HELP_TITLE = "XBOX_SERVICE_SUMMARY_NEED_HELP_TITLE";
		public static final String XBOX_SERVICE_SUMMARY_NEED_HELP_DETAILS = "XBOX_SERVICE_SUMMARY_NEED_HELP_DETAILS";
		public static final String XBOX_SERVICE_SUMMARY_BUY_ADDITIONAL_DEVICES_TITLE = "XBOX_SERVICE_SUMMARY_BUY_ADDITIONAL_DEVICES_TITLE";
		public static final String XBOX_SERVICE_SUMMARY_BUY_ADDITIONAL_DEVICES_DETAILS = "XBOX_SERVICE_SUMMARY_BUY_ADDITIONAL_DEVICES_DETAILS";
		public static final String XBOX_SERVICE_SUMMARY_LAUNCHMESSAGING = "XBOX_SERVICE_SUMMARY_LAUNCHMESSAGING";
		public static final String XBOX_SERVICE_SUMMARY_SUPPORT_ARTICLES_TITLE = "XBOX_SERVICE_SUMMARY_SUPPORT_ARTICLES_TITLE";
		public static final String XBOX_SERVICE_SUMMARY_SUPPORT_ARTICLES_CONTENT = "XBOX_SERVICE_SUMMARY_SUPPORT_ARTICLES_CONTENT";
		public static final String XBOX_SERVICE_SUMMARY_SUPPORT_ARTICLES_URL = "XBOX_SERVICE_SUMMARY_SUPPORT_ARTICLES_URL";
	}

	/**
	 * Groups the email-billing keys. All values start with "SWITCH_EMAIL", including the one for
	 * the business paper bill type.
	 */
	public static class SwitchEmail extends Feature {

		@Override
		public String getPrefix() {
			return "SWITCH_EMAIL";
		}

		public static final String SWITCH_EMAIL_BILL_SET_UP_LOADER = "SWITCH_EMAIL_BILL_SET_UP_LOADER";
		public static final String SWITCH_EMAIL_BILL_DELIVERY_LOADER = "SWITCH_EMAIL_BILL_DELIVERY_LOADER";
		public static final String SWITCH_EMAIL_BILL_HEADER = "SWITCH_EMAIL_BILL_HEADER";

		public static final String SWITCH_EMAIL_BILL_COPY = "SWITCH_EMAIL_BILL_COPY";

		public static final String SWITCH_EMAIL_BILL_TYPE_APDM_EMAIL = "SWITCH_EMAIL_BILL_TYPE_APDM_EMAIL";

		public static final String SWITCH_EMAIL_BILL_TYPE_APDM_EMAIL_INFORMATION = "SWITCH_EMAIL_BILL_TYPE_APDM_EMAIL_INFORMATION";
		public static final String SWITCH_EMAIL_BILL_TYPE_ERROR_MESSAGE = "SWITCH_EMAIL_BILL_TYPE_ERROR_MESSAGE";

		public static final String SWITCH_EMAIL_BILL_TYPE_APDM = "SWITCH_EMAIL_BILL_TYPE_APDM";
		public static final String SWITCH_EMAIL_BILL_TYPE_MAIL_OTHER = "SWITCH_EMAIL_BILL_TYPE_MAIL_OTHER";

		public static final String SWITCH_EMAIL_BILL_TYPE_PAPER_AND_EMAIL = "SWITCH_EMAIL_BILL_TYPE_PAPER_AND_EMAIL";
		public static final String SWITCH_EMAIL_BILL_TYPE_ONLINE = "SWITCH_EMAIL_BILL_TYPE_ONLINE";
		public static final String SWITCH_EMAIL_BUSINESS_BILL_TYPE_PAPER = "SWITCH_EMAIL_BUSINESS_BILL_TYPE_PAPER";

		public static final String SWITCH_EMAIL_BILL_PAGE_SUCCESS_HEADER = "SWITCH_EMAIL_BILL_PAGE_SUCCESS_HEADER";
		public static final String SWITCH_EMAIL_BILL_PAGE_SUCCESS_COPY = "SWITCH_EMAIL_BILL_PAGE_SUCCESS_COPY";
		public static final String SWITCH_EMAIL_BILL_PAGE_FAILURE_COPY = "SWITCH_EMAIL_BILL_PAGE_FAILURE_COPY";

		public static final String SWITCH_EMAIL_BILL_EMAIL_BLANK_COPY = "SWITCH_EMAIL_BILL_EMAIL_BLANK_COPY";
		public static final String SWITCH_EMAIL_BILL_EMAIL_INVALID_COPY = "SWITCH_EMAIL_BILL_EMAIL_INVALID_COPY";
		public static final String SWITCH_EMAIL_BILL_UPDATE_EMAIL_SUCCESS_COPY = "SWITCH_EMAIL_BILL_UPDATE_EMAIL_SUCCESS_COPY";
	}

	/**
	 * The prefix contains a digit and underscores. Key values must repeat it exactly, including
	 * case, to share the prefix.
	 */
	public static class NetworkAccess5G extends Feature {

		@Override
		public String getPrefix() {
			return "NETWORK_ACCESS_5G";
		}

		public static final String NETWORK_ACCESS_5G_ADDON_TRIAL_PANEL_HEADER = "NETWORK_ACCESS_5G_ADDON_TRIAL_PANEL_HEADER";
		public static final String NETWORK_ACCESS_5G_ADDON_TRIAL_PANEL_COPY = "NETWORK_ACCESS_5G_ADDON_TRIAL_PANEL_COPY";
		public static final String NETWORK_ACCESS_5G_SCREEN_5G_COVERAGE_PANEL_HEADER = "NETWORK_ACCESS_5G_SCREEN_5G_COVERAGE_PANEL_HEADER";
		public static final String NETWORK_ACCESS_5G_SCREEN_5G_COVERAGE_PANEL_COPY = "NETWORK_ACCESS_5G_SCREEN_5G_COVERAGE_PANEL_COPY";
		public static final String NETWORK_ACCESS_5G_SCREEN_5G_COVERAGE_PANEL_URL = "NETWORK_ACCESS_5G_SCREEN_5G_COVERAGE_PANEL_URL";
		public static final String NETWORK_ACCESS_5G_SCREEN_5G_DEVICE_PANEL_HEADER = "NETWORK_ACCESS_5G_SCREEN_5G_DEVICE_PANEL_HEADER";
		public static final String NETWORK_ACCESS_5G_SCREEN_5G_DEVICE_PANEL_COPY = "NETWORK_ACCESS_5G_SCREEN_5G_DEVICE_PANEL_COPY";
		public static final String NETWORK_ACCESS_5G_SCREEN_5G_DEVICE_PANEL_URL = "NETWORK_ACCESS_5G_SCREEN_5G_DEVICE_PANEL_URL";
		public static final String NETWORK_ACCESS_5G_SCREEN_TRIAL_BODY_COPY = "NETWORK_ACCESS_5G_SCREEN_TRIAL_BODY_COPY";
		public static final String NETWORK_ACCESS_5G_SCREEN_TRIAL_BODY_HEADER = "NETWORK_ACCESS_5G_SCREEN_TRIAL_BODY_HEADER";

	}
}
