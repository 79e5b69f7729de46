/*
 * Button listener for the password update success dialog: it dismisses the dialog and sends a back
 * press to the host activity so the screen closes.
 */
package com.symetia.mobile.android.mytelstra.common.fragments;

import com.symetia.mobile.android.mytelstra.view.SymetiaDialog;

class SuccessDialogListener implements SymetiaDialog.OnButtonClickListener {
    final SetPasswordFragment fragment;

    SuccessDialogListener(SetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final SymetiaDialog dialog, final SymetiaDialog.ButtonType which) {
        dialog.dismiss();
        fragment.getMytelstraActivity().onBackPressed();
    }
}
