/*
 * Unparcels a ratio value through this interface by delegating to the RatioValue creator and
 * casting its result.
 */
package com.v3d.equalcore.external.manager.alerting.value;

import android.os.Parcel;
import android.os.Parcelable;

import com.v3d.equalcore.internal.alerting.engine.values.RatioValue;

public interface EQRatioValue extends Parcelable{


	Parcelable.Creator<EQRatioValue> CREATOR = new Parcelable.Creator() {

		@Override
		public EQRatioValue createFromParcel(Parcel source) {
			return (EQRatioValue) RatioValue.CREATOR.createFromParcel(source);
		}

		@Override
		public EQRatioValue[] newArray(int size) {
			// Runtime type is RatioValue[], so storing another implementation throws
			// ArrayStoreException.
			return new RatioValue[size];
		}
	};
}
