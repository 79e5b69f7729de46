/*
 * Handles the external-link confirmation dialog on the splash screen: positive opens the link in a
 * viewer app and ends the splash screen, negative closes the dialog and resumes the login flow.
 */
package com.symetia.mobile.android.air.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.symetia.mobile.android.air.fragment.AlertDialogFragment;

import rx.functions.Action1;

class ExternalLinkOpenAction implements Action1<Integer> {


    final SplashActivity splashActivity;
    final String link;
    /**
     * Activity used to start the view intent; the outage redirect action passes the splash
     * activity itself here.
     */
    final Activity activity;
    final AlertDialogFragment dialog;

    ExternalLinkOpenAction(SplashActivity splashActivity, String link, Activity activity,
                           AlertDialogFragment dialog) {
        this.splashActivity = splashActivity;
        this.link = link;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void call(Integer code) {
        // Any other code, such as a neutral button, does nothing and leaves the dialog showing.
        if (code == DialogInterface.BUTTON_POSITIVE) {
            final Intent browseIntent = new Intent(Intent.ACTION_VIEW);
            browseIntent.setData(Uri.parse(link));
            activity.startActivity(browseIntent);
            // The splash is finished after the viewer is started, which removes it from the back
            // stack.
            splashActivity.finish();
        } else if (code == DialogInterface.BUTTON_NEGATIVE) {
            dialog.dismiss();
            // Continue with Login Flow
            splashActivity.resumeLogin();
        }
    }
}
