/*
 * Captures a BAN or a mobile number and sends the user on in one of three flows that onCreate
 * picks: migration (flag FLAG_MIGRATION), login step-up (flowLogin true) or registration.
 * validateBanInput chooses mobile-number rules or BAN rules from the prefix and length of the
 * text, then sets the Continue button and the tooltip. Continue either runs a Wi-Fi eligibility
 * check for a 13-character BAN or validates the mobile number together with the email. Static
 * result handlers then replace this fragment with the next screen or show a dialog. CMS content
 * must be loaded before the form state is drawn, and onResume either starts that load or refreshes
 * the form once it is loaded.
 */
package com.symetia.mobile.android.air.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.management.UserAccountManager;
import com.symetia.mobile.android.air.model.RegoAppData;
import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.air.util.NavigationUtils;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.content.CmsConstants;
import com.symetia.mobile.android.mytelstra.content.CmsKeyNotAvailableException;
import com.symetia.mobile.android.mytelstra.domain.microservices.RegistrationData;
import com.symetia.mobile.android.mytelstra.domain.microservices.ValidateMsisdnEmailRequest;
import com.symetia.mobile.android.mytelstra.domain.microservices.ValidateMsisdnEmailResponse;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiCredentialResponse;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiEligibilityResponse;
import com.symetia.mobile.android.mytelstra.domain.sms.SendNewOtpResponse;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;
import com.symetia.mobile.android.mytelstra.services.rx.MobileDetailsService;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;
import com.symetia.mobile.android.mytelstra.services.rx.identity.MsisdnEmailValidationService;
import com.symetia.mobile.android.mytelstra.services.rx.identity.WifiCredentialService;
import com.symetia.mobile.android.mytelstra.services.rx.identity.WifiEligibilityRequest;
import com.symetia.mobile.android.mytelstra.services.rx.sms.SendOtpViaSmsOrEmailService;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;
import com.symetia.mobile.android.mytelstra.view.ClearableEditText;
import com.symetia.mobile.android.mytelstra.view.ClearableEditTextWithToolTipView;

import app.analytics.AnalyticsTracker;
import app.analytics.helper.FragmentRxUtils;
import app.strings.ConnectivityUtils;
import com.symetia.mobile.android.mytelstra.domain.util.StringUtils;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Overrides the initViews, onCmsLoaded and getTrackingName hooks of LoginBaseFragment, and takes
 * over the back press through consumeBackPress.
 */
public class MobileBANFragment extends LoginBaseFragment implements BackPressListener, ClearableEditText.ClearListener {


	/**
	 * These fields are package-private so that MobileBANFragment$$ViewInjector can assign them
	 * when initViews calls ButterKnife.inject.
	 */
	@InjectView(R.id.form_title)
	TextView formTitle;

	@InjectView(R.id.form_text)
	TextView formText;


	@InjectView(R.id.enter_mobile_ban)
	ClearableEditTextWithToolTipView mobileBANView;

	@InjectView(R.id.form_continue_button)
	Button formContinueButton;

	@InjectView(R.id.progress_first)
	ImageView progressImage;

	/**
	 * True for the login step-up flow and read from the flow_login argument. It decides the
	 * eligibility flow types, the text of the BAN-entered tooltip, and whether a validated number
	 * goes on to fetch Wi-Fi credentials.
	 */
	public boolean flowLogin;
	/**
	 * Set by showGuideOverlay. dismissListener dereferences it, so the overlay must have been
	 * shown before its close button can fire.
	 */
	public Dialog guideDialog;

	/**
	 * FLAG_MIGRATION selects the migration flow. Any other value, including null, gives the BAN or
	 * mobile-number flow.
	 */
	String flag;
	/**
	 * The prefilled number from the _mobile_details argument. Comparing against it decides tooltip
	 * visibility, the auto-populated flag and which 404 dialog appears.
	 */
	String detectedMsisdn;
	/**
	 * Read from the _email argument. In login flow it is replaced by the override account's
	 * service name when that account exists, and in registration flow by the email in the
	 * registration data.
	 */
	String email;
	
