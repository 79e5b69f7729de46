/*
 * Unparcels a roaming volume rule through this interface by delegating to the RoamingVolumeAlert
 * creator and casting its result.
 */
package com.v3d.equalcore.external.manager.alerting.rule;

import android.os.Parcel;
import android.os.Parcelable;

import com.v3d.equalcore.internal.alerting.engine.alerts.RoamingVolumeAlert;

/**
 * Roaming volume rule
 */
public interface RoamingVolumeRule  extends AlertRuleBase {

    Parcelable.Creator<RoamingVolumeRule> CREATOR = new Parcelable.Creator() {

        @Override
        public RoamingVolumeRule createFromParcel(Parcel source) {
            return (RoamingVolumeRule) RoamingVolumeAlert.CREATOR.createFromParcel(source);
        }

        @Override
        public RoamingVolumeRule[] newArray(int size) {
            // Runtime type is RoamingVolumeAlert[], so storing any other RoamingVolumeRule
            // implementation throws ArrayStoreException.
            return new RoamingVolumeAlert[size];
        }
    };

}
