/*
 * Immutable holder for one task's schedule criteria, five integer settings and a list of Criterion
 * items. The factory in this package fills it from a questionnaire task's configuration, and
 * callers read it back through the getters. isValid reports false for every instance.
 */
package com.v3d.equalcore.internal.schedule.params;

import com.v3d.equalcore.internal.task.ScheduleCriteria;
import com.v3d.equalcore.internal.trigger.condition.criteria.item.Criterion;

import java.util.ArrayList;

public class CellDataParams implements TaskCriteria {

    private final ScheduleCriteria criteria;

    private final int first;
    private final int second;
    private final int third;
    private final int fourth;
    private final int fifth;

    private final ArrayList<Criterion> cells;

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getCells; a null list is kept as null.
     */
    public CellDataParams(int first, int second, int third, int fourth, int fifth, ArrayList<Criterion> cells, ScheduleCriteria scheduleCriteria) {
        this.criteria = scheduleCriteria;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.cells = cells;
    }

    @Override
    public ScheduleCriteria getCriteria() {
        return criteria;
    }

    public ArrayList<Criterion> getCells() {
        return cells;
    }

    public int getFirst() {
        return first;
    }

    public int getFifth() {
        return fifth;
    }

    public int getThird() {
        return third;
    }

    public int getSecond() {
        return second;
    }

    public int getFourth() {
        return fourth;
    }

    /**
     * Returns the constant false, whatever values the constructor received.
     */
    @Override
    public boolean isValid() {
        return false;
    }
}
