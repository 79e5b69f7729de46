package com.v3d.equalcore.external.manager.result.enums;

import java.io.Serializable;

/**
 * HandsFree Status
 *
 * @see AudioManager.getDevices()
 */
public enum HandsFreeType implements Serializable {

    /**
     * UNKNOWN comes before NONE, which lets the code tell an undetermined state apart from a
     * confirmed absence of any hands-free device.
     */
    UNKNOWN,
    /**
     * No HandsFree is found
     */
    NONE,

    /**
     * A wired headset is found using {@link AudioDeviceInfo#TYPE_WIRED_HEADPHONES}
     */
    WIRED_HEADSET,

    /**
     * A bluetooth headset is found using {@link AudioDeviceInfo#TYPE_BLUETOOTH_SCO}
     */
    BLUETOOTH_HEADSET,
    /**
     * A speaker audio is found using {@link AudioDeviceInfo#TYPE_BUILTIN_SPEAKER}
     */
    SPEAKER,

    /**
     * A bluetooth audio is found using {@link AudioDeviceInfo#TYPE_BLUETOOTH_A2DP}
     */
    BLUETOOTH_A2DP
}
