/*
 * Builds a ConnectionEvent from the fields of an Android NetworkInfo. A WIFI type replaces the APN
 * with the fixed label "WIFI". Each NetworkInfo.State maps to the State of the same name, and
 * UNKNOWN or any other value falls back to UNKNOWN.
 */
package com.v3d.equalcore.internal.provider.impl.connection.source.broadcast;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.v3d.equalcore.internal.provider.impl.connection.source.ConnectionEvent;

import java.net.InetAddress;

public class NetworkInfoConnectionEvent extends ConnectionEvent {
    public NetworkInfoConnectionEvent(long timestamp, String apn, int type, String reason, NetworkInfo.State state, InetAddress ipAddress) {
        super(timestamp);
        mType = type;

        // WIFI events get a constant APN so their identifier stays stable whatever the extra info
        // holds; with TYPE_WIFI equal to 1 it is "WIFI_1".
        if (mType == ConnectivityManager.TYPE_WIFI) {
            mApn = "WIFI";
        } else {
            mApn = apn;
        }
        mIpAddress=ipAddress;
        mReason = reason;

        switch (state) {

            case CONNECTED:
                mState = State.CONNECTED;
                break;
            case DISCONNECTED:
                mState = State.DISCONNECTED;
                break;
            case DISCONNECTING:
                mState = State.DISCONNECTING;
                break;
            case CONNECTING:
                mState = State.CONNECTING;
                break;
            case SUSPENDED:
                mState = State.SUSPENDED;
                break;
            case UNKNOWN:
            default:
                mState = State.UNKNOWN;


        }

        mReason = reason;
        mType=type;
    }
}
