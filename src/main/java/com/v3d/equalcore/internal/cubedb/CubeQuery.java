package com.v3d.equalcore.internal.cubedb;

/**
 * Marker interface for queries run on a Cube table.
 */
public interface CubeQuery {
}
