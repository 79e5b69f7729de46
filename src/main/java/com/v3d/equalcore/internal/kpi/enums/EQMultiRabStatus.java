package com.v3d.equalcore.internal.kpi.enums;

/**
 * Whether data traffic ran during a voice call (multi-RAB).
 */
public enum EQMultiRabStatus {
    DATA_DETECTED,
    DATA_DISABLED_BY_USER
}
