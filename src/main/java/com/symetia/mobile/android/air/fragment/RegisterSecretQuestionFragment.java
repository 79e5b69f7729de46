/*
 * Drives the registration step where the user picks a secret question from a dialog and types an
 * answer. onCreate reads RegoAppData from the activity's intent, or restarts to the splash screen
 * when it or its registration data is missing. initViews binds the views and wires focus, text and
 * editor listeners. When no question is chosen yet, these open the question dialog, and the dialog
 * answers through setQuestion or restoreQuestion. updateContinueButton enables Continue only when
 * both fields are filled. submitRegistration copies the question and answer into the registration
 * data, then either starts soft-link registration or sends an OTP and opens SMS verification.
 * secretQuestionDialog and secretQuestionText carry state shared between the listeners and these
 * callbacks.
 */
package com.symetia.mobile.android.air.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.helper.ActivityHelper;
import app.analytics.helper.FragmentRxUtils;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.model.RegoAppData;
import com.symetia.mobile.android.air.util.NavigationUtils;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.content.CmsKeyNotAvailableException;
import com.symetia.mobile.android.mytelstra.domain.microservices.RegistrationData;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.ServiceLocator;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;
import com.symetia.mobile.android.mytelstra.services.rx.sms.SendOtpViaSmsOrEmailService;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;
import com.symetia.mobile.android.mytelstra.view.ClickableTextView;

import app.analytics.AnalyticsTracker;

public class RegisterSecretQuestionFragment extends RegisterBaseFragment implements SecretQuestionDialogFragment.SecretQuestionListener {
	@InjectView(R.id.register_layout) LinearLayout outerView;
	@InjectView(R.id.secret_question) TextView secretQuestion;
	@InjectView(R.id.progress_image_view) ImageView progressImage;
	@InjectView(R.id.secret_answer) EditText secretAnswer;
	@InjectView(R.id.register_secret_question_validation) TextView registerSecretQuestionValidation;
	@InjectView(R.id.register_secret_answer_validation) TextView registerSecretAnswerValidation;
	@InjectView(R.id.register_question_title) TextView registerTitle;
	@InjectView(R.id.register_question_subtitle) TextView registersubTitle;
	@InjectView(R.id.register_terms_tooltip) ClickableTextView registerTerms;
	@InjectView(R.id.continue_button) Button continueButton;
	/**
	 * Holds the last question passed to setQuestion, and restoreQuestion writes it back. It starts
	 * empty, so a restore before any choice leaves the question field blank.
	 */
	private String secretQuestionText = "";
	/**
	 * Non-null while a question dialog is open. showQuestionDialog only creates a dialog when this
	 * is null, and setQuestion and restoreQuestion set it back to null.
	 */
	SecretQuestionDialogFragment secretQuestionDialog;
	/**
	 * Filled in onCreate from regoData. While it is null, submitRegistration skips everything
	 * except the final tracking call.
	 */
	private RegistrationData registrationData = null;
	private RegoAppData regoData;
	/**
	 * Copied from regoData in onCreate. It chooses the soft-link path or the OTP path in
	 * submitRegistration.
	 */
	private boolean autoPopulatedMsisdn;
	/**
	 * Created on the first soft-link submit and reused on later submits.
	 */
	private OmnitureData omnitureData;

	@Override
	protected String getTrackingName() {
		return "register_secret_question";
	}

