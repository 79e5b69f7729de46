/*
 * Declares an empty interface with no methods for types to implement.
 */
package com.v3d.equalcore.internal.callback;

public interface ServiceCallback {
}
