/*
 * Splits input buckets by runtime type: DurationIndicatorBucket instances go to the first list and
 * all others to the second, each keeping input order. Example: [volume A, duration D, volume B]
 * gives ([D], [A, B]). A null element ends up in the volume list, since instanceof is false for
 * null.
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume;

import android.util.Pair;

import com.v3d.equalcore.internal.provider.impl.applications.volume.cube.model.input.DurationIndicatorBucket;
import com.v3d.equalcore.internal.provider.impl.applications.volume.cube.model.input.InputVolumeBucket;

import java.util.ArrayList;

public final class InputSplitter {

    public Pair<ArrayList<DurationIndicatorBucket>, ArrayList<InputVolumeBucket>> splitByType(ArrayList<InputVolumeBucket> pList) {

        ArrayList<DurationIndicatorBucket> durationBuckets = new ArrayList<>();
        ArrayList<InputVolumeBucket> volumeBuckets = new ArrayList<>();

        for (InputVolumeBucket item : pList) {

            if (item instanceof DurationIndicatorBucket) {
                durationBuckets.add((DurationIndicatorBucket) item);
            } else {
                volumeBuckets.add(item);
            }
        }

        return new Pair<>(durationBuckets, volumeBuckets);
    }
}
