/*
 * Closes the dialog whose button was clicked, whichever button it was.
 */
package com.symetia.mobile.android.air.fragment;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
    DismissDialogClickListener(SettingsSetLocalDefaultFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
