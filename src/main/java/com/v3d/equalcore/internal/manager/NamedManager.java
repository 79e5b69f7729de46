/*
 * Supplies the manager name used in BaseManager logs and timing labels.
 */
package com.v3d.equalcore.internal.manager;

public interface NamedManager {
    String getName();
}
