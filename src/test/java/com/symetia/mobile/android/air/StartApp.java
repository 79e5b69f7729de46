package com.symetia.mobile.android.air;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.TextView;

import com.symetia.mobile.android.air.jobs.JobHost;
import com.symetia.mobile.android.air.management.EqualOneConnectionManager;
import com.v3d.equalcore.HostShadows;
import com.v3d.equalcore.external.bootstrap.EQualOneApiClient;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import servers.Servers;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start under Robolectric, run by the README's start command (not part of the test run):
 * the stand-ins of its servers come up first (stubs/servers, which point the settings at them), then
 * Robolectric creates the Application named in the manifest, and this launches the launcher activity,
 * or the activity named by -Dactivity=..., follows each screen that it opens, runs the user actions of
 * -Dsteps=..., prints each screen's view tree and visible texts (and any shown dialog or toast), and
 * saves a PNG of the last one to target/screen.png (or -Dscreen=...). The host is a phone with a
 * hotspot of the app in range, which it joins when the app asks; the shadows stand for what this JVM
 * lacks (native libraries, the tethering service, Android's native XML parser).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {HostShadows.ShadowReLinker.class, HostShadows.ShadowTetheringManager.class, JobHost.ShadowXml.class})
public class StartApp {
    /** The screens opened, the shown one last. */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /** The network callbacks that the Wi-Fi network has been handed to. */
    private final Set<ConnectivityManager.NetworkCallback> handed = Collections.newSetFromMap(new IdentityHashMap<>());
    private Pair<Integer, Boolean> lastEnabled;
    /** The hotspot in range, and the network id it is joined with, -1 for none. */
    private final ScanResult hotspot = new ScanResult();
    private int joined = -1;
    /** The network that the phone is on besides the hotspot. */
    private NetworkInfo network;
    /** The engine's status last printed, -1 before the app makes its client. */
    private int engineStatus = -1;
    private static final String[] ENGINE_STATUSES = {"not running", "licence active, starting",
            "initialized; the licence is not active, so the kernel does not start", "started", "started in safe mode",
            "limited mode"};
    /** The toasts shown so far. */
    private int toasts;
    /** The one-time code that the console printed last, as an SMS or e-mail would carry it. */
    private static volatile String sentCode;

    /**
     * The servers come up, and the settings point at them, before Robolectric creates the
     * Application; a service that the app binds is created and hands the binder of its onBind, as
     * Android does (the engine's EQualOneService).
     */
    @BeforeClass
    public static void startServers() throws IOException {
        System.setOut(new PrintStream(System.out, true) {
            @Override
            public void println(String line) {
                Matcher code = Pattern.compile("one-time code is (\\d+)").matcher(line);
                if (code.find()) {
                    sentCode = code.group(1);
                }
                super.println(line);
            }
        });
        Servers.start();
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        setUpPhone(app);
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
            if (found.isEmpty()) {
                System.out.println("No launcher activity in the manifest.");
                return;
            }
            name = found.get(0).activityInfo.name;
        } else if (name.startsWith(".")) {
            name = app.getPackageName() + name;
        }
        open(new Intent(app, Class.forName(name)));
        long wait = Long.getLong("wait", 5);
        follow(wait);
        for (String step : System.getProperty("steps", "").split(";")) {
            if (!step.trim().isEmpty()) {
                System.out.println("Step: " + step.trim());
                follow(act(step.trim(), wait));
            }
        }
        View root = screens.getLast().get().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("screen", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + png.getAbsolutePath());
    }

    /** Opens the activity of the intent on top of the shown one, which is dropped if finishing. */
    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws ClassNotFoundException {
        ActivityController<? extends Activity> shown = screens.peekLast();
        if (shown != null && shown.get().isFinishing()) {
            screens.removeLast().pause().stop().destroy();
        } else if (shown != null) {
            shown.pause().stop();
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        screens.addLast(Robolectric.buildActivity(type, intent).setup());
    }

    /**
     * Lets the shown screen run for the seconds given, prints it, and follows each screen that it
     * opens (up to 5); a finished screen gives way to the one below it.
     */
    private void follow(long seconds) throws Exception {
        for (int hops = 0; hops < 5; hops++) {
            Intent next = settle(seconds);
            Activity activity = screens.getLast().get();
            printEngine();
            System.out.println("Activity: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
            print(activity.getWindow().getDecorView(), "  ");
            for (Dialog dialog : shownDialogs()) {
                System.out.println("Dialog:");
                print(dialog.getWindow().getDecorView(), "  ");
            }
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
            if (next != null && next.getComponent() != null) {
                open(next);
            } else if (next != null) {
                // the intent's text hides a link's path, so its data is printed in full
                System.out.println("Started: " + next + (next.getData() == null ? "" : " " + next.getData()));
            } else if (activity.isFinishing() && screens.size() > 1) {
                screens.removeLast().pause().stop().destroy();
                screens.getLast().restart().start().resume();
            } else {
                break;
            }
        }
    }

    /**
     * Prints the measurement engine's status, as the app's client reads it, when it has changed
     * (KernelBase.getPublicStatus).
     */
    private void printEngine() {
        EQualOneApiClient client = ReflectionHelpers.getField(EqualOneConnectionManager.getInstance(), "client");
        int status = client == null ? engineStatus : client.getStatus();
        if (status != engineStatus) {
            engineStatus = status;
            System.out.println("Engine: status " + status + " (" + ENGINE_STATUSES[status] + ")");
        }
    }

    /** Does one user action of -Dsteps and returns how long to let it run. */
    private long act(String step, long wait) {
        String[] parts = step.split(":", 2);
        String argument = parts.length > 1 ? parts[1] : "";
        switch (parts[0]) {
            case "code":
                // the one-time code of the SMS or e-mail, which the console printed last, typed as type: does
                argument += "=" + sentCode;
            case "type":
                String[] field = argument.split("=", 2);
                String text = field.length > 1 ? field[1] : "";
                View input = find(field[0]);
                if (input instanceof DatePicker) {
                    // a date picked in a date picker, given as the app shows it: dd/MM/yyyy
                    String[] date = text.split("/");
                    ((DatePicker) input).updateDate(Integer.parseInt(date[2]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[0]));
                } else if (input instanceof TextView) {
                    // tapped first, which gives it the focus, then typed into
                    input.requestFocus();
                    ((TextView) input).setText(text);
                } else {
                    // a row of boxes (a code's digits): tapped, then a keyboard types into the focused
                    // box, which moves the focus on
                    input.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
                    input.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
                    for (char key : text.toCharArray()) {
                        ((TextView) input.findFocus()).setText(String.valueOf(key));
                    }
                }
                break;
            case "click":
                View view = find(argument);
                ClickableSpan link = link(view, argument);
                if (link != null) {
                    // a link phrase inside a text, whose span takes the tap
                    link.onClick(view);
                    break;
                }
                while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
                    view = (View) view.getParent();
                }
                if (!view.isClickable() && view.getParent() instanceof AdapterView) {
                    // a row of a list, whose tap the list takes
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    int position = list.getPositionForView(view);
                    list.performItemClick(view, position, list.getItemIdAtPosition(position));
                } else if (view.isEnabled()) {
                    view.performClick();
                } else {
                    // a tap on a disabled view does nothing
                    System.out.println("Not enabled: " + argument);
                }
                break;
            case "wait":
                return Long.parseLong(argument);
            case "leave":
                screens.getLast().pause().stop();
                ShadowLooper.idleMainLooper();
                screens.getLast().restart().start().resume();
                break;
            case "back":
                List<Dialog> dialogs = shownDialogs();
                if (dialogs.isEmpty()) {
                    screens.getLast().get().onBackPressed();
                } else {
                    dialogs.get(dialogs.size() - 1).onBackPressed();
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown step " + step + " (type:id=text, code:id, click:id or text, wait:seconds, leave, back)");
        }
        return wait;
    }

    /**
     * The shown view whose id name or text is the name given, or whose text has a link on that
     * phrase, on the topmost dialog first, then on the screen; a view that is itself clickable goes first.
     */
    private View find(String name) {
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : shownDialogs()) {
            roots.add(0, dialog.getWindow().getDecorView());
        }
        roots.add(screens.getLast().get().getWindow().getDecorView());
        for (boolean clickable : new boolean[] {true, false}) {
            for (View root : roots) {
                View found = find(root, name, clickable);
                if (found != null) {
                    return found;
                }
            }
        }
        throw new IllegalArgumentException("No view " + name + " on the screen");
    }

    private static View find(View view, String name, boolean clickable) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        boolean named = (view.getId() != View.NO_ID && view.getId() != 0 && idName(view).equals(name))
                || (view instanceof TextView && ((TextView) view).getText().toString().equalsIgnoreCase(name))
                || link(view, name) != null;
        if (named && (view.isClickable() || !clickable)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), name, clickable);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The link (clickable span) of the view's text that covers the phrase given, if any. */
    private static ClickableSpan link(View view, String phrase) {
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : "";
        int at = text.toString().indexOf(phrase);
        ClickableSpan[] links = at < 0 || !(text instanceof Spanned) ? new ClickableSpan[0]
                : ((Spanned) text).getSpans(at, at + phrase.length(), ClickableSpan.class);
        return links.length > 0 ? links[0] : null;
    }

    /** The dialogs on the display: those of the shown screen (a screen below hides its own with it). */
    private List<Dialog> shownDialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // Robolectric lists a dialog again each time it is shown again (after its screen stopped).
            if (dialog.isShowing() && (!(context instanceof Activity) || context == screens.getLast().get())
                    && !shown.contains(dialog)) {
                shown.add(dialog);
            }
        }
        return shown;
    }

    /**
     * Runs the main looper for up to the seconds given while background work goes on and the phone
     * does its part, and returns the intent of the activity started meanwhile, if any.
     */
    private Intent settle(long seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000;
        while (System.currentTimeMillis() < end) {
            // The main looper's clock goes on with the time that passes.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            runPhone(RuntimeEnvironment.getApplication());
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    /**
     * The phone as the app finds it: on a network with internet that is not the operator's mobile
     * network (as LocalApi's), Wi-Fi on, and a hotspot of the app (R.array.ssids_array) in range;
     * the manifest's install-time permissions are granted, as at install.
     */
    private void setUpPhone(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.CHANGE_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Manifest.permission.WAKE_LOCK, Manifest.permission.FOREGROUND_SERVICE,
                Manifest.permission.FOREGROUND_SERVICE_DATA_SYNC, Manifest.permission.RECEIVE_BOOT_COMPLETED);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet(-1));
        network = connectivity.getActiveNetworkInfo();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        hotspot.SSID = app.getResources().getStringArray(R.array.ssids_array)[0];
        hotspot.BSSID = "02:00:00:00:01:01";
        hotspot.level = -50;
        hotspot.capabilities = "[ESS]";
        shadowOf(wifi).setScanResults(Collections.singletonList(hotspot));
    }

    /**
     * What the phone and its user do meanwhile: allow the permissions that the app asks for, join
     * the hotspot when the app enables its network and leave it when the app removes it (as
     * JobHost's radio, with the broadcast that Android sends), hand the hotspot's network to the
     * app's network callbacks, and run the services that the app starts.
     */
    private void runPhone(Application app) {
        Activity activity = screens.getLast().get();
        Intent asked = shadowOf(app).peekNextStartedActivity();
        if (asked != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(asked.getAction())) {
            // Android's permission screen: allowed, its answer goes back as Android sends it (which
            // ends the request, so that the next one can be made).
            shadowOf(app).getNextStartedActivity();
            String[] names = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            System.out.println("Phone: allowed " + Arrays.toString(names));
            shadowOf(app).grantPermissions(names);
            shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]));
        }
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Pair<Integer, Boolean> enabled = shadowOf(wifi).getLastEnabledNetwork();
        WifiConfiguration config = enabled == null ? null : shadowOf(wifi).getWifiConfiguration(enabled.first);
        NetworkInfo change = null;
        if (enabled != lastEnabled && config != null && config.SSID.equals("\"" + hotspot.SSID + "\"")) {
            lastEnabled = enabled;
            joined = config.networkId;
            JobHost.joinNetwork(app, hotspot.SSID, hotspot.BSSID, joined);
            change = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                    NetworkInfo.State.CONNECTED);
            shadowOf(connectivity).setActiveNetworkInfo(change);
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet(NetworkCapabilities.TRANSPORT_WIFI));
            System.out.println("Phone: joined the hotspot " + hotspot.SSID);
        } else if (joined != -1 && shadowOf(wifi).getWifiConfiguration(joined) == null) {
            joined = -1;
            JobHost.leaveNetwork(app);
            change = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                    NetworkInfo.State.DISCONNECTED);
            shadowOf(connectivity).setActiveNetworkInfo(network);
            System.out.println("Phone: left the hotspot");
        }
        if (change != null) {
            app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, change));
        }
        if (joined != -1) {
            for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(connectivity).getNetworkCallbacks())) {
                if (handed.add(callback)) {
                    callback.onAvailable(connectivity.getActiveNetwork());
                }
            }
        }
        // Robolectric lists the intent of each bind among the started services too; a service that
        // the app binds (created by its bind, see startServers) is not started.
        Map<ComponentName, ?> bound = ReflectionHelpers.getField(ReflectionHelpers.getField(
                Shadow.extract(ShadowInstrumentation.getInstrumentation()), "realBoundServices"), "records");
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            if (!bound.containsKey(service.getComponent())) {
                Robolectric.buildService(serviceClass(service), service).create().startCommand(0, 1);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Service> serviceClass(Intent intent) {
        try {
            return (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Capabilities of a network with internet, over the transport given (-1: not said, as LocalApi's). */
    private static NetworkCapabilities internet(int transport) {
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        if (transport != -1) {
            shadowOf(capabilities).addTransportType(transport);
        }
        return capabilities;
    }

    /** Prints each shown view with its id, and the text of the ones that show text. */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID || view.getId() == 0 ? "" : " #" + idName(view);
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return Integer.toHexString(view.getId());
        }
    }
}
