/*
 * Turns server-side scenario step descriptions into typed step configuration objects for the
 * measurement engine. The public entry point, buildStepConfigs, walks a scenario's step list in
 * order and hands each step to buildStepConfig. That method dispatches on the step's concrete
 * class and copies its settings, together with the shared triggers, filters, wifi mode and roaming
 * mode, into the matching config type. buildGpsConfiguration supplies the location settings for
 * most step types, using the server configuration and user settings stored at construction. Any
 * step whose conversion throws is dropped, so the returned list may be shorter than the input.
 */
package com.v3d.equalcore.internal.managers.scenario.assembly;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.external.manager.onclick.stepdetails.EQOnClickVideoStepDetail;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkDetailedGeneration;
import com.v3d.equalcore.internal.configuration.model.scenario.StepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepFilterConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.StepTriggerConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.CoverageStepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.FtpStepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.HttpStepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.MailStepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.PauseStepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.PingStepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.ScoringStepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.ShooterStepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.SmsStepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.VideoStepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.VoiceStepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.WebStepConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.ftp.FtpStepDetailConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.http.HttpStepDetailConfig;
import com.v3d.equalcore.internal.configuration.server.model.Gps;
import com.v3d.equalcore.internal.configuration.server.model.Parameter;
import com.v3d.equalcore.internal.configuration.server.model.ServerConfiguration;
import com.v3d.equalcore.internal.configuration.server.model.steps.Coveragetest;
import com.v3d.equalcore.internal.configuration.server.model.steps.Ftptest;
import com.v3d.equalcore.internal.configuration.server.model.steps.Ftptesturl;
import com.v3d.equalcore.internal.configuration.server.model.steps.Mailtest;
import com.v3d.equalcore.internal.configuration.server.model.steps.MscoreServer;
import com.v3d.equalcore.internal.configuration.server.model.steps.Mscoretest;
import com.v3d.equalcore.internal.configuration.server.model.steps.Pause;
import com.v3d.equalcore.internal.configuration.server.model.steps.Pingtest;
import com.v3d.equalcore.internal.configuration.server.model.steps.ScoringTest;
import com.v3d.equalcore.internal.configuration.server.model.steps.Smstest;
import com.v3d.equalcore.internal.configuration.server.model.steps.Step;
import com.v3d.equalcore.internal.configuration.server.model.steps.Throughputtest;
import com.v3d.equalcore.internal.configuration.server.model.steps.Throughputtesturl;
import com.v3d.equalcore.internal.configuration.server.model.steps.Videotest;
import com.v3d.equalcore.internal.configuration.server.model.steps.Voicetest;
import com.v3d.equalcore.internal.configuration.server.model.steps.Webtest;
import com.v3d.equalcore.internal.kpi.enums.EQDirection;
import com.v3d.equalcore.internal.settings2.UserSettings;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public abstract class StepConfigBuilder {

  /**
   * Global server configuration given at construction. Only buildGpsConfiguration reads it;
   * buildStepConfig and buildStepConfigs read the configuration passed in as a parameter instead.
   */
  private final ServerConfiguration mServerConfiguration;
  /**
   * Used only to check whether location is enabled. The wifi-mode flag comes from the settings
   * object passed to buildStepConfigs, not from this field.
   */
  private final UserSettings mUserSettings;

  protected StepConfigBuilder(
      ServerConfiguration serverConfiguration, UserSettings mEqInternalSettingsManager) {
    this.mServerConfiguration = serverConfiguration;
    this.mUserSettings = mEqInternalSettingsManager;
  }

  /**
   * Parse gps
   *
   * @param pGps the scenario gps, or null to use the global one
   * @return GpsConfiguration the parsed gps configuration
   */
  private GpsConfiguration buildGpsConfiguration(Gps pGps) {
    GpsConfiguration gpsConfiguration;
    // GPS is active only when the global GPS block is enabled and the scenario either has no GPS
    // block of its own or has one that is enabled. If mServerConfiguration is non-null, its global
    // GPS block must also be non-null or this line throws.
    if (mServerConfiguration != null
        && mServerConfiguration.getConfiguration().getGps().isEnable()
        && (pGps == null || pGps.isEnable())) {
      // When GPS is allowed by configuration but the user has turned location off, the first
      // constructor argument is 3 and every numeric setting is -1.
      if (!mUserSettings.isLocationEnabled()) {
        gpsConfiguration = new GpsConfiguration(3, -1, -1, -1, -1, false);
      } else {
        // A scenario-level GPS block overrides the global one for search time, accuracy, mode and
        // location type.
        Gps gps =
            pGps != null ? pGps : mServerConfiguration.getConfiguration().getGps();

        // The last flag always comes from the global GPS block, even when a scenario block
        // supplied the other values. It is true only if that block's activity-type section exists
        // and is enabled.
        gpsConfiguration =
            new GpsConfiguration(
                1,
                gps.getSearchtime(),
                gps.getAccuracy(),
                gps.getMode(),
                gps.getLocationtype(),
                (mServerConfiguration.getConfiguration().getGps().getLocationActivityType() != null)
                    && (mServerConfiguration
                        .getConfiguration()
                        .getGps()
                        .getLocationActivityType()
                        .isEnable()));
      }
    } else {
      // Used when there is no server configuration, GPS is globally disabled, or the scenario's
      // GPS block is disabled. The first argument is 2 and all numbers are -1.
      gpsConfiguration = new GpsConfiguration(2, -1, -1, -1, -1, false);
    }
    return gpsConfiguration;
  }

  /**
   * Builds the step configuration matching the type of the server step.
   *
   * @throws MalformedURLException
   */
  private StepConfig buildStepConfig(
      final ServerConfiguration pConfiguration,
      Gps gps,
      Step step,
      List<StepTriggerConfig> stepTriggers,
      List<StepFilterConfig> stepFilters,
      boolean isOnDemand,
      boolean isWifiMode,
      final RoamingMode pRoamingMode)
      throws MalformedURLException {
    // The instanceof chain picks the config type. Every branch passes on the shared triggers,
    // filters and roaming mode. Pause steps also skip the GPS lookup.
    if (step instanceof Coveragetest) {
      final Coveragetest lCoverageTest = (Coveragetest) step;
      boolean isUserActivity = lCoverageTest.isUseractivity();
      GpsConfiguration gpsConfiguration = buildGpsConfiguration(gps);

      return new CoverageStepConfig(
          isUserActivity, stepTriggers, stepFilters, gpsConfiguration, pRoamingMode);
    } else if (step instanceof Throughputtest) {
      final Throughputtest lThroughputTest = (Throughputtest) step;
      boolean isUserActivity = lThroughputTest.isUseractivity();
      GpsConfiguration gpsConfiguration = buildGpsConfiguration(gps);
      // The direction comes only from the first URL entry. An empty list throws
      // IndexOutOfBoundsException here, and buildStepConfigs then drops the step.
      EQDirection lDirection = lThroughputTest.getThroughputtesturl().get(0).getDirection();
      final List<Throughputtesturl> lPacketList = lThroughputTest.getThroughputtesturl();
      HashMap<EQNetworkDetailedGeneration, HttpStepDetailConfig> detailConfigMap = new HashMap<>();
      // Entries are keyed by bearer, so if two URL entries share a bearer the later one replaces
      // the earlier. For example, three entries for bearers A, B and A leave a two-entry map
      // holding the third entry under A.
      for (Throughputtesturl throughputtesturl : lPacketList) {
        detailConfigMap.put(
            throughputtesturl.getBearer(), new HttpStepDetailConfig(throughputtesturl));
      }
      return new HttpStepConfig(
          isUserActivity,
          isWifiMode,
          stepTriggers,
          stepFilters,
          gpsConfiguration,
          lDirection,
          true,
          detailConfigMap,
          pRoamingMode);
    } else if (step instanceof Ftptest) {
      final Ftptest lFtpTest = (Ftptest) step;
      boolean isUserActivity = lFtpTest.isUseractivity();
      GpsConfiguration gpsConfiguration = buildGpsConfiguration(gps);
      // Same rule as the throughput branch: the direction is taken from the first FTP URL, and an
      // empty list makes the step fail and be skipped.
      EQDirection lDirection = lFtpTest.getFtptesturl().get(0).getDirection();
      List<Ftptesturl> lPacketList = lFtpTest.getFtptesturl();
      HashMap<EQNetworkDetailedGeneration, FtpStepDetailConfig> detailConfigMap = new HashMap<>();
      for (Ftptesturl ftptesturl : lPacketList) {
        // Duplicate bearers overwrite earlier entries, just as in the HTTP detail map.
        detailConfigMap.put(ftptesturl.getBearer(), new FtpStepDetailConfig(ftptesturl));
      }

      return new FtpStepConfig(
          isUserActivity,
          isWifiMode,
          stepTriggers,
          stepFilters,
          gpsConfiguration,
          lDirection,
          true,
          detailConfigMap,
          pRoamingMode);
    } else if (step instanceof Mailtest) {
      final Mailtest lMailTest = (Mailtest) step;
      boolean isUserActivity = lMailTest.isUseractivity();
      GpsConfiguration gpsConfiguration = buildGpsConfiguration(gps);
      final int lTimeout = lMailTest.getTimeout();
      final String lPassword = lMailTest.getPassword();
      final String lFrom = lMailTest.getFrom();
      final String lTo = lMailTest.getTo();
      final String lSubject = lMailTest.getSubject();
      final int lPort = lMailTest.getPort();
      final String lIncommingServer = lMailTest.getIncomingserver();
      final String lOutGoingServer = lMailTest.getOutgoingserver();
      final int lAttachment = lMailTest.getAttachment();
      final String lFileName = lMailTest.getFilename();
      final String lContent = lMailTest.getContent();
      return new MailStepConfig(
          isUserActivity,
          isWifiMode,
          stepTriggers,
          stepFilters,
          gpsConfiguration,
          lTimeout,
          lPassword,
          lFrom,
          lTo,
          lSubject,
          lPort,
          lIncommingServer,
          lOutGoingServer,
          lAttachment,
          lFileName,
          lContent,
          pRoamingMode);
    } else if (step instanceof Pause) {
      // A pause keeps only its period and the roaming mode. It carries no triggers, filters, GPS
      // or wifi flag.
      final Pause lPause = (Pause) step;
      final int lPeriod = lPause.getPeriod();
      return new PauseStepConfig(lPeriod, pRoamingMode);
    } else if (step instanceof Pingtest) {
      final Pingtest lPingTest = (Pingtest) step;
      boolean isUserActivity = lPingTest.isUseractivity();
      GpsConfiguration gpsConfiguration = buildGpsConfiguration(gps);
      final String lUrl = lPingTest.getUrl();
      final int timeout = lPingTest.getTimeout();
      return new PingStepConfig(
          isUserActivity,
          isWifiMode,
          stepTriggers,
          stepFilters,
          gpsConfiguration,
          lUrl,
          timeout,
          pRoamingMode);
    } else if (step instanceof Smstest) {
      final Smstest lSmsTest = (Smstest) step;
      boolean isUserActivity = lSmsTest.isUseractivity();
      GpsConfiguration gpsConfiguration = buildGpsConfiguration(gps);
      final String lPhoneNumber = lSmsTest.getPhonenumber();
      final String lSmsSetupDetail = lSmsTest.getContent();
      final int timeout = lSmsTest.getTimeout();
      return new SmsStepConfig(
          isUserActivity,
          isWifiMode,
          stepTriggers,
          stepFilters,
          gpsConfiguration,
          lPhoneNumber,
          lSmsSetupDetail,
          timeout,
          pRoamingMode);
    } else if (step instanceof Videotest) {
      final Videotest lVideoTest = (Videotest) step;
      boolean isUserActivity = lVideoTest.isUseractivity();
      GpsConfiguration gpsConfiguration = buildGpsConfiguration(gps);
      // The server sends the provider as an ordinal into the enum's declaration order. A value
      // outside 0 to values().length - 1 throws ArrayIndexOutOfBoundsException, and the step is
      // skipped by buildStepConfigs.
      EQOnClickVideoStepDetail.EQVideoProvider lProvider =
          EQOnClickVideoStepDetail.EQVideoProvider.values()[lVideoTest.getProvider()];
      final String lVideoId = lVideoTest.getVideoid();
      final int timeout = lVideoTest.getTimeout();
      return new VideoStepConfig(
          isUserActivity,
          isWifiMode,
          stepTriggers,
          stepFilters,
          gpsConfiguration,
          lProvider,
          lVideoId,
          timeout,
          isOnDemand,
          pRoamingMode);
    } else if (step instanceof Voicetest) {
      final Voicetest lVoiceTest = (Voicetest) step;

      VoiceStepConfig voiceStepConfig;
      // Without a voice block in the server configuration, the step gets the fixed GPS setting (2
      // and -1 values), collection off, an empty phone number, and -1 for timeout and radio extra
      // time. In that case the step's own phone number and timeout are not read.
      if (pConfiguration.getConfiguration().getVoice() == null) {
        boolean isUserActivity = lVoiceTest.isUseractivity();
        GpsConfiguration gpsConfiguration = new GpsConfiguration(2, -1, -1, -1, -1, false);

        voiceStepConfig =
            new VoiceStepConfig(
                isUserActivity,
                isWifiMode,
                stepTriggers,
                stepFilters,
                gpsConfiguration,
                false,
                "",
                -1,
                -1,
                pRoamingMode);

      } else {
        // With a voice block present, this chain also needs the SLM voice, voice params and status
        // calculation sections. If any of them is null, the step fails with a NullPointerException
        // and is skipped.
        final int lRadioExtraTime =
            pConfiguration
                .getConfiguration()
                .getVoice()
                .getSlmVoice()
                .getVoiceparams()
                .getStatusCalculation()
                .getRadioextratime();
        boolean isUserActivity = lVoiceTest.isUseractivity();
        GpsConfiguration gpsConfiguration = buildGpsConfiguration(gps);
        boolean slmVoiceCollect =
            pConfiguration.getConfiguration().getVoice().getSlmVoice().isEnable();

        final String lPhoneNumberTrigger = lVoiceTest.getPhonenumber();
        final int timeOut = lVoiceTest.getTimeout();
        voiceStepConfig =
            new VoiceStepConfig(
                isUserActivity,
                isWifiMode,
                stepTriggers,
                stepFilters,
                gpsConfiguration,
                slmVoiceCollect,
                lPhoneNumberTrigger,
                timeOut,
                lRadioExtraTime,
                pRoamingMode);
      }

      return voiceStepConfig;
    } else if (step instanceof Webtest) {
      final Webtest lWebTest = (Webtest) step;
      boolean isUserActivity = lWebTest.isUseractivity();
      GpsConfiguration gpsConfiguration = buildGpsConfiguration(gps);
      final String lUrl = lWebTest.getUrl();
      final int lTimeOut = lWebTest.getTimeout();
      return new WebStepConfig(
          isUserActivity,
          isWifiMode,
          stepTriggers,
          stepFilters,
          gpsConfiguration,
          lUrl,
          lTimeOut,
          pRoamingMode);
    } else {
      // The portal URL is read before the type is known, so it is fetched even for a step that
      // turns out to be unsupported.
      final URL lportalUrl = pConfiguration.getConfiguration().getPortalurl();
      if (step instanceof Mscoretest) {
        Mscoretest lMsCoreTest = (Mscoretest) step;
        ArrayList<URL> lMsCoreUrls = new ArrayList<>();
        for (MscoreServer server : lMsCoreTest.getMscoreServers().getServers()) {
          if ((server.getUrl().toLowerCase(Locale.ENGLISH).startsWith("http://"))
              || (server.getUrl().toLowerCase(Locale.ENGLISH).startsWith("https://"))) {
            lMsCoreUrls.add(new URL(server.getUrl()));
          } else {
            String correctUrl = "http://" + server.getUrl();
            lMsCoreUrls.add(new URL(correctUrl));
          }
        }
        Integer lMsCoreModule = lMsCoreTest.getModule();
        boolean isUserActivity = lMsCoreTest.isUseractivity();
        GpsConfiguration gpsConfiguration = buildGpsConfiguration(gps);
        final HashMap<String, String> parameters =
            toParameterMap(lMsCoreTest.getParameter());
        int campaignId = pConfiguration.getConfiguration().getCampaignid();
        return new ShooterStepConfig(
            isUserActivity,
            isWifiMode,
            stepTriggers,
            stepFilters,
            gpsConfiguration,
            lMsCoreUrls,
            parameters,
            lMsCoreModule,
            lportalUrl,
            pRoamingMode,
            campaignId);
      } else if (step instanceof ScoringTest) {
        // Built the same way as the Mscoretest branch, including the URL scheme rule, but it
        // produces a ScoringStepConfig.
        ScoringTest lMsCoreTest = (ScoringTest) step;
        ArrayList<URL> lMsCoreUrls = new ArrayList<>();
        for (MscoreServer server : lMsCoreTest.getMscoreServers().getServers()) {
          if ((server.getUrl().toLowerCase(Locale.ENGLISH).startsWith("http://"))
              || (server.getUrl().toLowerCase(Locale.ENGLISH).startsWith("https://"))) {
            lMsCoreUrls.add(new URL(server.getUrl()));
          } else {
            String correctUrl = "http://" + server.getUrl();
            lMsCoreUrls.add(new URL(correctUrl));
          }
        }
        Integer lMsCoreModule = lMsCoreTest.getModule();
        boolean isUserActivity = lMsCoreTest.isUseractivity();
        GpsConfiguration gpsConfiguration = buildGpsConfiguration(gps);
        final HashMap<String, String> parameters =
            toParameterMap(lMsCoreTest.getParameter());
        int campaignId = pConfiguration.getConfiguration().getCampaignid();

        return new ScoringStepConfig(
            isUserActivity,
            isWifiMode,
            stepTriggers,
            stepFilters,
            gpsConfiguration,
            lMsCoreUrls,
            parameters,
            lMsCoreModule,
            lportalUrl,
            pRoamingMode,
            campaignId);
      } else {
        // This exception is caught in buildStepConfigs, so an unsupported step is silently left
        // out of the result rather than stopping the scenario.
        throw new RuntimeException("Try to add an unknown steps to the SSM scripts (" + step + ")");
      }
    }
  }

  /**
   * Copies key/value pairs in list order. With a repeated key, the last value wins, and an empty
   * list gives an empty map.
   */
  private HashMap<String, String> toParameterMap(List<Parameter> parameterList) {
    HashMap<String, String> parameterMap = new HashMap<>();
    for (final Parameter parameter : parameterList) {
      parameterMap.put(parameter.getKey(), parameter.getValue());
    }

    return parameterMap;
  }

  /**
   * Parse the chainedTest steps
   *
   * @return chainedStepsConfig
   */
  public ArrayList<StepConfig> buildStepConfigs(
      ServerConfiguration pConfiguration,
      UserSettings userSettings,
      Gps gps,
      ArrayList<Step> pScenarioSteps,
      List<StepTriggerConfig> stepTriggers,
      List<StepFilterConfig> stepFilters,
      boolean isOnDemand) {
    // Each input step is either added in its original order or left out, so the output keeps the
    // relative order of the steps that convert.
    ArrayList<StepConfig> chainedStepsConfig = new ArrayList<>();
    for (Step step : pScenarioSteps) {
      // The wifi flag and the roaming mode are read again for every step. A configuration with no
      // data-collect block throws inside this try block, so every step is skipped and the list
      // comes back empty.
      try {
        chainedStepsConfig.add(
            buildStepConfig(
                pConfiguration,
                gps,
                step,
                stepTriggers,
                stepFilters,
                isOnDemand,
                userSettings.isWifiModeEnabled(),
                pConfiguration.getConfiguration().getDataCollect().getRoamingMode()));
        // All step configs not supported should throw an exception
      } catch (Exception lE) {
        // do nothing, this step config will be skipped
      }
    }
    // The list can be empty if every step failed. The chained builder then discards the whole
    // scenario.
    return chainedStepsConfig;
  }
}
