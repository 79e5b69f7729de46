package com.v3d.equalcore.external.manager.result.enums;

import java.io.Serializable;

/**
 * Simple Enum interface for bound the mobile proximity sensor.
 */
public enum ProximityType implements Serializable {

    /**
     * The name is spelled this way on purpose and is used as written.
     */
    UNKNOWKN,
    /**
     * The device is near
     */
    NEAR,
    /**
     * The device is far
     */
    FAR
}
