/*
 * Surrogate-details callback on the main tab screen that offers a non-cancellable migration dialog
 * when the lookup fails. The dialog's one button passes the wifi subscription and the account's
 * service name to MigrationActivationClickListener, which starts activation and closes the tab
 * activity. The title and message are read from CMS keys, with bundled strings passed as the
 * defaults.
 */
package com.symetia.mobile.android.air.activity;

import android.app.AlertDialog;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiSubscription;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.rx.ServiceCallback;

import app.analytics.AnalyticsTracker;

class FreeWifiMigrationCallback implements ServiceCallback<SurrogateCacheDetails> {

    final WifiSubscription subscription;
    final MainTabActivity activity;
    final SurrogateUserAccount surrogateAccount;

    FreeWifiMigrationCallback(MainTabActivity activity, final WifiSubscription subscription,
                              final SurrogateUserAccount surrogateAccount) {
        this.activity = activity;
        this.subscription = subscription;
        this.surrogateAccount = surrogateAccount;
    }

    @Override
    public void onError(ServiceFailure result) {

        // The account's service name is later sent as the email extra of the activation intent.
        final String email = surrogateAccount.getServiceName();
        String title = CmsAttributeReader.getCmsValue(activity.cmsReader,
                "IWIFI_TA_MOBILITY_TRANSITION_SOFTLINK_DIALOG_TITLE",
                activity.getString(R.string.main_migration_title));
        String message = CmsAttributeReader.getCmsValue(activity.cmsReader,
                "IWIFI_TA_MOBILITY_TRANSITION_SOFTLINK_DIALOG_DESC",
                activity.getString(R.string.main_migration_content));

        // setCancelable(false) makes the Continue button the only way out, so back or a tap
        // outside cannot skip the migration.
        AlertDialog migrationDialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.continue_label),
                        new MigrationActivationClickListener(activity, subscription, email))
                .create();

        migrationDialog.show();
        // The analytics event is sent once per failed lookup, after the dialog is shown.
        AnalyticsTracker.trackAction("main:show_free_wifi_migration_dialog", null);
    }

    @Override
    public void onSuccess(SurrogateCacheDetails result) {
        SurrogateCacheDetails cacheDetails = (SurrogateCacheDetails) result;
    }
}
