package com.symetia.mobile.android.mytelstra.common.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.mytelstra.content.CmsAttributeReader;
import com.symetia.mobile.android.mytelstra.content.CmsKeyNotAvailableException;
import com.symetia.mobile.android.mytelstra.services.LocalApi;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;
import com.symetia.mobile.android.mytelstra.services.rx.CmsLinksService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracking: the crash reporter that the app registers at start receives page events and the CMS
 * keys the app misses, and each web request names the analytics channel and page it was made for.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTrackerTest {

    private LocalApi api;
    private SymetiaAirApp app;

    @Before
    public void start() throws Exception {
        api = new LocalApi();
        app = (SymetiaAirApp) RuntimeEnvironment.getApplication();
        // the account manager outlives one test's app: start without a signed-in user
        app.getUserState().clearAccount();
    }

    @After
    public void stop() {
        api.stop();
    }

    @Test
    public void eventsReachTheCrashReporterAndRequestsNameTheirPage() {
        AppTracker.trackPageStart("login");
        try {
            new CmsAttributeReader(app).get("IWIFI_TA_NOT_IN_CMS");
        } catch (CmsKeyNotAvailableException expected) {
            // the missing key is tracked
        }
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Crashlytics")) {
            // each line is "[user id] event"
            logged.add(item.msg.substring(item.msg.indexOf("] ") + 2));
        }
        assertTrue(logged.toString(), logged.contains("page_start_login"));
        assertTrue(logged.toString(), logged.contains("IWIFI_TA_NOT_IN_CMS"));

        api.reply("/unauth/customersupport/linkDetails", 200, "{\"linkDetails\":{\"links\":[]}}");
        new CmsLinksService(app, new OmnitureData("SYNC_MANAGER", "LINKS")).buildObservable().toBlocking().single();
        assertEquals("SYNC_MANAGER:LINKS", api.callsTo("/unauth/customersupport/linkDetails").get(0).header("source-context"));
    }
}
