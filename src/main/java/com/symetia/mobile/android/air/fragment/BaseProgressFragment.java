/*
 * Shows a non-cancelable progress dialog while an RxJava request runs, and reports page start and
 * stop to AppTracker. withProgress hooks showProgress(true) to subscription and dismissProgress to
 * termination, posting both to the UI thread. progressDialog is the single handle these two
 * methods set and clear. Subclasses supply getScreenName, which onResume and onPause prefix with
 * "frag_" for tracking.
 */
package com.symetia.mobile.android.air.fragment;

import android.app.ProgressDialog;

import androidx.fragment.app.DialogFragment;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.mytelstra.common.tracking.AppTracker;
import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.view.CircularProgressDialog;

import rx.Observable;
import rx.functions.Action0;

public abstract class BaseProgressFragment extends DialogFragment {
    /**
     * Set by showProgress and cleared by dismissProgress, so one dialog reference is held at a
     * time.
     */
    private ProgressDialog progressDialog;
    /**
     * Not assigned in this class.
     */
    protected CmsAttributeReader cmsReader;

    protected SymetiaAirApp getApp() {
        // Works only while attached, because getActivity() is null otherwise. The cast assumes the
        // Application is a SymetiaAirApp.
        return (SymetiaAirApp) getActivity().getApplication();
    }

    protected void dismissProgress() {
        // Does nothing when no dialog exists or it is already hidden. The reference is cleared
        // only after an actual dismiss.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    protected void showProgress(boolean transparentProgress) {
        // Create and start animating
        if (transparentProgress) {
            // Transparent mode uses the circular spinner with TransparentAlertTheme. Otherwise a
            // stock ProgressDialog is used.
            progressDialog = new CircularProgressDialog(getActivity(), R.style.TransparentAlertTheme);
        } else {
            progressDialog = new ProgressDialog(getActivity());
        }
        // Neither back press nor an outside touch closes it, so it stays up until dismissProgress
        // runs.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Adding progress to a request
     */
    protected <T> Observable<T> withProgress(Observable<T> source) {
        // doOnSubscribe runs on the subscribing thread, which may not be the UI thread, so the
        // dialog is shown through runOnUiThread.
        return source.doOnSubscribe(new Action0() {
            @Override
            public void call() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showProgress(true);
                    }
                });
            }
        }).doOnTerminate(new Action0() {
            @Override
            public void call() {
                // The fragment may have detached by the time the request ends. A null activity
                // skips the dismiss.
                android.app.Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                    }
                });
            }
        });
    }

    protected abstract String getScreenName();

    @Override
    public void onPause() {
        super.onPause();
        // For example, SlidingDialogFragment's screen name "alert_dialog" is tracked as
        // "frag_alert_dialog".
        AppTracker.trackPageStop("frag_" + getScreenName());
    }

    @Override
    public void onResume() {
        super.onResume();
        AppTracker.trackPageStart("frag_" + getScreenName());
    }
}
