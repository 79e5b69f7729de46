package com.v3d.equalcore.internal.kpi.proto.adapter.percentiles;

/**
 * Percentile adapter of an HTTP upload test.
 */
public class HttpPercentileULPojoAdapter extends PercentilePojoAdapter {

    /**
     * Constructor
     */
    public HttpPercentileULPojoAdapter() {
        super(1);
    }
}
