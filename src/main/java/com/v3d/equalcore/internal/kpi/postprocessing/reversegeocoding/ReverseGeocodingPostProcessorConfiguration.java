/*
 * Holds reverse-geocoding settings decoded from a protobuf and decides which KPIs the reverse
 * geocoding processor takes. shouldPostProcessKpi accepts a KPI only when it has both GPS
 * coordinates, none of its address fields are set yet, and the configuration's expiration date is
 * still ahead. getPostProcessor then creates a ReverseGeocodingPostProcessor bound to this
 * configuration. Retry counters go to the base class, with null protobuf values replaced by
 * defaults.
 */
package com.v3d.equalcore.internal.kpi.postprocessing.reversegeocoding;

import android.content.Context;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.internal.kpi.postprocessing.KpiPostProcessingTrackerFile;
import com.v3d.equalcore.internal.kpi.postprocessing.KpiPostProcessorCallback;
import com.v3d.equalcore.internal.kpi.postprocessing.KpiPostProcessorConfiguration;
import com.v3d.postprocessingkpi.proto.model.ReverseGeocodingConfiguration;

import fr.v3d.model.proto.Gps;
import fr.v3d.model.proto.Kpi;

import java.util.List;

import k.e.b.a.log.LogUtil;

/**
 * Configuration used by reverse geocoding post processor
 */
public class ReverseGeocodingPostProcessorConfiguration extends KpiPostProcessorConfiguration<ReverseGeocodingPostProcessor> {

    /**
     * Used when the protobuf leaves max_retries null.
     */
    public static final int DEFAULT_MAX_RETRIES = 5;

    private final ReverseGeocodingConfiguration mReverseGeocodingConfiguration;

    public ReverseGeocodingPostProcessorConfiguration(final int pRetry,final int pMaxRetry,final List<KpiPostProcessorConfiguration<?>> pChildren, final ReverseGeocodingConfiguration pReverseGeocodingConfigurationProtoBuffer) {
        super(pRetry, pMaxRetry, pChildren);

        // The protobuf must be non-null: it is dereferenced here for logging before being stored.
        LogUtil.debug("V3D-KPI-POSTPROCESSING", "init reverse geocoding post process config with retry count : " + pReverseGeocodingConfigurationProtoBuffer.retry);

        mReverseGeocodingConfiguration = pReverseGeocodingConfigurationProtoBuffer;
    }

    /**
     * Creates the reverse geocoding configuration based on the protocol buffer data
     * @param pConfigurationProtobuffer the linked protocol buffer data
     */
    public ReverseGeocodingPostProcessorConfiguration(ReverseGeocodingConfiguration pConfigurationProtobuffer) {
        // Null retry becomes 0 and null max_retries becomes DEFAULT_MAX_RETRIES; for example, a
        // protobuf with only retry = 2 gives 2 retries done and 5 allowed. This path never passes
        // children.
        this(pConfigurationProtobuffer.retry != null ? pConfigurationProtobuffer.retry : 0, pConfigurationProtobuffer.max_retries != null ? pConfigurationProtobuffer.max_retries : DEFAULT_MAX_RETRIES, null, pConfigurationProtobuffer);
    }

    @Override
    protected boolean shouldPostProcessKpi(final Kpi pKpi) {

        final Gps gps = pKpi.gps;

        // The null check on gps comes first, so the helper methods never receive null.
        return gps != null
            && !areMandatoryGpsFieldsMissing(gps)
            && areReverseLocationFieldsEmpty(gps)
            && isNotOutdated();
    }

    /**
     * Any one address field being set makes this false. For example, a city alone is enough for
     * the KPI to be skipped.
     */
    private boolean areReverseLocationFieldsEmpty(final Gps pGps) {
        return pGps.address == null
            && pGps.city == null
            && pGps.country_code == null
            && pGps.zip_code == null;
    }

    private boolean areMandatoryGpsFieldsMissing(final Gps pGps) {
        return pGps.gps_lat == null
            || pGps.gps_lon == null;
    }

    private boolean isNotOutdated() {
        // Compared with System.currentTimeMillis, so expiration_date is read as epoch
        // milliseconds; a timestamp equal to now already counts as outdated.
        return System.currentTimeMillis() < mReverseGeocodingConfiguration.expiration_date;
    }

    public long getExpirationTimestamp() {
        return mReverseGeocodingConfiguration.expiration_date;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ReverseGeocodingPostProcessorConfiguration{");
        sb.append("mReverseGeocodingConfiguration=").append(mReverseGeocodingConfiguration);
        sb.append('}');
        return sb.toString();
    }

    /**
     * The anonymous filter is not passed on to this processor.
     */
    @Override
    protected ReverseGeocodingPostProcessor getPostProcessor(Context pContext, KpiPostProcessingTrackerFile pKpiPostProcessingTrackerFile, KpiPostProcessorCallback pCallback, AnonymousFilterSet pAnonymousFilter) {
        return new ReverseGeocodingPostProcessor(pContext, pKpiPostProcessingTrackerFile, this, pCallback);
    }
}
