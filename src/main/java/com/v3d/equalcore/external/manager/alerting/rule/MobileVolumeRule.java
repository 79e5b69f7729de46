/*
 * Unparcels a mobile volume rule through this interface by delegating to the MobileVolumeAlert
 * creator and casting its result.
 */
package com.v3d.equalcore.external.manager.alerting.rule;

import android.os.Parcel;
import android.os.Parcelable;

import com.v3d.equalcore.internal.alerting.engine.alerts.MobileVolumeAlert;

/**
 * Mobile volume rule
 */
public interface MobileVolumeRule extends AlertRuleBase {
    Parcelable.Creator<MobileVolumeRule> CREATOR = new Parcelable.Creator() {

        @Override
        public MobileVolumeRule createFromParcel(Parcel source) {
            return (MobileVolumeRule) MobileVolumeAlert.CREATOR.createFromParcel(source);
        }

        @Override
        public MobileVolumeRule[] newArray(int size) {
            // Runtime type is MobileVolumeAlert[], so storing any other MobileVolumeRule
            // implementation throws ArrayStoreException.
            return new MobileVolumeAlert[size];
        }
    };

}
