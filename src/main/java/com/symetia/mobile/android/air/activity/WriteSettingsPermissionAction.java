/*
 * Action callback that, on Marshmallow and later, opens the system screen for granting this
 * package the write-settings permission, but only when the app cannot yet write system settings.
 */
package com.symetia.mobile.android.air.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

class WriteSettingsPermissionAction implements MainTabActivity.ActionCallback {

    final MainTabActivity activity;

    WriteSettingsPermissionAction(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        MainTabActivity tabActivity = activity;
        // Settings.System.canWrite exists only from API 23, so the version check must come first
        // and short-circuit on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(tabActivity)) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            // The package URI opens the settings page for this app rather than a general list.
            intent.setData(Uri.fromParts("package", tabActivity.getPackageName(), null));
            tabActivity.startActivity(intent);
        }
    }
}
