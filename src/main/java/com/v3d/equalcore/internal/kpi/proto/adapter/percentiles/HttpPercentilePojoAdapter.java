package com.v3d.equalcore.internal.kpi.proto.adapter.percentiles;

/**
 * Percentile adapter used to write the percentiles of an HTTP test, whatever its direction (writing ignores the direction).
 */
public class HttpPercentilePojoAdapter extends PercentilePojoAdapter {

    /**
     * Constructor
     */
    public HttpPercentilePojoAdapter() {
        super(0);
    }
}
