/*
 * Turns server scenario step definitions into StepConfig objects ready to run. buildStepConfigs
 * walks the step list in order and hands each step to buildStepConfig, which picks a config class
 * by the step's runtime type and calls buildGpsConfiguration for the location settings. The GPS
 * builder reads the two fields set at construction, while the step builder reads the
 * ServerConfiguration and UserSettings passed to buildStepConfigs, so the two sources can differ.
 * Any step whose conversion throws is dropped, so the result can be shorter than the input but
 * keeps the input order.
 */
package com.v3d.equalcore.internal.scenario.chained;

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
import com.v3d.equalcore.internal.configuration.server.model.steps.MscoreServers;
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

/**
 * Class used to generate STEP configuration from SLM scenario or SLM configuration
 * depending on the server configuration.
 *
 */
abstract class StepConfigBuilder {

    /**
     * Read only by buildGpsConfiguration, not by the step builders. When it is null, every step
     * gets the fallback GPS configuration whose first argument is 2.
     */
    final ServerConfiguration serverConfiguration;
    /**
     * Only isLocationEnabled is read from this, inside buildGpsConfiguration. Wifi mode comes from
     * the appContext argument of buildStepConfigs instead.
     */
    final UserSettings executionContext;

    StepConfigBuilder(ServerConfiguration serverConfiguration, UserSettings executionContext) {
        this.serverConfiguration = serverConfiguration;
        this.executionContext = executionContext;
    }

    /**
     * Generate GPS configuration depending on server and application context.
     *
     * @return GPS configuration for current step
     */
    private GpsConfiguration buildGpsConfiguration(Gps scenarioGpsConfig) {
        // GPS is requested only when the server has GPS switched on and the scenario either gives
        // no GPS block or enables its own. A scenario can therefore turn GPS off but never on. A
        // non-null serverConfiguration must also carry a non-null GPS section, or this line
        // throws.
        if (serverConfiguration != null && serverConfiguration.getConfiguration().getGps().isEnable() && (scenarioGpsConfig == null || scenarioGpsConfig.isEnable())) {
            // GPS is requested but location is not enabled in the application context
            if (!executionContext.isLocationEnabled()) {
                // When location is off in the application, this returns a config with first
                // argument 3, -1 for every numeric setting and false, without reading any search
                // settings.
                return new GpsConfiguration(3, -1, -1, -1, -1, false);
            }
            Gps gps = serverConfiguration.getConfiguration().getGps();
            // A scenario GPS block replaces the server one as a whole for search time, accuracy,
            // mode and location type. No field-by-field merge is done.
            if (scenarioGpsConfig != null) {
                gps = scenarioGpsConfig;
            }
            // The activity-type flag is always taken from the server configuration, even when the
            // scenario block supplied the other values. It is true only when that sub-object
            // exists and is enabled.
            return new GpsConfiguration(1, gps.getSearchtime(),
                    gps.getAccuracy(), gps.getMode(), gps.getLocationtype(),
                    serverConfiguration.getConfiguration().getGps().getLocationActivityType() != null && serverConfiguration.getConfiguration().getGps().getLocationActivityType().isEnable());
        } else {
            // Reached when the server configuration is null, server GPS is off, or the scenario
            // disabled GPS.
            return new GpsConfiguration(2,-1, -1, -1, -1,false);
        }
    }

