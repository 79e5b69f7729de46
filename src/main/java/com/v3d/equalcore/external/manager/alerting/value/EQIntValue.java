/*
 * Unparcels an int value through this interface by delegating to the IntValue creator and casting
 * its result.
 */
package com.v3d.equalcore.external.manager.alerting.value;

import android.os.Parcel;
import android.os.Parcelable;

import com.v3d.equalcore.internal.alerting.engine.values.IntValue;

public interface EQIntValue  extends Parcelable {
	
	Parcelable.Creator<EQIntValue> CREATOR = new Parcelable.Creator() {

		@Override
		public EQIntValue createFromParcel(Parcel source) {
			return (EQIntValue) IntValue.CREATOR.createFromParcel(source);
		}

		@Override
		public EQIntValue[] newArray(int size) {
			// Runtime type is IntValue[], so storing another implementation throws
			// ArrayStoreException.
			return new IntValue[size];
		}
	};
}
