package com.v3d.equalcore.external.bootstrap;

import com.v3d.equalcore.external.DqaIdListener;
import com.v3d.equalcore.external.exception.ParcelableException;

/**
 * Custom DQA-ID request callback used during a retry
 *
 *
 */
class RetryJobCallback implements DqaIdListener {

    /**
     * The job service context
     */
    final EQRetryJobService service;

    /**
     * Callback constructor
     *
     * @param service The JobService context where that callback has been created
     */
    RetryJobCallback(EQRetryJobService service) {
        this.service = service;
    }

    /**
     * Method called on DQA-ID returned
     *
     */
    @Override
    public void onDqaIdAccepted() {
        // Success: finish without rescheduling.
        service.jobFinished(service.jobParameters, false);
    }

    /**
     * Method called on DQA-ID error
     *
     * @param parcelableException The exception raised during DQA-ID request
     */
    @Override
    public void onError(ParcelableException parcelableException) {
        // Error: asks the scheduler to reschedule the job under its backoff policy.
        service.jobFinished(service.jobParameters, true);
    }
}
