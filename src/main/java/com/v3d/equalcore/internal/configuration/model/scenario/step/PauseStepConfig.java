/*
 * Configures a timed wait inside a scenario and builds the PauseStepExecutor that performs it; its
 * only field of its own is a duration.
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
import com.v3d.equalcore.internal.scenario.pause.PauseStepExecutor;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

import java.util.ArrayList;

/**
 * A pause between steps, modelled as a {@link BaseStepConfig}. It has no service of its own.
 */
public class PauseStepConfig extends BaseStepConfig implements EQOnClickStepDetail {

  private final int mDuration;

  public PauseStepConfig(int pDuration, RoamingMode pMode) {
    // Fills the shared settings with fixed values: enabled, not displayed, empty trigger and KPI
    // lists, and a GpsConfiguration built with its no-argument constructor, so none of these can
    // be chosen by the caller.
    super(true, false, new ArrayList<>(), new ArrayList<>(), new GpsConfiguration(), pMode);
    this.mDuration = pDuration;
  }

  public int getDuration() {
    return mDuration;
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
    return new PauseStepExecutor(
        pContext,
        this,
        pAnonymousFilterSet,
        pKpiChecker,
        pManagerRegistry,
        pKpiProviderService,
        pContextLooper);
  }

  /**
   * Callers reading the service of a step must handle null, since this config returns null here
   * rather than an EQService value.
   */
  @Override
  public EQService getService() {
    return null;
  }

  /**
   * Waiting needs no network, so this returns false.
   */
  @Override
  public boolean requiresNetwork() {
    return false;
  }
}
