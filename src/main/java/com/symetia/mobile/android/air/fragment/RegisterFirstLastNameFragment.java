/*
 * Drives the name and date-of-birth step of registration or step-up: it restores earlier entries,
 * checks first name, last name and birth date as the user moves through the form, and hands off to
 * the next step for the flow type. The RegoAppData read from the activity intent decides the
 * progress image, whether terms are shown and which branch onContinueClicked takes. Text watchers
 * and focus listeners call the validate methods, which toggle the error labels, and then
 * updateContinueButton, which enables continue only when all three checks pass. The birth date can
 * be set only through the date picker, which writes into the calendar field that
 * isDateOfBirthValid reads.
 */
package com.symetia.mobile.android.air.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.management.UserAccountManager;
import com.symetia.mobile.android.air.model.CredentialType;
import com.symetia.mobile.android.air.model.RegoAppData;
import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.air.util.NavigationUtils;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.content.CmsKeyNotAvailableException;
import com.symetia.mobile.android.mytelstra.domain.microservices.RegistrationData;
import com.symetia.mobile.android.mytelstra.domain.microservices.ValidateMsisdnEmailRequest;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.GetWifiServicesResponse;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiCredentialResponse;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiService;
import com.symetia.mobile.android.mytelstra.domain.sms.SendNewOtpResponse;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;
import com.symetia.mobile.android.mytelstra.services.rx.identity.MsisdnEmailValidationService;
import com.symetia.mobile.android.mytelstra.services.rx.sms.SendOtpViaSmsOrEmailService;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;
import com.symetia.mobile.android.mytelstra.view.ClickableTextView;

import app.analytics.AnalyticsTracker;
import app.analytics.helper.ActivityHelper;
import app.analytics.helper.FragmentRxUtils;
import app.strings.ConnectivityUtils;
import com.symetia.mobile.android.mytelstra.domain.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

import org.joda.time.DateTime;

/**
 * Fragment used for the user to enter their name information as part of completing rego/login
 */
public class RegisterFirstLastNameFragment extends RegisterBaseFragment {

    /**
     * Both names are matched after trimming, against letters, digits, space, ampersand, comma,
     * apostrophe and hyphen. The last name needs 2 to 30 such characters and the first name 1 to
     * 30. For example " Jo " trims to "Jo" and passes both, while "J" passes only the first-name
     * pattern.
     */
    public static final Pattern LAST_NAME_PATTERN = Pattern.compile("[a-zA-Z0-9 &,'-]{2,30}");
    public static final Pattern FIRST_NAME_PATTERN = Pattern.compile("[a-zA-Z0-9 &,'-]{1,30}");

    @InjectView(R.id.register_layout)
    LinearLayout outerView;


    @InjectView(R.id.progress_image_view)
    ImageView progressImage;
    @InjectView(R.id.firstname)
    EditText firstName;
    @InjectView(R.id.lastname)
    EditText lastName;
    @InjectView(R.id.date_of_birth)
    EditText dateOfBirth;
    /**
     * Non-null while a picker is open. showDatePicker checks it so that focus and a click on the
     * birth-date field, which can both fire, open only one dialog; onDateSet sets it back to null.
     */
    DatePickerDialog datePickerDialog = null;
    /**
     * Read from the activity intent in initViews; when it is null, onResume sends the user back to
     * the splash screen.
     */
    RegoAppData regoAppData;
    @InjectView(R.id.register_first_name_validation_empty)
    TextView registerFirstNameValidationEmpty;
    @InjectView(R.id.register_first_name_validation_error)
    TextView registerFirstNameValidationError;
    @InjectView(R.id.register_last_name_too_short)
    TextView registerLastNameTooShort;

    @InjectView(R.id.register_last_name_validation_error)
    TextView registerLastNameValidationError;
    @InjectView(R.id.register_last_name_validation_empty)
    TextView registerLastNameValidationEmpty;
    @InjectView(R.id.register_date_of_birth_validation)
    TextView registerDateOfBirthValidation;
    @InjectView(R.id.register_date_of_birth_future)
    TextView registerDateOfBirthFuture;
    @InjectView(R.id.register_name_title)
    TextView registerTitle1;
    @InjectView(R.id.continue_button)
    Button continueButton;
    @InjectView(R.id.register_date_of_birth_tooltip)
    TextView dateOfBirthToolTip;
    @InjectView(R.id.rego_terms_and_conditions)
    ClickableTextView termsAndConditions;

