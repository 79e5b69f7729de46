/*
 * Decides whether the app should run a location foreground service and, if so, supplies the
 * notification for it. createForegroundNotification first checks location permissions through the
 * permission checker. It then checks that a notification icon resource exists and that the
 * notification channel is present and not blocked, and only then builds the notification. The
 * built notification is cached in the instance and returned on every later call whose checks pass,
 * while failed checks still return null after caching. The icon and text resources are looked up
 * by name once, in the constructor.
 */
package com.v3d.equalcore.internal.task.trigger.utils.notification;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

import k.e.b.a.log.LogUtil;

public class ForegroundNotificationHelper
{
    /** LOG_TAG for ForegroundNotificationHelper */
    private final String tag = ForegroundNotificationHelper.class.getSimpleName();

    private final PermissionChecker permissionChecker;
    private final Context context;
    private final int textResId;

    /**
     * Resource id of the drawable named ic_foreground_notification in the app package;
     * getIdentifier returns 0 when no such drawable exists, which later blocks the notification.
     */
    private int iconResId;

    /**
     * Built on the first successful call and reused afterwards, so later resource or label changes
     * are not picked up by this instance.
     */
    private Notification cachedNotification;

    public ForegroundNotificationHelper(Context pContext)
    {
        this.permissionChecker = new PermissionChecker(pContext);
        this.context = pContext;
        this.iconResId = pContext.getResources().getIdentifier("ic_foreground_notification", "drawable", pContext.getPackageName());
        // A missing string gives 0 here as well; the text is then left out of the notification.
        this.textResId = pContext.getResources().getIdentifier("foreground_notification_text", "string", pContext.getPackageName());
    }

    public ForegroundNotificationResult createForegroundNotification()
    {
        // Stays false unless location access is foreground-only: a caller gets a notification only
        // when background location is missing but coarse or fine location is granted.
        boolean canSetupForegroundService = false;
        boolean backgroundLocationPermissionGranted;
        // Before Android 10 the background flag equals hasLocationPermission, so either the first
        // check passes or the second fails, and the method returns null on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            //Android 10+ -> Check if we own the background location permission
            backgroundLocationPermissionGranted = permissionChecker.checkCallingOrSelfPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    == PackageManager.PERMISSION_GRANTED;
        }
        else
        {
            //Android <=9 -> The location permission also covers background access
            backgroundLocationPermissionGranted = hasLocationPermission();
        }

        //A foreground service is only needed when background location access is missing
        if (!backgroundLocationPermissionGranted)
        {
            LogUtil.verbose(tag, "Background location Permission NOT granted");
            canSetupForegroundService = hasLocationPermission();
        }

        if(canSetupForegroundService)
        {
            LogUtil.verbose(tag, "Location Permission granted");

            boolean canPushBackgroundNotification;

            // Zero means the drawable lookup failed, so no notification is offered.
            boolean iconAvailable = (iconResId > 0);
            if(!iconAvailable)
            {
                LogUtil.debug(tag, "Notification Icon is NOT available");
                canPushBackgroundNotification = false;
            }
            else
            {
                LogUtil.verbose(tag, "Notification Icon is available");

                //Checking if the notification channel exists
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                {
                    String channelId = "foreground_notification_channel";
                    canPushBackgroundNotification = !TextUtils.isEmpty(channelId);
                    if (canPushBackgroundNotification)
                    {
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        // This class only looks the channel up; it must already have been created
                        // under the same id, otherwise the lookup returns null and no notification
                        // is offered.
                        NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
                        if (channel != null)
                        {
                            LogUtil.verbose(tag, "Notification channel is available");
                            // IMPORTANCE_NONE means the user has blocked the channel, so posting
                            // to it would show nothing.
                            canPushBackgroundNotification = channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
                        }
                        else
                        {
                            LogUtil.verbose(tag, "Notification channel is NOT available");
                            canPushBackgroundNotification = false;
                        }
                    }
                }
                else
                {
                    //Checking the app's ability to push notifications
                    NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
                    canPushBackgroundNotification = notificationManagerCompat.areNotificationsEnabled();
                }
            }

            if(canPushBackgroundNotification)
            {
                //Cache notification for further use
                if (cachedNotification == null)
                {
                    // The channel id must match the one checked above on Android 8 and later.
                    NotificationCompat.Builder foregroundNotificationBuilder = new NotificationCompat.Builder(context, "foreground_notification_channel");
                    foregroundNotificationBuilder.setSmallIcon(iconResId);

                    //Set the app name
                    ApplicationInfo info = context.getApplicationInfo();
                    int staticLabel = info.labelRes;
                    // labelRes is 0 when the manifest label is a literal string rather than a
                    // resource, in which case nonLocalizedLabel holds it.
                    String appName = (staticLabel == 0)
                            ? info.nonLocalizedLabel.toString()
                            : context.getString(staticLabel);
                    foregroundNotificationBuilder.setContentTitle(appName);

                    //Set the notification text (already localized)
                    if (textResId != 0)
                    {
                        foregroundNotificationBuilder.setContentText(context.getResources().getString(textResId));
                    }

                    // -1 is NotificationCompat.PRIORITY_LOW, keeping the ongoing notification less
                    // prominent on versions that use priority.
                    foregroundNotificationBuilder.setPriority(-1);
                    cachedNotification = foregroundNotificationBuilder.build();
                }

                return new ForegroundNotificationResult(cachedNotification, 2341);
            }
            else
            {
                LogUtil.verbose(tag, "Can't setup ForegroundService");
                return null;
            }
        }
        else
        {
            LogUtil.verbose(tag, "Can't setup ForegroundService");
            return null;
        }
    }

    /**
     * Either coarse or fine location counts; fine is only queried when coarse is denied. Protected
     * so a subclass can replace the check.
     */
    protected boolean hasLocationPermission()
    {
        boolean coarseLocationPermissionGranted = permissionChecker.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;

        return coarseLocationPermissionGranted
                || permissionChecker.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }
}