	/**
	 * Registration state from the activity intent, loaded only outside migration. Continue writes
	 * the flow type, the number and the BAN into it.
	 */
	RegoAppData regoData;
	/**
	 * Cleared in onCmsLoaded when no mobile details lookup is started.
	 */
	boolean validationPending = false;
	/**
	 * Loaded from storage in migration and taken from the override account in login flow. onCreate
	 * leaves it null in registration flow.
	 */
	private SurrogateUserAccount account;
	
	/**
	 * Both filters are built in onCreate only when arguments exist. initViews applies the
	 * 13-character one outside migration and the 10-character one in migration.
	 */
	private InputFilter[] lengthFilterBan;
	private InputFilter[] lengthFilterMsisdn;
	
	private boolean isMigrationFlow() {
		return "FLAG_MIGRATION".equals(flag);
	}

	/**
	 * Asks the OTP service to send a code to the trimmed number in the field, using OTP type
	 * MSISDN. Success shows the long "new code sent" toast.
	 */
	final void sendOtp(){
		Observable<SendNewOtpResponse> otpResponse = new SendOtpViaSmsOrEmailService(
				getApp(), new OmnitureData("login",
				"ftl_mobilenumber"),
				account, "EXAMPLEAPP", mobileBANView.getText().trim(),
				null, SendOtpViaSmsOrEmailService.OTP_TYPE.MSISDN).buildObservable();

		FragmentRxUtils.subscribeInFragment(this, otpResponse


				, new ServiceCallback() {
					@Override
					public void onError(ServiceFailure failure) {
						// failures are ignored
					}
					@Override
					public void onSuccess(Object responseObject) {
						SendNewOtpResponse newOtpResponse = (SendNewOtpResponse) responseObject;
						NavigationUtils.showToast(getContext(),getString(R.string.sms_new_code_sent), Toast.LENGTH_LONG);
					}
				});

	}
	/**
	 * Used to validate the typed BAN or mobile number and updates UI accordingly.
	 */
	final void validateBanInput(String text) {
		// For empty or blank input, Continue is disabled and the tooltip is forced visible.
		// Outside migration it shows the BAN tooltip and the question-mark clear icon; in
		// migration it shows the modified-number tooltip.
		if (StringUtils.isBlank(text)) {
			if (!isMigrationFlow()) {
				mobileBANView.setClearIconResource(R.drawable.guide_questionmark);
				mobileBANView.setTooltipText(getCmsString("IWIFI_TA_MOBILE_BAN_CAPTURE_FORM_BAN_TOOLTIP_TEXT", R.string.ban_tooltip));
			} else {
				mobileBANView.setTooltipText(getCmsString("IWIFI_TA_MOBILITY_MOBILE_NUMBER_MODIFIED_TOOLTIP", R.string.mobile_number_modified_tooltip));
			}
			formContinueButton.setEnabled(false);
			mobileBANView.setTooltipVisible(true);
		} else {
			// In migration, non-empty text always uses mobile-number rules. Otherwise a 04 prefix
			// means a mobile number up to 10 characters and BAN rules above that, and any other
			// prefix means BAN rules.
			if (isMigrationFlow()) {
				updateContinueForMsisdn(text);
			} else if (text.startsWith("04")) {
				mobileBANView.setTooltipText(getCmsString("IWIFI_TA_MOBILITY_MOBILE_NUMBER_MODIFIED_TOOLTIP", R.string.mobile_number_modified_tooltip));
				// Example: 0412345678 (10 characters) stays on mobile-number rules and enables
				// Continue, while 04123456789 (11) switches to BAN rules, which need 13
				// characters.
				if (text.length() > 10) {
					mobileBANView.setTooltipText(getCmsString("IWIFI_TA_MOBILE_BAN_CAPTURE_FORM_BAN_TOOLTIP_TEXT", R.string.ban_tooltip));
					updateContinueState(text);
				} else {
					updateContinueForMsisdn(text);
				}
			} else {
				mobileBANView.setTooltipText(getCmsString("IWIFI_TA_MOBILE_BAN_CAPTURE_FORM_BAN_TOOLTIP_TEXT", R.string.ban_tooltip));
				updateContinueState(text);
			}
		}
	}

