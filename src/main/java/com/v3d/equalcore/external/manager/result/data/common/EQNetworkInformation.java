package com.v3d.equalcore.external.manager.result.data.common;

import android.os.Parcelable;

import java.io.Serializable;

/**
 * Network information (addresses and operator of the current connection) of the live data
 */
public interface EQNetworkInformation extends Serializable, Parcelable {
}
