/*
 * Receives the result of WifiSsidManager's CMS load. On success it stores the reader in the
 * manager, and on error it clears it. Both paths then call refreshSsids.
 */
package com.symetia.mobile.android.air.wifi;

import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

class SsidLoadCallback implements ServiceCallback<CmsAttributeReader> {
    final WifiSsidManager owner;

    SsidLoadCallback(WifiSsidManager manager) {
        this.owner = manager;
    }


    @Override
    public void onError(ServiceFailure serviceFailure) {
        // Cleared rather than left stale, and the refresh still runs.
        this.owner.reader = null;
        this.owner.refreshSsids();
    }


    @Override
    public void onSuccess(CmsAttributeReader cmsAttributeReader) {
        this.owner.reader = cmsAttributeReader;
        this.owner.refreshSsids();
    }
}
