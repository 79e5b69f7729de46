package com.v3d.equalcore.external.bootstrap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.v3d.equalcore.internal.database.EqualDatabaseManager;
import com.v3d.equalcore.internal.task.TaskScheduler;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

public class WatchDogReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // Runs on broadcasts such as boot completion, as set in the manifest.
        Log.v("WATCHDOG", "Wakeup application after reboot device.");

        PermissionChecker permissionChecker = new PermissionChecker(context);
        // Puts back scheduled jobs that are lost, such as after a device reboot, from the task
        // database that the kernel's task manager schedules from.
        EqualDatabaseManager.initialize(context.getApplicationContext());
        new TaskScheduler(context, EqualDatabaseManager.getInstance().getEventStore().getTaskDatabase(), permissionChecker).commitMissingJobs();

    }
}
