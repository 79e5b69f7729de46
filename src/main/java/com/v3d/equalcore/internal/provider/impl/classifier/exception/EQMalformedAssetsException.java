package com.v3d.equalcore.internal.provider.impl.classifier.exception;

/**
 * Thrown when the classifier models of the application resources cannot be read.
 */
public class EQMalformedAssetsException extends Exception {

    private static final long serialVersionUID = 1L;

    public EQMalformedAssetsException(String message) {
        super(message);
    }
}
