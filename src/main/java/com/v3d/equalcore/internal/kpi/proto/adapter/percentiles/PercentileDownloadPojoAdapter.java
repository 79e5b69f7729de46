package com.v3d.equalcore.internal.kpi.proto.adapter.percentiles;

/**
 * Percentile adapter of the download direction of a data application part.
 */
public class PercentileDownloadPojoAdapter extends PercentilePojoAdapter {

    /**
     * Constructor
     */
    public PercentileDownloadPojoAdapter() {
        super(2);
    }
}
