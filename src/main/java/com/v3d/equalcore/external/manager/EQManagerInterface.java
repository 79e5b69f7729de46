package com.v3d.equalcore.external.manager;

/**
 * Marker for every manager that {@code EQualOneApiClient.getManager(int)} hands out, and for the
 * objects that act as one.
 */
public interface EQManagerInterface {
}
