/*
 * Unparcels a period value through this interface by delegating to the PeriodValue creator and
 * casting its result.
 */
package com.v3d.equalcore.external.manager.alerting.value;

import android.os.Parcel;
import android.os.Parcelable;

import com.v3d.equalcore.internal.alerting.engine.values.PeriodValue;

public interface EQPeriodValue extends Parcelable {
	
	Parcelable.Creator<EQPeriodValue> CREATOR = new Parcelable.Creator() {

		@Override
		public EQPeriodValue createFromParcel(Parcel source) {
			return (EQPeriodValue) PeriodValue.CREATOR.createFromParcel(source);
		}

		@Override
		public EQPeriodValue[] newArray(int size) {
			// Runtime type is PeriodValue[], so storing another implementation throws
			// ArrayStoreException.
			return new PeriodValue[size];
		}
	};
}
