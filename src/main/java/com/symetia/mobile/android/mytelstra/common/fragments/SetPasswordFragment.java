/*
 * Screen for setting a new password for a username passed in the arguments. onCreate reads the
 * arguments, marks the window secure and retains the fragment. initViews inflates the form and
 * wires the save button and a text watcher, and validatePassword keeps four rule indicators and
 * the save button in step with the text. submitPassword checks network conditions in the MSISDN
 * flow, then builds an update request, caches it in updateObservable and subscribes with a
 * callback chosen by app name resource and flow. Because the fragment is retained, onResume
 * subscribes to that cached request again after the view is recreated.
 */
package com.symetia.mobile.android.mytelstra.common.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.management.UserAccountManager;
import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.domain.authentication.UpdateCredentialDetailsPayload;
import com.symetia.mobile.android.mytelstra.domain.credentialmanagement.SurrogateCredentialDetails;
import com.symetia.mobile.android.mytelstra.services.ServiceLocator;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;
import com.symetia.mobile.android.mytelstra.services.rx.MobileDetailsService;
import com.symetia.mobile.android.mytelstra.services.rx.UpdateCredentialsService;
import com.symetia.mobile.android.mytelstra.view.PasswordEditText;
import com.symetia.mobile.android.mytelstra.view.SymetiaDialog;
import com.symetia.mobile.android.mytelstra.view.SymetiaDialog.Builder;
import com.symetia.mobile.android.mytelstra.view.SymetiaDialog.ButtonType;
import com.symetia.mobile.android.mytelstra.view.ValidationStatusView;
import app.analytics.AnalyticsTracker;
import app.analytics.helper.ActivityHelper;
import app.analytics.helper.FragmentRxUtils;
import app.strings.ConnectivityUtils;
import com.symetia.mobile.android.mytelstra.domain.util.StringUtils;

import rx.Observable;

public class SetPasswordFragment extends CmsBaseFragment {

	String msisdn;
	private String sourceSystem;
	private String username;
	String newPassword;
	/**
	 * Decides both the network checks in submitPassword and which service and callback are used.
	 */
	private boolean msisdnFlow;

    UpdateCredentialDetailsPayload updatePayload;
	/**
	 * Built on the first submit and reused by later submits and by onResume, so it is not rebuilt
	 * once created.
	 */
	Observable<Object> updateObservable = null;
    /**
     * Holds the latest text read by validatePassword.
     */
    public String password;
	public class ServiceNotMatchingException extends RuntimeException {

	}

	private boolean saveEnabled = false;
	/**
	 * Restored from saved state in onViewStateRestored and applied to the field in onResume.
	 */
	private boolean passwordVisible;
	PasswordEditText passwordEditText;
	ValidationStatusView lowercaseStatus;
	ValidationStatusView uppercaseStatus;
	ValidationStatusView numberStatus;
	ValidationStatusView lengthStatus;

	Button saveButton;

	/**
	 * Sends a three-part action path with the event name as the last part.
	 */
	final void trackEvent(String event) {
		AnalyticsTracker.trackActions(null, new String[]{"air", "edit password", event});
	}

	@Override
	protected void initViews(LayoutInflater inflater, ViewGroup container) {
		// Passing container as root attaches the layout to the frame and returns the frame, so the
		// lookups below search inside it.
		View editPasswordContainer = inflater.inflate(R.layout.fragment_set_password, container);

		passwordEditText = ButterKnife.findById(editPasswordContainer, R.id.password);

		lowercaseStatus = ButterKnife
				.findById(editPasswordContainer, R.id.password_one_lowercase_letter);
		uppercaseStatus = ButterKnife
				.findById(editPasswordContainer, R.id.password_one_uppercase_letter);
		numberStatus = ButterKnife.findById(editPasswordContainer, R.id.password_one_number);
		lengthStatus = ButterKnife.findById(editPasswordContainer, R.id.password_eight_characters);

		saveButton = ButterKnife.findById(editPasswordContainer, R.id.save_button);
        // A fresh reader is made here instead of through loadCmsContent, so the CMS helpers have a
        // reader before any load completes.
        cmsReader = new CmsAttributeReader(serviceProvider);

		ServiceLocator.getClient().getAppSettings();
		// The visibility icons are set only when the app name resource equals the literal checked
		// here.
		if( "AndroidAir".equals(getString(R.string.symetia_air_app_name)) ) {
			passwordEditText.setShowIcon(R.drawable.ic_action_visibility_on);
			passwordEditText.setHideIcon(R.drawable.ic_action_visibility_off);
		}

		saveButton.setOnClickListener(new SetPasswordClickListener(this));
		passwordEditText.addTextChangedListener(new PasswordTextWatcher(this));
	}

