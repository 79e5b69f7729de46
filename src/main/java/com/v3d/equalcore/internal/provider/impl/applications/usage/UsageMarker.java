package com.v3d.equalcore.internal.provider.impl.applications.usage;

/**
 * Empty marker interface
 */
interface UsageMarker {}
