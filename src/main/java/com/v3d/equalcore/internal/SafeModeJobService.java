package com.v3d.equalcore.internal;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;

import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.utils.safemode.SafeModeManager;

/**
 * Job services need API 21, where JobScheduler was introduced.
 */
@TargetApi(21)
/**
 * Subclass of JobService that initializes the safe mode manager before starting a job
 */
public abstract class SafeModeJobService extends JobService {

    /**
     * Final so that the safe mode manager is always initialized before the subclass job logic
     * runs. The return value keeps JobService semantics.
     */
    @Override
    public final boolean onStartJob(JobParameters pParams) {

        CustomerConfiguration lCustomerConfig = new CustomerConfiguration(getApplicationContext());
        SafeModeManager.init(getApplicationContext(), lCustomerConfig);

        return onStartJobProtected(pParams);
    }

    /**
     * Final only for symmetry. No initialization is done before stopping.
     */
    @Override
    public final boolean onStopJob(JobParameters pParams) {
       return onStopJobProtected(pParams);
    }


    /**
     * Called once the safe mode manager is initialized
     * @see JobService#onStartJob(JobParameters)
     * */
    public abstract boolean onStartJobProtected(JobParameters pParams);

    /**
     * @see JobService#onStopJob(JobParameters)
     * */
    public abstract boolean onStopJobProtected(JobParameters pParams);
}