	/**
	 * Branch order matters in the MSISDN flow. Being off the mobile network is checked first, so
	 * mobile off with wifi on gives the first error, while mobile on with wifi on reaches the wifi
	 * error. Outside the MSISDN flow the update always runs.
	 */
	public void submitPassword() {

		// In the MSISDN flow the password may only be submitted over the mobile network with wifi switched off
		if(! ConnectivityUtils.isOnMobileNetwork(ServiceLocator.getClient()) && msisdnFlow ) {
			ServiceLocator.getClient().getAppSettings();
			// Only show the error if the app is AIR
			if( "AndroidAir".equals(getString(R.string.symetia_air_app_name)) ) {
				// The dialog and its tracking event happen only when the app name resource
				// matches; otherwise this branch sends no request and shows nothing.
				showErrorDialog(getCmsString("IWIFI_TA_MSISDN_SET_PASSWORD_NON_SYMETIA_TITLE", R.string.msisdn_non_symetia_error_title),
						getCmsString("IWIFI_TA_MSISDN_SET_PASSWORD_NON_SYMETIA_TEXT", R.string.msisdn_non_symetia_error_text));

				trackEvent("msisdn_error_pass_reset_non_symetia");
			}
		} else if(ConnectivityUtils.isWifiConnected(getActivity()) && msisdnFlow) {

			// Unlike the first branch, the OK button on this dialog also leaves the screen.
			showErrorDialogAndClose(CmsAttributeReader.getCmsValue(cmsReader, "IWIFI_TA_MSISDN_SET_PASSWORD_WIFI_CONNECTED_TITLE", getString(R.string.msisdn_wifi_connected_error_title)),
					CmsAttributeReader.getCmsValue(cmsReader, "IWIFI_TA_MSISDN_SET_PASSWORD_WIFI_CONNECTED_TEXT", getString(R.string.msisdn_wifi_connected_error_text)));
			trackEvent("msisdn_error_pass_reset_wifion");
		} else {

			showLoading(R.string.updating_password);

			ActivityHelper.hideKeyboard(getActivity());

			// Construct the payload
			updatePayload = new UpdateCredentialDetailsPayload();

			SurrogateCredentialDetails credentialsDetails = new SurrogateCredentialDetails();

			credentialsDetails.setUserName(username);
			// The password is read from the field at submit time, not from the validated copy kept
			// in password.
			newPassword = passwordEditText.getText().toString();
			credentialsDetails.setPassword(newPassword);
			updatePayload.setCredentialDetails(credentialsDetails);

			if (updateObservable == null) {
				if( msisdnFlow ) {
					OmnitureData data = new OmnitureData("northwind wifi", "edit password");
					// In the MSISDN flow the mobile details lookup runs first, and its result is
					// flat-mapped into the password update with the same tracking data.
					updateObservable = new MobileDetailsService(serviceProvider, data, null, sourceSystem, true).buildObservable()
							.flatMap(new PasswordUpdateFunction(this, data));
				} else {
					// Requires getUserState() to return a UserAccountManager; the payload built
					// above is passed in.
					updateObservable = new UpdateCredentialsService(serviceProvider, ((UserAccountManager)getUserState()).loadAccount(), updatePayload).buildObservable();
				}
			}
			// Based on the scenario we have different messages
			ServiceLocator.getClient().getAppSettings();
			// The callback is chosen by the 24x7 app name resource first and then by flow;
			// onResume repeats the same choice, so the two must stay in step.
			if( "AndroidAir".equals(getString(R.string.symetia_24x7_app_name)) ) {
				FragmentRxUtils.subscribeInFragment(this, updateObservable, new PasswordDialogCallback(this));
			}
			else if( msisdnFlow ) {
				FragmentRxUtils.subscribeInFragment(this, updateObservable, new SymetiaAirPasswordCallback(this));
			} else {
				FragmentRxUtils.subscribeInFragment(this, updateObservable, new OverseasPasswordCallback(this));
			}
		}

	}

