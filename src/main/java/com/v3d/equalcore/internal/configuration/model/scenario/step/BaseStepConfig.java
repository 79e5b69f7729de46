package com.v3d.equalcore.internal.configuration.model.scenario.step;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.internal.configuration.model.scenario.StepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepFilterConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepTriggerConfig;

import java.util.List;

/**
 * What every step configuration holds: whether it runs even while the user is active, whether it
 * runs in Wi-Fi mode, the events it waits for, the network filters, the location settings and the
 * roaming mode. Subclasses add their own parameters and create their executor.
 */
public abstract class BaseStepConfig implements StepConfig {

    private final boolean mMustByPassUserActivity;
    private final boolean mWiFiModeEnabled;
    private final List<StepTriggerConfig> mTriggers;
    private final List<StepFilterConfig> mFilters;
    private final GpsConfiguration mGps;
    private final RoamingMode mRoamingMode;

    protected BaseStepConfig(boolean mustByPassUserActivity, boolean wiFiModeEnabled, List<StepTriggerConfig> triggers, List<StepFilterConfig> filters, GpsConfiguration gps, RoamingMode roamingMode) {
        mMustByPassUserActivity = mustByPassUserActivity;
        mWiFiModeEnabled = wiFiModeEnabled;
        mTriggers = triggers;
        mFilters = filters;
        mGps = gps;
        mRoamingMode = roamingMode;
    }

    @Override
    public List<StepFilterConfig> getFilters() {
        return mFilters;
    }

    @Override
    public List<StepTriggerConfig> getTriggers() {
        return mTriggers;
    }

    @Override
    public boolean isWiFiModeEnabled() {
        return mWiFiModeEnabled;
    }

    @Override
    public boolean isMustByPassUserActivity() {
        return mMustByPassUserActivity;
    }

    @Override
    public RoamingMode getRoamingMode() {
        return mRoamingMode;
    }

    @Override
    public GpsConfiguration getGps() {
        return mGps;
    }
}
