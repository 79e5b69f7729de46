package com.v3d.equalcore.internal.eventquestionnaire;

import com.v3d.equalcore.internal.schedule.params.CellDataParams;
import com.v3d.equalcore.internal.trigger.condition.criteria.CriteriaGroup;
import com.v3d.equalcore.internal.trigger.condition.criteria.item.Criterion;
import com.v3d.equalcore.internal.trigger.condition.criteria.item.DateCriterion;

import java.util.List;

/**
 * Times of an event questionnaire, from its criteria group (type, survey id, redisplay delay,
 * validity duration, maximum count, triggers) or the task parameters made from it (the same five
 * values in that order, and the triggers). The launch date is the date of its "date_time" trigger;
 * the questionnaire stays valid for its validity duration after it, and is shown again after its
 * redisplay delay (both in seconds). Also the period arithmetic of the questionnaire tasks.
 */
public final class QuestionnaireTimes {

    private QuestionnaireTimes() {
    }

    /**
     * @return the launch date (ms), or null when the questionnaire has no dated trigger
     */
    public static Long getLaunchDate(CriteriaGroup group) {
        return launchDate(group.getItems());
    }

    /**
     * @return the launch date (ms), or null when the questionnaire has no dated trigger
     */
    public static Long getLaunchDate(CellDataParams params) {
        return launchDate(params.getCells());
    }

    /**
     * @return the end of validity (ms), or null without launch date
     */
    public static Long getExpiry(CriteriaGroup group) {
        return expiry(getLaunchDate(group), group.getInterval());
    }

    /**
     * @return the end of validity (ms), or null without launch date
     */
    public static Long getExpiry(CellDataParams params) {
        return expiry(getLaunchDate(params), params.getFourth());
    }

    /**
     * @return when the questionnaire may be shown again, counting from {@code now}
     */
    public static long nextTimeFor(long now, CriteriaGroup group) {
        return now + group.getMaxValue() * 1000L;
    }

    /**
     * @return when the questionnaire may be shown again, counting from {@code now}
     */
    public static long nextTimeFor(long now, CellDataParams params) {
        return now + params.getThird() * 1000L;
    }

    /**
     * @param now    a time (ms)
     * @param period the period (s)
     * @param origin start of the periods (ms)
     * @return the start of the period that holds {@code now}, periods counted from {@code origin}
     * both ways ({@code now} itself without period)
     */
    public static long alignToPeriod(long now, int period, long origin) {
        long periodMs = period * 1000L;
        if (periodMs <= 0) {
            return now;
        }
        return origin + Math.floorDiv(now - origin, periodMs) * periodMs;
    }

    /**
     * @param aligned a period start, from {@link #alignToPeriod(long, int, long)}
     * @param period  the period (s)
     * @param origin  start of the periods (ms)
     * @return the start of the period after {@code aligned}, never before {@code origin}
     */
    public static long nextTriggerTime(long aligned, int period, long origin) {
        return Math.max(origin, aligned + period * 1000L);
    }

    private static Long launchDate(List<Criterion> criteria) {
        if (criteria != null) {
            for (Criterion criterion : criteria) {
                if (criterion instanceof DateCriterion && ((DateCriterion) criterion).getDate() != null) {
                    return ((DateCriterion) criterion).getDate().getTime();
                }
            }
        }
        return null;
    }

    private static Long expiry(Long launchDate, int validity) {
        return launchDate != null ? launchDate + validity * 1000L : null;
    }
}
