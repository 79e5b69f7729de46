package com.v3d.equalcore.internal.trigger.settings;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.internal.trigger.settings.cell.CellRecord;

import java.util.HashMap;
import java.util.Objects;

/**
 * Settings with a map of keyed records.
 */
public class MapSettings extends AbstractSettings {

    private final boolean enabled;
    private final boolean strict;
    private final int count;
    private final Long timestamp;
    private final HashMap<String, CellRecord> values;
    private final GpsConfiguration gps;

    /**
     * Instantiates cell settings with default (disabled, zero/false, no timestamp and default GPS configuration) values.
     */
    public MapSettings() {

        // The defaults are disabled, not strict, count zero, no timestamp, an empty map and a new
        // GPS configuration.
        this(false, false, 0, null, new HashMap<String, CellRecord>(0), new GpsConfiguration());
    }

    /**
     * Instantiates cell settings with given values.
     *
     * @param enabled Initial enabled state.
     * @param strict Initial strict flag.
     * @param count Initial count value.
     * @param timestamp Initial timestamp.
     * @param values Initial key values.
     * @param gps Initial GPS configuration.
     */
    public MapSettings(final boolean enabled, final boolean strict, final int count, final Long timestamp, final HashMap<String, CellRecord> values, final GpsConfiguration gps) {

        this.enabled = enabled;
        this.strict = strict;
        this.count = count;
        this.timestamp = timestamp;
        // The map is stored as given. A null map makes isEquivalent throw a NullPointerException.
        this.values = values;
        this.gps = gps;
    }

    @Override
    public boolean isEnabled() {

        return enabled;
    }

    @Override
    public boolean isEquivalent(State state) {

        if (!(state instanceof MapSettings))
            return false;

        MapSettings settings = (MapSettings) state;
        // The GPS configuration is compared by value.
        if ((enabled != settings.enabled) || (strict != settings.strict) || (count != settings.count) || !Objects.equals(gps, state.getGps()))
            return false;

        // Two null timestamps match; a timestamp on one side only does not; two set timestamps are
        // compared by value.
        if ((timestamp != null || settings.timestamp != null)) {

            if (timestamp == null || settings.timestamp == null || !timestamp.equals(settings.timestamp))
                return false;
        }

        // Only checks that this map's keys are present and equal in the other map, so the other
        // map may hold extra records and still match.
        return matchesAll(values, settings.values);
    }

    /**
     * Gets count value.
     *
     * @return Count value.
     */
    public int getCount() {

        return count;
    }

    /**
     * Gets timestamp Value.
     *
     * @return Timestamp value, or {@code null} if not set.
     */
    public Long getTimestamp() {

        return timestamp;
    }

    /**
     * Gets strict flag.
     *
     * @return Strict flag.
     */
    public boolean isStrict() {

        return strict;
    }

    /**
     * Gets GPS configuration.
     *
     * @return GPS configuration.
     */
    @Override
    public GpsConfiguration getGps() {

        return gps;
    }
}
