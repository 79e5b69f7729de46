/*
 * Casts its untyped input to GsmCellLocation and returns that location's cell ID, boxed, for use
 * in an indicator chain.
 */
package com.v3d.equalcore.internal.provider.impl.radio.monitoring.v2.cell;

import android.telephony.gsm.GsmCellLocation;

import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor;

/**
 * Cell ID extractor
 */
public class CellIdExtractor implements IndicatorExtractor {

	@Override
	public Object extract(Object input) {
		return ((GsmCellLocation) input).getCid();
	}
}
