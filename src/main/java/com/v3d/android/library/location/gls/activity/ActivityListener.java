package com.v3d.android.library.location.gls.activity;

import k.e.b.a.a.provider.ProviderCallback;

/**
 * Interface that processors can use to have updates on new activity information.
 * @see ActivityInformation
 */
public interface ActivityListener extends ProviderCallback {

    /**
     * Called to notify that the user activity changed
     * @param activityInformation Activity information.
     */
    void onActivityChanged(ActivityInformation activityInformation);
}
