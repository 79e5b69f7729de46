package com.v3d.equalcore.external.bootstrap;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import app.endpoint.manager.ConnectionManager;
import com.v3d.equalcore.external.DqaIdListener;
import com.v3d.equalcore.external.exception.ParcelableException;

/**
 * Custom DQA-ID request callback.
 *
 */
class DqaRequestCallback implements DqaIdListener {

    /**
     * The id of the retry job
     */
    private final static int JOB_ID = 4567;

    /**
     * The api client
     */
    final EQualOneApiClient client;

    /**
     * Possible callback responding to DQA-ID request
     */
    final DqaIdListener callback;

    /**
     * Set to true to schedule a retry if an error occured
     */
    final boolean retryOnError;

    /**
     * Callback constructor
     *
     * @param client The API Client
     * @param dqaIdListener The possible callback used to notify when the DQA ID is obtained
     */
    DqaRequestCallback(EQualOneApiClient client, DqaIdListener dqaIdListener, boolean retryOnError) {
        // The listener must not be null; both callbacks call it without a check.
        this.client = client;
        this.callback = dqaIdListener;
        this.retryOnError = retryOnError;
    }

    @Override
    public void onDqaIdAccepted() {

        // The endpoint is told before the caller so its state is current when the caller reacts.
        ConnectionManager.getInstance().getMainEndpoint().notifyDqaIdAccepted();

        // Notify answer
        callback.onDqaIdAccepted();
    }

    @Override
    public void onError(ParcelableException parcelableException) {

        if(retryOnError) {
            try {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    JobScheduler scheduler = (JobScheduler) client.mContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);

                    if(scheduler != null) {

                        // Cancel first so there is never more than one pending retry job under
                        // this ID.
                        scheduler.cancel(JOB_ID);

                        JobInfo.Builder builder = new JobInfo.Builder(JOB_ID,new ComponentName(client.mContext.getPackageName(), EQRetryJobService.class.getName()));
                        // The job runs only when some network is available.
                        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
                        scheduler.schedule(builder.build());
                    }

                } else {
                    // Before API 21, a started service waits for connectivity broadcasts instead.
                    Intent intent = new Intent(client.mContext,EQRetryService.class);
                    client.mContext.startService(intent);
                }
            } catch (IllegalStateException e) {
                // Starting a service from the background can throw; the retry is skipped and the
                // error is still reported.
                Log.w("API-CLIENT", "Caught exception :", e);
            }
        }

        // Notify error
        callback.onError(parcelableException);
    }
}
