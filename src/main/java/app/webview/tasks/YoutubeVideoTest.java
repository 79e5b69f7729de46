/*
 * Runs a timed YouTube playback in a player view, measures bytes received by this app, buffering
 * and quality, and reports them to an overlay listener. run checks the screen and calls startTest,
 * which arms a start timeout, loads the video, registers a screen-off receiver and starts a
 * one-second ProgressMonitorTask that reschedules itself. Timer and sampling results go to the
 * main looper as TestEventHandler messages (1 timeout, 2 raw data, 4 stop timers), while static
 * hooks taking the task update buffering and timing. The end paths shown meet in the synchronized
 * finishTest, which acts once per run, fills kpiPart from videoStats and passes it to onFinish.
 */
package app.webview.tasks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;

import com.v3d.equalcore.inpc.client.youtube.PlayerState;
import com.v3d.equalcore.inpc.client.youtube.YouTubePlayerView;
import com.v3d.equalcore.internal.configuration.model.scenario.step.VideoStepConfig;
import com.v3d.equalcore.internal.kpi.part.EQVideoKpiPart;
import com.v3d.equalcore.internal.kpi.part.VideoQualityPercentile;
import com.v3d.equalcore.internal.kpi.rawdata.EQVideoRawData;
import com.v3d.equalcore.internal.provider.common.ScreenProvider;
import com.v3d.equalcore.internal.scenario.overlay.OverlayHandler;
import com.v3d.equalcore.internal.scenario.video.VideoKpiAggregator;
import com.v3d.equalcore.internal.utils.EQManagerUtils;
import com.v3d.equalcore.internal.utils.WeakReferenceHandler;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import k.e.b.a.log.LogUtil;
import support.outline.core.util.StringBuilderUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Byte figures come from the uid-wide receive counter, so they include any traffic this app makes
 * during the test, not just the video stream.
 */
public class YoutubeVideoTest implements Runnable {
    private Handler eventHandler;
    VideoKpiAggregator videoStats = new VideoKpiAggregator();
    private YouTubePlayerView youtubePlayer;
    /**
     * Zero means playback never reached onPlayerReady; finishTest then credits no time to the
     * quality percentile.
     */
    long playbackStartTime;
    long playbackEndTime;
    private Timer timeoutTimer;
    /**
     * Baseline time and byte counter for the one-second monitor ticks, seeded in startTest and
     * advanced on each tick.
     */
    private long lastCheckTime;
    private long lastCheckBytes;
    int qualityCurrent;
    int qualityIndexSource;
    int qualityChangeCount = 0;
    VideoQualityPercentile qualityPercentile = new VideoQualityPercentile();
    boolean firstQualityReport = true;
    /**
     * Executor that runs ProgressMonitorTask every second
     */
    ScheduledExecutorService monitorExecutor;
    /**
     * The buffering state of the video
     */
    private volatile boolean buffering = true;
    /**
     * Has the test finished
     */
    volatile boolean finished = false;
    /**
     * Aggregate buffering time
     */
    private long bufferingDuration = 0;
    /**
     * Set when buffering begins and read when it ends, to add the interval to bufferingDuration.
     */
    private long bufferingStartTime = 0;
    /**
     * Baseline for recordSample; zero means no sample was taken yet, so the first call only seeds
     * it.
     */
    private long lastSampleTime = 0;
    private long lastSampleBytes = 0;
    /**
     * The video duration
     */
    long videoDuration = 0;
    /**
     * The watched time of the video
     */
    long watchedTime = 0;
    /**
     * Registered in startTest after the video is loaded and unregistered in finishTest.
     */
    private final ScreenOffReceiver screenReceiver;
    private Context context;
    /**
     * Reused object: finishTest fills it from the aggregator and passes this same instance to
     * onFinish.
     */
    EQVideoKpiPart kpiPart;
    PlayerState playerState = PlayerState.Unstarted;
    private VideoStepConfig stepConfig;
    OverlayHandler.OverlayListener resultListener;
    int resultListenerId;

    /**
     * Reports transferred bytes and progress, then schedules itself again one second later.
     */
    private class ProgressMonitorTask extends TimerTask {

        private ProgressMonitorTask() {
        }

