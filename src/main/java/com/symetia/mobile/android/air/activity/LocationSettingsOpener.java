/*
 * Action callback that opens the system location source settings screen from the tab activity.
 */
package com.symetia.mobile.android.air.activity;

import android.content.Intent;

public final class LocationSettingsOpener implements MainTabActivity.ActionCallback {
    public final MainTabActivity activity;

    public LocationSettingsOpener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call() {
        MainTabActivity tabActivity = activity;
        // The screen is started with startActivity rather than for a result, so nothing here
        // learns whether location was turned on.
        tabActivity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }
}
