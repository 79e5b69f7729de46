/*
 * Supplier whose get may throw any Exception, leaving handling to the caller.
 */
package com.v3d.equalcore.internal.provider.extension.sim.trigger;

public interface ThrowingSupplier<T> {
    T get() throws Exception;
}
