package com.symetia.mobile.android.air.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Alert dialog with a title, a message and up to two buttons; the button the user clicks is
 * emitted as its DialogInterface code (BUTTON_POSITIVE, BUTTON_NEGATIVE) on the result observable.
 * The dialog stays open after a click: subscribers decide whether to dismiss it.
 */
public class AlertDialogFragment extends SlidingDialogFragment {
    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_POSITIVE = "positive";
    private static final String ARG_NEGATIVE = "negative";

    private final PublishSubject<Integer> results = PublishSubject.create();

    /**
     * Creates the dialog; a null title or negative button text leaves that part out.
     */
    public static AlertDialogFragment newInstance(String title, String message,
                                                  String positiveText, String negativeText) {
        AlertDialogFragment fragment = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        args.putString(ARG_POSITIVE, positiveText);
        args.putString(ARG_NEGATIVE, negativeText);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates the dialog from string resources.
     */
    public static AlertDialogFragment create(Context context, int titleRes, int messageRes,
                                             int positiveRes, int negativeRes) {
        return newInstance(context.getString(titleRes), context.getString(messageRes),
                context.getString(positiveRes), context.getString(negativeRes));
    }

    /**
     * Emits the code of each button clicked.
     */
    public Observable<Integer> getResultObservable() {
        return results.asObservable();
    }

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                results.onNext(which);
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setMessage(args.getString(ARG_MESSAGE));
        if (args.getString(ARG_TITLE) != null) {
            builder.setTitle(args.getString(ARG_TITLE));
        }
        if (args.getString(ARG_POSITIVE) != null) {
            builder.setPositiveButton(args.getString(ARG_POSITIVE), listener);
        }
        if (args.getString(ARG_NEGATIVE) != null) {
            builder.setNegativeButton(args.getString(ARG_NEGATIVE), listener);
        }
        return builder.create();
    }
}
