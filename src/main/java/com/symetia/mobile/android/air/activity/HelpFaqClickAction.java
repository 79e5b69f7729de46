/*
 * Result handler for a login help dialog. Positive only closes it, while negative closes it, opens
 * the FAQ link read from CMS and records a help click in analytics.
 */
package com.symetia.mobile.android.air.activity;

import android.content.DialogInterface;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.fragment.AlertDialogFragment;
import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;

import app.analytics.AnalyticsTracker;
import rx.functions.Action1;

class HelpFaqClickAction implements Action1<Integer> {
    final LoginActivity loginActivity;
    final AlertDialogFragment dialog;

    HelpFaqClickAction(LoginActivity loginActivity, AlertDialogFragment dialog) {
        this.loginActivity = loginActivity;
        this.dialog = dialog;
    }


    @Override
    public void call(Integer code) {
        if (code == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
        } else if (code == DialogInterface.BUTTON_NEGATIVE) {
            dialog.dismiss();
            // The link comes from the CMS key, with the bundled FAQ string resource passed as the
            // default.
            ViewUtils.openUrl(loginActivity.getApplicationContext(), CmsAttributeReader.getCmsValue(
                    loginActivity.getApplication(), loginActivity.cmsReader, "IWIFI_TA_SYMETIA_AIR_FAQ_LINK",
                    R.string.myaccount_login_view_faq_link));
            // Tracking runs only on the negative branch, after the URL has been opened.
            AnalyticsTracker.trackAction("login:click:help_support", null);
        }
    }

}
