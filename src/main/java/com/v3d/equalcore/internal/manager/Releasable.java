/*
 * Single-method contract: implementers provide a no-argument, void release().
 */
package com.v3d.equalcore.internal.manager;

public interface Releasable {
    void release();
}
