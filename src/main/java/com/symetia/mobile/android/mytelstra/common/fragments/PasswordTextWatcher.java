package com.symetia.mobile.android.mytelstra.common.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Checks the new password again after each edit, so that the rule indicators and the save button
 * of the set-password screen follow what is typed.
 */
class PasswordTextWatcher implements TextWatcher {
    final SetPasswordFragment fragment;

    PasswordTextWatcher(SetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.validatePassword();
    }
}
