/*
 * When an authenticated user's stored account is a SurrogateUserAccount, this receiver looks up
 * that account's service and clears its cached usage data. A missing service is only logged, and
 * every other case does nothing.
 */
package com.symetia.mobile.android.air.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.management.ServiceManager;
import com.symetia.mobile.android.air.management.UserAccountManager;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.mytelstra.domain.service.Service;
import com.symetia.mobile.android.mytelstra.services.rx.UsageService;

import logging.core.Logger2;

public class ClearInternetUsageCacheReceiver extends BroadcastReceiver {
    
    @Override
    public void onReceive(Context context, Intent intent) {
        
        SymetiaAirApp airApp = (SymetiaAirApp) context.getApplicationContext();
        Logger2.log("Clearing internet usage cache");
        // Clearing requires an authenticated account.
        boolean isAuthenticated = UserAccountManager.getInstance(airApp).isAuthenticated();
        if (isAuthenticated) {
            SurrogateUserAccount userAccount = UserAccountManager.getInstance(airApp).loadAccount();
            // instanceof is false for null, so a missing account is skipped along with accounts of
            // any other type.
            if (userAccount instanceof SurrogateUserAccount) {
                Service service =
                        ServiceManager.getInstance(airApp).getService(userAccount.getServiceId());
                if (service == null) {
                    Logger2.log("No internet service found");
                } else {
                    Logger2.log("Clearing usage for service: %s", service.getServiceId());
                    // The usage service is built only to reach clearCache; no callback is passed.
                    UsageService usageService = new UsageService(airApp, null, service);
                    usageService.clearCache();
                }
            }
        }
    }
}
