/*
 * Shared base for JobScheduler triggers: it builds the JobInfo common to both network variants and
 * finds this trigger's pending jobs by base id. Clearing a job id's lowest bit gives the base id
 * that is compared with getId; cleanUp cancels every match and hasPendingJob reports whether any
 * exists. Subclasses add the network requirement to the builder and submit the job.
 */
package com.v3d.equalcore.internal.task.trigger;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

import com.v3d.equalcore.internal.task.ScheduleCriteria;
import com.v3d.equalcore.internal.task.trigger.utils.SchedulerJobService;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;
import k.e.b.a.log.LogUtil;

/**
 * Common classes for JobTrigger.
 */

@TargetApi(21)
public abstract class JobTrigger extends BaseTrigger {

    JobTrigger(Context context, PermissionChecker checker) {
        super(context, checker);
    }

    @Override
    public void cleanUp() {
        LogUtil.verbose("SDK-TASK-MANAGER", "cleanUp");
        // Having two JobInfo by service for each network condition we have to manage job lookup
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {
            List<JobInfo> pendingJobs = scheduler.getAllPendingJobs();
            for (JobInfo job : pendingJobs) {
                int jobId = job.getId();
                // For non-negative ids this clears the lowest bit, so jobs 3010 and 3011 both give
                // 3010 and both belong to the trigger whose id is 3010.
                int id = jobId - (jobId % 2); // Compute the base id, remove the network flag
                if (id == getId()) {
                    LogUtil.verbose("SDK-TASK-MANAGER", "job " + jobId + " is cancel");
                    scheduler.cancel(jobId);
                }
            }
        }
    }

    @Override
    public boolean hasPendingJob() {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {
            List<JobInfo> pendingJobs = scheduler.getAllPendingJobs();
            for (JobInfo job : pendingJobs) {
                int jobId = job.getId();
                int id = jobId - (jobId % 2); // Compute the base id, remove the network flag
                // Returns at the first match; an empty pending list or a missing scheduler gives
                // false.
                if (id == getId()) {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressLint("MissingPermission")
    JobInfo.Builder createJobBuilder(ScheduleCriteria criteria) {
        // The job id comes from the criteria's trigger id, not from getId, so the base-id match in
        // cleanUp and hasPendingJob depends on that id sharing this trigger's base.
        JobInfo.Builder jobBuilder = new JobInfo.Builder(criteria.getTriggerId(), new ComponentName(context.getPackageName(), SchedulerJobService.class.getName()));
        // Latency is the wall clock gap to the start time; a task already due runs now.
        jobBuilder.setMinimumLatency(Math.max(0L, criteria.getStartTimestamp() - System.currentTimeMillis()));
        // Linear backoff from the platform default initial delay applies when a run asks to be
        // rescheduled.
        jobBuilder.setBackoffCriteria(JobInfo.DEFAULT_INITIAL_BACKOFF_MILLIS, JobInfo.BACKOFF_POLICY_LINEAR);
        // Persistence across reboot is requested only when the boot-completed permission is held,
        // because JobScheduler refuses persisted jobs without it.
        if (permissionChecker.hasPermission(Manifest.permission.RECEIVE_BOOT_COMPLETED)) {
            jobBuilder.setPersisted(true);
        }
        return jobBuilder;
    }

}
