/*
 * Unparcels a Wi-Fi volume rule through this interface by delegating to the WifiVolumeAlert
 * creator and casting its result.
 */
package com.v3d.equalcore.external.manager.alerting.rule;

import android.os.Parcel;
import android.os.Parcelable;

import com.v3d.equalcore.internal.alerting.engine.alerts.WifiVolumeAlert;

/**
 * Wifi volume rule
 */
public interface WifiVolumeRule extends AlertRuleBase {

    Parcelable.Creator<WifiVolumeRule> CREATOR = new Parcelable.Creator() {

        @Override
        public WifiVolumeRule createFromParcel(Parcel source) {
            return (WifiVolumeRule) WifiVolumeAlert.CREATOR.createFromParcel(source);
        }

        @Override
        public WifiVolumeRule[] newArray(int size) {
            // Runtime type is WifiVolumeAlert[], so storing any other WifiVolumeRule
            // implementation throws ArrayStoreException.
            return new WifiVolumeAlert[size];
        }
    };
}
