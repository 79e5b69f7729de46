/*
 * Builds a set of KPI providers from one composite configuration, indexes them, and routes each
 * KPI part to whatever can fill it. Information providers for SIM, radio, location and activity
 * are created first, and the providers are then built and registered before the constructor
 * returns. SIM, multi-SIM, radio, GPS and activity parts are filled directly from those
 * information providers through mappers. Every other part class is looked up by its exact class
 * name in a map that points to a provider id, and the matching provider is called. Lifecycle calls
 * go to the information providers and to every registered provider: start enables in ascending id
 * order and stop disables in descending order.
 */
package com.v3d.equalcore.internal.provider;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.android.library.gateway.callback.FetchedCallback;
import com.v3d.android.library.gateway.model.GatewayDataFetcherConfiguration;
import com.v3d.android.library.gateway.model.raw.RawGateway;
import com.v3d.android.library.location.LocationInformation;
import com.v3d.android.library.location.LocationInformationProvider;
import com.v3d.android.library.location.LocationInformationProviderConfiguration;
import com.v3d.android.library.location.abstracts.Mode;
import com.v3d.android.library.location.client.LocationClient;
import com.v3d.android.library.location.client.LocationRequest;
import com.v3d.android.library.location.gls.activity.ActivityInformation;
import com.v3d.android.library.location.gls.activity.ActivityInformationProvider;
import com.v3d.android.library.location.gls.activity.ActivityMonitor;
import com.v3d.android.library.radio.radio.model.RadioInformation;
import com.v3d.android.library.radio.sim.SimInformationExtended;
import com.v3d.android.library.radio.sim.SimInformationProvider;
import com.v3d.equalcore.external.manager.result.enums.EQWiFiStatus;
import com.v3d.equalcore.inpc.server.BroadcastSender;
import com.v3d.equalcore.internal.agent.ClusterIdManager;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.confupdate.ConfigurationManager;
import com.v3d.equalcore.internal.config.model.CompositeCondition;
import com.v3d.equalcore.internal.trigger.settings.CountSettings;
import com.v3d.equalcore.internal.trigger.settings.ActiveSettings;
import com.v3d.equalcore.internal.trigger.settings.BasicState;
import com.v3d.equalcore.internal.trigger.settings.CellCacheState;
import com.v3d.equalcore.internal.trigger.settings.CellMapState;
import com.v3d.equalcore.internal.trigger.settings.CellRegistryState;
import com.v3d.equalcore.internal.trigger.settings.ClusterSettings;
import com.v3d.equalcore.internal.trigger.settings.DetailedSettings;
import com.v3d.equalcore.internal.trigger.settings.EnabledSettings;
import com.v3d.equalcore.internal.trigger.settings.FlagSettings;
import com.v3d.equalcore.internal.trigger.settings.FlagState;
import com.v3d.equalcore.internal.trigger.settings.FlagsSettings;
import com.v3d.equalcore.internal.trigger.settings.ListSettings;
import com.v3d.equalcore.internal.trigger.settings.MapSettings;
import com.v3d.equalcore.internal.trigger.settings.PairSettings;
import com.v3d.equalcore.internal.trigger.settings.RoamingSettings;
import com.v3d.equalcore.internal.trigger.settings.RoamingState;
import com.v3d.equalcore.internal.trigger.settings.State;
import com.v3d.equalcore.internal.trigger.settings.SwitchSettings;
import com.v3d.equalcore.internal.trigger.settings.TagsSettings;
import com.v3d.equalcore.internal.database.EqualDatabaseManager;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.kpi.enums.EQNetworkType;
import com.v3d.equalcore.internal.kpi.part.EQActivityKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQGpsKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQRadioEventKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQSimKpiPart;
import com.v3d.equalcore.internal.kpi.part.MultiSimKpiPart;
import com.v3d.equalcore.internal.license.LicenseManager;
import com.v3d.equalcore.internal.manager.BaseManager;
import com.v3d.equalcore.internal.manager.Releasable;
import com.v3d.equalcore.internal.http.ServiceRegistry;
import com.v3d.equalcore.internal.provider.common.NetworkProvider;
import com.v3d.equalcore.internal.provider.common.ScreenProvider;
import com.v3d.equalcore.internal.provider.extension.application.ApplicationUsageKpiProvider;
import com.v3d.equalcore.internal.provider.battery.BatteryKpiProvider;
import com.v3d.equalcore.internal.provider.coverage.CoverageProvider;
import com.v3d.equalcore.internal.provider.custom.CustomKpiProvider;
import com.v3d.equalcore.internal.provider.isho.IshoProvider;
import com.v3d.equalcore.internal.provider.mms.MmsKpiProvider;
import com.v3d.equalcore.internal.provider.cell.CellInfoFilter;
import com.v3d.equalcore.internal.provider.activity.ActivityInfoMapper;
import com.v3d.equalcore.internal.provider.location.GpsKpiConverter;
import com.v3d.equalcore.internal.provider.location.GpsKpiPlaceholder;
import com.v3d.equalcore.internal.provider.location.LocationKpiPlaceholder;
import com.v3d.equalcore.internal.provider.sim.SimKpiConverter;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;
import com.v3d.equalcore.internal.provider.impl.applications.usage.ApplicationUsageProvider;
import com.v3d.equalcore.internal.provider.impl.applications.volume.ApplicationVolumeProvider;
import com.v3d.equalcore.internal.provider.impl.connection.ConnectionKpiProvider;
import com.v3d.equalcore.internal.provider.impl.device.DeviceKpiProvider;
import com.v3d.equalcore.internal.provider.impl.gateway.GatewayKpiProvider;
import com.v3d.equalcore.internal.provider.impl.handsfree.HandsFreeEventsProvider;
import com.v3d.equalcore.internal.provider.impl.locationservice.activity.ActivityKpiProvider;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.provider.impl.sim.SimInfoManager;
import com.v3d.equalcore.internal.provider.impl.sms.SmsKpiProvider;
import com.v3d.equalcore.internal.provider.impl.voice.VoiceKpiProviderFactory;
import com.v3d.equalcore.internal.provider.impl.wifi.EmptyWifiHolder;
import com.v3d.equalcore.internal.provider.impl.wifi.WifiAccessPointScanner;
import com.v3d.equalcore.internal.provider.impl.wifi.WifiScanResultConverter;
import com.v3d.equalcore.internal.provider.impl.wifi.WifiKpiProvider;
import com.v3d.equalcore.internal.provider.impl.wifi.WifiScanAnalyzer;
import com.v3d.equalcore.internal.provider.impl.wifi.WifiScanCache;
import com.v3d.equalcore.internal.provider.mappers.radio.RadioInformationProviderMapper;
import com.v3d.equalcore.internal.provider.snapshot.SnapshotRegistry;
import com.v3d.equalcore.internal.schedule.TaskManager;
import com.v3d.equalcore.internal.utils.WiFiUtils;
import com.v3d.equalcore.internal.utils.customdata.CustomDataStore;
import com.v3d.equalcore.internal.utils.ip.IpModelCache;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;
import com.v3d.android.library.location.client.LocationRequest.LocationRequestListener;
import k.e.b.a.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves both as a manager, with start, stop, permissions and name, and as a Releasable whose
 * release call is passed on to each provider that is itself Releasable.
 */
