package com.v3d.equalcore.internal.provider.impl.applications.volume.cube;

import com.v3d.equalcore.internal.cubedb.ConvertedCubeColumn;

import java.util.ArrayList;

/**
 * Lists the value columns; the percentile collections add every metric they hold, so this list's
 * size depends on them.
 */
class ApplicationVolumeCube$2 extends ArrayList<ConvertedCubeColumn> {
    ApplicationVolumeCube$2() {
        add(ApplicationVolumeValues.downloadedVolume);
        add(ApplicationVolumeValues.uploadedVolume);
        add(ApplicationVolumeValues.duration);
        add(ApplicationVolumeValues.beginDate);
        add(ApplicationVolumeValues.maxThroughputDownload);
        add(ApplicationVolumeValues.maxThroughputUpload);
        // Download percentiles come before upload percentiles, matching the order of the single
        // download and upload columns above.
        addAll(ApplicationVolumeValues.percentileDownloadMetrics);
        addAll(ApplicationVolumeValues.percentileUploadMetrics);
        add(ApplicationVolumeValues.downloadDataActivityTime);
        add(ApplicationVolumeValues.uploadDataActivityTime);
        add(ApplicationVolumeValues.parsingMethod);
    }
}
