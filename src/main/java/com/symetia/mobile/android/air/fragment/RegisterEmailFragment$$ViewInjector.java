/*
 * Binds the views of RegisterEmailFragment's inflated layout to its fields and clears them again.
 * inject looks up each view by resource id in source through the ButterKnife finder and casts it
 * to the field's declared type. reset nulls the same thirteen fields that inject assigns. inject
 * must run before the fragment touches any of these fields, and after reset every one of them
 * reads as null until inject runs again.
 */
package com.symetia.mobile.android.air.fragment;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.mytelstra.view.DrawableRightEditText;
import com.symetia.mobile.android.mytelstra.view.ValidationStatusView;

public class RegisterEmailFragment$$ViewInjector {
	/**
	 * Each findRequiredView call throws when the id is not found in source, and its quoted text
	 * names the field in that error; a view of the wrong class fails at the cast instead. Either
	 * way the fragment is never left partly bound.
	 */
	public static void inject(ButterKnife.Finder finder, final com.symetia.mobile.android.air.fragment.RegisterEmailFragment target, Object source) {
		target.outerView = (LinearLayout) finder.findRequiredView(source, R.id.register_layout, "field 'outerView'");
		target.symetiaAirLogo = (ImageView) finder.findRequiredView(source, R.id.image_view, "field 'symetiaAirLogo'");
		target.email = (DrawableRightEditText) finder.findRequiredView(source, R.id.email, "field 'email'");
		target.password = (EditText) finder.findRequiredView(source, R.id.password, "field 'password'");
		LinearLayout layout = (LinearLayout) finder.findRequiredView(source, R.id.register_input, "field 'registerInput'");
		target.registerEmailValidation = (TextView) finder.findRequiredView(source, R.id.register_email_validation, "field 'registerEmailValidation'");
		target.emailTooltip = (TextView) finder.findRequiredView(source, R.id.register_email_tooltip, "field 'emailTooltip'");
		target.registerTitle = (TextView) finder.findRequiredView(source, R.id.email_register_title, "field 'registerTitle'");
		target.passwordOneLowercaseLetter = (ValidationStatusView) finder.findRequiredView(source, R.id.password_one_lowercase_letter, "field 'passwordOneLowercaseLetter'");
		target.passwordOneUppercaseLetterOrDigit = (ValidationStatusView) finder.findRequiredView(source, R.id.password_one_uppercase_letter_or_digit, "field 'passwordOneUppercaseLetterOrDigit'");
		target.passwordEightCharacters = (ValidationStatusView) finder.findRequiredView(source, R.id.password_eight_characters, "field 'passwordEightCharacters'");
		target.passwordPunctuation = (ValidationStatusView) finder.findRequiredView(source, R.id.password_punctuation, "field 'passwordPunctuation'");
		target.passwordNoUsername = (ValidationStatusView) finder.findRequiredView(source, R.id.password_no_username, "field 'passwordNoUsername'");
		target.continueButton = (Button) finder.findRequiredView(source, R.id.continue_button, "field 'continueButton'");
	}

	/**
	 * Clears exactly the fields that inject assigns, so the fragment holds no references to the
	 * old views.
	 */
	public static void reset(com.symetia.mobile.android.air.fragment.RegisterEmailFragment target) {
		target.outerView = null;
		target.symetiaAirLogo = null;
		target.email = null;
		target.password = null;
		target.registerEmailValidation = null;
		target.emailTooltip = null;
		target.registerTitle = null;
		target.passwordOneLowercaseLetter = null;
		target.passwordOneUppercaseLetterOrDigit = null;
		target.passwordEightCharacters = null;
		target.passwordPunctuation = null;
		target.passwordNoUsername = null;
		target.continueButton = null;
	}
}
