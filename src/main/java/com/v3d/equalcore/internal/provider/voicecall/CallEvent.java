package com.v3d.equalcore.internal.provider.voicecall;

/**
 * Marker type for the events carried by CallEventDispatcher.
 */
public interface CallEvent {

    // Mark interface
}
