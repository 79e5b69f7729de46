/*
 * Holds one observed change of a data connection: the monitoring timestamp, APN, state, reason,
 * connection type and local IP address. Only the timestamp is set here and there are no setters,
 * so subclasses fill the protected fields in their own constructors. Equality and hashing cover
 * every field except the timestamp, so two events with the same content recorded at different
 * times compare equal and hash alike.
 */
package com.v3d.equalcore.internal.provider.impl.connection.source;

import com.v3d.equalcore.internal.provider.voicecall.CallEvent;

import java.net.InetAddress;

/**
 * Connection event
 *
 *
 */
public class ConnectionEvent implements CallEvent {

    /**
     * Type of connection change
     */
    public enum State {
        UNKNOWN,
        CONNECTING,
        CONNECTED,
        SUSPENDED,
        DISCONNECTING,
        DISCONNECTED,
        FAILED
    }

    // Monitoring timestamp
    protected final long mTimestamp;
    // Associated APN
    protected String mApn;
    // Connection state
    protected State mState;
    // State reason
    protected String mReason;
    // Connection type
    protected int mType;
    // Associated IP address
    protected InetAddress mIpAddress;

    /**
     * Public constructor
     *
     * @param timestamp monitoring timestamp
     */
    public ConnectionEvent(long timestamp) {
        mTimestamp = timestamp;
    }

    public String getApn() {
        return mApn;
    }

    public InetAddress getIpAddress() {
        return mIpAddress;
    }

    /**
     * Joins APN and type with an underscore: APN "internet" with type 0 gives "internet_0", and a
     * null APN gives "null_0".
     */
    public String getIdentifier() {
        return mApn + "_" + mType;
    }

    public String getReason() {
        return mReason;
    }

    public State getState() {
        return mState;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        ConnectionEvent that = (ConnectionEvent) o;

        // The timestamp is deliberately left out, matching hashCode; each nullable field counts as
        // equal when both sides are null.
        if (mType != that.mType) return false;
        if (mApn != null ? !mApn.equals(that.mApn) : that.mApn != null) return false;
        if (mState != that.mState) return false;
        if (mReason != null ? !mReason.equals(that.mReason) : that.mReason != null) return false;
        return mIpAddress != null ? mIpAddress.equals(that.mIpAddress) : that.mIpAddress == null;

    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public int getType() {
        return mType;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier hash over the same five fields that equals compares, with
        // null fields contributing 0.
        int result = mApn != null ? mApn.hashCode() : 0;
        result = 31 * result + (mState != null ? mState.hashCode() : 0);
        result = 31 * result + (mReason != null ? mReason.hashCode() : 0);
        result = 31 * result + mType;
        result = 31 * result + (mIpAddress != null ? mIpAddress.hashCode() : 0);
        return result;
    }


    /**
     * toString
     */
    @Override

    public String toString() {
        return "ConnectionEvent{" +
                "mTimestamp=" + mTimestamp +
                ", mApn='" + mApn + '\'' +
                ", mState=" + mState +
                ", mReason='" + mReason + '\'' +
                ", mType=" + mType +
                ", mIpAddress='" + mIpAddress + '\'' +
                '}';
    }
}
