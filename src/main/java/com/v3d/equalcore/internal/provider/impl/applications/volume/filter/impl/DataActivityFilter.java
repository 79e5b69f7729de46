/*
 * Rewrites every bucket to report data activity, copying all other fields except the screen flag,
 * which comes from the second constructor argument. The output holds new bucket objects in input
 * order, one per input bucket.
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume.filter.impl;

import com.v3d.equalcore.internal.provider.impl.applications.volume.cube.model.input.InputVolumeBucket;
import com.v3d.equalcore.internal.provider.impl.applications.volume.filter.Filter;

import java.util.ArrayList;

public class DataActivityFilter implements Filter {

    /**
     * Holds the constructor's second argument; it is written into the screen-on field of each
     * copy.
     */
    private final boolean dataActivity;

    /**
     * The first argument is not stored or used.
     */
    public DataActivityFilter(final boolean pEnabled, final boolean activity) {
        this.dataActivity = activity;
    }

    /**
     * Marks every bucket as having data activity and sets its screen state from this filter's flag.
     */
    public ArrayList<InputVolumeBucket> filter(ArrayList<InputVolumeBucket> inputBucketList) {
        ArrayList<InputVolumeBucket> outputBucketList = new ArrayList<>();

        for (InputVolumeBucket iBucket : inputBucketList) {
            // The constant true fills the data-activity slot for every copy, whatever the input
            // bucket held.
            InputVolumeBucket oBucket = new InputVolumeBucket(
                    iBucket.getParsingMethod(),
                    iBucket.getPackageName(),
                    iBucket.getAppVersion(),
                    iBucket.getAppName(),
                    iBucket.getState(),
                    iBucket.getRoaming(),
                    iBucket.getGeneration(),
                    iBucket.getStart(),
                    iBucket.getEnd(),
                    iBucket.getDownloadedBytes(),
                    iBucket.getUploadedBytes(),
                    true,
                    this.dataActivity,
                    iBucket.getSubscriberId(),
                    iBucket.getSubscriptionId());

            outputBucketList.add(oBucket);
        }

        return outputBucketList;
    }


}
