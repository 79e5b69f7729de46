package com.v3d.android.library.location.abstracts;

import com.v3d.android.library.location.LocationInformation;

import k.e.b.a.a.provider.ProviderCallback;

/**
 * Listener to be implemented for getting last location information
 */
public interface SingleLocationListener extends ProviderCallback {

    /**
     * Receive the last {@link LocationInformation} instance
     * @param locationInformation Last {@link LocationInformation} instance
     */
    void onLocationReceived(LocationInformation locationInformation);
}
