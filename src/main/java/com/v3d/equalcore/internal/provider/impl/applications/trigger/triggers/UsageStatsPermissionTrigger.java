package com.v3d.equalcore.internal.provider.impl.applications.trigger.triggers;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import com.v3d.equalcore.internal.manager.Releasable;
import com.v3d.equalcore.internal.provider.impl.applications.trigger.Trigger;

/**
 * Fires when the user grants or withdraws this application's access to the usage statistics.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class UsageStatsPermissionTrigger implements Trigger, Releasable, AppOpsManager.OnOpChangedListener {

    /**
     * Told of each change of the usage statistics access, with the new state.
     */
    public interface StateListener {
        void onForegroundChanged(boolean isGranted);
    }

    private final Context context;
    private final StateListener listener;
    private boolean granted;
    private boolean watching;

    public UsageStatsPermissionTrigger(Context context, StateListener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.listener = listener;
    }

    private AppOpsManager getAppOps() {
        return (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
    }

    private boolean isGranted() {
        AppOpsManager appOps = getAppOps();
        return appOps != null && appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }

    @Override
    public synchronized void start() {
        AppOpsManager appOps = getAppOps();
        if (!watching && appOps != null) {
            granted = isGranted();
            appOps.startWatchingMode(AppOpsManager.OPSTR_GET_USAGE_STATS, context.getPackageName(), this);
            watching = true;
        }
    }

    @Override
    public synchronized void stop() {
        AppOpsManager appOps = getAppOps();
        if (watching && appOps != null) {
            appOps.stopWatchingMode(this);
        }
        watching = false;
    }

    @Override
    public void release() {
        stop();
    }

    @Override
    public void onOpChanged(String op, String packageName) {
        boolean now;
        synchronized (this) {
            now = isGranted();
            if (now == granted) {
                return;
            }
            granted = now;
        }
        listener.onForegroundChanged(now);
    }
}
