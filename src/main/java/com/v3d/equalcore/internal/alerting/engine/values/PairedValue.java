package com.v3d.equalcore.internal.alerting.engine.values;

import android.os.Parcelable;

/**
 * Defines a reference and a current value
 */
public abstract class PairedValue extends AlertValue implements Parcelable {

    /**
     * Holds the last value given to computeRatio; its boxed type must match the reference type.
     */
    protected Object current;
}
