package com.v3d.equalcore.internal.api;

/**
 * Common base type of the core's component interfaces.
 */
public interface EqComponent {
}
