/*
 * Stamps every bucket with one roaming value fixed at construction, coded as 2 for true and 1 for
 * false, and keeps all other fields. The output is a new list of new buckets with the same size
 * and order as the input.
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume.filter.impl;

import com.v3d.equalcore.internal.provider.impl.applications.volume.cube.model.input.InputVolumeBucket;
import com.v3d.equalcore.internal.provider.impl.applications.volume.filter.Filter;

import java.util.ArrayList;

public class RoamingFilter implements Filter {

    private final boolean roaming;

    public RoamingFilter(final boolean roaming) {
        this.roaming = roaming;
    }

    @Override
    public ArrayList<InputVolumeBucket> filter(final ArrayList<InputVolumeBucket> pInput) {
        final boolean roaming = this.roaming;
        // Sized to the input because every bucket is kept.
        ArrayList<InputVolumeBucket> output = new ArrayList<>(pInput.size());
        for (InputVolumeBucket bucket : pInput) {

            // The bucket's own roaming value is ignored; a bucket holding 1 becomes 2 when the
            // filter was built with true.
            InputVolumeBucket newBucket = new InputVolumeBucket(bucket.getParsingMethod(),
                    bucket.getPackageName(),
                    bucket.getAppVersion(),
                    bucket.getAppName(),
                    bucket.getState(),
                    roaming ? 2 : 1,
                    bucket.getGeneration(),
                    bucket.getStart(), bucket.getEnd(),
                    bucket.getDownloadedBytes(), bucket.getUploadedBytes(),
                    bucket.isDataActivity(), bucket.isScreenOn(), bucket.getSubscriberId(), bucket.getSubscriptionId());

            output.add(newBucket);
        }
        return output;
    }
}
