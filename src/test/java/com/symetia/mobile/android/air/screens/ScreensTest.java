package com.symetia.mobile.android.air.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;
import com.symetia.mobile.android.air.PreferenceStore;
import com.symetia.mobile.android.air.R;
import com.symetia.mobile.android.air.jobs.JobHost;
import com.symetia.mobile.android.air.SymetiaAirApp;
import com.symetia.mobile.android.air.activity.FindHotspotsActivity;
import com.symetia.mobile.android.air.activity.LoginActivity;
import com.symetia.mobile.android.air.activity.MainTabActivity;
import com.symetia.mobile.android.air.activity.OnboardActivity;
import com.symetia.mobile.android.air.activity.RegistrationActivity;
import com.symetia.mobile.android.air.activity.SplashActivity;
import com.symetia.mobile.android.air.fragment.ConnectionStatusFragment;
import com.symetia.mobile.android.air.fragment.ContextualHelpDialogFragment;
import com.symetia.mobile.android.air.fragment.HotspotTabFragment;
import com.symetia.mobile.android.air.fragment.LoginFragment;
import com.symetia.mobile.android.air.fragment.MobileBANFragment;
import com.symetia.mobile.android.air.fragment.QuestionnaireFragment;
import com.symetia.mobile.android.air.fragment.RegisterEmailFragment;
import com.symetia.mobile.android.air.fragment.SettingsTabFragment;
import com.symetia.mobile.android.air.fragment.SignupSymetiaAirFragment;
import com.symetia.mobile.android.air.fragment.UsageTabFragment;
import com.symetia.mobile.android.air.management.OnEventListener;
import com.symetia.mobile.android.air.management.SurrogateUserAccount;
import com.symetia.mobile.android.air.management.UserAccountManager;
import com.symetia.mobile.android.air.model.ContextualHelpType;
import com.symetia.mobile.android.air.model.RegoAppData;
import com.symetia.mobile.android.air.model.SurrogateCacheDetails;
import com.symetia.mobile.android.air.util.WifiActivationUtils;
import com.symetia.mobile.android.mytelstra.services.LocalApi;
import com.symetia.mobile.android.mytelstra.services.cms.CmsAttributeStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The app's screens under Robolectric: each activity of the manifest starts with its layout, the
 * main screen shows its four tabs, the login and registration screens show their fragments, and
 * onboarding leads on to login. Screens are left and come back, and the start-up reaches login
 * when the web API has no text copies and no outage message.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** What the screens threw outside the test's own calls (posted work, Rx callbacks). */
    private final List<Throwable> crashes = new ArrayList<>();

    private Thread.UncaughtExceptionHandler handler;

    /** The account layer's web API on this machine; it knows nothing (404), as a server without data. */
    private HttpServer server;

    /** Points the web API at the local server and catches what the screens throw. */
    @Before
    public void setUp() throws IOException {
        JobHost.freshProcess();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("services.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort());
        handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
    }

    @After
    public void noScreenCrashed() {
        Thread.currentThread().setUncaughtExceptionHandler(handler);
        System.clearProperty("services.baseUrl");
        server.stop(0);
        assertTrue(String.valueOf(crashes), crashes.isEmpty());
    }

    @Test
    public void eachActivityOfTheManifestStartsWithItsViews() throws Exception {
        SymetiaAirApp app = (SymetiaAirApp) RuntimeEnvironment.getApplication();
        // Views that each screen's code looks up; SetPasswordActivity is opened with the Wi-Fi
        // username that its fragment requires, the main screen with a logged-in account.
        Map<String, int[]> keyViews = new HashMap<>();
        keyViews.put("SplashActivity", new int[0]);
        keyViews.put("OnboardActivity", new int[]{R.id.viewpager, R.id.start_symetia_air_button});
        keyViews.put("LoginActivity", new int[]{R.id.content_frame});
        keyViews.put("RegistrationActivity", new int[]{R.id.content_frame});
        keyViews.put("SetPasswordActivity", new int[]{R.id.password, R.id.save_button});
        keyViews.put("ActivationActivity", new int[]{R.id.content_frame, R.id.progress_bar_fragment});
        keyViews.put("MainTabActivity", new int[]{R.id.toolbar, R.id.container, R.id.tabs});
        // The map itself needs Play services, which a device has and Robolectric has not: the
        // screen then keeps the map hidden and shows the locality search.
        keyViews.put("FindHotspotsActivity", new int[]{R.id.find_hotspots_search_box, R.id.find_hotspots_search_text});
        keyViews.put("MockIpInputActivity", new int[]{R.id.ip_input, R.id.port_input, R.id.action_button});
        logIn(app);
        goOnline(app);

        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        assertEquals(keyViews.size(), activities.length);
        for (ActivityInfo info : activities) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
            Intent intent = new Intent(app, type).putExtra("wifi_username", "pass-user-1");
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            ShadowLooper.idleMainLooper();
            View content = activity.findViewById(android.R.id.content);
            assertTrue(info.name, ((android.view.ViewGroup) content).getChildCount() > 0);
            assertShown(activity.getWindow().getDecorView(), keyViews.get(type.getSimpleName()));
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void mainScreenShowsItsFourTabs() {
        SymetiaAirApp app = (SymetiaAirApp) RuntimeEnvironment.getApplication();
        logIn(app);
        // The guest pass's headings come from the CMS.
        Map<String, String> copy = new HashMap<>();
        copy.put("IWIFI_TA_GUEST_PASS_PANEL_HEAD", "Guest pass");
        copy.put("IWIFI_TA_GUEST_PASS_TIME_REMAINING_HEAD", "Time remaining");
        new CmsAttributeStore().storeAttributes(app, copy, "TEXT_COPIES");
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.container);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        String[] titles = {"Connect", "Usage", "Hotspots", "Settings"};
        Class<?>[] fragments = {ConnectionStatusFragment.class, UsageTabFragment.class,
                HotspotTabFragment.class, SettingsTabFragment.class};
        int[][] keyViews = {{R.id.connection_status, R.id.connect_disconnect_button},
                {R.id.swipe_refresh_layout, R.id.usageContainer},
                {R.id.mapContainer}, {R.id.preferenceContainer, R.id.statusContainer}};
        // Views that lie within the screen, not pushed off it by the views above them.
        int[][] onScreen = {{R.id.connection_status, R.id.connection_status_title},
                {R.id.guest_pass_heading, R.id.time_remaining_label, R.id.time_remaining_value},
                {}, {R.id.settings_status_username, R.id.settings_status_logout}};
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            tabs.getTabAt(i).select();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(i, pager.getCurrentItem());
            assertEquals(titles[i], String.valueOf(tabs.getTabAt(i).getText()));
            Fragment shown = activity.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.container + ":" + i);
            assertNotNull(titles[i], shown);
            assertEquals(fragments[i], shown.getClass());
            assertShown(shown.getView(), keyViews[i]);
            for (int id : onScreen[i]) {
                assertWithin(shown.getView(), shown.getView().findViewById(id));
            }
            if (i == 0) {
                assertTrue(!shown(shown.getView().findViewById(R.id.connection_hint)));
            } else if (i == 1) {
                assertEquals("Guest pass", String.valueOf(((TextView) shown.getView().findViewById(R.id.guest_pass_heading)).getText()));
            }
        }
        // The settings list shows its preferences above the account status.
        RecyclerView preferences = activity.findViewById(R.id.recycler_view);
        assertTrue(preferences.getChildCount() > 0);
        // App permissions is one row of the list; the arrow opens the status description.
        TextView permissions = activity.findViewById(R.id.manageSettingsButton);
        assertEquals("App permissions", String.valueOf(permissions.getText()));
        assertTrue(((View) permissions.getParent()).getHeight() < preferences.getHeight() / 2);
        assertTrue(!shown(activity.findViewById(R.id.settings_status_description)));
        activity.findViewById(R.id.settings_status_expand).performClick();
        assertShown(activity.findViewById(R.id.statusContainer), R.id.settings_status_description);
    }

    @Test
    public void contextualHelpShowsItsSections() {
        SymetiaAirApp app = (SymetiaAirApp) RuntimeEnvironment.getApplication();
        logIn(app);
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // What a tab sends when help is asked for on it; the CMS gives the title, and without its
        // copy the bundled help texts are shown.
        new CmsAttributeStore().storeAttributes(app,
                Collections.singletonMap("IWIFI_TA_ANDROID_HELP_SUPPORT_TITLE", "Help and support"), "TEXT_COPIES");
        activity.onEvent(OnEventListener.Event.EVENT_LAUNCH_CONTEXTUAL_HELP_DIALOG, ContextualHelpType.HELP_SETTINGS_TAB);
        ShadowLooper.idleMainLooper();
        DialogFragment help = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ContextualHelpDialogFragment.class.getName());
        View dialog = help.getDialog().getWindow().getDecorView();
        assertShown(dialog, R.id.ch_title_close_button, R.id.ch_need_more_help_title, R.id.ch_help_section_title,
                R.id.ch_help_sub_section_body);
        assertEquals("Help and support", String.valueOf(((TextView) dialog.findViewById(R.id.ch_title_text)).getText()));
        assertEquals("Settings", String.valueOf(((TextView) dialog.findViewById(R.id.ch_help_section_title)).getText()));
        assertEquals("Choose how Air connects and notifies you.",
                String.valueOf(((TextView) dialog.findViewById(R.id.ch_help_sub_section_body)).getText()));
    }

    @Test
    public void usageTabShowsWhyThereIsNoUsage() throws InterruptedException {
        SymetiaAirApp app = (SymetiaAirApp) RuntimeEnvironment.getApplication();
        logIn(app, "FBB");
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        // A broadband pass whose service the web API does not find: once the lookup has failed,
        // the usage panel says so in its error view.
        for (int wait = 0; wait < 50 && !shown(activity.findViewById(R.id.progress_error)); wait++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        TextView error = activity.findViewById(R.id.progress_error);
        assertShown(activity.findViewById(R.id.usageContainer), R.id.progress_error, R.id.progress_error_secondary);
        assertEquals(app.getString(R.string.error_no_usage_available_title), String.valueOf(error.getText()));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void usageCardShowsItsFiguresOnScreen() throws Exception {
        SymetiaAirApp app = (SymetiaAirApp) RuntimeEnvironment.getApplication();
        logIn(app, "FBB");
        LocalApi api = new LocalApi().reply("/userauth/servicemanagement/services", 200, "{\"customerHoldings\":[{\"customer\":"
                        + "{\"customerId\":\"C1\"},\"servicesViews\":[{\"account\":{\"accountId\":\"A1\"},\"services\":[{\"serviceId\":"
                        + "\"svc-1\",\"serviceType\":\"INTERNET\",\"serviceSubType\":\"NBN\"}]}]}]}")
                .reply("/userauth/servicemanagement/service/usage/A1/svc-1/INTERNET/NBN", 200, "{\"usage\":{\"serviceId\":\"svc-1\","
                        + "\"ratedUsage\":42.5,\"ratedUsageUnit\":\"GB\",\"usageLimit\":200.0,\"usageLimitUnit\":\"GB\"}}");
        try {
            MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
            ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
            for (int wait = 0; wait < 50 && ((TextView) activity.findViewById(R.id.last_updated_time)).length() == 0; wait++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(100);
            }
            // The bar is as high as its dimension, and the figures and the last update lie below it.
            View page = activity.findViewById(R.id.usageContainer);
            assertEquals(app.getResources().getDimensionPixelSize(R.dimen.progress_bar_height),
                    activity.findViewById(R.id.usage_bar).getHeight());
            assertEquals("42.5 GB of 200 GB used", String.valueOf(((TextView) activity.findViewById(R.id.usage_summary)).getText()));
            assertWithin(page, activity.findViewById(R.id.usage_summary));
            assertWithin(page, activity.findViewById(R.id.last_updated_time));
        } finally {
            api.stop();
        }
    }

    @Test
    public void usageCardDropsTheEstimateOnceTheUsageHasALimit() throws Exception {
        SymetiaAirApp app = (SymetiaAirApp) RuntimeEnvironment.getApplication();
        logIn(app, "FBB");
        String usage = "/userauth/servicemanagement/service/usage/A1/svc-1/INTERNET/NBN";
        String noLimit = "{\"usage\":{\"serviceId\":\"svc-1\",\"ratedUsage\":42.5,\"ratedUsageUnit\":\"GB\"}}";
        LocalApi api = new LocalApi().reply("/userauth/servicemanagement/services", 200, "{\"customerHoldings\":[{\"customer\":"
                        + "{\"customerId\":\"C1\"},\"servicesViews\":[{\"account\":{\"accountId\":\"A1\"},\"services\":[{\"serviceId\":"
                        + "\"svc-1\",\"serviceType\":\"INTERNET\",\"serviceSubType\":\"NBN\"}]}]}]}")
                .reply(usage, 200, noLimit).reply(usage, 200, noLimit)
                .reply(usage, 200, "{\"usage\":{\"serviceId\":\"svc-1\",\"ratedUsage\":42.5,\"ratedUsageUnit\":\"GB\","
                        + "\"usageLimit\":200.0,\"usageLimitUnit\":\"GB\"}}");
        try {
            ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class).setup();
            ((TabLayout) main.get().findViewById(R.id.tabs)).getTabAt(1).select();
            TextView missing = main.get().findViewById(R.id.usage_missing_text);
            // The tab fetches the usage twice as it opens (view ready, then resumed): both without a limit.
            // Each shown reply clears the usage cache; the second must be shown too, or the next fetch reads the cache.
            for (int wait = 0; wait < 150 && !(shown(missing) && api.callsTo(usage).size() == 2
                    && Shadows.shadowOf(app).getBroadcastIntents().stream()
                    .filter(sent -> "com.symetia.mobile.android.mytesltra.ACTION_CLEAR_INTERNET_USAGE".equals(sent.getAction())).count() == 2); wait++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(100);
            }
            assertTrue(String.valueOf(missing.getText()), shown(missing));
            // Coming back to the tab fetches the usage again, now with its limit.
            main.pause().stop().restart().start().resume();
            TextView summary = main.get().findViewById(R.id.usage_summary);
            for (int wait = 0; wait < 150 && !shown(summary); wait++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(100);
            }
            assertEquals("42.5 GB of 200 GB used", String.valueOf(summary.getText()));
            assertTrue(String.valueOf(missing.getText()), !shown(missing));
        } finally {
            api.stop();
        }
    }

    @Test
    public void loginAndRegistrationShowTheirFragments() {
        SymetiaAirApp app = (SymetiaAirApp) RuntimeEnvironment.getApplication();
        // Onboarding has been seen, so login does not send the user back to it.
        PreferenceStore.getInstance(app).setAppVersionCode(24);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertShown(login.findViewById(R.id.content_frame), R.id.login_header, R.id.login_button);
        login.showMessage("user@example.com", true);
        ShadowLooper.idleMainLooper();
        assertShown(shownFragment(login, LoginFragment.class).getView(),
                R.id.username, R.id.password, R.id.login_button);
        // No hint is stored, so the hint line stays hidden; the password field says what to type.
        assertTrue(!login.findViewById(R.id.hint_view).isShown());
        assertEquals("Password", String.valueOf(((TextView) login.findViewById(R.id.password)).getHint()));

        // From the welcome screen: a new registration with the address typed there.
        Intent register = new Intent(app, RegistrationActivity.class).putExtra("login_flag", false)
                .putExtra("Symetia_rego_details", new RegoAppData("user@example.com",
                        RegoAppData.FlowType.TYPE_NEW_REGISTRATION));
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class, register).setup().get();
        ShadowLooper.idleMainLooper();
        assertShown(shownFragment(registration, RegisterEmailFragment.class).getView(),
                R.id.email, R.id.password, R.id.continue_button);
        assertEquals(app.getString(R.string.password_rule_punctuation),
                String.valueOf(((TextView) registration.findViewById(R.id.password_punctuation).findViewById(R.id.text)).getText()));

        // From login: the questionnaire, whose answers lead to the mobile/account number form or
        // to the sign-up help.
        Intent questionnaire = new Intent(register).putExtra("questionnare_flag", true);
        registration = Robolectric.buildActivity(RegistrationActivity.class, questionnaire).setup().get();
        ShadowLooper.idleMainLooper();
        View questions = shownFragment(registration, QuestionnaireFragment.class).getView();
        assertShown(questions, R.id.btn_yes, R.id.btn_no);
        questions.findViewById(R.id.btn_yes).performClick();
        ShadowLooper.idleMainLooper();
        MobileBANFragment ban = (MobileBANFragment) shownFragment(registration, MobileBANFragment.class);
        assertShown(ban.getView(), R.id.enter_mobile_ban, R.id.form_continue_button);
        // Its "?" overlay tells where the account number is.
        ban.showGuideOverlay();
        ArrayList<View> tip = new ArrayList<>();
        ban.guideDialog.getWindow().getDecorView().findViewsWithText(tip, app.getString(R.string.ban_tooltip), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, tip.size());
        ban.guideDialog.dismiss();
        registration.getSupportFragmentManager().popBackStackImmediate();
        registration.findViewById(R.id.btn_no).performClick();
        ShadowLooper.idleMainLooper();
        View help = shownFragment(registration, SignupSymetiaAirFragment.class).getView();
        assertShown(help, R.id.help_heading);
        // Each link shows its word, and a tap on it opens its page.
        int[][] links = {{R.string.activation_help_symetia_bundle, R.string.activation_help_symetia_bundle_link},
                {R.string.activation_help_mobiles_plan, R.string.activation_help_mobiles_plan_link},
                {R.string.activation_help_symetia_pre_paid, R.string.activation_help_symetia_pre_paid_link}};
        for (int[] link : links) {
            ArrayList<View> found = new ArrayList<>();
            help.findViewsWithText(found, app.getString(link[0]), View.FIND_VIEWS_WITH_TEXT);
            for (View view : found) {
                if (view.isClickable()) {
                    view.performClick();
                }
            }
            ShadowLooper.idleMainLooper();
            Intent page = Shadows.shadowOf(registration).getNextStartedActivity();
            assertNotNull(app.getString(link[0]), page);
            assertEquals(app.getString(link[1]), String.valueOf(page.getData()));
        }
    }

    /** On the password page, the forgotten-password phrase opens the content's page, and the terms link the terms. */
    @Test
    public void passwordPageLinksOpenTheirPages() {
        SymetiaAirApp app = (SymetiaAirApp) RuntimeEnvironment.getApplication();
        PreferenceStore.getInstance(app).setAppVersionCode(24);
        new CmsAttributeStore().storeAttributes(app, Collections.singletonMap("IWIFI_TA_FORGOTTEN_PASSWORD_LINK",
                "https://www.example.test/help/password"), "TEXT_COPIES");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.showMessage("user@example.com", true);
        ShadowLooper.idleMainLooper();
        Object[][] links = {{R.id.forgot_password, app.getString(R.string.myaccount_login_view_forgotten_credential_password),
                "https://www.example.test/help/password"},
                {R.id.login_terms_and_conditions, "terms and conditions", "https://www.example.test/terms"}};
        for (Object[] link : links) {
            TextView text = login.findViewById((Integer) link[0]);
            int at = String.valueOf(text.getText()).indexOf((String) link[1]);
            ((Spanned) text.getText()).getSpans(at, at + 1, ClickableSpan.class)[0].onClick(text);
            Intent page = Shadows.shadowOf(login).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(link[2], String.valueOf(page.getData()));
        }
    }

    @Test
    public void helpMenuShowsItsItemsAndFindsHotspots() {
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).setAppVersionCode(24);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View help = login.findViewById(R.id.help_menu_button);
        help.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        int[] items = {R.id.menu1, R.id.menu2, R.id.menu3, R.id.menu4};
        String[] words = {"What is Air?", "What is my sign-in ID?", "Find hotspots", "Help and support"};
        for (int i = 0; i < 4; i++) {
            assertShown(login.findViewById(R.id.content_frame), items[i]);
            assertEquals(words[i], String.valueOf(((TextView) login.findViewById(items[i])).getText()));
        }
        login.findViewById(R.id.menu3).performClick();
        Intent next = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(FindHotspotsActivity.class.getName(), next.getComponent().getClassName());
        // Tapped again, the menu folds away.
        help.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(!login.findViewById(R.id.menu1).isShown());
    }

    @Test
    public void leavingLoginAndTheMainTabsAndComingBack() {
        SymetiaAirApp app = (SymetiaAirApp) RuntimeEnvironment.getApplication();
        PreferenceStore.getInstance(app).setAppVersionCode(24);
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        login.pause().stop().restart().start().resume();
        assertShown(login.get().findViewById(R.id.content_frame), R.id.login_button);

        logIn(app);
        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class).setup();
        main.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper();
        assertShown(main.get().findViewById(R.id.container), R.id.connection_status);
    }

    @Test
    public void anInterruptedPermissionRequestLeavesTheMainTabsRunning() {
        logIn((SymetiaAirApp) RuntimeEnvironment.getApplication());
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // An interrupted request comes back with no results, which is no crash.
        main.onRequestPermissionsResult(1, new String[0], new int[0]);
        main.onRequestPermissionsResult(2, new String[0], new int[0]);
    }

    @Test
    public void startWithNoTextCopiesAndNoOutageReachesLogin() throws Exception {
        // The web API answers, with nothing: no text copies and no outage message.
        LocalApi api = new LocalApi()
                .reply("/unauth/customersupport/attributes/TEXT_COPIES", 200, "{\"cmsAttributes\":{\"attributes\":[]}}")
                .reply("/unauth/customersupport/serviceoutage", 200, "{\"outages\":{\"serviceOutageMessages\":[]}}");
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Intent next = null;
            for (int wait = 0; wait < 100 && next == null; wait++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                next = Shadows.shadowOf(splash).getNextStartedActivity();
                Thread.sleep(100);
            }
            assertNotNull(next);
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(1, api.callsTo("/unauth/customersupport/serviceoutage").size());
        } finally {
            api.stop();
        }
    }

    @Test
    public void splashRecreatedDuringTheStartUpReachesLoginOnce() throws Exception {
        LocalApi api = new LocalApi()
                .reply("/unauth/customersupport/attributes/TEXT_COPIES", 200, "{\"cmsAttributes\":{\"attributes\":[]}}")
                .reply("/unauth/customersupport/serviceoutage", 200, "{\"outages\":{\"serviceOutageMessages\":[]}}");
        try {
            // turned while the text copies load
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            splash.recreate();
            for (int wait = 0; wait < 100 && !splash.get().isFinishing(); wait++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(100);
            }
            assertTrue(splash.get().isFinishing());
            Intent next = Shadows.shadowOf(splash.get()).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(null, Shadows.shadowOf(splash.get()).getNextStartedActivity());
        } finally {
            api.stop();
        }
    }

    @Test
    public void onboardingGetStartedOpensLogin() {
        OnboardActivity onboard = Robolectric.buildActivity(OnboardActivity.class).setup().get();
        TextView start = onboard.findViewById(R.id.start_symetia_air_button);
        assertEquals("Get started", String.valueOf(start.getText()));
        ViewPager pages = onboard.findViewById(R.id.viewpager);
        assertEquals(3, pages.getAdapter().getCount());
        pages.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        assertShown(onboard.getWindow().getDecorView(), R.id.hotspots_onboarding);

        start.performClick();
        Intent next = Shadows.shadowOf(onboard).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("LAUNCHED_FROM_ONBOARDING", false));
        assertTrue(onboard.isFinishing());
        // Onboarding recorded that it was seen, so the login screen opened from it stays.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertTrue(!login.isFinishing());
        assertShown(login.findViewById(R.id.content_frame), R.id.login_button);
    }

    /** Stores a logged-in account with its hotspot credential, as a login does. */
    private static void logIn(SymetiaAirApp app) {
        logIn(app, "TIMED");
    }

    private static void logIn(SymetiaAirApp app, String credentialType) {
        // The account manager is a singleton that outlives a test: drop what an earlier one kept.
        UserAccountManager.getInstance(app).clearAccount();
        SurrogateCacheDetails details = new SurrogateCacheDetails();
        details.setUsername("pass-user-1");
        details.setPassword("pass-secret");
        details.setCredentialType(credentialType);
        details.setCredentialStatus("ACTIVE");
        details.setServiceId("svc-1");
        details.setDurationValue("1");
        details.setDurationUnit("DAY");
        details.setExpiryDate("2099-01-01T10:00:00+0000");
        WifiActivationUtils.validateAndStoreSurrogate(app, new SurrogateUserAccount("user@example.com", "secret1"), details);
    }

    /** Gives the device an active network that reaches the internet, as the hotspot map needs. */
    private static void goOnline(SymetiaAirApp app) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    private static Fragment shownFragment(FragmentActivity activity, Class<?> type) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertNotNull(type.getSimpleName(), fragment);
        assertEquals(type, fragment.getClass());
        return fragment;
    }

    private static boolean shown(View view) {
        return view != null && view.isShown();
    }

    /** The view lies within the page's bounds, not pushed off it by the views above it. */
    private static void assertWithin(View page, View view) {
        int[] pageAt = new int[2];
        int[] viewAt = new int[2];
        page.getLocationInWindow(pageAt);
        view.getLocationInWindow(viewAt);
        String name = view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " within the screen", view.getHeight() > 0 && viewAt[1] >= pageAt[1]
                && viewAt[1] + view.getHeight() <= pageAt[1] + page.getHeight());
    }

    /** Each view is in the tree and shown (it and its parents visible). */
    private static void assertShown(View root, int... ids) {
        assertNotNull(root);
        for (int id : ids) {
            View view = root.findViewById(id);
            String name = root.getResources().getResourceEntryName(id);
            assertNotNull(name, view);
            assertTrue(name + " shown", view.isShown());
        }
    }
}
