/*
 * Cancels the dialog whose button was clicked, whichever button it was, so every button acts as a
 * cancel.
 */
package com.symetia.mobile.android.air.fragment;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
    CancelDialogClickListener(FindHotspotsBaseFragment fragment) {}

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
