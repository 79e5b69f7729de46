/*
 * Dialog result action that closes the given alert fragment, whatever button code it receives.
 */
package com.symetia.mobile.android.air.activity;

import com.symetia.mobile.android.air.fragment.AlertDialogFragment;

import rx.functions.Action1;

class DismissDialogAction implements Action1<Integer> {
    final AlertDialogFragment dialog;

    DismissDialogAction(LoginActivity loginActivity, AlertDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void call(Integer code) {
        // The code is not checked, so positive, negative and any other result all just dismiss.
        dialog.dismiss();
    }
}
