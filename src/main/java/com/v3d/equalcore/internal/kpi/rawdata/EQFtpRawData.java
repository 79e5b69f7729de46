package com.v3d.equalcore.internal.kpi.rawdata;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;

/**
 * Raw FTP sample. Getters turn unset (null) fields into 0 so callers never unbox a null.
 */
public class EQFtpRawData extends EQThroughputRawData {

    /**
     * Serial Version
     */
    private static final long serialVersionUID = 1L;


    /**
     * Total Bytes transfered since the beginning
     */
    private Long mTotalBytesTransferred = null;
    /**
     * Total Time since the beginning
     */
    private Long mTotalTime = null;

    /**
     * Number of bytes transfered during a Upload / Download Operation
     */
    private Long mBytesTransfered = null;

    /**
     * Upload/Download time in ms
     */
    private Long mActivityTime = null;

    private Long mRTT = null;


    /**
     * Get the RTT
     *
     * @return the RTT
     */
    public Long getRTT() {
        // An unset RTT reads as 0, so "not measured" cannot be told apart from a zero RTT.
        return mRTT != null ? mRTT : Long.valueOf(0);
    }


    public Double getThroughput() {
        // Throughput needs both bytes and activity time. If either is missing it reports 0 rather
        // than calling calculateThroughput.
        return mBytesTransfered != null && mActivityTime != null ? DateFormatter.calculateBitrate(mBytesTransfered, mActivityTime) : Double.valueOf(0);
    }

    @Override
    public int getId() {
        // -1 is the same id returned by the other raw data types here.
        return -1;
    }

    /**
     * @return the totalBytesTransferred
     */
    public long getTotalBytesTransferred() {
        // The Long is auto-unboxed into the primitive return type. The null check comes first so
        // this line cannot throw.
        return mTotalBytesTransferred != null ? mTotalBytesTransferred : Long.valueOf(0);
    }
    /**
     * @return the totalTime
     */
    public Long getTotalTime() {
        return mTotalTime != null ? mTotalTime : Long.valueOf(0);
    }

    /**
     * @param RTT the RTT to set
     */
    public void setRTT(Long RTT) {
        mRTT = RTT;
    }

    /**
     * @param TotalBytesTransferred the totalBytesTransferred to set
     */
    public void setTotalBytesTransferred(Long TotalBytesTransferred) {
        mTotalBytesTransferred = TotalBytesTransferred;
    }
    /**
     * @param TotalTime the totalTime to set
     */
    public void setTotalTime(Long TotalTime) {
        mTotalTime = TotalTime;
    }

    /**
     * @param BytesTransfered the bytes transfered during the operation
     */
    public void setBytesTransfered(long BytesTransfered) {
        mBytesTransfered = BytesTransfered;
    }

    /**
     * @param ActivityTime the upload/download time in ms
     */
    public void setActivityTime(long ActivityTime) {
        mActivityTime = ActivityTime;
    }


}
