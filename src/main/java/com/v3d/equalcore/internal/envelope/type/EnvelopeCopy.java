/*
 * Holds the same object and the same Bundle as the source envelope, so a change made through
 * either is visible in both.
 */
package com.v3d.equalcore.internal.envelope.type;

/**
 * Envelope copy class
 */
public class EnvelopeCopy extends Envelope {

    /**
     * Envelop copy constructor
     * @param envelop Envelop to recopy
     */
    public EnvelopeCopy(Envelope envelop) {
        super(envelop.getObject(), envelop.getParams());
    }
}
