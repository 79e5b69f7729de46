/*
 * Holds the input for a usage read: the applications to query, the subscriber, the parsing method
 * and a time range. The constructor is package-private, so code elsewhere creates instances
 * through Builder. Builder defaults the range to start at 0 and end at the moment the Builder was
 * created. Fields are final and exposed only through getters.
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.source;

import com.v3d.equalcore.internal.provider.impl.applications.volume.source.application.loader.model.ApplicationInfo;

import java.util.ArrayList;

public class AppUsageSnapshot{


    private final ArrayList<ApplicationInfo> applications;
    private final long beginTimestamp;
    private final long endTimestamp;
    private final String subscriberId;
    private final int parsingMethod;

    /**
     * Stores the given list by reference, so later changes the caller makes to it show through
     * getApplications.
     */
    AppUsageSnapshot(

            ArrayList applications,
            long beginTimestamp,
            long endTimestamp,
            String subscriberId,
            int parsingMethod)
    {
        this.applications = applications;
        this.beginTimestamp = beginTimestamp;
        this.endTimestamp = endTimestamp;
        this.subscriberId = subscriberId;
        this.parsingMethod = parsingMethod;
    }

    public ArrayList<ApplicationInfo> getApplications() {
        return applications;
    }

    public long getBeginTimestamp() {
        return beginTimestamp;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public int getParsingMethod() {
        return parsingMethod;
    }

    /**
     * Builder for AppUsageSnapshot objects.
     *
     */
    public static final class Builder {

        private final ArrayList<ApplicationInfo> applications;
        private long beginTimestamp;
        private long endTimestamp;
        private final String subscriberId;
        private final int parsingMethod;

        public Builder(ArrayList<ApplicationInfo> applications, String subscriberId, int parsingMethod) {
            // Begin 0 means the range starts at the epoch unless setBeginTimestamp is called.
            this.beginTimestamp = 0;
            // The end time is fixed when the Builder is constructed, not when build is called,
            // unless setEndTimestamp overrides it.
            this.endTimestamp = System.currentTimeMillis();

            this.applications = applications;
            this.subscriberId = subscriberId;
            this.parsingMethod = parsingMethod;
        }

        public Builder setBeginTimestamp(long beginTimestamp) {
            this.beginTimestamp = beginTimestamp;
            return this;
        }

        public AppUsageSnapshot build(){

            return new AppUsageSnapshot(
                    applications,
                    beginTimestamp,
                    endTimestamp,
                    subscriberId,
                    parsingMethod
            );
        }

        public Builder setEndTimestamp(long endTimestamp) {
            this.endTimestamp = endTimestamp;
            return this;
        }
    }


}
