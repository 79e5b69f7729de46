package com.v3d.equalcore.internal.spooler.exceptions;

/**
 * Thrown when a post-processor of the spooler (compression, encryption, Base64) fails on a KPI
 * file, so the file is not ready to be sent.
 */
public class SpoolerPostProcessingException extends Exception {

    public SpoolerPostProcessingException() {
        super("KPI file post-processing failed");
    }
}
