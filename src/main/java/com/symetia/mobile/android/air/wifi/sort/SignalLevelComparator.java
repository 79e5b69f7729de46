package com.symetia.mobile.android.air.wifi.sort;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * Orders scan results from strongest to weakest signal and returns only -1, 0 or 1.
 */
class SignalLevelComparator implements ScanResultComparator {

	@Override
	public int compare(Object lhs, Object rhs) {
		final ScanResult leftResult = (ScanResult) lhs;
		final ScanResult rightResult = (ScanResult) rhs;
		// compareSignalLevel is negative when the left level is weaker; for example, -70 against
		// -50 gives a negative result, mapped to 1 so -50 sorts first.
		int result = WifiManager.compareSignalLevel(leftResult.level, rightResult.level);
		if (result < 0) {
			result = 1;
		} else if (result > 0) {
			result = -1;
		}
		return result;
	}

	@Override
	public void postProcess(List<ScanResult> scanResults) {

	}
}
