package com.v3d.equalcore.external.manager.result.data.cube;

/**
 * Potential technology with the network used to send data records.
 */
public enum EQTechnology {

    /**
     * The numeric argument is not stored, so only the name and ordinal of each constant are kept.
     */
    techno5G(5),
    techno4G(4),
    techno3G(3),
    techno2G(2),
    technoNC(0);
    private EQTechnology(int value){}
}
