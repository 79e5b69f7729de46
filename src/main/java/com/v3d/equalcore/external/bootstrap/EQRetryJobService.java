/*
 * Retries the DQA-ID request as a scheduled job: onStartJob connects a new api client with this
 * service as its callbacks, and onConnected either retries through RetryJobCallback, which ends
 * the job, or ends it at once.
 */
package com.v3d.equalcore.external.bootstrap;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class EQRetryJobService extends JobService implements ConnectionCallbacks {

    private EQualOneApiClient apiClient;
    JobParameters jobParameters;

    @Override
    public void onConnected() {

        if(apiClient != null && apiClient.getStatus() == EQualOneApiClient.SC_CLIENT_OPENED && apiClient != null && apiClient.getStatus() == EQualOneApiClient.SC_CLIENT_OPENED) {
            // False keeps DqaRequestCallback from scheduling another job; on error
            // RetryJobCallback asks the scheduler to reschedule instead.
            apiClient.retryDqaIdRequest(new RetryJobCallback(this),false);
        } else {
            jobFinished(jobParameters, false);
        }
    }

    @Override
    public void onDisconnected(int reason) {
        jobFinished(jobParameters, false);
    }

    @Override
    public boolean onStartJob(JobParameters params) {

        jobParameters = params;

        EQualOneApiClient.Builder builder = new EQualOneApiClient.Builder(getApplicationContext());
        builder.setCallbacks(this);
        apiClient = builder.build();
        apiClient.connect();

        // True keeps the job running until a callback calls jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
