/*
 * Dialog button listener that only dismisses the dialog it was clicked in; the fragment given to
 * the constructor is not kept.
 */
package com.symetia.mobile.android.air.fragment;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    DismissDialogListener(SettingsSetLocalDefaultFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
