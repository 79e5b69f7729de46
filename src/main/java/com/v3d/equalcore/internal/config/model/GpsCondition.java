/*
 * Holds a GPS condition's settings in fields set once by the constructor, and lets other code
 * compare it with another Condition through matches. Getters expose every field except maxAge.
 */
package com.v3d.equalcore.internal.config.model;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.manager.RoamingMode;

import java.net.URL;

public class GpsCondition implements Condition {

    private final boolean active;
    private final int minAccuracy;
    private final int maxAge;
    private final GpsConfiguration gps;
    private final URL url;
    private final RoamingMode mode;
    private final int priority;

    public GpsCondition(boolean active, int minAccuracy, int maxAge, GpsConfiguration gps, URL url, RoamingMode mode, int priority) {

        this.active = active;
        this.minAccuracy = minAccuracy;
        this.maxAge = maxAge;
        this.gps = gps;
        this.url = url;
        this.mode = mode;
        this.priority = priority;
    }

    @Override
    public boolean isActive() {

        return active;
    }

    /**
     * Only active, minAccuracy, maxAge and the gps reference decide a match; url, mode and
     * priority are ignored, so two conditions differing only in priority match. gps is compared
     * with ==, so two distinct configuration objects never match, even with equal contents.
     */
    @Override
    public boolean matches(Condition condition) {

        return (condition instanceof GpsCondition) &&
                ((GpsCondition) condition).active == active && ((GpsCondition) condition).minAccuracy == minAccuracy &&
                ((GpsCondition) condition).maxAge == maxAge && ((GpsCondition) condition).gps == gps;
    }

    public int getPriority() {

        return priority;
    }

    public GpsConfiguration getGps() {

        return gps;
    }

    public int getMinAccuracy() {

        return minAccuracy;
    }

    public URL getUrl() {

        return url;
    }

    public RoamingMode getMode() {

        return mode;
    }
}
