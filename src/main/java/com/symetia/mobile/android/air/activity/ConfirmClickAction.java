/*
 * Click listener that runs a stored MainTabActivity.ActionCallback and then dismisses the dialog
 * the click came from.
 */
package com.symetia.mobile.android.air.activity;

import android.content.DialogInterface;

public final class ConfirmClickAction implements DialogInterface.OnClickListener {
    public final MainTabActivity.ActionCallback action;

    public ConfirmClickAction(MainTabActivity.ActionCallback action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int initialTab = MainTabActivity.INITIAL_TAB;
        // The callback runs before dismiss, so its work, such as starting a screen or requesting a
        // permission, begins while the dialog is still showing.
        action.call();
        dialog.dismiss();
    }
}
