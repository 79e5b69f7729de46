/*
 * Holds one hands-free detection sample as it is written to and read back from the cube: call,
 * network, radio, sensor and usage state plus an aggregated count and a SIM slot. The fields have
 * no setters. A changed copy is made by calling newBuilder, adjusting the Builder and calling
 * build, which is how the aggregator swaps in a different network generation. Both direct
 * construction and Builder.build go through the same package-private constructor with thirteen
 * positional arguments.
 */
package com.v3d.equalcore.internal.handsfreedetection.cube;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkStatus;
import com.v3d.equalcore.external.manager.result.enums.EQWiFiStatus;
import com.v3d.equalcore.external.manager.result.enums.HandsFreeType;
import com.v3d.equalcore.external.manager.result.enums.HandsFreeVoiceStatus;
import com.v3d.equalcore.external.manager.result.enums.ProximityType;
import com.v3d.equalcore.internal.cubedb.CubeQuery;
import com.v3d.equalcore.internal.kpi.enums.EQActivityType;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;

/**
 * Implementing CubeQuery lets an instance be passed straight to the cube's dispatch and come back
 * in its insertion callback.
 */
public class HandsFreeDetectionModel implements CubeQuery, EQKpiEventInterface{

    /** The Hands-Free detection activity status*/
    private HandsFreeVoiceStatus mCallStatus;
    /** The activity type of the user identify at the time the sample has been recorded */
    private EQActivityType mActivityType;
    /** The Network state*/
    private EQNetworkStatus mNetstate;
    /** The Network Generation */
    private EQNetworkGeneration mNetworkGeneration;
    /** The Radio Bearer Generation */
    private EQNetworkGeneration mRadioBearerGeneration;
    /** The Proximity Type */
    private ProximityType mProximityType;
    /** The timestamp of the sample */
    private final long mTimestamp;
    /** Wi-Fi status*/
    private EQWiFiStatus mWiFiStatus;
    /** isScreenOn */
    private boolean isScreenOn;
    /** Duration of the HandsFree use */
    private long mDuration;

    /**
     * Stored by the cube as an enum index and rebuilt with HandsFreeType.values().
     */
    private HandsFreeType mHandsFreeType;

    /**
     * Number of samples aggregated in a cube row; rows read by queryRange carry the COUNT measure
     * here.
     */
    private int mCount;

    /**
     * Stored unchanged as the SIM_SLOT dimension.
     */
    private int mSimSlotIdentifier;

    /** Constructor
     *
     * @param callStatus The hands-free detection call status
     * @param activityType The activity type of the user identify at the time the sample has been recorded
     * @param netstate The Network state
     * @param networkGeneration  The Network Generation
     * @param proximityType The Proximity Type
     * @param timestamp The timestamp of the sample
     */
    HandsFreeDetectionModel(HandsFreeVoiceStatus callStatus, EQActivityType activityType,EQNetworkStatus netstate,EQNetworkGeneration networkGeneration,
                            EQNetworkGeneration radioBearerGeneration,
                            ProximityType proximityType, long timestamp, EQWiFiStatus wiFiStatus, boolean bIsScreenOn,
                            long durationMs, HandsFreeType handsFreeType, int count, int simSlotIdentifier){
        // Arguments are positional and two share the EQNetworkGeneration type, so swapping
        // networkGeneration and radioBearerGeneration at a call site compiles but stores each in
        // the other's field; queryRange passes null for the radio bearer generation.
        this.mCallStatus = callStatus;
        this.mActivityType = activityType;
        this.mNetstate = netstate;
        this.mNetworkGeneration = networkGeneration;
        this.mProximityType = proximityType;
        this.mTimestamp = timestamp;
        this.mWiFiStatus = wiFiStatus;
        this.isScreenOn = bIsScreenOn;
        this.mDuration = durationMs;
        this.mHandsFreeType = handsFreeType;
        this.mCount = count;
        this.mRadioBearerGeneration = radioBearerGeneration;
        this.mSimSlotIdentifier = simSlotIdentifier;
    }

    /** Getters methods */
    public EQActivityType getActivityType() {
        return mActivityType;
    }

    public HandsFreeVoiceStatus getCallStatus() {
        return mCallStatus;
    }

    public int getCount() {
        return mCount;
    }

    public long getDuration() {
        return mDuration;
    }

    public HandsFreeType getHandsFreeType() {
        return mHandsFreeType;
    }

    public EQNetworkStatus getNetstate() {
        return mNetstate;
    }

    public EQNetworkGeneration getNetworkGeneration() {
        return mNetworkGeneration;
    }

    public ProximityType getProximityType() {
        return mProximityType;
    }

    public EQNetworkGeneration getRadioBearerGeneration() {
        return mRadioBearerGeneration;
    }

