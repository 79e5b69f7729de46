/*
 * Action callback that asks for READ_PHONE_STATE at runtime on Marshmallow and later, then records
 * in preferences that the request was made.
 */
package com.symetia.mobile.android.air.activity;

import android.Manifest;

import com.symetia.mobile.android.air.PreferenceStore;
import com.symetia.mobile.android.air.util.WifiActivationUtils;

public final class PhonePermissionRequest implements MainTabActivity.ActionCallback {
    public final MainTabActivity activity;

    public PhonePermissionRequest(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call() {
        MainTabActivity tabActivity = activity;
        if (WifiActivationUtils.isMarshmallowOrLater()) {
            // Request code 2 is the code the activity's permission-result handling receives for
            // this request.
            tabActivity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 2);
        }
        // The flag is set on every call, including on older versions where no prompt was shown.
        PreferenceStore.getInstance(tabActivity.getApplicationContext()).setPhoneStatePermissionRequested(true);
    }
}
