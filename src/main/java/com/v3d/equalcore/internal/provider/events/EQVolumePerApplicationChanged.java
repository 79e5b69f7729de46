/*
 * Immutable event reporting how many bytes one application downloaded and uploaded between a begin
 * and an end timestamp, with the app's package, name and version, a state code, a raw roaming
 * code, the network generation and the subscriber and subscription ids. It serves both as a KPI
 * event, where getDate gives the begin time and getDuration the span, and as a light
 * application-volume record. The constructor fixes every value, and getIntValue and formatString
 * throw.
 */
package com.v3d.equalcore.internal.provider.events;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.external.manager.result.data.light.EQApplicationVolumeDataLight;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;

import java.util.Locale;

/**
 * Event representing change of volume transferred per Application
 *
 */
public class EQVolumePerApplicationChanged implements EQKpiEventInterface, EQApplicationVolumeDataLight {
	
	/**
	 * Package name
	 */
	private final String mPackageName;

	/**
	 * Application name
	 */
	private final String mAppName;
	
	/**
	 * Application version
	 */
	private final String mAppVersion;

	/**
	 * Status
	 */
	private final int mState;
	
	/**
	 * Roaming State
	 */
	private final int mRoaming;
	
	/**
	 * Generation (EQNetworkGeneration)
	 */	
	private final EQNetworkGeneration mGeneration;

	/**
	 * Begin Timestamp {@link EQKpiEventInterface}
	 */
	private final long mBeginTimeStamp;

	/**
	 * End Timestamp {@link EQKpiEventInterface}
	 */
	private final long mEndTimeStamp;

	/**
	 * Downloaded bytes
	 */
	private final long mDownloadedBytes;
	
	/**
	 * Uploaded bytes
	 */
	private final long mUploadedBytes;
	
	/**
	 * Subscriber id
	 */
	private final String mSubscriberId;

	/**
	 * Subscription Id
	 */
	private final Integer mSubscriptionId;

	/**
	 * Arguments are stored as given with no checks, so nulls pass through; note the order appName
	 * then appVersion and downloaded then uploaded, which is easy to swap at call sites.
	 */
	public EQVolumePerApplicationChanged(String packageName,
			String appName,
			String appVersion,
			int state,
			int roaming, 
			EQNetworkGeneration generation,
            long mBeginTimeStamp,
            long mEndTimeStamp,
            long downloaded,
            long uploaded,
            String subscriberId,
            Integer subscriptionId)
	{
		mPackageName = packageName;
		mAppVersion = appVersion;
		mAppName = appName;
		mState = state;
		mRoaming = roaming;
		mGeneration = generation;
		// The timestamp parameters share the field names, so this. is required; without it the
		// assignment would hit the parameter and the final field would stay unassigned, which does
		// not compile.
		this.mBeginTimeStamp = mBeginTimeStamp;
		this.mEndTimeStamp = mEndTimeStamp;
		mDownloadedBytes = downloaded;
		mUploadedBytes = uploaded;
		mSubscriberId = subscriberId;
		mSubscriptionId = subscriptionId;
	}

	public String getPackageName()
	{
		return mPackageName;
	}

	public String getApplicationName()
	{
		return mAppName;
	}	

	public String getApplicationVersion()
	{
		return mAppVersion;
	}

    public long getBeginTimestampInMillis()
    {
        return mBeginTimeStamp;
    }

	public long getEndTimestampInMillis()
	{
		return mEndTimeStamp;
	}

	public boolean isRoaming()
	{
		// Only the code 2 counts as roaming, the value TriggerData.Builder.setRoaming writes for
		// roaming; 1, -1 or any other code gives false, while getRoaming returns the raw code.
		return mRoaming == 2;
	}

	public EQNetworkGeneration getGeneration()
	{
		return mGeneration;
	}

	public int getState()
	{
		return mState;
	}

	public int getRoaming() {
		return mRoaming;
	}
	
	@Override
	public long getUploadVolume() {
		return mUploadedBytes;
	}
	
	@Override
	public long getDownloadVolume() {
		return mDownloadedBytes;
	}

	public String getSubscriberId()
	{
		return mSubscriberId;
	}

    public Integer getSubscriptionId() {
        return mSubscriptionId;
    }

    @Override
	public int getIntValue() 
	{
		// Not supported here; code handling this event as an EQKpiEventInterface must not ask it
		// for an int value.
		throw new UnsupportedOperationException();
	}

	@Override
	public long getDate() 
	{
		// The event is dated by the start of its interval, not its end.
		return mBeginTimeStamp;
	}

	@Override
	public String formatString() 
	{
		throw new UnsupportedOperationException();
	}

    @Override
    public long getDuration() {
            // Interval length in milliseconds, e.g. begin 1000 and end 4000 give 3000; the result
            // is negative if end precedes begin.
            return mEndTimeStamp-mBeginTimeStamp;
    }

    @Override
    public String toString() {
        // Both timestamps are rendered through DateFormatter in the French locale; the other
        // fields print raw.
        return "EQVolumePerApplicationChanged{" +
                "mPackageName='" + mPackageName + '\'' +
                ", mAppName='" + mAppName + '\'' +
                ", mAppVersion='" + mAppVersion + '\'' +
                ", mState=" + mState +
                ", mRoaming=" + mRoaming +
                ", mGeneration=" + mGeneration +
                ", mBeginTimeStamp=" + DateFormatter.formatDate(mBeginTimeStamp, Locale.FRENCH) +
                ", mEndTimeStamp=" + DateFormatter.formatDate(mEndTimeStamp, Locale.FRENCH) +
                ", mDownloadedBytes=" + mDownloadedBytes +
                ", mUploadedBytes=" + mUploadedBytes +
                ", mSubscriberId=" + mSubscriberId +
                '}';
    }
}
