package com.v3d.android.library.location.abstracts;

import com.v3d.android.library.location.LocationInformation;

import sdk.core.android.library.common.provider.ProviderListener;

/**
 * Listener to be implemented for getting last location information
 */
public interface SingleLocationListener extends ProviderListener {

    /**
     * Receive the last {@link LocationInformation} instance
     * @param locationInformation Last {@link LocationInformation} instance
     */
    void onLocationReceived(LocationInformation locationInformation);
}
