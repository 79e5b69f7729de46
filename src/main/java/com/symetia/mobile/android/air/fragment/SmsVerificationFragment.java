/*
 * Drives the one-time-code step of several registration and activation flows: onCreate reads the
 * flow type and registration details from arguments and the activity's intent, picks the
 * credentials, and closes the screen when required details are missing. The user enters a code
 * into OtpCodeEntryView, and submitOtp sends it through a request chosen by the flow's ordinal,
 * with callback classes handling the result. resendOtp requests a fresh code by SMS or email,
 * again depending on the flow. The static failure handlers and showOtpErrorDialog turn server
 * error codes into CMS-backed dialogs, and some of these dialogs loop back into resendOtp. The
 * view fields are filled by the view injector during initViews, so they are only usable after that
 * call.
 */
package com.symetia.mobile.android.air.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.management.UserAccountManager;
import com.symetia.mobile.android.air.model.CredentialType;
import com.symetia.mobile.android.air.model.RegoAppData;
import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.air.util.NavigationUtils;
import com.symetia.mobile.android.air.util.RegisterRequestBuilder;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.content.CmsConstants;
import com.symetia.mobile.android.mytelstra.content.CmsKeyNotAvailableException;
import com.symetia.mobile.android.mytelstra.domain.GenericErrorResponse;
import com.symetia.mobile.android.mytelstra.domain.microservices.RegistrationData;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.GetWifiServicesResponse;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.StepUpRequest;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiCredentialResponse;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiService;
import com.symetia.mobile.android.mytelstra.domain.sms.SendNewOtpResponse;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;
import com.symetia.mobile.android.mytelstra.services.rx.BaseRxService;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;
import com.symetia.mobile.android.mytelstra.services.rx.identity.RegoSoftLinkRequest;
import com.symetia.mobile.android.mytelstra.services.rx.identity.WifiCredentialService;
import com.symetia.mobile.android.mytelstra.services.rx.sms.SendOtpViaSmsOrEmailService;
import com.symetia.mobile.android.mytelstra.view.OtpCodeEntryView;

import app.analytics.AnalyticsTracker;
import app.analytics.helper.ActivityHelper;
import app.analytics.helper.FragmentRxUtils;
import app.analytics.helper.StringFormatter;
import app.strings.ConnectivityUtils;
import com.symetia.mobile.android.mytelstra.domain.util.StringUtils;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Shows the SMS sent to the mobile number for verification.
 * <p/>
 * This is used in registration and activation flows.
 */
public class SmsVerificationFragment extends LoginBaseFragment implements BackPressListener, OtpCodeEntryView.CodeEntryListener {

    /**
     * Assigned by SmsVerificationFragment$$ViewInjector.inject during initViews and set back to
     * null by its reset.
     */
    @InjectView(R.id.sms_screen_text)
    TextView screenIntroTextView;

    @InjectView(R.id.progress_first)
    ImageView progressImage;

    @InjectView(R.id.otp_code)
    OtpCodeEntryView smsCodeView;

    @InjectView(R.id.submit_button)
    Button submitButton;

    /**
     * Read from the otp_entry_max_length integer resource; onOtpTextChanged treats a code of at
     * least this length as complete.
     */
    protected int otpMaxLength;

    /**
     * Taken from the "_flag" argument; the only value checked is "FLAG_MIGRATION".
     */
    String flag;

    String mobileNumber;

    String email;

    /**
     * Account passed to every service call here; each onCreate branch sets it its own way, and
     * callAfterSuccessfullLogin closes the screen when it is still null.
     */
    SurrogateUserAccount credentials;

    private RegistrationData registrationData;

    private RegoAppData regoAppData;