	public void styleDialog( SymetiaDialog dialog ) {
		dialog.setTitleTextColor(getResources().getColor(R.color.symetia_black));
		dialog.setDividerDrawable(null);
		dialog.setButtonTextColor(getResources().getColor(R.color.colorPrimary));
		dialog.setPositiveButtonTextColor(getResources().getColor(R.color.colorPrimary));

	}

	public void showUnauthorisedError() {
		showErrorDialog(CmsAttributeReader.getCmsValue(cmsReader, "IWIFI_TA_MSISDN_SET_PASSWORD_UNAUTHORISED_TITLE", getString(R.string.msisdn_wifi_mismatch_error_title)),
				CmsAttributeReader.getCmsValue(cmsReader, "IWIFI_TA_MSISDN_SET_PASSWORD_UNAUTHORISED_TEXT", getString(R.string.msisdn_wifi_mismatch_error_text)));

		trackEvent("msisdn_error_pass_reset_noauth");

	}

	/**
	 * Wraps the dialog in a dialog fragment shown through the support fragment manager with no
	 * tag; OK only dismisses it.
	 */
	public void showErrorDialog( String title, String message ) {
		Builder builder = new Builder(getActivity());
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButtonRes(R.string.ok, new SymetiaDialog.OnButtonClickListener() {
			@Override
			public void onClick(SymetiaDialog dialog, ButtonType which) {
				dialog.dismiss();
			}
		});
		SymetiaDialog disconnectDialog = builder.build();
		styleDialog(disconnectDialog);
		WrappedDialogFragment.newInstance(disconnectDialog).show(getActivity().getSupportFragmentManager(), null);

	}

	/**
	 * Same as showErrorDialog, except that OK also triggers the activity's back handling and
	 * leaves this screen.
	 */
	public void showErrorDialogAndClose( String title, String message ) {
		Builder builder = new Builder(getActivity());
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButtonRes(R.string.ok, new SymetiaDialog.OnButtonClickListener() {
			@Override
			public void onClick(SymetiaDialog dialog, ButtonType which) {
				dialog.dismiss();
				SetPasswordFragment.this.getMytelstraActivity().onBackPressed();
			}
		});
		SymetiaDialog disconnectDialog = builder.build();
		styleDialog(disconnectDialog);
		WrappedDialogFragment.newInstance(disconnectDialog).show(getActivity().getSupportFragmentManager(), null);

	}

