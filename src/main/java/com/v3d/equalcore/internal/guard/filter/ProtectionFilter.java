/*
 * Tells KPI acquisition which providers and managers may run, keyed by the rule id GuardEngine
 * passes in. With -1 everything is allowed, and with 1003 only a fixed list of providers and
 * managers is allowed. Any other value, such as 1001 or 1002, refuses every provider and every
 * manager.
 */
package com.v3d.equalcore.internal.guard.filter;

import com.v3d.equalcore.internal.ConfigurationChange;
import com.v3d.equalcore.internal.provider.KpiProvider;
import com.v3d.equalcore.internal.provider.impl.connection.ConnectionKpiProvider;
import com.v3d.equalcore.internal.provider.impl.device.DeviceKpiProvider;
import com.v3d.equalcore.internal.provider.impl.locationservice.activity.ActivityKpiProvider;
import com.v3d.equalcore.internal.provider.impl.sim.SimKpiProvider;
import com.v3d.equalcore.internal.provider.impl.wifi.WifiKpiProvider;
import com.v3d.equalcore.internal.provider.common.GpsProvider;
import com.v3d.equalcore.internal.provider.common.NetworkProvider;
import com.v3d.equalcore.internal.provider.common.ScreenProvider;
import com.v3d.equalcore.internal.provider.battery.BatteryKpiProvider;
import com.v3d.equalcore.internal.provider.gps.GpsKpiProvider;
import com.v3d.equalcore.internal.provider.radio2.RadioProvider;

/**
 * Represent a filter on kpi acquisition. Only provider allowed by this filter should be used
 */
public class ProtectionFilter implements ConfigurationChange {
	// Id of the protecting rule, or -1 when nothing is filtered
	private final int mode;

	public ProtectionFilter(int mode) {
		this.mode = mode;
	}

	/**
	 * Only the id 1001 counts here, and it is also the value for which allowsProvider and
	 * allowsManager refuse everything.
	 */
	public boolean isBatteryProtection() {
		return mode == 1001;
	}

	public boolean allowsProvider(Class<? extends KpiProvider> provider) {
		if (mode == -1) {
			// No filtering in this mode
			return true;
		}
		// Scheduling protection
		if (mode == 1003) {
			// Matching is done on the exact class name, so a subclass of a listed provider is
			// refused.
			String className = provider.getName();
			return RadioProvider.class.getName().equals(className) ||
					WifiKpiProvider.class.getName().equals(className) ||
					NetworkProvider.class.getName().equals(className) ||
					BatteryKpiProvider.class.getName().equals(className) ||
					DeviceKpiProvider.class.getName().equals(className) ||
					SimKpiProvider.class.getName().equals(className) ||
					ScreenProvider.class.getName().equals(className) ||
					ConnectionKpiProvider.class.getName().equals(className) ||
					ActivityKpiProvider.class.getName().equals(className) ||
					GpsKpiProvider.class.getName().equals(className) ||
					GpsProvider.class.getName().equals(className);
		}
		// Unknown filter
		return false;
	}

	public boolean allowsManager(String manager) {
		if (mode == -1) {
			// No filtering in this mode
			return true;
		}
		// Scheduling protection
		if (mode == 1003) {
			// Manager names must match one of these strings exactly, and a null name is refused.
			return "debug_manager".equals(manager) ||
					"spooler_manager".equals(manager) ||
					"comlink_manager".equals(manager) ||
					"ticket_manager".equals(manager) ||
					"update_configuration_manager".equals(manager);

		}
		// Unknown filter
		return false;
	}

	/**
	 * True for 1003 even though that mode still filters, so this method and isUnfiltered disagree
	 * only for 1003.
	 */
	public boolean isUnrestricted() {
		return mode == -1 || mode == 1003;
	}

	public boolean isUnfiltered() {
		return mode == -1;
	}
}
