/*
 * Runs as a started Android service that promotes itself to the foreground with a notification
 * carried by the starting intent. onStartCommand shows that notification under a fixed id when
 * allowed, otherwise the service stays a plain background service, and onDestroy removes
 * foreground state along with the notification.
 */
package com.v3d.equalcore.external.bootstrap.foreground;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

import k.e.b.a.log.LogUtil;

/**
 * Foreground service utility
 */
public class EQForegroundService extends Service {

    /**
     * Notification id given to startForeground; the platform requires it to be nonzero.
     */
    static final int FOREGROUND_SERVICE_ID = 546897532;

    @SuppressWarnings("ConstantConditions")
    @Override
    public IBinder onBind(Intent intent) {
        //Bound not supported
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.debug("FOREGROUND_SERVICE", "Remove foreground service");
        stopForeground(true); // Also removes the notification

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A sticky restart after the process is killed delivers a null intent, so the service
        // keeps running but without the foreground notification.
        if(intent != null) {
            PermissionChecker permissionChecker = new PermissionChecker(this);
            LogUtil.debug("FOREGROUND_SERVICE", "Start foreground service");

            Notification notification = intent.getParcelableExtra("EXTRA_FOREGROUND_NOTIFICATION");
            // The FOREGROUND_SERVICE permission only applies from API 28 (P); there,
            // startForeground without it throws a SecurityException.
            if (notification != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || permissionChecker.hasPermission("android.permission.FOREGROUND_SERVICE"))) {
                LogUtil.debug("FOREGROUND_SERVICE", "Start service with notification:  " + notification);
                startForeground(EQForegroundService.FOREGROUND_SERVICE_ID, notification);
            } else {
                LogUtil.verbose("FOREGROUND_SERVICE", "Start standard background Service");
            }
        }
        return Service.START_STICKY;
    }

}
