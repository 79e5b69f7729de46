package com.v3d.equalcore.internal.usermetrics.bearer.format;

/**
 * Bearer metric formatter, not implemented yet
 */
public class BearerMetricFormatter {
}
