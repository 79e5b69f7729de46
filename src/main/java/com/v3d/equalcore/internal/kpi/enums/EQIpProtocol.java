/*
 * Pairs each IP protocol value with an integer key and looks up constants by that key.
 */
package com.v3d.equalcore.internal.kpi.enums;

/**
 * Ip Protocol type
 */
public enum EQIpProtocol {
    UNSUPPORTED(-1),
    UNKNOWN(0),
    VERSION_4(1),
    VERSION_6(2);

    private int mKey;

    EQIpProtocol(int key) {
        mKey = key;
    }

    public int getKey() {
        return mKey;
    }

    public static EQIpProtocol valueForKey(int pKey){
        for (EQIpProtocol enumVal : EQIpProtocol.values()) {
            if(enumVal.getKey() == pKey)
                return enumVal;
        }
        // A key that matches no constant, such as 3, gives null rather than a fallback constant,
        // so callers must check for null.
        return null;
    }
}
