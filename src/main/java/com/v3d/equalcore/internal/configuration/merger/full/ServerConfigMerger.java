/*
 * Turns a server configuration, the user settings, a protection filter, a kpi map and the safe
 * mode state into one CompositeCondition that holds one settings object per collection provider.
 * buildServiceConfigs builds these objects one after another and appends each to a single list, so
 * the order of the add calls fixes each object's position in that list. Most enable flags require
 * data collection to be enabled in the user settings and the filter to allow that provider class.
 * When conf is null, or the module's section is missing, the no-argument or zeroed default is
 * used. The ISHO, SMS, MMS and voice blocks share buildSurveyMap to attach per-status statistics
 * taken from the kpi map.
 */
package com.v3d.equalcore.internal.configuration.merger.full;

import com.v3d.android.library.core.configuration.GpsConfiguration;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.configuration.exception.ConfigurationParsingException;
import com.v3d.equalcore.internal.configuration.server.model.ServerConfiguration;
import com.v3d.equalcore.internal.configuration.server.model.SurveyTest;
import com.v3d.equalcore.internal.configuration.server.model.slm.Slm;
import com.v3d.equalcore.internal.configuration.server.model.slm.SlmApplicationStatistics;
import com.v3d.equalcore.internal.configuration.server.model.slm.SlmApplicationUsage;
import com.v3d.equalcore.internal.configuration.server.model.slm.SlmCoverage;
import com.v3d.equalcore.internal.configuration.server.model.slm.SlmIsho;
import com.v3d.equalcore.internal.configuration.server.model.slm.SlmVoice;
import com.v3d.equalcore.internal.configuration.server.model.slm.Voice;
import com.v3d.equalcore.internal.configuration.server.model.slm.applicationstats.ApplicationStatisticsUsage;
import com.v3d.equalcore.internal.configuration.server.model.slm.applicationusage.ApplicationParams;
import com.v3d.equalcore.internal.configuration.server.model.slm.applicationusage.MonitoredApplication;
import com.v3d.equalcore.internal.configuration.server.model.slm.coverage.CoverageParams;
import com.v3d.equalcore.internal.configuration.server.model.slm.isho.IshoParams;
import com.v3d.equalcore.internal.configuration.server.model.slm.voice.Rule;
import com.v3d.equalcore.internal.configuration.server.model.slm.voice.RuleArg;
import com.v3d.equalcore.internal.configuration.server.model.slm.voice.Rules;
import com.v3d.equalcore.internal.configuration.server.model.slm.voice.StatusCalculation;
import com.v3d.equalcore.internal.configuration.server.model.slm.voice.VoiceObservation;
import com.v3d.equalcore.internal.guard.filter.ProtectionFilter;
import com.v3d.equalcore.internal.x.l.keys.TriggerKey;
import com.v3d.equalcore.internal.trigger.settings.ActiveSettings;
import com.v3d.equalcore.internal.trigger.settings.CellCacheState;
import com.v3d.equalcore.internal.trigger.settings.CellMapState;
import com.v3d.equalcore.internal.trigger.settings.CellRegistryState;
import com.v3d.equalcore.internal.trigger.settings.ClusterSettings;
import com.v3d.equalcore.internal.trigger.settings.BasicState;
import com.v3d.equalcore.internal.trigger.settings.CountSettings;
import com.v3d.equalcore.internal.trigger.settings.DetailedSettings;
import com.v3d.equalcore.internal.trigger.settings.EnabledSettings;
import com.v3d.equalcore.internal.trigger.settings.FlagSettings;
import com.v3d.equalcore.internal.trigger.settings.FlagState;
import com.v3d.equalcore.internal.trigger.settings.FlagsSettings;
import com.v3d.equalcore.internal.trigger.settings.ListSettings;
import com.v3d.equalcore.internal.trigger.settings.MapSettings;
import com.v3d.equalcore.internal.trigger.settings.RoamingState;
import com.v3d.equalcore.internal.trigger.settings.PairSettings;
import com.v3d.equalcore.internal.trigger.settings.SimpleState;
import com.v3d.equalcore.internal.trigger.settings.RoamingSettings;
import com.v3d.equalcore.internal.trigger.settings.State;
import com.v3d.equalcore.internal.trigger.settings.SwitchSettings;
import com.v3d.equalcore.internal.trigger.settings.TagsSettings;
import com.v3d.equalcore.internal.trigger.settings.ToggleState;
import com.v3d.equalcore.internal.config.model.CompositeCondition;
import com.v3d.equalcore.internal.config.model.KpiMapState;
import com.v3d.equalcore.internal.trigger.settings.cell.CellRecord;
import com.v3d.equalcore.internal.voicecheck.CallDurationChecker;
import com.v3d.equalcore.internal.voicecheck.VoiceCallProfile;
import com.v3d.equalcore.internal.voicecheck.VoiceCallRule;
import com.v3d.equalcore.internal.settings2.UserSettings;
import com.v3d.equalcore.internal.provider.impl.connection.ConnectionKpiProvider;
import com.v3d.equalcore.internal.provider.impl.device.DeviceKpiProvider;
import com.v3d.equalcore.internal.provider.impl.handsfree.HandsFreeEventsProvider;
import com.v3d.equalcore.internal.provider.impl.locationservice.activity.ActivityKpiProvider;
import com.v3d.equalcore.internal.provider.impl.sim.SimKpiProvider;
import com.v3d.equalcore.internal.provider.impl.sms.SmsKpiProvider;
import com.v3d.equalcore.internal.provider.impl.voice.VoiceKpiProvider;
import com.v3d.equalcore.internal.provider.impl.wifi.WifiKpiProvider;
import com.v3d.equalcore.internal.provider.common.GpsProvider;
import com.v3d.equalcore.internal.provider.common.NetworkProvider;
import com.v3d.equalcore.internal.provider.common.ScreenProvider;
import com.v3d.equalcore.internal.provider.extension.application.ApplicationUsageKpiProvider;
import com.v3d.equalcore.internal.provider.battery.BatteryKpiProvider;
import com.v3d.equalcore.internal.provider.coverage.CoverageProvider;
import com.v3d.equalcore.internal.provider.isho.IshoProvider;
import com.v3d.equalcore.internal.provider.mms.MmsKpiProvider;
import com.v3d.equalcore.internal.provider.radio2.RadioProvider;
import com.v3d.equalcore.internal.utils.safemode.SafeModeState;
import k.e.b.a.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This class is the configuration merger for the server configuration entry
 */
