package com.v3d.equalcore.internal.resource;

/**
 * Kinds of device resource a task may need before it runs.
 */
public enum Resource
{
	/** No resource needed */
	NONE,
	
	/** Radio resource needed */
	RADIO,
	
	/** Data resource needed */
	DATA,
	
	/** Wifi resource needed */
	WIFI, 

	/**Battery resource needed */
	BATTERY;
}
