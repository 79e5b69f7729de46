/*
 * Unparcels a long ratio value through this interface by delegating to the LongRatioValue creator
 * and casting its result.
 */
package com.v3d.equalcore.external.manager.alerting.value;

import android.os.Parcel;
import android.os.Parcelable;

import com.v3d.equalcore.internal.alerting.engine.values.LongRatioValue;

public interface EQLongRatioValue extends Parcelable {
	
	Parcelable.Creator<EQLongRatioValue> CREATOR = new Parcelable.Creator() {

		@Override
		public EQLongRatioValue createFromParcel(Parcel source) {
			return (EQLongRatioValue) LongRatioValue.CREATOR.createFromParcel(source);
		}

		@Override
		public EQLongRatioValue[] newArray(int size) {
			// Runtime type is LongRatioValue[], so storing another implementation throws
			// ArrayStoreException.
			return new LongRatioValue[size];
		}
	};
}
