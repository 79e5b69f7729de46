/*
 * Result handler for a login dialog whose negative button leads to live chat. It dismisses the
 * dialog, reads the chat link from CMS with a bundled default, opens that link and logs the click.
 * The positive button only dismisses.
 */
package com.symetia.mobile.android.air.activity;

import android.app.Application;
import android.content.DialogInterface;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.fragment.AlertDialogFragment;
import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;

import app.analytics.AnalyticsTracker;
import rx.functions.Action1;

class LiveChatClickAction implements Action1<Integer> {
    final LoginActivity loginActivity;
    final AlertDialogFragment dialog;

    LiveChatClickAction(LoginActivity loginActivity, AlertDialogFragment dialog) {
        this.loginActivity = loginActivity;
        this.dialog = dialog;
    }

    @Override
    public void call(Integer code) {
        // Codes other than positive or negative do nothing and leave the dialog open.
        if (code == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
        } else if (code == DialogInterface.BUTTON_NEGATIVE) {
            dialog.dismiss();
            Application application = loginActivity.getApplication();
            ViewUtils.openUrl(loginActivity.getApplicationContext(), CmsAttributeReader.getCmsValue(
                    application, loginActivity.cmsReader,
                    "IWIFI_TA_LIVE_CHAT_LINK", R.string.myaccount_login_live_chat_link));
            // Only the negative branch is tracked, and the event is sent after the link is opened.
            AnalyticsTracker.trackAction("login:click:link:live_chat", null);
        }
    }
}
