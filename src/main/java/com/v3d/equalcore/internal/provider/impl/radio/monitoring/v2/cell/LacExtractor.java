/*
 * Casts its untyped input to GsmCellLocation and returns its location area code boxed; any other
 * input type throws ClassCastException.
 */
package com.v3d.equalcore.internal.provider.impl.radio.monitoring.v2.cell;

import android.telephony.gsm.GsmCellLocation;

import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor;

/**
 * Location area code extractor
 */
public class LacExtractor implements IndicatorExtractor {

	@Override
	public Object extract(Object input) {
		return ((GsmCellLocation) input).getLac();
	}

}
