/*
 * Splash dialog handler that, on the positive button, replaces the splash with a login screen
 * flagged for re-entering credentials and passes along the previous username when one is known.
 */
package com.symetia.mobile.android.air.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.symetia.mobile.android.air.fragment.AlertDialogFragment;

import rx.functions.Action1;

class LoginLaunchAction implements Action1<Integer> {

    final SplashActivity splashActivity;
    final AlertDialogFragment dialog;
    final String username;

    LoginLaunchAction(SplashActivity splashActivity, AlertDialogFragment dialog, String username) {
        this.splashActivity = splashActivity;
        this.dialog = dialog;
        this.username = username;
    }

    @Override
    public void call(Integer code) {
        if (code == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
            final Intent loginIntent = new Intent(splashActivity, LoginActivity.class);
            // A null username is left out, so the login screen gets no USERNAME extra at all
            // rather than a null one.
            if (username != null) {
                loginIntent
                        .putExtra("USERNAME", username);
            }
            // LAUNCH_RE_ENTER_LOGIN is set true on every launch from here, with or without a
            // username.
            loginIntent.putExtra("LAUNCH_RE_ENTER_LOGIN", true);
            splashActivity.startActivity(loginIntent);
            splashActivity.finish();
        }
    }
}
