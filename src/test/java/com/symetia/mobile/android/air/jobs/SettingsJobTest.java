package com.symetia.mobile.android.air.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.activity.MainTabActivity;
import com.symetia.mobile.android.air.activity.SetPasswordActivity;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.management.UserAccountManager;
import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.services.LocalApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Jobs of the Settings tab's account part: change the default service or credential that Air
 * uses (the list comes from the web API, the choice is stored as the account's hotspot
 * credential), and set a new Wi-Fi password (for an account set up by mobile number it is reset
 * with the phone's mobile details, and stored).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {
    private static final String WIFI = "/userauth/apimanagementservice/";

    private LocalApi api;
    private SymetiaAirApp app;

    @Before
    public void start() throws Exception {
        JobHost.freshProcess();
        api = new LocalApi();
        app = (SymetiaAirApp) RuntimeEnvironment.getApplication();
    }

    @After
    public void stop() {
        api.stop();
    }

    @Test
    public void defaultCredentialThenServiceAreChangedAndStored() throws Exception {
        JobHost.storeAccount(app, JobHost.credentialsReply("2099-01-01T10:00:00+0000"));
        api.reply(WIFI + "v1/integration/wifi/my/credentials", 200, "{\"data\":{\"wifiCredentials\":[{\"name\":\"fbb-user\","
                        + "\"password\":\"fbb-secret\",\"status\":\"ACTIVE\",\"accountingMethods\":[{\"technologyType\":\"FixedBroadband\","
                        + "\"serviceIdentifier\":\"bb-1\"}]}]}}")
                .reply(WIFI + "v2/integration/wifi/my/services", 200, "{\"data\":{\"wifiServices\":[{\"cac\":\"CAC1\",\"services\":"
                        + "[{\"ban\":\"B1\",\"serviceIdentifier\":\"0400000002\",\"serviceType\":\"MOBILE_POSTPAID\",\"status\":\"Active\"}]}]}}")
                .reply(WIFI + "v1/integration/wifi/my/credentials/mobile/61400000002", 200, "{\"data\":{\"wifiAccesses\":"
                        + "[{\"wifiName\":\"mob-user\",\"isDefault\":1}],\"wifiCredentials\":[{\"name\":\"mob-user\",\"password\":\"mob-secret\","
                        + "\"status\":\"ACTIVE\",\"accountingMethods\":[{\"technologyType\":\"Mobile\",\"serviceIdentifier\":\"0400000002\"}]}]}}");
        MainTabActivity activity = settings();

        // The list holds the other credential, then the mobile service that has none yet.
        confirmChoice(activity, 0);
        assertEquals("fbb-user", UserAccountManager.getInstance(app).loadAccount().getSurrogateUsername());
        // Now the credential is the default, only the service is left to choose.
        confirmChoice(activity, 0);
        SurrogateUserAccount stored = UserAccountManager.getInstance(app).loadAccount();
        assertEquals("mob-user", stored.getSurrogateUsername());
        assertEquals("0400000002", stored.getServiceId());
        // The Settings tab shows the new default's Wi-Fi name.
        assertEquals("mob-user", ((TextView) activity.findViewById(R.id.manage_credential_username)).getText().toString());
    }

    @Test
    public void newPasswordOfAMobileNumberAccountIsStored() throws Exception {
        storeMobileNumberAccountOnTheMobileNetwork();
        api.reply("/serviceauth/servicemanagement/mobiledetails", 200, "{\"mobileDetails\":{\"msisdn\":\"0400000001\","
                        + "\"serviceStatus\":\"ACTIVE\",\"token\":{\"token\":\"T1\",\"signature\":\"S1\"}}}")
                .reply("/unauth/credentialmanagement/resetsurrogatecredential", 200, "");
        MainTabActivity activity = settings();

        activity.findViewById(R.id.edit_password).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        SetPasswordActivity password = Robolectric.buildActivity(SetPasswordActivity.class, next).setup().get();
        ((TextView) password.findViewById(R.id.password)).setText("Newpass12");
        password.findViewById(R.id.save_button).performClick();
        JobHost.handNetworkUntil(app, () -> "Newpass12".equals(UserAccountManager.getInstance(app).loadAccount().getSurrogatePassword()));

        assertEquals("Newpass12", UserAccountManager.getInstance(app).loadAccount().getSurrogatePassword());
        String reset = api.callsTo("/unauth/credentialmanagement/resetsurrogatecredential").get(0).body;
        assertEquals(true, reset.contains("\"username\":\"mob-user\"") && reset.contains("\"token\":\"T1\""));
    }

    @Test
    public void failedPasswordResetOfAMobileNumberAccountShowsOneDialog() throws Exception {
        storeMobileNumberAccountOnTheMobileNetwork();
        api.reply("/serviceauth/servicemanagement/mobiledetails", 200, "{\"mobileDetails\":{\"msisdn\":\"0400000001\","
                        + "\"token\":{\"token\":\"T1\"}}}")
                .reply("/unauth/credentialmanagement/resetsurrogatecredential", 500, "");
        SetPasswordActivity password = Robolectric.buildActivity(SetPasswordActivity.class, new Intent(app, SetPasswordActivity.class)
                .putExtra("wifi_username", "mob-user").putExtra("BUNDLE_MSISDN_FLAG", "0400000001")).setup().get();
        ((TextView) password.findViewById(R.id.password)).setText("Newpass12");
        password.findViewById(R.id.save_button).performClick();
        JobHost.handNetworkUntil(app, () -> !ShadowDialog.getShownDialogs().isEmpty());

        // One failure dialog, whose OK leaves the password screen once.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    /**
     * Stores a mobile-number account and puts the phone on the mobile network, as the password
     * screen asks for its reset.
     */
    private void storeMobileNumberAccountOnTheMobileNetwork() {
        SurrogateCacheDetails details = new SurrogateCacheDetails();
        details.setUsername("mob-user");
        details.setPassword("old-secret");
        details.setCredentialType("MOBILE");
        details.setServiceId("0400000001");
        WifiActivationUtils.validateAndStoreSurrogate(app, new SurrogateUserAccount("0400000001"), details);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities mobile = ShadowNetworkCapabilities.newInstance();
        shadowOf(mobile).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(mobile).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), mobile);
    }

    /** Opens the main screen on the Settings tab. */
    private MainTabActivity settings() {
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.container)).setCurrentItem(3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Opens the change-default list from the Settings tab, picks the row given once the list has
     * loaded, and confirms it.
     */
    private void confirmChoice(MainTabActivity activity, int row) throws Exception {
        activity.findViewById(R.id.settings_status_change_default).performClick();
        Fragment status = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":3")
                .getChildFragmentManager().findFragmentById(R.id.statusContainer);
        JobHost.handNetworkUntil(app, () -> list(status) != null && list(status).getAdapter() != null);
        ListView list = list(status);
        // The list has room below the default service at its top.
        assertTrue(list.getHeight() > 0);
        list.performItemClick(null, row, row);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        JobHost.handNetworkUntil(app, () -> status.getChildFragmentManager().getFragments().isEmpty());
    }

    private static ListView list(Fragment status) {
        if (status.getChildFragmentManager().getFragments().isEmpty()) {
            return null;
        }
        DialogFragment dialog = (DialogFragment) status.getChildFragmentManager().getFragments().get(0);
        return dialog.getDialog() == null ? null : (ListView) dialog.getDialog().findViewById(R.id.services_list);
    }
}
