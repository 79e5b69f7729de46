package com.symetia.mobile.android.mytelstra.common.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.activity.SetPasswordActivity;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.mytelstra.domain.authentication.MsisdnSurrogateCredentialRequest;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.UpdateCredentialDetailsMsisdnPayload;
import com.symetia.mobile.android.mytelstra.services.LocalApi;
import com.symetia.mobile.android.mytelstra.services.rx.identity.CredentialResetRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpCookie;
import java.util.List;

/**
 * Setting and resetting the Wi-Fi password: the set-password screen sends the typed password for
 * the signed-in user's Wi-Fi name, and a reset sends the new password with the mobile token.
 */
@RunWith(RobolectricTestRunner.class)
public class SetPasswordFragmentTest {

    private static final String SET = "/userauth/credentialmanagement/setsurrogatecredential";
    private static final String RESET = "/unauth/credentialmanagement/resetsurrogatecredential";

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
    public void screenSetsAndServiceResetsThePassword() throws Exception {
        SurrogateUserAccount account = new SurrogateUserAccount("alice@example.test", "secret");
        account.setSurrogateUsername("wifi-alice");
        account.setSurrogatePassword("wifi-secret");
        account.setRaaAuthCookie(new HttpCookie("RAA", "c1"));
        app.getUserState().saveAccount(account);
        api.reply(SET, 200, "").reply(RESET, 200, "");

        SetPasswordActivity activity = Robolectric.buildActivity(SetPasswordActivity.class,
                new Intent(app, SetPasswordActivity.class).putExtra("wifi_username", "wifi-alice")).setup().get();
        SetPasswordFragment fragment = (SetPasswordFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);
        assertEquals(app.getString(R.string.password_rule_one_number),
                String.valueOf(((TextView) fragment.numberStatus.findViewById(R.id.text)).getText()));
        fragment.passwordEditText.setText("Newpass12");
        fragment.saveButton.performClick();
        for (int i = 0; i < 200 && api.callsTo(SET).isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }

        List<LocalApi.Call> set = api.callsTo(SET);
        assertEquals("PUT", set.get(0).method);
        assertEquals("RAA=c1", set.get(0).header("Cookie"));
        assertTrue(set.get(0).body, set.get(0).body.contains("\"username\":\"wifi-alice\"")
                && set.get(0).body.contains("\"password\":\"Newpass12\""));

        MsisdnSurrogateCredentialRequest reset = new MsisdnSurrogateCredentialRequest();
        reset.setUserName("wifi-alice");
        reset.setPassword("Other123");
        reset.setToken("T1");
        UpdateCredentialDetailsMsisdnPayload payload = new UpdateCredentialDetailsMsisdnPayload();
        payload.setCredentialDetails(reset);
        new CredentialResetRequest(app, null, null, payload).buildObservable().toBlocking().single();
        String sent = api.callsTo(RESET).get(0).body;
        assertTrue(sent, sent.contains("\"token\":\"T1\"") && sent.contains("\"password\":\"Other123\""));
    }
}
