package com.v3d.equalcore.internal.kpi.proto.adapter.percentiles;

/**
 * Percentile adapter of an HTTP download test.
 */
public class HttpPercentileDLPojoAdapter extends PercentilePojoAdapter {

    /**
     * Constructor
     */
    public HttpPercentileDLPojoAdapter() {
        super(2);
    }
}
