package com.v3d.equalcore.internal.anite.client.operation.shooter;

import com.v3d.equalcore.internal.anite.client.reply.ResponseCallback;
import com.v3d.equalcore.internal.configuration.model.scenario.StepConfig;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.base.ScoringKpi;
import com.v3d.equalcore.internal.scenario.ScenarioStepListener;

import java.net.HttpURLConnection;

import k.e.b.a.log.LogUtil;

/**
 * Turns the end of a scoring step into exactly one callback reply.
 */
class ScoringStepListener implements ScenarioStepListener {

	final AniteOperationScoring scoring;
	final ResponseCallback callback;

	ScoringStepListener(AniteOperationScoring scoring, ResponseCallback callback) {
		this.scoring = scoring;
		this.callback = callback;
	}

	@Override
	public void onStepProgress(int totalProgress, int stepProgress, EQKpiInterface kpi) {
		LogUtil.verbose("ANITE-SERVER", "onStepProgress");
	}

	@Override
	public void onStepComplete(EQKpiInterface kpi, long time) {
		LogUtil.verbose("ANITE-SERVER", "onStepComplete(" + time + ")");
		// A non-null KPI is cast to ScoringKpi, so any other KPI type would throw here. A null KPI,
		// or a failed step's KPI that has no sid, produces a 500 reply instead.
		String sid = kpi != null ? ((ScoringKpi) kpi).getShooterKpiPart().getSid() : null;
		if (sid != null) {
			callback.send(scoring, HttpURLConnection.HTTP_OK, sid);
		} else {
			callback.send(scoring, HttpURLConnection.HTTP_INTERNAL_ERROR, "Failed to run ScoringKpi test");
		}
	}

	@Override
	public void onScenarioRestart() {
	}

	@Override
	public boolean canRunStep(int currentStep, String scenarioName) {
		// Always returns false, so no step is ever approved through this listener.
		return false;
	}

	@Override
	public void addStep(int currentScenarioType, StepConfig stepConfig) {
	}

}
