/*
 * Applies the radio tracker's change-detection cycle to a single WiFi reading stream that is not
 * tied to any SIM slot. detectChanges compares each EQWiFiKpiPart with lastWifi, finishKpi stamps
 * the end reading and returns a clone, and restart or startSession opens a new KPI. Start fields
 * are filled with fillStartDefault, which takes no slot index.
 */
package com.v3d.equalcore.internal.provider.coverage;

import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.internal.kpi.base.EQCoverageKpi;
import com.v3d.equalcore.internal.kpi.part.EQWiFiKpiPart;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.KpiPopulator;
import k.e.b.a.log.LogUtil;

public class WifiCoverageTracker {

    /** Kpi Object */
    private EQCoverageKpi kpi;

    /** Last Wifi Object value */
    private EQWiFiKpiPart lastWifi;

    /** Provider who use this object */
    private final KpiProviderService provider;

    /**
     * False until the first restart, which opens a plain session; later calls also seed the start
     * WiFi value from lastWifi.
     */
    private boolean started = false;

    /**
     * The initial KPI has no start fields; startSession replaces it when the provider starts.
     */
    WifiCoverageTracker(KpiProviderService provider) {
        this.provider = provider;
        kpi = new EQCoverageKpi(EQServiceMode.SLM);
    }

    /**
     * No KpiPopulator end fill happens here; with no reading yet, the clone carries no end WiFi
     * value.
     */
    public EQCoverageKpi finishKpi(long scenarioId){
        if (lastWifi != null) {
            kpi.setWifiInfoEnd(lastWifi);
        }

        EQCoverageKpi coverageCopy = kpi.clone();
        coverageCopy.setSessionId(scenarioId);
        coverageCopy.setScenarioId(scenarioId);
        LogUtil.debug("V3D-EQ-COVERAGE-SLM", coverageCopy.toString());
        return coverageCopy;
    }

    void restart() {
        if (!started) {
            started = true;
            startSession();
        } else {
            LogUtil.info("V3D-EQ-COVERAGE-SLM", "init");
            kpi = new EQCoverageKpi(EQServiceMode.SLM);

            KpiPopulator.getInstance().fillStartDefault(kpi, System.currentTimeMillis(), System.currentTimeMillis(), provider);
            if (lastWifi != null) {
                kpi.setWifiInfoStart(lastWifi);
            }
        }
    }

    /**
     * Returns true only for an in-range RSSI step of at least offsetRssi within maxDuration
     * seconds, or detectLostCoverage when coverage is lost; once a baseline exists, currentWifi
     * must be non-null, since its coverage is read without a check.
     */
    boolean detectChanges(EQWiFiKpiPart currentWifi, int maxRssi, int minRssi, int offsetRssi, int maxDuration, boolean detectLostCoverage) {
        LogUtil.verbose("V3D-EQ-COVERAGE-SLM", "Detect changes from " + lastWifi + " to " + currentWifi);

        // A null first reading leaves lastWifi null, so initialization repeats on the next call.
        if (lastWifi == null) {
            LogUtil.info("V3D-EQ-COVERAGE-SLM", "Init the radio for the first time");
            lastWifi = currentWifi;
            if (currentWifi != null && kpi != null) {
                kpi.setWifiInfoStart(currentWifi);
            }
            return false;
        }

        // With no coverage on either side, the old baseline is kept.
        if (!currentWifi.isUnderCoverage() && !lastWifi.isUnderCoverage()) {
            LogUtil.info("V3D-EQ-COVERAGE-SLM", "No network found");
            return false;
        }

        if (!currentWifi.isUnderCoverage() && lastWifi.isUnderCoverage()) {
            LogUtil.info("V3D-EQ-COVERAGE-SLM", "Lost network connection");
            lastWifi = currentWifi;
            return detectLostCoverage;
        }

        // When coverage returns, this reading becomes the new baseline and KPI start, without
        // emitting.
        if (currentWifi.isUnderCoverage() && !lastWifi.isUnderCoverage()) {
            LogUtil.info("V3D-EQ-COVERAGE-SLM", "Network connection come back");
            lastWifi = currentWifi;

            if (kpi != null) {
                kpi.setWifiInfoStart(currentWifi);
            }
            return false;
        }

        if (currentWifi.getRssi() != -1 && lastWifi.getRssi() != -1) {
            if (currentWifi.getRssi() == -1 || currentWifi.getRssi() > maxRssi || currentWifi.getRssi() < minRssi) {
                LogUtil.info("V3D-EQ-COVERAGE-SLM", minRssi + " > " + currentWifi.getRssi() + " < " + maxRssi);
                return false;
            }

            // Example: -60 to -67 gives a gap of 7, which is emitted when offsetRssi is 5 and the
            // reading is in range; a gap of 3 returns early and keeps -60 as the baseline.
            int gap = Math.abs(currentWifi.getRssi() - lastWifi.getRssi());
            if (gap < offsetRssi) {
                LogUtil.info("V3D-EQ-COVERAGE-SLM", "Offset: " + gap + " < " + offsetRssi);
                return false;
            }

            if (maxDuration > 0) {
                // Millisecond timestamps become seconds; a gap over maxDuration rebases lastWifi
                // and the KPI start instead of emitting.
                long diffDate = (currentWifi.getTimestamp() - lastWifi.getTimestamp()) / 1000;
                if (diffDate > maxDuration) {
                    lastWifi = currentWifi;
                    LogUtil.info("V3D-EQ-COVERAGE-SLM", "Duration: " + diffDate + " > " + maxDuration);

                    if (lastWifi != null && kpi != null) {
                        kpi.setWifiInfoStart(lastWifi);
                    }
                    return false;
                }
            }

            LogUtil.info("V3D-EQ-COVERAGE-SLM", "Changes detected!");
            lastWifi = currentWifi;
            return true;
        }

        // Reached when either RSSI is -1: the reading becomes the baseline without emitting.
        lastWifi = currentWifi;
        return false;
    }

    /**
     * Opens a KPI with default start fields and no start WiFi value; later restarts add lastWifi
     * as the start.
     */
    public void startSession() {
        LogUtil.info("V3D-EQ-COVERAGE-SLM", "start");
        kpi = new EQCoverageKpi(EQServiceMode.SLM);
        KpiPopulator.getInstance().fillStartDefault(kpi, System.currentTimeMillis(), System.currentTimeMillis(), provider);
    }
}
