/*
 * Unparcels a netstat rule through this interface by delegating to the NetstatAlert creator and
 * casting its result.
 */
package com.v3d.equalcore.external.manager.alerting.rule;

import android.os.Parcel;
import android.os.Parcelable;

import com.v3d.equalcore.internal.alerting.engine.alerts.NetstatAlert;

/**
 * Netstat rule
 */
public interface NetstatRule extends AlertRuleBase {

    Parcelable.Creator<NetstatRule> CREATOR = new Parcelable.Creator() {

        @Override
        public NetstatRule createFromParcel(Parcel source) {
            return (NetstatRule) NetstatAlert.CREATOR.createFromParcel(source);
        }

        @Override
        public NetstatRule[] newArray(int size) {
            // Runtime type is NetstatAlert[], so storing any other NetstatRule implementation
            // throws ArrayStoreException.
            return new NetstatAlert[size];
        }
    };

}
