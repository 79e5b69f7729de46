/*
 * Empty interface with no methods, implemented by ApplicationVolumeProvider.
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume;

interface ApplicationVolumeCallback { }
