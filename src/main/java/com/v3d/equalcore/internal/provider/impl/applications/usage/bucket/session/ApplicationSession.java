package com.v3d.equalcore.internal.provider.impl.applications.usage.bucket.session;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.provider.impl.applications.volume.source.application.loader.model.ApplicationInfo;

import java.util.Locale;

/**
 * State of an application related to the usage provider
 */
class ApplicationSession {

    // Application info
    private final ApplicationInfo applicationInfo;

    // Roaming state at the begin timestamp
    private final int roaming;

    // Current network generation
    private final EQNetworkGeneration networkGeneration;

    // Timestamp for the current instance
    private final long timestamp;

    // Begin timestamp when the application was added to foreground
    private final long beginTimestamp;

    // End timestamp when the application was added to foreground
    private final long endTimestamp;

    // Has been launched flag
    private final boolean launched;

    // Is in foreground flag
    private final boolean foreground;

    // Subscriber Id
    private final String subscriberId;

    /** Package-private constructor */
    ApplicationSession(
            final ApplicationInfo applicationInfo,
            final int roaming,
            final EQNetworkGeneration networkGeneration,
            final long timestamp,
            final long beginTimestamp,
            final long endTimestamp,
            final boolean launched,
            final boolean foreground,
            final String subscriberId) {
        // The object is immutable. Changes go through toBuilder, which yields a new instance.
        this.applicationInfo = applicationInfo;
        this.roaming = roaming;
        this.networkGeneration = networkGeneration;
        this.timestamp = timestamp;
        this.beginTimestamp = beginTimestamp;
        this.endTimestamp = endTimestamp;
        this.launched = launched;
        this.foreground = foreground;
        this.subscriberId = subscriberId;
    }

    /**
     * Return a session builder to allow user to modify data and generate new instance with immutable fields
     *
     * @return a builder
     */
    Builder toBuilder() {
        // Copies only generation, roaming, timestamp and the begin and end times. The launched and
        // foreground flags start false in the new builder, and the launch count starts at -1.
        final Builder builder = new Builder(applicationInfo, subscriberId);
        builder.setNetworkGeneration(networkGeneration);
        builder.setRoaming(roaming);
        builder.setTimestamp(timestamp);
        builder.setBeginTimestamp(beginTimestamp);
        builder.setEndTimestamp(endTimestamp);
        return builder;
    }

    /** @return the application for this instance */
    ApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    /** @return begin time of the session */
    long getBeginTimestamp() {
        return beginTimestamp;
    }

    /** @return end time of the session */
    long getEndTimestamp() {
        return endTimestamp;
    }

    /** @return last time stamp for measures relating to this application */
    long getTimestamp() {
        return timestamp;
    }

    /** @return Current network generation */
    EQNetworkGeneration getNetworkGeneration() {
        return networkGeneration;
    }

    /** @return the roaming value for the application session */
    int getRoaming() {
        return roaming;
    }

    /** @return the subscriber ID for the application session */
    public String getSubscriberId() {
        return subscriberId;
    }

    /** @return true if the session has a foreground event */
    boolean isForeground() {
        return foreground;
    }

    /**
     * @return true if the app has been found running for this period of time.
     */
    boolean isLaunched() {
        return launched;
    }

    /**
     * applicationInfo must not be null for this to work. Dates are formatted with the French
     * locale.
     */
    @Override
    public String toString() {
        return "ApplicationSession{"
                + "app="
                + applicationInfo.mPackageName
                + ", roaming="
                + roaming
                + ", techno="
                + networkGeneration
                + ", Begin="
                + DateFormatter.formatDate(beginTimestamp, Locale.FRENCH)
                + ", end="
                + DateFormatter.formatDate(endTimestamp, Locale.FRENCH)
                + ", hasBeenLaunched="
                + launched
                + ", mSubscriberId="
                + subscriberId
                + '}';
    }

    /** ApplicationSession Builder */
    static final class Builder {

        // Timestamp for the current instance
        private long timestamp;

