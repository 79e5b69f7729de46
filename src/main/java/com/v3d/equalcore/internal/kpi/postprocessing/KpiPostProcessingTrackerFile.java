/*
 * Pairs one tracker file on disk with its decoded tracker and, from that tracker, builds the
 * post-processor configurations to run. A configuration is added only when its section is present
 * in the tracker, with MScore first and then reverse geocoding. Because the proto tracker is
 * immutable, every change replaces it with a rebuilt copy. The configuration list is built once in
 * the constructor and is not rebuilt when the tracker is later replaced. `incrementRetry` keeps a
 * configuration's in-memory retry count and the tracker's stored retry field equal.
 */
package com.v3d.equalcore.internal.kpi.postprocessing;

import com.v3d.equalcore.internal.kpi.postprocessing.reversegeocoding.ReverseGeocodingPostProcessorConfiguration;
import com.v3d.equalcore.internal.kpi.postprocessing.scoring.MSCoreKpiPostProcessorConfiguration;
import com.v3d.postprocessingkpi.proto.model.MScoreConfiguration;
import com.v3d.postprocessingkpi.proto.model.PostProcessingTracker;
import com.v3d.postprocessingkpi.proto.model.ReverseGeocodingConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class KpiPostProcessingTrackerFile {

    private final File mFile;
    private PostProcessingTracker mPostProcessingTracker;
    /**
     * Filled only by the constructor; the getter hands out this same mutable list.
     */
    private final List<KpiPostProcessorConfiguration<? extends KpiPostProcessor<?, ?>>> mKpiPostProcessorConfigurations = new ArrayList<>();

    public KpiPostProcessingTrackerFile(File file, PostProcessingTracker postProcessingTracker) {
        mFile = file;
        mPostProcessingTracker = postProcessingTracker;

        // The order of these checks sets the list order: an MScore configuration always comes
        // before a reverse-geocoding one.
        MScoreConfiguration mScoreConfiguration = postProcessingTracker.mscore_configuration;

        if (mScoreConfiguration != null) {
            add(new MSCoreKpiPostProcessorConfiguration(mScoreConfiguration));
        }

        ReverseGeocodingConfiguration reverseGeocodingConfiguration = postProcessingTracker.reverse_geocoding_configuration;

        if (reverseGeocodingConfiguration != null) {
            add(new ReverseGeocodingPostProcessorConfiguration(reverseGeocodingConfiguration));
        }
    }

    public File getFile() {
        return mFile;
    }

    public PostProcessingTracker getPostProcessingTracker() {
        return mPostProcessingTracker;
    }

    public List<KpiPostProcessorConfiguration<? extends KpiPostProcessor<?, ?>>> getKpiPostProcessorConfigurations() {
        return mKpiPostProcessorConfigurations;
    }

    /**
     * Used by `incrementRetry` and `KpiPostProcessorConfiguration.updateKpi`; it behaves the same
     * as `setPostProcessingTracker`, which `KpiPostProcessor.update` uses.
     */
    public void updatePostProcessingTracker(PostProcessingTracker postProcessingTracker) {
        mPostProcessingTracker = postProcessingTracker;
    }

    public void setPostProcessingTracker(PostProcessingTracker postProcessingTracker) {
        mPostProcessingTracker = postProcessingTracker;
    }

    private void add(KpiPostProcessorConfiguration<? extends KpiPostProcessor<?, ?>> kpiPostProcessorConfiguration) {
        if (kpiPostProcessorConfiguration != null) {
            mKpiPostProcessorConfigurations.add(kpiPostProcessorConfiguration);
        }
    }

    /**
     * Example: a configuration with retry 0 and max 1 moves to 1, the matching tracker section
     * gets retry = 1, and `hasExceededMaxRetries` then returns true. The matching section must be
     * present in the current tracker, or `newBuilder` is called on null.
     */
    void incrementRetry(KpiPostProcessorConfiguration pKpiPostProcessorConfiguration) {
        pKpiPostProcessorConfiguration.incrementRetry();
        // The two type checks are independent; any other configuration type only bumps its own
        // counter and leaves the tracker unchanged.
        if (pKpiPostProcessorConfiguration instanceof MSCoreKpiPostProcessorConfiguration) {
            MScoreConfiguration.Builder mScoreConfigurationBuilder = mPostProcessingTracker.mscore_configuration.newBuilder();
            mScoreConfigurationBuilder.retry = pKpiPostProcessorConfiguration.getRetry();
            MScoreConfiguration mscoreConfiguration = mScoreConfigurationBuilder.build();
            // `newBuilder` copies every field of the current tracker, so only this one section is
            // replaced and the kpi and the other configuration are kept.
            PostProcessingTracker.Builder trackerBuilder = mPostProcessingTracker.newBuilder();
            trackerBuilder.mscore_configuration = mscoreConfiguration;
            updatePostProcessingTracker(trackerBuilder.build());
        }
        if (pKpiPostProcessorConfiguration instanceof ReverseGeocodingPostProcessorConfiguration) {
            ReverseGeocodingConfiguration.Builder reverseGeocodingConfigurationBuilder = mPostProcessingTracker.reverse_geocoding_configuration.newBuilder();
            reverseGeocodingConfigurationBuilder.retry = pKpiPostProcessorConfiguration.getRetry();
            ReverseGeocodingConfiguration reverseGeocodingConfiguration = reverseGeocodingConfigurationBuilder.build();
            PostProcessingTracker.Builder trackerBuilder = mPostProcessingTracker.newBuilder();
            trackerBuilder.reverse_geocoding_configuration = reverseGeocodingConfiguration;
            updatePostProcessingTracker(trackerBuilder.build());
        }
    }

    @Override
    public String toString() {
        return "KpiPostProcessingTrackerFile{" +
                "mFile=" + mFile +
                ", mPostProcessingTracker=" + mPostProcessingTracker +
                ", mKpiPostProcessorConfigurations=" + mKpiPostProcessorConfigurations +
                '}';
    }
}
