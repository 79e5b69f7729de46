/*
 * Wraps the system WifiManager in one shared controller that reads scan results, picks networks
 * the current SsidMatcher allows, connects to them, and binds the process to a Wi-Fi network. Scan
 * lists flow from loadScanResults through the filter in getSortedFilteredResults to the
 * ScanResultSorter, and connectToKnownNetwork walks that list in order. Connection changes and
 * scan lists are pushed to subscribers only when notifyStateChanged or notifyScanResults is
 * called. The filter and sorter are shared mutable fields, so setNetworkFilter must run first;
 * until then no network counts as filtered and scan results come back unfiltered and unsorted.
 */
package com.symetia.mobile.android.air.wifi;

import app.analytics.helper.PermissionHelper;

import app.analytics.KeyProvider;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.air.wifi.sort.ScanResultSorter;
import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.services.ServiceLocator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class WifiController {

	/**
	 * Lazily created by getInstance; the constructor stays public, so separate instances can still
	 * be built directly.
	 */
	static WifiController instance;

	public static WifiController getInstance(Context context) {
		if (instance == null) {
			// Holds the application context so the shared controller does not keep an Activity
			// alive.
			instance = new WifiController(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Connection states are published without replay, so a late subscriber sees only states
	 * emitted after it subscribes.
	 */
	private final PublishSubject<ConnectionState> stateSubject;
	private final BehaviorSubject<List<ScanResult>> scanResultsSubject;

	final Context context;
	final WifiManager wifiManager;
	SsidMatcher networkFilter;
	ScanResultSorter resultSorter;
	/**
	 * Starts null, so the first notifyStateChanged always emits.
	 */
	private ConnectionState lastState;
	private boolean paused;

	public WifiController(Context context) {
		this.context = context;
		wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		stateSubject = PublishSubject.create();
		stateSubject.subscribeOn(AndroidSchedulers.mainThread());
		// Seeded with the current scan list, so each new subscriber gets a list immediately.
		scanResultsSubject = BehaviorSubject.create(loadScanResults());
		scanResultsSubject.subscribeOn(AndroidSchedulers.mainThread());
	}

	public void setNetworkFilter(SsidMatcher networkFilter) {
		this.networkFilter = networkFilter;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public void startScan() {
		wifiManager.startScan();
	}


	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public Observable<Boolean> bindToWifiNetwork() {

		// Each Network from NetworkRequestOnSubscribe becomes true if it was non-null on Lollipop
		// or later, otherwise false.
		return Observable.create(new NetworkRequestOnSubscribe(this)).map(new Func1<Network, Boolean>() {
			@Override
			public Boolean call(Network network) {
				ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				boolean success = false;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && network != null) {
					try {
						// Makes this process route its traffic over the given network until
						// unbindFromNetwork clears it.
						manager.setProcessDefaultNetwork(network);
						getCurrentSsid();
					} catch (IllegalStateException ex) {
					}
					success = true;
				}
				return success;
			}
		});
	}

	/**
	 * Tries the allowed networks in sorted order and stops at the first one that enableNetwork
	 * accepts; returns false for a null or empty list.
	 */
	public boolean connectToKnownNetwork() {
		final List<ScanResult> results = getSortedFilteredResults();
		if (results != null) {
			for (final ScanResult result : results) {
				timber.log.Timber.d("Connecting to " + result.SSID);
				if (connectToNetwork(result.SSID)) {
					timber.log.Timber.d("Connected to " + result.SSID);
					return true;
				} else {
					timber.log.Timber.w("Could not connect to %s", result.SSID);
				}
			}
		}
		return false;
	}

	/**
	 * Both sides pass through stripQuotes before comparing, and a new config is written with
	 * quotes around the SSID, so a saved config for the same name is reused rather than added
	 * twice.
	 */
	public boolean connectToNetwork(String ssid) {

		ssid = WifiActivationUtils.stripQuotes(ssid);

		List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
		WifiConfiguration config = null;
		if (configs != null) {
			for (WifiConfiguration configuration : configs) {
				String configSsid = WifiActivationUtils.stripQuotes(configuration.SSID);
				if (TextUtils.equals(ssid, configSsid)) {
					config = configuration;
					break;
				}
			}
		}

		if (config == null) {
			// No saved config matched, so an open network config (key management NONE) is added
			// and saved.
			config = new WifiConfiguration();
			config.SSID = "\"" + ssid + "\"";
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			config.status = WifiConfiguration.Status.ENABLED;
			// addNetwork returns -1 on failure, in which case enableNetwork below returns false.
			config.networkId = wifiManager.addNetwork(config);
			wifiManager.saveConfiguration();
		}
		// The true argument asks the system to disable the other configured networks while
		// connecting to this one.
		return wifiManager.enableNetwork(config.networkId, true);
	}

	public boolean disableWifi() {
		return wifiManager.setWifiEnabled(false);
	}

	public void forgetCurrentNetwork() {
		// Does nothing without fine location permission.
		if (PermissionHelper.hasFineLocationPermission(context)) {
			WifiInfo info = wifiManager.getConnectionInfo();
			int netId = info.getNetworkId();
			wifiManager.disableNetwork(netId);
			wifiManager.removeNetwork(netId);
			wifiManager.saveConfiguration();
		}
	}

	public void disconnectAndReconnect() {
		wifiManager.disconnect();
		connectToKnownNetwork();
	}

	/**
	 * On Android 10 and above this opens the system connectivity panel and returns true once it is
	 * launched, so the result does not say whether Wi-Fi was turned on.
	 */
	public boolean enableWifi(Context context) {
		boolean success;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			context.startActivity(new Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY));
			success = true;
		} else {
			success = wifiManager.setWifiEnabled(true);
		}
		return success;
	}

	public List<ScanResult> loadScanResults() {
		// Each early return gives an empty list, but a null from getScanResults is passed through
		// as null.
		if (!PermissionHelper.hasFineLocationPermission(context)) {
			return Collections.emptyList();
		}
		// With Wi-Fi off, results are still read if the system keeps scanning in the background.
		if (!isWifiEnabled() &&
			!wifiManager.isScanAlwaysAvailable()) {
			return Collections.emptyList();
		}
		if (!PermissionHelper.hasFineLocationPermission(context)) {
			return Collections.emptyList();
		}
		List<ScanResult> results = wifiManager.getScanResults();
		if (results != null) {
			Iterator<ScanResult> it = results.iterator();
			while (it.hasNext()) {
				ScanResult result = it.next();
				// Drops null entries, hidden networks with an empty SSID, and ad-hoc networks
				// whose capabilities contain [IBSS].
				if (result == null ||
					TextUtils.isEmpty(result.SSID) ||
					(result.capabilities != null && result.capabilities.contains("[IBSS]"))) {
					it.remove();
				}
			}
		}
		return results;
	}

	public WifiInfo getConnectionInfo() {
		return wifiManager.getConnectionInfo();
	}

	/**
	 * Returns null unless connected to a network the filter allows.
	 */
	public String getCurrentBssid() {
		String result = null;
		if (isConnectedToFilteredNetwork()) {
			WifiInfo info = getConnectionInfo();
			if (info != null) {
				result = info.getBSSID();
			}
		}
		return result;
	}

	/**
	 * Returns null unless connected to an allowed network; the SSID is returned as WifiInfo gives
	 * it, without stripping quotes.
	 */
	public String getCurrentSsid() {
		String result = null;
		if (isConnectedToFilteredNetwork()) {
			WifiInfo info = getConnectionInfo();
			if (info != null) {
				result = info.getSSID();
			}
		}
		return result;
	}

	/**
	 * -1 marks the value as not yet loaded.
	 */
	private int hotspotThreshold = -1;

	public int getHotspotThreshold() {

		if (hotspotThreshold == -1) {
			CmsAttributeReader reader = new CmsAttributeReader(ServiceLocator.getClient());
			// Read once from CMS on first use, falling back to -73; later calls return the cached
			// value.
			hotspotThreshold = reader.getNumber("IWIFI_TA_HOTSPOT_CONNECTION_THRESHOLD_DEFAULT", -73);
		}

		return hotspotThreshold;
	}

	public List<ScanResult> getSortedFilteredResults() {
		List<ScanResult> results = loadScanResults();
		// Without a filter the unfiltered list is returned, and the sorter is never applied.
		if (results != null && networkFilter != null) {
			final List<ScanResult> newResults = new ArrayList<>();

			for (ScanResult scanResult : results) {
				if (networkFilter.isSsidAllowed(scanResult.SSID, scanResult.BSSID)) {
					newResults.add(scanResult);
				}
			}
			results = newResults;
			if (resultSorter != null) {
				results = resultSorter.sortResults(results);
			}
		}
		return results;
	}

	/**
	 * True only while the supplicant is associating or connected and the filter allows the current
	 * SSID and BSSID, compared with quotes stripped.
	 */
	public synchronized boolean isConnectedToFilteredNetwork() {
		if (isWifiAssociating()) {
			WifiInfo info = getConnectionInfo();
			if (info == null) {
				return false;
			}
			String ssid = WifiActivationUtils.stripQuotes(info.getSSID());
			String bssid = WifiActivationUtils.stripQuotes(info.getBSSID());
			return networkFilter != null ? networkFilter.isSsidAllowed(ssid, bssid) : false;
		}
		return false;
	}


	/**
	 * Counts ASSOCIATING, ASSOCIATED, the two handshake states and COMPLETED; a null or any other
	 * supplicant state, or Wi-Fi off, gives false.
	 */
	public boolean isWifiAssociating() {
		if (isWifiEnabled()) {
			WifiInfo info = wifiManager.getConnectionInfo();
			boolean result = false;
			if (info != null) {
				SupplicantState state = info.getSupplicantState();
				result = state != null && (
						state.equals(SupplicantState.ASSOCIATING) ||
								state.equals(SupplicantState.ASSOCIATED) ||
								state.equals(SupplicantState.COMPLETED) ||
								state.equals(SupplicantState.FOUR_WAY_HANDSHAKE) ||
								state.equals(SupplicantState.GROUP_HANDSHAKE));
			}
			return result;
		} else {
			return false;
		}
	}

	/**
	 * Answers whether any saved network outside the filter is in range; it needs Wi-Fi on and fine
	 * location permission.
	 */
	public boolean hasKnownNetworkInRange() {
		if (isWifiEnabled() && PermissionHelper.hasFineLocationPermission(context)) {
			// The scan runs in the background, so the checks below use the results the system
			// already holds.
			wifiManager.startScan();
		} else {
			return false;
		}
		List<WifiConfiguration> knownNetworkList = wifiManager.getConfiguredNetworks();
		//Removing networks matched by the filter from configured WiFis
		if (KeyProvider.isCollectionEmpty(knownNetworkList)) {
			return false;
		} else {
			int i = 0;
			while (i < knownNetworkList.size()) {
				WifiConfiguration config = knownNetworkList.get(i);
				if (networkFilter != null && networkFilter.isSsidAllowed(config.SSID, config.BSSID)) {
					// After a removal the next element shifts into index i, so i is not advanced.
					knownNetworkList.remove(config);
					continue;
				}
				i++;
			}
		}

		//Preparing list of scanned WiFis
		List<ScanResult> availableNetworkList = wifiManager.getScanResults();
		if (KeyProvider.isCollectionEmpty(availableNetworkList)) {
			return false;
		}
		for (ScanResult available : availableNetworkList) {
			for (WifiConfiguration network : knownNetworkList) {
				// Saved SSIDs are compared in quoted form; for example, a scan SSID of Home
				// matches only a saved SSID written as "Home".
				if (network.SSID.equals("\"" + available.SSID + "\"")) {
					return true;
				}
			}
		}

		return false;
	}

	public boolean isPaused() {
		return paused;
	}

	public boolean isWifiEnabled() {
		return wifiManager.isWifiEnabled();
	}

	/**
	 * The weak signal warning applies while Wi-Fi is on, since only then are the scan results
	 * current.
	 */
	public boolean isWeakSignalWarningEnabled() {
		return isWifiEnabled();
	}

	public void notifyStateChanged() {
		ConnectionState currentState;
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		if (wifiInfo != null) {
			currentState = new ConnectionState(
					isWifiEnabled(),
					isWifiAssociating(),
					wifiInfo.getSSID(),
					wifiInfo.getBSSID());
		} else {
			currentState = new ConnectionState(isWifiEnabled(), false, null, null);
		}

		// An unchanged state is dropped only while on an allowed network; otherwise equal states
		// are sent again, so subscribers keep getting updates while off the filtered network.
		if (lastState != null &&
			lastState.equals(currentState) &&
			isConnectedToFilteredNetwork()) {
			timber.log.Timber.d("No network connectivity change from last notification. Ignoring:" + currentState.bssid + ":" + lastState.bssid);
			return;
		}
		lastState = currentState;
		stateSubject.onNext(currentState);
	}

	public void notifyScanResults() {
		scanResultsSubject.onNext(loadScanResults());
	}

	public Observable<ConnectionState> getStateObservable() {
		return stateSubject.asObservable();
	}

	public Observable<List<ScanResult>> getScanResultsObservable() {
		return scanResultsSubject.asObservable();
	}

	@TargetApi(Build.VERSION_CODES.M)
	public <T> Observable<T> reportNetworkAndReturn(final T object) {

		return Observable.create(new NetworkRequestOnSubscribe(this)).map(new Func1<Network, T>() {
			@Override
			public T call(Network network) {
				ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					manager.reportNetworkConnectivity(network, true);
				} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					manager.reportBadNetwork(network);
				}
				return object;
			}
		});
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void unbindFromNetwork() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			try {
				// Passing null removes the process network binding that bindToWifiNetwork set.
				ConnectivityManager.setProcessDefaultNetwork(null);
			} catch (IllegalStateException ignored) {
			}
		}
	}

	public void setResultSorter(ScanResultSorter resultSorter) {
		this.resultSorter = resultSorter;
	}

	/**
	 * Snapshot of Wi-Fi state compared by notifyStateChanged to suppress repeated notifications.
	 */
	public class ConnectionState {

		final boolean enabled;
		final boolean connected;
		final String ssid;
		final String bssid;

		ConnectionState(boolean enabled,
		                boolean connected,
		                String ssid,
		                String bssid) {
			this.enabled = enabled;
			this.connected = connected;
			this.ssid = ssid;
			this.bssid = bssid;
		}

		public boolean isEnabled() {
			return enabled;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || ConnectionState.class != o.getClass()) return false;

			ConnectionState that = (ConnectionState) o;

			// TextUtils.equals treats two nulls as equal, so states built with no WifiInfo compare
			// equal.
			return connected == that.connected &&
					enabled == that.enabled &&
					TextUtils.equals(ssid, that.ssid) &&
					TextUtils.equals(bssid, that.bssid);

		}

		@Override
		public int hashCode() {
			// Uses the same four fields as equals, so equal states always have equal hashes.
			int result = (enabled ? 1 : 0);
			result = 31 * result + (connected ? 1 : 0);
			result = 31 * result + (ssid != null ? ssid.hashCode() : 0);
			result = 31 * result + (bssid != null ? bssid.hashCode() : 0);
			return result;
		}

		@Override
		public String toString() {
			return String.format(
					"[enabled = %s] [connected = %s] [ssid = %s] [bssid = %s]",
					enabled, connected, ssid, bssid
			);
		}
	}
}
