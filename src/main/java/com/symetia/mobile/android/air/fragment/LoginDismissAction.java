/*
 * Dismisses the held alert dialog for any button result it receives, without checking which button
 * was pressed.
 */
package com.symetia.mobile.android.air.fragment;

import rx.functions.Action1;

class LoginDismissAction implements Action1 {
    final AlertDialogFragment dialog;

    LoginDismissAction(LoginFragment loginFragment, AlertDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void call(Object result) {
        Integer buttonClicked = (Integer) result;
        this.dialog.dismiss();
    }
}
