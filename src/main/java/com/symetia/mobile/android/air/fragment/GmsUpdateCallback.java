package com.symetia.mobile.android.air.fragment;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.GooglePlayServicesUtil;

import rx.functions.Action1;

/**
 * Answer to the "Google Play services out of date" dialog of the hotspot map: update opens the
 * services' store page, cancel closes the dialog.
 */
class GmsUpdateCallback implements Action1<Integer> {
    final FindHotspotsBaseFragment fragment;

    GmsUpdateCallback(FindHotspotsBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Integer code) {
        fragment.gmsDialog.dismiss();
        if (code == DialogInterface.BUTTON_POSITIVE) {
            String packageName = GooglePlayServicesUtil.GOOGLE_PLAY_SERVICES_PACKAGE;
            try {
                fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                // no store app: the store's web page instead
                fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        }
    }
}
