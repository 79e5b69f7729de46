/*
 * Chooses how per-application usage is read. getUsageSource checks that the app holds the
 * usage-stats permission on API 23 or later and, if so, returns a DatabaseSummaryParser over the
 * system NetworkStatsManager. In every other case it returns null, which callers must handle.
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.source;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.os.Build;

import com.v3d.equalcore.internal.provider.impl.applications.volume.SubscriptionIdResolver;
import com.v3d.equalcore.internal.provider.impl.applications.volume.source.parser.database.DatabaseSummaryParser;

public class UsageSourceProvider {

    private static final int PARSING_METHOD_DATABASE_SUMMARY = 3;

    /**
     * Subscription id resolver.
     */
	private final SubscriptionIdResolver usageDatabase;
    /**
     * The application context
     */
    private final Context mContext;

    public UsageSourceProvider(Context ctx)
    {
        this.mContext = ctx;
        this.usageDatabase = new SubscriptionIdResolver(ctx);
    }

    @SuppressWarnings("ResourceType")
    @TargetApi(Build.VERSION_CODES.M)
    public UsageSource getUsageSource() {

        // -1 marks that no source is available; it stays so below API 23 or when the permission is
        // missing.
        int method = -1;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            boolean granted = false;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                AppOpsManager appOps = (AppOpsManager) mContext.getSystemService(Context.APP_OPS_SERVICE);

                if (appOps != null) {
                    int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), mContext.getPackageName());
                    // Only MODE_ALLOWED counts as granted; default, ignored or errored modes leave
                    // granted false.
                    granted = (mode == AppOpsManager.MODE_ALLOWED);
                }
            }

            method = granted ? PARSING_METHOD_DATABASE_SUMMARY : -1;

        }

        if(method == PARSING_METHOD_DATABASE_SUMMARY){

            NetworkStatsManager manager = (NetworkStatsManager)mContext.getSystemService(Context.NETWORK_STATS_SERVICE);
            // A missing NetworkStatsManager service also ends in null.
            if (manager != null) {
                return new DatabaseSummaryParser(manager);
            }
        }

        return null;
    }
}