	@Override
	protected void initViews(LayoutInflater inflater, ViewGroup container) {
		// Injection runs on the view returned by inflate, so all the field lookups below depend on
		// the fragment_register_secret_question layout.
		ButterKnife.inject(this, inflater.inflate(R.layout.fragment_register_secret_question, container));
		// Re-parses the title's existing text as HTML so that markup in the layout string is
		// rendered.
		registerTitle.setText(Html.fromHtml(registerTitle.getText()
				.toString()));
		registerTerms.setLinkColour(ContextCompat.getColor(getContext(), R.color.colorPrimary));
		// Starting state: Continue is disabled unless both fields already qualify, and both
		// validation messages stay hidden until the first check.
		updateContinueButton();
		ViewUtils.hide(registerSecretQuestionValidation, registerSecretAnswerValidation);
		// A null key listener stops typing into the question field, so its text changes only
		// through setQuestion and restoreQuestion.
		secretQuestion.setKeyListener(null);
		secretQuestion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showQuestionDialog(RegisterSecretQuestionFragment.this);
			}
		});

		// Focusing the question while none is chosen opens the dialog. Because of the guard in
		// showQuestionDialog, repeated focus changes do not open a second dialog.
		secretQuestion.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus && !isQuestionFilled()) {
					showQuestionDialog(RegisterSecretQuestionFragment.this);
				}
				updateContinueButton();
			}
		});

		secretAnswer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus && !isQuestionFilled()) {
					showQuestionDialog(RegisterSecretQuestionFragment.this);
				}
				updateContinueButton();
			}
		});

		// Every edit of the answer re-runs the checks. If no question is chosen yet, the dialog is
		// opened instead and neither validation message is changed.
		secretAnswer.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				if (!isQuestionFilled()) {
					showQuestionDialog(RegisterSecretQuestionFragment.this);
				} else {
					validateAnswerField(RegisterSecretQuestionFragment.this);
					validateQuestionField();
				}
				updateContinueButton();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

		});

		// A keyboard action submits through the Continue button only when both fields qualify.
		// Returning false leaves the action to the default handling.
		secretAnswer.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (updateContinueButton()) {
					continueButton.performClick();
				}
				return false;
			}
		});

		continueButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				submitRegistration();
			}
		});
		// Picks the progress indicator only when regoData is present and the flow is not FBB
		// step-up. Auto-populated numbers get the progress_three_third image and all others get
		// progress_four_third.
		if (regoData != null && regoData.getType() != RegoAppData.FlowType.TYPE_FBB_STEPUP) {
			if(regoData!=null){
				if(regoData.isAutoPopulatedMsisdn()){
					progressImage.setImageDrawable(getResources().getDrawable(R.drawable.progress_three_third));
				} else {
					progressImage.setImageDrawable(getResources().getDrawable(R.drawable.progress_four_third));
				}
			}
		}
	}

	/**
	 * Synchronizing on the fragment and checking for null keep a second dialog from being created
	 * before a callback clears the field. The listener is attached right after show, and the
	 * dialog can be dismissed by the user.
	 */
	static void showQuestionDialog(RegisterSecretQuestionFragment fragment) {
		// Prevents this dialog from being displayed twice.
		synchronized (fragment) {
			if (fragment.secretQuestionDialog == null) {
				// Create an instance of the dialog fragment and show it
				fragment.secretQuestionDialog = new SecretQuestionDialogFragment();
				fragment.secretQuestionDialog.show(fragment.getFragmentManager(), null);
				fragment.secretQuestionDialog.setListener(fragment);
				fragment.secretQuestionDialog.setCancelable(true);
			}
		}
	}

	/**
	 * Shows the answer message when the answer is empty and hides it otherwise, and returns
	 * whether the answer is filled. The text watcher ignores the returned value.
	 */
	static boolean validateAnswerField(RegisterSecretQuestionFragment fragment) {

		boolean isValidation = false;
		if (fragment.isAnswerFilled()) {
			ViewUtils.hide(fragment.registerSecretAnswerValidation);
			isValidation = true;
		} else {
			ViewUtils.show(fragment.registerSecretAnswerValidation);
		}
		return isValidation;
	}

	/**
	 * Any single character counts as filled, spaces included: "" gives false and " " gives true.
	 */
	private boolean isAnswerFilled() {
		return secretAnswer.getText()
				.toString()
				.length() >= 1;
	}

	/**
	 * A question needs at least two characters, so a one-character text such as "a" still counts
	 * as not chosen.
	 */
	private boolean isQuestionFilled() {
		return secretQuestion.getText()
				.toString()
				.length() >= 2;
	}

	/**
	 * Mirrors validateAnswerField for the question message, using the two-character rule from
	 * isQuestionFilled.
	 */
	private boolean validateQuestionField() {
		if (isQuestionFilled()) {
			ViewUtils.hide(registerSecretQuestionValidation);
			return true;
		} else {
			ViewUtils.show(registerSecretQuestionValidation);
			return false;
		}
	}

	/**
	 * Each reader.get takes a local string resource as its default, which shows when CMS gives no
	 * value for the key. The terms text is set as HTML and its link colour is applied again after
	 * the text changes.
	 */
	@Override
	public void onCmsLoaded(CmsAttributeReader reader) throws CmsKeyNotAvailableException {
//Fetching terms data from CMS.
String registerTermsText =
reader.get("IWIFI_TA_FREE_WIFI_ACTIVATION_REGO_TERMS_CONDITIONS_TEXT",
							getString(R.string.register_secret_terms_tooltip));
		registerTerms.setHtmlText(registerTermsText);
		registerTerms.setLinkColour(ContextCompat.getColor(getContext(), R.color.colorPrimary));

		//Fetching register question title from CMS.
		String register_titleText =
				reader.get("IWIFI_TA_SECURITY_QUESTION_ANSWER_CAPTURE_FORM_TITLE",
						getString(R.string.register_question_heading));
		registerTitle.setText(register_titleText);

//Fetching register question subtitle from CMS.
		String register_subtitleText =
				reader.get("IWIFI_TA_FREE_WIFI_ACTIVATION_REGO_SECANS_TOOLTIP",
						getString(R.string.register_question_subheading));
		registersubTitle.setText(register_subtitleText);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration state arrives as a Serializable extra under "Symetia_rego_details" on the
		// hosting activity's intent.
		regoData = (RegoAppData) getActivity().getIntent().getSerializableExtra("Symetia_rego_details");
		if (regoData != null && regoData.getRegistrationData() != null) {
			registrationData = regoData.getRegistrationData();
			autoPopulatedMsisdn =  regoData.isAutoPopulatedMsisdn();
			AnalyticsTracker.trackChannel("mobile:secret_q_and_a_screen",
					"register", null);
		} else {
			// Without registration data this step cannot continue, so the flow restarts at the
			// splash screen. In that case autoPopulatedMsisdn keeps its default of false.
			NavigationUtils.restartToSplash(getActivity());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Requests the CMS keys for this screen, including two submit-failure keys that
		// onCmsLoaded here does not read.
		loadCmsContent(false, false, "IWIFI_TA_FREE_WIFI_ACTIVATION_REGO_TERMS_CONDITIONS_TEXT",
				"IWIFI_TA_FBB_REG_SUCCESSFUL_ACTIVATION_SUBMIT_FAILURE_TITLE",
				"IWIFI_TA_FBB_REG_SUCCESSFUL_ACTIVATION_SUBMIT_FAILURE_TEXT",
				"IWIFI_TA_SECURITY_QUESTION_ANSWER_CAPTURE_FORM_TITLE",
				"IWIFI_TA_FREE_WIFI_ACTIVATION_REGO_SECANS_TOOLTIP") ;
		ActivityHelper.hideKeyboard(getActivity());
		// Re-evaluates Continue on every resume, so text kept in the fields while the fragment was
		// paused is counted.
		updateContinueButton();
		applyTitle();
		autoLoginIfNeeded();
	}

    /**
     * Returns the state it applied so the editor-action listener can decide in one call whether to
     * submit.
     */
    public boolean updateContinueButton() {
        boolean isEnabled = (isQuestionFilled() && isAnswerFilled());
        continueButton.setEnabled(isEnabled);
        return isEnabled;
    }

    /**
     * Does nothing but track the click when registrationData is null. Otherwise it stores the
     * current question and answer text and puts the updated registration data back into regoData
     * before either request starts.
     */
    public void submitRegistration() {
		if (registrationData != null) {
			registrationData.setSecurityQuestion(secretQuestion.getText()
					.toString());
			registrationData.setSecurityAnswer(secretAnswer.getText()
					.toString());
			regoData.setRegistrationData(registrationData);
			ActivityHelper.hideKeyboard(outerView);
			AnalyticsTracker.trackAction("login:register:mobile:register_and_activate_pressed", null);

			// An auto-populated number goes straight to soft-link registration; otherwise an OTP
			// is sent to the number (by e-mail when there is none, as with an account number) and
			// the verification screen is opened.
			if (autoPopulatedMsisdn) {
				// Captures the credentials before the request so RegoSoftLinkCallback receives
				// them directly.
				String mobileNumber = registrationData.getMsisdn();
				String emailAddress = registrationData.getEmail();
				String password = registrationData.getPassword();
				ServiceContext serviceContext = ServiceLocator.getClient();
				if (omnitureData == null) {
					omnitureData = new OmnitureData("air_registration", "registration");
				}

				// The soft-link request runs behind a progress dialog the user can cancel, and its
				// result goes to RegoSoftLinkCallback.
				FragmentRxUtils.subscribeInFragment(this, withCancelableProgressDialog(WifiActivationUtils.registerSoftLink(serviceContext, omnitureData,  null, registrationData)), new RegoSoftLinkCallback(this, emailAddress, password, mobileNumber));

			} else {// go to enter sms code
				// The OTP goes by e-mail when the mobile number is null, and by SMS to the number
				// otherwise.
				SurrogateUserAccount acc = new SurrogateUserAccount(registrationData.getEmail(), registrationData
						.getPassword());
				FragmentRxUtils.subscribeInFragment(this, new SendOtpViaSmsOrEmailService(getApp(), new OmnitureData
						("register", "ftl_mobilenumber"), acc, "EXAMPLEAPP", registrationData.getMsisdn(), registrationData.getEmail(),
						registrationData.getMsisdn() == null ? SendOtpViaSmsOrEmailService.OTP_TYPE.EMAIL : SendOtpViaSmsOrEmailService.OTP_TYPE.MSISDN).buildObservable(), new SendOtpCallback(this));

				// Moves to the verification screen right after subscribing, without waiting for
				// SendOtpCallback.
				NavigationUtils.replaceFragment(getActivity(),new SmsVerificationFragment(), null, true);
			}
		}

		// Tracked on every click, including when registrationData is null and nothing is
		// submitted.
		AnalyticsTracker.trackAction("secret_q_and_a_screen:click:next",null);

	}

	/**
	 * Writes back the last chosen question, or empty text if none was chosen, then re-checks the
	 * field. With empty text, the question message shows and Continue is disabled.
	 */
	public void restoreQuestion() {
		secretQuestion.setText(secretQuestionText);
		validateQuestionField();
		updateContinueButton();
		secretQuestionDialog = null;
	}

	/**
	 * Records the choice in secretQuestionText as well, so a later restoreQuestion brings back
	 * this question.
	 */
	public void setQuestion(String question) {
		secretQuestion.setText(question);
		secretQuestionText = question;
		validateQuestionField();
		updateContinueButton();
		secretQuestionDialog = null;
	}
}
