/*
 * Sorts scan results with one shared chain of comparators: signal level, then security, then SSID.
 * sortResults copies the input, runs each comparator's postProcess on the copy, sorts it, runs
 * postProcess again and returns the copy.
 */
package com.symetia.mobile.android.air.wifi.sort;

import android.net.wifi.ScanResult;

import com.symetia.mobile.android.air.util.ChainedComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ScanResultSorter {

	static ScanResultSorter instance;

	public static ScanResultSorter getInstance() {
		if (instance == null) {
			// The order of these arguments is the order of the comparators in the chain.
			instance = new ScanResultSorter(new SignalLevelComparator(), new ScanPriorityComparator(), new SsidComparator());
		}
		return instance;
	}

	final ChainedComparator<ScanResult> comparators;

	private ScanResultSorter(ScanResultComparator... comparators) {
		this.comparators = new ChainedComparator<>(comparators);
	}

	public List<ScanResult> sortResults(List<ScanResult> results) {
		// Sorting a copy leaves the caller's list in its original order.
		results = new ArrayList<>(results);
		Comparator<ScanResult>[] comparators = this.comparators.getComparators();
		if (comparators != null) {
			for (Comparator<ScanResult> comparator : comparators) {
				((ScanResultComparator) comparator).postProcess(results);
			}
		}
		// Collections.sort is stable, so results the chain rates equal keep their scan order.
		Collections.sort(results, this.comparators);
		comparators = this.comparators.getComparators();
		if (comparators != null) {
			for (Comparator<ScanResult> comparator : comparators) {
				((ScanResultComparator) comparator).postProcess(results);
			}
		}
		return results;
	}
}
