package com.v3d.equalcore.internal.configuration.merger.full;

import android.annotation.SuppressLint;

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
import com.v3d.equalcore.internal.trigger.settings.cell.CellGroup;
import com.v3d.equalcore.internal.trigger.settings.cell.CellRecord;
import com.v3d.equalcore.internal.trigger.settings.cell.NeighbourCell;
import com.v3d.equalcore.internal.settings2.UserSettings;
import com.v3d.equalcore.internal.kpi.enums.EQDirection;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Base class of the config mergers, building the gps and step configurations from the server configuration
 *
 */
/* package */ abstract class BaseConfigMerger {

    /** Server configuration */
    protected final ServerConfiguration serverConfiguration;

    /** User settings from SDK */
    protected final UserSettings settings;

    /**
     * Constructor
     * @param serverConfiguration Server configuration received from the server
     * @param userSettings User settings
     */
    /* package */ BaseConfigMerger(ServerConfiguration serverConfiguration, UserSettings userSettings) {
        this.serverConfiguration = serverConfiguration;
        this.settings = userSettings;
    }

    /**
     * Creates the gps configuration depending on user settings, configuration and step params
     *
     * @param userSettings From settings
     * @param configurationServer Server params
     * @param stepGps Step gps
     * @return Gps configuration
     */
    static GpsConfiguration createGpsConfiguration(UserSettings userSettings, ServerConfiguration configurationServer, Gps stepGps) {
        // Create gps configuration depending on step and configuration
        GpsConfiguration configurationGps;

        // Mode 2 is used when there is no server configuration, server GPS is off, or the step
        // disables GPS; a step cannot enable GPS that the server disabled.
        if (configurationServer == null || !configurationServer.getConfiguration().getGps().isEnable() || (stepGps != null && !stepGps.isEnable())) {

            //If the gps is disabled on the step or on the server
            configurationGps = new GpsConfiguration(2, -1, -1, -1, -1, false);

        } else {

            //Check the location is enabled
            if (userSettings.isLocationEnabled()) {
                // Mode: GPS
                Gps configurationServerGps = configurationServer.getConfiguration().getGps();
                // Step settings replace the server's search time, accuracy, mode and location
                // type, but the activity type flag always comes from the server.
                if (stepGps != null) {
                    // Step has its own configuration
                    configurationServerGps = stepGps;
                }

                configurationGps =
                        new GpsConfiguration(
                                1,
                                (long) configurationServerGps.getSearchtime(),
                                configurationServerGps.getAccuracy(),
                                configurationServerGps.getMode(),
                                configurationServerGps.getLocationtype(),
                                configurationServer.getConfiguration().getGps().getLocationActivityType() != null && configurationServer.getConfiguration().getGps().getLocationActivityType().isEnable());
            } else {

                //The user turned off the location on the device
                configurationGps = new GpsConfiguration(3, -1, -1, -1, -1, false);
            }
        }

        return configurationGps;
    }

    /**
     * Create a step configuration depends of the type
     *
     * @param serverConfiguration      server configuration
     * @param stepGps           step GPS configuration
     * @param serverStep        step described on server
     * @param triggers          triggers to be apply
     * @param filters           list of filter values
     * @param slm               flag to indicate if slm
     * @param isWifiModeEnable  Flag to indicate if the Wifi is set to ON
     * @param roamingMode       Roaming mode
     * @return step configuration
     */
    private  StepConfig createStepConfig(ServerConfiguration serverConfiguration, Gps stepGps, Step serverStep, List<StepTriggerConfig> triggers, List<StepFilterConfig> filters, boolean slm, boolean isWifiModeEnable, RoamingMode roamingMode) throws MalformedURLException {
        // Every branch either assigns stepConfig or throws, so it is always set on return.
        StepConfig stepConfig;

        // Get all params to build the final config

        //Coverage
        if (serverStep instanceof Coveragetest) {
            boolean isActivity = serverStep.isUseractivity();
            GpsConfiguration gps = createGpsConfiguration(settings, serverConfiguration, stepGps);
            stepConfig = new CoverageStepConfig(isActivity, triggers, filters, gps, roamingMode);

        //FTP
        } else if (serverStep instanceof Ftptest) {
            // Sometime bad configuration, we avoid crash, step wont be done
            Ftptest ftptest = (Ftptest) serverStep;

            //Put all the params inside the configuration
            boolean isActivity = ftptest.isUseractivity();
            GpsConfiguration gps = createGpsConfiguration(settings, serverConfiguration, stepGps);

            //Add Direction
            EQDirection direction = ftptest.getFtptesturl().get(0).getDirection();

            List<Ftptesturl> ftpTestUrls = ftptest.getFtptesturl();
            HashMap<EQNetworkDetailedGeneration, FtpStepDetailConfig> ftpConfig = new HashMap<>();
            // One entry per bearer; a later URL with the same bearer replaces an earlier one.
            for (Ftptesturl ftpTestUrl : ftpTestUrls) {
                ftpConfig.put(ftpTestUrl.getBearer(), new FtpStepDetailConfig(ftpTestUrl));
            }

            //Create the step
            stepConfig = new FtpStepConfig(isActivity, isWifiModeEnable, triggers, filters, gps, direction, true, ftpConfig, roamingMode);

        } else if (serverStep instanceof Throughputtest) {
            // HTTP test
            // Sometime bad configuration, we avoid crash, step wont be done
            Throughputtest throughput = (Throughputtest) serverStep;

            boolean isActivity = throughput.isUseractivity();
            GpsConfiguration gps = createGpsConfiguration(settings, serverConfiguration, stepGps);
            // As with FTP, the first URL sets the direction and an empty list causes the step to
            // be skipped.
            EQDirection direction = throughput.getThroughputtesturl().get(0).getDirection();

            List<Throughputtesturl> throughputtestUrls = throughput.getThroughputtesturl();
            HashMap<EQNetworkDetailedGeneration, HttpStepDetailConfig> throughputConfig = new HashMap<>();
            for (Throughputtesturl throughputtestUrl : throughputtestUrls) {
                throughputConfig.put(throughputtestUrl.getBearer(), new HttpStepDetailConfig(throughputtestUrl));
            }

            //Create the steps
            stepConfig = new HttpStepConfig(isActivity, isWifiModeEnable, triggers, filters, gps, direction, true, throughputConfig, roamingMode);

        //Email
        } else if (serverStep instanceof Mailtest) {
            // Sometime bad configuration, we avoid crash, step wont be done
            Mailtest mailtest = (Mailtest) serverStep;

            boolean isActivity = mailtest.isUseractivity();
            GpsConfiguration gps = createGpsConfiguration(settings, serverConfiguration, stepGps);
            int mailTimeOut = mailtest.getTimeout();
            String password = mailtest.getPassword();
            String fromUrl = mailtest.getFrom();
            String toUrl = mailtest.getTo();
            String subject = mailtest.getSubject();
            int port = mailtest.getPort();
            String receiveUrl = mailtest.getIncomingserver();
            String sendUrl = mailtest.getOutgoingserver();
            // The attachment value is passed in the direction position and the file name in the
            // username position; the arguments follow MailStepConfig's parameter order.
            int direction = mailtest.getAttachment();
            String username = mailtest.getFilename();
            String mailContent = mailtest.getContent();

            //Create the steps
            stepConfig = new MailStepConfig(isActivity, isWifiModeEnable, triggers, filters, gps, mailTimeOut, password, fromUrl, toUrl, subject, port, receiveUrl, sendUrl, direction, username, mailContent, roamingMode);

        //Pause
        } else if (serverStep instanceof Pause) {
            // Pause steps take no triggers, filters or GPS, only the period and the roaming mode.
            Pause pause = (Pause) serverStep;
            int pauseTime = pause.getPeriod();

            //PAUSE CONFIG
            stepConfig = new PauseStepConfig(pauseTime, roamingMode);

        //PING
        } else if (serverStep instanceof Pingtest) {
            Pingtest ping = (Pingtest) serverStep;

            boolean isActivity = ping.isUseractivity();
            GpsConfiguration gps = createGpsConfiguration(settings, serverConfiguration, stepGps);
            String pingUrl = ping.getUrl();
            int pingTimeOut = ping.getTimeout();

            //Create the step
            stepConfig = new PingStepConfig(isActivity, isWifiModeEnable, triggers, filters, gps, pingUrl, pingTimeOut, roamingMode);

        //SMS
        } else if (serverStep instanceof Smstest) {
            Smstest sms = (Smstest) serverStep;

            boolean isActivity = sms.isUseractivity();
            GpsConfiguration gps = createGpsConfiguration(settings, serverConfiguration, stepGps);
            String smsPhoneNumber = sms.getPhonenumber();
            String smsContent = sms.getContent();
            int smsTimeOut = sms.getTimeout();

            //Create the step
            stepConfig = new SmsStepConfig(isActivity, isWifiModeEnable, triggers, filters, gps, smsPhoneNumber, smsContent, smsTimeOut, roamingMode);

        //Video
        } else if (serverStep instanceof Videotest) {
            Videotest video = (Videotest) serverStep;

            boolean isActivity = video.isUseractivity();
            GpsConfiguration gps = createGpsConfiguration(settings, serverConfiguration, stepGps);
            // The provider integer is used as an ordinal of EQVideoProvider; an out-of-range value
            // throws and the step is skipped.
            EQOnClickVideoStepDetail.EQVideoProvider videoType = EQOnClickVideoStepDetail.EQVideoProvider.values()[(video.getProvider())];
            String videoLink = video.getVideoid();
            int videoTimeOut = video.getTimeout();

            //Create the step
            stepConfig = new VideoStepConfig(isActivity, isWifiModeEnable, triggers, filters, gps, videoType, videoLink, videoTimeOut, slm, roamingMode);

        //Voice
        }
        else if (serverStep instanceof Voicetest) {
            Voicetest voiceStep = (Voicetest) serverStep;

            //Basic params when there is no voice configuration
            if(serverConfiguration.getConfiguration().getVoice() == null) {
                boolean isActivity = voiceStep.isUseractivity();
                GpsConfiguration gps = new GpsConfiguration(2, -1, -1, -1, -1, false);
                stepConfig = new VoiceStepConfig(isActivity, isWifiModeEnable, triggers, filters, gps, false, "", -1, -1, roamingMode);
            } else {
                // This chain throws if the SLM voice parameters are absent even though the voice
                // section exists, which skips the step.
                int radioExtraTime = serverConfiguration.getConfiguration().getVoice().getSlmVoice().getVoiceparams().getStatusCalculation().getRadioextratime();

                //Complete with more params from the server voice configuration
                boolean isActivity = voiceStep.isUseractivity();
                GpsConfiguration gps = createGpsConfiguration(settings, serverConfiguration, stepGps);
                boolean slmVoiceEnable = serverConfiguration.getConfiguration().getVoice().getSlmVoice().isEnable();
                String smsPhoneNumber = voiceStep.getPhonenumber();
                int voiceTimeOut = voiceStep.getTimeout();

                //Create the step
                stepConfig = new VoiceStepConfig(isActivity, isWifiModeEnable, triggers, filters, gps, slmVoiceEnable, smsPhoneNumber, voiceTimeOut, radioExtraTime, roamingMode);
            }

        //Web
        } else if (serverStep instanceof Webtest) {
            Webtest web = (Webtest) serverStep;

            boolean isActivity = web.isUseractivity();
            GpsConfiguration gps = createGpsConfiguration(settings, serverConfiguration, stepGps);
            String webUrl = web.getUrl();
            int webTimeout = web.getTimeout();

            //Create the step
            stepConfig = new WebStepConfig(isActivity, isWifiModeEnable, triggers, filters, gps, webUrl, webTimeout, roamingMode);

        } else {

            //Extract Portal Url
            URL portalUrl = serverConfiguration.getConfiguration().getPortalurl();

            if (serverStep instanceof Mscoretest) {
                Mscoretest mscore = (Mscoretest) serverStep;

                // Build URL list
                // (Check that given URLs start with http:// or https:// else add http:// in front)
                ArrayList<URL> servers = new ArrayList<>();
                for (MscoreServer mscoreServer : mscore.getMscoreServers().getServers()) {
                    if (!(mscoreServer.getUrl().toLowerCase(Locale.ENGLISH).startsWith("http://") || mscoreServer.getUrl().toLowerCase(Locale.ENGLISH).startsWith("https://"))) {
                        servers.add(new URL("http://" + mscoreServer.getUrl()));

                    } else {
                        servers.add(new URL(mscoreServer.getUrl()));
                    }
                }

                Integer resultType = mscore.getModule();

                boolean isActivity = mscore.isUseractivity();
                GpsConfiguration gps = createGpsConfiguration(settings, serverConfiguration, stepGps);

                //Use hash map to combine the parameters inside a unique map
                HashMap<String, String> parameters = toParameterMap(mscore.getParameter());

                //CAMPAIGN ID
                int campaignid = serverConfiguration.getConfiguration().getCampaignid();

                //Create the step
                stepConfig = new ShooterStepConfig(isActivity, isWifiModeEnable, triggers, filters, gps, servers, parameters, resultType, portalUrl, roamingMode, campaignid);


            } else if (serverStep instanceof ScoringTest) {
                ScoringTest scoring = (ScoringTest) serverStep;

                // Build URL list
                // (Check that given URLs start with http:// or https:// else add http:// in front)
                ArrayList<URL> servers = new ArrayList<>();
                for (MscoreServer mscoreServer : scoring.getMscoreServers().getServers()) {
                    // Same scheme normalisation as for Mscoretest.
                    if (!(mscoreServer.getUrl().toLowerCase(Locale.ENGLISH).startsWith("http://") || mscoreServer.getUrl().toLowerCase(Locale.ENGLISH).startsWith("https://"))) {
                        servers.add(new URL("http://" + mscoreServer.getUrl()));

                    } else {
                        servers.add(new URL(mscoreServer.getUrl()));
                    }
                }

                Integer resultType = scoring.getModule();

                boolean isActivity = scoring.isUseractivity();
                GpsConfiguration gps = createGpsConfiguration(settings, serverConfiguration, stepGps);

                //Use hash map to combine the parameters inside a unique map
                HashMap<String, String> parameters = toParameterMap(scoring.getParameter());

                //CAMPAIGN ID
                int campaignid = serverConfiguration.getConfiguration().getCampaignid();


                //Create the step
                stepConfig = new ScoringStepConfig(isActivity, isWifiModeEnable, triggers, filters, gps, servers, parameters, resultType, portalUrl, roamingMode, campaignid);


            } else {
                // Unknown step types throw, and createStepConfigs catches this and drops the step.
                throw new RuntimeException("Try to add an unknown steps to the SSM scripts (" + serverStep + ")");
            }
        }
        return stepConfig;
    }

    /**
     * Create a map of parameters from a list of {@link Parameter}
     *
     * @param list List of {@link Parameter}
     * @return map of the parameter values by key
     */
    private HashMap<String, String> toParameterMap(List<Parameter> list) {
        HashMap<String, String> parameterMap = new HashMap<>();
        for (Parameter parameter : list) {
            // Duplicate keys keep the last value.
            parameterMap.put(parameter.getKey(), parameter.getValue());
        }

        return parameterMap;
    }

    /**
     * Get the gps configuration from the parsed step
     * @param gps             from server
     * @return gps Gps configuration
     */
    GpsConfiguration getGpsConfiguration(Gps gps) {
        return createGpsConfiguration(settings, serverConfiguration, gps);
    }

    /**
     * Hard copy of a cell record with a new last update time
     *
     * @param cellRecord record to copy
     * @param lastUpdateTime last update time of the copy
     * @return copied record
     */
    @SuppressLint("UseSparseArrays")
    CellRecord copyStatistics(CellRecord cellRecord, int lastUpdateTime) {

        // A deep copy so changes to the copy's neighbour lists never reach the source record.
        HashMap<Integer, CellGroup> cellGroupMap = new HashMap<>();
        for (HashMap.Entry<Integer, CellGroup> entry : cellRecord.getGroups().entrySet()) {

            // Create a hard copy for every neighbour cell
            ArrayList<NeighbourCell> monoCopy = new ArrayList<>();
            for (NeighbourCell monoCell : entry.getValue().getCells()) {
                monoCopy.add(new NeighbourCell(monoCell.getCellId(), monoCell.getLabel(), monoCell.isActive(), monoCell.getLac(), monoCell.getSignal(), monoCell.getTag()));
            }

            // Create a hard copy for the cell group
            cellGroupMap.put(entry.getKey(), new CellGroup(entry.getValue().getGroupId(), entry.getValue().getName(), monoCopy));
        }

        return new CellRecord(cellRecord.getCellId(), cellRecord.getName(), cellRecord.getLabel(), cellRecord.getLac(), cellRecord.getSignal(), lastUpdateTime, cellGroupMap);
    }

    /**
     * Create list of steps from base configuration
     *
     * @param serverConfiguration Server configuration
     * @param settings      Settings in application
     * @param stepGps       GPS configuration
     * @param steps         steps to be executed
     * @param triggers      trigger configuration
     * @param filters       filter configuration
     * @param slm           flag to indicate if slm
     * @return list of step configurations
     */
    ArrayList<StepConfig> createStepConfigs(ServerConfiguration serverConfiguration, UserSettings settings, Gps stepGps, ArrayList<Step> steps, List<StepTriggerConfig> triggers, List<StepFilterConfig> filters, boolean slm) {

        ArrayList<StepConfig> stepsConfig = new ArrayList<>();
        // Process the steps
        for (Step step : steps) {
            try {
                // Wifi mode and roaming mode are read again for every step.
                stepsConfig.add(createStepConfig(serverConfiguration, stepGps, step, triggers, filters, slm, settings.isWifiModeEnabled(), serverConfiguration.getConfiguration().getDataCollect().getRoamingMode()));
            } catch (Exception e) {
                // Invalid step, skipped
                continue;
            }
        }

        return stepsConfig;
    }
}