public class KpiProviderService extends BaseManager<CompositeCondition> implements Releasable {

    /**
     * Map of provider id to provider, and of KPI class name to the id that serves it. Both are
     * filled by addProvider.
     */
    private final ConcurrentHashMap<String, KpiProvider<?>> providers = new ConcurrentHashMap<>();
    /**
     * Keys are the exact runtime class names from getClass().getName(), so a subclass of a
     * registered part type is not found unless its own name was registered.
     */
    private final ConcurrentHashMap<String, String> classToProviderId = new ConcurrentHashMap<>();
    /**
     * A plain HashMap that holds one provider per event. It is written by addProvider and read by
     * subscribeEvents.
     */
    private final HashMap<EQKpiEvents, KpiProvider<?>> eventProviders = new HashMap<>();

    /**
     * Maps the first filtered radio information onto a radio part in fillKpi and fillKpiForSlot,
     * and is also given to radioEventHandler in the constructor.
     */
    private final RadioInformationProviderMapper radioMapper = new RadioInformationProviderMapper();
    /**
     * Converts SIM information into EQSimKpiPart instances for fillKpi, the multi-SIM branch and
     * fillKpiForSlot.
     */
    private final SimKpiConverter simMapper = new SimKpiConverter();
    private final GpsKpiPlaceholder locationMapper = new GpsKpiPlaceholder();
    private final LocationKpiPlaceholder activityConfigMapper = new LocationKpiPlaceholder();
    /**
     * Used both for the immediate fill in fillKpi and inside the GPS listener that startCollecting
     * creates, so a part can also be updated later from the looper.
     */
    private final GpsKpiConverter gpsMapper = new GpsKpiConverter();
    /**
     * Used for the immediate activity fill and inside the activity listener created in
     * startCollecting.
     */
    private final ActivityInfoMapper activityMapper = new ActivityInfoMapper();

    /**
     * Holds the location request that startCollecting opened for each GPS or activity part, so
     * stopCollecting can look it up and cancel it. It is a plain HashMap keyed by the part object
     * itself.
     */
    protected final Map<EQKpiInterface, LocationRequest> locationClients = new HashMap<>();

    private final Looper looper;
    private final ConfigurationManager configurationManager;
    private final ClusterIdManager agentManager;
    private final ManagerRegistry configStore;
    private final TaskManager taskManager;
    private final LicenseManager networkMonitor;
    /**
     * Built in the constructor and passed as the SnapshotListener of every provider. It also
     * receives snapshots from dispatchKpiEvent and keeps the receivers registered through
     * handleIdentifierAttached.
     */
    private final KpiProviderHost snapshotDispatcher;
    private final ServiceRegistry serviceRegistry;
    private final PermissionChecker permissionChecker;
    private final AnonymousFilterSet anonymousFilters;
    private final SimInfoManager simProvider;
    private final CellInfoFilter cellInfoFilter;
    /**
     * Source of the SIM, radio, location and activity information providers and of the location
     * client. It is started in start and reloadChangedProviders and stopped in stop.
     */
    private final InformationProviders serviceHub;
    /**
     * A process-wide instance that is shared with the snapshot host and with the activity
     * provider.
     */
    private final SnapshotRegistry sharedProviderCache = SnapshotRegistry.getInstance();
    private final RadioEventDispatcher radioEventHandler;

    public KpiProviderService(Context context,
                              Looper looper,
                              CompositeCondition config,
                              ConfigurationManager configurationManager,
                              ManagerRegistry configStore,
                              TaskManager taskManager,
                              LicenseManager networkMonitor,
                              ClusterIdManager agentManager,
                              BroadcastSender inpcServer,
                              ServiceRegistry serviceRegistry,
                              PermissionChecker permissionChecker,
                              AnonymousFilterSet anonymousFilters,
                              SimInfoManager simProvider,
                              EqualDatabaseManager equalDatabaseManager) {
        super(context, config);
        this.looper = looper;
        this.configurationManager = configurationManager;
        this.agentManager = agentManager;
        this.configStore = configStore;
        this.taskManager = taskManager;
        this.networkMonitor = networkMonitor;
        // The host must exist before initProviders runs, because every provider is built with it
        // as its snapshot listener.
        this.snapshotDispatcher = new KpiProviderHost(context, sharedProviderCache, inpcServer, this);
        this.serviceRegistry = serviceRegistry;
        this.permissionChecker = permissionChecker;
        this.anonymousFilters = anonymousFilters;
        this.simProvider = simProvider;
        // The cell filter reads from the SDK cube database. It removes radio cells before the
        // first remaining one is mapped in the fill methods.
        this.cellInfoFilter = new CellInfoFilter(equalDatabaseManager.getSdkCubeDatabase());
        ProviderEventSink providerEventSink = new ProviderEventSink(this);
        // The event sink holds a reference back to this service, so events raised by the
        // information providers reach it. serviceHub has to be assigned before initProviders,
        // because createProvider reads its location client.
        serviceHub = new InformationProviders(context, anonymousFilters, providerEventSink);
        // Built after serviceHub because it takes the hub as its source.
        radioEventHandler = new RadioEventDispatcher(serviceHub, radioMapper);
        // Provider creation is the last step of construction, because createProvider and
        // addProvider read every field assigned above.
        LogUtil.measureTime("EQKpiProviderService::initProviders", new LogUtil.Action() {
            @Override
            public void execute() {
                initProviders(KpiProviderService.this);
            }
        });
    }

