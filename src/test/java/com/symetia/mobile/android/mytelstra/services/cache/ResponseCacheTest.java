package com.symetia.mobile.android.mytelstra.services.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.symetia.mobile.android.mytelstra.domain.customersupport.Link;
import com.symetia.mobile.android.mytelstra.services.AppSettings;
import com.symetia.mobile.android.mytelstra.services.CipherHelper;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.ServiceLocator;
import com.symetia.mobile.android.mytelstra.services.SessionState;
import com.symetia.mobile.android.mytelstra.services.UserState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * The account layer's response cache: a body stored under one user's cipher reads back only with
 * that cipher, and is not kept in plain text. A plain Application hosts it: the test registers its
 * own client, so the app's start-up is not needed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResponseCacheTest {

    private Application app;

    @Before
    public void setClient() {
        app = RuntimeEnvironment.getApplication();
        // CipherHelper reads its salt and IV preferences through the registered client.
        ServiceLocator.setClient(new ServiceContext() {
            @Override public Application getContext() { return app; }
            @Override public SessionState getSessionState() { return null; }
            @Override public int getTimeout() { return 0; }
            @Override public UserState getUserState() { return null; }
            @Override public AppSettings getAppSettings() { return null; }
            @Override public String getCipherId() { return "device-1"; }
            @Override public void setToken(String token) { }
            @Override public void setLinks(Map<String, Link> links) { }
            @Override public void setHeaders(Map<String, String> headerMap) { }
            @Override public String getEnvironment() { return "TEST"; }
            @Override public Object getComponent() { return null; }
        });
    }

    @Test
    public void bodyIsEncryptedPerUser() {
        String key = "userauth%2Fservicemanagement%2Fservicesapplication/json";
        String body = "{\"services\":[{\"serviceId\":\"0400000000\"}]}";
        new ResponseCache(app, CipherHelper.create("device-1", "alice")).put(new CacheEntry(key, body, 3600));

        CacheEntry own = new ResponseCache(app, CipherHelper.create("device-1", "alice")).get(key);
        assertTrue(own.isPresent());
        assertFalse(own.isExpired());
        assertEquals(body, own.getBody());

        String stored = app.getSharedPreferences(ResponseCache.PREFERENCES_NAME, Context.MODE_PRIVATE).getString(key, "");
        assertFalse(stored.contains("serviceId"));

        assertFalse(new ResponseCache(app, CipherHelper.create("device-1", "bob")).get(key).isPresent());
    }
}
