/*
 * Unparcels a battery rule through this interface by delegating to the BatteryAlert creator and
 * casting its result.
 */
package com.v3d.equalcore.external.manager.alerting.rule;

import android.os.Parcel;
import android.os.Parcelable;

import com.v3d.equalcore.internal.alerting.engine.alerts.BatteryAlert;

public interface BatteryRule extends AlertRuleBase {

    Parcelable.Creator<BatteryRule> CREATOR = new Parcelable.Creator() {

        @Override
        public BatteryRule createFromParcel(Parcel source) {
            return (BatteryRule) BatteryAlert.CREATOR.createFromParcel(source);
        }

        @Override
        public BatteryRule[] newArray(int size) {
            // Runtime type is BatteryAlert[], so storing any other BatteryRule implementation
            // throws ArrayStoreException.
            return new BatteryAlert[size];
        }
    };
}
