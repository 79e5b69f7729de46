/*
 * Unparcels a flag value through this interface by delegating to the FlagValue creator and casting
 * its result.
 */
package com.v3d.equalcore.external.manager.alerting.value;

import android.os.Parcel;
import android.os.Parcelable;

import com.v3d.equalcore.internal.alerting.engine.values.FlagValue;

public interface EQFlagValue extends Parcelable {
	
	Parcelable.Creator<EQFlagValue> CREATOR = new Parcelable.Creator() {

		@Override
		public EQFlagValue createFromParcel(Parcel source) {
			return (EQFlagValue) FlagValue.CREATOR.createFromParcel(source);
		}

		@Override
		public EQFlagValue[] newArray(int size) {
			// Runtime type is FlagValue[], so storing another implementation throws
			// ArrayStoreException.
			return new FlagValue[size];
		}
	};
}
