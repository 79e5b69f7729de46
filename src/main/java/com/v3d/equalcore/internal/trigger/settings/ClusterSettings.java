package com.v3d.equalcore.internal.trigger.settings;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.internal.configuration.customer.ClusterIdProvider;

/**
 * Settings for cluster identification.
 */
public class ClusterSettings implements State {

    private final boolean enabled;
    /**
     * A long, unlike the int values in the other settings classes.
     */
    private final long timeout;
    private final String name;
    private final ClusterIdProvider provider;
    private final boolean strict;

    /**
     * Instantiates settings with default (disabled, {@code -1} timeout, "undefined" dispatch and {@link ClusterIdProvider#DISABLED} provider) values.
     */
    public ClusterSettings() {

        // The defaults are disabled, timeout -1, name "undefined", provider DISABLED and strict
        // true.
        this(false, -1, "undefined", ClusterIdProvider.DISABLED, true);
    }

    /**
     * Instantiates settings with given values.
     *
     * @param enabled Initial enabled state.
     * @param timeout Initial cluster timeout.
     * @param dispatch Initial cluster dispatch.
     * @param provider Initial cluster provider.
     * @param strict Initial strict flag.
     */
    public ClusterSettings(final boolean enabled, final long timeout, final String dispatch, final ClusterIdProvider provider, final boolean strict) {

        this.enabled = enabled;
        this.timeout = timeout;
        this.name = dispatch;
        this.provider = provider;
        this.strict = strict;
    }

    @Override
    public boolean isEnabled() {

        return enabled;
    }

    @Override
    public boolean isEquivalent(State state) {

        // Throws a NullPointerException when this name or provider is null; a null on the other
        // side gives false.
        return state instanceof ClusterSettings && this.enabled == ((ClusterSettings) state).enabled &&
                this.timeout == ((ClusterSettings) state).timeout && this.strict == ((ClusterSettings) state).strict &&
                this.name.equals(((ClusterSettings) state).name) && this.provider.equals(((ClusterSettings) state).provider);
    }

    /**
     * Gets cluster provider.
     *
     * @return Cluster provider.
     */
    public ClusterIdProvider getProvider() {

        return provider;
    }

    /**
     * Gets cluster timeout.
     *
     * @return Cluster timeout.
     */
    public long getTimeout() {

        return timeout;
    }

    /**
     * Gets cluster dispatch.
     *
     * @return Cluster dispatch.
     */
    public String getName() {

        return name;
    }

    @Override
    public GpsConfiguration getGps() {

        return new GpsConfiguration();
    }
}
