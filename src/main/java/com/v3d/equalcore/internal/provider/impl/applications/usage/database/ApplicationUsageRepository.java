package com.v3d.equalcore.internal.provider.impl.applications.usage.database;

import android.content.Context;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.provider.impl.applications.usage.database.event.ApplicationUsageEvent;
import com.v3d.equalcore.internal.provider.impl.applications.volume.SubscriptionIdResolver;
import com.v3d.equalcore.internal.provider.impl.applications.volume.source.application.loader.model.ApplicationInfo;

import java.util.ArrayList;

/**
 * ApplicationUsageRepository
 *
 */
public class ApplicationUsageRepository  {

    // Usage Store
    private final ApplicationUsageStore store;

    // Subscription ID resolver
    private final SubscriptionIdResolver applicationLoader;

    /**
     * Constructor.
     *
     * @param applicationUsageStore store of usage IO
     */
    public ApplicationUsageRepository(
            final Context context, final ApplicationUsageStore applicationUsageStore) {
        // The store is shared with the caller, not copied.
        this.store = applicationUsageStore;

        // Subscription ID resolver
        this.applicationLoader = new SubscriptionIdResolver(context);
    }

    /**
     * Returns the stored event for {@param timestamp} or a default event
     *
     * @param timestamp timestamp to get event for
     * @return the event or a default event
     */
    public ApplicationUsageEvent getEventOrDefault(final long timestamp, final String subscriberId) {

        // Read stored events up to the timestamp
        store.readEvents(0L, timestamp, false);

        // Get event from database
        final ApplicationUsageEvent event = store.readEvent(timestamp);

        // Event found ?
        if (event != null) {

            // A stored event for the exact timestamp wins over the default.
            return event;
        }

        // Fallback application with uid -1 and empty name and version, used when nothing is
        // stored.
        ApplicationInfo applicationInfo = new ApplicationInfo(-1, "com.android.systemui", "", "");

        // Default event of type 2 with UNKNOWN generation, roaming -1 and an empty class name. The
        // subscription ID is resolved from the given subscriberId.
        return new ApplicationUsageEvent(
                timestamp,
                2,
                applicationInfo,
                EQNetworkGeneration.UNKNOWN,
                -1,
                "",
                subscriberId,
                applicationLoader.findSubscriptionIdBySubscriberId(subscriberId));
    }

    /**
     * Read events and returns them
     *
     * @param beginTimestamp begin time of events
     * @param endTimestamp time to stop reading events
     * @return list of events in the period
     */
    public ArrayList<ApplicationUsageEvent> getEvents(
            final long beginTimestamp, final long endTimestamp) {
        // Passes true as the third flag, where getEventOrDefault passes false.
        return store.readEvents(beginTimestamp, endTimestamp, true);
    }
}
