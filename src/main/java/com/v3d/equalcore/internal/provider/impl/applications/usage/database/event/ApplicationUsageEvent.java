package com.v3d.equalcore.internal.provider.impl.applications.usage.database.event;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.provider.impl.applications.volume.source.application.loader.model.ApplicationInfo;

import java.util.Locale;

/**
 * Application Usage Event
 */
public class ApplicationUsageEvent {

    // Event type
    private final int event;

    // Current application info
    private final ApplicationInfo applicationInfo;

    // current Network Generation
    private final EQNetworkGeneration networkGeneration;

    // Event timestamp
    private final long timestamp;

    // Activity class name
    private final String className;

    // Roaming level
    private final int roaming;

    // Subscriber ID
    private final String subscriberId;

    /**
     * Boxed, so it may be null where no subscription is known.
     */
    private final Integer subscriptionId;

    /**
     * Constructor
     *
     * @param timestamp event timestamp
     * @param event event type
     * @param applicationInfo current application info
     * @param networkGeneration current network generation
     * @param className activity class name
     * @param subscriberId subscriber ID
     */
    public ApplicationUsageEvent(
            final long timestamp,
            final int event,
            final ApplicationInfo applicationInfo,
            final EQNetworkGeneration networkGeneration,
            final int roaming,
            final String className,
            final String subscriberId,
            final Integer subscriptionId) {
        // The constructor takes timestamp first and event type second. The default event in the
        // repository relies on this order.
        this.timestamp = timestamp;
        // Event type code. The repository's default event uses 2.
        this.event = event;
        // Must not be null if toString is used, since toString reads its package and application
        // names.
        this.applicationInfo = applicationInfo;
        this.networkGeneration = networkGeneration;
        // The repository's default event uses -1 here.
        this.roaming = roaming;
        this.className = className;
        this.subscriberId = subscriberId;
        // Stored as given, boxed value included.
        this.subscriptionId = subscriptionId;
    }

    /**
     * @return current Application info
     */
    public ApplicationInfo getApplicationInfo() {
        // Returns the same instance that was passed in.
        return applicationInfo;
    }

    /**
     * @return current Activity class name
     */
    public String getClassName() {
        return className;
    }

    /**
     * @return event timestamp
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * @return current event type
     */
    public int getEvent() {
        return event;
    }

    /**
     * @return current network generation
     */
    public EQNetworkGeneration getNetworkGeneration() {
        return networkGeneration;
    }

    /**
     * @return current roaming level
     */
    public int getRoaming() {
        return roaming;
    }

    /**
     * @return current Subscriber ID
     */
    public String getSubscriberId() {
        return subscriberId;
    }

    /**
     * @return current Subscription ID
     */
    public Integer getSubscriptionId() {
        return subscriptionId;
    }

    /**
     * Dates are formatted with the French locale whatever the device locale is.
     */
    @Override
    public String toString() {
        return "Event{"
                + "Date="
                + DateFormatter.formatDate(timestamp, Locale.FRENCH)
                + ", Event="
                + event
                + ", Application="
                + applicationInfo.mPackageName
                + "-"
                + applicationInfo.mApplicationName
                + ", techno="
                + networkGeneration
                + ", roaming="
                + roaming
                + ", class="
                + className
                + ", mSubscriberId="
                + subscriberId
                + ", mSubscriptionId="
                + subscriptionId
                + '}';
    }
}
