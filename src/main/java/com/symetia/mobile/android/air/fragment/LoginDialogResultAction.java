/*
 * Handles the button result of a login alert dialog. Only the positive button clears the login
 * view's fields and dismisses the dialog, and any other button leaves both as they are.
 */
package com.symetia.mobile.android.air.fragment;

import android.content.DialogInterface;

import rx.functions.Action1;

class LoginDialogResultAction implements Action1 {
    final AlertDialogFragment dialog;
    final LoginFragment fragment;

    LoginDialogResultAction(LoginFragment fragment, AlertDialogFragment alertfragment) {
        this.fragment = fragment;
        this.dialog = alertfragment;
    }

    @Override
    public void call(Object result) {
        // The result arrives as the clicked button's Integer and is compared with the
        // DialogInterface constants.
        int buttonClicked = ((Integer) result).intValue();
        if (buttonClicked == DialogInterface.BUTTON_POSITIVE) {
            this.fragment.myAccountLoginView.clearFields();
            this.dialog.dismiss();
        }
    }
}
