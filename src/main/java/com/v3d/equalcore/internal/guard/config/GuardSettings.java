package com.v3d.equalcore.internal.guard.config;

/**
 * Marker for the guard settings
 */

public interface GuardSettings {
}
