/*
 * Turns the platform's package ApplicationInfo into this module's ApplicationInfo, reading the
 * label and version through the Context's PackageManager. loadByPackageName first resolves a
 * package name and falls back to a placeholder when that fails.
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume.source.application.loader.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class ApplicationInfoLoader {

    private final Context context;

    public ApplicationInfoLoader(Context context) {
        this.context = context;
    }

    //android.content.pm != ApplicationInfo.class
    public ApplicationInfo toApplicationInfo(android.content.pm.ApplicationInfo info) {

        int uid = info.uid;
        String packageName = info.packageName;
        // Single quotes in the label become spaces, so "Kid's Game" is stored as "Kid s Game".
        String applicationName = String.valueOf(context.getPackageManager().getApplicationLabel(info))
                .replace("'", " ");

        String packageId = info.packageName;
        String version = "(unknown)";

        // When the lookup fails, the version stays "(unknown)" and the conversion still returns a
        // result.
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageId, 0);
            if (pi != null) {
                version = pi.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            //App may be removed
        }

        return new ApplicationInfo(uid, packageName, applicationName, version);
    }

    /**
     * Any exception, not only a missing package, yields uid -1 with name and version set to
     * "(unknown)".
     */
    public ApplicationInfo loadByPackageName(String packageName) {
        try {
            return toApplicationInfo(context.getPackageManager()
                    .getApplicationInfo(packageName, 0));
        } catch (Exception e) {
            //Application may be removed
            return new ApplicationInfo(-1, packageName, "(unknown)", "(unknown)");
        }
    }
}
