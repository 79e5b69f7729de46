/*
 * Runs a one-time upgrade routine when this app's own package is replaced. It migrates stored
 * data, then refreshes the unauthenticated services, then refreshes services for each user name
 * held in the account cache, and finally syncs all CMS services. Migration runs first, so the
 * refreshes work on data that has already been migrated.
 */
package com.symetia.mobile.android.air.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.management.DataMigrator;
import com.symetia.mobile.android.air.management.UserAccountCache;
import com.symetia.mobile.android.mytelstra.content.CmsSyncManager;
import com.symetia.mobile.android.mytelstra.services.CipherHelper;
import com.symetia.mobile.android.mytelstra.services.refresh.ServiceRefresher;

import java.util.ArrayList;

/**
 * Perform data or schema migration/update when the app is upgraded.
 *
 */
public class ApplicationUpgradeReceiver extends BroadcastReceiver {

    /**
     * Same string as the platform's package-replaced broadcast action; onReceive ignores any other
     * action.
     */
    public static final String ACTION_PACKAGE_REPLACED
            = "android.intent.action.PACKAGE_REPLACED";

    public ApplicationUpgradeReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_PACKAGE_REPLACED)) {
            Uri intentPackage = intent.getData();
            String packageName = context.getPackageName();
            // The package-replaced data URI carries the package name as its scheme-specific part,
            // and the broadcast fires for every package, so only a match with this app's package
            // triggers the upgrade work.
            if (intentPackage.getSchemeSpecificPart().equals(packageName)) {
                SymetiaAirApp symetiaAirApp = (SymetiaAirApp) context.getApplicationContext();
                // perform migration
                new DataMigrator(symetiaAirApp).migrate();
                // refresh unauth services
                new ServiceRefresher(symetiaAirApp, CipherHelper.getDefault()).refresh("unauth");
                // User names come from the account cache; each one gets its own refresh pass
                // below.
                ArrayList<String> userNames = (ArrayList<String>) UserAccountCache.getInstance(symetiaAirApp).listUserNames(symetiaAirApp);
                if(!userNames.isEmpty()){
                    // refresh auth services of every stored user
                    for (String user: userNames) {
                        // Null entries are skipped; each remaining name is passed as the refresh
                        // key, in the same way that "unauth" is the key for services that need no
                        // login.
                        if(user != null)
                            new ServiceRefresher(symetiaAirApp, CipherHelper.getDefault()).refresh(user);
                    }
                }

                // CMS sync runs only after every service refresh has been started.
                CmsSyncManager.getInstance().syncAllCmsServices();
            }
        }
    }

    /**
     * The context argument is ignored; this behaves like the no-argument constructor.
     */
    public ApplicationUpgradeReceiver(Context context) {
    }

}
