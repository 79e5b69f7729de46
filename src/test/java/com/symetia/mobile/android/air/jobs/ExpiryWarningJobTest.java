package com.symetia.mobile.android.air.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.mytelstra.services.cms.CmsAttributeStore;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Job: expiry warnings. For a guest pass with hours left, the expiry manager sets an alarm an hour
 * before the end; when it fires (ExpiryAlarmBroadcastReceiver), the app asks the web API for the
 * credential again and, the pass not being extended, warns the user with a notification in the
 * CMS's words and sets the alarm for the end itself; when that fires and the web API has the pass
 * expired, the notification says so, in the CMS's words too.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpiryWarningJobTest {
    private static final String WARNING = "Your guest pass ends within the hour.";
    private static final String EXPIRED = "Your guest pass has expired.";
    private JobHost.Server server;

    @Before
    public void start() throws Exception {
        JobHost.freshProcess();
        server = new JobHost.Server();
        System.setProperty("services.baseUrl", server.url());
    }

    @After
    public void stop() {
        System.clearProperty("services.baseUrl");
        server.close();
    }

    @Test
    public void preExpiryAlarmWarnsAndSetsTheExpiryAlarm() throws Exception {
        SymetiaAirApp app = (SymetiaAirApp) RuntimeEnvironment.getApplication();
        DateTime end = DateTime.now().plusHours(3).withMillisOfSecond(0);
        String credentials = JobHost.credentialsReply(DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ").print(end));
        server.answer("/wifi/my/credentials", 200, "application/json", credentials);
        Map<String, String> copy = new HashMap<>();
        copy.put("IWIFI_TA_ANDROID_GUESTPASS_ABOUT_TO_EXPIRE_NOTIFICATION", WARNING);
        copy.put("IWIFI_TA_ANDROID_GUESTPASS_EXPIRED_ERROR_NOTIFICATION", EXPIRED);
        new CmsAttributeStore().storeAttributes(app, copy, "TEXT_COPIES");
        SurrogateCacheDetails pass = JobHost.storeAccount(app, credentials).getCacheDetails();

        app.getConnectionManager().register(pass, null);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm preExpiry = alarms.getNextScheduledAlarm();
        assertAt(end.minusHours(1).getMillis(), preExpiry.getTriggerAtMs());

        preExpiry.operation.send();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        awaitNotice(notifications, WARNING);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        assertTrue(server.requestsTo("/wifi/my/credentials").size() >= 1);
        ShadowAlarmManager.ScheduledAlarm expiry = alarms.getNextScheduledAlarm();
        assertAt(end.getMillis(), expiry.getTriggerAtMs());

        server.answer("/wifi/my/credentials", 200, "application/json",
                JobHost.credentialsReply(DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ").print(DateTime.now().minusMinutes(1))));
        expiry.operation.send();
        awaitNotice(notifications, EXPIRED);
    }

    @Test
    public void preExpiryAlarmSetsTheExpiryAlarmWhenTheCredentialCannotBeFetched() throws Exception {
        SymetiaAirApp app = (SymetiaAirApp) RuntimeEnvironment.getApplication();
        DateTime end = DateTime.now().plusHours(3).withMillisOfSecond(0);
        server.answer("/wifi/my/credentials", 500, "application/json", "{}");
        SurrogateCacheDetails pass = JobHost.storeAccount(app,
                JobHost.credentialsReply(DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ").print(end))).getCacheDetails();

        app.getConnectionManager().register(pass, null);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        alarms.getNextScheduledAlarm().operation.send();
        for (long stop = System.currentTimeMillis() + 10000; System.currentTimeMillis() < stop
                && alarms.peekNextScheduledAlarm() == null; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(server.requestsTo("/wifi/my/credentials").size() >= 1);
        assertAt(end.getMillis(), alarms.getNextScheduledAlarm().getTriggerAtMs());
    }

    /** Runs the main looper until the notification shown says the text, for at most 10 seconds. */
    private static void awaitNotice(NotificationManager notifications, String text) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end && !text.equals(notice(notifications)); ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(text, notice(notifications));
    }

    private static String notice(NotificationManager notifications) {
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        return shown.isEmpty() ? null : String.valueOf(shadowOf(shown.get(shown.size() - 1)).getContentText());
    }

    /** The alarm is set from the clock read twice, so it may land a few milliseconds off. */
    private static void assertAt(long expected, long actual) {
        assertTrue(expected + " vs " + actual, Math.abs(expected - actual) < 1000);
    }
}
