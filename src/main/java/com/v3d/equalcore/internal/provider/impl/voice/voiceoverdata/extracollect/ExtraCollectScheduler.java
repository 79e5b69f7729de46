package com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.extracollect;

import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.VoiceOverDataResolver;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.UserPreferenceReader;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.event.VoiceCallEventWrapper;
import k.e.b.a.log.LogUtil;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 *
 *  Extra Collect Scheduler for VoiceOverData
 *
 */
public class ExtraCollectScheduler {
    /**
     * One task instance is reused for every run; it holds a reference back to this scheduler to
     * add its events.
     */
    private final ExtraCollectTask extraCollectTask;
    private ScheduledFuture scheduledFuture;
    private final ScheduledExecutorService executor;
    private final ArrayList<VoiceCallEventWrapper> events;

    /**
     * Construct scheduler for extra collect events triggered by period
     */
    public ExtraCollectScheduler(VoiceOverDataResolver source, KpiProviderService provider, UserPreferenceReader getter) {
        // Passing this before the other fields are set is fine because the task only uses the
        // scheduler when it runs, after construction.
        extraCollectTask = new ExtraCollectTask(source, provider, getter, this);
        events = new ArrayList<>();
        // A single thread means runs never overlap, and a run that takes longer than the period
        // delays the next one.
        executor = Executors.newSingleThreadScheduledExecutor();
    }

    /**
     * Returns a snapshot copy of the list; it is never cleared here, so it grows by one entry
     * per run.
     */
    public ArrayList<VoiceCallEventWrapper> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    /**
     * Triggers the execution of extra collect based on period.
     * @param period given period in millis.
     */
    public void launchExtraCollect(long period) {

        LogUtil.verbose("V3D-EQ-VOICE-SLM", "launchExtraCollect()");
        // First run happens after one full period, not immediately. Calling this again schedules a
        // second repeating run and overwrites the only handle, so the earlier one can no longer be
        // stopped. The period must be positive or the executor throws.
        scheduledFuture = executor.scheduleAtFixedRate(extraCollectTask, period, period, TimeUnit.MILLISECONDS);
    }

    public void addEvent(VoiceCallEventWrapper e) {
        synchronized (events) {
            events.add(e);
        }
    }

    /**
     * Cancels with interruption but does not shut the executor down, so its thread stays alive; a
     * no-op before any launch.
     */
    public void stopExtraCollect() {
        ScheduledFuture future = scheduledFuture;
        if (future != null) {
            future.cancel(true);
        }
    }
}
