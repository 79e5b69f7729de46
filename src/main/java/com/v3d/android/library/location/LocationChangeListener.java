package com.v3d.android.library.location;

import k.e.b.a.a.provider.ProviderCallback;

/**
 * Interface that processors can use to have updates on new location information.
 *
 * @see LocationInformation
 */
public interface LocationChangeListener extends ProviderCallback {

    /**
     * Called to notify the last recorded location information ({@code locationOld}) along with
     * the new location information ({@code locationNew})
     *
     * @param locationOld Last location information.
     * @param locationNew Current location information.
     */
    void onLocationChanged(LocationInformation locationOld, LocationInformation locationNew);
}
