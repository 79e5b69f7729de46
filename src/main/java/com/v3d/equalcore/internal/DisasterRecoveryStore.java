/*
 * Stores one kernel status integer in a private preferences file and derives from it whether
 * recovery should run. One shared instance is created lazily under a static lock. KernelService
 * reads the flag when it is created to decide whether to start the kernel or stop itself.
 */
package com.v3d.equalcore.internal;

import android.content.Context;
import android.content.SharedPreferences;

public class DisasterRecoveryStore  {

    private static final Object lock = new Object();

    private static DisasterRecoveryStore instance;

    private static final String KEY_KERNEL_STATUS = "com.v3d.equalcore.KEY_KERNEL_STATUS";

    private static final String EQ_PREFERENCE_NAME = "com.v3d.equalcore.DISASTER_RECOVERY";

    private final SharedPreferences preferences;

    private DisasterRecoveryStore(Context context) {
        this.preferences = context.getSharedPreferences(EQ_PREFERENCE_NAME, 0);
    }

    /**
     * The context passed on the first call binds the preferences; contexts passed on later calls
     * are ignored.
     */
    public static DisasterRecoveryStore getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new DisasterRecoveryStore(context);
            }
            return instance;
        }
    }

    public void saveKernelStatus(int status) {
        this.preferences.edit().putInt(KEY_KERNEL_STATUS, status).apply();
    }

    public boolean getRecoveryFlag(boolean isCollectData) {
        // The default -1 applies when nothing was ever saved, so a fresh install yields false.
        int status = this.preferences.getInt(KEY_KERNEL_STATUS, -1);
        // Recovery only applies when the last saved kernel status is 30 or 40
        return (status == 30 || status == 40) && isCollectData;
    }

}
