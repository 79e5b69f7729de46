/*
 * Shows a title-less overlay that cannot be cancelled, where the user picks a secret question from
 * a radio group. OK passes the chosen question text to the listener, and Cancel or any dismissal
 * asks it to restore its question. The listener is cast to RegisterSecretQuestionFragment when it
 * is used, so it must be one. The show method replaces any existing dialog under the same tag and
 * tracks a dialog start.
 */
package com.symetia.mobile.android.air.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.mytelstra.common.tracking.AppTracker;

public class SecretQuestionDialogFragment extends BaseProgressFragment {
    /**
     * Receives the outcome; while it is null, both buttons only dismiss the dialog.
     */
    private SecretQuestionListener listener;

    @Override
    public void dismiss() {
        // Every dismissal restores the question first, including those from the OK and Cancel
        // buttons, so after OK the listener gets setQuestion followed by restoreQuestion.
        if (listener != null)
            ((RegisterSecretQuestionFragment) listener).restoreQuestion();
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is retained across configuration changes and cannot be cancelled by back
        // press or an outside tap, so the user must press a button.
        setRetainInstance(true);
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature has to be requested before the dialog's content view is set, which
        // happens later when the fragment view is attached.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.SecretQuestionDialogAnimation);
        return dialog;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.dialog_secret_question_overlay, container, false);

        layout.findViewById(R.id.secret_q_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    ((RegisterSecretQuestionFragment) listener).restoreQuestion();
                dismiss();
            }
        });
        layout.findViewById(R.id.secret_q_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    String setQuestion = null;

                    // if there is no dialog, no question is set
                    Dialog dialog = getDialog();
                    if (dialog != null) {
                        RadioGroup questionSelected = dialog.findViewById(R.id.secret_radio_group);
                        RadioButton rdnSelected = dialog.findViewById(questionSelected.getCheckedRadioButtonId());
                        setQuestion = rdnSelected.getText().toString();
                    }
                    ((RegisterSecretQuestionFragment) listener).setQuestion(setQuestion);
                }

                dismiss();
            }
        });

        return layout;
    }

    public void setListener(SecretQuestionListener listener) {
        this.listener = listener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {

        FragmentTransaction transaction = manager.beginTransaction();

        // Removing an earlier instance under the same tag within the same transaction keeps only
        // one copy of the dialog attached.
        Fragment dialogFragment = manager.findFragmentByTag(DIALOG_TAG);
        if (dialogFragment != null) transaction.remove(dialogFragment);

        transaction.add(this, DIALOG_TAG);
        // Committing with state loss allowed avoids an exception when the host has already saved
        // its state, but the add can then be lost on restore.
        transaction.commitAllowingStateLoss();

        AppTracker.trackDialogStart(DIALOG_TAG);
    }

    @Override
    protected String getScreenName() {
        return DIALOG_TAG;
    }

    private static final String DIALOG_TAG = "secret_question_dialog";

    public interface SecretQuestionListener{
    }
}