    /**
     * Each id looks for one settings type in the given config with findByType. It returns a new
     * provider when that type is present and null otherwise. Because the config comes in as an
     * argument rather than from getConfig, reloadChangedProviders can build a replacement from a
     * new configuration. A new IpModelCache is made on each call, so the WiFi and connection
     * providers, built in separate calls, each get their own.
     */
    private KpiProvider<?> createProvider(Context context, String providerId, CompositeCondition config, SnapshotListener listener,
                                          SimInfoManager simInfoManager, ClusterIdManager clusterIdManager) {
        // Only the battery provider receives this broadcaster, but it is obtained on every call.
        androidx.localbroadcastmanager.content.LocalBroadcastManager localBroadcaster = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context);
        IpModelCache ipModelCache = new IpModelCache();
        LocationClient locationClient = serviceHub.getLocationClient();
        switch (providerId) {
            case "01_WIFI-PROVIDER": {
                RoamingState wifiSettings = config.findByType(RoamingState.class);
                if (wifiSettings != null) {
                    // WifiManager comes from the application context. The scanner and the analyzer
                    // share the same WifiScanCache instance, and the analyzer is given the running
                    // SDK level.
                    WifiManager wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    return new WifiKpiProvider(context, wifiSettings, configurationManager, permissionChecker, listener, anonymousFilters, serviceRegistry, ipModelCache,
                            this, locationClient, looper,
                            new WifiAccessPointScanner(mContext, WifiScanCache.getInstance(), new WifiScanResultConverter(), wifiManager),
                            new WifiScanAnalyzer(WifiScanCache.getInstance(), new WiFiUtils(), Build.VERSION.SDK_INT));
                }
                break;
            }
            case "02_NETWORK-PROVIDER": {
                BasicState networkSettings = config.findByType(BasicState.class);
                if (networkSettings != null) {
                    return new NetworkProvider(context, networkSettings, anonymousFilters, configurationManager, permissionChecker, listener, this, locationClient, looper);
                }
                break;
            }
            case "03_BATTERY-PROVIDER": {
                ActiveSettings batterySettings = config.findByType(ActiveSettings.class);
                if (batterySettings != null) {
                    return new BatteryKpiProvider(context, batterySettings, configurationManager, permissionChecker, listener, localBroadcaster, this, locationClient, looper);
                }
                break;
            }
            case "04_DEVICE-PROVIDER": {
                ClusterSettings deviceSettings = config.findByType(ClusterSettings.class);
                if (deviceSettings != null) {
                    return new DeviceKpiProvider(context, deviceSettings, anonymousFilters, configurationManager, permissionChecker, configStore, listener, clusterIdManager,
                            this, locationClient, looper, new EmptyWifiHolder());
                }
                break;
            }
            case "06_SCREEN-PROVIDER": {
                FlagState screenSettings = config.findByType(FlagState.class);
                if (screenSettings != null) {
                    return new ScreenProvider(context, screenSettings, configurationManager, permissionChecker, listener, this, locationClient, looper);
                }
                break;
            }
            case "07_CONNECTION-PROVIDER": {
                RoamingSettings connectionSettings = config.findByType(RoamingSettings.class);
                if (connectionSettings != null) {
                    return new ConnectionKpiProvider(context, connectionSettings, anonymousFilters, configurationManager, permissionChecker, listener, networkMonitor,
                            this, locationClient, serviceRegistry, ipModelCache, looper);
                }
                break;
            }
            case "08_ACTIVITY-PROVIDER": {
                FlagSettings activitySettings = config.findByType(FlagSettings.class);
                if (activitySettings != null) {
                    return new ActivityKpiProvider(context, activitySettings, configurationManager, permissionChecker, sharedProviderCache, listener, this, locationClient, looper);
                }
                break;
            }
            // Both ids build an IshoProvider, and only when the telephony system service exists
            // and MapSettings is present. Without either one, the result is null.
            case "09_LOCATION-PROVIDER":
            case "11_ISHO-PROVIDER":
                if ((TelephonyManager) getContext().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE) != null) {
                    MapSettings ishoSettings = config.findByType(MapSettings.class);
                    if (ishoSettings != null) {
                        return new IshoProvider(context, ishoSettings, configurationManager, permissionChecker, listener, simInfoManager, this, locationClient, looper);
                    }
                }
                break;
            case "12_COVERAGE-PROVIDER": {
                DetailedSettings coverageSettings = config.findByType(DetailedSettings.class);
                if (coverageSettings != null) {
                    return new CoverageProvider(context, coverageSettings, configurationManager, permissionChecker, listener, simProvider, this, locationClient, looper);
                }
                break;
            }
            case "13_APPLICATION-PROVIDER": {
                ListSettings applicationSettings = config.findByType(ListSettings.class);
                if (applicationSettings != null) {
                    return new ApplicationUsageKpiProvider(context, applicationSettings, configurationManager, permissionChecker, listener, this, locationClient, looper, configStore);
                }
                break;
            }
            case "15_SMS-PROVIDER": {
                CellMapState smsSettings = config.findByType(CellMapState.class);
                if (smsSettings != null) {
                    return new SmsKpiProvider(context, smsSettings, anonymousFilters, configurationManager, permissionChecker, listener, this, locationClient,
                            looper, configStore);
                }
                break;
            }
            case "16_MMS-PROVIDER": {
                CellCacheState mmsSettings = config.findByType(CellCacheState.class);
                if (mmsSettings != null) {
                    return new MmsKpiProvider(context, mmsSettings, anonymousFilters, configurationManager, permissionChecker, listener, this, locationClient, looper,
                            configStore);
                }
                break;
            }
            case "17_VOICE-PROVIDER": {
                CellRegistryState voiceSettings = config.findByType(CellRegistryState.class);
                if (voiceSettings != null) {
                    // The voice provider is the only one built through a factory rather than a
                    // constructor. Its argument order differs from the others, with looper second.
                    return VoiceKpiProviderFactory.create(context, looper, voiceSettings, configurationManager, listener, permissionChecker, this, locationClient,
                            configStore, anonymousFilters);
                }
                break;
            }
            case "18_APP-STATS-VOL-PROVIDER": {
                FlagsSettings appVolumeSettings = config.findByType(FlagsSettings.class);
                if (appVolumeSettings != null) {
                    return new ApplicationVolumeProvider(context, appVolumeSettings, configurationManager, permissionChecker, listener, this, locationClient, looper);
                }
                break;
            }
            case "19_APP-STATS-USAGE-PROVIDER": {
                PairSettings appUsageSettings = config.findByType(PairSettings.class);
                if (appUsageSettings != null) {
                    return new ApplicationUsageProvider(context, appUsageSettings, configurationManager, permissionChecker, listener, taskManager, this, locationClient, looper);
                }
                break;
            }
            case "20_HANDSFREE-EVENTS-PROVIDER": {
                SwitchSettings handsFreeSettings = config.findByType(SwitchSettings.class);
                if (handsFreeSettings != null) {
                    return new HandsFreeEventsProvider(context, handsFreeSettings, configurationManager, permissionChecker, listener, this, locationClient, looper);
                }
                break;
            }
            case "22_CUSTOM-PROVIDER": {
                EnabledSettings customSettings = config.findByType(EnabledSettings.class);
                if (customSettings != null) {
                    return new CustomKpiProvider(context, customSettings, configurationManager, permissionChecker, listener,
                            new CustomDataStore(context), this, locationClient, looper);
                }
                break;
            }
            case "21_GATEWAY_PROVIDER": {
                TagsSettings gatewaySettings = config.findByType(TagsSettings.class);
                if (gatewaySettings != null) {
                    return new GatewayKpiProvider(context, gatewaySettings, configurationManager, permissionChecker, listener, this, locationClient, looper);
                }
                break;
            }
            case "05_SIM-PROVIDER":
            case "00_RADIO-PROVIDER":
            // SIM and radio ids never build a provider; those parts are filled directly from the
            // information providers in fillKpi and fillKpiForSlot.
            default:
                break;
        }
        // A null result means the settings for this id were absent. addProvider then registers
        // nothing.
        return null;
    }

    /**
     * A null provider is ignored, so ids whose settings are missing leave no trace. The provider
     * is always stored under its id. The class and event indexes keep their first registration
     * unless override is true.
     */
    private void addProvider(String name, KpiProvider<?> provider, boolean override) {
        if (provider != null) {
            LogUtil.info("ACME-EQ-KPI-PROVIDER", "KpiProviderHost::addProvider(" + name + ")");
            // put replaces any provider already stored under this name, even when override is
            // false.
            providers.put(name, provider);

            ArrayList<Class<? extends EQKpiInterface>> types = provider.getKpiTypes();
            if (types != null) {
                for (Class clz : types) {
                    String clzName = clz.getName();
                    // With override false, a class already claimed keeps its first id. For
                    // example, if two providers listed the same part class, the one registered
                    // earlier in initProviders would keep it. A reload passes true, so the
                    // replacement takes over. Classes that the new provider no longer lists still
                    // point to this id.
                    if (!classToProviderId.containsKey(clzName) || override) {
                        classToProviderId.put(clzName, name);
                    }
                }
            }

            HashSet<EQKpiEvents> events = provider.getEvents();
            if (events != null) {
                LogUtil.info("ACME-EQ-KPI-PROVIDER", "KpiProviderHost::addProvider() Provider support " + events.size() + " Events");
                for (EQKpiEvents event : events) {
                    // Events follow the same first-wins rule as classes. A duplicate without
                    // override is logged as a warning and skipped.
                    if (!eventProviders.containsKey(event) || override) {
                        LogUtil.info("ACME-EQ-KPI-PROVIDER", "KpiProviderHost::addProvider() Add event " + event);
                        eventProviders.put(event, provider);
                    } else {
                        LogUtil.warning("ACME-EQ-KPI-PROVIDER", "KpiProviderHost::addProvider() event already exist" + event);
                    }
                }
            }
        }
    }

    /**
     * Only settings that are present are applied, and an absent type leaves that provider's
     * earlier configuration as it was.
     */
    private void applyLocationConfig(CompositeCondition config) {
        CountSettings gpsConfig = config.findByType(CountSettings.class);
        if (gpsConfig != null) {
            LocationInformationProvider locationProvider = serviceHub.getLocationProvider();
            // A count of exactly 1 selects HIGH mode, and any other count, such as 0 or 2, selects
            // LOW.
            Mode gpsMode = gpsConfig.getCount() == 1 ? Mode.HIGH : Mode.LOW;
            locationProvider.setConfiguration(new LocationInformationProviderConfiguration(gpsConfig.isEnabled(), gpsMode));
        }

        // This reads the same FlagSettings type that createProvider uses for the activity
        // provider.
        FlagSettings activityConfig = config.findByType(FlagSettings.class);
        if (activityConfig != null) {
            ActivityInformationProvider activityProvider = serviceHub.getActivityProvider();
            activityProvider.setConfiguration(new ActivityMonitor(activityConfig.isEnabled()));
        }
    }

    /**
     * All parts of the snapshot share one timestamp taken at entry. With a SIM identifier, radio
     * and SIM come from that identifier's slot. Otherwise the no-argument fill paths are used.
     */
    public static void dispatchKpiEvent(final KpiProviderService service, final EQKpiEvents event, final EQKpiEventInterface kpiEvent, final SimIdentifier simIdentifier) {
        final long timeStamp = System.currentTimeMillis();
        EQSnapshotKpi snapshot = new EQSnapshotKpi();
        snapshot.setTimeStamp(timeStamp);

        if (simIdentifier != null) {
            service.fillKpiForSlot(simIdentifier.getSlotIndex(), snapshot.getRadioInfo());
            service.fillKpiForSlot(simIdentifier.getSlotIndex(), snapshot.getSimInfo());
        } else {
            service.fillKpi(snapshot.getRadioInfo());
            service.fillKpi(snapshot.getSimInfo());
        }

        // WiFi and battery go through fillKpi, which throws UnsupportedOperationException when a
        // part is neither a built-in type nor mapped to a registered provider.
        service.fillKpi(snapshot.getWiFiInfo());
        service.fillKpi(snapshot.getBatteryInfo());

        // The bearer is WIFI while WiFi reports CONNECTED, and otherwise it is the technology of
        // the radio part filled just above. For that reason this step must come after the radio
        // fill.
        if (snapshot.getWiFiInfo().getStatus() == EQWiFiStatus.CONNECTED) {
            snapshot.getTechnologyInfo().setTechnologyBearer(EQNetworkType.WIFI);
        } else {
            snapshot.getTechnologyInfo().setTechnologyBearer(snapshot.getRadioInfo().getTechnology());
        }

        // The finished snapshot is handed to the host together with the event that triggered it.
        service.snapshotDispatcher.onSnapshot(event, kpiEvent, timeStamp, snapshot);
    }

    // Creates and registers the providers in this order, then hands them to the snapshot host.
    public static Object initProviders(KpiProviderService service) {
        // Registration order matters because override is false throughout. Earlier ids keep any
        // class or event that a later provider also lists, and 22_CUSTOM-PROVIDER is registered
        // before 11_ISHO-PROVIDER.
        service.addProvider("01_WIFI-PROVIDER", service.createProvider(service.getContext(), "01_WIFI-PROVIDER", service.getConfig(), service.snapshotDispatcher, service.simProvider, service.agentManager), false);
        service.addProvider("02_NETWORK-PROVIDER", service.createProvider(service.getContext(), "02_NETWORK-PROVIDER", service.getConfig(), service.snapshotDispatcher, service.simProvider, service.agentManager), false);
        service.addProvider("03_BATTERY-PROVIDER", service.createProvider(service.getContext(), "03_BATTERY-PROVIDER", service.getConfig(), service.snapshotDispatcher, service.simProvider, service.agentManager), false);
        service.addProvider("04_DEVICE-PROVIDER", service.createProvider(service.getContext(), "04_DEVICE-PROVIDER", service.getConfig(), service.snapshotDispatcher, service.simProvider, service.agentManager), false);
        // createProvider always returns null for this id, so addProvider registers nothing.
        service.addProvider("05_SIM-PROVIDER", service.createProvider(service.getContext(), "05_SIM-PROVIDER", service.getConfig(), service.snapshotDispatcher, service.simProvider, service.agentManager), false);
        service.addProvider("06_SCREEN-PROVIDER", service.createProvider(service.getContext(), "06_SCREEN-PROVIDER", service.getConfig(), service.snapshotDispatcher, service.simProvider, service.agentManager), false);
        service.addProvider("07_CONNECTION-PROVIDER", service.createProvider(service.getContext(), "07_CONNECTION-PROVIDER", service.getConfig(), service.snapshotDispatcher, service.simProvider, service.agentManager), false);
        service.addProvider("22_CUSTOM-PROVIDER", service.createProvider(service.getContext(), "22_CUSTOM-PROVIDER", service.getConfig(), service.snapshotDispatcher, service.simProvider, service.agentManager), false);
        service.addProvider("11_ISHO-PROVIDER", service.createProvider(service.getContext(), "11_ISHO-PROVIDER", service.getConfig(), service.snapshotDispatcher, service.simProvider, service.agentManager), false);
        service.addProvider("12_COVERAGE-PROVIDER", service.createProvider(service.getContext(), "12_COVERAGE-PROVIDER", service.getConfig(), service.snapshotDispatcher, service.simProvider, service.agentManager), false);
        service.addProvider("13_APPLICATION-PROVIDER", service.createProvider(service.getContext(), "13_APPLICATION-PROVIDER", service.getConfig(), service.snapshotDispatcher, service.simProvider, service.agentManager), false);
        service.addProvider("15_SMS-PROVIDER", service.createProvider(service.getContext(), "15_SMS-PROVIDER", service.getConfig(), service.snapshotDispatcher, service.simProvider, service.agentManager), false);
        service.addProvider("16_MMS-PROVIDER", service.createProvider(service.getContext(), "16_MMS-PROVIDER", service.getConfig(), service.snapshotDispatcher, service.simProvider, service.agentManager), false);
        service.addProvider("17_VOICE-PROVIDER", service.createProvider(service.getContext(), "17_VOICE-PROVIDER", service.getConfig(), service.snapshotDispatcher, service.simProvider, service.agentManager), false);
        service.addProvider("18_APP-STATS-VOL-PROVIDER", service.createProvider(service.getContext(), "18_APP-STATS-VOL-PROVIDER", service.getConfig(), service.snapshotDispatcher, service.simProvider, service.agentManager), false);
        service.addProvider("19_APP-STATS-USAGE-PROVIDER", service.createProvider(service.getContext(), "19_APP-STATS-USAGE-PROVIDER", service.getConfig(), service.snapshotDispatcher, service.simProvider, service.agentManager), false);
        service.addProvider("20_HANDSFREE-EVENTS-PROVIDER", service.createProvider(service.getContext(), "20_HANDSFREE-EVENTS-PROVIDER", service.getConfig(), service.snapshotDispatcher, service.simProvider, service.agentManager), false);
        service.addProvider("21_GATEWAY_PROVIDER", service.createProvider(service.getContext(), "21_GATEWAY_PROVIDER", service.getConfig(), service.snapshotDispatcher, service.simProvider, service.agentManager), false);
        // The host receives a copy of the provider map as it stands after all registrations, not
        // the live map.
        service.snapshotDispatcher.addProviders(new HashMap<>(service.providers));
        // Location and activity configuration is applied after the providers exist. The method
        // always returns null.
        service.applyLocationConfig(service.getConfig());
        return null;
    }

    /**
     * Works only when the gateway id is registered and its provider implements
     * GatewayDataProvider. Otherwise it throws UnsupportedOperationException.
     */
    public RawGateway fillGatewayKpi(List<GatewayDataFetcherConfiguration> configurations) {
        if (providers.containsKey("21_GATEWAY_PROVIDER")) {
            KpiProvider<?> provider = providers.get("21_GATEWAY_PROVIDER");
            if (provider instanceof GatewayDataProvider) {
                return ((GatewayDataProvider) provider).fetch(configurations);
            }
        }

        throw new UnsupportedOperationException("[fillKpi] No provider found for kpi part: 21_GATEWAY_PROVIDER");
    }

    public <T extends EQKpiInterface> T  fillKpi(T kpi) {
        if (kpi instanceof EQSimKpiPart) {
            EQSimKpiPart part = (EQSimKpiPart) kpi;
            // Passes null as the subscription argument, whereas fillKpiForSlot passes the
            // subscription id found for its slot.
            SimInformationExtended information = serviceHub.getSimProvider().findSimInformation(null);
            simMapper.convert(part, information);
            return (T) part;
        } else if (kpi instanceof MultiSimKpiPart) {
            MultiSimKpiPart part = (MultiSimKpiPart) kpi;

            // Each current SIM produces one new EQSimKpiPart that is added to the list returned by
            // getSimKpiParts. Two SIMs therefore add two entries.
            for (SimInformationExtended informationExtended : serviceHub.getSimProvider().getCurrentSimInformations()) {
                ArrayList<EQSimKpiPart> simKpiParts = part.getSimKpiParts();
                EQSimKpiPart simPart = new EQSimKpiPart();
                simMapper.convert(simPart, informationExtended);
                simKpiParts.add(simPart);
            }

            return (T) part;
        } else if (kpi instanceof EQRadioKpiPart) {
            EQRadioKpiPart part = (EQRadioKpiPart) kpi;

            // Cells for all subscriptions are requested with a null argument and then filtered.
            // Only the first cell that survives is mapped, and when none survive the part is
            // returned unchanged.
            List<RadioInformation> rawInformations = serviceHub.getRadioProvider().getRadioInformations(null);
            List<RadioInformation> radioInformations = cellInfoFilter.filterCells(rawInformations);
            LogUtil.verbose("ACME-EQ-KPI-PROVIDER", "fillKpi(" + kpi + ") with " + rawInformations + " to " + radioInformations);

            if (!radioInformations.isEmpty()) {
                RadioInformation information = radioInformations.get(0);
                radioMapper.mapRadioInformation((EQRadioKpiPart) kpi, information);
                return (T) part;
            } else {
                return kpi;
            }
        } else if (kpi instanceof EQGpsKpiPart) {
            EQGpsKpiPart part = (EQGpsKpiPart) kpi;
            // When no best location is known, the part is returned without being touched.
            LocationInformation information = serviceHub.getLocationProvider().getBestLocation();
            if (information != null) {
                gpsMapper.convert(part, information);
            }
            return (T) part;
        } else if (kpi instanceof EQActivityKpiPart) {
            EQActivityKpiPart part = (EQActivityKpiPart) kpi;
            ActivityInformation information = serviceHub.getActivityProvider().getLastActivityInformation();
            activityMapper.mapActivity(part, information);
            return (T) part;
        }

        // Any part not handled by the built-in types above is routed through the
        // class-name-to-provider mapping built in addProvider.
        final String providerName = kpi.getClass().getName();
        // Lookup uses the exact class name, and a missing id or provider falls through to the
        // exception below.
        if (classToProviderId.containsKey(providerName)) {
            String providerId = classToProviderId.get(providerName);
            if (providerId != null) {
                KpiProvider<?> provider = providers.get(providerId);
                if (provider != null) {
                    return (T) provider.processKpi(kpi);
                }
            }
        }

        throw new UnsupportedOperationException("[fillKpi] No provider found for kpi part: " + providerName);
    }

    /**
     * Same as fillKpiRangeWithFlag with keepMinIfStabilizationFrameEmpty set to false.
     */
    public <T extends EQKpiInterface> T fillKpiRange(T part, Set<Integer> subIds, int kpiBeginningValue, int kpiDuration, int beginningStabilizationTimeS, int endStabilizationTimeS) {
        return fillKpiRangeWithFlag(part, subIds, kpiBeginningValue, kpiDuration, beginningStabilizationTimeS, endStabilizationTimeS, false);
    }

    /**
     * Only providers that implement KpiAggregator can fill a range. All timing arguments and the
     * subscription ids are passed through unchanged, and any other case throws
     * UnsupportedOperationException.
     */
    public <T extends EQKpiInterface> T fillKpiRangeWithFlag(T kpi, Set<Integer> subIds, int kpiBeginningValue, int kpiDuration, int beginningStabilizationTimeS, int endStabilizationTimeS, boolean keepMinIfStabilizationFrameEmpty) {

        final String providerName = kpi.getClass().getName();
        if (classToProviderId.containsKey(providerName)) {
            String providerId = classToProviderId.get(providerName);
            if (providerId != null) {
                KpiProvider<?> provider = providers.get(providerId);
                if (provider instanceof KpiAggregator) {
                    return (T) ((KpiAggregator) provider).aggregate(kpi, subIds, kpiBeginningValue, kpiDuration, beginningStabilizationTimeS, endStabilizationTimeS, keepMinIfStabilizationFrameEmpty);
                }
            }
        }

        throw new UnsupportedOperationException("[fillKpi] No provider found for kpi part: " + providerName);
    }

    /**
     * Returns a new empty list when the id is unknown or its provider keeps no SnapshotHistory.
     */
    public <T extends SnapshotHistory.TimeBounded> ArrayList<T> getEventsBetween(String providerId, long beginTimeInMs, long endTimeInMs) {
        KpiProvider<?> provider = providers.get(providerId);
        if (provider instanceof SnapshotHistory) {
            return ((SnapshotHistory) provider).getInRange(beginTimeInMs, endTimeInMs);
        }

        return new ArrayList<>();
    }

    /**
     * Each provider whose settings differ from the same settings type in the new config is
     * disabled, rebuilt from that config, and enabled again. The map is a ConcurrentHashMap, so
     * replacing a value under an existing key during this loop does not throw.
     */
    public void reloadChangedProviders(CompositeCondition config) {
        for (Map.Entry<String, KpiProvider<?>> entry : providers.entrySet()) {
            KpiProvider<?> provider = entry.getValue();
            State state = provider.getSettings();
            // findByType uses the exact class of the current settings, so the new config must hold
            // that same type to be compared.
            State settings = config.findByType(state.getClass());

            if (!state.isEquivalent(settings)) {
                LogUtil.debug("ACME-EQ-KPI-PROVIDER", "Reload provider " + entry.getKey() + ", config has changed");
                // The old provider is disabled before its replacement is built, so the two are
                // never enabled together.
                provider.onDisable();

                KpiProvider<?> newProvider;
                String id = entry.getKey();
                newProvider = createProvider(getContext(), entry.getKey(), config, snapshotDispatcher, simProvider, agentManager);
                if (newProvider != null) {
                    if (providers.get(id) != null) {

                        // override true lets the replacement take over every class and event that
                        // it lists.
                        addProvider(id, newProvider, true);

                    } else {
                        throw new UnsupportedOperationException("[reload provider] Can't reload missing provider " + id);
                    }
                }

                // The map is read again so that the provider enabled here is the replacement when
                // one was registered.
                provider = providers.get(entry.getKey());
                if (provider != null) {
                    provider.onEnable();
                }
            } else {
                LogUtil.debug("ACME-EQ-KPI-PROVIDER", "No config changes for provider " + entry.getKey());
            }
        }

        // Location config and the information providers are restarted after every reload, even
        // when no provider changed.
        applyLocationConfig(config);
        serviceHub.start();
    }

    /**
     * When no provider is registered for the event, or it cannot take subscribers, the subscriber
     * is called at once on the caller's thread with a null event.
     */
    public <T extends EQKpiEventInterface> void subscribeEvents(EQKpiEvents kpiEvent, EventSubscriber.Subscriber<T> subscriber) {
        KpiProvider<?> provider = null;
        if (eventProviders.containsKey(kpiEvent)) {
            provider = eventProviders.get(kpiEvent);
        }


        if (provider instanceof EventSubscriber) {
            ((EventSubscriber) provider).subscribe(subscriber);
        } else {
            subscriber.onEventReceived(null);
        }
    }

    /**
     * Clears nothing unless the provider keeps a SnapshotHistory, in which case reset is called.
     */
    public void resetProvider(String providerId) {
        KpiProvider<?> provider = this.providers.get(providerId);
        if (provider instanceof SnapshotHistory) {
            ((SnapshotHistory) provider).reset();
        }
    }

    /**
     * Unlike fillGatewayKpi, this requires the concrete GatewayKpiProvider type. In any other case
     * it throws UnsupportedOperationException.
     */
    public void updateGatewayConfig(final List<GatewayDataFetcherConfiguration> configurations, final FetchedCallback callback) {
        if (providers.containsKey("21_GATEWAY_PROVIDER")) {
            KpiProvider<?> provider = providers.get("21_GATEWAY_PROVIDER");
            if (provider instanceof GatewayKpiProvider) {
                ((GatewayKpiProvider) provider).startSecondaryFetch(configurations, callback);

                return;
            }
        }

        throw new UnsupportedOperationException("[fillKpi] No provider found for kpi part: 21_GATEWAY_PROVIDER");

    }

    /**
     * Every registered provider gets onStart in map iteration order, which is not sorted, unlike
     * start and stop.
     */
    @Override
    protected void alertPermissionsChange() {
        LogUtil.debug("ACME-EQ-KPI-PROVIDER", "alertPermissionsChangedProviders()");
        for (Map.Entry<String, KpiProvider<?>> entry : providers.entrySet()) {
            entry.getValue().onStart();
        }
    }

    /**
     * The host registers the receiver and returns the ids of the providers it concerns. Each of
     * those providers that is registered here gets the receiver's identifier as a key. The result
     * is true when the host returned at least one id. The local list shadows the field, which is
     * why the map is reached through this.providers.
     */
    public boolean handleIdentifierAttached(final KpiEventReceiver receiver) {
        ArrayList<String> providers = this.snapshotDispatcher.registerCallback(receiver, looper);
        for (String id : providers) {
            KpiProvider<?> provider = this.providers.get(id);
            if (provider != null) {
                provider.addKey(receiver.getIdentifier());
            }
        }

        return providers.size() > 0;
    }

    /**
     * The slot is first turned into a subscription id. When the slot has none, SIM and radio parts
     * are returned unchanged, and other parts must be handled by a KpiTransformer provider or the
     * call throws.
     */
    public <T extends EQKpiInterface> T fillKpiForSlot(int slotIndex, T part) {
        SimInformationProvider simProvider = serviceHub.getSimProvider();
        Integer subId = simProvider.getSubscriptionIdForSlot(slotIndex);

        if (part instanceof EQSimKpiPart) {
            if (subId != null) {
                EQSimKpiPart simPart = (EQSimKpiPart) part;

                SimInformationExtended information = simProvider.findSimInformation(subId);
                simMapper.convert(simPart, information);
            }

            return part;
        } else if (part instanceof EQRadioKpiPart) {
            EQRadioKpiPart radioPart = (EQRadioKpiPart) part;

            if (subId != null) {
                // Only cells for this slot's subscription are requested, then filtered the same
                // way as in fillKpi.
                List<RadioInformation> rawInformations = serviceHub.getRadioProvider().getRadioInformations(subId);
                List<RadioInformation> radioInformations = cellInfoFilter.filterCells(rawInformations);
                LogUtil.verbose("ACME-EQ-KPI-PROVIDER", "fillKpi(" + slotIndex + ", " + part + ") with " + rawInformations + " to " + radioInformations);

                if (!radioInformations.isEmpty()) {
                    RadioInformation information = radioInformations.get(0);
                    radioMapper.mapRadioInformation((EQRadioKpiPart) part, information);
                    return (T) radioPart;
                }
            }
            return part;
        } else {
            // Parts other than SIM and radio are accepted only when their provider implements
            // KpiTransformer. A provider that can fill a part in fillKpi still makes this method
            // throw if it is not a transformer.
            final String providerName = part.getClass().getName();
            if (classToProviderId.containsKey(providerName)) {
                String providerId = classToProviderId.get(providerName);
                if (providerId != null) {
                    KpiProvider<?> provider = providers.get(providerId);
                    if (provider instanceof KpiTransformer) {
                        return (T) ((KpiTransformer) provider).transform(slotIndex, part);
                    }
                }
            }
            throw new UnsupportedOperationException("[fillKpi] No provider found for kpi part: " + providerName);
        }
    }

    /**
     * Returns null when the class maps to an id whose provider is missing from the map. It throws
     * only when the class has no mapping at all, and uses Integer.MAX_VALUE as the error code.
     */
    public KpiProvider<?> getProviderFor(EQKpiInterface part) throws EQFunctionalException {
        final String providerName = part.getClass().getName();
        if (classToProviderId.containsKey(providerName)) {
            String providerId = classToProviderId.get(providerName);
            if (providerId != null) {
                return providers.get(providerId);
            }
        }

        throw new EQFunctionalException(Integer.MAX_VALUE, "No provider Found");
    }

    /**
     * For a SnapshotHistory provider this calls clear, whereas resetProvider calls reset on the
     * same kind of provider.
     */
    public void startProvider(String providerId) {
        KpiProvider<?> provider = this.providers.get(providerId);
        if (provider instanceof SnapshotHistory) {
            ((SnapshotHistory) provider).clear();
        }
    }

    /**
     * Only providers that are both enabled by config and supported contribute. The set removes
     * duplicates, so a permission asked for by two providers appears once.
     */
    @Override
    public Collection<String> getRequiredPermissions() {
        Set<String> result = new HashSet<>();

        for (Map.Entry<String, KpiProvider<?>> entry : providers.entrySet()) {
            KpiProvider<?> provider = entry.getValue();
            if (provider.isConfigEnabled() && provider.isSupported()) {
                String[] permissions = provider.getPermissions();
                if (permissions != null) {
                    result.addAll(Arrays.asList(permissions));
                }
            }
        }

        return result;
    }

    /**
     * Implemented by the snapshot host, which createProvider passes to every provider as its
     * listener.
     */
    public interface SnapshotListener {
        void onSnapshot(EQKpiEvents event, EQKpiEventInterface kpiEvent, long timeStamp, EQSnapshotKpi snapshotKpi);
    }

    /**
     * Mirrors handleIdentifierAttached: each provider the host names loses the receiver's
     * identifier, and the result is true when the host named at least one.
     */
    public boolean handleIdentifierDetached(final KpiEventReceiver receiver) {
        ArrayList<String> providers = this.snapshotDispatcher.unregisterCallback(receiver);
        for (String id : providers) {
            KpiProvider<?> provider = this.providers.get(id);
            if (provider != null) {
                provider.removeKey(receiver.getIdentifier());
            }
        }

        return providers.size() > 0;
    }

    /**
     * The part must be an EQRadioEventKpiPart, because any other type fails the cast. The method
     * always returns true.
     */
    public boolean startRadioEventCollection(int slotIndex, EQKpiInterface part) {
        EQRadioEventKpiPart radioEventPart = (EQRadioEventKpiPart) part;
        radioEventHandler.subscribeForSim(slotIndex, radioEventPart);
        return true;
    }

    public boolean startCollecting(final EQKpiInterface kpi) {
        // GPS and activity parts are served by a location request that updates the part from the
        // looper. All other parts are only asked of their provider through canProcess.
        final boolean isGps = kpi instanceof EQGpsKpiPart;
        final boolean isActivity = kpi instanceof EQActivityKpiPart;

        if (isGps || isActivity) {
            LocationClient client = serviceHub.getLocationClient();
            LocationRequest request;
            if (isGps) {
                // Each new location maps the listener's lastInformation argument onto the same
                // part object that was passed in.
                request = client.createRequest(null, 0, false, looper, new LocationRequestListener() {
                    @Override
                    public void onRequestFinished(LocationRequest request, LocationInformation oldInfo, ActivityInformation activityInformation) {
                        // no-op
                    }

                    @Override
                    public void onNewLocationInformation(LocationInformation info, LocationInformation lastInformation) {
                        EQGpsKpiPart part = (EQGpsKpiPart) kpi;
                        gpsMapper.convert(part, lastInformation);
                    }
                });
            } else {
                // This request is created with null, null and true, and each activity update is
                // mapped onto the same part object.
                request = client.createRequest(null, null, true, looper, new LocationRequestListener() {
                    @Override
                    public void onRequestFinished(LocationRequest request, LocationInformation oldInfo, ActivityInformation activityInformation) {
                        // no-op
                    }

                    @Override
                    public void onNewActivityInformation(ActivityInformation activityInformation) {
                        EQActivityKpiPart part = (EQActivityKpiPart) kpi;
                        activityMapper.mapActivity(part, activityInformation);
                    }
                });
            }

            // The request is stored keyed by the part so stopCollecting can cancel it and remove
            // the entry.
            locationClients.put(kpi, request);
            // The entry is stored before the request is added, so stopCollecting can find the
            // request as soon as it is running.
            client.addRequest(request);

            return true;
        }

        final String providerName = kpi.getClass().getName();
        if (classToProviderId.containsKey(providerName)) {
            String providerId = classToProviderId.get(providerName);
            if (providerId != null) {
                KpiProvider<?> provider = providers.get(providerId);
                if (provider != null) {
                    return provider.canProcess(kpi);
                }
            }
        }
        throw new UnsupportedOperationException("[start collecting] No provider found for kpi part: " + providerName);
    }

    /**
     * Radio event parts are removed from the dispatcher for every slot, whatever slotIndex says.
     * Other parts need a KpiFilter provider, whose accept result is returned.
     */
    public boolean stopCollectionForSlot(int slotIndex, EQKpiInterface part) {
        if (part instanceof EQRadioEventKpiPart) {
            EQRadioEventKpiPart radioPart = (EQRadioEventKpiPart) part;
            radioEventHandler.removePart(radioPart);
            return true;
        } else {
            final String providerName = part.getClass().getName();
            if (classToProviderId.containsKey(providerName)) {
                String providerId = classToProviderId.get(providerName);
                if (providerId != null) {
                    KpiProvider<?> provider = providers.get(providerId);
                    if (provider instanceof KpiFilter) {
                        return ((KpiFilter) provider).accept(slotIndex, part);
                    }
                }
            }

            throw new UnsupportedOperationException("[stop collecting] No provider found for kpi part: " + providerName);
        }
    }

    public boolean stopCollecting(final EQKpiInterface kpi) {
        if (kpi instanceof EQRadioEventKpiPart) {
            EQRadioEventKpiPart radioPart = (EQRadioEventKpiPart) kpi;
            radioEventHandler.removePart(radioPart);
            return true;
        }

        // Returns true even when no request was stored for the part, in which case there is
        // nothing to cancel.
        if (kpi instanceof EQGpsKpiPart || kpi instanceof EQActivityKpiPart) {
            LocationRequest request = locationClients.remove(kpi);
            if (request != null) {
                request.cancel();
            }
            return true;
        }

        final String providerName = kpi.getClass().getName();
        if (classToProviderId.containsKey(providerName)) {
            String providerId = classToProviderId.get(providerName);
            if (providerId != null) {
                KpiProvider<?> provider = providers.get(providerId);
                if (provider != null) {
                    // For provider-backed parts, the result is that of matchesKpi. A class with no
                    // mapping throws below.
                    return provider.matchesKpi(kpi);
                }
            }
        }

        throw new UnsupportedOperationException("[stop collecting] No provider found for kpi part: " + providerName);
    }

    public InformationProviders getServiceHub() {
        return serviceHub;
    }

    /**
     * Returns the live concurrent map rather than a copy, so changes made by callers affect
     * routing.
     */
    public ConcurrentHashMap<String, KpiProvider<?>> getProviders() {
        return providers;
    }

    public ManagerRegistry getConfigStore() {
        return configStore;
    }

    /**
     * Only providers that implement Releasable are released, and the maps stay as they are.
     */
    @Override
    public void release() {
        for (KpiProvider<?> provider : providers.values()) {
            if (provider instanceof Releasable) {
                ((Releasable) provider).release();
            }
        }
    }

    @Override
    protected void start() {
        LogUtil.debug("ACME-EQ-KPI-PROVIDER", "start()");
        // Information providers are started before any provider is enabled.
        serviceHub.start();

        ArrayList<String> ids = new ArrayList<>(providers.keySet());
        // Ids sort as strings, so the two-digit prefixes give numeric order. 01_WIFI-PROVIDER is
        // enabled first and 22_CUSTOM-PROVIDER last, even though 22 was registered before 11.
        Collections.sort(ids);

        for (String id : ids) {
            KpiProvider<?> provider = providers.get(id);
            if (provider != null) {
                provider.onEnable();
            }
        }
    }

    @Override
    protected void stop(EQKpiEvents stopReason) {
        LogUtil.debug("ACME-EQ-KPI-PROVIDER", "stop()");

        ArrayList<String> ids = new ArrayList<>(providers.keySet());
        // Providers are disabled in the reverse of start order, so 22_CUSTOM-PROVIDER goes first
        // and 01_WIFI-PROVIDER last. The information providers stop only after that.
        Collections.sort(ids, Collections.reverseOrder());
        Iterator<String> i = ids.iterator();
        while (i.hasNext()) {
            KpiProvider<?> provider = providers.get(i.next());
            if (provider != null) {
                provider.onDisable();
            }
        }

        serviceHub.stop();
    }

    @Override
    public String getName() {
        return "ProviderService";
    }

}
