/*
 * Holds one application's usage over a time window: its package, name and version, state, roaming
 * flag, network generation, launch count, use duration, a percentile array and a subscriber id.
 * The constructor sets every field once, all fields are final and no getters exist, so the values
 * are visible only through toString. getDate returns the window's start rather than the
 * construction time, and both value methods throw UnsupportedOperationException.
 */
package com.v3d.equalcore.internal.provider.events;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;

import java.util.Locale;

public class EQUsagePerApplicationChanged implements EQKpiEventInterface {

    private final String mPackageName;
    private final String mAppName;
    private final String mAppVersion;
    private final int mState;
    private final int mRoaming;
    private final EQNetworkGeneration mGeneration;
    private final long mBeginTimeStamp;
    private final long mEndTimeStamp;
    private final int mLaunches;
    private final int mUseDuration;
    /**
     * The caller's array is stored as given, not copied, so later changes the caller makes to it
     * show through; toString does not print it.
     */
    private final int[] mUsagePercentile;
    private final String mSubscriberId;

    public EQUsagePerApplicationChanged(String packageName,
                                        String appName,
                                        String appVersion,
                                        int state,
                                        int roaming,
                                        EQNetworkGeneration generation,
                                        long beginTimeStamp,
                                        long endTimeStamp,
                                        int launches,
                                        int useDuration,
                                        int[] usagePercentile,
                                        String subscriberId) {

        mPackageName = packageName;
        mAppName = appName;
        mAppVersion = appVersion;
        mState = state;
        mRoaming = roaming;
        mGeneration = generation;
        mBeginTimeStamp = beginTimeStamp;
        mEndTimeStamp = endTimeStamp;
        mLaunches = launches;
        mUseDuration = useDuration;
        mUsagePercentile = usagePercentile;
        mSubscriberId = subscriberId;
    }

    @Override
    public long getDate() {
        // Uses the begin timestamp, so an event for a past window reports that past time, unlike
        // events that stamp System.currentTimeMillis when built.
        return mBeginTimeStamp;
    }

    @Override
    public int getIntValue() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String formatString() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("EQUsagePerApplicationChanged{");
        sb.append("mPackageName='").append(mPackageName).append('\'');
        sb.append(", mAppName='").append(mAppName).append('\'');
        sb.append(", mAppVersion='").append(mAppVersion).append('\'');
        sb.append(", mState=").append(mState);
        sb.append(", mRoaming=").append(mRoaming);
        sb.append(", mGeneration=").append(mGeneration);
        // Both timestamps are rendered by DateFormatter with the French locale, so their text does
        // not follow the device locale.
        sb.append(", mBeginTimeStamp=").append(DateFormatter.formatDate(mBeginTimeStamp, Locale.FRENCH));
        sb.append(", mEndTimeStamp=").append(DateFormatter.formatDate(mEndTimeStamp, Locale.FRENCH));
        sb.append(", mLaunches=").append(mLaunches);
        sb.append(", mUseDuration=").append(mUseDuration);
        sb.append(", mSubscriberId=").append(mSubscriberId);
        sb.append('}');
        return sb.toString();
    }
}
