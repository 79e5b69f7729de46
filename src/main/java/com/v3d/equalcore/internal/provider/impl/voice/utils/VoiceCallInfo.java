package com.v3d.equalcore.internal.provider.impl.voice.utils;

import com.v3d.equalcore.internal.kpi.enums.EQDirection;

/**
 * One call entry parsed from radio logs or monitoring; only callId can change after construction.
 */
public class VoiceCallInfo {

    //call id
    private int callId;
    //call state (Dial, Alert...)
    private VoiceCallState state;
    //timestamp for this call state
    private long timestamp;
    //destination number
    private String number;
    //call direction (Incoming, Outgoing)
    private EQDirection direction;
    //call collected from the logs
    private boolean fromLog = false;
    //the call is monitored
    private boolean isMonitored = false;

	/**
	 * @param timestamp
	 * @param callId
	 * @param state
	 * @param number
	 * @param direction
	 * @param fromLog
	 */
	public VoiceCallInfo(long timestamp, int callId, VoiceCallState state, String number, EQDirection direction, boolean fromLog) {
		// call information
		this.timestamp = timestamp;
		this.callId = callId;
		this.state = state;
		this.number = number;
		this.direction = direction;
		this.fromLog = fromLog;
	}
	
	/**
	 * @param timestamp
	 * @param callId
	 * @param state
	 * @param number
	 * @param direction
	 * @param fromLog
	 * @param isMonitored
	 */
	public VoiceCallInfo(long timestamp, int callId, VoiceCallState state, String number, EQDirection direction, boolean fromLog, boolean isMonitored) {
		// call information
		this.timestamp = timestamp;
		this.callId = callId;
		this.state = state;
		this.number = number;
		this.direction = direction;
		this.fromLog = fromLog;
		this.isMonitored = isMonitored;
	}
	

    /**
     * @return the callId
     */
    public int getCallId() {
        return callId;
    }

    /**
     * @param callId the callId to set
     */
    public void setCallId(int callId) {
        this.callId = callId;
    }

    /**
     * @return the direction
     */
    public EQDirection getDirection() {
        return direction;
    }

    /**
     * @return the number
     */
    public String getNumber() {
        return number;
    }

    /**
     * @return the state
     */
    public VoiceCallState getState() {
        return state;
    }
    
    /**
     * An Integer equal to callId counts as equal, so list lookups such as contains(Integer) match
     * by call id. hashCode is not overridden, and equality is not symmetric.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Integer) {
            return (((Integer) o).intValue() == callId);
        }
        return super.equals(o);
    }

    /**
     * @return the timestamp
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * true if the call was collected from the logs.
     * @return the fromLog
     */
    public boolean isFromLog() {
        return fromLog;
    }

    @Override
    public String toString() {
        return "callId=" + callId + ",timestamp=" + timestamp + ",state=" + state + ",number=" + number + ",direction=" + direction + ",fromLog=" + fromLog;
    }
}
