/*
 * Computes the wait before the next scenario run, in milliseconds. computeDelay takes a base delay
 * from a pause step's duration, from adaptive settings driven by speed, or from a random spread of
 * tests over the week. fitDelayToWindows then stretches that delay so only time inside the
 * ScenarioTag windows counts. findNextWindow supplies those windows and moves on to later weeks
 * when none remains in the current one. counter is the only mutable state and carries over between
 * calls.
 */
package com.v3d.equalcore.internal.scenario.timer;

import com.v3d.equalcore.internal.configuration.model.scenario.AdaptiveTimerConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.RandomTimerConfig;
import com.v3d.equalcore.internal.configuration.model.scenario.step.PauseStepConfig;
import com.v3d.equalcore.internal.guard.config.ScenarioTag;
import com.v3d.equalcore.internal.utils.time.TimeUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import k.e.b.a.log.LogUtil;

public class DelayCalculator {

    private final AdaptiveTimerConfig adaptiveConfig;
    private final RandomTimerConfig randomConfig;
    private final List<ScenarioTag> tags;
    private int counter = 0;

    public DelayCalculator(AdaptiveTimerConfig adaptiveTimerConfig, RandomTimerConfig randomTimerConfig, List<ScenarioTag> list) {
        this.adaptiveConfig = adaptiveTimerConfig;
        this.randomConfig = randomTimerConfig;
        this.tags = list;
    }

    private long computeDelay(PauseStepConfig pauseStepConfig, float speed, boolean noOffset) {
        long currentTimeMillis = System.currentTimeMillis();
        long randomDelay = 0;
        long delay = 0;
        if (pauseStepConfig != null) {
            // Step durations are in seconds; when a step is given, the adaptive and random
            // branches are skipped.
            delay = pauseStepConfig.getDuration() * 1000L;
        }
        if (this.adaptiveConfig.isEnabled() && pauseStepConfig == null) {
            LogUtil.info("V3D-EQ-SCENARIO", "counterTimer=" + this.counter + ", Max Iteration=" + this.adaptiveConfig.getMaxIteration());
            long seconds = this.adaptiveConfig.getDefaultValue();
            // With no positive speed the default applies until counter passes the max iteration;
            // with a max iteration of 3, the fourth such call in a row returns max and restarts
            // the count.
            if (speed <= 0.0f) {
                this.counter++;
                if (this.counter > this.adaptiveConfig.getMaxIteration()) {
                    this.counter = 0;
                    LogUtil.info("V3D-EQ-SCENARIO", "MAX TIMER has set, reset counter");
                    seconds = this.adaptiveConfig.getMax();
                }
            } else {
                this.counter = 0;
                // Clamped to min and max: distance 1000 at speed 20 gives 50, raised to 60 if min
                // is 60.
                seconds = Math.round(this.adaptiveConfig.getDistance() / speed);
                if (seconds > this.adaptiveConfig.getMax()) {
                    seconds = this.adaptiveConfig.getMax();
                } else if (seconds < this.adaptiveConfig.getMin()) {
                    seconds = this.adaptiveConfig.getMin();
                }
            }
            delay = seconds * 1000L;
        } else if (this.randomConfig.isEnabled() && pauseStepConfig == null) {
            long totalWindowTime;
            try {
                // Sums the length of every tag window; a parse failure leaves 0, which gives a
                // zero delay below.
                if (this.tags.size() > 0) {
                    totalWindowTime = 0;
                    for (ScenarioTag scenarioTag : this.tags) {
                        long windowStart = TimeUtils.weekTimeToMillis(scenarioTag.getDayOfWeek(), scenarioTag.getStartTime());
                        totalWindowTime += TimeUtils.weekTimeToMillis(scenarioTag.getDayOfWeek(), scenarioTag.getStopTime()) - windowStart;
                    }
                } else {
                    // Without any window the whole week is available
                    totalWindowTime = 604800000L;
                }
            } catch (ParseException ignored) {
                totalWindowTime = 0;
            }
            int testsPerWeek = this.randomConfig.getTestsPerWeek();
            if (testsPerWeek > 0 && totalWindowTime > 0) {
                // Example: no tags and 7 tests a week give an interval of 86,400,000 ms, so the
                // delay falls between 43,200,000 and 129,599,999 ms, or below 86,400,000 with
                // noOffset.
                int interval = (int) (totalWindowTime / testsPerWeek);
                int halfInterval = interval / 2;
                if (!noOffset) {
                    randomDelay = halfInterval;
                }
                randomDelay += (long) new Random().nextInt(interval);
            }
            delay = randomDelay;
        }
        // A zero delay, when no mode applies or no test count is set, still moves the run to the
        // start of the next window.
        long result = fitDelayToWindows(delay, currentTimeMillis);
        LogUtil.verbose("V3D-EQ-SCENARIO", "Delay calculated is " + result);
        return result;
    }

