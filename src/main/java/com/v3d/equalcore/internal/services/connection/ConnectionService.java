/*
 * Tracks mobile data connections. It listens for connecting, connected and stop events, records
 * timestamps and byte counters in one shared ConnectionTrafficStats, and on stop asks for location
 * updates tied to the stopped connection. start and stop attach or detach the service from the KPI
 * provider only when the GPS setting config is enabled. Events replayed from cache return early,
 * so only live events change the stats. buildKpi reads the same stats to add volumes, activation
 * time, session time and end timestamp to the connection's own KPI.
 */
package com.v3d.equalcore.internal.services.connection;

import android.content.Context;
import android.os.Looper;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.android.library.location.client.LocationClient;
import com.v3d.android.library.location.client.LocationRequest;
import com.v3d.equalcore.internal.config.model.GpsSettingState;
import com.v3d.equalcore.internal.kpi.base.EQConnectionKpi;
import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.manager.BaseManager;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiEventReceiver;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.activity.ActivityInfoMapper;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;
import com.v3d.equalcore.internal.provider.impl.connection.Connection;
import com.v3d.equalcore.internal.provider.location.GpsKpiConverter;

import java.util.HashSet;

import k.e.b.a.log.LogUtil;

public class ConnectionService extends BaseManager<GpsSettingState> implements KpiEventReceiver{

    /**
     * Provider this service attaches to
     */
    final KpiProviderService provider;

    final static GpsKpiConverter kpiSnapshotFactory = new GpsKpiConverter();

    final static ActivityInfoMapper kpiSnapshotProcessor = new ActivityInfoMapper();

    /**
     * Obtained once from the provider's service hub; each stop event adds a location request to
     * it.
     */
    private final LocationClient locationClient;

    /**
     * Counter to show how many volume has been used
     */
    private final ConnectionTrafficStats connectionStats;

    private final Looper looper;

    /**
     * Constructor
     *
     * @param context  the context
     * @param conf     event manager configuration
     * @param provider the KPI provider service.
     * @param looper looper used by location request.
     */
    public ConnectionService(Context context, GpsSettingState conf, KpiProviderService provider, Looper looper) {
        super(context, conf);
        this.provider = provider;
        this.locationClient = provider.getServiceHub().getLocationClient();
        this.connectionStats = new ConnectionTrafficStats();
        this.looper = looper;
    }

    @Override
    public HashSet<EQKpiEvents> getEvents() {
        // Builds a new anonymous HashSet subclass on each call, holding the three connection
        // events this service handles.
        return new HashSet<EQKpiEvents>() {{
            add(EQKpiEvents.CONNECTION_CONNECTING);
            add(EQKpiEvents.CONNECTION_CONNECTED);
            add(EQKpiEvents.CONNECTION_STOP);
        }};
    }

    @Override
    public void onKpiEvent(EQKpiEvents event, long timestamp, boolean fromCache, EQKpiEventInterface data, EQSnapshotKpi snapshot) {
        LogUtil.debug("V3D-EQ-CONNECTION-SLM", "Receive event from cache (" + fromCache + ") " + event + " with data " + data);
        // Cached events return before the switch, so they never update connectionStats or trigger
        // a location request.
        if(fromCache){
            // Collected from cache : ignored
            return;
        }

        switch (event) {
            case CONNECTION_CONNECTING: {
                onConnectionConnecting(timestamp);
                break;
            }
            case CONNECTION_CONNECTED: {
                onConnectionConnected(timestamp);
                break;
            }
            case CONNECTION_STOP: {
                // CONNECTION_STOP expects a Connection as data; any other type throws
                // ClassCastException here.
                Connection connection = (Connection) data;
                onConnectionStop(connection, timestamp);
                break;
            }
            // Only reached for events outside getEvents; they are logged and dropped.
            default: {
                LogUtil.debug("V3D-EQ-CONNECTION-SLM", "Ignore " + event + " event");
                break;
            }
        }
    }

