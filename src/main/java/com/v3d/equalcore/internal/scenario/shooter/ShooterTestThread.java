/*
 * Runs one shooter test. run starts every socket in a ShooterSocketGroup, startCollecting starts
 * an MScoreCollector wired to those sockets, and raw scores reported through onRawData are
 * forwarded to the listener. deliverResult takes a socket summary, stops collection, and posts to
 * a looper handler a task that calls ShooterResultProcessor.computeData and passes the
 * PostProcessingKpi and the abort flag to onKpiReady. abort stops collection and sockets once, and
 * the same AtomicBoolean is read again when the result is computed.
 */
package com.v3d.equalcore.internal.scenario.shooter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.android.library.gateway.model.GatewayDataFetcherConfiguration;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.internal.kpi.rawdata.MScoreRawData;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.impl.gateway.GatewayPartMapper;
import com.v3d.equalcore.internal.scenario.ifs.KpiCollector;
import com.v3d.equalcore.internal.scenario.mscore.collection.MScoreCollector;
import com.v3d.equalcore.internal.scenario.mscore.collection.MScoreListener;
import com.v3d.equalcore.internal.scenario.mscore.termination.ResultTerminationResolver;
import com.v3d.equalcore.internal.scenario.mscore.termination.SocketTerminationResolver;
import com.v3d.equalcore.internal.scenario.step.shooter.results.ShooterResultAggregator;
import com.v3d.equalcore.internal.scenario.step.shooter.results.ShooterResultClient;
import com.v3d.equalcore.internal.scenario.step.shooter.results.ShooterResultDispatcher;
import com.v3d.equalcore.internal.scenario.step.shooter.socket.ShooterSocketSummary;
import k.e.b.a.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

final class ShooterTestThread extends Thread implements UrlParamsMarker,MScoreListener {
    private final ScoringParameters config;
    private final ShooterResultListener listener;
    private final ShooterSocketGroup socketGroup;
    private final MScoreCollector mscoreCollector;
    private final ShooterUrlBuilder sessionInfo;
    private final ShooterResultAggregator resultAggregator;
    private final ShooterResultProcessor processor;
    private final ResultTerminationResolver samplesCollector;
    private final SocketTerminationResolver modeHelper;
    private final ShooterResultClient resultHolder;
    private final ShooterResultDispatcher stateEvaluator;
    /**
     * Set once by abort; deliverResult reads it to skip the extra wait, and computeData and
     * onKpiReady read it as the interrupted flag.
     */
    private final AtomicBoolean aborted = new AtomicBoolean(false);
    private final Handler handler;
    private long startTime = -1;

    ShooterTestThread(Context context, ScoringParameters config, ShooterUrlBuilder sessionInfo, boolean mode, AnonymousFilterSet filterSet,
                      KpiProviderService providers, GatewayPartMapper gatewayProvider, long resultId, Looper looper,
                      EQServiceMode version, ShooterResultListener listener, Set<Integer> receivers, boolean higherOrderBandwidthEnabled,
                      ShooterResultProcessor processor, List<GatewayDataFetcherConfiguration> gatewayConfigurations) {
        this.config = config;
        this.listener = listener;
        this.sessionInfo = sessionInfo;
        // The resultId argument is kept as the start time; computeData subtracts it from the
        // current time to get the duration.
        this.startTime = resultId;
        this.processor = processor;
        this.resultHolder = new ShooterResultClient();
        // Sockets target the session's operation URL, with their count, direction and volume taken
        // from the scoring parameters.
        this.socketGroup = new ShooterSocketGroup(this,
                config.getNbSocket(),
                String.valueOf(sessionInfo.buildOperationUrl()),
                config.getDirection(),
                config.getVolume());
        // The collector is given the socket group and a KpiCollector built over the provided KPI
        // providers and gateway mapper.
        this.mscoreCollector = new MScoreCollector(context, this, socketGroup,new KpiCollector(providers, gatewayProvider),
                config, receivers, gatewayConfigurations, higherOrderBandwidthEnabled);
        this.resultAggregator = new ShooterResultAggregator(config, sessionInfo.getSessionId(),
                sessionInfo.buildTestName(), filterSet, mode);
        this.samplesCollector = new ResultTerminationResolver();
        this.modeHelper = new SocketTerminationResolver(version);
        this.stateEvaluator = new ShooterResultDispatcher();
        // deliverResult posts the result computation here, so it runs on the looper's thread
        // rather than on the thread that called deliverResult.
        this.handler = new Handler(looper);
    }

    @Override
    public void onRawData(int status, int module, MScoreRawData mScoreRawData) {
        listener.onScore(status, module, mScoreRawData);
    }

    @Override
    public void onFinished() {
        // When the collector reports it has finished, only the sockets are stopped; collection is
        // stopped later in deliverResult.
        socketGroup.stopAll();
    }

    public void startCollecting() {
        mscoreCollector.startCollecting();
    }

    public void abort() {
        // compareAndSet lets only the first call stop the collector and sockets; later calls just
        // log.
        if (this.aborted.compareAndSet(false, true)) {
            mscoreCollector.stopCollecting();
            socketGroup.stopAll();
        } else {
            LogUtil.info("V3D-EQ-HTTP-SSM", "Shooter test already aborted");
        }
    }

    @Override
    public void run() {
        LogUtil.info("V3D-EQ-HTTP-SSM", "start all sockets");
        // run only starts the sockets and returns; the result comes later through deliverResult.
        socketGroup.startSockets();
    }


    public void deliverResult(final ShooterSocketSummary summary) {

        // A fixed score of 100 with module 350 and no raw data is sent before the abort check.
        listener.onScore(100, 350, null);
        // For a test that is not aborted, the collector's listener is disabled, then the calling
        // thread sleeps getLogsExtraTime milliseconds before collection stops; an interrupt only
        // logs and carries on.
        if (!aborted.get()) {
            mscoreCollector.disableListener();
            if (config.getLogsExtraTime() > 0) {
                try {
                    sleep(config.getLogsExtraTime());
                } catch (InterruptedException e) {
                    LogUtil.warning("V3D-EQ-HTTP-SSM", "Failed to wait for extra logs (" + e + ")");
                }
            }
        }
        // Collection is stopped on both the aborted and the normal path, and the returned samples
        // are captured for the posted task.
        final ArrayList samples = mscoreCollector.stopCollecting();

        handler.post(new Runnable() {
            @Override
            public void run() {
                    // aborted.get() is evaluated when the task runs on the looper, so an abort
                    // that arrives before then is reported.
                    listener.onKpiReady(computeResult(ShooterTestThread.this, summary, samples), aborted.get());
            }
        });
    }

    //gives the posted runnable access to the private fields
    static PostProcessingKpi computeResult(ShooterTestThread shooterTestThread, ShooterSocketSummary summary, ArrayList samples) {
        // aborted is passed as the AtomicBoolean itself, so computeData reads its value at call
        // time.
        return shooterTestThread.processor.computeData(
                summary, samples, shooterTestThread.startTime, shooterTestThread.config.getPostTimeout(),shooterTestThread.aborted,
                shooterTestThread.resultHolder, shooterTestThread.modeHelper, shooterTestThread.resultAggregator,
                shooterTestThread.stateEvaluator, shooterTestThread.sessionInfo, shooterTestThread.samplesCollector);
    }
}
