package com.v3d.android.library.location.gls.activity;

/**
 * The user's activity (in a vehicle, on foot, still, ...) as last detected, with how sure the
 * detection is and whether detection could run at all.
 */
public class ActivityInformation {

    /**
     * Whether activity detection could run.
     */
    public enum ConnectionStatus {
        UNKNOWN,
        SUCCESS,
        OS_DISABLED,
        SCENARIO_DISABLED,
        NOT_AVAILABLE
    }

    public enum ActivityType {
        UNKNOWN,
        IN_VEHICLE,
        IN_BICYCLE,
        ON_FOOT,
        STILL,
        TILTING,
        WALKING,
        RUNNING
    }

    private final ConnectionStatus connectionStatus;
    private final ActivityType activityType;
    /**
     * 0 to 100.
     */
    private final int confidence;
    /**
     * When the activity was detected, in epoch milliseconds.
     */
    private final long time;

    public ActivityInformation(ConnectionStatus connectionStatus, ActivityType activityType, int confidence, long time) {
        this.connectionStatus = connectionStatus;
        this.activityType = activityType;
        this.confidence = confidence;
        this.time = time;
    }

    public ConnectionStatus getConnectionStatus() {
        return connectionStatus;
    }

    public ActivityType getActivityType() {
        return activityType;
    }

    public int getConfidence() {
        return confidence;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "ActivityInformation{" +
                "connectionStatus=" + connectionStatus +
                ", activityType=" + activityType +
                ", confidence=" + confidence +
                ", time=" + time +
                '}';
    }
}
