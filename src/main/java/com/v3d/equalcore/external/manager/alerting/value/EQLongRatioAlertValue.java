/*
 * Unparcels a long ratio alert value through this interface by delegating to the
 * LongRatioAlertValue creator and casting its result.
 */
package com.v3d.equalcore.external.manager.alerting.value;

import android.os.Parcel;
import android.os.Parcelable;

import com.v3d.equalcore.internal.alerting.engine.values.LongRatioAlertValue;

public interface EQLongRatioAlertValue extends Parcelable {
	
	Parcelable.Creator<EQLongRatioAlertValue> CREATOR = new Parcelable.Creator() {

		@Override
		public EQLongRatioAlertValue createFromParcel(Parcel source) {
			return (EQLongRatioAlertValue) LongRatioAlertValue.CREATOR.createFromParcel(source);
		}

		@Override
		public EQLongRatioAlertValue[] newArray(int size) {
			// Runtime type is LongRatioAlertValue[], so storing another implementation throws
			// ArrayStoreException.
			return new LongRatioAlertValue[size];
		}
	};
}
