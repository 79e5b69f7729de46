/*
 * Configures a ping step, storing a target URL and a timeout alongside the shared step settings,
 * and builds the PingStepExecutor that runs it. The step reports that it needs a network.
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
import com.v3d.equalcore.internal.scenario.ping.PingStepExecutor;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

import java.util.List;

public class PingStepConfig extends BaseStepConfig {

  /**
   * Exposed as public final fields with no getters, so code reads mUrl and mTimeout directly. Both
   * are set once in the constructor.
   */
  public final String mUrl;

  public final int mTimeout;

  public PingStepConfig(
      boolean mEnabled,
      boolean mDisplayed,
      List<StepTriggerConfig> mTriggers,
      List<StepFilterConfig> mKpis,
      GpsConfiguration mGpsConfiguration,
      String mUrl,
      int mTimeout,
      RoamingMode mMode) {
    // The shared settings go to BaseStepConfig in the same order as in the other step configs,
    // with the displayed flag passed through rather than fixed.
    super(mEnabled, mDisplayed, mTriggers, mKpis, mGpsConfiguration, mMode);
    this.mUrl = mUrl;
    this.mTimeout = mTimeout;
  }

  @Override
  public EQService getService() {
    return EQService.PING;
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
    // Only the context, this config, the anonymous filter set, KPI checker, manager registry, KPI
    // provider service and looper reach the executor; the permission checker is dropped.
    return new PingStepExecutor(
        pContext,
        this,
        pAnonymousFilterSet,
        pKpiChecker,
        pManagerRegistry,
        pKpiProviderService,
        pContextLooper);
  }

  @Override
  public boolean requiresNetwork() {
    return true;
  }
}
