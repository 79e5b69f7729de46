package com.v3d.equalcore.internal.provider.impl.applications.usage.usagestats;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;

/**
 * Usage events reader
 */
class UsageEventsReader {

    /**
     * Supplies the events read by queryEvents.
     */
    private final UsageStatsManager usageStatsManager;

    // Internal Usage Events (null until queryEvents is called)
    private UsageEvents events;

    /**
     * Constructor.
     *
     * @param usageStatsManager USAGE_STATS service
     */
    UsageEventsReader(final UsageStatsManager usageStatsManager) {
        // No query is made here. The event cursor stays null until queryEvents runs.
        this.usageStatsManager = usageStatsManager;
    }

    /**
     * @param eventBuffer The buffer to get event from
     * @return The next {@link UsageEvents.Event} to read or null if not
     */
    UsageEvents.Event nextEvent(final UsageEvents.Event eventBuffer) {
        // queryEvents must have been called first, or this dereferences null. The buffer is filled
        // in place and the same instance is returned, so callers must copy what they keep before
        // the next call.
        if (events.getNextEvent(eventBuffer)) {
            return eventBuffer;
        }
        return null;
    }

    /**
     * Query events between {@param beginTimestamp} and {@param endTimestamp}
     *
     * @param beginTimestamp the beginTimestamp
     * @param endTimestamp the endTimestamp
     */
    public void queryEvents(
            final long beginTimestamp,
            final long endTimestamp) {

        // Query events
        events =
                usageStatsManager.queryEvents(
                        beginTimestamp,
                        endTimestamp);
    }
}