class ServerConfigMerger extends BaseConfigMerger
{
    /**
     * Only hands both arguments to BaseConfigMerger; buildServiceConfigs works from the
     * configuration and user settings passed to it on each call.
     */
    ServerConfigMerger(ServerConfiguration serverConfig, UserSettings userSettings)
    {
        super(serverConfig, userSettings);
    }

    /**
     * Build a survey map based on the given survey list and statistics.
     * @param surveyTests the list of survey to resolve
     * @param accuracy the value passed along when copying the statistics
     * @param kpiMapState the kpi map to identify the statistics to add
     * @return the corresponding survey map
     */
    private HashMap<String, CellRecord> buildSurveyMap(List<SurveyTest> surveyTests,int accuracy,KpiMapState kpiMapState){

       // Keys are survey status strings, so tests sharing a status overwrite each other and the
       // last one wins. For example, tests (id 5, status "A") and (id 7, status "A") whose ids
       // both have kpi entries leave one key "A" holding the copy of entry 7.
       final HashMap<String,CellRecord> surveyMap = new HashMap<String, CellRecord>();

        // An empty list gives an empty map, while a null list would throw NullPointerException in
        // the for-each.
        for(SurveyTest surveyTest : surveyTests){
            // Tests whose id has no kpi entry are skipped. The survey then has no key in the map,
            // so no null value is ever stored.
            CellRecord record = kpiMapState.getKpiEntry(surveyTest.getId());
            if(record!=null){
                // The accuracy argument goes to copyStatistics unchanged; every caller in this
                // file passes -1.
                surveyMap.put(surveyTest.getStatus(),copyStatistics(record,accuracy));
            }
        }
        return surveyMap;
    }

