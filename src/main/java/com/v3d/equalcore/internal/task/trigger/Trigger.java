package com.v3d.equalcore.internal.task.trigger;

import com.v3d.equalcore.internal.task.ScheduleCriteria;

/**
 * This interface represents a technological way to trigger task execution (via JobScheduler or Alarm
 * Manager). It handles scheduling rules (exact or inexact).
 */
public interface Trigger {

    /**
     * Must be even for the job triggers, since the odd value is reserved for the alternate id.
     */
    int getId();

    /**
     * Is this Trigger implementation able to fulfill the given criteria.
     */
    boolean accepts(ScheduleCriteria criteria);

    /**
     * Schedule a trigger to execute task.
     */
    boolean schedule(ScheduleCriteria criteria);

    /**
     * Check the pending job.
     * @return true if there is a pending job for this trigger
     */
    boolean hasPendingJob();

    /**
     * Cancels what this trigger has scheduled.
     */
    void cleanUp();


}
