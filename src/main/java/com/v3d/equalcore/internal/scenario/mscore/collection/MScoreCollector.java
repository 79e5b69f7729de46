/*
 * Collects progress data for an mScore transfer test. A self-rescheduling MScoreRawDataTask runs
 * on a 20-thread scheduled pool about every 100 ms and calls back into onRawData. That callback
 * forwards each sample to the outer listener unless muted, and buffers it. When logs are enabled,
 * a single-thread executor drains that buffer about once a second into an aggregate, and the
 * KpiCollector turns it into a snapshot flagged with whether a Wi-Fi scan was seen. stopCollecting
 * shuts down both executors, unregisters the scan receiver and returns the snapshots; each
 * executor is locked around its shutdown checks and scheduling.
 */
package com.v3d.equalcore.internal.scenario.mscore.collection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;

import com.v3d.android.library.gateway.model.GatewayDataFetcherConfiguration;
import com.v3d.equalcore.internal.kpi.rawdata.MScoreRawData;
import com.v3d.equalcore.internal.scenario.ifs.KpiCollector;
import com.v3d.equalcore.internal.scenario.ifs.KpiSnapshot;
import com.v3d.equalcore.internal.scenario.shooter.ScoringParameters;
import com.v3d.equalcore.internal.scenario.shooter.ShooterSocketGroup;
import k.e.b.a.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements MScoreListener so that startCollecting can hand itself to MScoreRawDataTask as the
 * listener, sitting between the task and the outer listener.
 */
public final class MScoreCollector implements MScoreListener {
  private final MScoreListener listener;
  private final ShooterSocketGroup limits;
  private final ScheduledExecutorService workerExecutor;
  private final ScheduledExecutorService collectorExecutor;
  private final KpiCollector sampleFactory;
  private final ScoringParameters scenarioConfig;
  private final Set<Integer> excludedIds;
  private final List<GatewayDataFetcherConfiguration> fetcherConfigs;
  /**
   * Appended only by the collector thread; stopCollecting returns a copy of it.
   */
  private final List<KpiSnapshot> samples = new ArrayList<>();
  private final boolean includeRawData;
  private final Context context;
  /**
   * Filled by worker threads and drained on each collector cycle; every access is synchronized on
   * this list.
   */
  private final List<MScoreRawData> pendingRawData = new ArrayList<>();

  /**
   * Once set it stays set; only forwarding stops, and samples are still buffered.
   */
  private final AtomicBoolean listenerMuted = new AtomicBoolean(false);

