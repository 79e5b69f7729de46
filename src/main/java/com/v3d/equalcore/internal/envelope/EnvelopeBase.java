package com.v3d.equalcore.internal.envelope;

/**
 * Envelope base class
 */
public class EnvelopeBase {
}
