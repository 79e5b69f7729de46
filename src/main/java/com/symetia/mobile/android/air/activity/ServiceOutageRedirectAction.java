/*
 * Handles the service outage dialog on the splash screen. Positive dismisses it and opens a second
 * confirmation dialog that shows the outage link, and ExternalLinkOpenAction handles that dialog's
 * result. Negative dismisses it and resumes the login flow.
 */
package com.symetia.mobile.android.air.activity;

import android.app.Activity;
import android.content.DialogInterface;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.fragment.AlertDialogFragment;
import com.symetia.mobile.android.mytelstra.domain.serviceoutage.ServiceOutageMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Action1;

class ServiceOutageRedirectAction implements Action1<Integer> {


    final SplashActivity splashActivity;
    final AlertDialogFragment dialog;
    final ServiceOutageMessage serviceOutageMessage;

    ServiceOutageRedirectAction(SplashActivity splashActivity, AlertDialogFragment dialog, ServiceOutageMessage serviceOutageMessage) {
        this.splashActivity = splashActivity;
        this.dialog = dialog;
        this.serviceOutageMessage = serviceOutageMessage;
    }

    @Override
    public void call(Integer code) {
        if (code == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
            Activity activity = splashActivity;

            /* If the link does not start with http or https, prepend the http prefix */
            String link = serviceOutageMessage.getLink();
            Pattern regex = Pattern.compile("https?://", Pattern.CASE_INSENSITIVE);
            Matcher matcher = regex.matcher(link);
            if(!matcher.lookingAt()) {
                link =    "http://" + link;
            }

            // This local dialog shadows the field, so the nested handler gets the new redirect
            // dialog and not the outage dialog already dismissed.
            final AlertDialogFragment dialog = AlertDialogFragment.newInstance(
                    activity.getResources().getString(R.string.redirect_title), link,
                    activity.getResources().getString(R.string.ok),
                    activity.getResources().getString(R.string.cancel));

            // Subscribing before show ensures the first button result reaches the handler.
            dialog.getResultObservable().subscribe(new ExternalLinkOpenAction(splashActivity, link, activity, dialog));

            // The tag names this fragment in the support fragment manager.
            dialog.show(splashActivity.getSupportFragmentManager(), "redirectToExternalLink_dialog");

        } else if (code == DialogInterface.BUTTON_NEGATIVE) {
            dialog.dismiss();
            // Continue with Login Flow
            splashActivity.resumeLogin();
        }
    }


}
