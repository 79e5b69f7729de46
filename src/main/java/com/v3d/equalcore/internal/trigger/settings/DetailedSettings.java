package com.v3d.equalcore.internal.trigger.settings;

import com.v3d.android.library.core.configuration.GpsConfiguration;

import java.util.Objects;

/**
 * Settings with timing, batching and GPS values.
 */
public class DetailedSettings implements State {

    private final boolean enabled;
    private final int interval;
    private final int timeout;
    private final int retries;
    private final int batchSize;
    private final boolean batching;
    private final int delay;
    private final int maxSize;
    private final GpsConfiguration gps;

    /**
     * Instantiates settings with default (disabled, zero/false and default GPS configuration) values.
     */
    public DetailedSettings() {

        // The defaults are disabled, all numbers zero, batching off and a new GPS configuration;
        // such settings never match each other because each has its own configuration instance.
        this(false, 0, 0, 0, 0, false, 0, 0, new GpsConfiguration());
    }

    /**
     * Instantiates settings with given values.
     *
     * @param enabled Initial enabled state.
     * @param interval Initial interval value.
     * @param timeout Initial timeout value.
     * @param retries Initial retries count.
     * @param batchSize Initial batch size.
     * @param batching Initial batching flag.
     * @param delay Initial delay value.
     * @param maxSize Initial maximum size.
     * @param gps Initial GPS configuration.
     */
    public DetailedSettings(final boolean enabled, final int interval, final int timeout, final int retries, final int batchSize, final boolean batching, final int delay, final int maxSize, final GpsConfiguration gps) {

        this.enabled = enabled;
        this.interval = interval;
        this.timeout = timeout;
        this.retries = retries;
        this.batchSize = batchSize;
        this.batching = batching;
        this.delay = delay;
        this.maxSize = maxSize;
        this.gps = gps;
    }

    @Override
    public boolean isEnabled() {

        return enabled;
    }

    @Override
    public boolean isEquivalent(State state) {

        // Every field must be equal. The GPS configuration is compared by value, through getGps.
        return state instanceof DetailedSettings && this.enabled == ((DetailedSettings) state).enabled &&
                this.interval == ((DetailedSettings) state).interval && this.timeout == ((DetailedSettings) state).timeout &&
                this.retries == ((DetailedSettings) state).retries && this.batchSize == ((DetailedSettings) state).batchSize &&
                this.batching == ((DetailedSettings) state).batching && this.delay == ((DetailedSettings) state).delay &&
                this.maxSize == ((DetailedSettings) state).maxSize && Objects.equals(this.gps, state.getGps());
    }

    /**
     * Gets timeout value.
     *
     * @return Timeout value.
     */
    public int getTimeout() {

        return timeout;
    }

    /**
     * Gets retries count.
     *
     * @return Retries count.
     */
    public int getRetries() {

        return retries;
    }

    /**
     * Gets batch size.
     *
     * @return Batch size.
     */
    public int getBatchSize() {

        return batchSize;
    }

    /**
     * Gets interval value.
     *
     * @return Interval value.
     */
    public int getInterval() {

        return interval;
    }

    /**
     * Gets maximum size.
     *
     * @return Maximum size.
     */
    public int getMaxSize() {

        return maxSize;
    }

    @Override
    public GpsConfiguration getGps() {

        return gps;
    }

    /**
     * Gets batching enabled state.
     *
     * @return {@code True} if batching is enabled, {@code false} otherwise.
     */
    public boolean isBatching() {

        return batching;
    }
}
