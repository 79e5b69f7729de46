/*
 * Holds the settings of a video streaming step (provider, video id, timeout and latency flag) and
 * builds the VideoStepExecutor that runs it. The common step settings go to BaseStepConfig. This
 * config object itself is passed to the executor along with the runtime services, and the video
 * fields are final once built.
 */
package com.v3d.equalcore.internal.configuration.model.scenario.step;

import android.content.Context;
import android.os.Looper;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.external.manager.onclick.stepdetails.EQOnClickStepDetail;
import com.v3d.equalcore.external.manager.onclick.stepdetails.EQOnClickVideoStepDetail.EQVideoProvider;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.configuration.model.scenario.StepFilterConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepTriggerConfig;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.scenario.EQBaseStepExecutor;
import com.v3d.equalcore.internal.scenario.ScenarioKpiChecker;
import com.v3d.equalcore.internal.scenario.video.VideoStepExecutor;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

import java.util.List;

public class VideoStepConfig extends BaseStepConfig implements EQOnClickStepDetail {

    private final EQVideoProvider mProvider;
    private final String mVideoId;
    private final int mTimeout;
    private final boolean mLatencyEnabled;

    /**
     * The first five arguments and roamingMode go to BaseStepConfig. The rest are stored as given
     * with no checks, so a null provider or video id is kept.
     */
    public VideoStepConfig(boolean enable, boolean dismiss, List<StepTriggerConfig> triggers, List<StepFilterConfig> filters, GpsConfiguration gpsConfig, EQVideoProvider provider, String videoId, int timeout, boolean latencyEnabled, RoamingMode roamingMode) {
        super(enable, dismiss, triggers, filters, gpsConfig, roamingMode);
        mProvider = provider;
        mVideoId = videoId;
        mTimeout = timeout;
        mLatencyEnabled = latencyEnabled;
    }


    public EQVideoProvider getProvider() {
        return mProvider;
    }

    @Override
    public EQService getService() {
        // The service type is the same for every video step, whatever the provider.
        return EQService.VIDEO_STREAMING;
    }

    @Override
    public boolean requiresNetwork() {
        return true;
    }

    @Override
    public EQBaseStepExecutor getStepExecutor(Context context, ScenarioKpiChecker scenarioKpiChecker, PermissionChecker permissionChecker, AnonymousFilterSet anonymousFilterSet, ManagerRegistry managerRegistry, KpiProviderService kpiProviderService, Looper looper) {
        // The permission checker is not passed on. The executor gets the context, this config, the
        // anonymous filter set, the KPI checker, the registry, the KPI provider service and the
        // looper.
        return new VideoStepExecutor(context, this, anonymousFilterSet, scenarioKpiChecker, managerRegistry, kpiProviderService, looper);
    }

    /**
     * Returns the timeout exactly as given to the constructor; its unit is set by whoever builds
     * the config.
     */
    public int getTimeOut() {
        return mTimeout;
    }

    public String getVideoId() {
        return mVideoId;
    }

    /**
     * Get status of latency measure
     * @return true if latency measure is enabled, false otherwise
     */
    public boolean isLatencyEnabled() {
        return mLatencyEnabled;
    }
}
