/*
 * Measures an app's network throughput while it is in the foreground by sampling the kernel byte
 * counters of its uid once a second on a Timer. startTracking resets all totals, reads the app's
 * label, version and uid from PackageManager, and schedules a ThroughputSampler. On each tick the
 * sampler adds any positive byte delta to the volume and active-time totals, the percentile and
 * the sample list. setForegroundEnd stops sampling, and fillKpi copies the totals, the min/max
 * samples and the foreground duration into an EQApplicationKpiPart. The timer field is guarded by
 * lock, and each sample list is locked on itself, because the Timer thread writes while callers
 * read.
 */
package com.v3d.equalcore.internal.provider.extension.application;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.internal.kpi.part.EQApplicationKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQPercentile;
import com.v3d.equalcore.internal.utils.EQManagerUtils;
import k.e.b.a.log.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Timer;
import java.util.TimerTask;

public class AppThroughputTracker {
    private final Context context;
    /**
     * Guards only the timer field, so stopTimer and the timer creation in startTracking cannot
     * interleave.
     */
    private final Object lock = new Object();
    private Timer timer;

    /**
     * fillKpi reports the foreground duration as fgEnd minus fgStart, and only when both are
     * non-null.
     */
    private Long fgStart;
    private Long fgEnd;
    private String appPackage;
    private String appName;
    private String appVersion;
    private long dlVolume;
    private long ulVolume;
    /**
     * Sum of the tick intervals in which that direction moved at least one byte, so idle seconds
     * do not dilute the average: with three 1000 ms ticks and traffic in two of them, dlTime is
     * 2000.
     */
    private long dlTime;
    private long ulTime;
    private EQPercentile dlPercentile;
    private EQPercentile ulPercentile;
    /**
     * Per-tick bitrates, appended by the Timer thread and read by fillKpi, both under synchronized
     * on the list itself.
     */
    private List<Float> dlSamples;
    private List<Float> ulSamples;

    /*package*/ AppThroughputTracker(Context context) {
        this.context = context.getApplicationContext();
    }

    public void stopTimer() {
        synchronized (lock) {
            // Does nothing when no timer exists, so it may be called repeatedly.
            if (timer != null) {
                timer.cancel();
                // Removes the cancelled task from the queue; nulling the field then lets
                // startTracking build a fresh Timer.
                timer.purge();
                timer = null;
            }
        }
    }

    /**
     * Fill in an EQApplicationKpiPart with the collected performance metrics.
     */
    public void fillKpi(EQApplicationKpiPart part) {
        part.setAppPackage(appPackage);
        part.setAppName(appName);
        part.setAppVersion(appVersion);
        part.setActivityTimeDo(dlTime);
        part.setActivityTimeUp(ulTime);
        part.setPercentileDl(dlPercentile);
        part.setPercentileUl(ulPercentile);

        if (dlSamples != null) {
            synchronized (dlSamples) {
                // The average comes from total volume over active time, not from the samples, e.g.
                // 500000 bytes over 2000 ms.
                part.setDoTh((float)DateFormatter.calculateBitrate(dlVolume, dlTime));

                try {
                    // Collections.min and max throw NoSuchElementException on an empty list (no
                    // tick saw traffic); the min and max are then left unset on part.
                    part.setMinDoTh(Collections.min(dlSamples));
                } catch (NoSuchElementException e) { LogUtil.error("ACME-EQ-APPLICATION-SLM", e, ""); }
                try {
                    part.setMaxDoTh(Collections.max(dlSamples));
                } catch (NoSuchElementException e) { LogUtil.error("ACME-EQ-APPLICATION-SLM", e, ""); }
            }
        }

        if (ulSamples != null) {
            synchronized (ulSamples) {
                part.setUpTh((float)DateFormatter.calculateBitrate(ulVolume, ulTime));

                //noinspection EmptyCatchBlock
                try {
                    part.setMinUpTh(Collections.min(ulSamples));
                } catch (NoSuchElementException e) {}
                //noinspection EmptyCatchBlock
                try {
                    part.setMaxUpTh(Collections.max(ulSamples));
                } catch (NoSuchElementException e) {}
            }
        }

        part.setVolDo(dlVolume);
        part.setVolUp(ulVolume);

        if ((fgEnd != null) && (fgStart != null)) {
            part.setFgTime(fgEnd - fgStart);
        }

        // The part is always marked as foreground, whatever the recorded times.
        part.setForeground(true);
    }

    public void setForegroundEnd (Long fgEnd) {
        this.fgEnd = fgEnd;
        // Stopping the timer here freezes the totals before fillKpi reads them.
        stopTimer();
    }

