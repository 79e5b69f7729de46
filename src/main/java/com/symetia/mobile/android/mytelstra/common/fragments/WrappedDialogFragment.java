/*
 * Fragment that shows a ready-built Dialog. newInstance stores the dialog in a field, onCreate
 * retains the instance across configuration changes so that field survives, and onCreateDialog
 * hands the stored dialog back.
 */
package com.symetia.mobile.android.mytelstra.common.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

public class WrappedDialogFragment extends RxBaseFragment implements DialogInterface.OnKeyListener {
    private Dialog dialog;

    public static WrappedDialogFragment newInstance(final Dialog dialog) {
        WrappedDialogFragment f = new WrappedDialogFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        // The dialog is not put in the arguments bundle; only the field holds it.
        f.dialog = dialog;
        return f;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Without a dialog, dialog mode is switched off, so the fragment shows nothing instead of
        // a null dialog.
        if (dialog == null) super.setShowsDialog(false);
        return dialog;
    }

    @Override
    public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
        // Returning false leaves key events to the dialog's default handling.
        return false;
    }
}
