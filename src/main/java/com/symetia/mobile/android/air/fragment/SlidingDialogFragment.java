/*
 * Dialog fragment base whose dialogs all use the DialogWindowStyleUpDown window animations.
 * onCreateDialog is final: it takes the dialog from createDialog and sets the animation on its
 * window. Dialogs are tracked as "alert_dialog", and ButterKnife bindings are reset when the view
 * is destroyed.
 */
package com.symetia.mobile.android.air.fragment;

import android.app.Dialog;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.symetia.mobile.android.air.R;

public abstract class SlidingDialogFragment extends BaseProgressFragment {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = createDialog(savedInstanceState);
        dialog.getWindow().setWindowAnimations(R.style.DialogWindowStyleUpDown);
        return dialog;
    }

    protected abstract Dialog createDialog(Bundle savedInstanceState);

    @Override
    protected String getScreenName() {
        return "alert_dialog";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset after super.onDestroyView(), once the view is gone.
        ButterKnife.reset(this);
    }
}
