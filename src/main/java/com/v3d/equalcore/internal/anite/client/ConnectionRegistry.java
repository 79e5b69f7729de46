package com.v3d.equalcore.internal.anite.client;

/**
 *
 * Marker of the registry keeping client connections
 */
public interface ConnectionRegistry
{
}
