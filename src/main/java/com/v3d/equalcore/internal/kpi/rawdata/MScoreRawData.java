package com.v3d.equalcore.internal.kpi.rawdata;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkDetailedGeneration;
import com.v3d.equalcore.internal.kpi.EQRawDataBase;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * This class is the parent rawdata for MScore rawdata.
 */
public abstract class MScoreRawData extends EQRawDataBase {

    /**
     * Instant throughput
     */
    private final double mInstantThroughput;

    /**
     * Bytes transfered during this sample
     */
    private final long mBytesTransfered;

    /**
     * Time to transfer bytes (ms)
     */
    private final long mActivityTime;

    /**
     * Timestamp of the sample
     */
    private final long mTimestamp;

    /**
     * The total time since the beginning of the test
     */
    private final long mTotalActivityTime;

    /**
     * The techno during the sample
     */
    private final EQNetworkDetailedGeneration mTechno;

    /**
     * Server URL
     */
    private final String mURL;

    /**
     * The status codes are not interpreted here. The value is stored and returned as given.
     */
    private final int mServerSelectionStatus;

    /**
     * Constructor
     * @param timestamp sample timestamp
     * @param instantThroughput instant throughput during this sample
     * @param bytesTransfered instant bytes transfered during this sample
     * @param activityTime time to transfer bytes during the sample
     * @param totalActivityTime the total time since the beginning of the test
     * @param techno current techno during the sample
     * @param URL server url
     * @param pServerSelectionStatus server selection status
     */
    public MScoreRawData(long timestamp,
                         double instantThroughput,
                         long bytesTransfered,
                         long activityTime,
                         long totalActivityTime,
                         EQNetworkDetailedGeneration techno,
                         String URL,
                         int pServerSelectionStatus) {
        mInstantThroughput = instantThroughput;
        mBytesTransfered = bytesTransfered;
        mActivityTime = activityTime;
        mTimestamp = timestamp;
        mTotalActivityTime = totalActivityTime;
        mTechno = techno;
        mURL = URL;
        mServerSelectionStatus = pServerSelectionStatus;
    }

    /**
     * Getter for the instant throughput
     * @return instant throughput during the sample
     */
    public double getInstantThroughput() {
        return mInstantThroughput;
    }

    /**
     * Getter for the amount of bytes transfered during the sample
     * @return amount of bytes transfered
     */
    public long getBytesTransfered() {
        return mBytesTransfered;
    }

    /**
     * Getter for the time needed to transfer bytes
     * @return time to transfer bytes (ms)
     */
    public long getActivityTime() {
        return mActivityTime;
    }

    /**
     * Getter for the  sample timestamp
     * @return timestamp
     */
    public long getTimestamp() {
        return mTimestamp;
    }

    /**
     * Getter for the total time spent since the beginning of the test
     * @return total time spent since the beginning of the test
     */
    public long getTotalActivityTime() {
        return mTotalActivityTime;
    }

    /**
     * Getter for the techno during sample
     * @return techno
     */
    public EQNetworkDetailedGeneration getTechno() {
        return mTechno;
    }

    /**
     * Getter for the server URL
     * @return URL as java URL
     */
    public URL getURL() {
        try {
            // The string is parsed on every call, so each call returns a fresh URL instance.
            return new URL(mURL);
        } catch (MalformedURLException e) {
            // A null or malformed URL string gives null instead of an exception, so callers must
            // check for null.
            return null;
        }
    }

    /**
     * Getter for the server selection status
     * @return int
     */
    public int getServerSelectionStatus(){
        return mServerSelectionStatus;
    }

    @Override
    public int getId() {
        // Returns 0 where the other raw data types return -1. Subclasses may override this.
        return 0;
    }

    @Override
    public String toString() {
        // Prints the raw URL string, so a malformed URL still shows up here.
        return "MScoreRawData{" +
                "mInstantThroughput=" + mInstantThroughput +
                ", mBytesTransfered=" + mBytesTransfered +
                ", mActivityTime=" + mActivityTime +
                ", mTimestamp=" + mTimestamp +
                ", mTotalActivityTime=" + mTotalActivityTime +
                ", mServerSelectionStatus=" + mServerSelectionStatus +
                ", mURL='" + mURL + '\'' +
                ", mTechno=" + mTechno +
                '}';
    }
}
