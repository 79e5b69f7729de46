package com.v3d.equalcore.internal.provider.impl.wifi;

/**
 * Marker interface with no members.
 */
public interface WifiScanFilter {

}