	/**
	 * Enables Continue only for text of at least 10 characters that starts with 04. Any shorter or
	 * differently prefixed text fails one of the clauses. With the 10-character filter in
	 * migration, and with validateBanInput's 10-character split elsewhere, that means exactly 10.
	 * Example: 0312345678 fails on the prefix and 041234 fails on length.
	 */
	private void updateContinueForMsisdn(String value) {
		String text = value.toString();
		boolean enabledStatus = (text.length() == 1 && !text.startsWith("0"))
				|| (text.length() > 1 && !text.startsWith("04")) || text.length() < 10 ? false : true;

		// In migration an invalid number hides the tooltip, shows the field's warning and returns
		// before the tooltip check below.
		if(!enabledStatus) {
			formContinueButton.setEnabled(false);
			if (isMigrationFlow()) {
				mobileBANView.setTooltipVisible(false);
				mobileBANView.showWarning();
				return;
			}
		} else {
			formContinueButton.setEnabled(true);
		}

		// Past that return, the tooltip is shown whenever the text differs from the prefilled
		// number. This method never hides it.
		if (!isSameAsOriginal()) {
			mobileBANView.setTooltipVisible(true);
		}
	}

	/*Method updates the state of Continue button and tooltip based on the BAN length*/
	private void updateContinueState(String value) {
		String text = value;
		// The BAN length filter caps input at 13, so in practice the text must be exactly 13
		// characters. A 12-character BAN keeps Continue disabled and leaves the tooltip as
		// validateBanInput set it.
		boolean enabledStatus = text != null && text.length() >= 13;
		if(!enabledStatus) {
			formContinueButton.setEnabled(false);
		} else {
			formContinueButton.setEnabled(true);
			// Once a full BAN is typed, the tooltip switches to the flow-specific BAN-entered text
			// and is shown.
			if (flowLogin) {
				mobileBANView.setTooltipText(getCmsString("IWIFI_TA_INSTANT_FBB_STEPUP_BAN_ENTERED_TOOLTIP", R.string.stepup_ban_tooltip));
			} else {
				mobileBANView.setTooltipText(getCmsString("IWIFI_TA_INSTANT_FBB_REGO_BAN_ENTERED_TOOLTIP", R.string.rego_ban_tooltip));
			}
			mobileBANView.setTooltipVisible(true);
		}
	}

	/**
	 * Validates the entered mobile number together with the e-mail address.
	 */
	private void validateMsisdnEmail() {
		// The number is taken from the field as typed and sent together with the email that
		// onCreate set.
		ValidateMsisdnEmailRequest msisdn = new ValidateMsisdnEmailRequest();
		msisdn.setMsisdn(mobileBANView.getText());
		msisdn.setEmail(email);
		MsisdnEmailValidationService svc = new MsisdnEmailValidationService(getApp(), new OmnitureData("login", "ftl_mobilenumber"), account, msisdn);
		// The service observable is wrapped by withCancelableProgressDialog before subscribing.
		// Both outcomes go to static handlers that take the fragment as a parameter.
		Observable<ValidateMsisdnEmailResponse> obs = withCancelableProgressDialog(svc.execute());
		FragmentRxUtils.subscribeInFragment(this, obs, new ServiceCallback<ValidateMsisdnEmailResponse>() {
			@Override
			public void onSuccess(ValidateMsisdnEmailResponse result) {
				onMsisdnValidated(MobileBANFragment.this, result);
			}
			@Override
			public void onError(ServiceFailure failure) {
				onValidationError(MobileBANFragment.this, failure);
			}
		});
	}

