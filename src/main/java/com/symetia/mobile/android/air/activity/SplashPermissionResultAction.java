/*
 * Splash dialog handler that stores the user's shared-login answer in the activity's sharedLogin
 * flag, then dismisses the dialog and lets the state machine continue.
 */
package com.symetia.mobile.android.air.activity;

import android.content.DialogInterface;

import com.symetia.mobile.android.air.fragment.AlertDialogFragment;

import rx.functions.Action1;

class SplashPermissionResultAction implements Action1<Integer> {
    final SplashActivity splashActivity;
    final AlertDialogFragment dialog;

    SplashPermissionResultAction(SplashActivity splashActivity, AlertDialogFragment dialog) {
        this.splashActivity = splashActivity;
        this.dialog = dialog;
    }

    @Override
    public void call(Integer code) {
        if (code == DialogInterface.BUTTON_POSITIVE) {
            splashActivity.sharedLogin = true;
        } else if (code == DialogInterface.BUTTON_NEGATIVE) {
            // Any other code leaves sharedLogin unchanged, but the dialog is still dismissed and
            // the dispatcher still runs.
            splashActivity.sharedLogin = false;
        }
        dialog.dismiss();
        splashActivity.dispatchState();
    }
}
