/*
 * Binds the view fields of RegisterFirstLastNameFragment to views found by their layout ids, and
 * clears them again. inject looks up each id through the finder on the source object, casts the
 * result to the field's declared type and stores it on the target. reset sets the same sixteen
 * fields back to null. inject needs the source to already hold the inflated layout, which is why
 * the fragment calls it right after inflating in initViews.
 */
package com.symetia.mobile.android.air.fragment;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.mytelstra.view.ClickableTextView;

public class RegisterFirstLastNameFragment$$ViewInjector {
    /**
     * Each lookup uses findRequiredView, so an id missing from the source layout stops injection
     * with an error that names the field from the description string. A view of another class
     * fails the cast with a ClassCastException. Adding an injected field to the fragment means
     * adding a line here and a matching null in reset.
     */
    public static void inject(ButterKnife.Finder finder, final com.symetia.mobile.android.air.fragment.RegisterFirstLastNameFragment target, Object source) {
        target.outerView = (LinearLayout) finder.findRequiredView(source, R.id.register_layout, "field 'outerView'");
        target.progressImage = (ImageView) finder.findRequiredView(source, R.id.progress_image_view, "field 'progressImage'");
        target.firstName = (EditText) finder.findRequiredView(source, R.id.firstname, "field 'firstName'");
        target.lastName = (EditText) finder.findRequiredView(source, R.id.lastname, "field 'lastName'");
        target.dateOfBirth = (EditText) finder.findRequiredView(source, R.id.date_of_birth, "field 'dateOfBirth'");
        target.registerFirstNameValidationEmpty = (TextView) finder.findRequiredView(source, R.id.register_first_name_validation_empty, "field 'registerFirstNameValidationEmpty'");
        target.registerFirstNameValidationError = (TextView) finder.findRequiredView(source, R.id.register_first_name_validation_error, "field 'registerFirstNameValidationError'");
        target.registerLastNameTooShort = (TextView) finder.findRequiredView(source, R.id.register_last_name_too_short, "field 'registerLastNameTooShort'");
        target.registerLastNameValidationError = (TextView) finder.findRequiredView(source, R.id.register_last_name_validation_error, "field 'registerLastNameValidationError'");
        target.registerLastNameValidationEmpty = (TextView) finder.findRequiredView(source, R.id.register_last_name_validation_empty, "field 'registerLastNameValidationEmpty'");
        target.registerDateOfBirthValidation = (TextView) finder.findRequiredView(source, R.id.register_date_of_birth_validation, "field 'registerDateOfBirthValidation'");
        target.registerDateOfBirthFuture = (TextView) finder.findRequiredView(source, R.id.register_date_of_birth_future, "field 'registerDateOfBirthFuture'");
        target.registerTitle1 = (TextView) finder.findRequiredView(source, R.id.register_name_title, "field 'registerTitle1'");
        target.continueButton = (Button) finder.findRequiredView(source, R.id.continue_button, "field 'continueButton'");
        target.dateOfBirthToolTip = (TextView) finder.findRequiredView(source, R.id.register_date_of_birth_tooltip, "field 'dateOfBirthToolTip'");
        target.termsAndConditions = (ClickableTextView) finder.findRequiredView(source, R.id.rego_terms_and_conditions, "field 'termsAndConditions'");
    }

    /**
     * Nulls exactly the fields that inject sets. After it runs the fragment holds no reference to
     * those views, and code that reads them sees null.
     */
    public static void reset(com.symetia.mobile.android.air.fragment.RegisterFirstLastNameFragment target) {
        target.outerView = null;
        target.progressImage = null;
        target.firstName = null;
        target.lastName = null;
        target.dateOfBirth = null;
        target.registerFirstNameValidationEmpty = null;
        target.registerFirstNameValidationError = null;
        target.registerLastNameTooShort = null;
        target.registerLastNameValidationError = null;
        target.registerLastNameValidationEmpty = null;
        target.registerDateOfBirthValidation = null;
        target.registerDateOfBirthFuture = null;
        target.registerTitle1 = null;
        target.continueButton = null;
        target.dateOfBirthToolTip = null;
        target.termsAndConditions = null;
    }
}
