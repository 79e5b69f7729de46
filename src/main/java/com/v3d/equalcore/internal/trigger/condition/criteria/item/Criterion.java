/*
 * Contract used by CriteriaGroup.matchesGroup to pair criterion items.
 */
package com.v3d.equalcore.internal.trigger.condition.criteria.item;

/**
 * Criterion compare object.
 */
public interface Criterion {

    boolean matches(Criterion item);
}
