package com.v3d.equalcore.internal.provider.impl.connection;

import android.content.Context;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.base.EQConnectionKpi;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;
import com.v3d.equalcore.internal.provider.impl.connection.source.ConnectionEvent;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;

import k.e.b.a.log.LogUtil;

import java.util.Timer;

/**
 * One data connection (an APN and a type) followed from its first event to its stop: it applies the
 * connection events it receives, stops on a disconnection, a failure, a new connection attempt or a
 * disconnection that does not end in time, and then tells its {@link OnStopListener}. It is also the
 * event that the connection provider posts, and it builds the connection KPI.
 */
public class Connection implements EQKpiEventInterface {

    private static final long serialVersionUID = 1L;

    private static final String TAG = "V3D-EQ-PDP-SLM";

    /**
     * Time given to a disconnecting connection to report its disconnection before it is stopped.
     */
    private static final long DISCONNECTING_TIMEOUT_MS = 10000L;

    /**
     * Told when a connection stops.
     */
    public interface OnStopListener {
        /**
         * @param key the identifier of the connection (see {@link ConnectionEvent#getIdentifier()})
         * @param connection the stopped connection
         * @param event the event that stopped it, given again to the provider
         */
        void onStop(String key, Connection connection, ConnectionEvent event);
    }

    private final transient OnStopListener listener;
    private final transient KpiProviderService kpiService;
    private final String identifier;
    private final String apn;
    private final int type;
    private final long timestamp;
    private final SimIdentifier sim;
    private final EQConnectionKpi kpi = new EQConnectionKpi();
    private ConnectionEvent lastEvent;
    private boolean stopped;
    private transient Timer timeoutTimer;

    /**
     * True while a disconnecting connection waits for its disconnection.
     */
    volatile boolean mTimeoutRunning;

    /**
     * @param context the application context
     * @param anonymousFilterSet the anonymous filters of the KPIs (the KPI parts are filtered by the providers that fill them)
     * @param listener told when this connection stops
     * @param event the first event of the connection
     * @param sim the SIM of the connection
     * @param kpiService fills the KPI parts from the providers
     */
    public Connection(Context context, AnonymousFilterSet anonymousFilterSet, OnStopListener listener, ConnectionEvent event,
                      SimIdentifier sim, KpiProviderService kpiService) {
        this.listener = listener;
        this.kpiService = kpiService;
        this.identifier = event.getIdentifier();
        this.apn = event.getApn();
        this.type = event.getType();
        this.timestamp = event.getTimestamp();
        this.sim = sim;
        this.lastEvent = event;
        // The start of the session is read when the connection appears.
        fill(kpi.getRadioInfoStart());
        fill(kpi.getSimInfos());
        fill(kpi.getBatteryInfoStart());
        fill(kpi.getTechnologyStart());
    }

    /**
     * Applies an event of this connection.
     */
    public synchronized void addEvent(ConnectionEvent event) {
        if (stopped) {
            return;
        }
        ConnectionEvent.State previous = lastEvent != null ? lastEvent.getState() : null;
        lastEvent = event;
        switch (event.getState()) {
            case CONNECTING:
                // A new attempt on a connection that was up starts a new connection.
                if (previous == ConnectionEvent.State.CONNECTED || previous == ConnectionEvent.State.SUSPENDED) {
                    disconnect(event);
                }
                break;
            case CONNECTED:
            case SUSPENDED:
                cancelTimeout();
                break;
            case DISCONNECTING:
                if (!mTimeoutRunning) {
                    mTimeoutRunning = true;
                    timeoutTimer = new Timer("ConnectionTimeout", true);
                    timeoutTimer.schedule(new ConnectionTimeoutTask(this, event), DISCONNECTING_TIMEOUT_MS);
                }
                break;
            case DISCONNECTED:
            case FAILED:
                disconnect(event);
                break;
            default:
                break;
        }
    }

    /**
     * Stops this connection and tells the listener.
     */
    synchronized void disconnect(ConnectionEvent event) {
        if (stopped) {
            return;
        }
        stopped = true;
        cancelTimeout();
        LogUtil.info(TAG, "Connection " + identifier + " stopped by " + event);
        listener.onStop(identifier, this, event);
    }

    private void cancelTimeout() {
        mTimeoutRunning = false;
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    /**
     * Builds the KPI of this connection: the state at its start, the state now and its end time.
     */
    public synchronized EQConnectionKpi populateKpi(long endTimestamp) {
        fill(kpi.getRadioInfoEnd());
        fill(kpi.getBatteryInfoEnd());
        fill(kpi.getTechnologyEnd());
        fill(kpi.getConnectionKpiPart().getIpAddressKpiPart());
        kpi.getConnectionKpiPart().setEndTimestamp(endTimestamp);
        return kpi;
    }

    private void fill(EQKpiInterface part) {
        if (part == null || kpiService == null) {
            return;
        }
        try {
            kpiService.fillKpi(part);
        } catch (UnsupportedOperationException e) {
            // No provider serves this part: it stays empty.
            LogUtil.debug(TAG, e.getMessage());
        }
    }

    public SimIdentifier getSim() {
        return sim;
    }

    /**
     * @return the connection type of its events (0 for mobile data, 1 for Wi-Fi)
     */
    public int getType() {
        return type;
    }

    /**
     * @return the time of the first event of the connection
     */
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public synchronized long getDate() {
        return lastEvent != null ? lastEvent.getTimestamp() : timestamp;
    }

    /**
     * @return the ordinal of the last state of the connection
     */
    @Override
    public synchronized int getIntValue() {
        return (lastEvent != null && lastEvent.getState() != null) ? lastEvent.getState().ordinal() : ConnectionEvent.State.UNKNOWN.ordinal();
    }

    @Override
    public synchronized String formatString() {
        return (apn != null ? apn : "null") + "_" + type + ":" + (lastEvent != null ? lastEvent.getState() : null);
    }

    @Override
    public String toString() {
        return "Connection{" + formatString() + ", sim=" + sim + ", since=" + timestamp + "}";
    }
}
