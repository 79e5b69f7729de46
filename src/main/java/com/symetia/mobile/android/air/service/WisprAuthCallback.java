/*
 * Callback for a CMS attribute load started by WisprAuthenticationService. It stores the result on
 * that service and resumes authentication with the original intent. Because both outcomes
 * continue, a failed load lets authentication go on without attributes.
 */
package com.symetia.mobile.android.air.service;

import android.content.Intent;

import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

/**
 * Stores the loaded CMS attributes on the service and continues authentication.
 */
class WisprAuthCallback implements ServiceCallback {
    final WisprAuthenticationService service;
    final Intent intent;

    WisprAuthCallback(WisprAuthenticationService service, Intent intent) {

        this.service = service;
        this.intent = intent;
    }

    @Override
    public void onError(ServiceFailure serviceFailure) {
        // Failure leaves the reader null, so the service continues without CMS attributes.
        service.cmsAttributeReader = null;
        service.continueAuthentication(intent);
    }

    @Override
    public void onSuccess(Object data) {
        // The success payload must be a CmsAttributeReader; any other type fails this cast.
        service.cmsAttributeReader = (CmsAttributeReader) data;
        service.continueAuthentication(intent);
    }
}
