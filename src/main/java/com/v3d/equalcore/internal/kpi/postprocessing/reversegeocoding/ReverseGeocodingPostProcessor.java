/*
 * Reverse-geocodes the GPS part of a KPI stored in a post-processing tracker file and writes the
 * resolved address fields back into that tracker. getCallable reads the tracker's Gps protobuf,
 * converts it to an EQGpsKpiPart, and pairs it with an AddressResolver built on an Android
 * Geocoder that uses the default locale. The returned GeocodingCallableTask runs the lookup,
 * converts the result back to protobuf and hands it to the inherited update. internalUpdate is the
 * override that turns such a Gps into the replacement tracker. The outer processor and the inner
 * task share the same tracker file.
 */
package com.v3d.equalcore.internal.kpi.postprocessing.reversegeocoding;

import android.content.Context;
import android.location.Geocoder;

import com.v3d.equalcore.internal.kpi.part.EQGpsKpiPart;
import com.v3d.equalcore.internal.kpi.postprocessing.KpiPostProcessingTrackerFile;
import com.v3d.equalcore.internal.kpi.postprocessing.KpiPostProcessor;
import com.v3d.equalcore.internal.kpi.postprocessing.KpiPostProcessorCallback;
import com.v3d.equalcore.internal.kpi.postprocessing.KpiPostProcessorResult;
import com.v3d.equalcore.internal.kpi.proto.adapter.kpiparts.GpsPojoAdapter;
import com.v3d.equalcore.internal.spooler.geocoding.AddressResolver;
import com.v3d.postprocessingkpi.proto.model.PostProcessingTracker;

import fr.v3d.model.proto.Gps;

import java.util.Locale;
import java.util.concurrent.Callable;

import k.e.b.a.log.LogUtil;

/**
 * Task executed by Post processing runnable to perform Reverse Geocoding calculation.
 */
public class ReverseGeocodingPostProcessor extends KpiPostProcessor<ReverseGeocodingPostProcessorConfiguration, Gps> {

    private String TAG = "V3D-KPI-POSTPROCESSING";

    /**
     * Kept only so getCallable can build the Geocoder.
     */
    private final Context mContext;


    public ReverseGeocodingPostProcessor(final Context pContext, final KpiPostProcessingTrackerFile pKpiPostProcessingTrackerFile, final ReverseGeocodingPostProcessorConfiguration pConfiguration, KpiPostProcessorCallback pCallback) {
        super(pKpiPostProcessingTrackerFile, pConfiguration, pCallback);
        mContext = pContext;
    }

    /**
     *
     * Creates the callable task in charge of reverse geocoding the Kpi Gps information using an android Geocoder.
     *
     *{@inheritDoc}
     */
    @Override
    protected Callable<KpiPostProcessorResult> getCallable() {
        // Read Gps Kpi
        final PostProcessingTracker data = mKpiPostProcessingTrackerFile.getPostProcessingTracker();
        // The conversion runs when getCallable is called, not when the task runs, so the task
        // geocodes the GPS as it stood in the tracker at that moment.
        final EQGpsKpiPart gps = new GpsPojoAdapter().generateKpiFromProtocolBuffer(data.kpi.gps);

        //Prepare reverse geocoding parameters
        final Geocoder reverseGeocodingService = new Geocoder(mContext, Locale.getDefault());
        // The task asks this resolver for at most MAX_ADDRESSES results.
        final AddressResolver reverseGeocoder = new AddressResolver(reverseGeocodingService);

        return new GeocodingCallableTask(reverseGeocoder, gps);
    }

    /**
     * Only the two coordinates are checked, so a Gps that has coordinates but no address fields
     * still counts as not empty.
     */
    private boolean isNotEmpty(final Gps pGps) {
        return pGps.gps_lat != null && pGps.gps_lon != null;
    }

    /**
     * Returns a copy of the current tracker, with kpi.gps replaced only when pData carries both
     * coordinates; otherwise the tracker comes back unchanged.
     */
    @Override
    protected PostProcessingTracker internalUpdate(final Gps pData) {
        LogUtil.verbose(TAG, "updateInternal() with Gps infos : " + pData);

        final PostProcessingTracker current = mKpiPostProcessingTrackerFile.getPostProcessingTracker();

        /**
         * Keep same post processing tracker without modification
         */
        PostProcessingTracker ppt = current.newBuilder().build();

        /*
         * If the data is not empty, modify the post processing tracker
         */

        if (isNotEmpty(pData)) {

            // A fresh builder is taken from current so the replacement sits on top of the
            // unmodified tracker; gps(pData) swaps in the whole Gps message, so any field pData
            // lacks is no longer in the tracker.
            final PostProcessingTracker.Builder builder = current.newBuilder();
            builder.kpi = current.kpi.newBuilder().gps(pData).build();
            ppt = builder.build();

        }

        LogUtil.verbose(TAG, "Will return post processing tracker :" + ppt);

        return ppt;
    }

    /**
     * Inner, non-static class, so it can call the outer update and read the outer tracker file and
     * configuration.
     */
    public class GeocodingCallableTask implements Callable<KpiPostProcessorResult> {

        private static final String TAG = "V3D-KPI-POSTPROCESSING";

        private final AddressResolver mReverseGeocoder;
        private final EQGpsKpiPart mGpsKpiPart;

        /**
         * Only one address is requested from the resolver.
         */
        private static final int MAX_ADDRESSES = 1;

        GeocodingCallableTask(final AddressResolver pReverseGeocoder, final EQGpsKpiPart pGps) {
            mReverseGeocoder = pReverseGeocoder;
            mGpsKpiPart = pGps;
        }

        @Override
        public KpiPostProcessorResult call() throws Exception {

            Thread.currentThread().setName("reversegeocoding_post_processor_thread_" + Thread.currentThread().getId());

            LogUtil.verbose(TAG, "ReverseGeocoding post process task will execute, try to reverse geocode Gps info : " + mGpsKpiPart);

            // Empty default used when no GPS part was read, so the conversion and update still
            // run; internalUpdate's coordinate check then decides whether the tracker changes.
            EQGpsKpiPart updatedGps = new EQGpsKpiPart();

            //reverse geocode if there is gps kpi
            if (mGpsKpiPart != null) {
                updatedGps = mReverseGeocoder.reverseGeocode(mGpsKpiPart, MAX_ADDRESSES);
            }

            //data to update with
            final Gps fin = new GpsPojoAdapter().generateProtocolBufferFromKpi(updatedGps);

            //Update kpi
            update(fin);

            LogUtil.verbose(TAG, "Updated kpi : " + mKpiPostProcessingTrackerFile.getPostProcessingTracker().kpi);

            // The result carries the same tracker file, this processor and its configuration back
            // to the caller.
            return new KpiPostProcessorResult(mKpiPostProcessingTrackerFile, ReverseGeocodingPostProcessor.this, mConfiguration);
        }
    }

}
