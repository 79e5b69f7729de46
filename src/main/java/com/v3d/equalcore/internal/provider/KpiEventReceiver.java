/*
 * Contract for a receiver that names itself, declares the event types it handles, and takes each
 * event with its timestamp, snapshot flag and snapshot.
 */
package com.v3d.equalcore.internal.provider;

import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;

import java.util.HashSet;

/**
 * Receives KPI events dispatched through {@link EQKpiProviderHandler}.
 */
public interface KpiEventReceiver {
    String getIdentifier();

    HashSet<EQKpiEvents> getEvents();

    void onKpiEvent(EQKpiEvents eventType, long timestamp, boolean withSnapshot, EQKpiEventInterface event, EQSnapshotKpi snapshot);
}
