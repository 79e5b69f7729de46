/*
 * Receives scheduler alarm broadcasts and, on a background thread, maps the intent action to a
 * trigger code and hands it to the full kernel's task manager. Each alarm takes a partial wake
 * lock capped at ten minutes, then acquires a shared timeout semaphore before dispatching. The
 * failure callback releases the semaphore and the wake lock, and postpones the trigger when not
 * every task ran. When the kernel is not running, the failure path runs at once.
 */
package com.v3d.equalcore.internal.task.trigger.utils;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.v3d.equalcore.internal.SafeModeReceiver;
import com.v3d.equalcore.internal.TimeoutSemaphore;
import com.v3d.equalcore.internal.kernel.KernelMode;
import com.v3d.equalcore.internal.kernel.actions.KernelBase;
import com.v3d.equalcore.internal.kernel.actions.KernelRepository;
import com.v3d.equalcore.internal.schedule.TaskManager;
import com.v3d.equalcore.internal.schedule.TasksRunner;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import k.e.b.a.log.LogUtil;

public class SchedulerAlarmReceiver extends SafeModeReceiver {
    /**
     * One shared thread runs every alarm in order, so an alarm blocked in blockingAcquire keeps
     * later alarms queued behind it.
     */
    private static final ExecutorService EXECUTOR_SERVICE = Executors.newSingleThreadExecutor();

    private static final String TAG = "ACME-TASK-MANAGER";

    private static final String WAKE_LOCK_TAG = "SchedulerAlarmReceiver";
    /**
     * 600000 ms is ten minutes. The wake lock lets go by itself after this, even if no callback
     * releases it.
     */
    private static final long TEN_MINUTES_TIMEOUT_MILLIS = 600000L;
    private final TimeoutSemaphore mTimeoutSemaphore = TimeoutSemaphore.getDefaultInstance();
    /**
     * Set on the executor thread for each alarm. The failure callback releases it only if it is
     * still held.
     */
    private PowerManager.WakeLock mWakeLock;

    @Override
    public void onReceiveProtected(Context context, final Intent intent) {
        // Fetched on the receiving thread; the runnable captures only the PowerManager and the
        // intent.
        final PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        EXECUTOR_SERVICE.submit(new Runnable() {
            @Override
            public void run() {
                if (powerManager != null) {
                    mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKE_LOCK_TAG);
                    mWakeLock.acquire(TEN_MINUTES_TIMEOUT_MILLIS);
                }

                try {
                    String action = intent.getAction();
                    if (action != null) {
                        // Waits until the shared semaphore is free. An interrupt here goes to the
                        // catch, which only logs, so the wake lock is then left to its timeout.
                        mTimeoutSemaphore.blockingAcquire();
                        LogUtil.info(TAG, "onReceive alarm " + action);
                        // Get trigger from intent action
                        final Integer trigger = getTrigger(action);

                        // Get related data manager from kernel, or null if kernel is stopped
                        KernelBase kernel = KernelRepository.getInstance().getKernel(KernelMode.FULL);
                        // Only status 30 or 40 is treated as running in the dispatch check below.
                        final int kernelStatus = kernel.getStatus();
                        final TaskManager taskManager = kernel.getDataManager();

                        TasksRunner.RunnerCallback callback = new TasksRunner.RunnerCallback() {
                            @Override
                            public void onSuccess(boolean ignoredStartNeeded) {
                                // Nothing to do here
                            }

                            @Override
                            public void onFailure(boolean ignoredHasRunAll) {
                                // Released before postponing, so the next queued alarm can get
                                // past blockingAcquire.
                                mTimeoutSemaphore.release();
                                // Postpone task if not all run
                                if (taskManager != null && trigger != null && !ignoredHasRunAll) {
                                    taskManager.postponeTrigger(trigger);
                                }

                                if (mWakeLock != null && mWakeLock.isHeld()) {
                                    mWakeLock.release();
                                }
                            }
                        };

                        // Execute task manager if available and kernel is running
                        if (trigger != null && taskManager != null && (kernelStatus == 30 || kernelStatus == 40)) {
                            // Only Task manager is needed for running a task.
                            taskManager.dispatchRun(trigger, callback);
                        } else {
                            LogUtil.debug(TAG, "Kernel not running... Nothing done." );
                            // Passing false makes a known trigger get postponed rather than
                            // dropped. For example, an inexact alarm arriving while the kernel has
                            // status 20 leads to postponeTrigger(4000).
                            callback.onFailure(false);
                        }
                    }
                } catch (InterruptedException e) {
                    LogUtil.error(TAG, e.getLocalizedMessage());
                }
            }
        });
    }

    // Retrieve related trigger from action.
    private Integer getTrigger(String action) {
        Integer trigger = null;

        // The caller has already checked that action is not null. Any unmatched action returns
        // null, which skips both dispatch and postponement.
        switch (action) {
            case "com.v3d.equalone.TaskScheduler.inexactAlarm":
                trigger = 4000;
                break;
            case "com.v3d.equalone.TaskScheduler.exactAlarm":
                trigger = 4010;
                break;
            case "com.v3d.equalone.TaskScheduler.EXACT_ALARM_DOZE":
                trigger = 4020;
                break;
            default:
                //Nothing to do
                break;
        }

        return trigger;
    }
}
