/*
 * Pairs a payload object with a Bundle of flags that KpiEnvelopePoster reads. The one-argument
 * constructor keeps the empty Bundle created by the field initializer.
 */
package com.v3d.equalcore.internal.envelope.type;

import android.os.Bundle;

/**
 * Base envelop
 */
public abstract class Envelope {

    // Bundle result
    private Bundle params = new Bundle();

    // Handler object
    private Object object;

    /**
     * Envelop constructor
     * @param object Handler object
     */
    public Envelope(Object object) {
        this.object = object;
    }

    /**
     * Envelop constructor
     * @param object Handler object
     * @param params Bundle
     */
    public Envelope(Object object, Bundle params) {
        this.object = object;
        // The given Bundle is stored as is, not copied. If it is null, getParams returns null.
        this.params = params;
    }

    /**
     * @return The params bundle
     */
    public Bundle getParams() {
        return params;
    }

    /**
     * @return The handler object
     */
    public Object getObject() {
        return object;
    }

    /**
     * to String
     */
    @Override
    public String toString() {
        return "Object = " + object + "; Bundle params = " + params;
    }
}