    /**
     * Decides the branch in onCreate, submitOtp, resendOtp and showRegistrationFailure; an intent
     * extra overrides the value derived from the flag.
     */
    RegoAppData.FlowType flowType;

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container) {
        // Inflates the layout straight into container (attachToRoot true) and binds the views;
        // nothing below may touch a view field before this line.
        ButterKnife.inject(SmsVerificationFragment.this, inflater.inflate(R.layout.fragment_sms_verification, container, true));

        // A non-empty billing account number selects the email wording with an "email"
        // placeholder; otherwise the mobile wording is shown, with the number in grouped digits.
        if(regoAppData != null && !TextUtils.isEmpty(regoAppData.getBan())) {
            screenIntroTextView.setText(Html.fromHtml(CmsAttributeReader.formatText(getString(R.string.sms_verification_by_email_heading), "email", email)));
        } else {
            screenIntroTextView.setText(Html.fromHtml(CmsAttributeReader.formatText(getString(R.string.sms_verification_heading), "mobile", StringFormatter.formatGroupedDigits(mobileNumber))));
        }
        smsCodeView.setListener(this);
        // Stays disabled until onOtpTextChanged sees a code of full length.
        submitButton.setEnabled(false);

        // When the content loads, onCmsLoaded replaces the heading set above with CMS text.
        loadCmsContent(false, false, CmsConstants.SymetiaAir.getMobilityPrefix(), CmsConstants.SymetiaAir.getGenericPrefix(), CmsConstants.SymetiaAir.getNoPrefix());

        // The two FBB flow types keep the layout's own progress image. TYPE_REGO_STEPUP shows the
        // three-of-three step, and every other flow with registration data shows four-of-four.
        if (regoAppData != null && regoAppData.getType() != RegoAppData.FlowType.TYPE_FBB_STEPUP && regoAppData.getType() != RegoAppData.FlowType.TYPE_FBB_ACTIVATION) {
            if (regoAppData.getType().equals(RegoAppData.FlowType.TYPE_REGO_STEPUP)) {
                progressImage.setImageDrawable(getResources().getDrawable(R.drawable.progress_three_third));
            } else {
                progressImage.setImageDrawable(getResources().getDrawable(R.drawable.progress_four_fourth));
            }
        }

    }

    @Override
    protected String getTrackingName() {
        return "enter sms code fragment";
    }

    @Override
    public boolean consumeBackPress() {
        // With content showing, the whole screen closes; otherwise the keyboard is hidden and only
        // this fragment is popped. Both paths return true, so the host never applies its own back
        // handling.
        if (isContentShowing()) {
            NavigationUtils.closeScreen(getActivity());
            return true;
        }

        ActivityHelper.hideKeyboard(getActivity());
        getActivity().getSupportFragmentManager().popBackStack();
        return true;
    }

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them flag, mobileNumber and email stay null.
        if (getArguments() != null) {
            flag = getArguments().getString("_flag");
            mobileNumber = getArguments().getString("_mobile_number");
            email = getArguments().getString("_email");
        }
        // The migration flag only supplies a fallback flow type; when the intent carries
        // registration details, their type replaces it a few lines below.
        flowType = "FLAG_MIGRATION".equals(flag) ? RegoAppData.FlowType.TYPE_MIGRATION : flowType;

        // The local variable shadows the registrationData field, so the field is assigned through
        // this. and holds the nested RegistrationData, not the RegoAppData.
        RegoAppData registrationData = (RegoAppData) this.getActivity().getIntent().getSerializableExtra("Symetia_rego_details");
        regoAppData = registrationData;
        if(registrationData != null) {
            this.registrationData = registrationData.getRegistrationData();
            flowType = regoAppData.getType();
        }

        // With no flow type there is no branch to follow, so the flow is aborted whatever the flag
        // holds.
        if(flowType == null) {
            NavigationUtils.closeScreen(this.getActivity());
            return;
        }

        // Read before the switch so the length check works even in branches that skip
        // callAfterSuccessfullLogin.
        otpMaxLength = getResources().getInteger(R.integer.otp_entry_max_length);
        // Branches follow the declaration order of RegoAppData.FlowType
        switch (flowType.ordinal()) {
            // Uses the override account and takes the email from the registration data.
            case 0:
                credentials = UserAccountManager.getInstance(getApp()).getOverrideAccount();
                email = this.registrationData.getEmail();
                callAfterSuccessfullLogin();
                break;
            // Without registration data this branch sets nothing and runs no check, so credentials
            // stays null.
            case 1:
                if (this.registrationData != null) {
                    this.email = this.registrationData.getEmail();
                    this.credentials = new SurrogateUserAccount(this.email, this.registrationData.getPassword());
                    callAfterSuccessfullLogin();
                }
                break;
            // Unlike the branch above, the check runs even without registration data; a blank
            // email then closes the screen.
            case 2:
                if (this.registrationData != null) {
                    this.email = this.registrationData.getEmail();
                    this.mobileNumber = this.registrationData.getMsisdn();
                    this.credentials = new SurrogateUserAccount(this.email, this.registrationData.getPassword());
                }
                callAfterSuccessfullLogin();
                break;
            // Uses the stored account from loadAccount; email and mobileNumber keep their argument
            // values.
            case 3:
                credentials = UserAccountManager.getInstance(getApp()).loadAccount();
                callAfterSuccessfullLogin();
                break;
            // Uses the override account, with the mobile number and email taken from the
            // registration data.
            case 4:
                credentials = UserAccountManager.getInstance(getApp()).getOverrideAccount();
                this.mobileNumber = this.registrationData.getMsisdn();
                this.email = this.registrationData.getEmail();
                callAfterSuccessfullLogin();
                break;
            // Any ordinal above 4 closes the screen.
            default:
                NavigationUtils.closeScreen(this.getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        applyTitle();

        // This fragment needs content to be able to produce error messages
        if (cmsReader == null) {
            // These keys are the titles and texts of the account-link dialogs shown by
            // handleSubmitOtpFailure.
            loadCmsContent(false, false, "IWIFI_TA_INSTANT_FBB_REGO_CUSTOMER_CONTACT_NOT_MATCHING_TITLE",
                    "IWIFI_TA_INSTANT_FBB_REGO_CUSTOMER_CONTACT_NOT_MATCHING_TEXT",
                    "IWIFI_TA_INSTANT_FBB_REGO_ACCOUNT_ALREADY_LINKED_TITLE",
                    "IWIFI_TA_INSTANT_FBB_REGO_ACCOUNT_ALREADY_LINKED_TEXT",
                    "IWIFI_TA_INSTANT_FBB_REGO_ACCOUNT_BARRED_TITLE",
                    "IWIFI_TA_INSTANT_FBB_REGO_ACCOUNT_BARRED_TEXT");
        }
        autoLoginIfNeeded();
    }

    @Override
    public int getTitleResId() {
        return R.string.main_title;
    }

    /**
     * Checks that the required details are present, then starts the verification.
     */
    public void callAfterSuccessfullLogin() {
        // Closes the screen when the email is blank, when credentials is null, or when
        // registration data has an empty billing account number and the mobile number is blank. A
        // flow with a billing account number therefore needs no mobile number, and with no
        // registration data at all the mobile number is not checked.
        if (StringUtils.isBlank(email) || (regoAppData != null  && TextUtils.isEmpty(regoAppData.getBan()) && StringUtils.isBlank(mobileNumber)) || credentials == null) {
            NavigationUtils.closeScreen(this.getActivity());
            return;
        }
        // Page track the fragment
        otpMaxLength = getResources().getInteger(R.integer.otp_entry_max_length);
        AnalyticsTracker.trackChannel("login", "sms_verification_screen", null);
    }

    @Override
    public void onCmsLoaded(CmsAttributeReader cmsReader) throws CmsKeyNotAvailableException {

        // Same choice as in initViews, but the text comes from CMS keys, with the local string
        // resources as fallback and the same placeholders.
        if(regoAppData != null && !TextUtils.isEmpty(regoAppData.getBan())) {
            screenIntroTextView.setText(Html.fromHtml(cmsReader.get("IWIFI_TA_INSTANT_FBB_ACTIVATION_OTP_SCREEN_DESC", getString(R.string.sms_verification_by_email_heading), "email", email)));
        } else {
            screenIntroTextView.setText(Html.fromHtml(cmsReader.get("IWIFI_TA_MOBILITY_OTP_SCREEN_DESC",getString(R.string.sms_verification_heading), "mobile", StringFormatter.formatGroupedDigits(mobileNumber))));
        }
        AnalyticsTracker.trackChannel("sms_verification_screen", "register", null);
    }

    public void onOtpTextChanged(String code) {
        // Example: with a max length of 6, the fifth digit disables submit, and the sixth enables
        // it and submits at once, with no button press.
        boolean isLengthValid = code != null && code.length() >= otpMaxLength;
        if (!TextUtils.isEmpty(code) && isLengthValid) {
            submitButton.setEnabled(true);
            submitOtp();
            // The keyboard is hidden after the request has started, since a full code needs no
            // more typing.
            ActivityHelper.hideKeyboard(getActivity());
        } else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * Builds a credential request for the current credentials and mobile number and maps its
     * response to surrogate details through resolveSurrogateDetails. The returned Observable does
     * nothing until a caller subscribes.
     */
    public Observable<SurrogateCacheDetails> loadCredentials() {
        WifiCredentialService credentialService = new WifiCredentialService(getApp(), new OmnitureData("register", "sms_verification_screen"), credentials, mobileNumber);

        return credentialService.execute().flatMap(new Func1<WifiCredentialResponse, Observable<? extends SurrogateCacheDetails>>() {
            @Override
            public Observable<? extends SurrogateCacheDetails> call(WifiCredentialResponse serviceResponse) {
                SurrogateCacheDetails surrogateDetails = WifiActivationUtils.resolveSurrogateDetails(serviceResponse, credentials, getApp());
                return Observable.just(surrogateDetails);
            }
        });
    }

    /**
     * Shown with the child fragment manager; the dialog has only an OK button, and this method
     * attaches no action to it.
     */
    protected void showAccountLinkErrorDialog(String title, String errorDescription) {
        AlertDialogFragment accountLinkErrorDialog = AlertDialogFragment.newInstance(title, errorDescription, getString(R.string.ok), null);
        accountLinkErrorDialog.show(getChildFragmentManager(), "account_link_error_dialog");
    }

    /**
     * Dispatches on the flow ordinal. Ordinal 2 soft-links with request type NEW_TID_EDITED_MSISDN
     * and app code TELSTRAAIR. Ordinal 1 soft-links with NEW_TID_WITH_BAN, the billing account
     * number and TELSTRAAIRFBB. Ordinal 0 sends a step-up request. Every other ordinal registers
     * the surrogate by mobile number. Each branch has its own result callback.
     */
    @OnClick({R.id.submit_button})
    public void submitOtp() {
        AnalyticsTracker.trackAction("sms_verification:click:submit", null);
        switch (flowType.ordinal()) {
            case 2:
                FragmentRxUtils.subscribeInFragment(this, withCancelableProgressDialog(new RegoSoftLinkRequest(getApp(), getRegisterOmnitureData(), credentials, new RegisterRequestBuilder(RegisterRequestBuilder.RequestType.NEW_TID_EDITED_MSISDN)
                        .buildRequest(null, null, null, smsCodeView.getCode().toString(), registrationData, "TELSTRAAIR"
                        ), "NEW_TID").execute()), new SmsVerificationLinkCallback(this));
                return;
            case 1:
                FragmentRxUtils.subscribeInFragment(this, withCancelableProgressDialog(new RegoSoftLinkRequest(getApp(),
                        getRegisterOmnitureData(),
                        credentials,
                        new RegisterRequestBuilder(
                                RegisterRequestBuilder.RequestType.NEW_TID_WITH_BAN)
                                .buildRequest(null, null, regoAppData.getBan(), smsCodeView.getCode().toString(),
                                        registrationData, "TELSTRAAIRFBB"), "NEW_TID").execute()),
                        new SmsVerificationCallback(this));
                return;
            case 0:
                // The step-up request is filled from the registration data held in regoAppData,
                // not from the fields set in onCreate.
                StepUpRequest stepUpRequest = new StepUpRequest();
                stepUpRequest.setFirstName(regoAppData.getRegistrationData().getFirstName());
                stepUpRequest.setLastName(regoAppData.getRegistrationData().getLastName());
                stepUpRequest.setBillingAccountNumber(regoAppData.getBan());
                stepUpRequest.setDateOfBirth(regoAppData.getRegistrationData().getDateOfBirth());
                stepUpRequest.setEmailAddress(regoAppData.getRegistrationData().getEmail());
                stepUpRequest.setOtp(smsCodeView.getCode());
                stepUpRequest.setAppFunctionCode("TELSTRAAIRFBB");

                // Unlike the other branches, this one uses the non-cancelable progress dialog.
                FragmentRxUtils.subscribeInFragment(this, withProgressDialog(WifiActivationUtils.stepUpWifiServices(getApp(), getRegisterOmnitureData(), credentials, stepUpRequest)),
                        new WifiServicesCallback(this));
                return;
            default:
                // The code is verified by registering the number with it; the result is the resolved
                // surrogate, which SmsVerificationSuccessCallback takes.
                FragmentRxUtils.subscribeInFragment(this, withCancelableProgressDialog(WifiActivationUtils.registerWifiSurrogate(getApp(),
                        new OmnitureData("login", "ftl_mobilenumber"), credentials, null, mobileNumber, smsCodeView.getCode().toString(),
                        false)), new SmsVerificationSuccessCallback(this));

        }
    }

    /**
     * Returns a new instance on every call, tagged register and ftl_mobilenumber.
     */
    public OmnitureData getRegisterOmnitureData() {
        return new OmnitureData("register", "ftl_mobilenumber");
    }

    /**
     * Returns with no request when service is null. Otherwise it fetches credentials for the
     * service, resolves them to surrogate details, and picks the success message from the
     * credential type: FBB gets the FBB text and tracking, and any other type gets the mobile
     * ones. Any failure shows the generic error.
     */
    protected void activateWifiService(final GetWifiServicesResponse servicesResponse, final WifiService service, final SurrogateUserAccount credentialsToUse) {
        if (service == null) {
            return;
        }

        Observable<WifiCredentialResponse> observable = WifiActivationUtils.createCredentialObservable(getApp(), service, servicesResponse, credentialsToUse, null);
        FragmentRxUtils.subscribeInFragment(this, observable, new ServiceCallback<WifiCredentialResponse>() {
            @Override
            public void onSuccess(WifiCredentialResponse wifiCredentialResponse) {
                SurrogateCacheDetails surrogateCacheDetails = WifiActivationUtils.resolveSurrogateDetails(wifiCredentialResponse, credentialsToUse, getApp());
                String message;
                // The credential type arrives as a string, so it is compared with the enum
                // constant's name.
                if (CredentialType.FBB.name().equals(surrogateCacheDetails.getCredentialType())) {
                    message = getCmsString("IWIFI_TA_MOBILITY_LOGGEDIN_WIFIACTIVATION_FBB_SUCCESSFUL_ALERT",
                            R.string.fbb_successful_alert_hint);
                    AnalyticsTracker.trackAction("register:successful_fbb_activation", null);
                } else {
                    message = getCmsString("IWIFI_TA_MOBILITY_LOGGEDIN_WIFIACTIVATION_MOBILE_SUCCESSFUL_ALERT",
                            R.string.mobile_successful_alert_hint);
                    AnalyticsTracker.trackAction("register:successful_mobile_activation", null);
                }
                showMessageAndContinue(message);
            }

            @Override
            public void onError(ServiceFailure serviceFailure) {
                showGenericError();
            }
        });
    }

    @OnClick({R.id.sms_new_code_please})
    public void resendOtp() {
        BaseRxService otpService;
        // Flows other than the two step-up types send the code by SMS to mobileNumber under
        // TELSTRAAIR; the step-up flows send it by email to email under TELSTRAAIRFBB.
        if (!RegoAppData.FlowType.TYPE_FBB_STEPUP.equals(flowType) &&
                !RegoAppData.FlowType.TYPE_REGO_STEPUP.equals(flowType)) {
            // Resend the OTP to the mobile number
            otpService = new SendOtpViaSmsOrEmailService(getApp(), new OmnitureData("login", "ftl_mobilenumber"), credentials, "TELSTRAAIR"
                    , mobileNumber, null, SendOtpViaSmsOrEmailService.OTP_TYPE.MSISDN);
        } else {
            otpService = new SendOtpViaSmsOrEmailService(getApp(), new OmnitureData("login", "ftl_mobilenumber"), credentials, "TELSTRAAIRFBB"
                    , null, email, SendOtpViaSmsOrEmailService.OTP_TYPE.EMAIL);
        }

        // The entered digits are cleared as soon as the request starts, whatever its outcome.
        smsCodeView.clearDigits();
        FragmentRxUtils.subscribeInFragment(this, withCancelableProgressDialog(otpService.buildObservable()), new ServiceCallback<SendNewOtpResponse>() {
            @Override
            public void onSuccess(SendNewOtpResponse serviceResponse) {

                NavigationUtils.showToast(getContext(), getString(R.string.sms_new_code_sent), Toast.LENGTH_LONG);
            }

            @Override
            public void onError(ServiceFailure serviceFailure) {
                handleSendOtpFailure(SmsVerificationFragment.this, serviceFailure);
            }
        });

        // The send_new_code action is tracked once the request has been subscribed, whatever its
        // outcome.
        AnalyticsTracker.trackAction("login:sms_verification:send_new_code", null);
    }

    /**
     * Only a failure with HTTP status 500, an error report code of "422" and a parsed body code of
     * "2160" gets the max-reached dialog. Every other failure shows the no-internet error when
     * offline, or the resend-failed dialog when online. Example: status 500 with report code "422"
     * but body code "190511" falls through to the connectivity check.
     */
    static void handleSendOtpFailure(SmsVerificationFragment fragment, ServiceFailure serviceFailure) {

        if (serviceFailure.getResponse() != null && serviceFailure.getResponse().getStatus() == 500 &&
                serviceFailure.getErrorReport() != null && "422".equals(serviceFailure.getErrorReport().getErrorCode())) {

            GenericErrorResponse errorResponse = fragment.parseErrorReport(serviceFailure, GenericErrorResponse.class);
            if (errorResponse != null && "2160".equals(errorResponse.getCode())) {
                fragment.showMessageDialog(fragment.getCmsString("IWIFI_TA_MOBILITY_SEND_OTP_MAX_REACHED_TITLE", R.string.mobility_send_otp_max_reached_title),
                        fragment.getCmsString("IWIFI_TA_MOBILITY_SEND_OTP_MAX_REACHED_DESC", R.string.mobility_send_otp_max_reached_desc));
                return;
            }
        }
        if (!ConnectivityUtils.isConnected(fragment.getActivity())){
            fragment.showNoInternetError();
        } else {
            fragment.showMessageDialog(fragment.getCmsString("IWIFI_TA_MOBILITY_RESEND_OTP_FAILED_TITLE", R.string.mobility_unable_to_send_otp_title),
                    fragment.getCmsString("IWIFI_TA_MOBILITY_RESEND_OTP_FAILED_DESC", R.string.mobility_unable_to_send_otp_desc));
        }

    }

    /**
     * Fetches login cookies for the fragment's credentials, maps them to an account through
     * SmsCookieMapFunc, and hands the result to SmsActivationCallback behind a non-cancelable
     * progress dialog.
     */
    static void initRegistrationFlow(final SmsVerificationFragment fragment) {
        Observable<SurrogateUserAccount> observable = WifiActivationUtils.fetchLoginCookies(fragment.getApp(),
                new OmnitureData("register", "ftl_mobilenumber"), fragment.credentials)
                .flatMap(new SmsCookieMapFunc(fragment));
        FragmentRxUtils.subscribeInFragment(fragment, fragment.withProgressDialog(observable.asObservable()), new SmsActivationCallback(fragment));
    }

    /**
     * Uses the same status 500 and "422" gate as the other handlers. A missing body gives the
     * generic error, and a body code outside the three handled here goes to handleStepUpFailure.
     */
    public void handleOtpStepUpFailure(ServiceFailure serviceFailure) {
        if (serviceFailure.getResponse() != null && serviceFailure.getResponse().getStatus() == 500 &&
                serviceFailure.getErrorReport() != null && "422".equals(serviceFailure.getErrorReport().getErrorCode())) {

            GenericErrorResponse errorResponse = parseErrorReport(serviceFailure, GenericErrorResponse.class);
            if (errorResponse == null) {
                showGenericError();
                return;
            }

            switch (errorResponse.getCode()) {
                case "2160":
                    // The max-reached dialog offers only OK, and its true flag makes OK log out
                    // and finish the activity.
                    showOtpErrorDialog(getCmsString("IWIFI_TA_MOBILITY_INCORRECT_OTP_MAX_REACHED_TITLE", R.string.mobility_otp_max_reached_title),
                            getCmsString("IWIFI_TA_MOBILITY_INCORRECT_OTP_MAX_REACHED_DESC", R.string.mobility_otp_max_reached_desc), getString(R.string.ok), null, true);
                    AnalyticsTracker.trackAction("submit_OTP:step_up_failed:max_attempts_reached", null);
                    break;
                case "190512":
                    // An expired code offers send-new-code as the positive button, which calls
                    // resendOtp through showOtpErrorDialog.
                    showOtpErrorDialog(getCmsString("IWIFI_TA_MOBILITY_OTP_EXPIRED_TITLE", R.string.mobility_otp_expired_title),
                            getCmsString("IWIFI_TA_MOBILITY_OTP_EXPIRED_DESC", R.string.mobility_otp_expired_desc), getString(R.string.send_new_code), null, false);
                    AnalyticsTracker.trackAction("submit_OTP:step_up_failed:pin_expired", null);
                    break;
                case "190511":
                    // An invalid code offers send-new-code or OK; only the positive button
                    // triggers resendOtp.
                    showOtpErrorDialog(getCmsString("IWIFI_TA_MOBILITY_INVALID_OTP_TITLE", R.string.mobility_invalid_otp_title),
                            getCmsString("IWIFI_TA_MOBILITY_INVALID_OTP_DESC", R.string.mobility_invalid_otp_desc), getString(R.string.send_new_code), getString(R.string.ok), false);
                    AnalyticsTracker.trackAction("submit_OTP:step_up_failed:invalid_pin", null);
                    break;
                default:
                    handleStepUpFailure(serviceFailure);
                    break;
            }
        } else {
            // For all other errors use the generic error dialog
            showGenericError();
        }
    }

    /**
     * The result subscription is set up before the dialog is shown, and it reacts only to the
     * positive button. With finishCurrentActivity true it logs out and finishes the activity;
     * otherwise it asks for a new code. Other buttons get no handling here.
     */
    protected void showOtpErrorDialog(String title, String errorDescription, String positiveButton, String negativeButton, final boolean finishCurrentActivity) {
        final AlertDialogFragment dialog = AlertDialogFragment
                .newInstance(title, errorDescription, positiveButton, negativeButton);
        dialog.getResultObservable().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer dialogButton) {
                if (dialogButton == DialogInterface.BUTTON_POSITIVE) {
                    dialog.dismiss();

                    if (finishCurrentActivity) {
                        WifiActivationUtils.logoutAndClearSession(getContext(), false);
                        getActivity().finish();
                    } else {
                        // Send an OTP to the user
                        resendOtp();
                    }
                }
            }
        });

        // Show the dialog
        dialog.show(getChildFragmentManager(), SmsVerificationFragment.class.getName());
    }


    /**
     * Clears the entered digits before anything else, so every failure path starts from an empty
     * code. The same status 500 and "422" gate applies. A missing body or an unlisted body code
     * falls back to showRegistrationFailure, as do all failures outside the gate.
     */
    static void handleSubmitOtpFailure(SmsVerificationFragment fragment, ServiceFailure serviceFailure) {
        fragment.smsCodeView.clearDigits();
        if (serviceFailure.getResponse() != null && serviceFailure.getResponse().getStatus() == 500 &&
                serviceFailure.getErrorReport() != null && "422".equals(serviceFailure.getErrorReport().getErrorCode())) {

            GenericErrorResponse errorResponse = fragment.parseErrorReport(serviceFailure, GenericErrorResponse.class);
            if (errorResponse == null) {
                fragment.showRegistrationFailure();
                return;
            }

            switch (errorResponse.getCode()) {
                case "190512":
                    // The OTP codes reuse the step-up dialogs, but they are tracked under
                    // rego_soft_link_failed.
                    fragment.showOtpErrorDialog(fragment.getCmsString("IWIFI_TA_MOBILITY_OTP_EXPIRED_TITLE", R.string.mobility_otp_expired_title),
                            fragment.getCmsString("IWIFI_TA_MOBILITY_OTP_EXPIRED_DESC", R.string.mobility_otp_expired_desc), fragment.getString(R.string.send_new_code), null, false);
                    AnalyticsTracker.trackAction("submit_OTP:rego_soft_link_failed:pin_expired", null);
                    break;
                case "190511":
                    fragment.showOtpErrorDialog(fragment.getCmsString("IWIFI_TA_MOBILITY_INVALID_OTP_TITLE", R.string.mobility_invalid_otp_title),
                            fragment.getCmsString("IWIFI_TA_MOBILITY_INVALID_OTP_DESC", R.string.mobility_invalid_otp_desc), fragment.getString(R.string.send_new_code), fragment.getString(R.string.ok), false);
                    AnalyticsTracker.trackAction("submit_OTP:rego_soft_link_failed:invalid_pin", null);
                    break;
                case "200104":
                    // The account-link codes show an OK-only dialog that takes no action; their
                    // CMS keys are preloaded in onResume.
                    fragment.showAccountLinkErrorDialog(fragment.getCmsString("IWIFI_TA_INSTANT_FBB_REGO_ACCOUNT_BARRED_TITLE", R.string.rego_account_linking_barred_title),
                            fragment.getCmsString("IWIFI_TA_INSTANT_FBB_REGO_ACCOUNT_BARRED_TEXT", R.string.rego_account_linking_barred_text));
                    AnalyticsTracker.trackAction("submit_OTP:rego_soft_link_failed:account_barred", null);
                    break;
                case "200103":
                    fragment.showAccountLinkErrorDialog(fragment.getCmsString("IWIFI_TA_INSTANT_FBB_REGO_ACCOUNT_ALREADY_LINKED_TITLE", R.string.rego_account_already_linked_title),
                            fragment.getCmsString("IWIFI_TA_INSTANT_FBB_REGO_ACCOUNT_ALREADY_LINKED_TEXT", R.string.rego_account_already_linked_text));
                    AnalyticsTracker.trackAction("submit_OTP:rego_soft_link_failed:account_already_linked", null);
                    break;
                case "200102":
                    fragment.showAccountLinkErrorDialog(fragment.getCmsString("IWIFI_TA_INSTANT_FBB_REGO_CUSTOMER_CONTACT_NOT_MATCHING_TITLE", R.string.rego_not_matching_title),
                            fragment.getCmsString("IWIFI_TA_INSTANT_FBB_REGO_CUSTOMER_CONTACT_NOT_MATCHING_TEXT", R.string.rego_not_matching_text));
                    AnalyticsTracker.trackAction("submit_OTP:rego_soft_link_failed:account_mismatch", null);
                    break;
                case "2160":
                    fragment.showOtpErrorDialog(fragment.getCmsString("IWIFI_TA_MOBILITY_INCORRECT_OTP_MAX_REACHED_TITLE", R.string.mobility_otp_max_reached_title),
                            fragment.getCmsString("IWIFI_TA_MOBILITY_INCORRECT_OTP_MAX_REACHED_DESC", R.string.mobility_otp_max_reached_desc), fragment.getString(R.string.ok), null, true);
                    AnalyticsTracker.trackAction("submit_OTP:rego_soft_link_failed:max_attempts_reached", null);
                    break;
                // This code shows its dialog but, unlike the other cases, records no tracking
                // action.
                case "200105":
                    fragment.showAccountLinkErrorDialog(fragment.getCmsString("IWIFI_TA_INSTANT_FBB_REGO_ACCOUNTLINK_FAILED_TITLE", R.string.rego_account_registration_failed),
                            fragment.getCmsString("IWIFI_TA_INSTANT_FBB_REGO_ACCOUNTLINK_FAILED_TEXT",R.string.registration_failure_message));
                    break;
                default:
                    fragment.showRegistrationFailure();
                    break;
            }
        } else {
            fragment.showRegistrationFailure();
        }
    }

    /**
     * When offline this shows only the no-internet error and tracks nothing. When online,
     * TYPE_NEW_REGISTRATION gets the registration-failed title and text, and every other flow gets
     * the activation-failed ones; both share local fallbacks, and OK closes the screen.
     */
    private void showRegistrationFailure() {

        if (!ConnectivityUtils.isConnected(getActivity())){
            showNoInternetError();
        } else {
            showError(RegoAppData.FlowType.TYPE_NEW_REGISTRATION.equals(flowType) ?
                    getCmsString("IWIFI_TA_MOBILITY_REGO_MOBILE_REGISTRATION_FAILED_TITLE", R.string.registration_failure_title) :
                    getCmsString("IWIFI_TA_MOBILITY_WIFIACTIVATION_MOBILE_FAILED_TITLE", R.string.registration_failure_title),
                    RegoAppData.FlowType.TYPE_NEW_REGISTRATION.equals(flowType) ?
                            getCmsString("IWIFI_TA_MOBILITY_REGO_MOBILE_REGISTRATION_FAILED_DESC", R.string.registration_failure_message) :
                            getCmsString("IWIFI_TA_MOBILITY_WIFIACTIVATION_MOBILE_FAILED_DESC", R.string.registration_failure_message), getString(R.string.ok),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NavigationUtils.closeScreen(getActivity());
                        }
                    });
            AnalyticsTracker.trackAction("submit_OTP:rego_soft_link_failed:technical_difficulties", null);
        }
    }

    /**
     * Same sign-up as initRegistrationFlow, but the result goes through
     * SmsVerificationCookieMapper and DefaultServiceActivationCallback.
     */
    static void initActivationFlow(final SmsVerificationFragment fragment) {
        // The login cookies are mapped to a services response instead of an account, and that
        // response is handed to DefaultServiceActivationCallback.
        Observable<GetWifiServicesResponse> observable = WifiActivationUtils.fetchLoginCookies(fragment.getApp(),
                new OmnitureData("register", "ftl_mobilenumber"), fragment.credentials)
                .flatMap(new SmsVerificationCookieMapper(fragment));
        FragmentRxUtils.subscribeInFragment(fragment, fragment.withProgressDialog(observable.asObservable()), new DefaultServiceActivationCallback(fragment));
    }

}
