/*
 * Callback receiving a CredentialExpiryEvent together with the SurrogateCacheDetails it concerns.
 */
package com.symetia.mobile.android.air.model;

public interface ExpiryEventHandler {

	void onExpiryEvent(CredentialExpiryEvent credentialEvent, SurrogateCacheDetails surrogateCacheDetails);
}
