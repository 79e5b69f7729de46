/*
 * Immutable scan task settings: seven integers, four flags, a list of names, a maximum count and
 * the schedule criteria. The factory builds it for task entity identifier 10 from an
 * ApplicationStatisticsTaskConfig, filling each constructor parameter in positional order. The
 * no-argument constructor gives an all-zero, all-false default with an empty names list, and
 * isValid is false for every instance.
 */
package com.v3d.equalcore.internal.schedule.params;

import com.v3d.equalcore.internal.task.ScheduleCriteria;

import java.util.ArrayList;

public class ScanParams implements TaskCriteria {

    private final ScheduleCriteria criteria;

    private final boolean enabled;
    private final int count;
    private final int threshold;
    private final int offset;
    private final int limit;
    private final int period;
    private final int interval;
    private final boolean retry;

    private final boolean passive;
    private final boolean background;

    /**
     * Set to the list passed in, with no copy, so the owner of that list can still change what
     * getNames returns.
     */
    private final ArrayList<String> names;

    private final int maxCount;

    /**
     * The boolean parameters arrive as background, retry, passive, an order that differs from the
     * field declarations; since all three are booleans, swapped arguments would compile without
     * any error.
     */
    public ScanParams(ScheduleCriteria criteria, boolean enabled, int count, int threshold, int offset, int limit, int period, int interval, boolean background, boolean retry, boolean passive, ArrayList<String> names, int maxCount) {
        this.criteria = criteria;
        this.enabled = enabled;
        this.count = count;
        this.threshold = threshold;
        this.offset = offset;
        this.limit = limit;
        this.period = period;
        this.interval = interval;
        this.retry = retry;
        this.passive = passive;
        this.background = background;
        this.names = names;
        this.maxCount = maxCount;
    }

    @Override
    public ScheduleCriteria getCriteria() {
        return criteria;
    }

    public int getCount() {
        return count;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }

    public ArrayList<String> getNames() {
        return names;
    }

    public int getInterval() {
        return interval;
    }

    public int getThreshold() {
        return threshold;
    }

    public int getPeriod() {
        return period;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isPassive() {
        return passive;
    }

    public boolean isBackground() {
        return background;
    }

    public boolean isRetry() {
        return retry;
    }

    /**
     * Default instance: every integer 0, every flag false, and a new empty names list rather than
     * null, so getNames on a default instance can be iterated without a null check.
     */
    public ScanParams() {
        criteria = new ScheduleCriteria();
        enabled = false;
        count = 0;
        threshold = 0;
        offset = 0;
        limit = 0;
        interval = 0;
        background = false;
        passive = false;
        retry = false;
        names = new ArrayList<>();
        period = 0;
        maxCount = 0;
    }

    /**
     * Constant false, independent of the stored values.
     */
    @Override
    public boolean isValid() {
        return false;
    }
}
