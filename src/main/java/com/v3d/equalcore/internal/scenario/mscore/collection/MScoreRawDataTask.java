/*
 * Measures transfer progress in ticks of about 100 ms. Each run reads the socket group's traffic
 * counter and takes bytes and time since the previous tick. It carries the running totals forward
 * by scheduling a new immutable instance with updated baselines, instead of changing itself. Each
 * tick builds a raw sample and reports a percentage. onFinished is called once, when the volume or
 * the timeout is exceeded; after that, ticks continue with finished set until the scheduler is
 * shut down.
 */
package com.v3d.equalcore.internal.scenario.mscore.collection;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkDetailedGeneration;
import com.v3d.equalcore.internal.kpi.rawdata.MScoreRawData;
import com.v3d.equalcore.internal.kpi.rawdata.ScoringRawData;
import com.v3d.equalcore.internal.kpi.rawdata.ShooterRawData;
import com.v3d.equalcore.internal.scenario.ifs.KpiCollector;
import com.v3d.equalcore.internal.scenario.shooter.ScoringParameters;
import com.v3d.equalcore.internal.scenario.shooter.ShooterSocketGroup;
import k.e.b.a.log.LogUtil;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class MScoreRawDataTask implements Runnable {
  private final MScoreListener listener;
  private final ShooterSocketGroup limits;
  private final KpiCollector sampleFactory;
  private final ScheduledExecutorService scheduler;
  private final ScoringParameters scenarioConfig;

  /**
   * Wall clock and counter value at the previous tick, used as the baselines for this tick's
   * deltas.
   */
  private final long startTimeMillis;
  private final long startBytes;
  // Cumulative
  private final long transferredBaseBytes;
  /**
   * Total elapsed time up to the previous tick.
   */
  private final long elapsedBaseMillis;
  /**
   * True once a threshold has fired: it prevents a second onFinished and makes throughput -1.
   */
  private final boolean finished;

  MScoreRawDataTask(MScoreListener listener, ShooterSocketGroup limits, KpiCollector sampleFactory,
                    ScheduledExecutorService scheduler, ScoringParameters scenarioConfig) {
    // Snapshots the current counter and time, so the first tick measures from scheduling; both
    // totals start at zero.
    this(listener, limits, sampleFactory, scheduler, scenarioConfig, System.currentTimeMillis(),
      limits.getTrafficBytes(scenarioConfig.isIncomingDirection()), 0, 0, false);
  }

  private MScoreRawDataTask(MScoreListener listener, ShooterSocketGroup limits, KpiCollector sampleFactory,
                            ScheduledExecutorService scheduler, ScoringParameters scenarioConfig, long startTimeMillis,
                            long startBytes, long transferredBaseBytes, long elapsedBaseMillis, boolean finished) {
    this.listener = listener;
    this.limits = limits;
    this.sampleFactory = sampleFactory;
    this.scheduler = scheduler;
    this.scenarioConfig = scenarioConfig;
    this.startTimeMillis = startTimeMillis;
    this.startBytes = startBytes;
    this.transferredBaseBytes = transferredBaseBytes;
    this.elapsedBaseMillis = elapsedBaseMillis;
    this.finished = finished;
  }

  @Override
  public void run() {
    EQNetworkDetailedGeneration radioType = EQNetworkDetailedGeneration.UNKNOWN;
    Thread.currentThread().setName("SCHEDULE_MSCORE_RawDataTask_" + System.currentTimeMillis());
    long currentTimeMillis = System.currentTimeMillis();
    long bytes = limits.getTrafficBytes(scenarioConfig.isIncomingDirection());
    long deltaBytes = bytes - startBytes;
    long deltaMillis = currentTimeMillis - startTimeMillis;
    boolean isFinished = finished;
    // Example: a base of 500000 bytes plus a delta of 20000 gives 520000.
    long transferredBytes = transferredBaseBytes + deltaBytes;
    long elapsedMillis = elapsedBaseMillis + deltaMillis;

    // -1 marks samples taken after the test has finished.
    double throughputKbs = isFinished ? -1 : DateFormatter.calculateBitrate(deltaBytes, deltaMillis);

    LogUtil.verbose("MSCORE", "Total=" + transferredBytes + " & " + deltaBytes + " bytes in " + deltaMillis + "ms Th=" + throughputKbs + "kbs");
    // Volume and timeout must be nonzero, or the long division throws ArithmeticException.
    // Example: 250000 of 1000000 bytes gives 25, and 4000 of 10000 ms gives 40; the percentage is
    // 40, capped at 100.
    int percentVolume = (int) (transferredBytes * 100 / scenarioConfig.getVolume());
    int percentTime = (int) (elapsedMillis * 100 / scenarioConfig.getTimeout());
    int percent = Math.min(100, Math.max(percentVolume, percentTime));
    LogUtil.verbose("MSCORE", "percent volume: " + percentVolume + " %");
    LogUtil.verbose("MSCORE", "percent time: " + percentTime + " %");
    LogUtil.verbose("MSCORE", "Compute percent with transferred " + transferredBytes + " bytes and size "
      + scenarioConfig.getVolume() + " bytes -> " + percent + "% ");

    MScoreRawData sample = null;
    int duration = -1;

    // Any other service leaves the sample null, so no onRawData call is made, but the finish
    // checks and rescheduling still run.
    switch (scenarioConfig.getService()) {
      case SHOOTER:
        duration = 300;
        sample = new ShooterRawData(currentTimeMillis, throughputKbs, deltaBytes,
          deltaMillis, elapsedMillis, radioType, null, 0);
        break;
      case SCORING:
        duration = 300;
        sample = new ScoringRawData(currentTimeMillis, throughputKbs, deltaBytes,
          deltaMillis, elapsedMillis, radioType, null, 0);
        break;
    }

    if (sample != null) {
      listener.onRawData(percent, duration, sample);
    }

    // Check if it's finished by transferred bytes if is possible
    if (!isFinished && (transferredBytes > scenarioConfig.getVolume())) {
      LogUtil.info("MSCORE", "Transfer size reached (" + transferredBytes + ")");
      listener.onFinished();
      isFinished = true;
    }

    // Check if it's finished by timeout
    if (!isFinished && (elapsedMillis > scenarioConfig.getTimeout())) {
      LogUtil.info("MSCORE", "Timeout reached (" + elapsedMillis + ")");
      listener.onFinished();
      isFinished = true;
    }

    // MScoreCollector passes its workerExecutor here and locks it in stopCollecting, so the
    // shutdown check and the schedule call cannot interleave with shutdown.
    synchronized (scheduler) {
      if (!scheduler.isShutdown()) {
        long taskElapsed = System.currentTimeMillis() - currentTimeMillis;
        // Example: a 30 ms run gives a 70 ms delay; runs of 100 ms or more reschedule immediately.
        long delay = Math.max(0, 100 - taskElapsed);
        LogUtil.verbose("MSCORE", "Took " + taskElapsed + " ms to execute MscoreRawDataTask. Next delay: " + delay + " ms.");
        // This tick's time and counter become the next baselines, and the totals and finished flag
        // carry over.
        scheduler.schedule(new MScoreRawDataTask(listener, limits, sampleFactory, scheduler, scenarioConfig,
          currentTimeMillis, bytes, transferredBytes, elapsedMillis, isFinished), delay, TimeUnit.MILLISECONDS);
      } else {
        // The chain of ticks ends here.
        LogUtil.debug("MSCORE", "rawDataScheduler was shutdown when trying to reschedule rawData task");
      }
    }
  }
}
