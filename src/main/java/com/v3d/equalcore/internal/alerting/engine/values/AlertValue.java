package com.v3d.equalcore.internal.alerting.engine.values;

import android.os.Parcelable;

/**
 * Base of all values associated to an alert
 */
public abstract class AlertValue implements Parcelable {

    /**
     * The concrete type depends on the subclass, such as Double, Long, Boolean, Integer or a
     * period enum.
     */
    protected Object reference;

    /**
     * Getter on reference property
     * @return reference
     */
    public Object getReference() {
        // Returns the raw object, so callers cast it to the subclass's type.
        return reference;
    }

    /**
     * Setter on reference property
     * @param reference new reference
     */
    public void setReference(Object reference) {
        // No type check is done here; a mismatched type fails later when the value is written to a
        // parcel.
        this.reference = reference;
    }
}
