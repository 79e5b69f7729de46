/*
 * Maps each activity connection status to a fixed integer code and back, falling back to
 * NOT_AVAILABLE for any code that matches no constant.
 */
package com.v3d.equalcore.internal.kpi.enums;

public enum EQActivityConnectionStatus {
    UNKNOWN(0),
    SUCCESS(1),
    OS_DISABLED(2),
    SCENARIO_DISABLED(3),
    CONNECTION_FAILURE(4),
    NOT_AVAILABLE(5);

    private int mCode;

    EQActivityConnectionStatus(int code) {
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    public static EQActivityConnectionStatus getConnectionStatusFromCode(int pCode){
        for(EQActivityConnectionStatus status : EQActivityConnectionStatus.values()){
            if(status.getCode() == pCode)
                return status;
        }
        // Any code outside 0 to 5, such as 9, ends up here. UNKNOWN is returned only for code 0.
        return NOT_AVAILABLE;
    }
}
