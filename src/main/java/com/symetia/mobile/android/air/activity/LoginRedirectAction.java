/*
 * Splash dialog handler that, on the positive button, dismisses the dialog and swaps the splash
 * for a plain login screen with no extras.
 */
package com.symetia.mobile.android.air.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.symetia.mobile.android.air.fragment.AlertDialogFragment;

import rx.functions.Action1;

class LoginRedirectAction implements Action1<Integer> {


    final SplashActivity splashActivity;
    final AlertDialogFragment dialog;

    LoginRedirectAction(SplashActivity splashActivity, AlertDialogFragment dialog) {
        this.splashActivity = splashActivity;
        this.dialog = dialog;
    }

    @Override
    public void call(Integer code) {
        // Other codes are ignored, so the dialog stays up until the positive button is pressed.
        if (code == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
            final Intent loginIntent = new Intent(splashActivity, LoginActivity.class);
            splashActivity.startActivity(loginIntent);
            // Finishing the splash means back from the login screen does not return to it.
            splashActivity.finish();
        }
    }
}
