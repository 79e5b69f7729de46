/*
 * Registration screen that collects an email and a password, checks both as the user types, and
 * enables Continue only when both pass. initViews binds the views, locks the email when one was
 * pre-filled, and wires listeners that call validatePassword, updateEmailValidation and
 * updateContinueButton. passwordFocused keeps email edits from showing errors until the password
 * field has changed focus at least once. onResume loads CMS text, picks up any RegistrationData
 * from the activity intent and refreshes the button. submitRegistration then writes the
 * credentials into that RegistrationData and moves on to the questionnaire.
 */
package com.symetia.mobile.android.air.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsTracker;
import app.analytics.helper.ActivityHelper;
import com.symetia.mobile.android.mytelstra.domain.util.StringUtils;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.model.RegoAppData;
import com.symetia.mobile.android.air.util.LogoAnimator;
import com.symetia.mobile.android.air.util.NavigationUtils;
import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.content.CmsKeyNotAvailableException;
import com.symetia.mobile.android.mytelstra.domain.microservices.RegistrationData;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;
import com.symetia.mobile.android.mytelstra.view.DrawableRightEditText;
import com.symetia.mobile.android.mytelstra.view.ValidationStatusView;

public class RegisterEmailFragment extends RegisterBaseFragment {

    @InjectView(R.id.register_layout) LinearLayout outerView;
    @InjectView(R.id.image_view) ImageView symetiaAirLogo;

    @InjectView(R.id.email) DrawableRightEditText email;
    @InjectView(R.id.password) EditText password;
    @InjectView(R.id.register_email_validation) TextView registerEmailValidation;
    @InjectView(R.id.register_email_tooltip) TextView emailTooltip;
    @InjectView(R.id.email_register_title) TextView registerTitle;


    @InjectView(R.id.password_one_lowercase_letter) ValidationStatusView passwordOneLowercaseLetter;
    @InjectView(R.id.password_one_uppercase_letter_or_digit) ValidationStatusView passwordOneUppercaseLetterOrDigit;
    @InjectView(R.id.password_eight_characters) ValidationStatusView passwordEightCharacters;
    @InjectView(R.id.password_punctuation) ValidationStatusView passwordPunctuation;
    @InjectView(R.id.password_no_username) ValidationStatusView passwordNoUsername;
    @InjectView(R.id.continue_button) Button continueButton;

    /**
     * Taken from the activity intent in onResume, or created in submitRegistration when none was
     * supplied; credentials are written into this same object.
     */
    private RegistrationData registrationData;
    /**
     * Read from the "email" argument in onCreate and used by initViews, so the arguments must be
     * read before the views are built.
     */
    private String prefilledEmail;
    /**
     * Turns true on the password field's first focus change, whether gained or lost, and is reset
     * to false at the end of initViews; the email listeners do nothing until it is true.
     */
    private boolean passwordFocused = false;

    /**
     * Shows the email error only while the text fails StringUtils.isValidEmail. When hasFocus is
     * true, focus is also pulled back to the email field so the user lands on the field that needs
     * fixing.
     */
    static void updateEmailValidation(RegisterEmailFragment fragment, boolean hasFocus) {
        if (StringUtils.isValidEmail(fragment.getEmail())) {
            ViewUtils.hide(fragment.registerEmailValidation);
            return;
        }
        // Email listeners pass false so a bad email shows its error without pulling focus away
        // from the field the user is in.
        if (hasFocus) {
            fragment.email.requestFocus();
        }
        ViewUtils.show(fragment.registerEmailValidation);
    }