	/**
	 * A 404 error code is split two ways. If the number differs from the prefilled one, it is
	 * treated as non-Symetia. If it equals the prefilled number, the not-eligible dialog is shown.
	 * Any other failure, or a failure with no error report, gets the generic validation error.
	 */
	static void onValidationError(MobileBANFragment mobileBANFragment, ServiceFailure failure) {
		// A null error report, or any code other than 404, falls through to the generic error. A
		// null detectedMsisdn counts as a mismatch, so it gets the message dialog and not the
		// not-eligible one.
		if (failure.getErrorReport() != null && "404".equals(failure.getErrorReport().getErrorCode())) {
			if (mobileBANFragment.detectedMsisdn == null || !mobileBANFragment.detectedMsisdn.equals(mobileBANFragment.mobileBANView.getText())) {
				mobileBANFragment.showMessageDialog(mobileBANFragment.getCmsString("IWIFI_TA_MOBILITY_MOBILE_NUMBER_NONTELSTRA_TITLE", R.string.mobile_number_non_symetia_alert_title), mobileBANFragment.getCmsString("IWIFI_TA_MOBILITY_MOBILE_NUMBER_NONTELSTRA_DESC", R.string.mobile_number_non_symetia_alert_desc));
			} else {
				final AlertDialogFragment fragment = AlertDialogFragment.newInstance(mobileBANFragment.getCmsString("IWIFI_TA_MOBILITY_MOBILE_NUMBER_NOTELIGIBLE_TITLE", R.string.mobile_number_business_user_alert_title), mobileBANFragment.getCmsString("IWIFI_TA_MOBILITY_MOBILE_NUMBER_NOTELIGIBLE_DESC", R.string.mobile_number_business_user_alert_desc), mobileBANFragment.getString(R.string.mobile_number_find_more_options), mobileBANFragment.getString(R.string.ok));
				// DialogActionListener receives the button result of the not-eligible dialog,
				// together with the fragment and the dialog.
				fragment.getResultObservable().subscribe(new DialogActionListener(mobileBANFragment, fragment));
				fragment.show(mobileBANFragment.getChildFragmentManager(), "not_active_dialog");
				AnalyticsTracker.trackAction("login:mobile_number:show_not_eligible_dialog", null);
			}
		} else {
			mobileBANFragment.showValidateMsisdnError();
		}
	}

	/**
	 * Routes a successful validation by flow. Migration sends a code and opens SMS verification
	 * with the flag, number and email. Login fetches Wi-Fi credentials and hands them to
	 * MobileBanCallback. Registration opens the first and last name screen.
	 */
	static void onMsisdnValidated(MobileBANFragment mobileBANFragment, ValidateMsisdnEmailResponse data) {
		if ("FLAG_MIGRATION".equals(mobileBANFragment.flag)) {
			// sendOtp only starts the request; the fragment is replaced straight after, without
			// waiting for the code to be sent.
			mobileBANFragment.sendOtp();
			Fragment verificationFragment = new SmsVerificationFragment();
			Bundle arguments = new Bundle();
			arguments.putString("_flag", "FLAG_MIGRATION");
			arguments.putString("_mobile_number", mobileBANFragment.mobileBANView.getText());
			arguments.putString("_email", mobileBANFragment.email);
			verificationFragment.setArguments(arguments);
			NavigationUtils.replaceFragment(mobileBANFragment.getActivity(), verificationFragment, null, true);
		} else if (mobileBANFragment.flowLogin) {
			FragmentRxUtils.subscribeInFragment(mobileBANFragment, mobileBANFragment.withCancelableProgressDialog(
					mobileBANFragment.fetchWifiCredentials()).asObservable(), new MobileBanCallback(mobileBANFragment));
		} else {
			Fragment nameFragment = new RegisterFirstLastNameFragment();
			Bundle arguments = new Bundle();
			// flowLogin is false in this branch, so the name screen receives flow_login=false.
			arguments.putBoolean("flow_login", mobileBANFragment.flowLogin);
			nameFragment.setArguments(arguments);
			NavigationUtils.replaceFragment(mobileBANFragment.getActivity(), nameFragment, null, true);
		}
	}

