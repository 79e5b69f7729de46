package com.v3d.equalcore.internal.provider.impl.applications.trigger.triggers;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.impl.applications.trigger.Trigger;
import com.v3d.equalcore.internal.provider.impl.applications.volume.source.application.loader.model.ApplicationInfo;

import java.util.List;

/**
 * Fires when another application comes to the foreground, for the API levels without usage
 * statistics: the running processes are read at the full rate while the screen is on and at the
 * idle rate while it is off.
 */
public class ForegroundApplicationTrigger implements Trigger {

    /**
     * Told of each new foreground application.
     */
    public interface Listener {
        void onApplicationChanged(ApplicationInfo applicationInfo, boolean isForegroundApp);
    }

    private final Context context;
    private final Listener listener;
    private final int fullRefreshSeconds;
    private final int idleRefreshSeconds;
    private final Handler handler;
    private String foregroundPackage;
    private boolean running;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            readForegroundApplication();
        }
    };

    /**
     * @param fullRefreshSeconds read period while the screen is on
     * @param idleRefreshSeconds read period while the screen is off
     */
    public ForegroundApplicationTrigger(Context context, KpiProviderService provider, int fullRefreshSeconds, int idleRefreshSeconds, Listener listener) {
        this.context = context;
        this.listener = listener;
        this.fullRefreshSeconds = fullRefreshSeconds;
        this.idleRefreshSeconds = idleRefreshSeconds;
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        this.handler = new Handler(looper);
    }

    @Override
    public synchronized void start() {
        if (!running) {
            running = true;
            handler.post(poll);
        }
    }

    @Override
    public synchronized void stop() {
        running = false;
        handler.removeCallbacks(poll);
    }

    synchronized void readForegroundApplication() {
        if (!running) {
            return;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager != null ? activityManager.getRunningAppProcesses() : null;
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && process.pkgList != null && process.pkgList.length > 0) {
                    String packageName = process.pkgList[0];
                    if (!packageName.equals(foregroundPackage)) {
                        foregroundPackage = packageName;
                        listener.onApplicationChanged(toApplicationInfo(packageName, process.uid), true);
                    }
                    break;
                }
            }
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean screenOn = powerManager == null || powerManager.isScreenOn();
        int seconds = screenOn ? fullRefreshSeconds : idleRefreshSeconds;
        handler.postDelayed(poll, Math.max(1, seconds) * 1000L);
    }

    private ApplicationInfo toApplicationInfo(String packageName, int uid) {
        PackageManager packageManager = context.getPackageManager();
        String name = packageName;
        String version = "";
        try {
            PackageInfo info = packageManager.getPackageInfo(packageName, 0);
            version = info.versionName != null ? info.versionName : "";
            if (info.applicationInfo != null) {
                name = String.valueOf(packageManager.getApplicationLabel(info.applicationInfo));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The package name stands for its label.
        }
        return new ApplicationInfo(uid, packageName, name, version);
    }
}
