/*
 * Turns Android WiFi broadcasts and WifiManager readings into KPI events, and fills WiFi KPI parts
 * on request. The constructor builds a WifiStateReader, two WifiStateHandler instances that are
 * given this provider, and an IP collector. startProvider registers the state and scan-result
 * receivers, and onKeysAdded/onKeysRemoved add or remove the RSSI receiver separately.
 * onWifiStateChanged and onRssiChanged emit events only when the value differs from the stored
 * one. The stored wifiStatus is shared with subscribe, which uses it to decide whether a public-IP
 * request may run. processKpi fills EQWiFiKpiPart from the matching scan result or the connection
 * snapshot, and sends WifiAccessPointsKpiPart to aggregate with default thresholds.
 */
package com.v3d.equalcore.internal.provider.impl.wifi;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.util.Pair;

import com.v3d.equalcore.external.EQAnonymousFilter;
import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.android.library.location.client.LocationClient;
import com.v3d.equalcore.external.manager.result.enums.EQWiFiStatus;
import com.v3d.equalcore.external.manager.result.enums.WiFiBand;
import com.v3d.equalcore.internal.confupdate.ConfigurationManager;
import com.v3d.equalcore.internal.trigger.settings.RoamingState;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.part.EQWiFiKpiPart;
import com.v3d.equalcore.internal.kpi.part.WifiAccessPointsKpiPart;
import com.v3d.equalcore.internal.http.ServiceRegistry;
import com.v3d.equalcore.internal.upload.IpService;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.EventSubscriber;
import com.v3d.equalcore.internal.provider.KpiAggregator;
import com.v3d.equalcore.internal.provider.KpiProvider;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.events.EQWiFiRssiChanged;
import com.v3d.equalcore.internal.provider.events.EQWiFiStatusChanged;
import com.v3d.equalcore.internal.utils.WiFiUtils;
import com.v3d.equalcore.internal.utils.ip.IpModel;
import com.v3d.equalcore.internal.utils.ip.IpModelCache;
import com.v3d.equalcore.internal.utils.ip.RequestOptions;
import com.v3d.equalcore.internal.utils.ip.RoamingConfig;
import com.v3d.equalcore.internal.utils.ip.runner.IpCollectListener;
import com.v3d.equalcore.internal.utils.ip.runner.IpTaskRunner;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

import app.lib.prefs.DelegatingPreferences;
import k.e.b.a.log.LogUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Provides information about the current WiFi connection
 */
public class WifiKpiProvider extends KpiProvider<RoamingState> implements EventSubscriber<IpModel>, KpiAggregator
{
    /**
     * Wifi permissions
     */
    private static final String[] WIFI_PERMISSIONS = {Manifest.permission.ACCESS_WIFI_STATE};

    // Core components
    private final WifiStateReader wifiReader;
    /**
     * The state and RSSI receivers each get their own handler. rssiHandler is also the lock that
     * guards creating and clearing rssiReceiver in onKeysAdded and onKeysRemoved.
     */
    private final WifiStateHandler stateHandler;
    private final WifiStateHandler rssiHandler;
    private final WiFiUtils wifiUtils;
    /**
     * Injected. deliverScanResults is called at start, on each updated scan broadcast, and before
     * every KPI read, so the analyzer works on fresh results.
     */
    private final WifiAccessPointScanner scanController;
    /**
     * Matches the current connection against scan results and computes the channel, interferer and
     * repeater figures that aggregate and processKpi write.
     */
    private final WifiScanAnalyzer channelAnalyzer;

    // Broadcast receivers
    private WifiBroadcastReceiver stateReceiver;
    /**
     * Non-null only between onKeysAdded and onKeysRemoved. It is set back to null so that a later
     * onKeysAdded registers a new receiver.
     */
    private WifiBroadcastReceiver rssiReceiver;
    /**
     * Created once in the constructor, registered in startProvider and unregistered in onDisable
     * together with stateReceiver.
     */
    private final BroadcastReceiver wifiChannelScanReceiver;

    // Current state
    private int rssi;
    /**
     * rssi starts at 0 and wifiStatus starts at null, so the first nonzero RSSI and the first
     * resolved status both count as changes and emit events.
     */
    private EQWiFiStatus wifiStatus;

