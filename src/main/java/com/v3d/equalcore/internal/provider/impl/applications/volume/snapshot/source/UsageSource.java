package com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.source;

/**
 * Declares no methods and only marks a type that getUsageSource() can return.
 */
public interface UsageSource {
}
