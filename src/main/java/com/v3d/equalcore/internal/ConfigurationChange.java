/*
 * Empty marker interface; it declares no methods for implementers to provide.
 */
package com.v3d.equalcore.internal;

public interface ConfigurationChange {}
