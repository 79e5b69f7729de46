package com.v3d.equalcore.external;

/**
 * Marker interface.
 */
public interface EQMarkerInterface {
}
