/*
 * Empty final class; listInstalled accepts instances but reads nothing from them.
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.installed.loader.filter;

public final class AppFilter {
}
