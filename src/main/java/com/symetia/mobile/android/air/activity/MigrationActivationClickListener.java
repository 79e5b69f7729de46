/*
 * Button listener for the migration dialog that starts activation in migration mode, with the
 * subscription and email as extras, then closes both the dialog and the tab activity.
 */
package com.symetia.mobile.android.air.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiSubscription;

class MigrationActivationClickListener implements DialogInterface.OnClickListener {
    final WifiSubscription subscription;
    final MainTabActivity activity;
    final String email;

    MigrationActivationClickListener(MainTabActivity activity, WifiSubscription subscription, String email) {
        this.activity = activity;
        this.subscription = subscription;
        this.email = email;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        Intent migrationIntent = new Intent(activity.getApplicationContext(), ActivationActivity.class);
        migrationIntent.putExtra("migrate_free_wifi_flag", true);
        // putExtra only accepts the subscription because WifiSubscription is Parcelable or
        // Serializable.
        migrationIntent.putExtra("migrate_wifi_subscription", subscription);
        migrationIntent.putExtra("_email", email);
        activity.startActivity(migrationIntent);
        dialog.dismiss();
        // The tab activity is finished after activation starts, so activation becomes the screen
        // the user continues from.
        activity.finish();
    }
}