    @Override
    protected void initViews(LayoutInflater layoutInflater, ViewGroup container) {
        // Must come first, since every following line uses the injected fields.
        ButterKnife.inject(this, layoutInflater.inflate(R.layout.fragment_register_email, container));
        LogoAnimator.startLogoRotation(getContext(), symetiaAirLogo);
        // Re-renders the layout's own title text as HTML; onCmsLoaded later replaces it with plain
        // text.
        registerTitle.setText(Html.fromHtml(registerTitle.getText().toString()));
        // The pre-filled text is set before any listener is added, so it triggers no validation;
        // the field is disabled and shows its right-hand drawable.
        if (!TextUtils.isEmpty(prefilledEmail)) {
            email.setText(prefilledEmail);
            email.setEnabled(false);
            email.setRightDrawableVisible(true);
        }
        email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // no-op
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // no-op
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (passwordFocused) {
                    updateEmailValidation(RegisterEmailFragment.this, false);
                    updateContinueButton();
                }
            }
        });
        email.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (passwordFocused) {
                    updateEmailValidation(RegisterEmailFragment.this, false);
                    updateContinueButton();
                }
            }
        });
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                validatePassword();
                // Passes true, so typing a password while the email is invalid (for example "abc")
                // moves focus back to the email field.
                updateEmailValidation(RegisterEmailFragment.this, true);
                updateContinueButton();
            }
        });
        password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Set on losing focus as well as gaining it, so tabbing past the password field
                // also enables email checks.
                passwordFocused = true;
                updateEmailValidation(RegisterEmailFragment.this, hasFocus);
                updateContinueButton();
            }
        });
        password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView view, final int actionId, final KeyEvent keyEvent) {
                // When the form is valid this clicks Continue and returns false. Otherwise it
                // returns true, marking the action handled so the editor's default action does not
                // run.
                if (updateContinueButton()) {
                    continueButton.performClick();
                    return false;
                }
                return true;
            }
        });
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                submitRegistration();
            }
        });
        outerView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this));

        // A rebuilt view starts with the email error hidden. With an empty password, all five
        // indicators start unmet.
        passwordFocused = false;
        ViewUtils.hide(registerEmailValidation);
        validatePassword();
    }

    private boolean validatePassword() {
        String passwordString = getPassword();
        // Keeps only the lowercased part before the first "@". When that is empty (no email yet,
        // or text starting with "@"), the username comparison is skipped.
        String emailAddress = getEmail().toLowerCase();
        if (emailAddress.contains("@")) {
            emailAddress = emailAddress.substring(0, emailAddress.indexOf("@"));
        }
        boolean passwordIsValid = true;
        boolean no_user_name_check_succ = true;
        boolean char_req_rule_check_succ = true;
        boolean max_num_check_succ = false;
        boolean min_num_check_succ = false;

        // The range is 8 to 16 inclusive, and both flags move together. For example, 17 characters
        // clears both, and the single length indicator shows unmet.
        if ((passwordString.length() >= 8) && (passwordString.length() <= 16)) {
            max_num_check_succ = true;
            min_num_check_succ = true;
        } else {
            passwordIsValid = false;
        }

        // An empty password also fails the character rule, even though the loop below sees no
        // characters.
        if (passwordString.length() == 0) {
            char_req_rule_check_succ = false;
            passwordIsValid = false;
        }

        if (!TextUtils.isEmpty(passwordString)) {
            if (!TextUtils.isEmpty(emailAddress)) {
                if (passwordString.toLowerCase().contains(emailAddress)) {
                    no_user_name_check_succ = false;
                } else {
                    no_user_name_check_succ = true;
                }
            }
        } else {
            no_user_name_check_succ = false;
        }



        boolean lowerCase_check_succ = false;
        boolean upperCase_check_succ = false;
        char[] passwordCharactersArray = passwordString.toCharArray();
        String specialChar = "_-.";
        // Each character falls into the first branch that matches. Lowercase sets one flag; an
        // uppercase letter or a digit sets another. Any other character outside "_-." fails the
        // character rule, so "abc!defG1" fails on "!".
        for (char passwordCharacter : passwordCharactersArray) {
            if (Character.isLowerCase(passwordCharacter)) {
                lowerCase_check_succ = true;
            } else if (Character.isUpperCase(passwordCharacter) || Character.isDigit(passwordCharacter)) {
                upperCase_check_succ = true;
            } else if (passwordCharacter == ' ') {
                // a space fails the username rule
                no_user_name_check_succ = false;

            } else if (!specialChar.contains(String.valueOf(passwordCharacter))) {
                char_req_rule_check_succ = false;

            }
        }

        if (!lowerCase_check_succ) {
            passwordIsValid = false;
        }
        if (!upperCase_check_succ) {
            passwordIsValid = false;
        }
        if (!char_req_rule_check_succ) {
            passwordIsValid = false;
        }
        if (!no_user_name_check_succ) {
            passwordIsValid = false;
        }

        // Indicators are updated on every call, whatever the overall result.
        passwordOneLowercaseLetter.setValid(lowerCase_check_succ);
        passwordOneUppercaseLetterOrDigit.setValid(upperCase_check_succ);
        passwordEightCharacters.setValid(min_num_check_succ && max_num_check_succ);
        passwordPunctuation.setValid(char_req_rule_check_succ);
        passwordNoUsername.setValid(no_user_name_check_succ);
        return passwordIsValid;
    }

    public boolean updateContinueButton() {
        boolean emailPasswordValid = false;
        // Because of short-circuiting, validatePassword and its indicator updates run only when
        // the email is valid.
        if (StringUtils.isValidEmail(getEmail())
                && validatePassword()) {
            emailPasswordValid = true;
        }
        continueButton.setEnabled(emailPasswordValid);

        return emailPasswordValid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Disable screenshot
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // Arguments may be absent, in which case prefilledEmail stays null and the email field
        // stays editable.
        if (getArguments() != null) {
            prefilledEmail = getArguments().getString("email");
        }
        AnalyticsTracker.trackChannel("mobile:symetia_id_email_password_screen", "register", null);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadCmsContent(false, false, "IWIFI_TA_FREE_WIFI_ACTIVATION_REGO_EMAIL_TOOLTIP");
        ActivityHelper.hideKeyboard(getActivity());
        // Replaces registrationData only when the intent carries the extra; otherwise any object
        // kept from earlier stays in use.
        RegoAppData regoAppData = (RegoAppData) getActivity().getIntent().getSerializableExtra("Symetia_rego_details");
        if (regoAppData != null) {
            this.registrationData = regoAppData.getRegistrationData();
        }
        // Recomputes the button state on each resume, for example after returning from the
        // questionnaire.
        updateContinueButton();
        applyTitle();
    }

    public String getEmail() {
        return email.getText().toString();
    }

    public String getPassword() {
        return password.getText().toString();
    }

    @Override
    protected String getTrackingName() {
        return "register_email";
    }

    @Override
    public void onCmsLoaded(CmsAttributeReader content) throws CmsKeyNotAvailableException {
        // Each lookup passes the bundled string resource as its second argument. The title set
        // here is plain text, replacing the HTML rendering from initViews.
        String tooltip = content.get("IWIFI_TA_FREE_WIFI_ACTIVATION_REGO_EMAIL_TOOLTIP", getString(R.string.register_email_tooltip));
        String title = content.get("IWIFI_TA_USERNAME_PASSWORD_CAPTURE_FORM_TITLE", getString(R.string.register_email_title));
        emailTooltip.setText(tooltip);
        registerTitle.setText(title);
    }

    /**
     * Reached from the Continue button, which the password editor action also clicks when the form
     * is valid.
     */
    public void submitRegistration() {
        // Only the email and password are set here; any other data already in an intent-supplied
        // object is kept.
        if (registrationData == null) {
            registrationData = new RegistrationData();
        }
        registrationData.setEmail(getEmail());
        registrationData.setPassword(getPassword());
        NavigationUtils.replaceFragment(getActivity(), QuestionnaireFragment.newInstance(false), null, true);
        // Runs after the fragment replacement has been requested, using outerView to hide the
        // keyboard.
        ActivityHelper.hideKeyboard(outerView);
        AnalyticsTracker.trackAction(
                "symetia_id_email_password_screen:click:next",
                null);

    }
}
