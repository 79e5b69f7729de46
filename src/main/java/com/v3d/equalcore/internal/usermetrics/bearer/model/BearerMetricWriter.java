package com.v3d.equalcore.internal.usermetrics.bearer.model;

/**
 * Bearer metric writer, not implemented yet
 */
public class BearerMetricWriter {
}
