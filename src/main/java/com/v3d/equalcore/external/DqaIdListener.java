package com.v3d.equalcore.external;

import com.v3d.equalcore.external.exception.ParcelableException;

/**
 * Receives the outcome of a DQA id submission: acceptance or an error.
 */
public interface DqaIdListener {
    /**
     * Called as soon as the DQA id is accepted.
     */
    public void onDqaIdAccepted();

    /**
     * Called as soon as an error is returned for the DQA id.
     */
    public void onError(ParcelableException exception);
}