    @Override
    protected void start() {
        // Attaching only when enabled means a disabled config never registers this service with
        // the provider.
        if (getConfig().isEnabled()) {
            LogUtil.verbose("V3D-EQ-CONNECTION-SLM", "start connection service");
            provider.handleIdentifierAttached(this);
        }
    }

    @Override
    protected void stop(EQKpiEvents event) {
        // Detaching is also skipped when the config is disabled, which mirrors start.
        if (getConfig().isEnabled()) {
            LogUtil.verbose("V3D-EQ-CONNECTION-SLM", "stop connection service");
            provider.handleIdentifierDetached(this);
        }
    }

    /**
     * Returns the same string as getName.
     */
    @Override
    public String getIdentifier() {
        return "ConnectionConfig";
    }

    /**
     * Callback on CONNECTION_CONNECTING
     */
    private void onConnectionConnecting(long timestamp){
        LogUtil.verbose("V3D-EQ-CONNECTION-SLM", "onConnectionConnecting(" + timestamp + ")");
        // Records the connecting time and takes a byte-counter baseline.
        this.connectionStats.onConnecting(timestamp);
    }

    /**
     * Callback on CONNECTION_CONNECTED
     */
    private void onConnectionConnected(long timestamp){
        LogUtil.verbose("V3D-EQ-CONNECTION-SLM", "onConnectionConnected(" + timestamp + ")");
        // Records the connected time and takes a new byte baseline, so the volumes are counted
        // from this point instead of from connecting.
        this.connectionStats.onConnected(timestamp);
    }

    /**
     * Callback on CONNECTION_STOP
     */
    private void onConnectionStop(final Connection connection, long timestamp){
        LogUtil.verbose("V3D-EQ-CONNECTION-SLM", "onConnectionStop(" + timestamp + ")");
        // The stop time and final byte counters are frozen here, before the location request is
        // made.
        this.connectionStats.onStop(timestamp);
        // The request is built from the GPS setting and the looper, and ConnectionGpsCallback
        // receives this service together with the stopped connection.
        LocationRequest request = DateFormatter.requestLocationUpdates(locationClient,
                getConfig().getGps(),
                looper,
                new ConnectionGpsCallback(this, connection));
        locationClient.addRequest(request);
    }

    /**
     * This method generate the KPI with data collected.
     * @return a {@link EQConnectionKpi} instance.
     */
    static EQConnectionKpi buildKpi(ConnectionService slm, final Connection connection){
        LogUtil.verbose("V3D-EQ-CONNECTION-SLM", "populateKpi()");

        // populateKpi receives the raw stop time, which is 0 when no stop was recorded, before the
        // end timestamp is corrected below.
        EQConnectionKpi kpi = connection.populateKpi(slm.connectionStats.getEndTimestamp());
        // Volumes and both durations are boxed Longs and may be null. For example, the download
        // volume stays null when the received byte count did not grow.
        kpi.getConnectionKpiPart().setVolumeDownloaded(slm.connectionStats.getVolumeDownloaded());
        kpi.getConnectionKpiPart().setVolumeUploaded(slm.connectionStats.getVolumeUploaded());
        kpi.getConnectionKpiPart().setPDPContextActivationTime(slm.connectionStats.getActivationTime());
        kpi.getConnectionKpiPart().setSessionTime(slm.connectionStats.getSessionTime());
        // A real stop time is copied as is; a stop time of zero or less is replaced by the
        // current clock.
        if (slm.connectionStats.getEndTimestamp() > 0) {
            kpi.getConnectionKpiPart().setEndTimestamp(slm.connectionStats.getEndTimestamp());
        } else {
            kpi.getConnectionKpiPart().setEndTimestamp(System.currentTimeMillis());
        }
        return kpi;
    }

    @Override
    public String getName() {
        return "ConnectionConfig";
    }
}
