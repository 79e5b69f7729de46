/*
 * Holds the settings of an SMS step: destination number, message text and timeout, all fixed at
 * construction. It builds an SmsStepExecutor that receives this config, the looper and the
 * permission checker. It reports that no network is required.
 */
package com.v3d.equalcore.internal.configuration.model.scenario.step;

import android.content.Context;
import android.os.Looper;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.configuration.model.scenario.StepFilterConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepTriggerConfig;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.scenario.EQBaseStepExecutor;
import com.v3d.equalcore.internal.scenario.ScenarioKpiChecker;
import com.v3d.equalcore.internal.scenario.step.sms.SmsStepExecutor;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

import java.util.List;

public class SmsStepConfig extends BaseStepConfig
{
    private final String mNumber;
    private final String mContent;
    /**
     * Stored unchanged. No unit conversion or default is applied here.
     */
    private final int mTimeout;
    
    public SmsStepConfig(boolean stateEnabled, boolean stateExclusive, List<StepTriggerConfig> triggerConfig, List<StepFilterConfig> filterConfig, GpsConfiguration gpsConfig, String number, String content, int timeout, RoamingMode roamingMode)
    {
        super(stateEnabled, stateExclusive, triggerConfig, filterConfig, gpsConfig, roamingMode);
        mNumber = number;
        mContent = content;
        mTimeout = timeout;
    }
    
    public int getTimeout()
    {
        return mTimeout;
    }

    /**
     * Returns false, unlike the scoring and shooter steps, which return true.
     */
    @Override
    public boolean requiresNetwork()
    {
        return false;
    }

    public String getNumber()
    {
        return mNumber;
    }
    
    public String getContent()
    {
        return mContent;
    }
    
    @Override
    public EQService getService()
    {
        return EQService.SMS;
    }
    
    @Override
    public EQBaseStepExecutor getStepExecutor(Context context, ScenarioKpiChecker kpiChecker, PermissionChecker permissionChecker, AnonymousFilterSet filterSet, ManagerRegistry registry, KpiProviderService providerService, Looper looper)
    {
        // Unlike the scoring and shooter steps, this passes the permissionChecker to the executor.
        // It builds no other collaborators.
        return new SmsStepExecutor(context, this, filterSet, kpiChecker, registry, providerService, looper, permissionChecker);
    }
}
