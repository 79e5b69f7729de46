/*
 * Lets callers unparcel an applications volume rule through this interface by passing the parcel
 * to the ApplicationsVolumeAlert creator and casting the result.
 */
package com.v3d.equalcore.external.manager.alerting.rule;

import android.os.Parcel;
import android.os.Parcelable;

import com.v3d.equalcore.internal.alerting.engine.alerts.ApplicationsVolumeAlert;

/**
 * Applications volume rule
 */

public interface ApplicationsVolumeRule extends AlertRuleBase {

    Parcelable.Creator<ApplicationsVolumeRule> CREATOR = new Parcelable.Creator() {

        @Override
        public ApplicationsVolumeRule createFromParcel(Parcel source) {
            return (ApplicationsVolumeRule) ApplicationsVolumeAlert.CREATOR.createFromParcel(source);
        }

        @Override
        public ApplicationsVolumeRule[] newArray(int size) {
            // The array's runtime type is the concrete alert class, so storing another
            // implementation throws ArrayStoreException.
            return new ApplicationsVolumeAlert[size];
        }
    };

}
