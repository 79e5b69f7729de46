/*
 * Wraps a Date and matches another DateCriterion by its millisecond time value.
 */
package com.v3d.equalcore.internal.trigger.condition.criteria.item;

import java.util.Date;

public class DateCriterion implements Criterion {

    private final Date date;

    public DateCriterion(Date date) {

        this.date = date;
    }

    public Date getDate() {

        return date;
    }


    /**
     * A null date on either side never matches, even when both are null.
     */
    @Override
    public boolean matches(Criterion criterion) {

        if (!(criterion instanceof DateCriterion))
            return false;

        DateCriterion other = (DateCriterion) criterion;
        return (date != null) && (other.date != null) && (date.getTime() == other.date.getTime());
    }
}
