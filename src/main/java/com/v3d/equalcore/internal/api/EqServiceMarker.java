package com.v3d.equalcore.internal.api;

/**
 * Marker interface; declares no members of its own.
 */
public interface EqServiceMarker extends EqComponent {
}
