/*
 * Rx action for the buttons of the mobile-number alert. BUTTON_POSITIVE dismisses the alert and
 * opens the "find more options" link, BUTTON_NEGATIVE only dismisses it, and any other value is
 * ignored.
 */
package com.symetia.mobile.android.air.fragment;

import android.content.DialogInterface;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.mytelstra.util.ViewUtils;

import rx.functions.Action1;

class DialogActionListener implements Action1 {

    final MobileBANFragment mobileBanFragment;
    final AlertDialogFragment dialog;

    DialogActionListener(MobileBANFragment fragment, AlertDialogFragment dialog) {
        this.mobileBanFragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void call(Object which) {
        // The emitted value must be an Integer holding a DialogInterface button constant; a value
        // of any other type throws ClassCastException here.
        if (((Integer) which).intValue() == DialogInterface.BUTTON_POSITIVE) {
            //Yes positive
            dialog.dismiss();
            // The link comes from a string resource and is opened with the fragment's context
            // after the alert has been dismissed.
            ViewUtils.openUrl(mobileBanFragment.getContext(), mobileBanFragment.getString(R.string.mobile_number_find_more_options_link));
        } else if (((Integer) which).intValue() == DialogInterface.BUTTON_NEGATIVE) {
            //No negative
            dialog.dismiss();
        }
    }
}
