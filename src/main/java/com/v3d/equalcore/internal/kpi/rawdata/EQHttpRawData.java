package com.v3d.equalcore.internal.kpi.rawdata;

/**
 * Throughput sample of an HTTP transfer: bytes, activity time, latency and sockets of the sample (session and technology: see EQThroughputRawData).
 */
public class EQHttpRawData extends EQThroughputRawData {
    /** latency */
    private Long mLatency;

    /** rtt type */
    private Integer mRttType;

    /** activity time */
    private Long mActivityTime;

    /** bytes transfered */
    private Long mBytesTransfered;

    /** instant throughput */
    private Float mInstantThroughput;

    /** active sockets */
    private Integer mActiveSockets;

    /** drop sockets */
    private Integer mDropSockets;

    /** fail sockets */
    private Integer mFailSockets;

    /** nb sockets */
    private Integer mNbSockets;

    public Long getLatency() {
        return mLatency;
    }

    public Float getInstantThroughput() {
        return mInstantThroughput;
    }

    public void setLatency(long pLatency) {
        mLatency = pLatency;
    }

    public void setRttType(int pRttType) {
        mRttType = pRttType;
    }

    public void setActivityTime(long pActivityTime) {
        mActivityTime = pActivityTime;
    }

    public void setBytesTransfered(long pBytesTransfered) {
        mBytesTransfered = pBytesTransfered;
    }

    public void setInstantThroughput(Float pInstantThroughput) {
        mInstantThroughput = pInstantThroughput;
    }

    public void setActiveSockets(int pActiveSockets) {
        mActiveSockets = pActiveSockets;
    }

    public void setDropSockets(int pDropSockets) {
        mDropSockets = pDropSockets;
    }

    public void setFailSockets(int pFailSockets) {
        mFailSockets = pFailSockets;
    }

    public void setNbSockets(int pNbSockets) {
        mNbSockets = pNbSockets;
    }
}
