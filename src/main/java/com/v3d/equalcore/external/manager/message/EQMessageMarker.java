package com.v3d.equalcore.external.manager.message;

/**
 * Interface representing a messages marker
 */
public interface EQMessageMarker {
}
