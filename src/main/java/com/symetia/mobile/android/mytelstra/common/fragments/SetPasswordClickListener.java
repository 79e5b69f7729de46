/*
 * Click listener for the submit button that hands control to the fragment's submitPassword.
 */
package com.symetia.mobile.android.mytelstra.common.fragments;

import android.view.View;

class SetPasswordClickListener implements View.OnClickListener {
    final SetPasswordFragment fragment;

    SetPasswordClickListener(SetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        fragment.submitPassword();
    }
}
