package com.v3d.equalcore.internal.scenario.shooter;

/**
 * Marker interface.
 */
interface UrlParamsMarker {
}
