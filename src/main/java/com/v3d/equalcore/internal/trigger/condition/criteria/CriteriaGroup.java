package com.v3d.equalcore.internal.trigger.condition.criteria;

import com.v3d.equalcore.internal.trigger.condition.criteria.item.Criterion;

import java.util.ArrayList;

/**
 * Criteria group object.
 * Groups several {@link Criterion} objects together.
 */
public class CriteriaGroup {

    private final int type;

    private final int minValue;
    private final int maxValue;
    private final int interval;
    private final int limit;
    private final ArrayList<Criterion> items;

    /**
     * Instantiates new criteria group.
     *
     * @param type Group type.
     * @param minValue Minimum threshold value.
     * @param maxValue Maximum threshold value.
     * @param interval Group interval.
     * @param limit Group limit.
     * @param items Criterion items.
     */
    public CriteriaGroup(int type, int minValue, int maxValue, int interval, int limit, ArrayList<Criterion> items) {

        this.type = type;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.interval = interval;
        this.limit = limit;

        // A null list is replaced by an empty one, so getItems and matchesGroup never see null
        // items.
        if (items == null)
            this.items = new ArrayList<>(0);
        else
            this.items = items;
    }

    /**
     * Gets criterion items.
     *
     * @return Criterion items.
     */
    public ArrayList<Criterion> getItems() {

        return items;
    }

    /**
     * Checks if another group matches this one by contents.
     *
     * @param group Group to match against.
     *
     * @return {@code True} if the given group matches this one by contents, {@code false} otherwise.
     */
    public boolean matchesGroup(CriteriaGroup group) {

        // Type and limit are not compared, so groups that differ only in those still match.
        // Passing a null group throws a NullPointerException.
        if ((minValue != group.minValue) || (maxValue != group.maxValue) || (interval != group.interval) || (items.size() != group.items.size()))
            return false;

        // Each item only needs some equal item on the other side, so duplicates are not counted:
        // [A, A] matches [A, B] when B does not match back. The check runs in one direction only.
        for (Criterion criterion : items) {

            boolean matches = false;
            // The inner loop does not stop at the first hit; this does not change the result.
            for (Criterion otherCriterion : group.items) {

                if (criterion.matches(otherCriterion))
                    matches = true;
            }

            if (!matches)
                return false;
        }

        return true;
    }

    /**
     * Gets group type.
     *
     * @return Group type.
     */
    public int getType() {

        return type;
    }

    /**
     * Gets group limit.
     *
     * @return Group limit.
     */
    public int getLimit() {

        return limit;
    }

    /**
     * Gets maximum threshold value.
     *
     * @return Maximum threshold value.
     */
    public int getMaxValue() {

        return maxValue;
    }

    /**
     * Gets minimum threshold value.
     *
     * @return Minimum threshold value.
     */
    public int getMinValue() {

        return minValue;
    }

    /**
     * Gets group interval.
     *
     * @return Group interval.
     */
    public int getInterval() {

        return interval;
    }
}
