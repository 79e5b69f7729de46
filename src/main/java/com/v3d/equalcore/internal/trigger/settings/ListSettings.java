package com.v3d.equalcore.internal.trigger.settings;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.internal.x.l.keys.TriggerKey;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Settings with a list of trigger keys.
 */
public class ListSettings implements State {

    private final boolean enabled;
    private final int minCount;
    private final int maxCount;
    private final ArrayList<TriggerKey> profiles;
    private final GpsConfiguration gps;

    /**
     * Instantiates list settings with default (zero) values.
     */
    public ListSettings() {

        this.enabled = false;
        this.minCount = 0;
        this.maxCount = 0;
        this.profiles = new ArrayList<>(0);
        this.gps = new GpsConfiguration();
    }

    /**
     * Instantiates list settings with given values.
     *
     * @param enabled Initial enabled state.
     * @param minCount Initial Minimum count.
     * @param maxCount Initial Maximum count.
     * @param profiles Initial profiles.
     * @param gps Initial GPS configuration.
     */
    public ListSettings(final boolean enabled, final int minCount, final int maxCount, final ArrayList<TriggerKey> profiles, final GpsConfiguration gps) {

        this.enabled = enabled;
        this.minCount = minCount;
        this.maxCount = maxCount;
        // The profile list is stored as given. A null list makes isEquivalent throw a
        // NullPointerException.
        this.profiles = profiles;
        this.gps = gps;
    }

    @Override
    public boolean isEnabled() {

        return enabled;
    }

    @Override
    public boolean isEquivalent(State settings) {

        if (!(settings instanceof ListSettings))
            return false;

        ListSettings other = (ListSettings) settings;
        // The GPS configuration is compared by value.
        if ((enabled != other.enabled) || (maxCount != other.maxCount) || (minCount != other.minCount) ||
                !Objects.equals(gps, other.gps))
            return false;

        // The profile lists are compared in order. The same keys in a different order do not
        // match.
        if (profiles.size() != other.profiles.size())
            return false;

        // Indexes into the other list in step with this one; the size check above keeps the get
        // call in range.
        int index = 0;
        for (TriggerKey key : profiles) {

            TriggerKey otherKey = other.profiles.get(index);
            if (!key.matches(otherKey))
                return false;
            index++;
        }

        return true;
    }

    /**
     * Gets profile list.
     *
     * @return Profile list.
     */
    public ArrayList<TriggerKey> getProfiles() {

        return profiles;
    }

    /**
     * Gets maximum list length.
     *
     * @return Maximum list length.
     */
    public int getMaxCount() {

        return maxCount;
    }

    /**
     * Gets minimum list length.
     *
     * @return Minimum list length.
     */
    public int getMinCount() {

        return minCount;
    }

    @Override
    public GpsConfiguration getGps() {

        return gps;
    }
}
