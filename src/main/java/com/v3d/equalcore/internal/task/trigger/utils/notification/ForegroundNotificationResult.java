package com.v3d.equalcore.internal.task.trigger.utils.notification;

import android.app.Notification;

import androidx.annotation.NonNull;

/**
 * Result class returned from {@link ForegroundNotificationHelper}
 */
public class ForegroundNotificationResult
{

	/**
	 * Notification to use for new Foreground Service creation
	 */
	public Notification notification;

	/**
	 * Default constructor used to set notification
	 * @param pNotification notification to show
	 * @param pNotificationId notification id, not kept
	 */
	public ForegroundNotificationResult(
			@NonNull Notification pNotification,
			int pNotificationId)
	{
		// The notification id is dropped here, so callers get only the notification and must
		// supply their own id when starting the service.
		notification = pNotification;
	}
}
