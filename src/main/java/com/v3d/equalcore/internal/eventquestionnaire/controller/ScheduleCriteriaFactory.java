package com.v3d.equalcore.internal.eventquestionnaire.controller;

import com.v3d.equalcore.internal.eventquestionnaire.QuestionnaireTimes;
import com.v3d.equalcore.internal.schedule.params.CellDataParams;
import com.v3d.equalcore.internal.task.ScheduleCriteria;
import com.v3d.equalcore.internal.trigger.condition.criteria.CriteriaGroup;

import k.e.b.a.log.LogUtil;

import java.util.Arrays;

/**
 * define when the specific events must be triggered
 */
public class ScheduleCriteriaFactory {
    private static final String TAG = "ACME-EQ-EVENT-QUEST";

    /**
     * @param settings   cell data schedule settings
     * @param usePattern true to start at the next scheduled time instead of now
     * @return a criteria for the scheduled Event Questionnaire or null if the expiry date is missing or past
     */
    public ScheduleCriteria criteriaForSettings(CellDataParams settings, boolean usePattern) {
        long now = System.currentTimeMillis();
        Long launchDate = QuestionnaireTimes.getLaunchDate(settings);
        Long expiryDate = QuestionnaireTimes.getExpiry(settings);

        Long expire = QuestionnaireTimes.getExpiry(settings);
        // Only a present expiry that is still in the future makes the schedule active.
        boolean active = expire != null && now < expire;
        long next = QuestionnaireTimes.nextTimeFor(now, settings);

        // The first value is passed only as the logged trigger id.
        int first = settings.getFirst();
        return buildCriteria(launchDate, expiryDate, now, active, next, first, usePattern);
    }

    /**
     * @param scheduled  the criteria group for a time scheduled Event questionnaire
     * @param usePattern true to start at the next scheduled time instead of now
     * @return a criteria for the scheduled Event Questionnaire or null if the expiry date is missing or past
     */

    public ScheduleCriteria criteriaForQuestionnaire(CriteriaGroup scheduled, boolean usePattern) {
        long now = System.currentTimeMillis();
        Long launchDate = QuestionnaireTimes.getLaunchDate(scheduled);
        Long expiryDate = QuestionnaireTimes.getExpiry(scheduled);

        Long expire = QuestionnaireTimes.getExpiry(scheduled);
        boolean active = expire != null && now < expire;
        long next = QuestionnaireTimes.nextTimeFor(now, scheduled);

        int type = scheduled.getType();
        return buildCriteria(launchDate, expiryDate, now, active, next, type, usePattern);
    }

    /**
     * @param launchDate  earliest time at which the schedule may start
     * @param expiryDate  latest time at which the schedule may start
     * @param now         current timestamp in millis
     * @param active      false if no criteria must be built
     * @param pattern     next scheduled time
     * @param triggerType which type this schedule will trigger (only logged)
     * @param usePattern  use the next scheduled time instead of now
     * @return a criteria for the scheduled Event Questionnaire or null if not active
     */

    ScheduleCriteria buildCriteria(Long launchDate, Long expiryDate, long now, boolean active, long pattern, int triggerType, boolean usePattern) {
        if (!active)
            return null;

        // The chosen start is raised to the launch date if earlier, then capped at expiry; for
        // example launch 100, expiry 300 and pattern 50 gives 100, while pattern 400 gives 300.
        long date = usePattern ? pattern : now;
        if (launchDate != null && date < launchDate)
            date = launchDate;

        if (expiryDate != null)
            date = Math.min(expiryDate, date);

        // The whole stack trace is logged each time a schedule is built.
        LogUtil.debug(TAG, "scheduleTask(id:" + triggerType + ", date:" + date + ") " + Arrays.toString(Thread.currentThread().getStackTrace()));

        ScheduleCriteria criteria = new ScheduleCriteria();
        criteria.setStartTimestamp(date);
        // The schedule uses network type 0 and does not require an exact time.
        criteria.setRequiredNetworkType(0);
        criteria.setIsExactTimeRequired(false);
        return criteria;
    }
}
