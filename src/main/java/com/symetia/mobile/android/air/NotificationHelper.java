/*
 * Builds and posts the app's status notifications, all on one "Default" channel that the
 * constructor registers. Each kind has a fixed id (1 connected, 2 disconnected, 3 in range, 4
 * message, 5 error), so posting under an id replaces what was there. The show methods for ids 1 to
 * 4 first clear ids 1 to 4, so only the newest of those remains, while errors sit alongside them.
 * Every notification starts from a shared builder whose sound and vibration follow PreferenceStore
 * and whose tap opens SplashActivity.
 */
package com.symetia.mobile.android.air;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.symetia.mobile.android.air.activity.SplashActivity;

public class NotificationHelper {
    /**
     * Created on the first getInstance call; the public constructor can still build separate
     * instances.
     */
    static NotificationHelper instance;
    private final Context context;
    private final NotificationManagerCompat notifier;

    private final PreferenceStore preferences;

    /**
     * Wraps the application context so the cached instance never holds on to an activity passed
     * in.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationHelper(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * The request code, equal to the notification id, keeps each kind's PendingIntent distinct;
     * FLAG_UPDATE_CURRENT refreshes an existing one and FLAG_IMMUTABLE stops receivers from
     * altering it.
     */
    private PendingIntent getContentIntent(int requestCode) {
        return PendingIntent.getActivity(
                context, requestCode, new Intent(context, SplashActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private NotificationCompat.Builder buildBaseNotification() {
        // The channel ID must match the one created in createNotificationChannel.
        NotificationCompat.Builder b = new NotificationCompat.Builder(context, "Default");

        // Example: sound on and vibrate off gives DEFAULT_LIGHTS | DEFAULT_SOUND; with both off
        // only lights remain.
        int defaults = preferences.isNotificationSoundEnabled() ? Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND
                : Notification.DEFAULT_LIGHTS;
        b.setDefaults(preferences.isNotificationVibrateEnabled() ? defaults | Notification.DEFAULT_VIBRATE : defaults);

        b.setSmallIcon(R.drawable.ic_notification_airrays);
        b.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
        b.setOnlyAlertOnce(true);
        b.setAutoCancel(true);
        b.setWhen(System.currentTimeMillis());
        b.setColor(context.getResources().getColor(R.color.colorPrimary));
        b.setTicker(context.getString(R.string.notification_title));
        b.setContentTitle(context.getString(R.string.notification_title));

        return b;
    }

    private void notifyWithId(int id, NotificationCompat.Builder b) {
        notifier.notify(id, b.build());
    }

    public NotificationHelper(Context context) {
        this.context = context;
        notifier = NotificationManagerCompat.from(context);
        preferences = PreferenceStore.getInstance(context);
        // Registering here ensures the channel exists before this instance posts anything.
        createNotificationChannel();
    }

    public void createNotificationChannel() {

        // Channels exist only from Android 8.0 (API 26); re-creating an existing channel keeps the
        // user's chosen importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = android.app.NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel("Default", context.getString(R.string.notification_title), importance);
            // Register the channel with the system
            android.app.NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

    }

    /**
     * Same content as showInRangeNotification, but returned unposted, leaving display and id to
     * the caller.
     */
    public Notification buildInRangeNotification() {
        NotificationCompat.Builder b = buildBaseNotification();

        b.setContentText(context.getString(R.string.notification_in_range_content));
        b.setPriority(NotificationCompat.PRIORITY_LOW);
        b.setContentIntent(getContentIntent(3));

        return b.build();
    }


    /**
     * Clears ids 1 to 4 but leaves the error notification (id 5), which only
     * cancelErrorNotification or showErrorNotification remove.
     */
    public void cancelAll() {
        cancelConnectedNotification();
        cancelInRangeNotification();
        notifier.cancel(2);
        notifier.cancel(4);
    }

    public void cancelConnectedNotification() {
        notifier.cancel(1);
    }

    /**
     * Uses id 4, the same id showMessageNotification posts under.
     */
    public void cancelAutoconnectNotification() {
        notifier.cancel(4);
    }

    public void cancelErrorNotification() {
        notifier.cancel(5);
    }

    public void cancelInRangeNotification() {
        notifier.cancel(3);
    }

    public void showConnectedNotification() {
        cancelAll();


        NotificationCompat.Builder b = buildBaseNotification();

        // Ongoing and not auto-cancelled, so it stays until cancelled through this class.
        b.setAutoCancel(false);
        b.setOngoing(true);
        b.setContentText(context.getString(R.string.notification_connected_content));
        b.setContentIntent(getContentIntent(1));

        notifyWithId(1, b);
    }

    public void showMessageNotification(String message) {
        cancelAll();

        NotificationCompat.Builder b = buildBaseNotification();

        b.setContentText(message);
        b.setContentIntent(getContentIntent(4));

        notifyWithId(4, b);
    }

    public void showDisconnectedNotification() {
        cancelAll();

        NotificationCompat.Builder b = buildBaseNotification();

        b.setContentText(context.getString(R.string.notification_disconnected_content));
        b.setContentIntent(getContentIntent(2));

        notifyWithId(2, b);
    }

    public void showErrorNotification(String error) {
        // Replaces only a previous error; unlike the other show methods, it leaves ids 1 to 4 in
        // place.
        notifier.cancel(5);

        NotificationCompat.Builder b = buildBaseNotification();

        b.setContentText(error);
        b.setContentIntent(getContentIntent(5));

        notifyWithId(5, b);
    }

    public void showInRangeNotification() {
        cancelAll();

        NotificationCompat.Builder b = buildBaseNotification();

        b.setContentText(context.getString(R.string.notification_in_range_content));
        b.setPriority(NotificationCompat.PRIORITY_LOW);
        b.setContentIntent(getContentIntent(3));

        notifyWithId(3, b);
    }
}
