/*
 * Contract that turns one KPI, plus a set of rejected DPIs and extra parameters, into an
 * aggregated KPI.
 */
package com.v3d.equalcore.internal.provider;

import com.v3d.equalcore.internal.kpi.EQKpiInterface;

import java.util.Set;

/**
 * Aggregates a KPI.
 */
public interface KpiAggregator {
    EQKpiInterface aggregate(EQKpiInterface data, Set<Integer> rejectedDpis, int uClient, int httpClient, int httpServer, int tls, boolean appendGate);
}
