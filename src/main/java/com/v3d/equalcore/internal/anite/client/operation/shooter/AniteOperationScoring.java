/*
 * Runs a scoring measurement step when a request arrives and answers through a ResponseCallback.
 * respond first checks that the step configuration holds every key in requiredParams and replies
 * 404 if any is missing. Otherwise it posts message 100 carrying the callback, and onMessage runs
 * the same check again on the handler's looper before it starts the ScoringStepExecutor built in
 * the constructor. That executor reports to a ScoringStepListener, which replies 200 with the
 * KPI's sid, or 500 when there is no KPI or no sid. One instance wraps one ScoringStepConfig and
 * reuses one executor for every request.
 */
package com.v3d.equalcore.internal.anite.client.operation.shooter;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Message;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.internal.anite.client.AniteServerParams;
import com.v3d.equalcore.internal.anite.client.reply.RequestHandler;
import com.v3d.equalcore.internal.anite.client.reply.ResponseCallback;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.configuration.model.scenario.step.ScoringStepConfig;
import com.v3d.equalcore.internal.counters.CounterSet;
import com.v3d.equalcore.internal.kpi.postprocessing.KpiPostProcessorEngine;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.impl.gateway.GatewayPartMapper;
import com.v3d.equalcore.internal.provider.impl.wifi.WifiAccessPointScanner;
import com.v3d.equalcore.internal.provider.impl.wifi.WifiScanCache;
import com.v3d.equalcore.internal.provider.impl.wifi.WifiScanResultConverter;
import com.v3d.equalcore.internal.scenario.ScenarioKpiChecker;
import com.v3d.equalcore.internal.scenario.shooter.ResultCodeMapper;
import com.v3d.equalcore.internal.scenario.shooter.ScoringParameters;
import com.v3d.equalcore.internal.scenario.shooter.ScoringStepExecutor;
import com.v3d.equalcore.internal.scenario.shooter.ShooterKpiPartFactory;
import com.v3d.equalcore.internal.scenario.shooter.url.bestserver.BestServerSelector;
import com.v3d.equalcore.internal.scenario.shooter.url.bestserver.DnsResolver;
import com.v3d.equalcore.internal.scenario.shooter.url.bestserver.HostLookup;
import com.v3d.equalcore.internal.scenario.shooter.url.bestserver.ServerCandidates;
import com.v3d.equalcore.internal.scenario.shooter.url.bestserver.ServerPreferences;
import com.v3d.equalcore.internal.scenario.bestserver.socket.BestServerFinder;
import com.v3d.equalcore.internal.utils.WeakReferenceHandler;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class AniteOperationScoring extends WeakReferenceHandler implements RequestHandler, AniteServerParams {

	/**
	 * Built once in the constructor and reused by every request this handler receives.
	 */
	private final ScoringStepExecutor scenarioRunner;
	private final ScoringStepConfig config;

	/**
	 * Keys that config.getParameters() must all contain before a run can start. Extra keys are
	 * allowed because only containsAll is checked. For example, a parameter map with no port key
	 * makes respond reply 404.
	 */
	private final ArrayList<String> requiredParams = new ArrayList<String>() {{
		add("emodel_buffer_jitter");
		add("emodel_cbr");
		add("emodel_duration");
		add("emodel_period");
		add("emodel_vbr");
		add("emodel_vbr_percent");
		add("port");
		add("da_service");
	}};

	public AniteOperationScoring(
			Context context,
			ScoringStepConfig scoringStepConfig,
			ManagerRegistry managerRegistry,
			KpiProviderService kpiProviderService,
			AnonymousFilterSet anonymousFilterSet,
			Looper looper) {
		super(context, looper);
		config = scoringStepConfig;
		// One ServerPreferences, built from the preference name and this config's hashCode, is
		// shared by the ServerCandidates and the BestServerSelector below.
		ServerPreferences serverPreferences = new ServerPreferences(context, "com.v3d.equalcore.best_score_server_prefs", config.hashCode());
		// config.getUrls() is cast to ArrayList twice, so the config must return an ArrayList; any
		// other List type throws ClassCastException inside this constructor. The ScoringParameters
		// carry EQService.SCORING and the config's parameter map.
		scenarioRunner = new ScoringStepExecutor(
				context,
				config,
				anonymousFilterSet,
				new ScenarioKpiChecker(),
				managerRegistry,
				kpiProviderService,
				looper,
				new BestServerSelector(serverPreferences, new ServerCandidates(serverPreferences, (ArrayList<URL>) config.getUrls()), new DnsResolver(new HostLookup()), new BestServerFinder(), new ScoringParameters(null, config.getPortalUrl(), (ArrayList<URL>) config.getUrls(), config.getMscoreModule(), EQService.SCORING, config.getParameters()), looper),
				new ResultCodeMapper(),
				new ShooterKpiPartFactory(),
				new WifiAccessPointScanner(
						context,
						WifiScanCache.getInstance(),
						new WifiScanResultConverter(),
						(WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)
				),
				new KpiPostProcessorEngine(new CounterSet().getTaskExecutor(), context, anonymousFilterSet, managerRegistry),
				new GatewayPartMapper(
						config.getRSSI24GHzThreshold(),
						config.getRSSI5GHzThreshold(),
						config.getPHYRate24GHzThreshold(),
						config.getPHYRate5GHzThreshold()
				)
		);
	}

	@Override
	public void respond(ResponseCallback responseCallback) {
		// The check runs on the caller's thread, so a misconfigured step gets its 404 at once and
		// no message is queued.
		if (!config.getParameters().keySet().containsAll(requiredParams)) {
			responseCallback.send(this, HttpURLConnection.HTTP_NOT_FOUND, "Missing mandatory fields");
			return;
		}
		// The callback travels as the message object. onMessage acts only on what 100 and ignores
		// every other code.
		Message message = obtainMessage(100, responseCallback);
		sendMessage(message);
	}

	@Override
	protected void onMessage(Object parent, Message msg) {
		Context context = (Context) parent;

		// The step starts in OCM mode with the current wall-clock time. The listener holds this
		// handler as well as the callback, so its reply names this handler as the sender.
		if (100 == msg.what) {

			// msg.obj is cast back to ResponseCallback, so a message 100 carrying any other object
			// throws ClassCastException here.
			ResponseCallback responseCallback = (ResponseCallback) msg.obj;

			// Repeated on the looper thread, so the executor never starts while a required key is
			// missing.
			if (!config.getParameters().keySet().containsAll(requiredParams)) {
				responseCallback.send(this, HttpURLConnection.HTTP_NOT_FOUND, "Missing mandatory fields");
				return;
			}

			// Create and start step for scenario
			scenarioRunner.start(EQServiceMode.OCM, new ScoringStepListener(this, responseCallback), System.currentTimeMillis(), 1);
		}
	}
}