    /**
     * Generate STEP configuration depending on SLM scenario script and server configuration.
     *
     * @param config                Server SLM configuration
     * @param step       SLM step configuration
     * @return STEP configuration
     */
    private StepConfig buildStepConfig(ServerConfiguration config,
                                       Gps gpsConfig,
                                       Step step,
                                       List<StepTriggerConfig> triggers,
                                       List<StepFilterConfig> filters,
                                       boolean multithreading,
                                       boolean wmEnabled,
                                       boolean voiceWifiEnabled,
                                       RoamingMode roamingMode) throws MalformedURLException {

        // Types are tested in this order and the first match wins. Anything that matches no branch
        // reaches the throw at the end, which buildStepConfigs catches. Coverage steps take no
        // wifi-mode flag.
        if (step instanceof Coveragetest) {
            return new CoverageStepConfig(step.isUseractivity(), triggers, filters,
                    buildGpsConfiguration(gpsConfig), roamingMode);
        }
        else if (step instanceof Throughputtest) {
            Throughputtest obj = (Throughputtest) step;

            // Get the throughput direction
            EQDirection direction = obj.getThroughputtesturl().get(0).getDirection();
            HashMap<EQNetworkDetailedGeneration, HttpStepDetailConfig> bearers = new HashMap<>();

            // get the bearer configuration
            for (Throughputtesturl url : obj.getThroughputtesturl()) {
                // Entries are keyed by bearer, so two URLs with the same bearer leave only the
                // later one. For example, two entries for the same generation keep only the
                // second.
                bearers.put(url.getBearer(), new HttpStepDetailConfig(url));
            }

            return new HttpStepConfig(obj.isUseractivity(), wmEnabled, triggers, filters, buildGpsConfiguration(gpsConfig), direction, true,bearers, roamingMode);
        }

        else if (step instanceof Ftptest) {
            Ftptest obj = (Ftptest) step;

            // Get the ftp direction
            EQDirection direction = obj.getFtptesturl().get(0).getDirection();
            HashMap<EQNetworkDetailedGeneration, FtpStepDetailConfig> bearers = new HashMap<>();

            // get the bearer configuration
            for (Ftptesturl url : obj.getFtptesturl()) {
                // Duplicate bearers overwrite earlier entries, as in the HTTP branch.
                bearers.put(url.getBearer(), new FtpStepDetailConfig(url));
            }

            return new FtpStepConfig(obj.isUseractivity(), wmEnabled, triggers, filters,
                    buildGpsConfiguration(gpsConfig), direction, true,bearers, roamingMode);
        }

        else if (step instanceof Mailtest) {
            Mailtest obj = (Mailtest) step;

            return new MailStepConfig(obj.isUseractivity(),
                    wmEnabled,
                    triggers,
                    filters,
                    buildGpsConfiguration(gpsConfig),
                    obj.getTimeout(),
                    obj.getPassword(),
                    obj.getFrom(),
                    obj.getTo(),
                    obj.getSubject(),
                    obj.getPort(),
                    obj.getIncomingserver(),
                    obj.getOutgoingserver(),
                    obj.getAttachment(),
                    obj.getFilename(),
                    obj.getContent(),
                    roamingMode);
        }

        else if (step instanceof Pause) {
            Pause obj = (Pause)step;

            // Pause steps carry only their period and the roaming mode. Triggers, filters, GPS and
            // the wifi-mode flag are not passed.
            return new PauseStepConfig(obj.getPeriod(), roamingMode);
        }

        else if (step instanceof Pingtest) {
            Pingtest obj = (Pingtest) step;

            return new PingStepConfig(obj.isUseractivity(),
                    wmEnabled,
                    triggers,
                    filters,
                    buildGpsConfiguration(gpsConfig),
                    obj.getUrl(),
                    obj.getTimeout(),
                    roamingMode);
        }

        else if (step instanceof Smstest) {
            Smstest obj = (Smstest) step;

            return new SmsStepConfig(obj.isUseractivity(),
                    wmEnabled,
                    triggers,
                    filters,
                    buildGpsConfiguration(gpsConfig),
                    obj.getPhonenumber(),
                    obj.getContent(),
                    obj.getTimeout(),
                    roamingMode);
        }

        else if (step instanceof Videotest) {
            // The provider integer is used as an index into the enum constants, so 0 selects the
            // first declared provider. A negative or too-large value throws
            // ArrayIndexOutOfBoundsException and the step is dropped.
            Videotest obj = (Videotest) step;

            return new VideoStepConfig(obj.isUseractivity(),
                wmEnabled,
                triggers,
                filters,
                    buildGpsConfiguration(gpsConfig),
                    EQOnClickVideoStepDetail.EQVideoProvider.values()[obj.getProvider()],
                    obj.getVideoid(),
                    obj.getTimeout(),
                multithreading,
                    roamingMode);
        }

        else if (step instanceof Voicetest && voiceWifiEnabled) {
            // This branch is entered only when voiceWifiEnabled is true. Otherwise a Voicetest
            // falls through to the throw and is skipped, so voice steps vanish from the list.
            Voicetest obj = (Voicetest) step;

            // If no slmVoiceConfig is provide, we voice on WM
            if(config.getConfiguration().getVoice() == null)
                return new VoiceStepConfig(obj.isUseractivity(),
                        wmEnabled,
                        triggers,
                        filters,
                        new GpsConfiguration(2,-1, -1, -1, -1,false),
                        false,
                        "",
                        -1,
                        -1,
                        roamingMode);

            // get the radio extra time from slm script
            int percentage = config.getConfiguration().getVoice().getSlmVoice().getVoiceparams().getStatusCalculation().getRadioextratime();

            // otherwise we configuration is valid and we go in voice mode
            return new VoiceStepConfig(obj.isUseractivity(),
                    wmEnabled,
                    triggers,
                    filters,
                    buildGpsConfiguration(gpsConfig),
                    config.getConfiguration().getVoice().getSlmVoice().isEnable(),
                    obj.getPhonenumber(),
                    obj.getTimeout(),
                    percentage,
                    roamingMode);
        }

        else if (step instanceof Webtest) {
            Webtest obj = (Webtest) step;

            return new WebStepConfig(obj.isUseractivity(),
                    wmEnabled,
                    triggers,
                    filters,
                    buildGpsConfiguration(gpsConfig),
                    obj.getUrl(),
                    obj.getTimeout(),
                    roamingMode);
        }
        else if (step instanceof Mscoretest || step instanceof ScoringTest) { //Shooter

            // The portal URL and campaign id come from the config argument and are shared by every
            // scoring-type step built from it.
            URL portalUrl = config.getConfiguration().getPortalurl();

            // List of the MSCORE server provide by the SLM
            MscoreServers mscoreServers;
            // Both step types expose the same server list and parameters, so the URL handling
            // below is shared. Only the final config class differs.
            if (step instanceof Mscoretest) {
                mscoreServers = ((Mscoretest) step).getMscoreServers();
            } else {
                mscoreServers = ((ScoringTest) step).getMscoreServers();
            }

            // URLs list of available server
            ArrayList<URL> serversUrl = new ArrayList<>();

            // Loop in the different server given by the SLM script
            for (MscoreServer server : mscoreServers.getServers()) {

                // Format the string to be a valid URL
                if (server.getUrl().toLowerCase(Locale.ENGLISH).startsWith("http://") ||
                        server.getUrl().toLowerCase(Locale.ENGLISH).startsWith("https://")) {
                    serversUrl.add(new URL(server.getUrl()));
                } else {
                    serversUrl.add(new URL("http://" + server.getUrl()));
                }
            }

            Integer mode;
            HashMap<String, String> parameters;

            if (step instanceof Mscoretest) {
                Mscoretest obj = (Mscoretest) step;
                // Parameter lists become key/value maps; see toParameterMap for how duplicate keys
                // are handled.
                parameters = toParameterMap(obj.getParameter());
                mode = obj.getModule();

                // Mscoretest produces a ShooterStepConfig, while ScoringTest below produces a
                // ScoringStepConfig with the same argument list.
                return new ShooterStepConfig(obj.isUseractivity(),
                        wmEnabled,
                        triggers,
                        filters,
                        buildGpsConfiguration(gpsConfig),
                        serversUrl,
                        parameters,
                        mode,
                        portalUrl,
                        roamingMode,
                        config.getConfiguration().getCampaignid());
            } else {
                ScoringTest obj = (ScoringTest) step;
                parameters = toParameterMap(obj.getParameter());
                mode = obj.getModule();

                return new ScoringStepConfig(obj.isUseractivity(),
                        wmEnabled,
                        triggers,
                        filters,
                        buildGpsConfiguration(gpsConfig),
                        serversUrl,
                        parameters,
                        mode,
                        portalUrl,
                        roamingMode,
                        config.getConfiguration().getCampaignid());
            }
        }
        // The message embeds the step's toString. The exception never reaches callers of
        // buildStepConfigs, because it is caught there.
        throw new RuntimeException("Try to add an unknown steps to the SSM scripts (" + step + ")");
    }

