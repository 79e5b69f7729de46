/*
 * Relabels buckets tagged NORM_GSM with a generation fixed at construction and leaves the rest
 * untouched. A bucket is rebuilt only when its generation changes.
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume.filter.impl;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.provider.impl.applications.volume.cube.model.input.InputVolumeBucket;
import com.v3d.equalcore.internal.provider.impl.applications.volume.filter.Filter;

import java.util.ArrayList;

public class GenerationFilter implements Filter {

    /**
     * The generation written into matched buckets; UNKNOWN turns the filter into a pass-through.
     */
    private final EQNetworkGeneration generation;

    public GenerationFilter(EQNetworkGeneration generation) {
        this.generation = generation;
    }
    /**
     * Replaces the NORM_GSM generation of the buckets by the generation given to this filter, unless that one is unknown.
     */
    @Override
    public ArrayList<InputVolumeBucket> filter(ArrayList<InputVolumeBucket> pInputInfos) {
        ArrayList<InputVolumeBucket> outputInfos = new ArrayList<>();

        if (generation == EQNetworkGeneration.UNKNOWN) {
            // Returns the input list itself, not a copy, so later changes to the result also reach
            // the input.
            return pInputInfos;
        }

        for (InputVolumeBucket info : pInputInfos) {
            // With NORM_4G as the filter's generation, a NORM_GSM bucket becomes NORM_4G, while a
            // WIFI bucket passes through as is.
            if (info.getGeneration() == EQNetworkGeneration.NORM_GSM) {
                outputInfos.add(new InputVolumeBucket(info.getParsingMethod(),
                        info.getPackageName(),
                        info.getAppVersion(),
                        info.getAppName(),
                        info.getState(),
                        info.getRoaming(),
                        generation,
                        info.getStart(),
                        info.getEnd(),
                        info.getDownloadedBytes(),
                        info.getUploadedBytes(),
                        info.isDataActivity(),
                        info.isScreenOn(),
                        info.getSubscriberId(),
                        info.getSubscriptionId()));
            } else {
                // Non-matching buckets are added as the same objects, not copies.
                outputInfos.add(info);
            }
        }

        return outputInfos;
    }
}