        /**
         * Times only the connection setup to the host on port 80, since connect is called but no
         * request is read. A connect slower than 10 seconds throws, and the connection is closed
         * in finally on both paths.
         */
        private long pingHost(String host) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://" + host).openConnection();
            try {
                connection.setRequestProperty("Connection", "close");
                connection.setConnectTimeout(10000);
                long startTime = System.currentTimeMillis();
                connection.connect();
                long endTime = System.currentTimeMillis();
                return endTime - startTime;
            } finally {
                connection.disconnect();
            }
        }

        @Override
        public void run() {
            // Each tick reports the byte difference since the previous tick and then moves the
            // baseline forward, so ticks never overlap or leave gaps.
            long currentTime = System.currentTimeMillis();
            long currentBytes = EQManagerUtils.getUidRxBytes(YoutubeVideoTest.this.getAppUid());
            long duration = currentTime - YoutubeVideoTest.this.lastCheckTime;
            long bytes = currentBytes - YoutubeVideoTest.this.lastCheckBytes;
            int progress = 0;
            LogUtil.warning("V3D-EQ-VIDEO-OCM", "duration = " + duration + " ms , last bytes = " + YoutubeVideoTest.this.lastCheckBytes + " , current bytes = " + currentBytes + " Diff = " + bytes + " bytes");
            YoutubeVideoTest.this.lastCheckTime = currentTime;
            YoutubeVideoTest.this.lastCheckBytes = currentBytes;
            EQVideoRawData rawData = new EQVideoRawData();
            // Deltas under 1000 bytes are reported as zero: with a baseline of 50,000 and a
            // reading of 50,800 the difference of 800 is dropped.
            rawData.setBytesTransfered(bytes >= 1000 ? bytes : 0);
            rawData.setDuration(duration);
            rawData.setActivityTime(duration);
            rawData.setIsBuffering(YoutubeVideoTest.this.buffering);
            YoutubeVideoTest.this.resultListener.onProgress(YoutubeVideoTest.this.resultListenerId, 500, rawData);
            try {
                if (YoutubeVideoTest.this.videoDuration > 0 && YoutubeVideoTest.this.watchedTime > 0) {
                    // Integer percentage: 59,500 ms watched of 60,000 gives 99, so the completion
                    // branch runs only when watchedTime is at least videoDuration but less than 1%
                    // beyond it (60,600 of 60,000 gives 101).
                    progress = (int) ((YoutubeVideoTest.this.watchedTime * 100) / YoutubeVideoTest.this.videoDuration);
                }
                if (progress == 100) {
                    YoutubeVideoTest.this.videoStats.setActivityEnd(System.currentTimeMillis());
                    YoutubeVideoTest.this.videoStats.recordRxBytesEnd(YoutubeVideoTest.this.getAppUid());
                    if (YoutubeVideoTest.this.monitorExecutor != null) {
                        // Shutting down here also stops the rescheduling below, so the tick that
                        // reaches completion is the last one to reschedule.
                        YoutubeVideoTest.this.monitorExecutor.shutdown();
                        rawData = new EQVideoRawData();
                        rawData.setBytesTransfered(bytes);
                        LogUtil.debug("V3D-EQ-VIDEO-OCM", "duration=" + duration + " bytes=" + bytes);
                        rawData.setDuration(duration);
                        rawData.setActivityTime(duration);
                        rawData.setIsBuffering(YoutubeVideoTest.this.buffering);
                        YoutubeVideoTest.this.resultListener.onProgress(progress, 500, rawData);
                    }
                }
            } catch (IllegalStateException e) {
                LogUtil.warning("V3D-EQ-VIDEO-OCM", "Youtube player already released");
            }
            if (YoutubeVideoTest.this.monitorExecutor == null || YoutubeVideoTest.this.monitorExecutor.isShutdown()) {
                LogUtil.warning("V3D-EQ-VIDEO-OCM", "Thread Schedulor was shutdown while trying to schedule task");
            } else {
                // The next tick is scheduled before the latency probe, so a slow probe delays this
                // tick's message but not the start of the next one, which can run on another pool
                // thread.
                YoutubeVideoTest.this.monitorExecutor.schedule(new ProgressMonitorTask(), 1000, TimeUnit.MILLISECONDS);
            }
            // Stays -1 when the probe is disabled or fails, and the raw data then keeps its
            // default latency.
            long latency = -1;
            if (YoutubeVideoTest.this.stepConfig.isLatencyEnabled()) {
                LogUtil.debug("V3D-EQ-VIDEO-OCM", "Run latency test on Video");
                try {
                    latency = pingHost("youtube.com");
                } catch (IOException e) {
                    LogUtil.debug("V3D-EQ-VIDEO-OCM", "Ping failed : " + e.getMessage());
                }
                if (latency != -1) {
                    rawData.setLatency(latency);
                }
            } else {
                LogUtil.debug("V3D-EQ-VIDEO-OCM", "No latency test will be launched ; deactivated in scenario");
            }
            // Sends whichever rawData is current, which is the replacement built in the completion
            // branch when progress hit 100; onRawData consumes it on the main looper.
            Message msg = YoutubeVideoTest.this.eventHandler.obtainMessage(2, rawData);
            YoutubeVideoTest.this.eventHandler.sendMessage(msg);
        }
    }

    /**
     * Runs on the main looper, so aggregator updates from messages happen on one thread. Code 1 is
     * the start timeout and ends with code 4, 2 carries a tick's raw data, 4 stops the timers, and
     * other codes are ignored.
     */
    private static class TestEventHandler extends WeakReferenceHandler {
        TestEventHandler(YoutubeVideoTest task) {
            super(task, Looper.getMainLooper());
        }

        @Override
        protected void onMessage(Object owner, Message msg) {
            YoutubeVideoTest task = (YoutubeVideoTest) owner;
            switch (msg.what) {
                case 1:
                    task.finishTest(4, null);
                    return;
                case 2:
                    YoutubeVideoTest.onRawData(task, (EQVideoRawData) msg.obj);
                    return;
                case 4:
                    YoutubeVideoTest.stopTimers(task);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Ends the test with code 5 when the screen turns off; intents that are null or carry other
     * actions are ignored.
     */
    class ScreenOffReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if ("android.intent.action.SCREEN_OFF".equals(action)) {
                    YoutubeVideoTest.this.finishTest(5, "Screen is turned OFF");
                }
            }
        }
    }

    /**
     * The context comes from the player view, so a null youtubePlayer throws here even though
     * startTest also checks for null.
     */
    public YoutubeVideoTest(YouTubePlayerView youtubePlayer, VideoStepConfig stepConfig, OverlayHandler.OverlayListener resultListener) {
        this.context = youtubePlayer.getContext();
        this.screenReceiver = new ScreenOffReceiver();
        this.kpiPart = new EQVideoKpiPart();
        this.kpiPart.setProtocol("UNKNOWN");
        this.stepConfig = stepConfig;
        this.resultListener = resultListener;
        this.resultListenerId = 0;
        this.youtubePlayer = youtubePlayer;
        this.eventHandler = new TestEventHandler(this);
    }

    /**
     * shutdown does not cancel queued delayed tasks under the executor's default policy, so one
     * pending ProgressMonitorTask may still run, see isShutdown and stop rescheduling.
     */
    static void stopTimers(YoutubeVideoTest task) {
        LogUtil.verbose("V3D-EQ-VIDEO-OCM", "disable timers");
        if (task.timeoutTimer != null) {
            task.timeoutTimer.cancel();
        }
        if (task.monitorExecutor != null) {
            task.monitorExecutor.shutdown();
        }
        LogUtil.verbose("V3D-EQ-VIDEO-OCM", "releaseTimer()");
        LogUtil.verbose("V3D-EQ-VIDEO-OCM", "timers disabled");
    }

    /**
     * Closes the current byte interval as non-buffering before ending with code 1.
     */
    static void onStartTimeout(YoutubeVideoTest task) {
        task.recordSample(false);
        task.finishTest(1, null);
    }

    /**
     * setBuffering(false) closes any buffering interval open since loading began, and
     * playbackStartTime starts the time that finishTest credits to the quality percentile.
     */
    static void onPlayerReady(YoutubeVideoTest task) {
        if (task.youtubePlayer != null) {
            task.youtubePlayer.requestAvailableQualities(YoutubeListener.INSTANCE);
        }
        task.setBuffering(false);
        LogUtil.info("V3D-EQ-VIDEO-OCM", "Video Duration : " + task.videoDuration + "ms");
        task.kpiPart.setDuration((int) task.videoDuration / 1000);
        task.playbackStartTime = System.currentTimeMillis();
        task.videoStats.setReproductionStart( System.currentTimeMillis());
    }

    static void onPlaybackFailed(YoutubeVideoTest task) {
        task.kpiPart.setExtendedCode(0);
        task.finishTest(2, "The video could not be started.");
    }

    /**
     * The finished flag together with synchronized makes a second call, for example a timeout
     * racing a screen-off broadcast, return without reporting twice.
     */
    private synchronized void finishTest(int endId, String message) {
        String stopMessage = message;
        if (this.finished) {
            LogUtil.warning("V3D-EQ-VIDEO-OCM", "Test is already finishing");
            return;
        }
        this.finished = true;
        LogUtil.verbose("V3D-EQ-VIDEO-OCM", "Test is finished");
        long timestamp = System.currentTimeMillis();
        this.playbackEndTime = timestamp;
        // Elapsed playback is 0 if playback never started; otherwise it is whole seconds, with
        // 1000 ms or less counted as 0 and 2,500 ms as 2.
        long timeThis = this.playbackStartTime != 0 ? timestamp - this.playbackStartTime : 0;
        this.qualityPercentile.addVideoQualityPercentile(qualityToIndex(this.qualityIndexSource), timeThis > 1000 ? timeThis / 1000 : 0);
        this.kpiPart.setEndId(endId);
        this.kpiPart.setQualityEnd(this.qualityCurrent);
        this.kpiPart.setQualityChangeNumber(this.qualityChangeCount);
        this.kpiPart.setVideoQualityPercentile(this.qualityPercentile);
        this.kpiPart.setTerminaisonCode(stopMessage);
        LogUtil.verbose("V3D-EQ-VIDEO-OCM", "Quality start:" + this.kpiPart.getProtoQualityStart() + ", Quality end:" + this.kpiPart.getProtoQualityEnd() + ", number change:" + this.kpiPart.getProtoQualityChangeNumber());
        int count = 1;
        for (int duration : this.kpiPart.getProtoVideoQualityPercentile().getPercentile()) {
            LogUtil.verbose("V3D-EQ-VIDEO-OCM", "percentile " + count + ": " + duration + " seconds");
            count++;
        }
        // Quality and timing state is reset so that run can start the same object again.
        this.playbackStartTime = 0;
        this.playbackEndTime = 0;
        this.firstQualityReport = true;
        this.qualityChangeCount = 0;
        this.qualityCurrent = -1;
        this.qualityPercentile = new VideoQualityPercentile();
        // Timers are stopped through the handler, so the cancel happens on the main looper after
        // this method returns.
        this.eventHandler.sendEmptyMessage(4);
        // Unregistering throws if the receiver was never registered, as when run ends early with
        // the screen off, so the failure is only logged.
        try {
            this.context.unregisterReceiver(this.screenReceiver);
        } catch (Exception e) {
            LogUtil.warning("V3D-EQ-VIDEO-OCM", "Failed to stop screen receiver (" + e + ")");
        }
        // The player is stopped and its reference dropped, so late hooks and the WebView step
        // below see null.
        if (this.youtubePlayer != null) {
            this.youtubePlayer.stop();
            this.youtubePlayer = null;
        }

        LogUtil.verbose("V3D-EQ-VIDEO-OCM", "releaseTimer()");
        this.videoStats.setReproductionEnd(timestamp);
        this.videoStats.setActivityEnd(timestamp);
        if (this.youtubePlayer != null) {
            WebView webView = this.youtubePlayer.getWebView();
            if (webView != null) {
                webView.post(new WebViewResumer(webView));
            }
        }
        this.videoStats.setSessionEnd(timestamp);
        LogUtil.info("V3D-EQ-VIDEO-OCM", "Stop bytes " + EQManagerUtils.getUidRxBytes(getAppUid()));
        this.videoStats.recordRxBytesEnd(getAppUid());
        this.videoStats.resume();
        // The listener, aggregator and part are read once into locals before the final fill and
        // callback.
        OverlayHandler.OverlayListener overlayListener = this.resultListener;
        VideoKpiAggregator videoKpiAggregator = this.videoStats;
        EQVideoKpiPart eQVideoKpiPart = this.kpiPart;
        // The aggregator must be filled into kpiPart before onFinish, since the listener
        // receives that same kpiPart object.
        videoKpiAggregator.fillKpiPart(eQVideoKpiPart);
        overlayListener.onFinish(eQVideoKpiPart);
    }

    /**
     * Any reported state change marks the video as buffering; only onPlayerReady clears it.
     * Unknown is logged as the initial buffering instead of a repeat.
     */
    static void onPlayerStateChanged(YoutubeVideoTest task, PlayerState newState) {
        task.setBuffering(true);
        if (newState != PlayerState.Unknown) {
            LogUtil.info("V3D-EQ-VIDEO-OCM", "Buffering count += 1");
        } else {
            LogUtil.info("V3D-EQ-VIDEO-OCM", "Initial buffering = " + System.currentTimeMillis());
        }
    }

    /**
     * The app's own uid, used for all byte counter readings.
     */
    public int getAppUid() {
        return this.context.getApplicationInfo().uid;
    }

    /**
     * The access end is moved on every call, but samples, pause bookkeeping and the progress
     * report happen only on a real change. For example, buffering from 10,000 ms to 12,500 ms adds
     * 2,500 to bufferingDuration.
     */
    private void setBuffering(boolean newState) {
        LogUtil.info("V3D-EQ-VIDEO-OCM", "setBuffering() : " + newState);
        this.videoStats.setAccessEnd(System.currentTimeMillis());
        if (this.buffering != newState) {
            this.buffering = newState;
            EQVideoRawData rawData = new EQVideoRawData();
            if (this.buffering) {
                this.videoStats.countReproduction();
                this.videoStats.setPauseStart(System.currentTimeMillis());
                this.bufferingStartTime = System.currentTimeMillis();
            } else {
                this.videoStats.resume();
                this.bufferingDuration += System.currentTimeMillis() - this.bufferingStartTime;
            }
            rawData.setDurationBuffering(this.bufferingDuration);
            rawData.setIsBuffering(this.buffering);
            // The sample covers the interval before this change, so it is labelled with the
            // previous state: entering buffering records a playing interval.
            recordSample(!newState);
            this.resultListener.onProgress(-1, 200, rawData);
        }
    }

    /**
     * The percentile is chosen by the buffering flag when the message is handled, which may differ
     * from the isBuffering value captured when the tick sampled.
     */
    static void onRawData(YoutubeVideoTest task, EQVideoRawData rawData) {
        LogUtil.info("V3D-EQ-VIDEO-OCM", "Detail : " + rawData.getBytesTransfered() + " bytes transferred in " + rawData.getDuration() + " ms with latency " + rawData.getLatency() + "(" + rawData.isBuffering() + ")");
        task.videoStats.addRawData(rawData);
        if (task.buffering) {
            task.videoStats.getPercentileBuffering().addPercDl(rawData.getThroughput());
        } else {
            task.videoStats.getPercentileReproduction().addPercDl(rawData.getThroughput());
        }
    }

    /**
     * Adds one interval of received bytes labelled with the given state, then makes now the
     * baseline for the next call.
     */
    private void recordSample(boolean buffering) {
        EQVideoRawData rawData = new EQVideoRawData();
        long currentTime = System.currentTimeMillis();
        long currentBytes = EQManagerUtils.getUidRxBytes(getAppUid());
        if (this.lastSampleTime != 0) {
            rawData.setDuration(currentTime - this.lastSampleTime);
            rawData.setIsBuffering(buffering);
            rawData.setBytesTransfered(currentBytes - this.lastSampleBytes);
            this.videoStats.addVideoRawData(rawData);
        }
        this.lastSampleTime = currentTime;
        this.lastSampleBytes = currentBytes;
    }

    /**
     * The timeout is armed first, so every later exit, including the null player and exception
     * paths, still ends with the timers stopped by finishTest's message 4.
     */
    public void startTest(boolean withLatency) {
        this.videoStats.setSessionStart(System.currentTimeMillis());
        // The timeout is given in seconds and converted to milliseconds; when it fires, it records
        // a sample and posts message 1 instead of finishing on the timer thread.
        this.timeoutTimer = new Timer(StringBuilderUtils.completeName(new StringBuilder().append("TIMER_VideoTask_StartTimeout_")));
        this.timeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                YoutubeVideoTest.this.recordSample(YoutubeVideoTest.this.buffering);
                YoutubeVideoTest.this.eventHandler.sendEmptyMessage(1);
            }
        }, (long) (this.stepConfig.getTimeOut() * 1000));
        this.kpiPart.setService(String.valueOf(this.stepConfig.getProvider()));
        this.kpiPart.setEndId(1);
        this.kpiPart.setVideoId(this.stepConfig.getVideoId());
        // Access, activity and byte start marks are taken before the player check, so even an
        // immediate failure reports a short session.
        this.videoStats.setAccessStart(System.currentTimeMillis());
        this.videoStats.setActivityStart( System.currentTimeMillis());
        this.videoStats.recordRxBytesStart(getAppUid());
        if (this.youtubePlayer == null) {
            finishTest(5, "Failed to get YouTube Player view reference to launch test");
            return;
        }
        this.youtubePlayer.setListener(new PlaybackListener(this, withLatency));
        LogUtil.verbose("V3D-EQ-VIDEO-OCM", "startVideoPlayback");
        // Cleared before loading so the first transition to buffering is seen as a change by
        // setBuffering.
        this.buffering = false;
        try {
            JSONObject variables = new JSONObject();
            variables.put("controls", 0);
            variables.put("playsinline", 0);
            variables.put("autohide", 1);
            variables.put("showinfo", 0);
            variables.put("modestbranding", 1);
            variables.put("rel", 0);
            variables.put("enablejsapi", 1);
            if (this.youtubePlayer != null) {
                this.youtubePlayer.loadVideo(this.stepConfig.getVideoId(), variables);
            }
            // The receiver is registered only after loadVideo returns, so an IllegalStateException
            // from loading leaves it unregistered, and finishTest tolerates that.
            this.context.registerReceiver(this.screenReceiver, new IntentFilter("android.intent.action.SCREEN_OFF"));
            // Seeds the tick baseline just before the monitor starts, so the first tick measures
            // about one second of traffic.
            this.lastCheckTime = System.currentTimeMillis();
            this.lastCheckBytes = EQManagerUtils.getUidRxBytes(getAppUid());
            LogUtil.info("V3D-EQ-VIDEO-OCM", "Start bytes " + EQManagerUtils.getUidRxBytes(getAppUid()));
            this.monitorExecutor = new ScheduledThreadPoolExecutor(20, RequeueRejectionHandler.INSTANCE);
            if (this.monitorExecutor.isShutdown()) {
                LogUtil.warning("V3D-EQ-VIDEO-OCM", "Thread Schedulor was shutdown while trying to schedule task");
            } else {
                this.monitorExecutor.schedule(new ProgressMonitorTask(), 1000, TimeUnit.MILLISECONDS);
            }
        } catch (IllegalStateException excp) {
            LogUtil.warning("V3D-EQ-VIDEO-OCM", excp.toString());
            finishTest(5, excp.getLocalizedMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        // Clearing the flag lets a finished object run again; with the screen off it ends at once
        // with code 5 without loading anything.
        this.finished = false;
        LogUtil.verbose("V3D-EQ-VIDEO-OCM", "Start (" + this.finished + ")");
        if (ScreenProvider.isScreenOn(this.context)) {
            startTest(false);
        } else {
            finishTest(5, "Screen is turned OFF");
        }
    }

    /**
     * Maps quality codes 2 to 5 onto indices 1 to 4, both 6 and 7 onto 5, and any other value,
     * including the -1 set after a reset, onto 0.
     */
    final int qualityToIndex(int quality) {
        switch (quality) {
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 4;
            case 6:
            case 7:
                return 5;
            default:
                return 0;
        }
    }
}
