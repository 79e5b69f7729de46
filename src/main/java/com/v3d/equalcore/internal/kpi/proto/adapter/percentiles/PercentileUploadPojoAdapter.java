package com.v3d.equalcore.internal.kpi.proto.adapter.percentiles;

/**
 * Percentile adapter of the upload direction of a data application part.
 */
public class PercentileUploadPojoAdapter extends PercentilePojoAdapter {

    /**
     * Constructor
     */
    public PercentileUploadPojoAdapter() {
        super(1);
    }
}
