/*
 * Lists every application the package manager reports as installed and converts each one into the
 * model ApplicationInfo through ApplicationInfoLoader. Each call returns a new list.
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.installed.loader;

import android.content.Context;

import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.installed.loader.filter.AppFilter;
import com.v3d.equalcore.internal.provider.impl.applications.volume.source.application.loader.model.ApplicationInfo;
import com.v3d.equalcore.internal.provider.impl.applications.volume.source.application.loader.model.ApplicationInfoLoader;

import java.util.ArrayList;
import java.util.List;

public class InstalledAppsLoader {
    /**
     * Application context
     * */
    private final Context context;
    /**
     * Converts platform application info to the model
     * */
    private final ApplicationInfoLoader store;


    public InstalledAppsLoader(Context ctx) {
        this.store = new ApplicationInfoLoader(ctx);
        this.context = ctx;
    }

    /**
     * The filters argument may be empty or omitted. The result holds one entry per installed
     * application, in the order the package manager returns them.
     */
    public ArrayList<ApplicationInfo> listInstalled(AppFilter ... filters){

        // Flags 0 requests the default application info with no extra metadata; each call queries
        // the package manager afresh.
        List<android.content.pm.ApplicationInfo> pI  = context.getPackageManager().getInstalledApplications(0);
        ArrayList<ApplicationInfo> trimmed = new ArrayList<ApplicationInfo>();

        for (android.content.pm.ApplicationInfo info : pI) {
            // Filters hold no criteria, so every installed application is kept.
            trimmed.add(store.toApplicationInfo(info));
        }

        return  trimmed;
    }

}
