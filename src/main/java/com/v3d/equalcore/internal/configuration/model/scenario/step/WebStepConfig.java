/*
 * Holds the settings of a web browsing step, a target URL and a timeout, and builds the
 * WebStepExecutor that runs it. Common step settings go to BaseStepConfig. The step always reports
 * the WEB service and a network requirement, and the executor receives this config together with
 * the runtime services.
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
import com.v3d.equalcore.internal.scenario.web.WebStepExecutor;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

import java.util.List;

public class WebStepConfig extends BaseStepConfig implements EQOnClickStepDetail {

    private final String mUrl;
    private final int mTimeout;

    /**
     * The URL and timeout are stored as given without any check, so a null or malformed URL is
     * accepted here.
     */
    public WebStepConfig(boolean enable, boolean dismiss, List<StepTriggerConfig> triggers, List<StepFilterConfig> filters, GpsConfiguration gpsConfig, String url, int timeout, RoamingMode roamingMode) {
        super(enable, dismiss, triggers, filters, gpsConfig, roamingMode);
        mUrl = url;
        mTimeout = timeout;
    }

    @Override
    public EQService getService() {
        return EQService.WEB;
    }

    @Override
    public boolean requiresNetwork() {
        return true;
    }

    @Override
    public EQBaseStepExecutor getStepExecutor(Context context, ScenarioKpiChecker scenarioKpiChecker, PermissionChecker permissionChecker, AnonymousFilterSet anonymousFilterSet, ManagerRegistry managerRegistry, KpiProviderService kpiProviderService, Looper looper) {
        // The permission checker argument is not forwarded to the web executor.
        return new WebStepExecutor(context, this, anonymousFilterSet, scenarioKpiChecker, managerRegistry, kpiProviderService, looper);
    }

    /**
     * Returns the timeout as passed in; no default is applied for zero or negative values.
     */
    public int getTimeOut() {
        return mTimeout;
    }

    public String getUrl() {
        return mUrl;
    }
}
