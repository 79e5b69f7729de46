package com.v3d.equalcore.internal.utils.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;
import android.os.Process;

/**
 * Tells the engine which Android permissions the application holds, so that providers, steps and
 * services only start what they are allowed to run.
 */
public class PermissionChecker {

    private static final String PACKAGE_USAGE_STATS = "android.permission.PACKAGE_USAGE_STATS";

    private final Context context;

    public PermissionChecker(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * @return {@link PackageManager#PERMISSION_GRANTED} when this process or the process calling it holds the permission
     */
    public int checkCallingOrSelfPermission(String permission) {
        return context.checkCallingOrSelfPermission(permission);
    }

    /**
     * @return {@link PackageManager#PERMISSION_GRANTED} when this application holds the permission
     */
    public int checkSelfPermission(String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.checkSelfPermission(permission);
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /**
     * @return true when the permission is granted; usage stats access is checked through the app ops
     */
    public boolean hasPermission(String permission) {
        if (PACKAGE_USAGE_STATS.equals(permission)) {
            return hasUsageStatsAccess();
        }
        return checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * @return true when every given permission is granted, or when none is given
     */
    public boolean hasAllPermissions(String... permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                if (!hasPermission(permission)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * @return true when every permission of every group is granted
     */
    public boolean hasAllPermissionGroups(String[][] groups) {
        if (groups != null) {
            for (String[] group : groups) {
                if (!hasAllPermissions(group)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * @return true when at least one of the permissions is granted
     */
    public boolean hasAnyPermission(String... permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                if (hasPermission(permission)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @return true when each group has at least one granted permission (a group lists alternatives,
     * such as the coarse and the fine location)
     */
    public boolean hasAnyPermission(String[][] groups) {
        if (groups != null) {
            for (String[] group : groups) {
                if (!hasAnyPermission(group)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * @return true when every runtime ("dangerous") permission that the application requests in its
     * manifest is granted, and usage stats access too when the manifest requests it
     */
    public boolean hasPermissions() {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions == null) {
                return true;
            }
            for (String permission : info.requestedPermissions) {
                if (isChecked(packageManager, permission) && !hasPermission(permission)) {
                    return false;
                }
            }
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * @return true for the permissions that the user grants at run time
     */
    private boolean isChecked(PackageManager packageManager, String permission) {
        if (PACKAGE_USAGE_STATS.equals(permission)) {
            return true;
        }
        try {
            PermissionInfo info = packageManager.getPermissionInfo(permission, 0);
            return (info.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * @return true when the user allowed this application to read the usage statistics
     */
    public boolean hasUsageStatsAccess() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return false;
        }
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }
}
