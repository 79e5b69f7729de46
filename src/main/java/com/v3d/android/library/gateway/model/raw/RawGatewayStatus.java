/*
 * Snapshot of gateway load and line health: CPU and memory load, local and remote CRC and HEC
 * error counts, and a RawGatewayDataStatus for each of the receive and transmit directions. All
 * values are boxed and may be null, and toString nests the two direction records inside its own
 * output.
 */
package com.v3d.android.library.gateway.model.raw;

/**
 * General information about status
 */
public class RawGatewayStatus {


    /**
     * CPU load
     */
    public final Double mCpuLoad;

    /**
     * Memory load
     */
    public final Double mMemoryLoad;

    /**
     * local CRC
     */
    public final Long mLocalCRC;


    /**
     * Remote CRC
     */
    public final Long mRemoteCRC;


    /**
     * Local HEC
     */
    public final Long mLocalHEC;


    /**
     * Remote HEC
     */
    public final Long mRemoteHEC;

    /**
     * Rx Status
     */
    public final RawGatewayDataStatus mRxGatewayDataStatus;

    /**
     * Tx Status
     */
    public final RawGatewayDataStatus mTxGatewayDataStatus;

    /**
     * The three Boolean arguments are not stored, but they still fix the position of the last two:
     * the Rx record is the tenth argument and the Tx record the eleventh.
     */
    public RawGatewayStatus(Double cpuLoad, Double memoryLoad, Long localCRC, Long remoteCRC, Long localHEC, Long remoteHEC, Boolean ignored1, Boolean ignored2, Boolean ignored3, RawGatewayDataStatus rxGatewayDataStatus, RawGatewayDataStatus txGatewayDataStatus) {
        this.mCpuLoad = cpuLoad;
        this.mMemoryLoad = memoryLoad;
        this.mLocalCRC = localCRC;
        this.mRemoteCRC = remoteCRC;
        this.mLocalHEC = localHEC;
        this.mRemoteHEC = remoteHEC;
        this.mRxGatewayDataStatus = rxGatewayDataStatus;
        this.mTxGatewayDataStatus = txGatewayDataStatus;
    }

    @Override
    public String toString() {
        return "RawGatewayStatus{" +
                "mCpuLoad=" + mCpuLoad +
                ", mMemoryLoad=" + mMemoryLoad +
                ", mLocalCRC=" + mLocalCRC +
                ", mRemoteCRC=" + mRemoteCRC +
                ", mLocalHEC=" + mLocalHEC +
                ", mRemoteHEC=" + mRemoteHEC +
                ", mRxGatewayDataStatus=" + mRxGatewayDataStatus +
                ", mTxGatewayDataStatus=" + mTxGatewayDataStatus +
                '}';
    }
}
