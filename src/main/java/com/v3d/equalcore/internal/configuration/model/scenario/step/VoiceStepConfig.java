/*
 * Holds the settings of a voice call step (number to call, timeout, SLM flag and extra SLM
 * computation time) and creates the VoiceStepExecutor that runs it. Unlike the video, web and
 * spooler steps, it reports that no network is required. It is the only one of them whose executor
 * is also given the permission checker.
 */
package com.v3d.equalcore.internal.configuration.model.scenario.step;

import android.content.Context;
import android.os.Looper;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.external.manager.onclick.stepdetails.EQOnClickStepDetail;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.configuration.model.scenario.StepFilterConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepTriggerConfig;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.scenario.EQBaseStepExecutor;
import com.v3d.equalcore.internal.scenario.ScenarioKpiChecker;
import com.v3d.equalcore.internal.scenario.voice.VoiceStepExecutor;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

import java.util.List;

public class VoiceStepConfig extends BaseStepConfig implements EQOnClickStepDetail {

    private final boolean mSlmEnable;
    private final String mPhoneNumber;
    private final int mTimeout;
    private final int mExtraTimeSlmVoiceComputation;

    /**
     * Common step settings go to BaseStepConfig. The voice values are stored as given, so an empty
     * phone number or a zero timeout is not rejected here.
     */
    public VoiceStepConfig(boolean enabled, boolean dismissEnabled, List<StepTriggerConfig> stepTriggerConfigs, List<StepFilterConfig> stepFilterConfigs, GpsConfiguration gpsConfiguration, boolean slmEnable, String phoneNumber, int timeout, int extraTimeSlmVoiceComputation, RoamingMode roamingMode) {
        super(enabled, dismissEnabled, stepTriggerConfigs, stepFilterConfigs, gpsConfiguration, roamingMode);
        mSlmEnable = slmEnable;
        mPhoneNumber = phoneNumber;
        mTimeout = timeout;
        mExtraTimeSlmVoiceComputation = extraTimeSlmVoiceComputation;
    }

    /**
     * Returned as passed in. It is separate from getTimeOut, and nothing here adds the two
     * together.
     */
    public int getExtraTimeSlmVoiceComputation() {
        return mExtraTimeSlmVoiceComputation;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    @Override
    public EQService getService() {
        return EQService.VOICE;
    }

    @Override
    public boolean requiresNetwork() {
        // Returns false, so unlike the other steps in this package this one is not marked as
        // needing a network connection.
        return false;
    }

    @Override
    public EQBaseStepExecutor getStepExecutor(Context context, ScenarioKpiChecker scenarioKpiChecker, PermissionChecker permissionChecker, AnonymousFilterSet anonymousFilterSet, ManagerRegistry managerRegistry, KpiProviderService kpiProviderService, Looper looper) {
        // The permission checker is forwarded last, after the looper; the video, web and spooler
        // executors do not receive it.
        return new VoiceStepExecutor(context, this, anonymousFilterSet, scenarioKpiChecker, managerRegistry, kpiProviderService, looper, permissionChecker);
    }

    public int getTimeOut() {
        return mTimeout;
    }

    public boolean isSlmEnable() {
        return mSlmEnable;
    }
}
