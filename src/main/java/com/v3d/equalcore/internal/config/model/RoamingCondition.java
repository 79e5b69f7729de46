/*
 * Stores a roaming condition whose matches compares every stored field against another
 * RoamingCondition. Getters expose threshold, mode, strict and roaming, while isActive covers the
 * active flag.
 */
package com.v3d.equalcore.internal.config.model;

import com.v3d.equalcore.external.manager.RoamingMode;

public class RoamingCondition implements Condition {

    private final boolean active;
    private final boolean roaming;
    private final int threshold;
    private final boolean strict;
    /**
     * Unlike the other fields this one is not final, though no method here reassigns it after
     * construction.
     */
    private RoamingMode mode;

    public RoamingCondition(boolean active, boolean roaming, int threshold, boolean strict, RoamingMode mode) {

        this.active = active;
        this.roaming = roaming;
        this.threshold = threshold;
        this.strict = strict;
        this.mode = mode;
    }

    @Override
    public boolean isActive() {

        return active;
    }

    /**
     * All five fields must agree, with mode compared by ==. Any argument that is not a
     * RoamingCondition, null included, gives false because the instanceof test fails first.
     */
    @Override
    public boolean matches(Condition condition) {

        return (condition instanceof RoamingCondition) &&
                (((RoamingCondition) condition).active == active && ((RoamingCondition) condition).roaming == roaming &&
                        ((RoamingCondition) condition).threshold == threshold && ((RoamingCondition) condition).strict == strict &&
                        ((RoamingCondition) condition).mode == mode);
    }

    public int getThreshold() {

        return threshold;
    }

    public RoamingMode getMode() {

        return mode;
    }

    public boolean isStrict() {

        return strict;
    }

    public boolean isRoaming() {

        return roaming;
    }
}
