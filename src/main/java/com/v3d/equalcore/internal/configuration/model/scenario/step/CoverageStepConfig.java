/*
 * Configures a coverage step within a scenario and builds the executor that runs it. The
 * constructor forwards the shared step settings to BaseStepConfig, and getService tags the step as
 * EQService.COVERAGE. getStepExecutor hands this config, together with the collaborators it
 * receives, to a new CoverageStepExecutor. The step reports that it does not need a network.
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
import com.v3d.equalcore.internal.scenario.coverage.CoverageStepExecutor;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

import java.util.List;

public class CoverageStepConfig extends BaseStepConfig implements EQOnClickStepDetail {
  public CoverageStepConfig(
      boolean mEnabled,
      List<StepTriggerConfig> mTriggers,
      List<StepFilterConfig> mKpis,
      GpsConfiguration mGpsConfiguration,
      RoamingMode mMode) {
    // The second super argument is the slot where the other step configs pass their displayed
    // flag; here it is fixed to false, so no caller can make a coverage step displayed.
    super(mEnabled, false, mTriggers, mKpis, mGpsConfiguration, mMode);
  }

  @Override
  public EQService getService() {
    return EQService.COVERAGE;
  }

  @Override
  public EQBaseStepExecutor getStepExecutor(
      Context pContext,
      ScenarioKpiChecker pKpiChecker,
      PermissionChecker pPermissionChecker,
      AnonymousFilterSet pAnonymousFilterSet,
      ManagerRegistry pManagerRegistry,
      KpiProviderService pKpiProviderService,
      Looper pContextLooper) {
    // Unlike the other executors built in these configs, this one also receives the permission
    // checker, passed as the last argument.
    return new CoverageStepExecutor(
        pContext,
        this,
        pAnonymousFilterSet,
        pKpiChecker,
        pManagerRegistry,
        pKpiProviderService,
        pContextLooper,
        pPermissionChecker);
  }

  @Override
  public boolean requiresNetwork() {
    return false;
  }
}