        // Application info (final)
        private final ApplicationInfo applicationInfo;

        // Subscriber ID (final)
        private final String subscriberId;

        // Current network generation
        private EQNetworkGeneration networkGeneration = null;

        // Roaming level at the begin timestamp
        private int roaming = -1;

        // Begin timestamp when the application was added to foreground
        private long beginTimestamp = -1;

        // End timestamp when the application was added to foreground
        private long endTimestamp = -1;

        // Is in foreground level at the begin timestamp
        private boolean foreground = false;

        // Has been launched flag
        private boolean launched = false;

        // Launch times
        private int launches = -1;

        /**
         * Constructor
         *
         * @param applicationInfo application info
         * @param subscriberId The subscriber ID
         */
        Builder(final ApplicationInfo applicationInfo, final String subscriberId) {
            // -1 marks a timestamp that has not been set yet, as the other -1 defaults do.
            timestamp = -1;
            this.applicationInfo = applicationInfo;
            this.subscriberId = subscriberId;
        }

        /**
         * setter of the roaming level
         *
         * @param roaming roamingLevel
         * @return the {@link Builder}
         */
        Builder setRoaming(final int roaming) {
            this.roaming = roaming;
            return this;
        }

        /**
         * setter of the begin time stramp
         *
         * @param beginTimestamp starting timestamp
         * @return the {@link Builder}
         */
        Builder setBeginTimestamp(final long beginTimestamp) {
            this.beginTimestamp = beginTimestamp;
            return this;
        }

        /**
         * setter of the current network generation
         *
         * @param networkGeneration mNetworkGeneration
         * @return the {@link Builder}
         */
        Builder setNetworkGeneration(final EQNetworkGeneration networkGeneration) {
            this.networkGeneration = networkGeneration;
            return this;
        }

        /**
         * setter for has been launched flag in builder
         *
         * @param launched the hasBeenLaunched flag
         * @return the {@link Builder}
         */
        Builder setLaunched(final boolean launched) {
            this.launched = launched;
            return this;
        }

        /**
         * Build an {@link ApplicationSession} instance
         *
         * @return an instance of a {@link ApplicationSession}
         */
        ApplicationSession build() {
            // Arguments are passed by position. Keep them in the constructor's parameter order
            // when editing either one. The launch count is not passed to the session.
            return new ApplicationSession(
                    applicationInfo,
                    roaming,
                    networkGeneration,
                    timestamp,
                    beginTimestamp,
                    endTimestamp,
                    launched,
                    foreground,
                    subscriberId);
        }

        /**
         * @return the duration for this session builder
         */
        public long getDuration() {
            // Returns -2 + 1 = -1 when neither time is set, or a negative value if the end comes
            // before the begin. Example: begin 1000 and end 4000 give 3000.
            return endTimestamp - beginTimestamp;
        }

        /**
         * setter of the number of times this {@link ApplicationSession} was launched.
         *
         * @param launches the number of launches.
         */
        Builder setLaunches(final int launches) {
            // The count stays in the builder only and is read back through getLaunches.
            this.launches = launches;
            return this;
        }

        /**
         * setter of the end timestamp.
         *
         * @param endTimestamp the end timestamp of the session.
         */
        Builder setEndTimestamp(final long endTimestamp) {
            // Also changes what getDuration returns.
            this.endTimestamp = endTimestamp;
            return this;
        }

        /**
         * Setter for the foreground status
         *
         * @param foreground the foreground flag
         * @return the builder
         */
        Builder setForeground(final boolean foreground) {
            this.foreground = foreground;
            return this;
        }

        /**
         * @return current launch counts
         */
        public int getLaunches() {
            // Returns -1 until setLaunches is called.
            return launches;
        }

        /**
         * set latest timestamp to process
         *
         * @param timestamp the latest timestamp
         * @return the builder
         */
        Builder setTimestamp(final long timestamp) {
            // Set apart from the begin and end times. It marks the latest point processed.
            this.timestamp = timestamp;
            return this;
        }
    }
}