    /**
     * Builds a key/value map from the raw parameter list. A repeated key keeps the value that
     * appears last, for example keys a, a with values 1, 2 give a mapped to 2. A null list throws
     * NullPointerException.
     */
    private HashMap<String, String> toParameterMap(List<Parameter> rawParameters){
        HashMap<String, String> parameters = new HashMap<>();
        for (Parameter param : rawParameters) {
            parameters.put(param.getKey(), param.getValue());
        }
        return parameters;
    }

    /**
     * Public entry point used by subclasses. An empty step list returns an empty list.
     */
    ArrayList<StepConfig> buildStepConfigs(ServerConfiguration config,
                                           UserSettings appContext,
                                           Gps gpsConfig,
                                           ArrayList<Step> steps,
                                           List<StepTriggerConfig> triggers,
                                           List<StepFilterConfig> filters,
                                           boolean multithreaded, boolean voiceWifiEnabled) {
        ArrayList<StepConfig> stepConfigs = new ArrayList<>();

        for(Step step : steps){
            try {
                // The wifi-mode flag and the roaming mode are read again for every step. Because
                // the argument expressions run inside the try block, a null config or appContext
                // makes every step be skipped rather than making the method throw.
                StepConfig stepConfig = buildStepConfig(config,
                        gpsConfig,
                        step,
                        triggers,
                        filters,
                        multithreaded,
                        appContext.isWifiModeEnabled(),
                        voiceWifiEnabled,
                        config.getConfiguration().getDataCollect().getRoamingMode());
                stepConfigs.add(stepConfig);
            } catch(Exception e) {
                // Steps that cannot be built are skipped
            }
        }

        // The list holds only the steps that were built, in their original relative order.
        return stepConfigs;
    }

}
