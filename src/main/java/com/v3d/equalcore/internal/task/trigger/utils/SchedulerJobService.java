package com.v3d.equalcore.internal.task.trigger.utils;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.content.Context;
import android.os.Build;

import com.v3d.equalcore.external.EQServiceStateListener;
import com.v3d.equalcore.internal.SafeModeJobService;
import com.v3d.equalcore.internal.TimeoutSemaphore;
import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.kernel.KernelMode;
import com.v3d.equalcore.internal.kernel.actions.KernelBase;
import com.v3d.equalcore.internal.kernel.actions.KernelModeAction;
import com.v3d.equalcore.internal.kernel.actions.KernelRepository;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.schedule.TaskManager;
import com.v3d.equalcore.internal.schedule.TasksRunner;
import com.v3d.equalcore.internal.task.trigger.utils.notification.ForegroundNotificationHelper;
import com.v3d.equalcore.internal.task.trigger.utils.notification.ForegroundNotificationResult;

import java.util.concurrent.ThreadLocalRandom;

import k.e.b.a.log.LogUtil;

/**
 * Job Service init Module and run tasks only if needed criteria are satisfied
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class SchedulerJobService extends SafeModeJobService {


    private static final KernelMode KERNEL_MODE = KernelMode.SAMPLING;
    private static final String TAG = "ACME-TASK-MANAGER";

    // Log values Verbose, Debug, info, warning, error
    static final int VERBOSE = 0;
    static final int DEBUG = 1;
    static final int INFO = 2;
    static final int WARNING = 3;
    static final int ERROR = 4;

    private final TimeoutSemaphore mTimeoutSemaphore = TimeoutSemaphore.getDefaultInstance();
    /**
     * A number from 0 to 99 is appended with the job id to every log line, so entries from
     * different service instances can be told apart, for example " ;57-4000".
     */
    private final int randomIdentifier = ThreadLocalRandom.current().nextInt(0, 100);
    private int jobId;

    /**
     * In case Samplin Kernel is stopped, let's just finish the job.
     * In case Sampling Kernel is running, stop it and wait for onReleased to release the semaphore.
     *
     * @param params        Job Parameters passed to onStartJob
     * @param rescheduleNeeded true if you want to ask for this job to be reschedule
     */
    private void finishJob(JobParameters params, boolean rescheduleNeeded) {
        logWithIdentifiers(DEBUG, TAG, "Finish job " + params.getJobId());

        // Sampling kernels running ?
        KernelBase samplingKernel = getKernel();
        // Three outcomes follow. A kernel above status 20 is stopped, and onServiceStopped
        // releases the semaphore. A kernel at or below 20 is released at once without releasing
        // the semaphore. With no kernel, the semaphore is released directly.
        if (null != samplingKernel) {
            // We found a running kernel, let's check its state
            if (samplingKernel.getStatus() > 20) {
                // Kernel is surely running, let's stop it.
                logWithIdentifiers(DEBUG, TAG, "Will stop kernel");
                samplingKernel.stop(EQKpiEvents.DQA_STOPPED_OR_KILLED);// The semaphore will be released in onReleased
            } else {
                // We can only just consider that the kernel is stopped
                logWithIdentifiers(DEBUG, TAG, "Kernel already stopped. Will be released now");
                release();
            }
        } else {
            // Kernel is not even created, that is : not running
            logWithIdentifiers(DEBUG, TAG, "no kernel found");
            releaseSemaphore();
        }

        if (rescheduleNeeded) {
            logWithIdentifiers(DEBUG, TAG, "Need reschedule, rely on backoff criteria");
        }
        // Notifies the system that the Job is finished, allowing it to take decision for rescheduling
        jobFinished(params, rescheduleNeeded);
    }

    /**
     * Helper method to get kernel only if it has already been created
     *
     * @return the current {@link KernelBase} if exists, or null
     */
    private KernelBase getKernel() {
        // Passing false looks up an existing kernel without creating one, so null means none is
        // running.
        return KernelRepository.getInstance().getKernel(KERNEL_MODE, false);
    }

    private void logWithIdentifiers(int logLevel, String TAG, String message) {
       // The message is extended before the level switch, so an unknown level drops it after
       // building it.
       message += " ;" + randomIdentifier + "-" + jobId;
        switch (logLevel) {
            case VERBOSE:
                LogUtil.verbose(TAG, message);
                break;
            case INFO:
                LogUtil.info(TAG, message);
                break;
            case DEBUG:
                LogUtil.debug(TAG, message);
                break;
            case WARNING:
                LogUtil.warning(TAG, message);
                break;
            case ERROR:
                LogUtil.error(TAG, message);
                break;
            default:
                break;
        }
    }

    /**
     * Call will init helper for task
     * 1 - the kernel will be initialized in sampling mode
     * 2 - the task will run (if we get a trigger)
     * 3 - The module will be stopped after (on callback)
     *
     * @param params Job parameters from onStartJob
     */
    private void onSemaphoreAcquired(Context mContext, final JobParameters params) {
        logWithIdentifiers(VERBOSE, TAG, "onSemaphoreAcquired");

        // Initialize KernelRepository
        KernelRepository.initialize(mContext);

        // Initialize a sampling kernel and init it
        KernelBase samplingKernel = KernelRepository.getInstance().getKernel(KERNEL_MODE);
        // The state callbacks drive the sequence: resumed starts the kernel, started or paused
        // runs tasks, and stopped frees the semaphore. Each callback releases the semaphore itself
        // when no kernel is found, so the semaphore is not held forever.
        samplingKernel.init2(new EQServiceStateListener() {

            @Override
            public void onServiceStarted() {
                // Module is started
                logWithIdentifiers(DEBUG, TAG, "onStarted()");
                KernelBase kernel = getKernel();
                if (null != kernel) {
                    // Kernel has been found, let's run the Job
                    logWithIdentifiers(DEBUG, TAG, "runTasks");
                    runTasks(kernel, params);
                } else {
                    // No Kernel found, release the semaphore.
                    logWithIdentifiers(DEBUG, TAG, "no kernel found");
                    releaseSemaphore();
                }
            }

            @Override
            public void onServiceStopped() {
                // The Kernel has been released
                logWithIdentifiers(DEBUG, TAG, "onReleased");
                releaseSemaphore();
            }

            @Override
            public void onServicePaused() {
                // The Kernel has been started in safe mode
                logWithIdentifiers(DEBUG, TAG, "onStartedSafeMode()");
                KernelBase kernel = getKernel();
                if (null != kernel) {
                    runTasks(kernel, params);
                } else {
                    logWithIdentifiers(DEBUG, TAG, "no kernel found");
                    releaseSemaphore();
                }
            }

            @Override
            public void onServiceModeChanged(int newMode) {
                // The Kernel has been stopped, release it
                logWithIdentifiers(DEBUG, TAG, "onStopped()", newMode);
                // Here the kernel is only released; the semaphore is left for onServiceStopped.
                release();
            }

            @Override
            public void onServiceResumed() {
                // Module has been initialized, let's start it.
                logWithIdentifiers(DEBUG, TAG, "onInitialized()");
                KernelBase kernel = getKernel();
                if (null != kernel) {
                    logWithIdentifiers(DEBUG, TAG, "start");
                    kernel.start();
                } else {
                    logWithIdentifiers(DEBUG, TAG, "no kernel found");
                    releaseSemaphore();
                }
            }
        }, false, null);
    }


    /**
     * Release the sampling kernel
     */
    private void release() {
        KernelRepository instance = KernelRepository.getInstance();
        // Locking on the repository keeps this release from overlapping other code that
        // synchronizes on the same instance.
        synchronized (instance) {
            LogUtil.measureTime("KernelRepository::release", new KernelModeAction(instance, KERNEL_MODE));
        }
        stopForegroundNotification();
    }

    /**
     * Release the semaphore that allows only one job to request a Covered module on the same time.
     */
    private void releaseSemaphore() {
        logWithIdentifiers(VERBOSE, TAG, "will release Semaphore");
        mTimeoutSemaphore.release();
    }


    /**
     * Dispatch run to taskManager
     *
     * @param kernel Covered kernel
     * @param params JobService params
     */
    private void runTasks(KernelBase kernel, final JobParameters params) {
        logWithIdentifiers(DEBUG, TAG, "runTasks");

        // Only Task manager is needed for running a task.
        final TaskManager taskManager = kernel.getDataManager();
        if (taskManager != null) {
            // The job id is passed as the trigger, so the scheduled job id decides which tasks
            // run.
            taskManager.dispatchRun(params.getJobId(), new TasksRunner.RunnerCallback() {
                @Override
                public void onSuccess(boolean startNeeded) {
                    logWithIdentifiers(DEBUG, TAG, "onStartRun(), Need a notification ? %s", startNeeded);
                    // A foreground notification is shown only while a run reports that it needs
                    // one.
                    if (startNeeded) startForegroundNotification();
                    else stopForegroundNotification();
                }

                @Override
                public void onFailure(boolean hasRunAll) {
                    logWithIdentifiers(DEBUG, TAG, "onRunCompleted(" + hasRunAll + "), TIME =");
                    // The job is rescheduled only when not every task ran.
                    finishJob(params, !hasRunAll);
                }
            });
            logWithIdentifiers(DEBUG, TAG, "Send message " + params.getJobId());
        } else {
            // No task manager was found, job has not run. Relying on backoff/criteria will be better.
            finishJob(params, true);
        }
    }

    /**
     * Start a foreground notification to keep the app alive in the background.
     */
    private void startForegroundNotification() {
        if (new CustomerConfiguration(getApplicationContext()).isForegroundNotification()) {
            ForegroundNotificationHelper foregroundNotificationHelper = new ForegroundNotificationHelper(getApplicationContext());
            ForegroundNotificationResult fgNotificationResult = foregroundNotificationHelper.createForegroundNotification();
            if (fgNotificationResult != null) {
                // 2341 is the notification id; it must stay stable so stopForeground removes the
                // same notification.
                startForeground(2341, fgNotificationResult.notification);
                logWithIdentifiers(VERBOSE, TAG, "Sending SchedulerJobService to Foreground with notification");
            }
        }
    }

    /**
     * Will stop foreground notification if started.
     */
    private void stopForegroundNotification() {
        // Passing true also removes the notification. Calling this when the service was never in
        // the foreground is harmless.
        stopForeground(true);
        logWithIdentifiers(VERBOSE, TAG, "Stopping foreground Service");
    }

    @Override
    public boolean onStartJobProtected(JobParameters params) {
        jobId = params.getJobId();
        Context mContext = getBaseContext();

        logWithIdentifiers(DEBUG, TAG, "onStartJob()");
        logWithIdentifiers(DEBUG, TAG, "onStartJobProtected(), TIME = %s", System.currentTimeMillis());
        // tryAcquire does not block, unlike the alarm receiver, so the job never waits on the
        // binder thread and defers to the backoff instead.
        if (mTimeoutSemaphore.tryAcquire()) {
            onSemaphoreAcquired(mContext, params);
        } else {
            // We cannot acquire the semaphore so rely on backoff criteria, and do not allow this job to run in parallel
            logWithIdentifiers(DEBUG, TAG, "Could'nt acquire the semaphore, rely on backoff criteria");
            jobFinished(params, true);
        }

        // Returning true tells the scheduler that work continues asynchronously until jobFinished
        // is called.
        return true;
    }

    @Override
    public boolean onStopJobProtected(JobParameters params) {

        logWithIdentifiers(DEBUG, TAG, "onStopJobProtected(), TIME = %s", System.currentTimeMillis());
        // When the system stops the job, it finishes it with a reschedule request. Returning true
        // also asks the scheduler to reschedule.
        finishJob(params, true);
        return true;
    }

    private void logWithIdentifiers(int logLevel, String TAG, String message, Object trigger) {
        message += " " + trigger + ";" + randomIdentifier + "-" + jobId;
        switch (logLevel) {
            case VERBOSE:
                LogUtil.verbose(TAG, message);
                break;
            case INFO:
                LogUtil.info(TAG, message);
                break;
            case DEBUG:
                LogUtil.debug(TAG, message);
                break;
            case WARNING:
                LogUtil.warning(TAG, message);
                break;
            case ERROR:
                LogUtil.error(TAG, message);
                break;
            default:
                break;
        }
    }
}
