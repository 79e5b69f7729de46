/*
 * Tracks one SIM slot's radio readings and decides when a change should be emitted as a coverage
 * KPI. detectChanges compares each new EQRadioKpiPart with the last one kept. finishKpi fills the
 * end fields through KpiPopulator and returns a clone stamped with the given id, and restart then
 * opens a new KPI. startSession and restart replace kpi, while only detectChanges updates
 * lastRadio.
 */
package com.v3d.equalcore.internal.provider.coverage;

import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.internal.kpi.base.EQCoverageKpi;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.KpiPopulator;
import k.e.b.a.log.LogUtil;

public class RadioCoverageTracker {

    /** Kpi Object */
    private EQCoverageKpi kpi;

    /** Last Radio Object value */
    private EQRadioKpiPart lastRadio;

    /** Provider who use this object */
    private final KpiProviderService provider;

    /**
     * False until the first restart; that first call only opens a plain session, and later calls
     * also seed the new KPI's start radio from lastRadio.
     */
    private boolean started = false;

    private final SimIdentifier simIdentifier;

    /**
     * The KPI built here has no start fields; startSession replaces it when the provider starts.
     */
    RadioCoverageTracker(SimIdentifier simIdentifier, KpiProviderService provider) {
        this.simIdentifier = simIdentifier;
        this.provider = provider;
        kpi = new EQCoverageKpi(EQServiceMode.SLM);
    }

    /**
     * The clone, not kpi itself, is returned, with the id set as both session id and scenario id.
     */
    public EQCoverageKpi finishKpi(long scenarioId){
        KpiPopulator.getInstance().fillEnd(kpi, simIdentifier.getSlotIndex(), provider);
        if (lastRadio != null) {
            kpi.setRadioInfoEnd(lastRadio);
        }
        EQCoverageKpi coverageCopy = kpi.clone();
        coverageCopy.setSessionId(scenarioId);
        coverageCopy.setScenarioId(scenarioId);

        LogUtil.debug("V3D-EQ-COVERAGE-SLM", coverageCopy.toString() + " " + this.hashCode());
        return coverageCopy;
    }

    public void restart() {
        if (!started) {
            started = true;
            startSession();
        } else {
            LogUtil.info("V3D-EQ-COVERAGE-SLM", "[" + simIdentifier.getSlotIndex() + "] init");
            kpi = new EQCoverageKpi(EQServiceMode.SLM);

            KpiPopulator.getInstance().fillStartWithIteration(kpi, System.currentTimeMillis(), System.currentTimeMillis(), 0, simIdentifier.getSlotIndex(), provider);
            if (lastRadio != null) {
                kpi.setRadioInfoStart(lastRadio);
            }
        }
    }

    /**
     * Returns true only when both readings are under coverage, neither RSSI is -1, the current
     * RSSI lies within [minRssi, maxRssi], the step is at least offsetRssi, and (if maxDuration is
     * positive) the readings are at most maxDuration seconds apart; losing coverage returns
     * detectLostCoverage.
     */
    public boolean detectChanges(EQRadioKpiPart currentRadio, int maxRssi, int minRssi, int offsetRssi, int maxDuration, boolean detectLostCoverage) {
        LogUtil.verbose("V3D-EQ-COVERAGE-SLM", "[" + simIdentifier.getSlotIndex() + "] Detect changes from " + lastRadio + ", to " + currentRadio);

        // The first reading only becomes the baseline; if it is null, the next call initializes
        // again.
        if (lastRadio == null) {
            LogUtil.info("V3D-EQ-COVERAGE-SLM", "[" + simIdentifier.getSlotIndex() + "] Init the radio for the first time");
            lastRadio = currentRadio;
            if (currentRadio != null) {
                kpi.setRadioInfoStart(currentRadio);
            }
            return false;
        }

        // A null reading after the baseline is ignored and keeps the old baseline.
        if (currentRadio == null) {
            return false;
        }

        // With no coverage on either side, the baseline is kept, not replaced.
        if (!currentRadio.isUnderCoverage() && !lastRadio.isUnderCoverage()) {
            LogUtil.info("V3D-EQ-COVERAGE-SLM", "No network found");
            return false;
        }

        if (!currentRadio.isUnderCoverage() && lastRadio.isUnderCoverage()) {
            LogUtil.info("V3D-EQ-COVERAGE-SLM", "Lost network connection");
            lastRadio = currentRadio;
            return detectLostCoverage;
        }

        if (currentRadio.isUnderCoverage() && !lastRadio.isUnderCoverage()) {
            LogUtil.info("V3D-EQ-COVERAGE-SLM", "Network connection come back");
            lastRadio = currentRadio;
            kpi.setRadioInfoStart(currentRadio);
            return false;
        }

        // A reading of -1 on either side skips the RSSI checks, and the fall-through below just
        // moves the baseline.
        if (currentRadio.getRssiDbm() != -1 && lastRadio.getRssiDbm() != -1) {
            // Out-of-range readings return without moving the baseline, so the next reading is
            // compared with the last kept value.
            if (currentRadio.getRssiDbm() > maxRssi || currentRadio.getRssiDbm() < minRssi) {
                LogUtil.info("V3D-EQ-COVERAGE-SLM", minRssi + " > " + currentRadio.getRssiDbm() + " < " + maxRssi);
                return false;
            }

            // Example: last -80 and current -72 give a gap of 8; with offsetRssi 5 the check
            // passes, but with 10 it returns false and keeps -80, so slow drifts add up until the
            // step is reached.
            int gap = Math.abs(currentRadio.getRssiDbm() - lastRadio.getRssiDbm());
            if (gap < offsetRssi) {
                LogUtil.info("V3D-EQ-COVERAGE-SLM", "Offset: " + gap + " < " + offsetRssi);
                return false;
            }

            if (maxDuration > 0) {
                // Timestamps are divided by 1000, so they are treated as milliseconds and diffDate
                // is in seconds; readings 90000 ms apart give 90, which exceeds a maxDuration of
                // 60 and rebases instead of emitting.
                long diffDate = (currentRadio.getTimestamp() - lastRadio.getTimestamp()) / 1000;
                if (diffDate > maxDuration) {
                    lastRadio = currentRadio;
                    kpi.setRadioInfoStart(currentRadio);
                    LogUtil.info("V3D-EQ-COVERAGE-SLM", "Duration: " + diffDate + " > " + maxDuration);
                    return false;
                }
            }

            LogUtil.info("V3D-EQ-COVERAGE-SLM", "[" + simIdentifier.getSlotIndex() + "], Changes detected!");
            lastRadio = currentRadio;
            return true;
        }

        lastRadio = currentRadio;
        return false;
    }

    /**
     * Opens a KPI with start time and slot fields but no start radio, until detectChanges sets
     * one.
     */
    public void startSession() {
        LogUtil.info("V3D-EQ-COVERAGE-SLM", "[" + simIdentifier.getSlotIndex() + "] start");
        kpi = new EQCoverageKpi(EQServiceMode.SLM);
        KpiPopulator.getInstance().fillStartWithIteration(kpi, System.currentTimeMillis(), System.currentTimeMillis(), 0, simIdentifier.getSlotIndex(), provider);
    }
}
