/*
 * Declares an empty public class with no fields or methods.
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.installed.loader;

public class LoaderPlaceholder {
}
