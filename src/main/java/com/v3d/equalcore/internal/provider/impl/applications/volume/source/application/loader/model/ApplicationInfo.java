/*
 * Serializable description of one installed app: its uid, package name, display label and version
 * string. Name and package are public final fields, while uid and version are read through
 * getters.
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume.source.application.loader.model;

import java.io.Serializable;

public class ApplicationInfo implements Serializable {
    public final String mApplicationName;
    private final String mApplicationVersion;
    /**
     * ApplicationInfoLoader sets this to -1 when a package cannot be resolved, and
     * Snapshot.deduplicateByUid keys on it.
     */
    private final int mUid;

    public final String mPackageName;

    public ApplicationInfo(int uid, String packageName, String applicationName, String applicationVersion) {
        this.mUid = uid;
        this.mApplicationName = applicationName;
        this.mPackageName = packageName;
        this.mApplicationVersion = applicationVersion;
    }

    public String getApplicationVersion() {
        return mApplicationVersion;
    }

    public int getUid() {
        return mUid;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ApplicationInfo{");
        sb.append("mUid=").append(mUid);
        sb.append(", mApplicationName='").append(mApplicationName).append('\'');
        sb.append(", mPackageName='").append(mPackageName).append('\'');
        sb.append(", mApplicationVersion='").append(mApplicationVersion).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
