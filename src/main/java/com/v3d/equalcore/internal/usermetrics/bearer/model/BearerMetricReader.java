package com.v3d.equalcore.internal.usermetrics.bearer.model;

/**
 * Bearer metric reader, not implemented yet
 */
public class BearerMetricReader {
}
