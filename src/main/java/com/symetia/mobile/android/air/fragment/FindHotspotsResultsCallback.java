/*
 * Handles the hotspot localities response. On success it stores the results on the fragment and
 * then filters them. On failure it shows a toast whose text depends on whether the error was a
 * network error or a service error.
 */
package com.symetia.mobile.android.air.fragment;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.mytelstra.domain.location.LocalityResponse;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

import java.util.List;

/**
 * Receives hotspot localities for the map.
 */
class FindHotspotsResultsCallback implements ServiceCallback<List<LocalityResponse>> {
    final FindHotspotsFragment fragment ;

    FindHotspotsResultsCallback(FindHotspotsFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onError(final ServiceFailure error) {
        // Network failures get their own message and return early; every other failure falls
        // through to the service error message.
        if (error.isNetworkError()) {
            fragment.showToast(fragment.getApp().getString(R.string.map_network_error));
            return;
        }
        fragment.showToast(fragment.getApp().getString(R.string.map_service_error));
    }

    @Override
    public void onSuccess(final List<LocalityResponse> results) {
        // A null result list leaves the fragment's stored localities as they were.
        if (results != null) {
            FindHotspotsFragment.storeLocalities(fragment, results);
            FindHotspotsFragment.filterLocalities(fragment);
        }
    }
}