    /**
     * Holds the picked birth date. initViews starts it 25 years before now, and the picker later
     * overwrites only its year, month and day.
     */
    private Calendar calendar;
    /**
     * Read from the "flow_login" argument; when it is true, initViews leaves the progress image as
     * the layout has it.
     */
    private boolean loginFlow;
    /**
     * These two interaction flags hold back the name error labels until the user has reached the
     * later fields, so typing the first name on its own only refreshes the continue button.
     */
    private boolean dateOfBirthInteracted = false;
    private boolean lastNameInteracted = false;
    /**
     * Set once continue passes validation and cleared only in initViews; while it is true,
     * showDatePicker opens nothing.
     */
    private boolean continuing = false;
    /**
     * Taken from RegoAppData in onResume, so saveRegistrationData overwrites only the name and
     * birth date and keeps any other fields the object already carries.
     */
    private RegistrationData registrationData = null;

    private TextWatcher firstNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Until a later field has been touched, editing the first name shows no errors; after
            // that, both names are rechecked without moving focus.
            if (lastNameInteracted || dateOfBirthInteracted) {
                validateLastName(false);
                validateFirstName(false);
            }
            updateContinueButton();
        }
    };

    private TextWatcher lastNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (dateOfBirthInteracted) {
                validateLastName(false);
            }
            // Runs on every last-name edit with focus set, so an invalid first name pulls focus
            // back to the first-name field and shows its error.
            validateFirstName(true);
            updateContinueButton();

        }
    };

    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Stores the picked date first so that the birth-date check below reads the new
            // calendar value. Clearing datePickerDialog at the end lets the next focus or click
            // open a fresh picker.
            setDateOfBirthFields(RegisterFirstLastNameFragment.this, year, monthOfYear, dayOfMonth);
            validateFirstName(false);
            validateLastName(false);
            validateDateOfBirth(RegisterFirstLastNameFragment.this);
            updateContinueButton();

            datePickerDialog = null;
        }


    };


    /**
     * Both bounds are taken at call time, and the range is checked on calendar rather than on the
     * text. Restored text that was never picked is therefore judged against the 25-years-back
     * default.
     */
    private boolean isDateOfBirthValid() {
        Calendar startDate = Calendar.getInstance();
        startDate.add(Calendar.YEAR, -110);
        return !StringUtils.isEmpty(getDateOfBirth()) && calendar.before(Calendar.getInstance()) && calendar.after(startDate);
    }

    final boolean isFirstNameValid() {
        // Trimming means surrounding spaces never cause a failure, but text made only of spaces
        // trims to empty and fails.
        String firstNameValue = getFirstName().trim();
        return FIRST_NAME_PATTERN.matcher(firstNameValue).matches();
    }

    private boolean isLastNameValid() {
        String lastNameValue = getLastName().trim();
        return LAST_NAME_PATTERN.matcher(lastNameValue).matches();
    }

    public String getDateOfBirth() {
        return dateOfBirth.getText().toString();
    }

    public String getFirstName() {
        return firstName.getText().toString();
    }

    public String getLastName() {
        return lastName.getText().toString();
    }


    /**
     * Creates a RegistrationData only when none was restored, then copies the three form values as
     * shown text, with the birth date in dd/MM/yyyy, and sets the object on regoAppData.
     */
    private void saveRegistrationData() {
        if (registrationData == null) {
            registrationData = new RegistrationData();
        }
        registrationData.setFirstName(getFirstName());
        registrationData.setLastName(getLastName());
        registrationData.setDateOfBirth(getDateOfBirth());

        regoAppData.setRegistrationData(registrationData);
    }

    /**
     * Hides both first-name labels. On failure it shows the empty label when the raw text has
     * length 0 and the format label otherwise. Focus moves to the field only when asked. Returns
     * whether the trimmed name matches.
     */
    final boolean validateFirstName(boolean focus) {
        ViewUtils.hide(registerFirstNameValidationEmpty, registerFirstNameValidationError);
        if (isFirstNameValid()) {
            return true;
        }
        if (focus) {
            firstName.requestFocus();
        }
        if(getFirstName().length() == 0){
            ViewUtils.show(registerFirstNameValidationEmpty);
        }else{
            ViewUtils.show(registerFirstNameValidationError);
        }
        return false;
    }

    final boolean validateLastName(boolean focus) {
        ViewUtils.hide(registerLastNameValidationEmpty, registerLastNameValidationError, registerLastNameTooShort);
        if (isLastNameValid()) {
            return true;
        }
        if (focus) {
            lastName.requestFocus();
        }
        // Lengths here are of the untrimmed text. Empty text shows the empty label and a single
        // character shows the too-short label. Anything else, including text over 30 characters or
        // with a disallowed character, shows the format label: "J" shows too-short, while "J!"
        // shows the format label.
        if(getLastName().length() == 0){
            ViewUtils.show(registerLastNameValidationEmpty);
        }else if(getLastName().length() == 1) {
            ViewUtils.show(registerLastNameTooShort);
        }else {
            ViewUtils.show(registerLastNameValidationError);
        }
        return false;
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container) {
        // Inflation and injection come first because every later line uses the injected views.
        View root = inflater.inflate(R.layout.fragment_register_first_last_name, container);
        ButterKnife.inject(this, root);

        // The title's layout text is reparsed as HTML here; onCmsLoaded may later replace it with
        // plain CMS text.
        registerTitle1.setText(Html.fromHtml(registerTitle1.getText().toString()));
        // Default birth date of 25 years before now. Its time of day stays, because the picker
        // sets only year, month and day.
        calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -25);
        continueButton.setEnabled(false);
        continuing = false;

        ViewUtils.hide(registerFirstNameValidationEmpty, registerLastNameValidationEmpty, registerFirstNameValidationError, registerLastNameValidationError, registerLastNameTooShort, registerDateOfBirthFuture, registerDateOfBirthValidation);


        // Read under the "Symetia_rego_details" key. It may be null, which the checks below and in
        // onResume handle.
        regoAppData =  (RegoAppData) getActivity().getIntent().getSerializableExtra("Symetia_rego_details");

        // The terms text appears only for the registration step-up flow, using the CMS value with
        // a string-resource fallback.
        if (regoAppData != null && RegoAppData.FlowType.TYPE_REGO_STEPUP.equals(regoAppData.getType())) {
            String fbbTerms = getCmsValueWithFlag("IWIFI_TA_FBB_ACTIVATION_TERMS_CONDITIONS", R.string.register_secret_terms_tooltip, false);
            termsAndConditions.setLinkColour(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            termsAndConditions.setHtmlText(fbbTerms);
            ViewUtils.show(termsAndConditions);
        } else {
            ViewUtils.hide(termsAndConditions);
        }

        firstName.addTextChangedListener(firstNameWatcher);
        firstName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (lastNameInteracted || dateOfBirthInteracted) {
                    validateLastName(false);
                }
                updateContinueButton();
            }
        });


        lastName.addTextChangedListener(lastNameWatcher);
        lastName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Any focus change on the last name, gained or lost, counts as interaction and
                // rechecks the first name. Focus moves back to the first name only when the last
                // name is gaining focus.
                lastNameInteracted = true;
                validateFirstName(hasFocus);
            }
        });


        // A null key listener stops typing, so the birth date can be set only through the picker.
        dateOfBirth.setKeyListener(null);
        dateOfBirth.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus goes to the last name only when the first name is valid. The first-name
                // check runs afterwards with focus, so an invalid first name takes focus ahead of
                // an invalid last name.
                validateLastName(isFirstNameValid());
                validateFirstName(true);
                dateOfBirthInteracted = true;
                updateContinueButton();
                // Only gaining focus opens the picker; losing focus just validates.
                if (hasFocus) {
                    showDatePicker(RegisterFirstLastNameFragment.this);
                }
            }
        });
        dateOfBirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(RegisterFirstLastNameFragment.this);
            }
        });

        dateOfBirth.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action on the birth-date field acts as continue; returning false
                // leaves the default handling in place.
                onContinueClicked(RegisterFirstLastNameFragment.this);
                return false;
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onContinueClicked(RegisterFirstLastNameFragment.this);
            }
        });


        // Picks the progress image only outside the login flow. The registration step-up flow and
        // an auto-populated number show progress_three_second, and any other flow shows
        // progress_four_second.
        if (regoAppData != null && !loginFlow) {  //check the FlowType
            if (regoAppData.getType().equals(RegoAppData.FlowType.TYPE_REGO_STEPUP)) {
                progressImage
                        .setImageDrawable(getResources().getDrawable(R.drawable.progress_three_second));

            } else if (regoAppData.isAutoPopulatedMsisdn()) {
                progressImage
                        .setImageDrawable(getResources().getDrawable(R.drawable.progress_three_second));
            }else{
                progressImage
                        .setImageDrawable(getResources().getDrawable(R.drawable.progress_four_second));
            }
        }
    }

    @Override
    public void onCmsLoaded(CmsAttributeReader attributeReader) throws CmsKeyNotAvailableException {
    	// Both keys are read before either view is set, so a missing key throws before anything
    	// changes.
    	String register1NameTitle = attributeReader.get("IWIFI_TA_FN_LN_DOB_CAPTURE_FORM_TITLE");
    	String dateOfBirthToolTipText = attributeReader.get("IWIFI_TA_FREE_WIFI_ACTIVATION_REGO_DOB_TOOLTIP");
    	dateOfBirthToolTip.setText(dateOfBirthToolTipText);
    	registerTitle1.setText(register1NameTitle);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the user is sent back to the splash screen and the analytics tag is
        // skipped.
        if (getArguments() != null) {
            loginFlow = getArguments().getBoolean("flow_login");
        } else {
            NavigationUtils.restartToSplash(getActivity());
            return;
        }
        // Analytics: Tag to be sent for Rego and Activation name and DOB Page
        AnalyticsTracker.trackChannel("mobile:name_and_dob_screen", "register", null);
    }

    @Override
    public void onResume() {
        super.onResume();

        applyTitle();
        loadCmsContent(false, false, "IWIFI_TA_FREE_WIFI_ACTIVATION_REGO_DOB_TOOLTIP",
                "IWIFI_TA_INSTANT_FBB_REGO_CUSTOMER_CONTACT_NOT_MATCHING_TITLE",
                "IWIFI_TA_INSTANT_FBB_REGO_CUSTOMER_CONTACT_NOT_MATCHING_TEXT",
                "IWIFI_TA_INSTANT_FBB_REGO_ACCOUNT_ALREADY_LINKED_TITLE",
                "IWIFI_TA_INSTANT_FBB_REGO_ACCOUNT_ALREADY_LINKED_TEXT",
                "IWIFI_TA_INSTANT_FBB_REGO_ACCOUNT_BARRED_TITLE",
                "IWIFI_TA_INSTANT_FBB_REGO_ACCOUNT_BARRED_TEXT",
                "IWIFI_TA_MOBILITY_RESEND_OTP_FAILED_TITLE");

        if (regoAppData != null) {
            registrationData = regoAppData.getRegistrationData();
            if (registrationData != null) {
                // Fields are restored only when a first name was saved. Setting the text fires the
                // watchers, which revalidate as if the user had typed it.
                if (!TextUtils.isEmpty(registrationData.getFirstName())) {

                    String firstNameValue = registrationData.getFirstName();
                    firstName.setText(firstNameValue);
                    String lastNameValue = registrationData.getLastName();
                    lastName.setText(lastNameValue);
                    String date = registrationData.getDateOfBirth();
                    String ddMMyyyyDate = date;
                    try {
                        // Joda parses ISO-style strings, and a null string means the current time.
                        // If parsing throws, the raw string is kept, so an empty value leaves the
                        // field blank.
                        DateTime dt = new DateTime(date);
                        ddMMyyyyDate = dt.toString("dd/MM/yyyy");
                    } catch (Exception e) { /* parse error ignore it */ }

                    dateOfBirth.setText(TextUtils.isEmpty(ddMMyyyyDate) ? "" : ddMMyyyyDate);
                }
            } else {
                NavigationUtils.restartToSplash(getActivity());
            }
            // Continue state is refreshed after restoring, since the restored values may already
            // be valid.
            ActivityHelper.hideKeyboard(getActivity());
            updateContinueButton();
        }

        // Without registration details the flow restarts at the splash screen.
        if (regoAppData == null) {
            NavigationUtils.restartToSplash(getActivity());
            return;
        }
        RegoAppData.FlowType type = regoAppData.getType();
        if (RegoAppData.FlowType.TYPE_FBB_STEPUP.equals(type)) {
            autoLoginIfNeeded();
        }
    }

    @Override
    protected String getTrackingName() {
        return "register_first_last_name_dob";
    }

    /**
     * Updates the enabled / disabled state for the continue button
     *
     * @return whether the continue button should be enabled.
     */
    public boolean updateContinueButton() {
        // Called from the watchers, the focus listeners, the date listener and the continue
        // handler; onContinueClicked also uses the return value as its gate.
        boolean enabled = isFirstNameValid() && isLastNameValid() && isDateOfBirthValid();
        continueButton.setEnabled(enabled);
        return enabled;
    }

    public void sendEmailOtp() {
        // The email comes from the registration data held in regoAppData. Success moves on to
        // SmsVerificationFragment, and failure goes to showResendOtpError.
        String email = regoAppData.getRegistrationData().getEmail();
        FragmentRxUtils.subscribeInFragment(RegisterFirstLastNameFragment.this,
                withCancelableProgressDialog(
                        new SendOtpViaSmsOrEmailService(getApp(), new OmnitureData("login",
                                "ftl_mobilenumber"),
                                UserAccountManager.getInstance(getApp()).getOverrideAccount(), "APP_ID_PLACEHOLDER", null,
                                email, SendOtpViaSmsOrEmailService.OTP_TYPE.EMAIL).buildObservable()),
                new ServiceCallback<SendNewOtpResponse>() {
                    @Override
                    public void onSuccess(SendNewOtpResponse sendOtpViaSmsResponse) {
                        NavigationUtils.replaceFragment(getActivity(), new SmsVerificationFragment(), null, true);
                    }

                    @Override
                    public void onError(ServiceFailure failure) {
                        showResendOtpError(RegisterFirstLastNameFragment.this);
                    }
                });
    }

    static void showResendOtpError(RegisterFirstLastNameFragment regfirstLastNameFragment) {
        // With no network it shows the no-internet error; otherwise it shows a dialog with CMS
        // title and text, falling back to string resources.
        if (!ConnectivityUtils.isNetworkAvailable(regfirstLastNameFragment.getActivity())) {
            regfirstLastNameFragment.showNoInternetError();
        } else {
            regfirstLastNameFragment.showMessageDialog(regfirstLastNameFragment.getCmsString("IWIFI_TA_MOBILITY_RESEND_OTP_FAILED_TITLE", R.string.mobility_unable_to_send_otp_title),
            regfirstLastNameFragment.getCmsString("IWIFI_TA_MOBILITY_RESEND_OTP_FAILED_DESC", R.string.mobility_unable_to_send_otp_desc));
        }
    }

    static boolean validateDateOfBirth(RegisterFirstLastNameFragment regfirstLastNameFragment) {
		// Both date labels are hidden first so that at most one shows. A non-empty date after now
		// shows the future label; an empty date, or one 110 or more years back, shows the general
		// label.
		ViewUtils.hide(regfirstLastNameFragment.registerDateOfBirthValidation, regfirstLastNameFragment.registerDateOfBirthFuture);
        if (regfirstLastNameFragment.isDateOfBirthValid()) {
            return true;
        }
        boolean isFutureDate = !StringUtils.isEmpty(regfirstLastNameFragment.getDateOfBirth()) && regfirstLastNameFragment.calendar.after(Calendar.getInstance());
        if(isFutureDate){
            ViewUtils.show(regfirstLastNameFragment.registerDateOfBirthFuture);
        }else{
            ViewUtils.show(regfirstLastNameFragment.registerDateOfBirthValidation);
        }
        return false;
    }

    /**
     * Setting all three fields before getTime means the day is resolved against the new month and
     * year. The field shows the result as dd/MM/yyyy in the default locale.
     */
    static void setDateOfBirthFields(RegisterFirstLastNameFragment regfirstLastNameFragment,int year, int monthOfYear, int dayOfMonth) {
        regfirstLastNameFragment.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		regfirstLastNameFragment.calendar.set(Calendar.MONTH, monthOfYear);
		regfirstLastNameFragment.calendar.set(Calendar.YEAR, year);
		Date time = regfirstLastNameFragment.calendar.getTime();
		regfirstLastNameFragment.dateOfBirth.setText(time != null ? new SimpleDateFormat("dd/MM/yyyy").format(time) : null);
    }

     static void showDatePicker(RegisterFirstLastNameFragment regfirstLastNameFragment) {
        // Runs validation with focus before opening, so an invalid name keeps the picker closed
        // and pulls focus to the field that needs fixing. The dialog opens only when none is
        // showing and continue has not started.
        synchronized (regfirstLastNameFragment) {
            regfirstLastNameFragment.validateLastName(regfirstLastNameFragment.isFirstNameValid());
            regfirstLastNameFragment.validateFirstName(true);
            if (regfirstLastNameFragment.datePickerDialog == null && regfirstLastNameFragment.isFirstNameValid() && regfirstLastNameFragment.isLastNameValid() && !regfirstLastNameFragment.continuing) {
                // The picker starts from today, and the field calendar keeps the earlier value. The
                // picker's initial day is yesterday's day-of-month minus one; on the 1st that
                // gives day 0.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                // For example, on the 15th the picker opens at the 14th of the current month and
                // year.
                int day = calendar.get(Calendar.DATE) - 1;

                regfirstLastNameFragment.datePickerDialog = new DatePickerDialog(regfirstLastNameFragment.getContext(),
                        R.style.DatePickerTheme, regfirstLastNameFragment.dateSetListener, year, month, day);
                regfirstLastNameFragment.datePickerDialog.show();
                // Opening the picker counts as birth-date interaction, which turns on the name
                // error labels in the watchers.
                regfirstLastNameFragment.dateOfBirthInteracted = true;
                regfirstLastNameFragment.datePickerDialog.setOnDismissListener(new RegisterNameDismissListener(regfirstLastNameFragment));
            }
        }

    }

    static void onContinueClicked(RegisterFirstLastNameFragment regfirstLastNameFragment) {
        AnalyticsTracker.trackAction("name_and_dob:click:continue", null);
        // updateContinueButton re-runs all three checks, so continue does nothing while any field
        // is invalid.
        if (regfirstLastNameFragment.updateContinueButton()) {
            // From here continuing stays true, which keeps showDatePicker from opening while the
            // next step loads.
            regfirstLastNameFragment.continuing = true;
            switch (regfirstLastNameFragment.regoAppData.getType()) {
                // Both registration flows save the form into RegoAppData and push
                // RegisterSecretQuestionFragment onto the back stack under its class name. The
                // push is skipped when there is no activity.
                case TYPE_NEW_REGISTRATION:
                case TYPE_REGO_STEPUP:
                    regfirstLastNameFragment.saveRegistrationData();
                    RegisterSecretQuestionFragment registerSecretQuestionFragment = new RegisterSecretQuestionFragment();
                    String tag = RegisterSecretQuestionFragment.class.getSimpleName();
                    if (regfirstLastNameFragment.getActivity() != null && regfirstLastNameFragment.getActivity().getSupportFragmentManager() != null) {
                        FragmentTransaction transaction = regfirstLastNameFragment.getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.content_frame, registerSecretQuestionFragment, tag);
                        transaction.addToBackStack(tag);
                        transaction.commit();
                    }
                    break;
                // Login step-up saves the form and sends an email code; moving on happens in the
                // success callback of sendEmailOtp.
                case TYPE_LOGIN_STEPUP:
                    regfirstLastNameFragment.saveRegistrationData();
                    regfirstLastNameFragment.sendEmailOtp();
                    break;
                case TYPE_FBB_STEPUP:
                    // Without an override account the flow restarts at the splash screen and
                    // returns before the keyboard is hidden.
                    if (UserAccountManager.getInstance(regfirstLastNameFragment.getApp()).getOverrideAccount() == null) {
                        NavigationUtils.restartToSplash(regfirstLastNameFragment.getActivity());
                        return;
                    }
                    ValidateMsisdnEmailRequest validateMsisdnEmailRequest = new ValidateMsisdnEmailRequest();
                    validateMsisdnEmailRequest.setMsisdn(regfirstLastNameFragment.regoAppData.getRegistrationData()
                            .getMsisdn());
                    validateMsisdnEmailRequest.setEmail(regfirstLastNameFragment.regoAppData.getRegistrationData()
                            .getEmail());
                    // Name and birth date are written straight into the existing registration data
                    // rather than through saveRegistrationData, so this branch dereferences that
                    // object directly.
                    regfirstLastNameFragment.regoAppData.getRegistrationData().setFirstName(regfirstLastNameFragment.getFirstName());
                    regfirstLastNameFragment.regoAppData.getRegistrationData().setLastName(regfirstLastNameFragment.getLastName());
                    regfirstLastNameFragment.regoAppData.getRegistrationData().setDateOfBirth(regfirstLastNameFragment.getDateOfBirth());
                    // Sends the stored number and email for validation, and StepUpCallback handles
                    // the result.
                    FragmentRxUtils.subscribeInFragment(regfirstLastNameFragment, regfirstLastNameFragment.withCancelableProgressDialog(new MsisdnEmailValidationService(regfirstLastNameFragment.getApp(),
                                    null, UserAccountManager.getInstance(regfirstLastNameFragment.getApp()).getOverrideAccount
                                    (), validateMsisdnEmailRequest).execute()),
                            new StepUpCallback(regfirstLastNameFragment));
                    break;
            }
            // Reached for every flow type except the restart branch, including types the switch
            // does not list.
            ActivityHelper.hideKeyboard(regfirstLastNameFragment.outerView);
        }
    }
    
    protected void activateWifiService(GetWifiServicesResponse getWifiServicesResponse, WifiService wifiService, final SurrogateUserAccount account) {
        // A null service ends here without a request or a message.
        if (wifiService == null) {
            return;
        }

        FragmentRxUtils.subscribeInFragment(this, withProgressDialog(WifiActivationUtils.createCredentialObservable(getApp(),
                wifiService, getWifiServicesResponse, account, null)),
                new ServiceCallback<WifiCredentialResponse>() {

                    @Override
                    public void onSuccess(WifiCredentialResponse response) {
                        SurrogateCacheDetails details = WifiActivationUtils.resolveSurrogateDetails(response, account, getApp());
                        String alertMessage;
                        // The success message and analytics tag depend on whether the resolved
                        // credential type equals the FBB name; any other value counts as mobile.
                        if(CredentialType.FBB.name().equals(details.getCredentialType())){
                        	alertMessage = getCmsString("IWIFI_TA_MOBILITY_LOGGEDIN_WIFIACTIVATION_FBB_SUCCESSFUL_ALERT", R.string.fbb_successful_alert_hint);
                            AnalyticsTracker.trackAction("register:successful_fbb_activation", null);
                            
                        }else {
                        	alertMessage = getCmsString("IWIFI_TA_MOBILITY_LOGGEDIN_WIFIACTIVATION_MOBILE_SUCCESSFUL_ALERT", R.string.mobile_successful_alert_hint);
                        	AnalyticsTracker.trackAction("register:successful_mobile_activation", null);
                        }
                        showMessageAndContinue(alertMessage);
                    }

                    @Override
                    public void onError(ServiceFailure failure) {
                        showGenericError();
                    }
                });

    }

}
