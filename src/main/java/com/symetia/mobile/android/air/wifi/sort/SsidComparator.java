package com.symetia.mobile.android.air.wifi.sort;

import android.net.wifi.ScanResult;

import java.util.List;

/**
 * Orders scan results by SSID without regard to case, treating a null SSID as an empty string.
 */
class SsidComparator implements ScanResultComparator {

	@Override
	public int compare(Object lhs, Object rhs) {
		final ScanResult leftResult = (ScanResult) lhs;
		final ScanResult rightResult = (ScanResult) rhs;

		String leftSsid = leftResult.SSID != null ? leftResult.SSID : "";
		String rightSsid = rightResult.SSID != null ? rightResult.SSID : "";

		// For example, cafe and Cafe compare equal, and a null SSID sorts before any named one.
		return String.CASE_INSENSITIVE_ORDER.compare(leftSsid, rightSsid);
	}

	@Override
	public void postProcess(List<ScanResult> scanResults) {

	}
}
