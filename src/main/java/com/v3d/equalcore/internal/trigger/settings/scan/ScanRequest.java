/*
 * Immutable scan condition holding timing values in seconds, a limit, mode flags, a tag list and a
 * priority. It plugs into the Condition interface through isActive and matches, which let one
 * request be compared with another to tell whether its settings changed.
 */
package com.v3d.equalcore.internal.trigger.settings.scan;

import com.v3d.equalcore.internal.config.model.Condition;

import java.util.ArrayList;

public class ScanRequest implements Condition {

    private final boolean enabled;
    /**
     * Stored as the second field but passed last to the constructor, so arguments must follow the
     * constructor order, not the field order.
     */
    private final int priority;
    private final int intervalSeconds;
    private final int delaySeconds;
    private final int timeoutSeconds;
    private final int windowSeconds;
    private final int limit;
    private final boolean retryEnabled;
    private final boolean forceScan;
    private final boolean passiveMode;
    private final ArrayList<String> tags;

    /**
     * Takes eleven values, with priority last. Each one is stored as given, the tag list as the
     * same reference.
     */
    public ScanRequest(boolean enabled, int intervalSeconds, int delaySeconds, int timeoutSeconds, int windowSeconds, int limit, boolean retryEnabled, boolean forceScan, boolean passiveMode, ArrayList<String> tags, int priority) {
        this.enabled = enabled;
        this.intervalSeconds  = intervalSeconds;
        this.delaySeconds  = delaySeconds;
        this.timeoutSeconds  = timeoutSeconds;
        this.windowSeconds  = windowSeconds;
        this.limit  = limit;
        this.retryEnabled  = retryEnabled;
        this.forceScan  = forceScan;
        this.passiveMode  = passiveMode;
        this.tags = tags;
        this.priority = priority;
    }

    public ScanRequest(){

        // Defaults: disabled, an interval of 60 * 60 = 3600 seconds, zero for the delay, timeout,
        // window and limit, all flags off, an empty tag list and priority -1.
        this(false, 60 * 60, 0, 0, 0, 0, false, false, false, new ArrayList<>(0), -1);

    }

    @Override
    public boolean isActive() {
        return enabled;
    }

    @Override
    public boolean matches(Condition o) {
        // A match needs both the same active flag and the ScanRequest type; if either differs, the
        // result is false.
        if(o.isActive() == enabled && o instanceof  ScanRequest){
            ScanRequest scanRequest = (ScanRequest) o;
            // ArrayList.equals compares the tags in order, so ["a", "b"] and ["b", "a"] do not
            // match.
            return scanRequest.tags.equals(tags)
                    && scanRequest.delaySeconds == delaySeconds
                    && scanRequest.intervalSeconds == intervalSeconds
                    && scanRequest.timeoutSeconds == timeoutSeconds
                    && scanRequest.windowSeconds == windowSeconds
                    && scanRequest.retryEnabled == retryEnabled
                    && scanRequest.forceScan == forceScan
                    && scanRequest.passiveMode == passiveMode
                    && scanRequest.tags.equals(tags)
                    && scanRequest.priority == priority;
        }
        return false;
    }

    public int getPriority() {
        return priority;
    }

    public int getIntervalSeconds() {
        return intervalSeconds;
    }

    public int getDelaySeconds() {
        return delaySeconds;
    }

    /**
     * Returns the stored list itself, so a change made through it also changes this request.
     */
    public ArrayList<String> getTags() {
        return tags;
    }

    public int getLimit() {
        return limit;
    }

    public int getWindowSeconds() {
        return windowSeconds;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public boolean isPassiveMode() {
        return passiveMode;
    }

    public boolean isForceScan() {
        return forceScan;
    }

    public boolean isRetryEnabled() {
        return retryEnabled;
    }
}
