/*
 * Immutable per-SIM snapshot of the state that trigger tasks compare: tethering, network
 * generation, roaming, screen, current application, foreground flag, data activity, SIM identity,
 * subscriber id and default-data flag, stamped with an event time. A snapshot is never modified; a
 * change is made by copying one into a Builder with newBuilder or newBuilderWithTimestamp, setting
 * the changed field and calling build. Integer states hold -1 until set, and the boolean setters
 * encode their flags as small integer codes.
 */
package com.v3d.equalcore.internal.provider.impl.applications.trigger;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.provider.impl.applications.volume.source.application.loader.model.ApplicationInfo;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.utils.OptionalValue;

import java.io.Serializable;
import java.util.Locale;

public class TriggerData implements Serializable {
    private final long mEventTimestampInMillis;
    /**
     * 1 when on and 0 when off through setTetheringEnabled, -1 if never set.
     */
    private final int mTetheringState;
    /**
     * Null until a generation is set on the builder.
     */
    private final EQNetworkGeneration mGeneration;
    /**
     * 2 when roaming and 1 when not through setRoaming, -1 if never set.
     */
    private final int mRoamingCoverage;
    /**
     * 1 when on and 0 when off through setScreenOnFlag, -1 if never set.
     */
    private final int mScreenOn;
    private final boolean mDataActivity;
    private final ApplicationInfo mApplicationInfo;
    private final boolean mForeground;
    private final SimIdentifier mSimIdentifier;
    /**
     * Kept as optionals; TriggerManager.resolveTriggerData re-reads both from SimInfoManager on
     * each lookup.
     */
    private final OptionalValue<String> mSubscriberId;
    private final OptionalValue<Boolean> mDefaultDataSim;


    /**
     * Only Builder.build calls this, so every snapshot starts from the builder's defaults.
     */
    private TriggerData(long eventTimestampInMillis,
                        int tetheringState,
                        EQNetworkGeneration generation,
                        int roamingCoverage,
                        int screenOn,
                        ApplicationInfo applicationInfo,
                        boolean isForegroundApp,
                        boolean dataActivity,
                        SimIdentifier simIdentifier,
                        OptionalValue<String> subscriberId,
                        OptionalValue<Boolean> defaultDataSim) {
        mEventTimestampInMillis = eventTimestampInMillis;
        mTetheringState = tetheringState;
        mGeneration = generation;
        mRoamingCoverage = roamingCoverage;
        mScreenOn = screenOn;
        mApplicationInfo = applicationInfo;
        mForeground = isForegroundApp;
        mDataActivity = dataActivity;
        mSimIdentifier = simIdentifier;
        mSubscriberId = subscriberId;
        mDefaultDataSim = defaultDataSim;
    }

    /**
     * Copies the timestamp, SIM, subscriber id, default-data flag, generation, roaming, tethering,
     * screen, application and data activity into a new builder; this snapshot stays unchanged.
     */
    public Builder newBuilder() {
        Builder builder = new Builder(mEventTimestampInMillis,
                mSimIdentifier,
                mSubscriberId,
                mDefaultDataSim);
        builder.setGeneration(mGeneration);
        builder.setRoamingCoverage(mRoamingCoverage);
        builder.setTetheringState(mTetheringState);
        builder.setScreenOn(mScreenOn);
        builder.setApplicationInfo(mApplicationInfo);
        builder.setDataActivity(mDataActivity);
        return builder;
    }

    /**
     * Same copy as newBuilder except that the event time is replaced by newTimestamp;
     * TriggerManager uses it so each derived snapshot is dated when the change is seen.
     */
    public Builder newBuilderWithTimestamp(long newTimestamp) {
        Builder builder = new Builder(newTimestamp,
                mSimIdentifier,
                mSubscriberId,
                mDefaultDataSim);
        builder.setGeneration(mGeneration);
        builder.setRoamingCoverage(mRoamingCoverage);
        builder.setTetheringState(mTetheringState);
        builder.setScreenOn(mScreenOn);
        builder.setApplicationInfo(mApplicationInfo);
        builder.setDataActivity(mDataActivity);
        return builder;
    }

    public long getEventTimestampInMillis() {
        return mEventTimestampInMillis;
    }

    public int getTetheringState() {
        return mTetheringState;
    }

    public EQNetworkGeneration getGeneration() {
        return mGeneration;
    }

    public int getRoamingCoverage() {
        return mRoamingCoverage;
    }

    public int getScreenOn() {
        return mScreenOn;
    }

    public ApplicationInfo getApplicationInfo() {
        return mApplicationInfo;
    }

    public boolean isForeground() {
        return mForeground;
    }

    public boolean isDataActivity() {
        return mDataActivity;
    }

    public SimIdentifier getSimIdentifier() {
        return mSimIdentifier;
    }

    public OptionalValue<String> getSubscriberId() {
        return mSubscriberId;
    }

