package com.symetia.mobile.android.air.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.model.wispr.WisprAuthenticationPayload;
import com.symetia.mobile.android.air.model.wispr.WisprAuthenticationResult;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Alarm receiver that runs a WISPr login again later: a retry after a failed attempt, or a renewal
 * of an authenticated session. Only one login is pending at a time.
 */
public class RescheduledLoginReceiver extends BroadcastReceiver {
    /**
     * Delay after which an authenticated session is logged in again.
     */
    public static final long SESSION_RENEWAL_DELAY = TimeUnit.HOURS.toMillis(1);

    private static final int REQUEST_CODE = 6;
    private static final String EXTRA_SSID = "_ssid";
    private static final String EXTRA_BSSID = "_bssid";
    private static final String EXTRA_USERNAME = "_username";
    private static final String EXTRA_PASSWORD = "_password";

    /**
     * Schedules the renewal of the session just authenticated.
     */
    public static void scheduleLogin(Context context, String ssid, String bssid, String username,
                                     String password) {
        scheduleLogin(context, ssid, bssid, username, password, SESSION_RENEWAL_DELAY);
    }

    /**
     * Schedules a login to the given hotspot with the given credential after delayMillis,
     * replacing any login already scheduled.
     */
    public static void scheduleLogin(Context context, String ssid, String bssid, String username,
                                     String password, long delayMillis) {
        Intent intent = new Intent(context, RescheduledLoginReceiver.class);
        intent.putExtra(EXTRA_SSID, ssid);
        intent.putExtra(EXTRA_BSSID, bssid);
        intent.putExtra(EXTRA_USERNAME, username);
        intent.putExtra(EXTRA_PASSWORD, password);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delayMillis,
                pendingIntent);
    }

    /**
     * Cancels the scheduled login, if any.
     */
    public static void cancelReschedule(Context context) {
        Intent intent = new Intent(context, RescheduledLoginReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE, intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pendingIntent != null) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
            pendingIntent.cancel();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SymetiaAirApp app = (SymetiaAirApp) context.getApplicationContext();
        // The phone may have left the hotspot since the login was scheduled.
        if (!app.getWifiController().isConnectedToFilteredNetwork()) {
            return;
        }
        WisprAuthenticationPayload payload = new WisprAuthenticationPayload.Builder(intent.getStringExtra(EXTRA_SSID))
                .bssid(intent.getStringExtra(EXTRA_BSSID))
                .authentication(intent.getStringExtra(EXTRA_USERNAME), intent.getStringExtra(EXTRA_PASSWORD))
                .build();
        // The manager records the outcome and schedules what follows.
        app.getWisprApiManager().login(payload)
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<WisprAuthenticationResult>() {
                    @Override
                    public void call(WisprAuthenticationResult result) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }
}
