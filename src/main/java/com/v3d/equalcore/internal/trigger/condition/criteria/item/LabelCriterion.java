/*
 * Criterion made of a name, a negated flag and a count. matches requires all three to equal those
 * of another LabelCriterion.
 */
package com.v3d.equalcore.internal.trigger.condition.criteria.item;

public class LabelCriterion implements Criterion {

    private final String name;
    private final boolean negated;
    private final int count;

    public LabelCriterion(String name, boolean negated, int count) {

        this.name = name;
        this.negated = negated;
        this.count = count;
    }

    public String getName() {

        return name;
    }

    /**
     * A NamedCriterion with identical fields still fails the instanceof test. A null name here
     * throws NullPointerException, while a null name on the other side returns false.
     */
    @Override
    public boolean matches(Criterion criterion) {

        if (!(criterion instanceof LabelCriterion))
            return false;

        LabelCriterion other = (LabelCriterion) criterion;
        return (name.equals(other.name)) && (count == other.count) && (negated == other.negated);
    }

    public int getCount() {

        return count;
    }

    public boolean isNegated() {

        return negated;
    }
}
