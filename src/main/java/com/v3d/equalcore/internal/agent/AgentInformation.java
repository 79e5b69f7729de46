/*
 * Answers the core's public API queries from the current AgentState config, a ConfigSnapshot of
 * other managers' states, the guard engine's protection rules, the KPI provider and the cluster id
 * manager, and passes a few calls on to them. Most getters read one field of getConfig() or of a
 * snapshot entry. Snapshot entries are looked up by key and cast, and the spooler getters return
 * -1 when the entry is absent or any exception is thrown. The kernel and the snapshot listener are
 * held through weak references, so calls that need them do nothing or fail once those objects are
 * gone. On start it checks for a newer available agent version, broadcasts it, and then requests
 * the cluster id while ignoring the generator's known failures.
 */
package com.v3d.equalcore.internal.agent;

import android.content.Context;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.external.ClusterStatus;
import com.v3d.equalcore.external.EQAnonymousFilter;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.external.manager.agentinformation.EQLicenseStateIdle;
import com.v3d.equalcore.external.manager.onclick.stepdetails.EQOnClickStepDetail;
import com.v3d.equalcore.external.manager.result.data.full.EQLiveData;
import com.v3d.equalcore.external.manager.result.enums.EQLiveDataEnum;
import com.v3d.equalcore.inpc.server.BroadcastSender;
import com.v3d.equalcore.internal.SnapshotListener;
import com.v3d.equalcore.internal.agent.cluster.ClusterIdGenerator;
import com.v3d.equalcore.internal.agent.cluster.imei.ImeiClusterIdGenerator;
import com.v3d.equalcore.internal.agent.cluster.ssaid.SsaidClusterIdGenerator;
import com.v3d.equalcore.internal.api.EqCoreApi;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.confupdate.ConfigSnapshot;
import com.v3d.equalcore.internal.confupdate.UpdateListener;
import com.v3d.equalcore.internal.config.model.AgentState;
import com.v3d.equalcore.internal.config.model.RoamingConfigState;
import com.v3d.equalcore.internal.config.model.ScenarioState;
import com.v3d.equalcore.internal.guard.GuardEngine;
import com.v3d.equalcore.internal.guard.rule.BatteryProtectionRule;
import com.v3d.equalcore.internal.guard.rule.ProtectionRule;
import com.v3d.equalcore.internal.guard.rule.RestartDelay;
import com.v3d.equalcore.internal.configuration.model.scenario.ScenarioConfig;
import com.v3d.equalcore.internal.coupon.CouponManager;
import com.v3d.equalcore.internal.property.UserProperty;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.kernel.actions.KernelBase;
import com.v3d.equalcore.internal.kpi.part.EQBatteryKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQGpsKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQIpAddressKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQSimKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQWiFiKpiPart;
import com.v3d.equalcore.internal.kpi.part.GatewayKpiPart;
import com.v3d.equalcore.internal.kpi.part.MultiSimKpiPart;
import com.v3d.equalcore.internal.kpi.part.WifiAccessPointsKpiPart;
import com.v3d.equalcore.internal.license.LicenseManager;
import com.v3d.equalcore.internal.manager.BaseManager;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.impl.wifi.WiFiChannels;
import com.v3d.equalcore.internal.utils.BundleBuilder;
import com.v3d.equalcore.internal.utils.anonymous.AnonymousFilterConverter;
import k.e.b.a.log.LogUtil;
import support.outline.core.util.StringBuilderUtils;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class AgentInformation extends BaseManager<AgentState> implements EqCoreApi {
    /**
     * Holds other managers' states by key ("scenario_manager" and "spooler_manager"), plus the
     * descriptor, source and cluster status that the getters read.
     */
    private final ConfigSnapshot managers;
    private final KpiProviderService kpiProvider;
    private final LicenseManager dqaInfo;
    private final ManagerRegistry registry;
    private final ClusterIdManager clusterIdManager;
    private final AnonymousFilterSet anonymousFilterSet;
    /**
     * Weak, so this manager does not keep the kernel alive; setPollingInterval treats a cleared
     * reference the same as a disallowed status.
     */
    private final WeakReference<KernelBase> kernelRef;
    /**
     * Weak as well; both listener methods drop the call silently once the referenced listener has
     * been collected.
     */
    private final WeakReference<SnapshotListener> snapshotListenerRef;
    private final RestartDelay restartDelay;
    private final BroadcastSender broadcastSender;
    private final GuardEngine measurementManager;

    public AgentInformation(Context context, AgentState agentState, ConfigSnapshot configSnapshot, ClusterIdManager clusterIdManager, AnonymousFilterSet anonymousFilterSet, LicenseManager dqaInformation, GuardEngine measurementManager, KpiProviderService kpiProviderService, ManagerRegistry registry, WeakReference<KernelBase> kernelRef, WeakReference<SnapshotListener> snapshotListenerRef, BroadcastSender broadcastSender, RestartDelay restartDelay) {
        super(context, agentState);
        this.managers = configSnapshot;
        this.dqaInfo = dqaInformation;
        this.measurementManager = measurementManager;
        this.kpiProvider = kpiProviderService;
        this.registry = registry;
        this.kernelRef = kernelRef;
        this.snapshotListenerRef = snapshotListenerRef;
        this.clusterIdManager = clusterIdManager;
        this.anonymousFilterSet = anonymousFilterSet;
        this.restartDelay = restartDelay;
        this.broadcastSender = broadcastSender;
    }

    @Override
    public void addListener(UpdateListener listener) {
        // The listener is handed on only while the snapshot listener is still reachable; otherwise
        // nothing happens and no error is reported.
        SnapshotListener helloJob = this.snapshotListenerRef.get();
        if (helloJob != null) {
            helloJob.onSnapshotEnd(listener);
        }
    }

    @Override
    public ArrayList<EQOnClickStepDetail> getOnClickSteps() {
        ArrayList<EQOnClickStepDetail> steps = new ArrayList<>();
        try {
            // Gathers the steps of every scenario in the scenario entry, in list order. A missing
            // entry yields an empty list. Any exception, such as a failed cast, returns whatever
            // had been gathered up to that point.
            ScenarioState scenarioState = (ScenarioState) this.managers.getEntry("scenario_manager");
            if (scenarioState != null) {
                Iterator it = scenarioState.getScenarioList().iterator();
                while (it.hasNext()) {
                    steps.addAll(((ScenarioConfig) it.next()).getSteps());
                }
            }
        } catch (Exception ignored) {
        }
        return steps;
    }

    @Override
    public void removeListener(UpdateListener listener) {
        SnapshotListener helloJob = this.snapshotListenerRef.get();
        if (helloJob != null) {
            // Rejected through the listener's error callback when the config's roaming flag
            // (isLocationEnabled) is set or the license state is anything other than ON_APP_CARE.
            // Only in the remaining case is the listener passed to onSnapshotStart.
            if (isLocationEnabled() || !getLicenseState().equals(EQLicenseStateIdle.ON_APP_CARE)) {
                listener.onFunctionalError(new EQFunctionalException(0, "The license is active or On App Care mode is not enable"));
            } else {
                helloJob.onSnapshotStart(listener);
            }
        }
    }

    @Override
    public String getAgentVersion() {
        return dqaInfo.getDqaState().getAgentVersion();
    }

    @Override
    public boolean isReady() {
        return this.measurementManager.getActiveRuleType() == 1001;
    }

    @Override
    public String getClientId() {
        return this.clusterIdManager.fetchClusterId();
    }

    @Override
    public EQLiveData getLiveData(int slot, EQLiveDataEnum... liveDataEnums) {
        // Fills only the requested parts, with one fresh KPI part per enum value. A repeated value
        // refills and overwrites the same field. A null array returns an empty live-data object.
        EQLiveDataImpl liveData = new EQLiveDataImpl();
        if (liveDataEnums != null) {
            for (EQLiveDataEnum liveDataEnum : liveDataEnums) {
                switch (liveDataEnum) {
                    case BATTERY:
                        liveData.setBattery(this.kpiProvider.fillKpi(new EQBatteryKpiPart()));
                        break;
                    case WIFI:
                        liveData.setWiFi(this.kpiProvider.fillKpi(new EQWiFiKpiPart()));
                        break;
                    case RADIO:
                        // Slot -1 means no particular slot, so the provider's default fill is
                        // used. Any other value goes to fillKpiForSlot; for example, slot 1 fills
                        // the radio part for slot 1.
                        if (slot == -1) {
                            liveData.setRadio(this.kpiProvider.fillKpi(new EQRadioKpiPart()));
                            break;
                        } else {
                            liveData.setRadio(this.kpiProvider.fillKpiForSlot(slot, new EQRadioKpiPart()));
                            break;
                        }
                    case SIM:
                        if (slot == -1) {
                            liveData.setSim(this.kpiProvider.fillKpi(new EQSimKpiPart()));
                        } else {
                            liveData.setSim(this.kpiProvider.fillKpiForSlot(slot, new EQSimKpiPart()));
                        }
                        // Besides the single SIM part, the list of all SIM parts is always filled
                        // and copied into a new list, whichever slot was asked for.
                        MultiSimKpiPart multiSimKpiPart = new MultiSimKpiPart();
                        this.kpiProvider.fillKpi(multiSimKpiPart);
                        liveData.setSims(new ArrayList<>(multiSimKpiPart.getSimKpiParts()));
                        break;
                    case LOCATION:
                        liveData.setLocation(this.kpiProvider.fillKpi(new EQGpsKpiPart()));
                        break;
                    case NETWORK_INFORMATION:
                        // The IP address part's fields are copied one by one into a
                        // NetworkInformation, rather than the KPI part itself being stored.
                        EQIpAddressKpiPart ipAddressPart = new EQIpAddressKpiPart();
                        this.kpiProvider.fillKpi(ipAddressPart);
                        NetworkInformation networkInformation = new NetworkInformation();
                        networkInformation.setInternetServiceProvider(ipAddressPart.getInternetServiceProvider());
                        networkInformation.setPrivateIpAddress(ipAddressPart.getProtoPrivateIpAddress());
                        networkInformation.setProtocolPrivateIpAddress(ipAddressPart.getProtoProtocolPrivateIpAddress());
                        networkInformation.setPublicIpAddress(ipAddressPart.getProtoPublicIpAddress());
                        networkInformation.setProtocolPublicIpAddress(ipAddressPart.getProtoProtocolPublicIpAddress());
                        liveData.setNetworkInformation(networkInformation);
                        break;
                    case GATEWAY:
                        liveData.setGateway(this.kpiProvider.fillKpi(new GatewayKpiPart()));
                        break;
                    case WIFI_ACCESS_POINT:
                        // Access points are gathered over the default WiFi channel set, with the
                        // fixed arguments -70, -70, 15, 15 and true passed straight to the
                        // provider.
                        liveData.setWifiAccessPoints(this.kpiProvider.fillKpiRangeWithFlag(new WifiAccessPointsKpiPart(), WiFiChannels.DEFAULT_CHANNELS, -70, -70, 15, 15, true));
                        break;
                    default:
                        break;
                }
            }
        }
        return liveData;
    }

    @Override
    public int getMaxSessions() {
        // -1 stands for unknown. It is returned when the spooler entry is missing or when the
        // lookup or the cast throws.
        int i = -1;
        try {
            RoamingConfigState spooler = (RoamingConfigState) this.managers.getEntry("spooler_manager");
            if (spooler != null) {
                i = spooler.getCount();
            }
        } catch (Exception ignored) {
        }
        return i;
    }

    @Override
    public boolean isRunning() {
        // Counts as running only when rule 1003 exists and reports status 0. A missing rule means
        // not running.
        ProtectionRule rule = this.measurementManager.getRule(1003);
        if (rule == null || rule.getStatus() != 0) {
            return false;
        }
        return true;
    }

    @Override
    public EQLicenseStateIdle getLicenseState() {
        return getConfig().getLicenseState();
    }

    @Override
    public String getAccountId() {
        // The account id is exposed only while the descriptor allows it; otherwise callers get
        // null.
        if (this.managers.getDescriptor().isAllowed()) {
            return this.managers.getDescriptor().getMessage();
        }
        return null;
    }

    @Override
    public URL getServerUrl() {
        return this.managers.getSource().getPrimaryUrl();
    }

    @Override
    public boolean isCollectionAllowed() {
        // Collection is allowed exactly when isLegacyEnabled is false, that is, when the roaming
        // mode is OFF.
        return !isLegacyEnabled();
    }

    @Override
    public int getSessionCount() {
        // Same fallback as getMaxSessions, but reads the spooler's level instead of its count.
        int i = -1;
        try {
            RoamingConfigState spooler = (RoamingConfigState) this.managers.getEntry("spooler_manager");
            if (spooler != null) {
                i = spooler.getLevel();
            }
        } catch (Exception ignored) {
        }
        return i;
    }

    @Override
    public EQLiveData getLiveDataSnapshot(EQLiveDataEnum... liveDataEnums) {
        // Equivalent to getLiveData with slot -1, so radio and SIM use the provider's default
        // fill.
        return getLiveData(-1, liveDataEnums);
    }

    @Override
    public long getLastUpdateTime() {
        return getConfig().getTimestamp();
    }

    @Override
    public ClusterStatus getClusterStatus() {
        return this.managers.getClusterStatus();
    }

    @Override
    public int getCellCount() {
        return getConfig().getPriority();
    }

    @Override
    public int getEventCount() {
        return this.restartDelay.getDelay();
    }

    @Override
    protected void alertPermissionsChange() {
        this.clusterIdManager.refreshGenerator();
    }

    @Override
    public boolean isConnected() {
        return getConfig().isFlag();
    }

    @Override
    public boolean matchesAnonymousFilter(EQAnonymousFilter... filters) {
        // Each public filter is converted to the internal form before the set checks it. An empty
        // argument array reaches the set as an empty array.
        ArrayList converted = new ArrayList();
        for (EQAnonymousFilter anymousFilter : filters) {
            converted.add(AnonymousFilterConverter.toAnonymousFilter(anymousFilter));
        }
        return this.anonymousFilterSet.isAllowed((EQAnonymousFilter[]) converted.toArray(new EQAnonymousFilter[0]));
    }

    @Override
    public boolean isLegacyEnabled() {
        return getConfig().getRoamingMode() != RoamingMode.OFF;
    }

    @Override
    public List<EQAnonymousFilter> getAnonymousFilters() {
        // Filters the converter cannot map (it returns null for them) are dropped, so the returned
        // list may be shorter than the set.
        ArrayList<EQAnonymousFilter> filters = new ArrayList<>();
        for (EQAnonymousFilter anymousFilter : this.anonymousFilterSet.getFilters()) {
            EQAnonymousFilter converted = AnonymousFilterConverter.toEQAnonymousFilter(anymousFilter);
            if (converted != null) {
                filters.add(converted);
            }
        }
        return filters;
    }

    @Override
    public String getDqaId() {
        return dqaInfo.getDqaState().getDqaId();
    }

    @Override
    public boolean isModeEnabled(EQServiceMode mode, EQService service) {
        return getConfig().getContext().isEnabled(mode, service);
    }

    @Override
    public boolean isLocationEnabled() {
        return getConfig().isRoaming();
    }

    @Override
    public boolean isStarted() {
        return getConfig().getLicenseState() != EQLicenseStateIdle.INACTIVE;
    }

    /**
     * Sent with the configuration requests: true while the configuration in force grants an active
     * licence, which a later configuration may revoke (the server's "license_revocation" entries
     * are met when it is false).
     */
    public boolean isLicenseRevocationEnabled() {
        return getConfig().isActive2();
    }

    @Override
    protected void start() {
        AgentState config = getConfig();
        // A broadcast is sent only when the configured available version is strictly greater than
        // the installed version code and an endpoint is set, because the endpoint's external form
        // becomes the URL extra. For example, 120 against an installed 118 sends the broadcast,
        // while 118 against 118 does not.
        if (config.getAvailableVersion() > DateFormatter.getVersionCode(this.mContext) && config.getEndpoint() != null) {
            StringBuilder message = StringBuilderUtils.newStringBuilder("a new version is available (");
            message.append(config.getAvailableVersion());
            message.append(")");
            LogUtil.info("V3D-EQ-MAIN", message.toString());
            BroadcastSender sender = this.broadcastSender;
            Context context = this.mContext;
            BundleBuilder bundle = new BundleBuilder();
            config.getAvailableVersion();
            bundle.putString("com.v3d.eqcore.equalone.EXTRA_VERSION", "");
            bundle.putString("com.v3d.eqcore.equalone.EXTRA_URL", config.getEndpoint().toExternalForm());
            sender.send(context, "com.v3d.equalone.ACTION_NEW_AGENT_AVAILABLE", bundle.build());
        }
        try {
            // Requests the cluster id with true as the argument. The listed generator failures
            // (invalid IMEI, missing permission, missing algorithm, invalid SSAID) are swallowed
            // so that start still completes.
            this.clusterIdManager.getClusterId(true);
        } catch (ImeiClusterIdGenerator.InvalidImeiException | ImeiClusterIdGenerator.MissingPermissionException | ClusterIdGenerator.MissingAlgorithmException | SsaidClusterIdGenerator.InvalidSsaidException ignored) {
        }
    }

    @Override
    protected void stop(EQKpiEvents events) {
    }

    @Override
    public boolean isPaused() {
        // Reports paused only when the config flag is set, rule 1001 exists, and its battery is
        // low. In that case the rule is activated before true is returned, so this query has a
        // side effect.
        BatteryProtectionRule batteryProtectionRule = (BatteryProtectionRule) this.measurementManager.getRule(1001);
        if (!getConfig().isFlag() || batteryProtectionRule == null || !batteryProtectionRule.isBatteryLow()) {
            return false;
        }
        batteryProtectionRule.activate();
        return true;
    }

    @Override
    public void setPollingInterval(int delaySeconds) {
        boolean allowed;
        // Delay changes are accepted only while the kernel is still reachable and its public
        // status is 0, 1 or 2. For example, status 3 or a cleared reference leads to
        // IllegalStateException.
        KernelBase kernel = this.kernelRef.get();
        if (kernel != null) {
            // Only allowed while the kernel reports one of these public statuses
            int[] allowedStatuses = {2, 1, 0};
            int index = 0;
            while (true) {
                if (index >= 3) {
                    allowed = false;
                    break;
                }
                if (allowedStatuses[index] == kernel.getPublicStatus()) {
                    allowed = true;
                    break;
                }
                index++;
            }
        } else {
            allowed = false;
        }
        if (allowed) {
            // Delays below 5 seconds are rejected: 4 throws IllegalArgumentException, while 5 or
            // more is stored in the restart delay, which getEventCount reads back.
            if (delaySeconds < 5) {
                throw new IllegalArgumentException("Delay value must be inferior to 5 seconds");
            }
            this.restartDelay.setDelay(delaySeconds);
            return;
        }
        throw new IllegalStateException("Can't access this method, bad EQCore status");
    }

    @Override
    public String getName() {
        return "AGENT-INFORMATION";
    }

    @Override
    public String getLicenseKey() {
        return "9.6.1.6";
    }

    @Override
    public boolean isUploadPending() {
        // Same check as isRunning, but on rule 1002: true only when the rule exists and its status
        // is 0.
        ProtectionRule rule = this.measurementManager.getRule(1002);
        if (rule == null || rule.getStatus() != 0) {
            return false;
        }
        return true;
    }

    @Override
    public URL getFallbackUrl() {
        return getConfig().getEndpoint();
    }

    @Override
    public void setUserProperty(String value, UserProperty callback) {
        CouponManager couponManager = this.registry.getCouponManager();
        if (couponManager != null) {
            // A null or empty coupon fails through the callback. Otherwise the anchored pattern
            // matches only when every character is an ASCII letter or digit, so "AB12" is
            // submitted and "AB-12" fails. When no coupon manager is registered, nothing happens
            // and the callback is never called.
            if (value == null || value.length() == 0) {
                LogUtil.info("V3D-EQ-MAIN", "Empty Coupon");
                callback.onFailure(new EQTechnicalException(0, " Empty Coupon"));
            } else if (Pattern.compile("^[a-zA-Z0-9]*$").matcher(value).find()) {
                couponManager.submitCoupon(value, callback, true);
            } else {
                LogUtil.info("V3D-EQ-MAIN", "Fail Alphanum");
                callback.onFailure(new EQTechnicalException(0, " Fail Alphanum"));
            }
        }
    }

    @Override
    public boolean isServiceRunning() {
        // Reads the same config flag as isLicenseRevocationEnabled, so the two methods always
        // agree.
        return getConfig().isActive2();
    }

    @Override
    public int getStatusCode() {
        return getConfig().getSampleCount();
    }

    @Override
    public void setUserId(String userId) {
        this.clusterIdManager.handleIdChange(userId);
    }

    @Override
    public boolean isServiceEnabled(EQService service, EQServiceMode mode) {
        return false;
    }

    @Override
    public int getPendingCount() {
        // Same -1 fallback as the other spooler getters, but reads the spooler's index.
        int i = -1;
        try {
            RoamingConfigState spooler = (RoamingConfigState) this.managers.getEntry("spooler_manager");
            if (spooler != null) {
                i = spooler.getIndex();
            }
        } catch (Exception ignored) {
        }
        return i;
    }
}
