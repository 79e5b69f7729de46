/*
 * Carries the settings of a mail step and builds the MailStepExecutor that runs it. These settings
 * are sender and recipient, subject, body content, an attachment value with a file name, incoming
 * and outgoing server names, a port, a password and a timeout. All values are fixed at
 * construction and exposed through plain getters, and the executor receives this object. The step
 * reports that it needs a network.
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
import com.v3d.equalcore.internal.scenario.mail.MailStepExecutor;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

import java.util.List;

public class MailStepConfig extends BaseStepConfig {

  private final String mTo;
  private final String mSubject;
  private final String mOutgoingServer;
  private final String mIncomingServer;
  private final String mFilename;
  private final String mContent;
  private final String mFrom;
  private final String mPassword;

  private final int mTimeout;
  private final int mPort;
  private final int mAttachment;

  /**
   * Parameters arrive in a different order from the field declarations: timeout, password, from,
   * to, subject, port, incoming server, outgoing server, attachment, file name, content. Several
   * neighbouring parameters share the type String or int, so a caller that swaps two of them still
   * compiles and silently stores the wrong values.
   */
  public MailStepConfig(
      boolean mEnabled,
      boolean mDisplayed,
      List<StepTriggerConfig> mTriggers,
      List<StepFilterConfig> mKpis,
      GpsConfiguration mGpsConfiguration,
      int mTimeout,
      String mPassword,
      String mFrom,
      String mTo,
      String mSubject,
      int mPort,
      String mIncomingServer,
      String mOutgoingServer,
      int mAttachment,
      String mFilename,
      String mContent,
      RoamingMode mMode) {
    // Shared step settings go to BaseStepConfig first. The mail-specific values below are only
    // assigned, with no checks on null strings or on zero or negative numbers.
    super(mEnabled, mDisplayed, mTriggers, mKpis, mGpsConfiguration, mMode);
    this.mTimeout = mTimeout;
    this.mPassword = mPassword;
    this.mFrom = mFrom;
    this.mTo = mTo;
    this.mSubject = mSubject;
    this.mPort = mPort;
    this.mIncomingServer = mIncomingServer;
    this.mOutgoingServer = mOutgoingServer;
    this.mAttachment = mAttachment;
    this.mFilename = mFilename;
    this.mContent = mContent;
  }

  /**
   * Stored as a plain int; this class gives it no range or meaning of its own.
   */
  public int getAttachment() {
    return mAttachment;
  }

  public String getContent() {
    return mContent;
  }

  public String getFilename() {
    return mFilename;
  }

  public String getFrom() {
    return mFrom;
  }

  public String getIncomingServer() {
    return mIncomingServer;
  }

  public String getOutgoingServer() {
    return mOutgoingServer;
  }

  public String getPassword() {
    return mPassword;
  }

  public int getPort() {
    return mPort;
  }

  @Override
  public EQService getService() {
    return EQService.MAIL;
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
    // The permission checker parameter is not forwarded to the mail executor.
    return new MailStepExecutor(
        pContext,
        this,
        pAnonymousFilterSet,
        pKpiChecker,
        pManagerRegistry,
        pKpiProviderService,
        pContextLooper);
  }

  public String getSubject() {
    return mSubject;
  }

  public int getTimeout() {
    return mTimeout;
  }

  public String getTo() {
    return mTo;
  }

  @Override
  public boolean requiresNetwork() {
    return true;
  }
}