    public int getSimSlotIdentifier() {
        return mSimSlotIdentifier;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public EQWiFiStatus getWiFiStatus() {
        return mWiFiStatus;
    }

    public boolean isScreenOn() {
        return isScreenOn;
    }

    /**
     * Copies all thirteen fields into a fresh Builder, so building it unchanged yields a model
     * with the same values; a field left out here would fall back to null, 0 or false in every
     * copy the aggregator makes.
     */
    public Builder newBuilder() {
        Builder b = new Builder();
        b.callStatus = mCallStatus;
        b.activityType = mActivityType;
        b.netstate = mNetstate;
        b.networkGeneration = mNetworkGeneration;
        b.radioBearerGeneration = mRadioBearerGeneration;
        b.proximityType = mProximityType;
        b.timestamp = mTimestamp;
        b.wiFiStatus = mWiFiStatus;
        b.screenOn = isScreenOn;
        b.duration = mDuration;
        b.handsFreeType = mHandsFreeType;
        b.count = mCount;
        b.simSlotIdentifier = mSimSlotIdentifier;
        return b;
    }

    /** {@inheritDoc} */
    @Override
    public String toString(){
        // Feeds the aggregator's verbose insertion log; the count is not part of the text.
        return "[ Timestamp: "+mTimestamp + ", ActivityType: "+mActivityType +
                ", Hands Free Type: " + mHandsFreeType + ", Netstate: " + mNetstate +
                ", Network Generation: " + mNetworkGeneration + ", Radio Bearer generation: " + mRadioBearerGeneration +
                ", Proximity Type: "+mProximityType + ", Wifi Status : "+mWiFiStatus +
                ", Screen On : "+isScreenOn + ", is Call Active : " + mCallStatus + ", Duration (ms): " + mDuration +
                ", Sim Slot identifier : " + mSimSlotIdentifier +" ]";
    }

    /** {@inheritDoc} */
    @Override
    public String formatString(){
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public  int getIntValue(){
        return  0;
    }

    /** {@inheritDoc} */
    @Override
    public long getDate() {
        // Returns 0 whatever mTimestamp holds; the sample time is read through getTimestamp.
        return 0;
    }

    /**
     * HandsFreeDetectionModel Builder
     */
    public final static class Builder {

        /**
         * Builder fields start at null, 0 or false, and any field left unset reaches the model
         * with that default; netstate, timestamp, screenOn, duration and count have no setter and
         * are assigned directly.
         */
        HandsFreeVoiceStatus callStatus;
        /** The activity type of the user identify at the time the sample has been recorded */
        EQActivityType activityType;
        /**
         * The Network state
         */
        public EQNetworkStatus netstate;
        /**
         * The Network Generation
         */
        EQNetworkGeneration networkGeneration;
        /**
         * The Radio Bearer Generation
         */
        EQNetworkGeneration radioBearerGeneration;
        /**
         * The Proximity Type
         */
        ProximityType proximityType;
        /**
         * The timestamp of the sample
         */
        public long timestamp;
        /**
         * isScreenOn
         */
        public boolean screenOn;
        /**
         * Wi-Fi status
         */
        EQWiFiStatus wiFiStatus;
        /** Duration of the HandsFree use */
        public long duration;
        HandsFreeType handsFreeType;
        public int count;
        int simSlotIdentifier;

        /**
         * A bare Builder starts with every field unset; newBuilder is how to start from an
         * existing sample.
         */
        public Builder(){}

        /** Set {@link EQActivityType} **/
        public Builder setActivityType(EQActivityType activityType) {
            this.activityType = activityType;
            return this;
        }

        /** Set {@link HandsFreeVoiceStatus} **/
        public Builder setCallStatus(HandsFreeVoiceStatus callStatus) {
            this.callStatus = callStatus;
            return this;
        }

        /**
         * Set {@link ProximityType}
         **/
        public Builder setProximityType(ProximityType proximityType) {
            this.proximityType = proximityType;
            return this;
        }

        /** Set {@link EQNetworkGeneration} **/
        public Builder setNetworkGeneration(EQNetworkGeneration networkGeneration){
            // The aggregator calls this on a copy to replace the network generation, both when
            // inserting during a call and when normalizing query results.
            this.networkGeneration = networkGeneration;
            return this;
        }

        /** Set {@link EQNetworkGeneration} **/
        public Builder setRadioBearerGeneration(EQNetworkGeneration radioBearerGeneration){
            this.radioBearerGeneration = radioBearerGeneration;
            return this;
        }


        /** Set {@link EQWiFiStatus} **/
        public Builder setWiFiStatus(EQWiFiStatus wiFiStatus){
            this.wiFiStatus = wiFiStatus;
            return this;
        }

        public Builder setHandsFreeType(HandsFreeType handsFreeType){
            this.handsFreeType = handsFreeType;
            return this;
        }

        /**
         * Passes the fields in the constructor's positional order, which must stay matched when a
         * field is added to both.
         */
        public HandsFreeDetectionModel build(){
            return new HandsFreeDetectionModel(
                    callStatus,
                    activityType,
                    netstate,
                    networkGeneration,
                    radioBearerGeneration,
                    proximityType,
                    timestamp,
                    wiFiStatus,
                    screenOn,
                    duration,
                    handsFreeType,
                    count,
                    simSlotIdentifier
            );
        }

        /**
         * Returns this like the other setters, so it chains with them and with build.
         */
        public Builder setSimSlotIdentifier(int simSlotIdentifier) {
            this.simSlotIdentifier = simSlotIdentifier;
            return this;
        }
    }

}
