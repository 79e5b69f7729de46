/*
 * Lists help screens, each tagged with a unique integer code from 1 to 15, and maps codes back to
 * constants through a static lookup table.
 */
package com.symetia.mobile.android.air.model;

import java.util.HashMap;
import java.util.Map;

public enum ContextualHelpType {
	HELP_CONNECT_WIFI_OFF(1), HELP_CONNECT_OUT_OF_RANGE_AC_ON(2),
	HELP_CONNECT_OUT_OF_RANGE_AC_OFF(3), HELP_CONNECT_IN_RANGE_AC_ON(4),
	HELP_CONNECT_IN_RANGE_AC_OFF(5), HELP_CONNECT_CONNECTING(6),
	HELP_CONNECT_CONNECTED_AC_ON(7), HELP_CONNECT_CONNECTED_AC_OFF(8),
	HELP_HOTSPOT_TAB(9), HELP_SETTINGS_TAB(10), HELP_USAGE_FBB_USER(11),HELP_USAGE_FBB_SOFW_USER(12),
	HELP_USAGE_GUEST_PASS_USER(13),HELP_USAGE_MOBILE_USER(14),HELP_USAGE_WOW_USER(15);

	/**
	 * Filled once in the static block below; every code is distinct, so no entry overwrites
	 * another.
	 */
	private static Map<Integer, ContextualHelpType> map = new HashMap<Integer, ContextualHelpType>();
	static {
		for (ContextualHelpType type : ContextualHelpType.values())
			map.put(type.helpType, type);
	}

	private int helpType;
	ContextualHelpType(int helpType) {
		this.helpType = helpType;
	}

	public int getValue() {
		return helpType;
	}

	/**
	 * Returns null for any code that has no constant, e.g. 0 or 16.
	 */
	public static ContextualHelpType valueOf(int helpType) {
		return map.get(helpType);
	}

}
