/*
 * Unparcels an application value through this interface by delegating to the ApplicationValue
 * creator and casting its result.
 */
package com.v3d.equalcore.external.manager.alerting.value;

import android.os.Parcel;
import android.os.Parcelable;

import com.v3d.equalcore.internal.alerting.engine.values.ApplicationValue;

public interface EQApplicationValue  extends Parcelable {
	
	Parcelable.Creator<EQApplicationValue> CREATOR = new Parcelable.Creator() {

		@Override
		public EQApplicationValue createFromParcel(Parcel source) {
			return (EQApplicationValue) ApplicationValue.CREATOR.createFromParcel(source);
		}

		@Override
		public EQApplicationValue[] newArray(int size) {
			// Runtime type is ApplicationValue[], so storing another EQApplicationValue
			// implementation throws ArrayStoreException.
			return new ApplicationValue[size];
		}
	};
}
