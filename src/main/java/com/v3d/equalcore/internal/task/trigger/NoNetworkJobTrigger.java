/*
 * Schedules the task as a JobScheduler job with no network constraint, for inexact requests that
 * do not need network. Submission matches NetworkJobTrigger and differs only in the network type
 * and the acceptance test.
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

/**
 * Job trigger with no network constraint.
 */
@TargetApi(21)
public class NoNetworkJobTrigger extends JobTrigger {

    public NoNetworkJobTrigger(Context context, PermissionChecker permissionChecker) {
        super(context, permissionChecker);
    }

    @Override
    @SuppressLint("MissingPermission")
    public boolean schedule(ScheduleCriteria criteria) {
        LogUtil.debug("SDK-TASK-MANAGER", "Job Scheduler requested (" + criteria + ")");

        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {
            JobInfo.Builder jobBuilder = createJobBuilder(criteria);
            // NETWORK_TYPE_NONE adds no connectivity condition, so the job is held back only by
            // the minimum latency from the shared builder.
            JobInfo jobInfo = jobBuilder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE).build();
            LogUtil.debug("SDK-TASK-MANAGER", "Commit job eligible for execution in : " + jobInfo.getMinLatencyMillis());
            int jobId = scheduler.schedule(jobInfo);
            // A missing JobScheduler or any result code other than RESULT_SUCCESS ends in false.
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
        // The network test is the opposite of NetworkJobTrigger's, so on O and later an inexact
        // request is accepted by exactly one of the two job triggers.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !request.isExactTimeRequired() && !request.isNetworkRequired();
    }

    @Override
    public int getId() {
        return 3000;
    }
}
