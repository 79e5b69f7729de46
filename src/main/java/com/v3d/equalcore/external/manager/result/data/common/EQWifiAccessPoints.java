package com.v3d.equalcore.external.manager.result.data.common;

import android.os.Parcelable;

import java.io.Serializable;

/**
 * Wi-Fi access points seen around the device, as part of a result
 */
public interface EQWifiAccessPoints extends Serializable, Parcelable {
}
