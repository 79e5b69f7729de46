package com.symetia.mobile.android.air.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.activity.MainTabActivity;

/**
 * Tells the user why the app wants location all the time (to find hotspots while it runs in the
 * background) and asks for it; either way the location services check of the main tabs follows.
 */
public class BackgroundLocationRationaleFragment extends DialogFragment {
    /**
     * Request code of the background location request; the main tabs leave its result to the
     * system.
     */
    public static final int REQUEST_BACKGROUND_LOCATION = 3;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.background_location_rationale_title)
                .setMessage(R.string.background_location_rationale_text)
                .setPositiveButton(R.string.go_to_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                                REQUEST_BACKGROUND_LOCATION);
                        onAnswered();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onAnswered();
                    }
                })
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        onAnswered();
    }

    private void onAnswered() {
        MainTabActivity activity = (MainTabActivity) getActivity();
        activity.setRationaleShown(false);
        activity.requestLocationServices();
        dismiss();
    }
}
