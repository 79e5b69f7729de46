/*
 * Holds the single flag that SpoolFileProcessor returns after settling a file.
 */
package com.v3d.equalcore.internal.spooler;

class SpoolResult
{
    private final boolean retry;
    
    SpoolResult(final boolean retry) {
        this.retry = retry;
    }
    
    boolean getRetry() {
        return this.retry;
    }
}
