package com.v3d.equalcore.external.manager.result.data.common;

import android.os.Parcelable;

import com.v3d.equalcore.external.manager.result.enums.EQWiFiStatus;

import java.io.Serializable;

/**
 * Wi-Fi part of a result
 */
public interface EQWiFi extends Serializable, Parcelable {

    /**
     * @return the Wi-Fi connection status
     */
    EQWiFiStatus getStatus();
}
