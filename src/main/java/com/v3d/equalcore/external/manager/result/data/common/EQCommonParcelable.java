package com.v3d.equalcore.external.manager.result.data.common;

import android.os.Parcelable;

/**
 * Common parcelable interface
 */
public interface EQCommonParcelable extends Parcelable {

}
