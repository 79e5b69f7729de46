package com.symetia.mobile.android.air.model;

/**
 * Models the activation state of the FBB Journey
 */
public enum FBBActivationState {
	ACTIVATE_AND_LOGIN,
	ACTIVATION_IN_PROGRESS,
	NOTIFY_NO_ELIGIBLE_FBB,
	PROGRESS_TO_REGO,
	NOTIFY_WIFI_ON
}
