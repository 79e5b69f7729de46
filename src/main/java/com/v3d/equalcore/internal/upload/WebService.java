package com.v3d.equalcore.internal.upload;

/**
 * Marker type shared by every service kept in the registry.
 */
public interface WebService {
    // empty interface
}