  private final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Only intents carrying a boolean extra "resultsUpdated" equal to true count; a missing
      // extra reads as false.
      if (intent != null && intent.getBooleanExtra("resultsUpdated", false)) {
        LogUtil.verbose("MSCORE", "WiFi Scan detected during the test!");
        wifiScanDetected = true;
      }
    }
  };

  /**
   * Once set it is never reset, so every later snapshot of the same test carries the flag.
   */
  private boolean wifiScanDetected = false;

  public MScoreCollector(Context context, MScoreListener listener, ShooterSocketGroup limits,
                         KpiCollector sampleFactory, ScoringParameters params, Set<Integer> excludedIds,
                         List<GatewayDataFetcherConfiguration> fetcherConfigs, boolean includeRawData) {
    this.context = context;
    this.listener = listener;
    this.limits = limits;
    // Rejected tasks go to QueueingRejectionHandler, which places them on the executor's queue
    // instead of throwing.
    this.workerExecutor = new ScheduledThreadPoolExecutor(20, new QueueingRejectionHandler());
    this.collectorExecutor = Executors.newSingleThreadScheduledExecutor();
    this.sampleFactory = sampleFactory;
    this.scenarioConfig = params;
    this.excludedIds = excludedIds;
    this.fetcherConfigs = fetcherConfigs;
    this.includeRawData = includeRawData;
  }

  @Override
  public synchronized void onRawData(int percent, int duration, MScoreRawData sample) {
    if (!listenerMuted.get()) {
      listener.onRawData(percent, duration, sample);
    }

    synchronized (pendingRawData) {
      pendingRawData.add(sample);
    }
  }

  @Override
  public void onFinished() {
    // Forwarded even when the listener is muted; it runs on the worker thread that detected the
    // end.
    listener.onFinished();
  }

  /**
   * Stops forwarding {@link MScoreListener#onRawData(int, int, MScoreRawData)} calls to the listener.
   */
  public void disableListener() {
    // Idempotent, and there is no way to unmute.
    listenerMuted.compareAndSet(false, true);
  }

  public void startCollecting() {
    // Same monitor as stopCollecting, so the first tick (after 100 ms) is never scheduled on an
    // executor that is already shut down.
    synchronized (workerExecutor) {
      if (!workerExecutor.isShutdown()) {
        workerExecutor.schedule(new MScoreRawDataTask(this, limits, sampleFactory, workerExecutor, scenarioConfig), 100, TimeUnit.MILLISECONDS);
      }
    }

    if (scenarioConfig.isWifiScanEnabled()) {
      IntentFilter intentFilter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        intentFilter.addAction("resultsUpdated");
      }
      // Registration failures are ignored; wifiScanDetected then simply stays false.
      try {
        context.registerReceiver(scanReceiver, intentFilter);
      } catch (Exception e) {
      }
    }

    synchronized (collectorExecutor) {
      // With logs disabled no snapshot is ever taken, and stopCollecting returns an empty list.
      if (scenarioConfig.isLogsEnabled() && !collectorExecutor.isShutdown()) {
        collectorExecutor.schedule(new Runnable() {
          @Override
          public void run() {
            long startTime = SystemClock.elapsedRealtime();
            KpiCollector.MScoreAggregate sample;
            // Aggregating and clearing under one lock keeps samples that arrive in between from
            // being lost.
            synchronized (pendingRawData) {
              sample = KpiCollector.MScoreAggregate.fromRawData(pendingRawData);
              pendingRawData.clear();
            }

            // A null aggregate adds no snapshot for this cycle.
            if (sample != null) {
              samples.add(sampleFactory.collect(sample.getTimestamp(), sample.getScore(), sample.getMaxActivityTime(),
                includeRawData, excludedIds, fetcherConfigs, wifiScanDetected));
            }

            long elapsed = SystemClock.elapsedRealtime() - startTime;
            // Keeps a roughly one-second period: a 250 ms collection gives a 750 ms delay, and
            // anything over 1000 ms gives 0.
            long delay = Math.max(0, 1000 - elapsed);
            LogUtil.verbose("MSCORE", "Took " + elapsed + " ms to collect logs for da_sample. Next delay: " + delay + " ms.");
            // Checked again under the lock because stopCollecting may have shut the executor down
            // during collection, and scheduling then would throw RejectedExecutionException.
            synchronized (collectorExecutor) {
              if (!collectorExecutor.isShutdown()) {
                collectorExecutor.schedule(this, delay, TimeUnit.MILLISECONDS);
              }
            }
          }
        }, 1000, TimeUnit.MILLISECONDS);
      }
    }
  }

  public ArrayList<KpiSnapshot> stopCollecting() {
    synchronized (workerExecutor) {
      // shutdownNow discards pending ticks; holding the lock makes a concurrent reschedule see the
      // shutdown.
      workerExecutor.shutdownNow();
    }

    synchronized (collectorExecutor) {
      collectorExecutor.shutdownNow();
    }

    if (scenarioConfig.isWifiScanEnabled()) {
      try {
        // Exceptions are swallowed, for example when registration had failed in startCollecting.
        context.unregisterReceiver(scanReceiver);
      } catch (Exception e) {
      }
    }

    return new ArrayList<>(samples);
  }

  /**
   * {@link RejectedExecutionHandler} implementation that performs a queue.put action instead of rejecting
   * the runnable passed to the executor
   */
  static class QueueingRejectionHandler implements RejectedExecutionHandler {

    /**
     * Puts the Runnable to the blocking queue, effectively blocking the delivering thread until
     * a space becomes
     * available.
     */
    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
      LogUtil.debug("MSCORE", "Thread Execution rejected, try to queue the runnable...");
      try {
        // On interruption the runnable is dropped with only a log entry.
        executor.getQueue().put(r);
      } catch (final InterruptedException e) {
        LogUtil.verbose("MSCORE", "Failed to queue runnable from executor");
      }
    }
  }
}
