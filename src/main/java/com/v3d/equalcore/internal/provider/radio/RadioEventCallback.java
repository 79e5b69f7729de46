package com.v3d.equalcore.internal.provider.radio;

/**
 * A callback to which radio events are sent.
 */
public interface RadioEventCallback {
}