    // Others
    private IpTaskRunner ipCollector;
    /**
     * Checked in processKpi: SSID and BSSID are copied into the part only when isAllowed returns
     * false for the matching EQAnonymousFilter.
     */
    private final AnonymousFilterSet anonymousFilter;

    /**
     * DeviceCompatibilityCache.initialize must run here because processKpi later reads
     * DeviceCompatibilityCache.getInstance. The IP collector is built from the roaming settings
     * given in cfg.
     */
    public WifiKpiProvider(Context androidContext, RoamingState cfg, ConfigurationManager config,
            PermissionChecker permissionChecker, KpiProviderService.SnapshotListener snapshotListener,
            AnonymousFilterSet anonymousFilter, ServiceRegistry serviceRegistry, IpModelCache ipModelCache,
            KpiProviderService kpiService, LocationClient locationClient, Looper looper,
        WifiAccessPointScanner scanController, WifiScanAnalyzer channelAnalyzer)
    {

        super(androidContext, cfg, config, permissionChecker, kpiService, locationClient, looper,
                snapshotListener, 1);

        // Init channel scan receiver
        wifiChannelScanReceiver = new BroadcastReceiver()
        {

            // Reacts only to SCAN_RESULTS_AVAILABLE_ACTION, and only while ACCESS_WIFI_STATE is
            // granted; any other intent is ignored.
            @SuppressLint("MissingPermission")
            @Override
            public void onReceive(Context context, Intent intent)
            {
                String action = intent.getAction();
                if (action != null && action.equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION) && helper.hasPermission(Manifest.permission.ACCESS_WIFI_STATE))
                {
                    // From Android M, EXTRA_RESULTS_UPDATED set to false means the scan did not
                    // produce new results, so nothing is delivered for that broadcast.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false))
                    {
                        return;
                    }

                    scanController.deliverScanResults();
                }
            }
        };

        // Initializes the device compatibility cache
        DeviceCompatibilityCache.initialize(androidContext);

        // Init wifi reader
        wifiReader = new WifiStateReader(androidContext);

        // Init handlers
        stateHandler = new WifiStateHandler(this, looper);
        rssiHandler = new WifiStateHandler(this, looper);

        // Init utils
        wifiUtils = new WiFiUtils();

        // Store scan controller and channel analyzer
        this.scanController = scanController;
        this.channelAnalyzer = channelAnalyzer;

        // Creates the request options
        RequestOptions.Builder requestBuilder = new RequestOptions.Builder();

        // The public-IP check follows cfg.getVoiceRoaming(), the same flag that subscribe reads as
        // isIspEnabled.
        requestBuilder.setCheckPublicIp(cfg.getVoiceRoaming());

        // ISP lookup is always off in the request options.
        requestBuilder.setCheckIsp(false);

        // Retrieves the options
        RequestOptions requestOptions = requestBuilder.build();

        // Builds the roaming config
        RoamingConfig roamingConfig = new RoamingConfig(cfg.getSmsRoaming(), cfg.getMode());

        // Builds the ip collector
        ipCollector = new IpTaskRunner(androidContext, roamingConfig, (IpService) serviceRegistry.getService("ip"), requestOptions, ipModelCache, kpiService);

