package com.v3d.equalcore.internal.scenario.shooter;

import com.v3d.equalcore.internal.kpi.rawdata.MScoreRawData;

/**
 * Receives shooter test callbacks: score updates with optional raw data, then the final
 * post-processing KPI and the abort flag.
 */
public interface ShooterResultListener {
    void onScore(int score, int module, MScoreRawData mScoreRawData);

    void onKpiReady(PostProcessingKpi result, boolean aborted);

}