    public void startTracking(Long fgStart, String appPackage) {
        this.dlTime = 0;
        this.ulTime = 0;
        this.dlVolume = 0;
        this.ulVolume = 0;
        // New lists and percentiles are created for each session, so earlier samples never carry
        // over.
        this.dlSamples = new ArrayList<Float>();
        this.ulSamples = new ArrayList<Float>();

        this.dlPercentile = new EQPercentile();
        this.ulPercentile = new EQPercentile();


        // Stays "(unknown)" when the package is not installed.
        CharSequence appName = "(unknown)";
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo info = null;
        try {
            info = packageManager.getApplicationInfo(appPackage, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // keep the default name
        }
        if (info != null) {
            appName = packageManager.getApplicationLabel(info);
        }
        // The label may be any CharSequence type, so it is converted to a String.
        this.appName = appName.toString();

        PackageManager pm = context.getPackageManager();
        String versionName = "(unknown)";
        try {
            PackageInfo packageInfo = pm.getPackageInfo(appPackage, 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        this.appVersion = versionName;


        this.fgStart = fgStart;
        // After startTracking, fgEnd is non-null, so fillKpi's duration check then depends only on
        // fgStart.
        this.fgEnd = 0L;
        this.appPackage = appPackage;

        // Cancels any earlier sampler first, so at most one Timer per tracker samples at a time.
        stopTimer();

        synchronized (lock) {

            // The current time in the name gives each new timer thread its own name.
            String name = "TIMER_ApplicationFactory_StartRawData_" + System.currentTimeMillis();

            // start the timer
            timer = new Timer(name);

            // find the uid for the package
            int uid = -1;
            try {
                PackageManager packageManager2 = context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager2.getApplicationInfo(appPackage, 0);
                uid = applicationInfo.uid;
            } catch (PackageManager.NameNotFoundException e) {
                // uid stays -1
            }

            // The first run is 1000 ms after scheduling, then one every 1000 ms; a uid of -1 is
            // passed to the sampler as is.
            timer.schedule(new ThroughputSampler(uid), 1000, 1000);
        }
    }

    /**
     * Keeps the previous counter reading; the constructor takes the baseline, so the first tick
     * counts only traffic since scheduling.
     */
    protected class ThroughputSampler extends TimerTask {
        private long lastTime;
        private long lastRxBytes;
        private long lastTxBytes;
        private int uid;
        public ThroughputSampler(int uid) {
            this.uid = uid;

            this.lastTime = System.currentTimeMillis();
            this.lastRxBytes = EQManagerUtils.getUidRxBytes(uid);
            this.lastTxBytes = EQManagerUtils.getUidTxBytes(uid);
        }

        @Override
        public void run() {
            long thisTime = System.currentTimeMillis();
            long rxBytes = EQManagerUtils.getUidRxBytes(uid);
            long txBytes = EQManagerUtils.getUidTxBytes(uid);

            // Does the app have any received objects?
            long rxVolume = rxBytes - lastRxBytes;
            long txVolume = txBytes - lastTxBytes;
            long timeDelta = thisTime - lastTime;
            // The baselines advance on every tick, even when a delta is zero or negative, so each
            // tick measures only its own interval.
            lastRxBytes = rxBytes;
            lastTxBytes = txBytes;
            lastTime = thisTime;
            // Only positive deltas count; a tick with no received bytes adds nothing to dlTime or
            // the samples.
            if (rxVolume > 0) {
                dlVolume += rxVolume;
                dlTime += timeDelta;
                // E.g. rxVolume 250000 over a timeDelta of 1000 ms becomes one sample in
                // dlPercentile and dlSamples.
                double theDoTh = DateFormatter.calculateBitrate(rxVolume, timeDelta);
                dlPercentile.addPercDl(theDoTh);
                synchronized (dlSamples) {
                    dlSamples.add((float)theDoTh);
                }
                LogUtil.verbose("ACME-EQ-APPLICATION-SLM", rxVolume + " bytes in " + timeDelta + " ms Th= " + theDoTh + " kbps");
            }
            if (txVolume > 0) {
                ulVolume += txVolume;
                ulTime += timeDelta;
                double theUpTh = DateFormatter.calculateBitrate(txVolume, timeDelta);
                ulPercentile.addPercUl(theUpTh);
                synchronized (ulSamples) {
                    ulSamples.add((float)theUpTh);
                }
                LogUtil.verbose("ACME-EQ-APPLICATION-SLM", txVolume + " bytes in " + timeDelta + " ms Th= " + theUpTh + " kbps");
            }
        }
    };
}
