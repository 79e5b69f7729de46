/*
 * Builds a ConnectionEvent from the text state of a data state broadcast. Only "CONNECTED",
 * "CONNECTING" and "DISCONNECTED" map to states; any other text becomes UNKNOWN. A WIFI type
 * replaces the APN with "WIFI".
 */
package com.v3d.equalcore.internal.provider.impl.connection.source.broadcast;

import android.net.ConnectivityManager;

import com.v3d.equalcore.internal.provider.impl.connection.source.ConnectionEvent;

import java.net.InetAddress;

public class StringStateConnectionEvent extends ConnectionEvent {

    public StringStateConnectionEvent(long timestamp, String apn, String state, int type, String reason, InetAddress ipAddress) {
        super(timestamp);
        mType=type;

        if (mType == ConnectivityManager.TYPE_WIFI) {
            mApn = "WIFI";
        } else {
            mApn=apn;
        }
        mIpAddress=ipAddress;
        // Matching is exact and case-sensitive, so "connected" or "SUSPENDED" both yield UNKNOWN.
        switch (state) {
            // Connected
            case "CONNECTED":
                mState = State.CONNECTED;
                break;
            case "CONNECTING":
                mState = State.CONNECTING;
                break;
            case "DISCONNECTED":
                mState = State.DISCONNECTED;
                break;
            // Unknown
            default:
                mState = State.UNKNOWN;
        }
        mReason=reason;
    }
}
