/*
 * Holds the settings of an HTTP transfer step and creates the HttpStepExecutor that runs it.
 * Alongside the shared step settings kept by BaseStepConfig, it keeps a transfer direction, a
 * latency flag and per-network-generation detail configs, all fixed at construction. The executor
 * gets this object, whose getters expose those values. getDetails(type) yields the detail entry
 * for a single network generation, and getDetails() with no argument yields the whole map.
 */
package com.v3d.equalcore.internal.configuration.model.scenario.step;

import android.content.Context;
import android.os.Looper;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.external.manager.onclick.stepdetails.EQOnClickStepDetail;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkDetailedGeneration;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.configuration.model.scenario.StepFilterConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepTriggerConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.http.HttpStepDetailConfig;
import com.v3d.equalcore.internal.kpi.enums.EQDirection;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.scenario.EQBaseStepExecutor;
import com.v3d.equalcore.internal.scenario.ScenarioKpiChecker;
import com.v3d.equalcore.internal.scenario.http.HttpStepExecutor;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

import java.util.HashMap;
import java.util.List;

public class HttpStepConfig extends BaseStepConfig implements EQOnClickStepDetail {

  private final EQDirection mDirection;
  private final boolean mLatencyEnabled;
  /**
   * One entry per network generation that has HTTP detail settings. The field must be non-null
   * because both getDetails methods use it without a check.
   */
  private final HashMap<EQNetworkDetailedGeneration, HttpStepDetailConfig> mDetails;

  public HttpStepConfig(
      boolean mEnabled,
      boolean mDisplayed,
      List<StepTriggerConfig> mTriggers,
      List<StepFilterConfig> mKpis,
      GpsConfiguration mGpsConfiguration,
      EQDirection mDirection,
      boolean mLatencyEnabled,
      HashMap<EQNetworkDetailedGeneration, HttpStepDetailConfig> mDetails,
      RoamingMode mMode) {
    super(mEnabled, mDisplayed, mTriggers, mKpis, mGpsConfiguration, mMode);
    this.mDirection = mDirection;
    this.mLatencyEnabled = mLatencyEnabled;
    // Keeps a reference to the caller's map rather than a copy, so entries the caller adds or
    // removes later show up here.
    this.mDetails = mDetails;
  }

  /**
   * Details configured for the selected network type.
   *
   * @param pNetworkType network type.
   * @return Details config for that network type, or null if none is set.
   */
  public HttpStepDetailConfig getDetails(EQNetworkDetailedGeneration pNetworkType) {
    // A null network type is a legal HashMap key and yields the entry stored under null, if there
    // is one.
    return mDetails.get(pNetworkType);
  }

  public EQDirection getDirection() {
    return mDirection;
  }

  @Override
  public EQService getService() {
    return EQService.HTTP;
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
    // The permission checker parameter is part of the shared signature but is not passed to the
    // HTTP executor.
    return new HttpStepExecutor(
        pContext,
        this,
        pAnonymousFilterSet,
        pKpiChecker,
        pManagerRegistry,
        pKpiProviderService,
        pContextLooper);
  }

  public boolean isLatencyEnabled() {
    return mLatencyEnabled;
  }

  /**
   * Hands out the stored map itself, so editing it changes the results of later getDetails(type)
   * calls.
   */
  public HashMap<EQNetworkDetailedGeneration, HttpStepDetailConfig> getDetails() {
    return mDetails;
  }

  @Override
  public boolean requiresNetwork() {
    return true;
  }
}
