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
     * @param paramObject Handler object
     */
    public Envelope(Object paramObject) {
        object = paramObject;
    }

    /**
     * Envelop constructor
     * @param paramObject Handler object
     * @param params Bundle
     */
    public Envelope(Object paramObject, Bundle params) {
        object = paramObject;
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
