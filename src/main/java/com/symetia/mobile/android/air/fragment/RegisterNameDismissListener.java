/*
 * When the dialog it listens to is dismissed, re-runs the RegisterFirstLastNameFragment's date of
 * birth, last-name and first-name validations, then refreshes the continue button. The last-name
 * check is given whether the first name is valid. The fragment's datePickerDialog is cleared last.
 */
package com.symetia.mobile.android.air.fragment;

import android.content.DialogInterface;

class RegisterNameDismissListener implements DialogInterface.OnDismissListener {
    final RegisterFirstLastNameFragment fragment;

    RegisterNameDismissListener(RegisterFirstLastNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        RegisterFirstLastNameFragment.validateDateOfBirth(fragment);
        fragment.validateLastName(fragment.isFirstNameValid());
        fragment.validateFirstName(true);
        // Runs after all three validations, so the button reflects their results.
        fragment.updateContinueButton();
        // The picker is gone, so a later tap may open a new one.
        fragment.datePickerDialog = null;
    }
}
