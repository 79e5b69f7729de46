package com.v3d.equalcore.external.manager.agentinformation;

/**
 * License level reported while the agent is idle; INACTIVE means no license.
 */
public enum EQLicenseStateIdle{
	/**
	 * No license
	 */
	INACTIVE,
	/**
	 * License App Monitoring
	 */
	ON_APP_MONITORING,
	/**
	 * License App Care
	 */
	ON_APP_CARE
}
