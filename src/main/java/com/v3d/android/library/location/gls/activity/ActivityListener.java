package com.v3d.android.library.location.gls.activity;

import sdk.core.android.library.common.provider.ProviderListener;

/**
 * Interface that processors can use to have updates on new activity information.
 * @see ActivityInformation
 */
public interface ActivityListener extends ProviderListener {

    /**
     * Called to notify that the user activity changed
     * @param activityInformation Activity information.
     */
    void onActivityChanged(ActivityInformation activityInformation);
}
