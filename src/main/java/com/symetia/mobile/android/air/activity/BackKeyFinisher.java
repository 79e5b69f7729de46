/*
 * Dialog key listener that closes the owning tab activity when the back key reaches the dialog.
 */
package com.symetia.mobile.android.air.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyFinisher implements DialogInterface.OnKeyListener {
    public final MainTabActivity activity;

    public BackKeyFinisher(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        MainTabActivity tabActivity = activity;
        // Only the back key acts, and returning false leaves the event unconsumed, so normal
        // dialog key handling still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            tabActivity.finish();
        }
        return false;
    }
}
