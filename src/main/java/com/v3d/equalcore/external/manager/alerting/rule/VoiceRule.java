/*
 * Unparcels a voice rule through this interface by delegating to the VoiceAlert creator and
 * casting its result.
 */
package com.v3d.equalcore.external.manager.alerting.rule;

import android.os.Parcel;
import android.os.Parcelable;

import com.v3d.equalcore.internal.alerting.engine.alerts.VoiceAlert;

public interface VoiceRule extends AlertRuleBase {

    Parcelable.Creator<VoiceRule> CREATOR = new Parcelable.Creator() {

        @Override
        public VoiceRule createFromParcel(Parcel source) {
            return (VoiceRule) VoiceAlert.CREATOR.createFromParcel(source);
        }

        @Override
        public VoiceRule[] newArray(int size) {
            // Runtime type is VoiceAlert[], so storing any other VoiceRule implementation throws
            // ArrayStoreException.
            return new VoiceAlert[size];
        }
    };


}