        this.anonymousFilter = anonymousFilter;

    }

    /**
     * Unregisters the RSSI receiver under the same lock that onKeysAdded uses. The null check
     * makes repeated calls do nothing.
     */
    @Override
    protected void onKeysRemoved(ArrayList<String> keys)
    {
        // Unregister to RSSI_CHANGED_ACTION
        synchronized (rssiHandler)
        {
            if (rssiReceiver != null)
            {
                LogUtil.verbose("V3D-EQ-WIFI", "Unregister WifiManager.RSSI_CHANGED_ACTION");
                getContext().unregisterReceiver(rssiReceiver);
                rssiReceiver = null;
            }
        }
    }

    /**
     * Only ACCESS_WIFI_STATE is requested through this list.
     */
    @Override
    public String[] getPermissions()
    {
        return WIFI_PERMISSIONS;
    }

    @Override
    public HashSet<EQKpiEvents> getEvents()
    {
        // Four event kinds are declared. IP_PUBLIC_CHANGED is listed for scenario use alongside
        // the WiFi events.
        HashSet<EQKpiEvents> events = new HashSet<EQKpiEvents>();
        events.add(EQKpiEvents.WIFI_RSSI_CHANGED);
        events.add(EQKpiEvents.WIFI_STATUS_CHANGED);
        // For scenario usage
        events.add(EQKpiEvents.IP_PUBLIC_CHANGED);
        events.add(EQKpiEvents.WIFI_SCAN_COMPLETED);
        return events;
    }

    @Override
    public ArrayList<Class<? extends EQKpiInterface>> getKpiTypes()
    {
        // Both KPI part classes handled by processKpi are returned here.
        ArrayList<Class<? extends EQKpiInterface>> types = new ArrayList<Class<? extends EQKpiInterface>>(1);
        types.add(EQWiFiKpiPart.class);
        types.add(WifiAccessPointsKpiPart.class);
        return types;
    }

    @Override
    protected boolean isSupported()
    {
        // The provider is supported only when the package manager reports FEATURE_WIFI.
        return getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_WIFI);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void startProvider()
    {
        // This guard prevents registering the receivers a second time while the provider is
        // running.
        if (started.get())
        {
            LogUtil.warning("V3D-EQ-WIFI", "WiFi service is already running");
            return;
        }

        if (isConfigEnabled())
        {
            // When isLocationAvailable is false, nothing is registered and started stays false, so
            // a later call can try again.
            if (isLocationAvailable())
            {
                // Register receivers
                stateReceiver = new WifiBroadcastReceiver(stateHandler);
                // One receiver is registered twice, once for each action, so a single unregister
                // call in onDisable removes both registrations.
                getContext().registerReceiver(stateReceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
                getContext().registerReceiver(stateReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
                getContext().registerReceiver(wifiChannelScanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));

                // started is set only after all three receivers are registered.
                started.set(true);

                // Pushes any cached scan results at once instead of waiting for the next scan
                // broadcast.
                scanController.deliverScanResults();

            } else
            {
                LogUtil.warning("V3D-EQ-WIFI", "Miss the ACCESS_WIFI_STATE permission to listen the wifi information");
            }
        } else
        {
            LogUtil.info("V3D-EQ-WIFI", "Service disabled");
        }
    }

    @Override
    public void onDisable()
    {
        // When the provider never started, stateReceiver is null and no unregistration is
        // attempted. The IP collector is still reset and started is cleared.
        if (stateReceiver != null)
        {
            try
            {
                getContext().unregisterReceiver(stateReceiver);
                // If the first unregister throws, this line is skipped. The finally block still
                // stops scanning in every case.
                getContext().unregisterReceiver(wifiChannelScanReceiver);
            } catch (IllegalArgumentException e)
            {
                LogUtil.verbose("V3D-EQ-WIFI", "Try to unregister a no registered broadcast receiver");
            } finally
            {
                scanController.stopScan();
            }
            // The receiver is disabled after unregistration and then dropped, so the next
            // startProvider creates a new one.
            stateReceiver.disable();
        }
        stateReceiver = null;

        // Reset IP collector
        ipCollector.reset();

        // And finish
        started.set(false);
    }

    /**
     * Synchronized on the provider. The event goes out before the value is stored. For example,
     * two readings of -60 in a row produce one event.
     */
    synchronized void onRssiChanged(int rssi)
    {
        if (rssi != this.rssi)
        {
            sendEventWithSnapshot(EQKpiEvents.WIFI_RSSI_CHANGED, new EQWiFiRssiChanged(), System.currentTimeMillis(), null);
            this.rssi = rssi;
        }
    }

    /**
     * A state of -1 makes the reader query WifiManager for the current state; any other value is
     * mapped directly. For example, WIFI_STATE_ENABLED with a nonzero IP address resolves to
     * CONNECTED. Every status change resets the IP collector before the event is sent.
     */
    synchronized void onWifiStateChanged(int state)
    {
        // Get current state
        EQWiFiStatus status = state == -1 ? wifiReader.getSnapshot().getStatus() : wifiReader.getSnapshotForState(state).getStatus();
        // And send it if is the new
        if (status != wifiStatus)
        {
            LogUtil.debug("V3D-EQ-WIFI", "WiFi state change from " + wifiStatus + " to " + status);
            // Reset IP collector
            ipCollector.reset();
            // And send event
            sendEventWithSnapshot(EQKpiEvents.WIFI_STATUS_CHANGED, new EQWiFiStatusChanged(status), System.currentTimeMillis(), null);
            this.wifiStatus = status;
        }
    }

    @Override
    public void subscribe(final EventSubscriber.Subscriber<IpModel> listener)
    {

        boolean isIspEnabled = getSettings().getVoiceRoaming();
        boolean valueInCache = ipCollector.isCacheValid();

        LogUtil.verbose("V3D-EQ-WIFI",
                "ISP enabled = " + isIspEnabled + "; value present in cache = " + valueInCache + " ; current wifi state = " + wifiStatus);

        // A network IP request runs only when the flag is on, the cache is invalid and WiFi is
        // CONNECTED. Otherwise the collector's current model is sent at once.
        if (isIspEnabled && (!valueInCache) && wifiStatus != null && wifiStatus.equals(EQWiFiStatus.CONNECTED))
        {
            // Request the IP API -> wait the end of collect to send value to listener
            ipCollector.requestIp(new IpCollectListener()
            {

                @Override
                public void onCollectIsDone(IpModel ipModel)
                {
                    // listener is null when processKpi calls subscribe(null). The request still
                    // runs, but no result is delivered.
                    if (listener != null)
                    {
                        // Check again if wifi status still ok when collect is done
                        if (wifiStatus != null && !wifiStatus.equals(EQWiFiStatus.CONNECTED))
                        {
                            // Reset IP Collector and send the model it holds afterwards
                            ipCollector.reset();
                            listener.onEventReceived(ipCollector.getModel());
                        } else
                        {
                            // Send the value collected by this request
                            listener.onEventReceived(ipModel);
                        }
                    }
                }

            });
        } else
        {
            LogUtil.verbose("V3D-EQ-SCENARIO", "IP Collect finished, will send info to : " + listener);

            // We have finish directly, send the IP value
            if (listener != null)
            {
                listener.onEventReceived(ipCollector.getModel());
            }
        }

    }

    /**
     * Writes into the given part and returns the same object. Other KPI kinds, an unavailable
     * location, or no scan match leave the part unchanged.
     */
    @Override
    public EQKpiInterface aggregate(EQKpiInterface kpi, Set<Integer> frequencies, int rssiThresholdOne, int rssiThresholdTwo, int snrThresholdOne,
            int snrThresholdTwo, boolean isHard)
    {

        if (kpi instanceof WifiAccessPointsKpiPart)
        {
            WifiAccessPointsKpiPart examinedWiFiKpiPart = (WifiAccessPointsKpiPart) kpi;

            if (isLocationAvailable())
            {
                scanController.deliverScanResults();
                
                // In case of hard scan, force to restart a scan now
                if (isHard)
                {
                    // A hard aggregation also asks the scanner to retry, after the cached results
                    // have already been delivered.
                    scanController.retryScan();
                }

                // Get the current network
                WifiStateReader.WifiSnapshot wifiWrapper = wifiReader.getSnapshot();

                // Find out the scan item that matches current
                WifiScanResultItem itemMatchCurrent = channelAnalyzer.findMatchingResult(wifiWrapper);

                LogUtil.verbose("V3D-EQ-WIFI", "From " + wifiWrapper + " to " + itemMatchCurrent);
                LogUtil.verbose("V3D-EQ-WIFI", "ScanResults: " + WifiScanCache.getInstance().getValidResults().toString());
                // Without a scan result that matches the current connection, none of the fields
                // below are written.
                if (itemMatchCurrent != null)
                {
                    // If it's impossible to match the current connection we don't proceed
                    examinedWiFiKpiPart.setDualBand(channelAnalyzer.hasSsidCollision(itemMatchCurrent));

                    boolean is5GHz = wifiUtils.is5GHz(itemMatchCurrent);

                    // First, check if we are on the 5Ghz or the 2.4Ghz and do some aggregation
                    if (is5GHz)
                    {
                        // In the 5 GHz branch, the free-channel count and the nearest channel are
                        // computed within the given frequencies set.
                        examinedWiFiKpiPart.setNumberOfFree5GHzChannels(channelAnalyzer.countUnmatched(itemMatchCurrent, frequencies));

                        Pair<Integer, WifiScanResultItem> bestChannelAndLevel = channelAnalyzer.findNearestInChannels(itemMatchCurrent, frequencies);
                        int bestChannel;
                        // When the analyzer names no channel, the channel of the current access
                        // point itself is reported.
                        if (bestChannelAndLevel.first != null)
                        {
                            bestChannel = bestChannelAndLevel.first;
                        } else
                        {
                            // Fall back to the channel of the current access point
                            bestChannel = wifiUtils.frequencyToChannel(wifiUtils.getFrequency(itemMatchCurrent));
                        }
                        examinedWiFiKpiPart.setWifi5GHzBestChannel(bestChannel);

                        // The margin is the current level minus the level of the item found. For
                        // example, -50 against -65 gives 15. It is null when the analyzer returned
                        // no item.
                        examinedWiFiKpiPart
                                .setWifi5GHzBestChannelMargin(bestChannelAndLevel.second == null ? null : itemMatchCurrent.getLevel() - bestChannelAndLevel.second.getLevel());
                    } else
                    {
                        // In the 2.4 GHz branch, countIsolated and findNearest take no frequency
                        // set.
                        examinedWiFiKpiPart.setNumberOfFree24GHzChannels(channelAnalyzer.countIsolated(itemMatchCurrent));

                        Pair<Integer, WifiScanResultItem> bestChannelAndLevel = channelAnalyzer.findNearest(itemMatchCurrent);
                        int bestChannel;
                        if (bestChannelAndLevel.first != null)
                        {
                            bestChannel = bestChannelAndLevel.first;
                        } else
                        {
                            // Fall back to the channel of the current access point
                            bestChannel = wifiUtils.frequencyToChannel(wifiUtils.getFrequency(itemMatchCurrent));
                        }
                        examinedWiFiKpiPart.setWifi24GHzBestChannel(bestChannel);

                        // Same margin rule as in the 5 GHz branch: current level minus the found
                        // item's level, or null when there is no item.
                        examinedWiFiKpiPart
                                .setWifi24GHzBestChannelMargin(bestChannelAndLevel.second == null ? null : itemMatchCurrent.getLevel() - bestChannelAndLevel.second.getLevel());
                    }

                    // SINRInterferingAPs and some other KPI calculations
                    Set<Integer> concurrentFrequencies = WiFiChannels.DEFAULT_CHANNELS;
                    // Candidates are taken from the given frequencies and DEFAULT_CHANNELS. The
                    // size of this list becomes the concurrent access point count.
                    List<WifiScanResultItem> matchingResults = channelAnalyzer.selectCandidates(itemMatchCurrent, frequencies, concurrentFrequencies);
                    Integer maxLevelInConcurrent = channelAnalyzer.findMaxLevel(itemMatchCurrent, frequencies, concurrentFrequencies);
                    if (maxLevelInConcurrent != null)
                    {
                        examinedWiFiKpiPart.setWifiBestConcurrentAccessPointSignalLevel(maxLevelInConcurrent);
                        // For example, a current level of -55 and a strongest concurrent level of
                        // -70 give a worst-interferer margin of 15. Both fields are skipped when
                        // no concurrent level exists.
                        examinedWiFiKpiPart.setWorstInterfererMargin(itemMatchCurrent.getLevel() - maxLevelInConcurrent);
                    }
                    examinedWiFiKpiPart.setWifiConcurrentAccessPoints(matchingResults.size());

                    // The true variants feed the AP counts. The false variants, deduplicated by
                    // SSID against the current item, feed the per-band repeater counts.
                    List<WifiScanResultItem> itemsSameSsid24G = channelAnalyzer.getUniqueResults(true);
                    List<WifiScanResultItem> itemsSameSsid5G = channelAnalyzer.getFiveGhzResults(true);

                    // Cull items that do not fulfill the SINR and rssi requirements
                    List<WifiScanResultItem> matchingResultsSinr = channelAnalyzer.filterWithinRange(matchingResults, itemMatchCurrent, snrThresholdOne, snrThresholdTwo);
                    // The SINR and RSSI interferer counts both come from the same candidate list,
                    // using their own threshold pairs.
                    List<WifiScanResultItem> matchingResultsRssi = channelAnalyzer.filterByLevel(matchingResults, rssiThresholdOne, rssiThresholdTwo);

                    // Find the repeaters
                    List<WifiScanResultItem> similarRepeaters = channelAnalyzer.findSimilarResults(itemMatchCurrent);
                    List<WifiScanResultItem> similarRepeaters24G = channelAnalyzer.dedupeBySsid(channelAnalyzer.getUniqueResults(false), itemMatchCurrent);
                    List<WifiScanResultItem> similarRepeaters5G = channelAnalyzer.dedupeBySsid(channelAnalyzer.getFiveGhzResults(false), itemMatchCurrent);

                    // Get the best repeater in the current band
                    WifiScanResultItem bestRepeaterInBand = is5GHz ? channelAnalyzer.findStrongestOther(itemMatchCurrent, similarRepeaters5G)
                            : channelAnalyzer.findStrongestOther(itemMatchCurrent, similarRepeaters24G);

                    // Aggregate measures in the KPI
                    examinedWiFiKpiPart.setAPs24GHz(itemsSameSsid24G.size());
                    examinedWiFiKpiPart.setAPs5GHz(itemsSameSsid5G.size());
                    examinedWiFiKpiPart.setSINRInterferingAPs(matchingResultsSinr.size());
                    examinedWiFiKpiPart.setRSSIInterferingAPs(matchingResultsRssi.size());
                    examinedWiFiKpiPart.setRepeaters(similarRepeaters.size());
                    examinedWiFiKpiPart.set24GHzRepeaters(similarRepeaters24G.size());
                    examinedWiFiKpiPart.set5GHzRepeaters(similarRepeaters5G.size());
                    if (bestRepeaterInBand != null)
                    {
                        // Written only when another repeater exists; the value is current level
                        // minus repeater level.
                        examinedWiFiKpiPart.setBestRepeaterMargin(itemMatchCurrent.getLevel() - bestRepeaterInBand.getLevel());
                    }

                }
            }
        }

        return kpi;
    }

    /**
     * EQWiFiKpiPart is filled from live readings, and WifiAccessPointsKpiPart is delegated to
     * aggregate. Any other KPI kind returns null.
     */
    @Override
    public EQKpiInterface processKpi(EQKpiInterface kpi)
    {
        if (kpi instanceof EQWiFiKpiPart)
        {
            EQWiFiKpiPart part = (EQWiFiKpiPart) kpi;

            EQAnonymousFilter bssidFilter = EQAnonymousFilter.BSSID;
            EQAnonymousFilter ssidFilter = EQAnonymousFilter.SSID;

            // Without location availability, the part is returned without any fields set.
            if (isLocationAvailable())
            {
                scanController.deliverScanResults();

                // Wraps the current WiFi connection
                WifiStateReader.WifiSnapshot wifiWrapper = wifiReader.getSnapshot();

                // Match current connection to find more information
                WifiScanResultItem itemMatchCurrent = channelAnalyzer.findMatchingResult(wifiWrapper);

                // A matching scan result is preferred; its level, frequency and width replace the
                // values from WifiInfo.
                if (itemMatchCurrent != null)
                {
                    // Values from the scan result are used as primary attributes
                    if (!anonymousFilter.isAllowed(bssidFilter))
                    {
                        part.setBssid(itemMatchCurrent.getBssid());
                    }
                    if (!anonymousFilter.isAllowed(ssidFilter))
                    {
                        part.setSsid(itemMatchCurrent.getSsid());
                    }

                    int rssi = itemMatchCurrent.getLevel();
                    int frequency = wifiUtils.getFrequency(itemMatchCurrent);

                    part.setRssi(rssi);
                    part.setFrequency(frequency);

                    Double distance = wifiUtils.calculateDistance(rssi, frequency);
                    // calculateDistance may return null, and then no distance is set.
                    if (distance != null)
                    {
                        part.setDistance(distance.intValue());
                    }
                    part.setBandWidth(wifiUtils.getBandwidth(itemMatchCurrent.getChannelWidth()));
                    part.setChannel(wifiUtils.frequencyToChannel(frequency));
                    part.setConnectedDevices(itemMatchCurrent.getConnectedDevices());
                    part.setSpectralOccupancy(itemMatchCurrent.getSpectralOccupancy());

                } else
                {
                    // Fallback to the Wifi state values
                    if (!anonymousFilter.isAllowed(bssidFilter))
                    {
                        part.setBssid(wifiWrapper.getBssid());
                    }
                    if (!anonymousFilter.isAllowed(ssidFilter))
                    {
                        part.setSsid(wifiWrapper.getSsid());
                    }
                    part.setRssi(wifiWrapper.getRssi());

                    // The centre frequency is computed only when both the snapshot frequency and
                    // the value from findNetworkId are present; otherwise the frequency is set to
                    // null explicitly.
                    Integer frequency = wifiWrapper.getFrequency();
                    Integer channelWidth = channelAnalyzer.findNetworkId(wifiWrapper);
                    if (frequency != null && channelWidth != null)
                    {
                        part.setFrequency(wifiUtils.getCenterFrequency(frequency, channelWidth));
                    } else
                    {
                        part.setFrequency(null);
                    }
                    part.setBandWidth(wifiUtils.getBandwidth(channelWidth));

                    part.setDistance(wifiWrapper.getDistance());
                    part.setChannel(wifiWrapper.getChannel());
                }

                // Status, private IP and link speed always come from the snapshot, whichever
                // branch ran. The snapshot returns null for them unless CONNECTED.
                part.setStatus(wifiWrapper.getStatus());
                part.setPrivateIp(wifiWrapper.getPrivateIp());
                part.setSpeed(wifiWrapper.getLinkSpeed());

                // 5G available ?
                Boolean is5GSupported = null;

                // The band is derived from the frequency just stored on the part. For example,
                // 5180 sets BAND_5GHz and counts as 5 GHz support, while 2437 sets BAND_2_4GHz and
                // asks the reader, which returns null when WiFi is off.
                Integer frequency = part.getProtoFrequency();
                if (frequency != null)
                {
                    if (frequency > 5000)
                    {
                        part.setBand(WiFiBand.BAND_5GHz);
                        is5GSupported = true;
                    } else
                    {
                        part.setBand(WiFiBand.BAND_2_4GHz);
                        is5GSupported = wifiReader.is5GHzSupported();
                    }
                } else
                {
                    is5GSupported = wifiReader.is5GHzSupported();
                }

                // Check if this device has 5G compatibility flag in the configuration
                DelegatingPreferences cacheConfig = DeviceCompatibilityCache.getInstance();
                // The compatibility flag only moves from false to true. A null or false result
                // never clears it, so the part reports any earlier detection.
                if (is5GSupported != null && !cacheConfig.getBoolean("five_ghz_compatible", false) && is5GSupported)
                {
                    cacheConfig.edit().putBoolean("five_ghz_compatible", true).apply();
                }
                part.set5GCompatible(cacheConfig.getBoolean("five_ghz_compatible", false));

                // According to the last ip request we could have set the isp
                if (ipCollector.isCacheValid())
                {
                    part.setInternetServiceProvider(ipCollector.getModel().getInternetServiceProvider());
                } else
                {
                    // Request an ip without listener
                    subscribe(null);
                }

            }

            return part;

        } else if (kpi instanceof WifiAccessPointsKpiPart)
        {
            // Initialize aggregation with default values
            int defaultMinAggreRSSIRange = -70;
            int defaultMaxAggreRSSIRange = -70;

            int defaultMinAggreSNRRange = 15;
            int defaultMaxAggreSNRRange = 15;

            boolean isHardScan = false;

            return aggregate(kpi, WiFiChannels.DEFAULT_CHANNELS, defaultMinAggreRSSIRange, defaultMaxAggreRSSIRange, defaultMinAggreSNRRange, defaultMaxAggreSNRRange, isHardScan);
        }

        return null;
    }

    @Override
    public boolean canProcess(EQKpiInterface eqKpiInterface)
    {
        // Always returns false.
        return false;
    }

    /**
     * The log line is written on every call, but the receiver is registered only when none is
     * currently held.
     */
    @Override
    protected void onKeysAdded(ArrayList<String> keys)
    {
        LogUtil.verbose("V3D-EQ-WIFI", "Register WifiManager.RSSI_CHANGED_ACTION");
        synchronized (rssiHandler)
        {
            if (rssiReceiver == null)
            {
                rssiReceiver = new WifiBroadcastReceiver(rssiHandler);
                getContext().registerReceiver(rssiReceiver, new IntentFilter(WifiManager.RSSI_CHANGED_ACTION));
            }
        }
    }

    @Override
    public boolean matchesKpi(EQKpiInterface eqKpiInterface)
    {
        // Always returns false.
        return false;
    }
}
