/*
 * Schedules the task as a JobScheduler job that waits until a network connection is available, for
 * inexact requests that need network.
 */
package com.v3d.equalcore.internal.task.trigger;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;

import com.v3d.equalcore.internal.task.ScheduleCriteria;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;
import k.e.b.a.log.LogUtil;

@TargetApi(21)
public class NetworkJobTrigger extends JobTrigger {

    public NetworkJobTrigger(Context context, PermissionChecker permissionChecker) {
        super(context, permissionChecker);
    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean schedule(ScheduleCriteria criteria) {
        LogUtil.debug("SDK-TASK-MANAGER", "Job Scheduler requested (" + criteria + ")");

        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {
            // NETWORK_TYPE_ANY makes the job wait for any connection, on top of the latency,
            // backoff and persistence set by the shared builder.
            JobInfo jobInfo = createJobBuilder(criteria).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).build();
            LogUtil.debug("SDK-TASK-MANAGER", "Commit job eligible for execution in : " + jobInfo.getMinLatencyMillis());
            int jobId = scheduler.schedule(jobInfo);
            // The value returned by schedule is a result code, not an id; any other code, or a
            // missing JobScheduler, falls through to false.
            if (jobId == JobScheduler.RESULT_SUCCESS) {
                LogUtil.debug("SDK-TASK-MANAGER", "Scheduling successful");
                return true;
            }
        }
        LogUtil.debug("SDK-TASK-MANAGER", "Error scheduling");
        return false;
    }

    @Override
    public boolean accepts(ScheduleCriteria request) {
        // Requires Android O even though create builds this trigger from Lollipop, so on older
        // versions this always returns false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !request.isExactTimeRequired() && request.isNetworkRequired();
    }

    @Override
    public int getId() {
        return 3010;
    }

}
