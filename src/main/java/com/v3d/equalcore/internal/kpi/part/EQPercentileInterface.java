package com.v3d.equalcore.internal.kpi.part;

/**
 * Percentile distribution of the throughput samples of a transfer, download and upload.
 */
public interface EQPercentileInterface {
}
