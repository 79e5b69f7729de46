package com.v3d.equalcore.external.bootstrap;

import com.v3d.equalcore.external.DqaIdListener;
import com.v3d.equalcore.external.exception.ParcelableException;

/**
 * Custom DQA-ID request callback used during a retry
 *
 *
 */
class RetryServiceCallback implements DqaIdListener {

    /**
     * The retry service
     */
    final EQRetryService service;

    /**
     * Callback constructor
     *
     * @param service The service where that callback has been created
     */
    RetryServiceCallback(EQRetryService service) {
        this.service = service;
    }

    /**
     * Method called on DQA-ID returned
     *
     */
    @Override
    public void onDqaIdAccepted() {

        try {
            // The receiver is already removed if another path stopped the service, so the
            // exception is ignored.
            service.getApplicationContext().unregisterReceiver(service.networkReceiver);
        } catch (IllegalArgumentException e) {
        }

        // Stopping on success ends the connectivity-based retries.
        service.stopSelf();
    }

    /**
     * Method called on DQA-ID error
     *
     * @param parcelableException The exception raised during DQA-ID request
     */
    @Override
    public void onError(ParcelableException parcelableException) {

    }
}
