/*
 * Holds the settings of an FTP transfer step and creates the FtpStepExecutor that runs it. Besides
 * the shared step settings kept by BaseStepConfig, it stores a transfer direction, a latency flag
 * and a map of detail configs keyed by network generation, all fixed at construction. The executor
 * receives this object, whose getters expose those values. getDetails(type) gives the entry for
 * one network generation, while getDetails() with no argument returns the whole map.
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
import com.v3d.equalcore.internal.configuration.model.scenario.step.ftp.FtpStepDetailConfig;
import com.v3d.equalcore.internal.kpi.enums.EQDirection;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.scenario.EQBaseStepExecutor;
import com.v3d.equalcore.internal.scenario.ScenarioKpiChecker;
import com.v3d.equalcore.internal.scenario.step.ftp.FtpStepExecutor;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

import java.util.HashMap;
import java.util.List;

public class FtpStepConfig extends BaseStepConfig implements EQOnClickStepDetail {

  private final EQDirection mDirection;
  private final boolean mLatencyEnabled;
  /**
   * Keyed by network generation, so a generation with no entry has no FTP detail settings. Must
   * not be null, since both getDetails methods dereference it directly.
   */
  private final HashMap<EQNetworkDetailedGeneration, FtpStepDetailConfig> mDetails;

  public FtpStepConfig(
      boolean mEnabled,
      boolean mDisplayed,
      List<StepTriggerConfig> mTriggers,
      List<StepFilterConfig> mKpis,
      GpsConfiguration mGpsConfiguration,
      EQDirection mDirection,
      boolean mLatencyEnabled,
      HashMap<EQNetworkDetailedGeneration, FtpStepDetailConfig> mDetails,
      RoamingMode mMode) {
    super(mEnabled, mDisplayed, mTriggers, mKpis, mGpsConfiguration, mMode);
    this.mDirection = mDirection;
    this.mLatencyEnabled = mLatencyEnabled;
    // The caller's map is kept as is, not copied, so later changes the caller makes to it are seen
    // by this config.
    this.mDetails = mDetails;
  }

  /**
   * Details configured for the selected network type.
   *
   * @param pNetworkType network type.
   * @return Details config for that network type, or null if none is set.
   */
  public FtpStepDetailConfig getDetails(EQNetworkDetailedGeneration pNetworkType) {
    // HashMap.get also accepts a null key, returning null unless an entry was stored under null.
    return mDetails.get(pNetworkType);
  }

  public EQDirection getDirection() {
    return mDirection;
  }

  @Override
  public EQService getService() {
    return EQService.FTP;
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
    // The permission checker is accepted for the shared signature but is not handed to the FTP
    // executor.
    return new FtpStepExecutor(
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
   * Returns the stored map itself, so a change made through it alters what getDetails(type)
   * returns afterwards.
   */
  public HashMap<EQNetworkDetailedGeneration, FtpStepDetailConfig> getDetails() {
    return mDetails;
  }

  @Override
  public boolean requiresNetwork() {
    return true;
  }
}