	// Validates the password; it is valid when it has
	// 1. at least 8 characters,
	// 2. at least 1 lowercase letter,
	// 3. at least 1 uppercase letter,
	// 4. at least 1 digit.
	public void validatePassword() {
		// For example, "abcdefG1" has a lowercase letter, an uppercase letter, a digit and 8
		// characters, so save is enabled. "abcdefg1" lacks an uppercase letter, so the uppercase
		// indicator and save stay off.
		boolean passwordValid = false;
		password = passwordEditText.getText().toString();
		// A blank value turns all four indicators off and disables save.
		if (StringUtils.isBlank(password)) {
			lowercaseStatus.setValid(false);
			uppercaseStatus.setValid(false);
			numberStatus.setValid(false);
			lengthStatus.setValid(false);
			saveEnabled = false;
		} else {
			// Must be at least 8 characters long.
			boolean atleast8Characters = password.length() >= 8;

			boolean hasUppercase = false;
			boolean hasLowercase = false;
			boolean hasNumber = false;
			// The digit check is independent of the letter checks; Character's tests also accept
			// non-ASCII letters and digits.
			for(char c : password.toCharArray()){
				if(Character.isDigit(c)){
					hasNumber = true;
				}
				if(Character.isLowerCase(c)){
					hasLowercase = true;
				} else if(Character.isUpperCase(c)){
					hasUppercase = true;
				}
			}

			lowercaseStatus.setValid(hasLowercase);
			uppercaseStatus.setValid(hasUppercase);
			numberStatus.setValid(hasNumber);
			lengthStatus.setValid(atleast8Characters);

			// All four rules must hold; length counts UTF-16 chars, so a character outside the
			// basic plane counts as two.
			passwordValid = hasLowercase && hasUppercase && atleast8Characters && hasNumber;
			if (passwordValid) {
				saveEnabled = true;
			} else {
				saveEnabled = false;
			}
		}
		// Runs on both branches, so the button always reflects the latest check.
		saveButton.setEnabled(saveEnabled);
	}

	@Override
	public String getTrackingName() {
		return "northwind_wifi_edit_password_page";
	}

	@Override public int getTitleResId() {
		return R.string.symetia_air_edit_password_page_title;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FragmentActivity activity = getActivity();
		// FLAG_SECURE keeps the window's content out of screenshots and non-secure displays while
		// a password is entered.
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		Bundle arguments = getArguments();

		// retain this fragment
		setRetainInstance(true);

		// Without arguments every field stays null and the check below throws.
		if (arguments != null) {
			username = arguments.getString("wifi_username");
			msisdn = arguments.getString("BUNDLE_MSISDN_FLAG",null);
			// Any non-null msisdn argument turns on the flow.
			msisdnFlow = msisdn == null ? false : true;
			sourceSystem = arguments.getString("BUNDLE_SOURCE_SYSTEM", null);
		}

		if (username == null) {
			// a username is required
			throw new IllegalStateException("No username  found");
		}
	}

    @Override
	public void onDestroy() {
		// remove secure window if not hidden already
		if( getActivity() != null && getActivity().getWindow() != null ) {
			// Guarded because the activity or its window may already be gone when the fragment is
			// destroyed.
			getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
		}
		super.onDestroy();
	}

	// resubscribe to a pending password update after the fragment is resumed, e.g. after a screen rotation
	@Override
	public void onResume() {
		super.onResume();
		// The retained fragment skips onCreate after a configuration change, so the new window needs the flag too.
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		ActivityHelper.hideKeyboard(getActivity());

        // A cached request is subscribed again with a fresh callback bound to this fragment, using
        // the same choice as submitPassword.
        if(updateObservable != null) {
	        // 24x 7 Resubscribe logic
			ServiceLocator.getClient().getAppSettings();
			if( "AndroidAir".equals(getString(R.string.symetia_24x7_app_name)) ) {
		        FragmentRxUtils.subscribeInFragment(this, updateObservable, new PasswordDialogCallback(this));
	        }
			else if (msisdnFlow) {
				FragmentRxUtils.subscribeInFragment(this, updateObservable, new SymetiaAirPasswordCallback(this));
			} else {
				FragmentRxUtils.subscribeInFragment(this, updateObservable, new OverseasPasswordCallback(this));
			}

        }

		// validatePassword restores the indicators and the button for the current text, and then
		// the saved visibility is applied.
		applyTitle();
		validatePassword();
		passwordEditText.setPasswordVisible(passwordVisible);
	}

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if(passwordEditText != null) {
            // Guarded because the view may not exist when state is saved.
            outState.putBoolean("EDIT_PASSWORD_IS_VISIBLE", passwordEditText.isPasswordVisible());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		if (savedInstanceState != null) {
            // Defaults to false when the key is absent.
            passwordVisible = savedInstanceState.getBoolean("EDIT_PASSWORD_IS_VISIBLE");

        }
	}
}
