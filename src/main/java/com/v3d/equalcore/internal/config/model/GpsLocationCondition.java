/*
 * Stores a GPS location condition as an active flag, a count and a GPS configuration, all fixed at
 * construction, and compares it with other conditions through matches.
 */
package com.v3d.equalcore.internal.config.model;

import com.v3d.android.library.core.configuration.GpsConfiguration;

public class GpsLocationCondition implements Condition {

    private final boolean active;
    private final int count;
    private final GpsConfiguration gps;

    public GpsLocationCondition(boolean active, final int count, final GpsConfiguration gps) {

        this.active = active;
        this.count = count;
        this.gps = gps;
    }

    @Override
    public boolean isActive() {

        return active;
    }

    /**
     * A match needs the same type, active flag and count, and the very same gps object, since ==
     * compares references.
     */
    @Override
    public boolean matches(Condition condition) {

        return (condition instanceof GpsLocationCondition) && condition.isActive() == active &&
                ((GpsLocationCondition) condition).count == count && ((GpsLocationCondition) condition).gps == gps;
    }

    public int getCount() {

        return count;
    }

    public GpsConfiguration getGps() {

        return gps;
    }
}
