package com.v3d.equalcore.internal.usermetrics.processing;

/**
 * Generic metric processor
 */
public interface MetricProcessor {

    /**
     * Starts the processor
     */
    void start();

    /**
     * Stops the processor
     */
    void stop();

    /**
     * Return the priority
     *
     * @return the integer
     */
    Integer getPriority();

}