    /**
     * Returns an OptionalValue rather than a boolean, so callers check presence before reading it.
     */
    public OptionalValue<Boolean> isDefaultDataSim() {
        return mDefaultDataSim;
    }

    @Override
    public String toString() {
        // The event time is printed through DateFormatter in the French locale.
        return "TriggerData{" +
                "mEventTimestampInMillis=" + DateFormatter.formatDate(mEventTimestampInMillis, Locale.FRENCH) +
                ", mTetheringState=" + mTetheringState +
                ", mGeneration=" + mGeneration +
                ", mRoamingCoverage=" + mRoamingCoverage +
                ", mScreenOn=" + mScreenOn +
                ", mDataActivity=" + mDataActivity +
                ", mApplicationInfo=" + mApplicationInfo +
                ", mForeground=" + mForeground +
                ", mSimIdentifier=" + mSimIdentifier +
                ", mSubscriberId=" + mSubscriberId +
                '}';
    }

    /**
     * Data trigger builder class
     */
    public static final class Builder {
        /**
         * The event time is final here, so a different time needs a new builder, as
         * newBuilderWithTimestamp does.
         */
        private final long eventTimestampInMillis;
        private ApplicationInfo applicationInfo;
        private boolean foreground;
        private SimIdentifier simIdentifier;
        private OptionalValue<String> subscriberId;
        private OptionalValue<Boolean> defaultDataSim;

        /**
         * -1 marks an integer state no setter has touched; build passes it through unchanged.
         */
        private int tetheringState = -1;
        private EQNetworkGeneration generation = null;
        private int roamingCoverage = -1;
        private int screenOn = -1;
        private boolean dataActivity = false;

        {
            // Instance initializer that runs before the constructor body, so every builder starts
            // with this placeholder ApplicationInfo until setApplicationInfo replaces it.
            applicationInfo = new ApplicationInfo(-1, "com.android.systemui", "System", "0");
        }

        /**
         * Takes the event time and the three SIM-related values; every other field comes from the
         * defaults or the setters.
         */
        public Builder(long eventTimestampInMillis,
                SimIdentifier simIdentifier,
                OptionalValue<String> subscriberId,
                OptionalValue<Boolean> defaultDataSim) {
            this.eventTimestampInMillis = eventTimestampInMillis;
            this.simIdentifier = simIdentifier;
            this.subscriberId = subscriberId;
            this.defaultDataSim = defaultDataSim;
        }

        /**
         * Raw setters like this copy any integer, including -1, which lets newBuilder carry an
         * unset value forward.
         */
        Builder setTetheringState(int tetheringState) {
            this.tetheringState = tetheringState;
            return this;
        }

        /*package*/
        Builder setRoamingCoverage(int coverage) {
            roamingCoverage = coverage;
            return this;
        }

        Builder setScreenOn(int screen) {
            screenOn = screen;
            return this;
        }

        /**
         * Public, unlike most setters, so code outside this package can set the application; null
         * is stored as is.
         */
        public Builder setApplicationInfo(ApplicationInfo info) {
            applicationInfo = info;
            return this;
        }

        Builder setForeground(boolean newForeground) {
            foreground = newForeground;
            return this;
        }

        Builder setGeneration(EQNetworkGeneration generation) {
            this.generation = generation;
            return this;
        }

        Builder setSubscriberId(OptionalValue<String> subscriberId) {
            this.subscriberId = subscriberId;
            return this;
        }

        Builder setDefaultDataSim(OptionalValue<Boolean> defaultDataSim) {
            this.defaultDataSim = defaultDataSim;
            return this;
        }

        Builder setDataActivity(boolean activity){
            this.dataActivity = activity;
            return this;
        }

        /*package*/
        Builder setRoaming(boolean isRoaming) {
            // Example: true stores 2 and false stores 1, never the -1 default, whereas
            // setRoamingCoverage stores any raw value.
            roamingCoverage = isRoaming ? 2 : 1;
            return this;
        }

        /*package*/
        Builder setScreenOnFlag(boolean isScreenOn) {
            // true becomes 1, false becomes 0.
            screenOn = isScreenOn ? 1 : 0;
            return this;
        }

        Builder setTetheringEnabled(boolean isTetheringEnabled) {
            // true becomes 1, false becomes 0, replacing any earlier raw value.
            tetheringState = isTetheringEnabled ? 1 : 0;
            return this;
        }

        /**
         * Each call makes a new snapshot from the current fields, so one builder can produce
         * several snapshots.
         */
        public TriggerData build() {
            return new TriggerData(eventTimestampInMillis,
                    tetheringState,
                    generation,
                    roamingCoverage,
                    screenOn,
                    applicationInfo,
                    foreground,
                    dataActivity,
                    simIdentifier,
                    subscriberId,
                    defaultDataSim);
        }
    }

}
