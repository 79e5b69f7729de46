package com.symetia.mobile.android.air.service;

import android.content.Intent;

import com.symetia.mobile.android.air.NotificationHelper;
import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.management.UserAccountManager;
import com.symetia.mobile.android.air.model.wispr.WisprAuthenticationPayload;
import com.symetia.mobile.android.air.model.wispr.WisprAuthenticationResult;
import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;

import app.analytics.helper.FragmentRxUtils;

/**
 * Foreground service that logs the stored account in to the hotspot that the phone has joined
 * (extras "_ssid" and "_bssid"), by WISPr. The CMS copy is loaded first for the failure message.
 */
public class WisprAuthenticationService extends WakefulIntentService {
    private static final int FOREGROUND_NOTIFICATION_ID = 3;

    /**
     * The CMS copy for this run; null when it could not be loaded.
     */
    CmsAttributeReader cmsAttributeReader;

    @Override
    public void onCreate() {
        super.onCreate();
        // Started with startForegroundService on Oreo and later, so it has to go to the
        // foreground at once.
        startForeground(FOREGROUND_NOTIFICATION_ID,
                NotificationHelper.getInstance(this).buildInRangeNotification());
    }

    @Override
    protected void processIntent(Intent intent) {
        FragmentRxUtils.subscribeDetached(new CmsAttributeReader((SymetiaAirApp) getApplication())
                        .withKeys("IWIFI_TA_ANDROID_CONNECTION_FAILED_ERROR_TEXT").loadAsObservable(),
                new WisprAuthCallback(this, intent));
    }

    /**
     * Logs in with the stored account's Wi-Fi credential and waits for the result; a failure
     * that is not retried is told to the user.
     */
    void continueAuthentication(Intent intent) {
        SymetiaAirApp app = (SymetiaAirApp) getApplication();
        SurrogateUserAccount account = UserAccountManager.getInstance(app).loadAccount();
        if (account == null || intent == null) {
            return;
        }
        WisprAuthenticationPayload payload = new WisprAuthenticationPayload.Builder(intent.getStringExtra("_ssid"))
                .bssid(intent.getStringExtra("_bssid"))
                .authentication(account.getSurrogateUsername(), account.getSurrogatePassword())
                .build();
        WisprAuthenticationResult result;
        try {
            result = app.getWisprApiManager().login(payload).toBlocking().firstOrDefault(null);
        } catch (RuntimeException e) {
            result = WisprAuthenticationResult.INTERNAL_ERROR;
        }
        if (result != null && !result.isSuccess() && !result.isAlreadyConnected() && !result.isRetryRequired()) {
            NotificationHelper.getInstance(app).showMessageNotification(CmsAttributeReader.getCmsValue(app,
                    cmsAttributeReader, "IWIFI_TA_ANDROID_CONNECTION_FAILED_ERROR_TEXT",
                    R.string.error_message_generic_connection_failure));
        }
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }
}
