package com.v3d.equalcore.external;

/**
 * Equalcore cluster status.
 *
 */
public enum ClusterStatus {
	/**
	 * Slave equalcore: this VM is running but will send no event.
	 */
	SLAVE,
	/**
	 * Master equalcore: this VM is the only equalcore instance to send events
	 */
	MASTER
	
}
