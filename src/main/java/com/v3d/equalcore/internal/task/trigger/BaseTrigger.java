/*
 * Holds the context and permission checker every trigger needs, and maps a numeric trigger id to a
 * concrete trigger class after checking the platform level that class relies on.
 */
package com.v3d.equalcore.internal.task.trigger;

import android.content.Context;
import android.os.Build;

import com.v3d.equalcore.internal.utils.AlarmScheduler;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

public abstract class BaseTrigger implements Trigger {

    protected final Context context;
    protected final PermissionChecker permissionChecker;

    public BaseTrigger(Context context, PermissionChecker permissionChecker) {
        this.context = context;
        this.permissionChecker = permissionChecker;
    }

    /**
     * Returns null for any id not listed, and for the job or doze ids on a platform too old for
     * them, so callers must handle a null trigger; 4010 and 4000 are built on every version.
     */
    public static Trigger create(Context context, int id, PermissionChecker permissionChecker) {
    // No-network
        if (id == 3000 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new NoNetworkJobTrigger(context, permissionChecker);
    }
        // Network
        if (id == 3010 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new NetworkJobTrigger(context, permissionChecker);
        }
        // Exact true doze false
        if (id == 4010) {
            return new ExactAlarmTrigger(context, permissionChecker, AlarmScheduler.getInstance());
        }
        // Exact true doze true
        if (id == 4020 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new ExactDozeAlarmTrigger(context, permissionChecker, AlarmScheduler.getInstance());
        }
        // Exact false doze false
        if (id == 4000) {
            return new InexactAlarmTrigger(context, permissionChecker, AlarmScheduler.getInstance());
        }

            return null;

    }

    /**
     * Flips the lowest bit of a non-negative id: 3000 gives 1 + 3000 = 3001, and 3001 gives 0 +
     * 3000 = 3000.
     */
    public static int getAlternateId(int id) {
        return (id + 1) % 2 + (id - (id % 2));
    }

    @Override
    public boolean hasPendingJob() {
        return false;
    }

    @Override
    public String toString() {
        return "Trigger{" +
                "mId=" + getId() +
                '}';
    }
}
