/*
 * Orders secured networks before open ones, leaving pairs with the same security equal so a later
 * comparator can separate them.
 */
package com.symetia.mobile.android.air.wifi.sort;

import android.net.wifi.ScanResult;

import com.symetia.mobile.android.air.util.WifiActivationUtils;

import java.util.List;

class ScanPriorityComparator implements ScanResultComparator {

	@Override
	public int compare(Object lhs, Object rhs) {
		final ScanResult leftResult = (ScanResult) lhs;
		final ScanResult rightResult = (ScanResult) rhs;
		boolean leftIsSecure = WifiActivationUtils.isSecureNetwork(leftResult);
		boolean rightIsSecure = WifiActivationUtils.isSecureNetwork(rightResult);
		int result;
		// For example, secure against open gives -1, so the secure network sorts first.
		if (leftIsSecure) {
			result = rightIsSecure ? 0 : -1;
		} else {
			result = rightIsSecure ? 1 : 0;
		}
		return result;
	}

	@Override
	public void postProcess(List<ScanResult> scanResults) {

	}
}