	/**
	 * Registers the existing soft link for the account's service name, then maps the result
	 * through MobileBanSoftLinkMapper before MobileBanActivationCallback sees it. account must be
	 * non-null here, because getServiceName is called on it directly.
	 */
	static void checkWifiActivation(MobileBANFragment mobileBANFragment) {
		FragmentRxUtils.subscribeInFragment(mobileBANFragment, mobileBANFragment.withCancelableProgressDialog(WifiActivationUtils.registerExistingSoftLink(mobileBANFragment.getApp(),
				new OmnitureData("login", "ftl_mobilenumber"), mobileBANFragment.account, mobileBANFragment.account.getServiceName())).flatMap(new MobileBanSoftLinkMapper(mobileBANFragment)), new MobileBanActivationCallback(mobileBANFragment));
		// The failure screen state is tracked as soon as the request is subscribed, not when the
		// request fails.
		AnalyticsTracker.trackState("wifiactivation_failed_screen", null);
	}


	/**
	 * Confirm restarts to the login screen and Cancel only dismisses. This dialog uses the
	 * activity's fragment manager, not the child manager used by the not-eligible dialog.
	 */
	private void showLogoutWarning() {
		final AlertDialogFragment dialog = AlertDialogFragment.newInstance(
				getCmsString("IWIFI_TA_MOBILITY_BACK_BUTTON_LOGOUT_ALERT_TITLE", R.string.activation_pending_warning_title),
				getCmsString("IWIFI_TA_MOBILITY_BACK_BUTTON_LOGOUT_ALERT_DESC", R.string.migration_pending_logout),
				getString(R.string.confirm),
				getString(R.string.cancel));
		dialog.getResultObservable().subscribe(new Action1<Integer>() {
			@Override
			public void call(Integer which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					dialog.dismiss();
					NavigationUtils.restartToLogin(getActivity());
				} else if (which == DialogInterface.BUTTON_NEGATIVE) {
					dialog.dismiss();
				}
			}
		});
		dialog.show(getActivity().getSupportFragmentManager(), "logout_warning");
	}
	
	/**
	 * True only for non-empty trimmed text that equals the prefilled mobile details. A null
	 * detectedMsisdn always gives false.
	 */
	private boolean isSameAsOriginal() {
		String text = mobileBANView.getText().trim();
		return !TextUtils.isEmpty(text) && text.equals(detectedMsisdn);
	}

	@Override
	protected String getTrackingName() {
		return "enter_mobile_number_or_BAN_fragment";
	}

	/**
	 * Reads the flow arguments and loads the account or the registration data. Any missing
	 * prerequisite calls restartToSplash, and without arguments the length filters are never
	 * built.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			flowLogin = getArguments().getBoolean("flow_login");
			flag = getArguments().getString("_flag");
			detectedMsisdn = getArguments().getString("_mobile_details");
			email = (String) getArguments().getSerializable("_email");
			lengthFilterBan = new InputFilter[1];
			lengthFilterBan[0] = new InputFilter.LengthFilter(13);
			lengthFilterMsisdn = new InputFilter[1];
			lengthFilterMsisdn[0] = new InputFilter.LengthFilter(10);

			// Migration needs only a stored account. It returns before regoData is read, so
			// regoData stays null in this flow.
			if ("FLAG_MIGRATION".equals(flag)) {

				account = UserAccountManager.getInstance(getApp()).loadAccount();
				if (account == null) {
					NavigationUtils.restartToSplash(getActivity());
				}
				return;
			}

			// Outside migration, the registration state comes from the hosting activity's intent
			// and not from the fragment arguments.
			regoData = (RegoAppData) getActivity().getIntent().getSerializableExtra("Symetia_rego_details");
			if (regoData == null) {
				NavigationUtils.restartToSplash(getActivity());
				return;
			}

			if (flowLogin) {
				account = UserAccountManager.getInstance(getApp()).getOverrideAccount();
				if (account != null) {
					email = account.getServiceName();
				}
				AnalyticsTracker.trackChannel("mobile_ban_screen", "login", null);
			} else if (!flowLogin) {
				// Registration flow returns early, so the blank-email and null-account checks
				// below run only for login flow.
				if (regoData.getRegistrationData() != null) {
					email = regoData.getRegistrationData().getEmail();
				}
				AnalyticsTracker.trackChannel("mobile_ban_screen", "register", null);
				return;
			}
			if (StringUtils.isBlank(email)) {
				NavigationUtils.restartToSplash(getActivity());
			}
			if (account == null) {
				NavigationUtils.restartToSplash(getActivity());
			}
		} else {
			NavigationUtils.restartToSplash(getActivity());
		}
	}

	@Override
	public boolean consumeBackPress() {
		// Only migration consumes the back press, asking the user to log out instead of leaving.
		// Other flows return false and let the default back handling run.
		if ("FLAG_MIGRATION".equals(flag)) {
			showLogoutWarning();
			return true;
		}
		return false;
	}

	/**
	 * Runs when the click listener set by the injector fires.
	 */
	@OnClick(R.id.form_continue_button)
	public void onContinueClicked() {
		// Migration skips regoData entirely and goes straight to number and email validation.
		if ("FLAG_MIGRATION".equals(flag)) {
			validateMsisdnEmail();
			return;
		}
		String text = mobileBANView.getText();
		// Uses the same 13-character test as updateContinueState to pick the path. Thirteen
		// characters means a BAN search and anything shorter a mobile search. Example: 0412345678
		// (10) goes to validateMsisdnEmail.
		boolean enabledStatus = text != null && text.length() >= 13;
		if (enabledStatus) {
			// ban search
			if (flowLogin) {
				regoData.setType(RegoAppData.FlowType.TYPE_FBB_STEPUP);
			} else {
				regoData.setType(RegoAppData.FlowType.TYPE_REGO_STEPUP);
			}
			// The BAN path clears the stored number, and the mobile path below clears the stored
			// BAN, so only one of the two is kept.
			RegistrationData data = regoData.getRegistrationData();
			data.setMsisdn(null);
			regoData.setRegistrationData(data);
			// The eligibility check uses the override account fetched here, not the account field,
			// and sends the BAN as typed.
			Observable<WifiEligibilityResponse> obs = new WifiEligibilityRequest(getApp(), new OmnitureData("fbb_registration", "login:mobile_ban"), UserAccountManager.getInstance(getApp()).getOverrideAccount(), mobileBANView.getText()).execute();
			FragmentRxUtils.subscribeInFragment(this, withCancelableProgressDialog(obs), new ServiceCallback<WifiEligibilityResponse>() {
				@Override
				public void onSuccess(WifiEligibilityResponse result) {
						onWifiEligibilityResult(MobileBANFragment.this, result);
				}
				@Override
				public void onError(ServiceFailure failure) {
					showGenericError();
				}
			});
		} else {
			if (flowLogin) {
				regoData.setType(RegoAppData.FlowType.TYPE_FBB_ACTIVATION);
			} else {
				regoData.setType(RegoAppData.FlowType.TYPE_NEW_REGISTRATION);
			}
			RegistrationData registrationData = regoData.getRegistrationData();
			String msisdnText = mobileBANView.getText();
			registrationData.setMsisdn(msisdnText);
			regoData.setRegistrationData(registrationData);
			regoData.setBan(null);
			// True only when the typed text exactly equals detectedMsisdn, marking that the
			// prefilled number was kept unchanged.
			regoData.setAutoPopulatedMsisdn(msisdnText.equals(detectedMsisdn));

			// mobile search
			validateMsisdnEmail();
		}
	}

	/**
	 * Continues the registration with the entered BAN when it has Wi-Fi eligible services,
	 * otherwise shows the not eligible message.
	 */
	static void onWifiEligibilityResult(MobileBANFragment mobileBANFragment, WifiEligibilityResponse result) {
		if (result.isWifiEligible()) {
			if (mobileBANFragment.regoData != null) {
				// The BAN is stored only after eligibility is confirmed. A null regoData at this
				// point restarts to splash instead.
				mobileBANFragment.regoData.setBan(mobileBANFragment.mobileBANView.getText());
				Fragment nameFragment = new RegisterFirstLastNameFragment();
				Bundle arguments = new Bundle();
				arguments.putBoolean("flow_login", mobileBANFragment.flowLogin);
				nameFragment.setArguments(arguments);
				NavigationUtils.replaceFragment(mobileBANFragment.getActivity(), nameFragment, null, true);
			} else {
				NavigationUtils.restartToSplash(mobileBANFragment.getActivity());
			}
		} else {
			mobileBANFragment.showMessageDialog(mobileBANFragment.getCmsString("IWIFI_TA_INSTANT_FBB_REGO_NO_WIFI_ELIGIBLE_SERVICES_TITLE", R.string.mobile_number_non_symetia_alert_title), mobileBANFragment.getCmsString("IWIFI_TA_INSTANT_FBB_REGO_NO_WIFI_ELIGIBLE_SERVICES_TEXT", R.string.ban_not_eligible_error));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// A null cmsReader means content for the mobility and mobile BAN prefixes is loaded first.
		// Once it is loaded, the form and the current text are re-evaluated so the button and
		// tooltip match what is in the field.
		if (cmsReader == null) {
			loadCmsContent(false, false, CmsConstants.SymetiaAir.getMobilityPrefix(), CmsConstants.SymetiaAir.getMobileBANPrefix());
		} else {
			updateFormState();
			validateBanInput(mobileBANView.getText());
		}
		autoLoginIfNeeded();
	}

	@Override
	public void onCmsLoaded(CmsAttributeReader attributeReader) throws CmsKeyNotAvailableException {
		setCmsContentWithDefault(formTitle, "IWIFI_TA_MOBILE_BAN_CAPTURE_FORM_TITLE", R.string.form_title);
		// The dimension is already in pixels, so COMPLEX_UNIT_PX sets it without scaling it again.
		mobileBANView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.ban_hint_size));
		if ("FLAG_MIGRATION".equals(flag)) {

			formText.setText(getCmsString("IWIFI_TA_MOBILITY_TRANSITION_MSISDN_CAPTURE_SCREEN_DESC", R.string.migration_mobile_number_input_back_up));
			mobileBANView.setTooltipText(getCmsString("IWIFI_TA_MOBILITY_TRANSITION_MOBILE_NUMBER_MODIFIED_TOOLTIP" , R.string.mobile_number_modified_tooltip));
		} else {

			updateFormTexts();
			// The mobile details lookup runs only on a mobile-data connection (connected but not
			// on Wi-Fi) and only when details are reported available, and MobileBanDetailsCallback
			// handles its result. Otherwise the form is drawn straight away.
			if (ConnectivityUtils.isNetworkConnected(getContext()) && !ConnectivityUtils.isWifiConnected(getContext()) && ConnectivityUtils.isMobileDetailsAvailable(getApp())) {
				FragmentRxUtils.subscribeInFragment(this, withCancelableProgressDialog(new MobileDetailsService(getApp(), new OmnitureData("login", "ftl_mobilenumber"), UserAccountManager.getInstance(getApp()).getOverrideAccount(), "ExampleApp").buildObservable()), new MobileBanDetailsCallback(this));
			} else {
				validationPending = false;
				updateFormState();
			}
		}
	}

	/**
	 * If the field holds the prefilled number, Continue is enabled with the tooltip hidden.
	 * Otherwise Continue is disabled and, outside migration, the field gets the BAN hint, icon and
	 * tooltip. showContent runs in both cases.
	 */
	public void updateFormState() {
		updateFormTexts();
		if (isSameAsOriginal()) {
			mobileBANView.setTooltipVisible(false);
			formContinueButton.setEnabled(true);
		} else {
			formContinueButton.setEnabled(false);
			if (!isMigrationFlow()) {
				mobileBANView.setClearIconResource(R.drawable.guide_questionmark);
				mobileBANView.setHint(getString(R.string.ban_hint));
				mobileBANView.setTooltipText(getCmsString("IWIFI_TA_MOBILE_BAN_CAPTURE_FORM_BAN_TOOLTIP_TEXT", R.string.ban_tooltip));
				mobileBANView.setTooltipVisible(true);
			} else if (!"FLAG_MIGRATION".equals(flag)) {
				mobileBANView.setHint(getString(R.string.mobile_number_placeholder));
				mobileBANView.setTooltipText(getCmsString("IWIFI_TA_MOBILITY_MOBILE_NUMBER_MODIFIED_TOOLTIP", R.string.mobile_number_modified_tooltip));
				mobileBANView.setTooltipVisible(true);
			}
		}
		showContent();
	}

	/**
	 * The title always comes from CMS. The description uses the migration text in migration flow
	 * and the form text in the other flows.
	 */
	public void updateFormTexts() {
		setCmsContentWithDefault(formTitle, "IWIFI_TA_MOBILE_BAN_CAPTURE_FORM_TITLE", R.string.form_title);
		if ("FLAG_MIGRATION".equals(flag)) {

			formText.setText(getCmsString("IWIFI_TA_MOBILITY_TRANSITION_MSISDN_CAPTURE_SCREEN_DESC", R.string.migration_mobile_number_input_back_up));
			mobileBANView.setTooltipText(getCmsString("IWIFI_TA_MOBILITY_TRANSITION_MOBILE_NUMBER_MODIFIED_TOOLTIP" , R.string.mobile_number_modified_tooltip));
		} else {
			setCmsContentWithDefault(formText, "IWIFI_TA_MOBILE_BAN_CAPTURE_FORM_TEXT", R.string.form_text);
		}
	}

	/**
	 * Requests Wi-Fi credentials for the trimmed number with the account field, which onCreate
	 * sets only in login and migration flows. resolveSurrogateDetails turns the response into a
	 * single SurrogateCacheDetails.
	 */
	public Observable<SurrogateCacheDetails> fetchWifiCredentials() {
		return new WifiCredentialService(getApp(), new OmnitureData("login", "ftl_mobilenumber"), account, mobileBANView.getText().trim()).
				execute().flatMap(new Func1<WifiCredentialResponse, Observable<? extends SurrogateCacheDetails>>() {
			@Override
			public Observable<? extends SurrogateCacheDetails> call(WifiCredentialResponse response) {
				return Observable.just(WifiActivationUtils.resolveSurrogateDetails(response, account, getApp()));
			}
		});
	}

	@Override
	protected void initViews(LayoutInflater inflater, ViewGroup parent) {
		// Inflating with a non-null parent attaches the layout to it, and inject then fills the
		// view fields and hooks up Continue.
		View view = inflater.inflate(R.layout.fragment_ban_mobile_form, parent);
		ButterKnife.inject(MobileBANFragment.this, view);

		// Continue starts disabled until validation or updateFormState enables it.
		formContinueButton.setEnabled(false);
		// The progress image is hidden in login and migration flows and stays visible only in
		// registration.
		if (flowLogin || "FLAG_MIGRATION".equals(flag)) {
			ViewUtils.makeInvisible(progressImage);
		}
		// The filter matches the validation rules: 13 characters for a BAN field, and 10 for a
		// mobile number in migration.
		if (!isMigrationFlow()) {
			mobileBANView.setFilters(lengthFilterBan);
		} else{
			mobileBANView.setFilters(lengthFilterMsisdn);
		}
		mobileBANView.setTextChangeListener(new MobileBanTextListener(this));
		mobileBANView.setClearActionListener(this);

		if ("FLAG_MIGRATION".equals(flag)) {
			// In migration the field is prefilled with the detected number when one was passed.
			if (!TextUtils.isEmpty(detectedMsisdn)) {
				mobileBANView.setText(detectedMsisdn);
			}
			formContinueButton.setText(R.string.continue_label);
			formText.setText( getCmsString("IWIFI_TA_MOBILITY_TRANSITION_MSISDN_CAPTURE_SCREEN_DESC", R.string.migration_mobile_number_input_back_up));
			mobileBANView.setHint(getString(R.string.mobile_number_placeholder));
		}
	}
	/**
	 * Relies on guideDialog having been set by showGuideOverlay.
	 */
	private View.OnClickListener dismissListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			guideDialog.dismiss();
		}
	};

	/**
	 * Each call builds a new title-less dialog from the guide layout with a transparent window
	 * background. Its close button dismisses it through dismissListener.
	 */
	public void showGuideOverlay() {
		guideDialog = new Dialog(getActivity());
		guideDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		guideDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		guideDialog.setContentView(R.layout.view_overlay_guide);
		Button dismissButton = (Button) guideDialog.findViewById(R.id.button_close);
		dismissButton.setOnClickListener(dismissListener);
		guideDialog.show();
	}
}
