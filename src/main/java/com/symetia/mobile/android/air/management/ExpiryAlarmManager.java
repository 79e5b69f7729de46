/*
 * Schedules and cancels broadcasts through the system AlarmManager. Expiry and pre-expiry alarms
 * go to ExpiryAlarmBroadcastReceiver and are told apart only by their intent action, while Wi-Fi
 * scan alarms go to WifiScanAlarmReceiver. Callers get a PendingIntent from a getter and pass it
 * to scheduleAt, which cancels any pending expiry and pre-expiry alarm before setting the new one.
 * The singleton keeps the context and AlarmManager from the first getInstance call.
 */
package com.symetia.mobile.android.air.management;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.symetia.mobile.android.air.service.WifiScanAlarmReceiver;

import java.util.Date;

import logging.core.Logger2;

/**
 * Simple wrapper class for managing Alarms
 */
public class ExpiryAlarmManager {

    /**
     * Created on the first getInstance call; later calls reuse it and ignore their context
     * argument.
     */
    private static ExpiryAlarmManager instance;

    private AlarmManager alarmManager;
    private Context context;

    private PendingIntent expiryIntent;

    private ExpiryAlarmManager(final Context context) {
        this.context = context;
        alarmManager = (AlarmManager) context
                .getSystemService(context.ALARM_SERVICE);
    }

    /**
     * With test set, FLAG_NO_CREATE makes getBroadcast return null when no matching intent exists,
     * which lets cancelExpiryAlarms skip absent alarms; otherwise FLAG_CANCEL_CURRENT replaces any
     * earlier one. Both paths overwrite the shared expiryIntent field.
     */
    private PendingIntent buildExpiryIntent(boolean test) {
        Intent intent = new Intent(context, ExpiryAlarmBroadcastReceiver.class);
        intent.setAction("com.symetia.mobile.android.air.ACTION_EXPIRY");
        if (test) {
            expiryIntent = PendingIntent.getBroadcast(context, 1, intent,
                    PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        } else {
            expiryIntent = PendingIntent.getBroadcast(context, 1, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT
                            | PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        }

        return expiryIntent;
    }

    public static ExpiryAlarmManager getInstance(final Context context) {
        if (instance == null) {
            instance = new ExpiryAlarmManager(context);
        }
        return instance;
    }

    /**
     * Shares request code 1 with buildExpiryIntent, so only the different action keeps the two
     * PendingIntents apart.
     */
    private PendingIntent buildPreExpiryIntent(boolean test) {
        Intent intent = new Intent(context, ExpiryAlarmBroadcastReceiver.class);
        intent.setAction("com.symetia.mobile.android.air.ACTION_PRE_EXPIRY");
        if (test) {
            expiryIntent = PendingIntent.getBroadcast(context, 1, intent,
                    PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        } else {
            expiryIntent = PendingIntent.getBroadcast(context, 1, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT
                            | PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        }

        return expiryIntent;
    }

    public void cancelWifiScanAlarm() {
        // create intent
        PendingIntent pendingIntent = getWifiScanIntent();
        // cancel alarms based on pending intent
        if (pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
            pendingIntent.cancel();
        }
    }

    public void cancelExpiryAlarms() {
        Logger2.log("Canceling the alarm and removing the expiry time details");

        // Each alarm is probed on its own because either one may be missing.
        PendingIntent preExpiryPendingIntent = buildPreExpiryIntent(true);
        if (preExpiryPendingIntent != null) {
            alarmManager.cancel(preExpiryPendingIntent);
            preExpiryPendingIntent.cancel();
        }

        PendingIntent expiryPendingIntent = buildExpiryIntent(true);
        if (expiryPendingIntent != null) {
            alarmManager.cancel(expiryPendingIntent);
            expiryPendingIntent.cancel();
        }
    }

    public PendingIntent getExpiryIntent() {
        return buildExpiryIntent(false);
    }

    public PendingIntent getPreExpiryIntent() {
        return buildPreExpiryIntent(false);
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT creates the intent when needed, so scheduling and
     * cancelling get a matching PendingIntent.
     */
    public PendingIntent getWifiScanIntent() {
        Intent intent = new Intent(context, WifiScanAlarmReceiver.class);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return alarmIntent;
    }

    public void scheduleAt(final Date date, final PendingIntent pendingIntent) {
        long currentTime = new Date().getTime();
        // Example: a date 5000 ms ahead gives a delay of 5000, and the alarm fires at now plus
        // 5000. A past or current date gives a delay of 0 or less, so nothing is cancelled or
        // scheduled.
        long delay = date.getTime() - currentTime;

        if (delay > 0) {
            cancelExpiryAlarms();

            alarmManager
                    .set(AlarmManager.RTC_WAKEUP, new Date().getTime() + delay,
                            pendingIntent);

            System.out.println("Alarm set at time: " + date.toString() + ":" + date.getTime() + ":" + (new Date().getTime() + delay));
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void scheduleWifiScan(long delayTime) {
        // A zero or negative delay falls back to 30000 ms, so a scan is always scheduled.
        if (delayTime <= 0) {
            delayTime = 30000;
        }

        // From Android M, setExactAndAllowWhileIdle lets the alarm fire during Doze. Unlike
        // RTC_WAKEUP, RTC does not wake a sleeping device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC,
                    System.currentTimeMillis() + delayTime, getWifiScanIntent());
        } else {
            alarmManager.set(AlarmManager.RTC,
                    System.currentTimeMillis() + delayTime, getWifiScanIntent());
        }

    }

}
