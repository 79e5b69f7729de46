/*
 * Describes a spooler step in a scenario. The configuration is fixed except for roaming mode,
 * needs network access, has no service type, and gives itself to a SpoolerStepExecutor when the
 * scenario asks for an executor.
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
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.scenario.EQBaseStepExecutor;
import com.v3d.equalcore.internal.scenario.ScenarioKpiChecker;
import com.v3d.equalcore.internal.scenario.step.spooler.SpoolerStepExecutor;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

import java.util.ArrayList;

public class SpoolerStepConfig extends BaseStepConfig implements EQOnClickStepDetail {

    /**
     * Only the roaming mode can be set. Going by the argument order the other step configs use,
     * the step is enabled, not dismissable, has no triggers or filters, and uses a default GPS
     * configuration.
     */
    public SpoolerStepConfig(RoamingMode roamingMode) {
        super(true, false, new ArrayList<>(), new ArrayList<>(), new GpsConfiguration(), roamingMode);
    }

    @Override
    public EQService getService() {
        // No EQService is tied to this step, so callers get null here.
        return null;
    }

    @Override
    public boolean requiresNetwork() {
        return true;
    }

    @Override
    public EQBaseStepExecutor getStepExecutor(Context context, ScenarioKpiChecker scenarioKpiChecker, PermissionChecker permissionChecker, AnonymousFilterSet anonymousFilterSet, ManagerRegistry managerRegistry, KpiProviderService kpiProviderService, Looper looper) {
        return new SpoolerStepExecutor(context, this, anonymousFilterSet, scenarioKpiChecker, managerRegistry, kpiProviderService, looper);
    }
}
