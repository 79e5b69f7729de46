package com.v3d.equalcore.internal.configuration.model.scenario;

import com.v3d.equalcore.internal.provider.EQKpiEvents;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

/**
 * Configuration information for triggers.
 * Allows us to know the different events we will wait for starting the step.
 */
public class StepTriggerConfig implements Serializable {

    /**
     * The waited event
     */
    private final EQKpiEvents mEvent;
    /**
     * The timeout until trigger expires
     */
    private final long mTimeout;
    /**
     * The timeout unit for the timeout
     */
    private final TimeUnit mTimeUnit;

    /**
     * Every trigger gets a fixed 30-second timeout. There is no constructor that sets a different
     * value.
     */
    public StepTriggerConfig(EQKpiEvents pEvent) {
        // Prepare timeout values
        mTimeUnit = TimeUnit.SECONDS;
        mTimeout = 30;

        mEvent = pEvent;
    }

    public EQKpiEvents getEvent() {
        return mEvent;
    }

    public TimeUnit getTimeUnit() {
        return mTimeUnit;
    }

    public long getTimeout() {
        return mTimeout;
    }

    @Override
    public String toString() {
        return "StepTriggerConfig{" +
                "mEvent=" + mEvent +
                '}';
    }
}
