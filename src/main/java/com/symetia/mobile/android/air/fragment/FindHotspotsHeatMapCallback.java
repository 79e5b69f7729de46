/*
 * Receives heat map details for a hotspot map request and hands them to the fragment to draw
 * hotspot clusters, along with the zoom level the request was made at; failures are ignored
 * silently.
 */
package com.symetia.mobile.android.air.fragment;

import com.symetia.mobile.android.mytelstra.domain.heatmap.HeatMapDetailsResponse;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

import logging.core.Logger2;

class FindHotspotsHeatMapCallback implements ServiceCallback<HeatMapDetailsResponse> {

    /**
     * The zoom is captured at construction and passed on unchanged to the cluster drawing, so it
     * is not read again from the map.
     */
    final Float zoom;
    final FindHotspotsFragment fragment;

    FindHotspotsHeatMapCallback(FindHotspotsFragment fragment, Float zoom) {
        this.fragment = fragment;
        this.zoom = zoom;
    }

    @Override
    public void onError(final ServiceFailure error) {
        // heat map errors are not shown
    }

    @Override
    public void onSuccess(final HeatMapDetailsResponse response) {
        Logger2.info("Data received");
        FindHotspotsFragment.showHotspotClusters(fragment,response, zoom);
    }
}
