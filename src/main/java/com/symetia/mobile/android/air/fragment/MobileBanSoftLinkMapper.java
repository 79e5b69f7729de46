/*
 * Rx mapping step that switches the stream to the fragment's wifi credential fetch once the
 * registration soft link response arrives; the soft link response itself is not read.
 */
package com.symetia.mobile.android.air.fragment;

import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.mytelstra.domain.microservices.RegoSoftLinkResponse;

import rx.Observable;
import rx.functions.Func1;

class MobileBanSoftLinkMapper implements Func1<RegoSoftLinkResponse, Observable<SurrogateCacheDetails>> {

    final MobileBANFragment fragment;

    MobileBanSoftLinkMapper(MobileBANFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<SurrogateCacheDetails> call(RegoSoftLinkResponse softLinkResponse) {
        return fragment.fetchWifiCredentials();
    }
}
