/*
 * Cuts a data chunk's span, from its date to that date plus its duration in milliseconds, into
 * one-hour time ranges (1000 * 60 * 60 = 3,600,000 ms) using splitTimeRanges.
 */
package com.v3d.equalcore.internal.timebasedmonitoring.common;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.equalcore.external.manager.result.data.EQCommonData;
import com.v3d.equalcore.internal.provider.impl.applications.volume.cube.model.input.TimeRange;

import java.util.List;

/**
 * Utility class to slice data per hour
 */

public class TbmHourlySlicer {

    protected static List<TimeRange> splitIntoHours(EQCommonData inputDataChunk) {

        // split the data into chunks
        return DateFormatter.splitTimeRanges(inputDataChunk.getDate().getTime(), inputDataChunk.getDate().getTime() + inputDataChunk.getDuration(), 1000l * 60 * 60);

    }

}