    /**
     * Looks week by week for the window that ends first after the given time.
     */
    private TimeWindow findNextWindow(long from, int weekOffset, List<ScenarioTag> list) {
        TimeWindow timeWindow = null;
        long offset = weekOffset * 604800000L;
        for (ScenarioTag scenarioTag : list) {
            try {
                // A window already under way is clamped to start at from; a tag whose times fail
                // to parse is skipped.
                long start = Math.max(TimeUtils.weekTimeToMillis(scenarioTag.getDayOfWeek(), scenarioTag.getStartTime()) + offset, from);
                long end = TimeUtils.weekTimeToMillis(scenarioTag.getDayOfWeek(), scenarioTag.getStopTime()) + offset;
                if (end > from && (timeWindow == null || end < timeWindow.getEnd())) {
                    timeWindow = new TimeWindow(start, end - start);
                }
            } catch (ParseException ignored) {
            }
        }
        // When no window ends after from in this week, the same tags are tried one week later;
        // callers pass only non-empty lists.
        if (timeWindow == null) {
            timeWindow = findNextWindow(from, weekOffset + 1, list);
        }
        return timeWindow;
    }

    private boolean isInWindow(long offset) throws ParseException {
        boolean result = true;
        long time = System.currentTimeMillis() + offset;
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(time);
        // Field 7 is Calendar.DAY_OF_WEEK.
        int dayOfWeek = instance.get(7);
        Iterator<ScenarioTag> it = this.tags.iterator();
        while (it.hasNext()) {
            ScenarioTag next = it.next();
            long windowStart = TimeUtils.weekTimeToMillis(next.getDayOfWeek(), next.getStartTime());
            long windowEnd = TimeUtils.weekTimeToMillis(next.getDayOfWeek(), next.getStopTime());
            if (time >= windowStart && time <= windowEnd) {
                return true;
            } else if (next.getDayOfWeek() == dayOfWeek && time >= windowStart - 604800000 && time <= windowEnd - 604800000) {
                return true;
            }
        }
        // With no tags every moment counts as active.
        if (this.tags.size() != 0) {
            result = false;
        }
        return result;
    }

    public long getDelayForRate(float speed) {
        return computeDelay(null, speed, false);
    }

    /**
     * Spends the delay only inside the upcoming time windows and returns the resulting delay from now.
     */
    public long fitDelayToWindows(long delay, long now) {
        // Without tags the delay is returned unchanged.
        if (this.tags.size() > 0) {
            TimeWindow window = findNextWindow(now, 0, this.tags);
            long result = delay;
            // Example: a 15-minute delay with 10 minutes left in the current window uses those 10
            // minutes, and the run lands 5 minutes into the next window, so the result is that
            // window's start plus 5 minutes minus now.
            while (delay >= 0) {
                long remaining = delay - window.getDuration();
                if (remaining > 0) {
                    window = findNextWindow(window.getEnd(), 0, this.tags);
                    delay = remaining;
                    continue;
                }
                result = window.getStart() + delay - now;
                delay = -1;
            }
            delay = result;
        }
        return delay;
    }

    public long getPauseDelay(PauseStepConfig pauseStepConfig) {
        return computeDelay(pauseStepConfig, 0.0f, false);
    }

    public long getRandomDelay(boolean noOffset) {
        return computeDelay(null, 0.0f, noOffset);
    }

    public long getTimeToNextWindow() {
        long currentTimeMillis = System.currentTimeMillis();
        // Gives 0 when now is inside a window, because its start is clamped to now.
        return this.tags.size() > 0 ? findNextWindow(currentTimeMillis, 0, this.tags).getStart() - currentTimeMillis : 0L;
    }

    public boolean isActiveNow() {
        try {
            return isInWindow(0L);
        } catch (ParseException ignored) {
            return false;
        }
    }

    public boolean isRandomized(boolean enabled) {
        return enabled && this.randomConfig.isEnabled();
    }
}