    /**
     * This method will build a new configuration state based on the SDK ServerConfiguration model.
     * If the configuration is valid, other settings are taken into account to have the final configuration
     * result.
     * @param customer customer configuration
     * @param conf the SDK ServerConfiguration model
     * @param userSettings the user settings
     * @param guardFilter the protection filter to use
     * @param kpiMapState the kpi map to use
     * @param safeState the current safe mode state
     * @return the corresponding configuration state
     */
    CompositeCondition buildServiceConfigs(CustomerConfiguration customer, ServerConfiguration conf, UserSettings userSettings, ProtectionFilter guardFilter, KpiMapState kpiMapState, SafeModeState safeState) {
        // The flag passed to CompositeCondition is true only when data collection is on and the
        // safe mode state equals DISABLED. safeState must not be null, because equals is called on
        // it.
        boolean isSafeModeDeactivated = false;
        if(userSettings.isDataCollectEnabled() && (safeState.equals(SafeModeState.DISABLED))){
            isSafeModeDeactivated = true;
        }

        // Twenty-one settings objects are appended below. Their order is the order they hold in
        // the list given to CompositeCondition.
        ArrayList<State> configurations = new ArrayList<>();

        // Pattern shared by the simple provider states: with a configuration, enabled = data
        // collection on AND filter allows the provider AND at least one server service enabled.
        // Without a configuration, the no-argument constructor is used.
        SimpleState radioSettings = conf != null ?
                new SimpleState(userSettings.isDataCollectEnabled() && guardFilter.allowsProvider(RadioProvider.class)
                        && conf.hasOneServiceEnabled()) : new SimpleState();
        configurations.add(radioSettings);

        // Arguments in order: the enable flag; the wifi internet-service-provider flag, cleared
        // when the customer hides disable-IP; the user's wifi mode; and the roaming mode. The
        // roaming mode comes from the server's custom threshold only if the user allows collection
        // in roaming, and is otherwise OFF.
        RoamingState wifiRoamingCollectSettings = conf != null ?
                new RoamingState(userSettings.isDataCollectEnabled()
                        && guardFilter.allowsProvider(WifiKpiProvider.class) && conf.hasOneServiceEnabled(),
                        conf.getConfiguration().getWifi().isInternetServiceProvider()&&!customer.isHiddenDisableIP(),
                        userSettings.isWifiModeEnabled(),
                        userSettings.isDataCollectInRoamingEnabled() ?  conf.getDataCollectInRoamingWithCustomThreshold() : RoamingMode.OFF)
                : new RoamingState(false, false, false, RoamingMode.OFF);
        configurations.add(wifiRoamingCollectSettings);

        // Same three-part enable rule as the radio state, gated on NetworkProvider.
        BasicState isatisOnFirstLoad = conf != null ?
                new BasicState(
                        userSettings.isDataCollectEnabled() && guardFilter.allowsProvider(NetworkProvider.class)
                                && conf.hasOneServiceEnabled())
                : new BasicState();
        configurations.add(isatisOnFirstLoad);

        // Same enable rule, gated on BatteryKpiProvider.
        ActiveSettings isDeviceInfosEnabled = conf != null ?
                new ActiveSettings(userSettings.isDataCollectEnabled() && guardFilter.allowsProvider(BatteryKpiProvider.class) && conf.hasOneServiceEnabled())
                : new ActiveSettings();
        configurations.add(isDeviceInfosEnabled);

        // The customer folder is the fallback identifier in both branches. It is used when the
        // server gives no dqatype and always when conf is null, paired there with version -1L.
        String customerId = customer.getFolder();
        // The last argument is the raw data-collection flag, passed on its own no matter what the
        // filter or the server enable state say.
        ClusterSettings clusterService = conf != null ?
                new ClusterSettings(
                        userSettings.isDataCollectEnabled() && guardFilter.allowsProvider(DeviceKpiProvider.class) &&
                                conf.hasOneServiceEnabled(), conf.getConfiguration().getVersion(),
                        conf.getConfiguration().getDqatype()!=null?conf.getConfiguration().getDqatype():customerId, customer.getClusterIdProvider(),userSettings.isDataCollectEnabled())
                : new ClusterSettings(false, -1L, customerId, customer.getClusterIdProvider(),userSettings.isDataCollectEnabled());
        configurations.add(clusterService);

        // Same enable rule, gated on SimKpiProvider.
        ToggleState simService = conf != null ?
                new ToggleState(userSettings.isDataCollectEnabled() && guardFilter.allowsProvider(SimKpiProvider.class) && conf.hasOneServiceEnabled())
                : new ToggleState();
        configurations.add(simService);

        // Same enable rule, gated on ScreenProvider.
        FlagState userInteraction = conf != null ?
                new FlagState(userSettings.isDataCollectEnabled() && guardFilter.allowsProvider(ScreenProvider.class) && conf.hasOneServiceEnabled())
                : new FlagState();
        configurations.add(userInteraction);

        // Always constructed as enabled, whether or not a configuration exists and whatever the
        // user settings or the protection filter say.
        EnabledSettings locationService = new EnabledSettings(true);
        configurations.add(locationService);

        // The argument order differs from RoamingState above. Wifi mode comes second, the ISP flag
        // third, and the fourth argument is the bare negation of the customer's hidden disable-IP
        // flag.
        RoamingSettings connectedInterfaces = conf != null ?
                new RoamingSettings(userSettings.isDataCollectEnabled() && guardFilter.allowsProvider(ConnectionKpiProvider.class) && conf.hasOneServiceEnabled(),
                        userSettings.isWifiModeEnabled(),
                        conf.getConfiguration().getWifi().isInternetServiceProvider() && !customer.isHiddenDisableIP(),
                        !customer.isHiddenDisableIP(),
                        userSettings.isDataCollectInRoamingEnabled() ?  conf.getDataCollectInRoamingWithCustomThreshold() : RoamingMode.OFF
                )
                : new RoamingSettings(false, false, false, false, RoamingMode.OFF);
        configurations.add(connectedInterfaces);

        // Also needs location enabled by the user. The activity type is null-checked before
        // isEnable is called, so a configuration without that block disables the flag instead of
        // throwing.
        FlagSettings activityRecognition = conf != null ?
                new FlagSettings(userSettings.isDataCollectEnabled() && userSettings.isLocationEnabled() && guardFilter.allowsProvider(ActivityKpiProvider.class)
                        && conf.hasOneServiceEnabled() && conf.getConfiguration().getGps().getLocationActivityType() != null
                        && conf.getConfiguration().getGps().getLocationActivityType().isEnable())
                : new FlagSettings(false);
        configurations.add(activityRecognition);

        // Unlike the earlier states, this one does not require hasOneServiceEnabled. GPS counts as
        // on if its enable flag is set or the GPS status equals 1, and the GPS mode is passed as
        // the second value; the default is (false, 0).
        CountSettings coreFrameworkGpsService = conf != null ?
                new CountSettings(userSettings.isDataCollectEnabled() && userSettings.isLocationEnabled() && guardFilter.allowsProvider(GpsProvider.class)
                        && (conf.getConfiguration().getGps().isEnable() || conf.getConfiguration().getGpsStatus() == 1),
                        conf.getConfiguration().getGps().getMode())
                : new CountSettings(false, 0);
        configurations.add(coreFrameworkGpsService);

        // ISHO falls back to the default MapSettings when there is no configuration or no ISHO
        // section. A verbose log line marks the reset.
        MapSettings circularModuleStatus = null;
        if(conf==null||conf.getConfiguration().getIsho()==null){
            LogUtil.verbose("SLM-CONFIG-MERGER","Reset ISHO Provider config");
            circularModuleStatus = new MapSettings();
        }
        else {
            SlmIsho slmIsho = conf.getConfiguration().getIsho().getSlm();

            // Computed here but used only on the branch where ISHO parameters exist.
            boolean enable = slmIsho.isEnable() && userSettings.isDataCollectEnabled() &&
                    guardFilter.allowsProvider(IshoProvider.class);

            // Stays null unless the configuration has a voice section with an observation block.
            // This ISHO setting therefore depends on the voice configuration.
            Long all = null;
            IshoParams currentOptions = null;
            Voice voiceConfig = conf.getConfiguration().getVoice();
            if (voiceConfig != null) {
                VoiceObservation voiceObservation = voiceConfig.getSlmVoice().getVoiceparams().getVoiceObservation();
                if(voiceObservation!=null){
                    // The cast widens the period to long before the multiplication, so it cannot
                    // overflow int. For example, period 30 gives 30000L.
                    all = (long) voiceObservation.getPeriod()*1000;
                }
            }

            currentOptions = slmIsho.getIshoParams();

            // Without ISHO parameters the default MapSettings is used even when the module's
            // enable flag is true. The log line records the three inputs of the enable flag either
            // way.
            if (currentOptions != null) {
                LogUtil.verbose("SLM-CONFIG-MERGER", "Return valid ISHO provider config, " + slmIsho.isEnable() + " | " + userSettings.isDataCollectEnabled() + " | " + guardFilter.allowsProvider(IshoProvider.class));

                boolean duplicate = currentOptions.isDuplicate();
                int duplicateTime = currentOptions.getDuplicatetime();
                // Survey statuses map to statistics copied with accuracy -1.
                final HashMap<String, CellRecord> surveyMap = buildSurveyMap(slmIsho.getSurveyTest(),-1, kpiMapState);
                GpsConfiguration gpsConfiguration =  getGpsConfiguration(slmIsho.getGps());
                circularModuleStatus = new MapSettings(enable, duplicate, duplicateTime,all,surveyMap, gpsConfiguration);
            } else {
                LogUtil.verbose("SLM-CONFIG-MERGER", "Return default ISHO Provider config, " + slmIsho.isEnable() + " | " + userSettings.isDataCollectEnabled() + " | " + guardFilter.allowsProvider(IshoProvider.class));
                circularModuleStatus = new MapSettings();
            }

        }
        configurations.add(circularModuleStatus);

        DetailedSettings coverageProviderVessel = null;
        // Missing coverage configuration gives a disabled DetailedSettings with every number zero
        // and a freshly built GpsConfiguration.
        if(conf==null||conf.getConfiguration().getCoverage()==null){
            GpsConfiguration gpsConfiguration =  new GpsConfiguration();
            coverageProviderVessel = new DetailedSettings(false, 0, 0, 0, 0, false, 0, 0,gpsConfiguration);
        }
        else{
            SlmCoverage slmCoverage = conf.getConfiguration().getCoverage().getSlm();
            CoverageParams coverageParams = slmCoverage.getCoverageParams();

            // Enabled only when the server's coverage module is on, data collection is on and the
            // filter allows CoverageProvider.
            boolean enable =  slmCoverage.isEnable() && userSettings.isDataCollectEnabled() &&
                    guardFilter.allowsProvider(CoverageProvider.class);

            // The seven coverage parameters are copied as they are. Note that the constructor
            // takes the maximum RSSI before the minimum.
            int technoToMonitored = coverageParams.getTechnomonitored();
            int rssiMax           = coverageParams.getRssimax();
            int rssiMin           = coverageParams.getRssimin();
            int rssiOffset        = coverageParams.getRssioffset();
            boolean lostCoverage  = coverageParams.isLostcoverage();
            int locationSpeed     = coverageParams.getLocationspeed();
            int variationTime     = coverageParams.getVariationtime();

            // GPS configuration for that module
            GpsConfiguration gpsConfiguration =  getGpsConfiguration(slmCoverage.getGps());

            coverageProviderVessel = new DetailedSettings(enable, technoToMonitored, rssiMax,
                    rssiMin, rssiOffset, lostCoverage, locationSpeed, variationTime,gpsConfiguration);
        }
        configurations.add(coverageProviderVessel);

        ListSettings usageProviderAboard = null;
        // The application usage default is used when there is no configuration or no application
        // section.
        if(conf==null||conf.getConfiguration().getApplication()==null){
            usageProviderAboard = new ListSettings();
        }
        else{
            SlmApplicationUsage slmApplicationUsage = conf.getConfiguration().getApplication().getSlm();
            boolean enabled =  slmApplicationUsage.isEnable() && userSettings.isDataCollectEnabled() &&
                    guardFilter.allowsProvider(ApplicationUsageKpiProvider.class);
            ApplicationParams applicationParams = slmApplicationUsage.getApplicationParams();
            // An empty monitored-application list also gives the default ListSettings, whatever
            // the enable flag says.
            if(applicationParams.getMonitoredApplication().size() > 0){
                int refreshIdle = applicationParams.getRefreshidle();
                // The server's full refresh value becomes the active refresh interval, and the
                // idle refresh stays idle.
                int refreshActive = applicationParams.getRefreshfull();
                List<MonitoredApplication> monitoredApplications = applicationParams.getMonitoredApplication();
                final ArrayList<TriggerKey> applications = new ArrayList<TriggerKey>();
                // One TriggerKey per monitored application, built from its regex, activity and
                // survey id, keeping the server's list order.
                for(MonitoredApplication monitoredApplication : monitoredApplications){
                    String name = monitoredApplication.getRegex();
                    int type = monitoredApplication.getActivity();
                    int zoneId = monitoredApplication.getSurveyid();
                    applications.add(new TriggerKey(name,type,zoneId));
                }
                // GPS configuration for that module
                GpsConfiguration gpsConfiguration =  getGpsConfiguration(slmApplicationUsage.getGps());
                usageProviderAboard = new ListSettings(enabled,refreshIdle,refreshActive,applications,gpsConfiguration);
            }
            else{
                usageProviderAboard = new ListSettings();
            }
        }
        configurations.add(usageProviderAboard);

        CellMapState smsProviderAboard = null;
        // SMS settings: default CellMapState when the configuration or SMS section is missing,
        // otherwise enable flag, survey map and GPS settings.
        if(conf==null||conf.getConfiguration().getSms()==null){
            smsProviderAboard = new CellMapState();
        }
        else{
            Slm slmSms = conf.getConfiguration().getSms().getSlm();
            boolean enabled = slmSms.isEnable() && userSettings.isDataCollectEnabled() &&
                    guardFilter.allowsProvider(SmsKpiProvider.class);
            final HashMap<String, CellRecord> surveyMap = buildSurveyMap(slmSms.getSurveyTest(),-1, kpiMapState);
            GpsConfiguration gpsConfiguration =  getGpsConfiguration(slmSms.getGps());
            smsProviderAboard = new CellMapState(enabled,surveyMap,gpsConfiguration);
        }
        configurations.add(smsProviderAboard);

        CellCacheState mmsTriggerProperties = null;
        // MMS follows the same pattern as SMS, but builds a CellCacheState and gates on
        // MmsKpiProvider.
        if(conf==null||conf.getConfiguration().getMms()==null){
            mmsTriggerProperties = new CellCacheState();
        }
        else{
            Slm slmMms = conf.getConfiguration().getMms().getSlm();
            boolean enabled = slmMms.isEnable() && userSettings.isDataCollectEnabled() &&
                    guardFilter.allowsProvider(MmsKpiProvider.class);
            final HashMap<String, CellRecord> surveyMap = buildSurveyMap(slmMms.getSurveyTest(),-1, kpiMapState);
            GpsConfiguration gpsConfiguration =  getGpsConfiguration(slmMms.getGps());
            mmsTriggerProperties = new CellCacheState(enabled,surveyMap,gpsConfiguration);
        }
        configurations.add(mmsTriggerProperties);

        CellRegistryState voiceTriggerProperties = null;
        // Voice falls back to the default CellRegistryState when there is no configuration or
        // voice section. Otherwise the call profile below is built from its status calculation
        // block.
        if(conf==null||conf.getConfiguration().getVoice()==null){
            voiceTriggerProperties = new CellRegistryState();
        }
        else{
            SlmVoice slmVoice = conf.getConfiguration().getVoice().getSlmVoice();
            boolean enable = slmVoice.isEnable() && userSettings.isDataCollectEnabled() &&
                    guardFilter.allowsProvider(VoiceKpiProvider.class);

            // Outgoing call profile
            StatusCalculation statusCalculation = slmVoice.getVoiceparams().getStatusCalculation();

            // Successful state determination rules
            Rules rules = statusCalculation.getRules();
            // Keyed by rule id. If two rules share an id, the later rule replaces the earlier one.
            HashMap<Integer, VoiceCallRule> voiceCallRules = new HashMap<>();
            for(Rule rule : rules.getRule()){
                try{
                    // Converting rules ID to the VoiceCallRule rule value; unknown identifiers are rejected
                    int bitwiseRule = 0;
                    // Ids 0 to 13 map to the same integer. Any other id throws, is caught below
                    // and is logged as a warning, and only that rule is skipped while the loop
                    // goes on.
                    switch(rule.getId()){
                        case 0:
                            bitwiseRule = 0;
                            break;
                        case 1:
                            bitwiseRule = 1;
                            break;
                        case 2:
                            bitwiseRule = 2;
                            break;
                        case 3:
                            bitwiseRule = 3;
                            break;
                        case 4:
                            bitwiseRule = 4;
                            break;
                        case 5:
                            bitwiseRule = 5;
                            break;
                        case 6:
                            bitwiseRule = 6;
                            break;
                        case 7:
                            bitwiseRule = 7;
                            break;
                        case 8:
                            bitwiseRule = 8;
                            break;
                        case 9:
                            bitwiseRule = 9;
                            break;
                        case 10:
                            bitwiseRule = 10;
                            break;
                        case 11:
                            bitwiseRule = 11;
                            break;
                        case 12:
                            bitwiseRule = 12;
                            break;
                        case 13:
                            bitwiseRule = 13;
                            break;
                        default:
                            throw new ConfigurationParsingException("Unexpected voice status computation rule identifier in configuration : "+rule.getId());
                    }

                    // Rule arguments are keyed by argument id, and a repeated id keeps the last
                    // value.
                    HashMap<String, String> voiceRuleArgs = new HashMap<>();
                    for( RuleArg ruleArgument : rule.getRuleArg() ){
                        voiceRuleArgs.put(ruleArgument.getId(), ruleArgument.getValue());
                    }

                    // Every accepted rule gets its own new CallDurationChecker instance.
                    voiceCallRules.put(Integer.valueOf(rule.getId()), new VoiceCallRule(bitwiseRule, voiceRuleArgs, new CallDurationChecker()));

                }catch(ConfigurationParsingException cpe){
                    // A rejected rule only produces a warning, so one bad id does not abort the
                    // configuration build.
                    LogUtil.warning("SLM-CONFIG-MERGER", cpe.getMessage());
                }
            }

            // Rules priorities : Rules to apply in order to compute the call success
            Rules rulesToApply = statusCalculation.getRules();
            // Maps priority to rule id and is sized to the rule count. It is filled from every
            // rule, including those rejected above. For example, rules (id 2, priority 1) and (id
            // 14, priority 2) give rules {2} but priorities {1→2, 2→14}. Equal priorities keep the
            // last rule.
            HashMap<Integer, Integer> rulesPriorities = new HashMap<>(rulesToApply.getRule().size());
            for( Rule rule : rulesToApply.getRule() ){
                rulesPriorities.put(rule.getPriority(), rule.getId());
            }

            // Status calculation parameters
            int radioExtraTime = statusCalculation.getRadioextratime();
            // The force-success and enable flags come straight from the status calculation block.
            boolean forceSuccess = statusCalculation.isForcesuccess();
            boolean enable_outgoingCallStatusCalculation = statusCalculation.isEnable();

            // The profile bundles the accepted rules, their priorities and the three status
            // calculation values.
            VoiceCallProfile callTestProfile = new VoiceCallProfile(voiceCallRules,
                    rulesPriorities,
                    radioExtraTime,
                    forceSuccess,
                    enable_outgoingCallStatusCalculation
            );

            // The voice survey map uses the same -1 accuracy as the other modules.
            final HashMap<String, CellRecord> surveyMap = buildSurveyMap(slmVoice.getSurveyTest(),-1, kpiMapState);
            GpsConfiguration gpsConfiguration =  getGpsConfiguration(slmVoice.getGps());

            voiceTriggerProperties = new CellRegistryState(
                    enable,
                    callTestProfile,
                    surveyMap,
                    gpsConfiguration
            );
        }
        configurations.add(voiceTriggerProperties);

        PairSettings appUsageStatsProvider = null;
        // The default is used when there is no configuration, data collection is off, or any
        // object along the statistics chain is null, including the parameters block, which this
        // branch never reads. The protection filter is not consulted.
        if (conf == null || !userSettings.isDataCollectEnabled() || conf.getConfiguration().getApplicationStatistics() == null ||
                conf.getConfiguration().getApplicationStatistics().getSlm() == null || conf.getConfiguration().getApplicationStatistics().getSlm().getApplicationStatisticsParameters() == null ||
                conf.getConfiguration().getApplicationStatistics().getSlm().getApplicationStatisticsServices() == null || conf.getConfiguration().getApplicationStatistics().getSlm().getApplicationStatisticsServices().getApplicationStatisticsUsage() == null) {

            appUsageStatsProvider = new PairSettings();

        } else {

            ApplicationStatisticsUsage applicationStatsUsage = conf.getConfiguration().getApplicationStatistics().getSlm().getApplicationStatisticsServices().getApplicationStatisticsUsage();

            // The second flag comes from the customer configuration, not the server.
            boolean is_cube_enabled = customer.isUserInterfaceCube();

            int full_refresh = applicationStatsUsage.getRefreshFull();

            int idle_refresh = applicationStatsUsage.getRefreshIdle();

            // Always enabled on this branch, followed by the full refresh and then the idle
            // refresh.
            appUsageStatsProvider = new PairSettings(true, is_cube_enabled, full_refresh, idle_refresh);
        }
        configurations.add(appUsageStatsProvider);

        FlagsSettings appStatsSettings = null;
        // The disabled default (false, false, false, -1) is used when there is no configuration,
        // data collection is off, or the statistics section is missing.
        if (conf == null ||  !userSettings.isDataCollectEnabled() || conf.getConfiguration().getApplicationStatistics() == null) {
            appStatsSettings = new FlagsSettings(false, false, false, -1);
        } else {
            SlmApplicationStatistics slmApplicationStatistics = conf.getConfiguration().getApplicationStatistics().getSlm();

            // A missing module or parameters block gives the same disabled default.
            if (slmApplicationStatistics == null || slmApplicationStatistics.getApplicationStatisticsParameters() == null) {
                appStatsSettings = new FlagsSettings(false, false, false, -1);
            } else {

                // True only when the technology detail value equals 0; any other value gives
                // false.
                boolean is_tac_enabled = slmApplicationStatistics.getApplicationStatisticsParameters().getTechnologyDetail() == 0;

                // Reads the same customer cube flag that the PairSettings above uses.
                boolean is_MNC_Mobile_enabled = customer.isUserInterfaceCube();

                // Stays -1 when the services block or its throughput entry is missing.
                int throughputType = -1;
                if (slmApplicationStatistics.getApplicationStatisticsServices() == null ||
                        slmApplicationStatistics.getApplicationStatisticsServices().getApplicationStatisticsThroughput() == null) {

                } else {
                    // Screen value 1 gives type 2, and any other value gives type 1. For example,
                    // screen 0 gives 1.
                    throughputType = (slmApplicationStatistics.getApplicationStatisticsServices().getApplicationStatisticsThroughput().getScreen() == 1) ? (2) : (1);
                }
                // Enabled whenever both the statistics module and its parameters are present and
                // data collection is on.
                appStatsSettings = new FlagsSettings(true, is_MNC_Mobile_enabled, is_tac_enabled, throughputType);
            }
        }
        configurations.add(appStatsSettings);


        // Hands-free needs data collection and the filter only. There is no server service check,
        // and a missing configuration gives the no-argument default.
        SwitchSettings hands_free = conf != null ? new SwitchSettings(
                userSettings.isDataCollectEnabled()
                        && guardFilter.allowsProvider(HandsFreeEventsProvider.class)
        ) : new SwitchSettings();
        configurations.add(hands_free);
        // Built from the customer's gateway list in both cases, whether or not a server
        // configuration exists.
        List<String> customerGateways = customer.getGateways();
        TagsSettings handsFreeTags = new TagsSettings(customerGateways);
        configurations.add(handsFreeTags);

        // The safe mode flag and the ordered list together make up the merged result.
        return new CompositeCondition(isSafeModeDeactivated, configurations);
    }


}
