package com.symetia.mobile.android.air.management;

import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

/**
 * Receives the CMS load for ExpiryEventManager; both outcomes fire the notification.
 */
class CmsAttributeCallback implements ServiceCallback {
	
	final ExpiryEventManager owner;
	final boolean retryOnLoad;
	
	/**
	 * Stores the loaded CMS reader on the manager and fires the expiry notification.
	 * @param owner manager to update
	 * @param retryOnLoad flag passed on to the expiry notification
	 */
	CmsAttributeCallback(ExpiryEventManager owner, boolean retryOnLoad) {
		this.owner = owner;
		this.retryOnLoad = retryOnLoad;
	}

	@Override
	public void onError(ServiceFailure error) {
		// On failure the reader stays null, so fireExpiryNotification must not be reached for a
		// guest pass or SoFW, or it would dereference null.
		owner.cmsReader = null;
		owner.fireExpiryNotification(retryOnLoad);
	}

	@Override
	public void onSuccess(Object object) {
		CmsAttributeReader reader = (CmsAttributeReader) object;
		owner.cmsReader = reader;
		owner.fireExpiryNotification(retryOnLoad);
	}

}
