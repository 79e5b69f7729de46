/*
 * Immutable pairing of an integer result code with a ConfigSnapshot payload; both are set once in
 * the constructor and read back only through getters.
 */
package com.v3d.equalcore.internal.confupdate.event;

import com.v3d.equalcore.internal.confupdate.ConfigSnapshot;

public class ConfigResult {
    private final int code;
    private final ConfigSnapshot payload;

    public ConfigResult(int code,
                        ConfigSnapshot payload) {
        this.code = code;
        this.payload = payload;
    }

    public ConfigSnapshot getPayload() {
        return payload;
    }

    public int getCode() {
        return code;
    }
}
