/*
 * Adds a postProcess hook to a raw Comparator, and ScanResultSorter calls that hook on the list
 * around its sort.
 */
package com.symetia.mobile.android.air.wifi.sort;

import android.net.wifi.ScanResult;

import java.util.Comparator;
import java.util.List;

interface ScanResultComparator extends Comparator {

	void postProcess(List<ScanResult> scanResults);
}
