package com.symetia.mobile.android.mytelstra.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.mytelstra.domain.customersupport.Link;
import com.symetia.mobile.android.mytelstra.domain.serviceoutage.ServiceOutageMessage;
import com.symetia.mobile.android.mytelstra.services.LocalApi;
import com.symetia.mobile.android.mytelstra.services.ServiceFailure;
import com.symetia.mobile.android.mytelstra.services.cms.CmsAttributeStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * CMS content sync: the app's toggle refresh stores the feature toggles, and the content hashes
 * that its reply carries make the sync manager fetch and keep the text copies, links and outage
 * messages; a reader of several prefixes loads the stored copies of each.
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class CmsSyncManagerTest {

    private static final String CMS = "/unauth/customersupport/";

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
    public void contentHashesSyncTogglesTextsLinksAndOutages() throws Exception {
        api.reply(CMS + "attributes/FEATURE_TOGGLES", 200,
                "{\"cmsAttributes\":{\"attributes\":[{\"name\":\"IWIFI_TA_CEM_TOGGLE\",\"value\":\"true\"}],\"cmsHashValue\":\"f1\"}}",
                "Content-Hash", "textcopies/t1,links/l1,serviceoutagemessages/s1")
                .reply(CMS + "attributes/TEXT_COPIES", 200,
                        "{\"cmsAttributes\":{\"attributes\":[{\"name\":\"IWIFI_TA_LOGIN_TITLE\",\"value\":\"Sign in\"}],\"cmsHashValue\":\"t1\"}}")
                .reply(CMS + "linkDetails", 200,
                        "{\"linkDetails\":{\"links\":[{\"linkType\":\"HELP\",\"url\":\"http://help.test/\"}],\"cmsHashValue\":\"l1\"}}")
                .reply(CMS + "serviceoutage", 200,
                        "{\"outages\":{\"serviceOutageMessages\":[{\"heading\":\"Outage\",\"body\":\"Down\"}],\"cmsHashValue\":\"s1\"}}");
        CmsSyncManager manager = CmsSyncManager.getInstance();

        app.getFeatureToggles().refreshToggles();
        for (String hash : new String[]{"featuretoggles", "textcopies", "links", "serviceoutagemessages"}) {
            waitFor(() -> manager.getHash(hash) != null && !CmsSyncManager.UNKNOWN_HASH.equals(manager.getHash(hash)));
        }

        assertEquals("f1", manager.getHash("featuretoggles"));
        assertTrue(((com.symetia.mobile.android.air.FeatureToggles) app.getFeatureToggles()).isCemEnabled());
        assertEquals("Sign in", new CmsAttributeReader(app).get("IWIFI_TA_LOGIN_TITLE"));

        AtomicReference<Object> links = new AtomicReference<>();
        manager.retrieveUrlLinksFromCache(callback(links));
        AtomicReference<Object> outages = new AtomicReference<>();
        manager.retrieveServiceOutageMessagesFromCache(callback(outages));
        waitFor(() -> links.get() != null && outages.get() != null);
        assertEquals("http://help.test/", ((Map<String, Link>) links.get()).get("HELP").getUrl());
        assertEquals("Outage", ((List<ServiceOutageMessage>) outages.get()).get(0).getHeading());
        assertEquals(1, api.callsTo(CMS + "linkDetails").size());
    }

    @Test
    public void readerOfSeveralPrefixesLoadsEach() {
        new CmsAttributeStore().storeAttributes(app, Map.of("IWIFI_TA_A_TITLE", "Title", "IWIFI_TA_B_TIP", "Tip",
                "IWIFI_TA_C_TEXT", "Text"), "TEXT_COPIES");
        CmsAttributeReader reader = new CmsAttributeReader(app).withFilter("IWIFI_TA_A_", "IWIFI_TA_B_")
                .loadAsObservable().toBlocking().single();
        assertEquals(Map.of("IWIFI_TA_A_TITLE", "Title", "IWIFI_TA_B_TIP", "Tip"), reader.getKeyMap());
    }

    private static CmsSyncManager.CmsSyncCallback callback(AtomicReference<Object> result) {
        return new CmsSyncManager.CmsSyncCallback() {
            @Override
            public void onSuccess(Object data) {
                result.set(data);
            }

            @Override
            public void onFailure(ServiceFailure e) {
                result.set(e);
            }
        };
    }

    /**
     * Runs the main looper, where the sync's results arrive, until the condition holds.
     */
    private static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.call());
    }
}
