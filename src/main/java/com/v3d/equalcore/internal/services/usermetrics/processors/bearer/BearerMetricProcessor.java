package com.v3d.equalcore.internal.services.usermetrics.processors.bearer;

import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.kpi.enums.EQNetworkType;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiEventReceiver;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;
import com.v3d.equalcore.internal.provider.events.EQRadioBearerChanged;
import com.v3d.equalcore.internal.services.usermetrics.cubes.bearer.BestCustomerBearerMetricCube;
import com.v3d.equalcore.internal.services.usermetrics.cubes.bearer.BestCustomerBearerMetricCubeSelector;
import com.v3d.equalcore.internal.usermetrics.bearer.format.BearerMetricFormatter;
import com.v3d.equalcore.internal.usermetrics.bearer.model.BearerMetricReader;
import com.v3d.equalcore.internal.usermetrics.bearer.model.BearerMetricWriter;
import com.v3d.equalcore.internal.usermetrics.processing.MetricProcessor;

import java.util.HashMap;
import java.util.HashSet;

import k.e.b.a.log.LogUtil;

/**
 * Metric processor of the radio bearers: records in its cube the time spent on each bearer
 * between two bearer changes, and gives as its priority the best customer bearer that its
 * selector chooses from the cube.
 */
public class BearerMetricProcessor implements MetricProcessor, KpiEventReceiver {

    private static final String TAG = "UserMetricsService";

    private final BearerMetricReader reader;
    private final BearerMetricWriter writer;
    private final BestCustomerBearerMetricCube cube;
    private final BestCustomerBearerMetricCubeSelector selector;
    private final BearerMetricFormatter formatter;
    private final KpiProviderService providerFactory;

    /**
     * Current bearer of each SIM slot, with the time it started
     */
    private final HashMap<Integer, EQNetworkType> bearers = new HashMap<>();
    private final HashMap<Integer, Long> bearerStarts = new HashMap<>();

    public BearerMetricProcessor(BearerMetricReader reader, BearerMetricWriter writer, BestCustomerBearerMetricCube cube,
                                 BestCustomerBearerMetricCubeSelector selector, BearerMetricFormatter formatter,
                                 KpiProviderService providerFactory) {
        this.reader = reader;
        this.writer = writer;
        this.cube = cube;
        this.selector = selector;
        this.formatter = formatter;
        this.providerFactory = providerFactory;
    }

    @Override
    public void start() {
        LogUtil.info(TAG, "start bearer metrics");
        providerFactory.handleIdentifierAttached(this);
    }

    /**
     * Stops listening and records the time spent on the current bearers up to now.
     */
    @Override
    public synchronized void stop() {
        LogUtil.info(TAG, "stop bearer metrics");
        providerFactory.handleIdentifierDetached(this);
        long now = System.currentTimeMillis();
        for (Integer slot : bearers.keySet()) {
            closePeriod(slot, now);
        }
        bearers.clear();
        bearerStarts.clear();
    }

    /**
     * @return key of the best customer bearer, or null when no time was recorded
     */
    @Override
    public Integer getPriority() {
        return selector.select(cube);
    }

    @Override
    public String getIdentifier() {
        return "USER_METRICS_BEARER";
    }

    @Override
    public HashSet<EQKpiEvents> getEvents() {
        HashSet<EQKpiEvents> events = new HashSet<>(1);
        events.add(EQKpiEvents.RADIO_BEARER_CHANGED);
        return events;
    }

    @Override
    public synchronized void onKpiEvent(EQKpiEvents eventType, long timestamp, boolean withSnapshot, EQKpiEventInterface event, EQSnapshotKpi snapshot) {
        if (event instanceof EQRadioBearerChanged) {
            EQRadioBearerChanged bearerChanged = (EQRadioBearerChanged) event;
            int slot = bearerChanged.getSimIdentifier() != null ? bearerChanged.getSimIdentifier().getSlotIndex() : 0;
            closePeriod(slot, bearerChanged.getDate());
            if (bearerChanged.getNetworkType() != null) {
                bearers.put(slot, bearerChanged.getNetworkType());
                bearerStarts.put(slot, bearerChanged.getDate());
            } else {
                bearers.remove(slot);
                bearerStarts.remove(slot);
            }
        }
    }

    /**
     * Records the time spent on the slot's current bearer up to the given time.
     */
    private void closePeriod(int slot, long end) {
        EQNetworkType bearer = bearers.get(slot);
        Long start = bearerStarts.get(slot);
        if (bearer != null && start != null && end > start) {
            cube.addPeriod(bearer.getKey(), start, end);
        }
    }
}
