package com.symetia.mobile.android.air.activity;

/**
 * Callback of the location rationale dialog: asks for the location permission.
 */
public final class TabActivityCallback implements MainTabActivity.ActionCallback {
    public final MainTabActivity activity;

    public TabActivityCallback(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call() {
        activity.requestLocationPermission();
    }
}
