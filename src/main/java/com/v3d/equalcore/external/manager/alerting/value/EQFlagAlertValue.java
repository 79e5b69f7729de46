/*
 * Unparcels a flag alert value through this interface by delegating to the FlagAlertValue creator
 * and casting its result.
 */
package com.v3d.equalcore.external.manager.alerting.value;

import android.os.Parcel;
import android.os.Parcelable;

import com.v3d.equalcore.internal.alerting.engine.values.FlagAlertValue;

public interface EQFlagAlertValue extends Parcelable{
	
	Parcelable.Creator<EQFlagAlertValue> CREATOR = new Parcelable.Creator() {

		@Override
		public EQFlagAlertValue createFromParcel(Parcel source) {
			return (EQFlagAlertValue) FlagAlertValue.CREATOR.createFromParcel(source);
		}

		@Override
		public EQFlagAlertValue[] newArray(int size) {
			// Runtime type is FlagAlertValue[], so storing another implementation throws
			// ArrayStoreException.
			return new FlagAlertValue[size];
		}
	};

}
