package com.v3d.equalcore.internal.anite.client.operation.shooter;

import com.v3d.equalcore.internal.anite.client.reply.ResponseCallback;
import com.v3d.equalcore.internal.configuration.model.scenario.StepConfig;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.base.ShooterKpi;
import com.v3d.equalcore.internal.scenario.ScenarioStepListener;

import java.net.HttpURLConnection;

import k.e.b.a.log.LogUtil;

/**
 * Turns the end of a shooter step into exactly one callback reply: the test's sid on success,
 * a 500 reply when no KPI or no sid came out.
 */
class ShooterStepCallback implements ScenarioStepListener {

	final AniteOperationShooter shooter;
	final ResponseCallback callback;

	ShooterStepCallback(AniteOperationShooter shooter, ResponseCallback callback) {
		this.shooter = shooter;
		this.callback = callback;
	}

	@Override
	public void onStepProgress(int totalProgress, int stepProgress, EQKpiInterface kpi) {
		LogUtil.verbose("ANITE-SERVER", "onStepProgress");
	}

	@Override
	public void onStepComplete(EQKpiInterface kpi, long time) {
		LogUtil.verbose("ANITE-SERVER", "onStepComplete(" + time + ")");
		// A failed step ends with a KPI that has no sid, and gets the same 500 reply.
		String sid = kpi != null ? ((ShooterKpi) kpi).getShooterKpiPart().getSid() : null;
		if (sid != null) {
			callback.send(shooter, HttpURLConnection.HTTP_OK, sid);
		} else {
			callback.send(shooter, HttpURLConnection.HTTP_INTERNAL_ERROR, "Failed to run ShooterKpi test");
		}
	}

	@Override
	public void onScenarioRestart() {
	}

	@Override
	public boolean canRunStep(int currentStep, String scenarioName) {
		// Remote runs are started directly, never approved through this listener.
		return false;
	}

	@Override
	public void addStep(int currentScenarioType, StepConfig stepConfig) {
	}
}
