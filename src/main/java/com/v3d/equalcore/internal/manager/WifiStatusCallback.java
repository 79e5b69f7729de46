package com.v3d.equalcore.internal.manager;

/**
 * The kernel-side listener that the guard engine is handed, so that the rules it runs can report
 * back to the component that created it (the configuration manager).
 */
public interface WifiStatusCallback {
}
