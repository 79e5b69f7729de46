package com.v3d.equalcore.internal.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.os.Process;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.CellInfo;
import android.telephony.CellInfoLte;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.Display;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import k.e.b.a.a.reflect.ReflectionHelper;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.android.library.radio.sim.SimInformation;
import com.v3d.android.library.radio.sim.telephony.TelephonyManagerWrapper;
import com.v3d.android.library.radio.sim.telephony.reflect.ReflectivePhoneCountExtractor;
import com.v3d.equalcore.inpc.server.BroadcastSender;
import com.v3d.equalcore.internal.config.model.CompositeCondition;
import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.database.EqualDatabaseManager;
import com.v3d.equalcore.internal.KpiPopulator;
import com.v3d.equalcore.internal.agent.ClusterIdManager;
import com.v3d.equalcore.internal.http.ServiceRegistry;
import com.v3d.equalcore.internal.license.LicenseManager;
import com.v3d.equalcore.internal.confupdate.ConfigSnapshot;
import com.v3d.equalcore.internal.upload.CustomerService;
import com.v3d.equalcore.internal.confupdate.ConfigurationManager;
import com.v3d.equalcore.internal.confupdate.event.ConfigNotifier;
import com.v3d.equalcore.internal.guard.rule.RestartDelay;
import com.v3d.equalcore.internal.kernel.KernelMode;
import com.v3d.equalcore.internal.license2.LicenseLoader;
import com.v3d.equalcore.internal.license2.LicenseWriter;
import com.v3d.equalcore.internal.utils.safemode.SafeModeManager;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;
import com.v3d.equalcore.internal.provider.events.RadioUpdated;
import com.v3d.equalcore.internal.provider.impl.sim.SimIdentifier;
import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi;
import com.v3d.equalcore.internal.provider.impl.sim.SimInfoManager;
import com.v3d.equalcore.internal.services.application.statistics.kpi.SimInfoResolver;
import com.v3d.equalcore.internal.trigger.settings.ActiveSettings;
import com.v3d.equalcore.internal.trigger.settings.CountSettings;
import com.v3d.equalcore.internal.trigger.settings.PairSettings;
import com.v3d.equalcore.internal.provider.impl.applications.usage.ApplicationUsageProvider;
import com.v3d.equalcore.internal.provider.impl.applications.usage.bucket.ApplicationUsageBucket;
import com.v3d.equalcore.internal.kpi.part.EQGpsKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQSimKpiPart;
import com.v3d.equalcore.internal.trigger.settings.FlagState;
import com.v3d.equalcore.internal.trigger.settings.SwitchSettings;
import com.v3d.equalcore.external.manager.RoamingMode;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkStatus;
import com.v3d.equalcore.external.manager.result.enums.EQBatteryPowerMode;
import com.v3d.equalcore.external.manager.result.enums.EQBatteryStatus;
import com.v3d.equalcore.external.manager.result.enums.EQWiFiStatus;
import com.v3d.equalcore.external.manager.result.enums.HandsFreeType;
import com.v3d.equalcore.internal.handsfreedetection.enums.HandsFreeConnectionState;
import com.v3d.equalcore.internal.kpi.part.EQBatteryKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQScreenKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQWiFiKpiPart;
import com.v3d.equalcore.internal.provider.events.EQBatteryLevelChanged;
import com.v3d.equalcore.internal.provider.impl.connection.Connection;
import com.v3d.equalcore.internal.provider.events.EQBatteryStateChanged;
import com.v3d.equalcore.internal.provider.events.EQWiFiStatusChanged;
import com.v3d.equalcore.internal.provider.events.HeadsetEventChanged;
import com.v3d.equalcore.internal.trigger.settings.BasicState;
import com.v3d.equalcore.internal.trigger.settings.RoamingSettings;
import com.v3d.equalcore.internal.trigger.settings.RoamingState;
import com.v3d.equalcore.internal.trigger.settings.State;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;
import com.v3d.equalcore.HostShadows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The engine's provider service creates the providers its configuration names, starts them, and
 * hands the KPI events they make out of Android broadcasts to the receivers attached to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HostShadows.ShadowReLinker.class, HostShadows.ShadowTetheringManager.class})
public class KpiProviderServiceTest {

    private final Application context = RuntimeEnvironment.getApplication();

    /** Receives the events of the service, as the engine's services do. */
    private static class Receiver implements KpiEventReceiver {
        final HashSet<EQKpiEvents> events;
        final List<EQKpiEventInterface> received = new ArrayList<>();
        final List<EQKpiEvents> types = new ArrayList<>();

        Receiver(EQKpiEvents... events) {
            this.events = new HashSet<>(Arrays.asList(events));
        }

        @Override
        public String getIdentifier() {
            return "test";
        }

        @Override
        public HashSet<EQKpiEvents> getEvents() {
            return events;
        }

        @Override
        public void onKpiEvent(EQKpiEvents eventType, long timestamp, boolean withSnapshot, EQKpiEventInterface event, EQSnapshotKpi snapshot) {
            types.add(eventType);
            received.add(event);
        }

        /** The last event of that type, null when none came. */
        <T extends EQKpiEventInterface> T last(EQKpiEvents type) {
            shadowOf(Looper.getMainLooper()).idle();
            int index = types.lastIndexOf(type);
            return index < 0 ? null : (T) received.get(index);
        }
    }

    /**
     * Builds the provider service as the kernel does (KernelBase, ManagerFactory) and starts it,
     * with the given provider settings in place of those of a server configuration (without one,
     * the engine creates every provider switched off).
     */
    private KpiProviderService start(State... settings) {
        EqualDatabaseManager.initialize(context);
        CustomerConfiguration customer = new CustomerConfiguration(context);
        SafeModeManager.init(context, customer);
        LicenseLoader licenseLoader = new LicenseLoader(context, customer);
        LicenseWriter licenseWriter = new LicenseWriter(context, licenseLoader);
        BroadcastSender sender = new BroadcastSender(customer);
        PermissionChecker permissions = new PermissionChecker(context);
        Looper looper = Looper.getMainLooper();
        ConfigurationManager configuration = new ConfigurationManager(context, looper, licenseLoader, licenseWriter, customer, sender,
                permissions, KernelMode.FULL, true, null, new RestartDelay(), new ConfigNotifier());
        ConfigSnapshot snapshot = configuration.getCurrentConfig();
        ServiceRegistry services = new ServiceRegistry(snapshot.getSource(), customer, licenseLoader);
        LicenseManager licenseManager = new LicenseManager(context, licenseLoader, licenseWriter, null, looper,
                (CustomerService) services.getService("customer"));
        KpiPopulator.create(configuration, snapshot);
        // The snapshot of every event reads the Wi-Fi, battery, network and connection parts, so
        // their providers are always there, off unless the test turns them on.
        ArrayList<State> states = new ArrayList<>(Arrays.asList(settings));
        for (State base : new State[]{new RoamingState(), new ActiveSettings(), new BasicState(), new RoamingSettings()}) {
            boolean given = false;
            for (State state : states) {
                given |= state.getClass() == base.getClass();
            }
            if (!given) {
                states.add(base);
            }
        }
        CompositeCondition providerSettings = new CompositeCondition(true, states);
        AnonymousFilterSet filters = new AnonymousFilterSet(customer.isAnonymous(), customer.getNonAnonymizedFields());
        KpiProviderService service = new KpiProviderService(context, looper, providerSettings, configuration, null, null,
                licenseManager, new ClusterIdManager(context, customer.getClusterIdProvider(), permissions, licenseLoader, licenseWriter, null),
                sender, services, permissions, filters, new SimInfoManager(context, filters), EqualDatabaseManager.getInstance());
        service.startManager();
        shadowOf(looper).idle();
        return service;
    }

    /** Waits, up to five seconds, for what the providers' own threads work out. */
    private static void awaitTrue(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void batteryBroadcastsBecomeBatteryEventsAndPart() {
        context.sendStickyBroadcast(battery(40, BatteryManager.BATTERY_STATUS_DISCHARGING, 0));
        KpiProviderService service = start(new ActiveSettings(true));
        Receiver receiver = new Receiver(EQKpiEvents.BATTERY_LEVEL_CHANGED, EQKpiEvents.BATTERY_STATE_CHANGED);
        service.handleIdentifierAttached(receiver);
        assertEquals(40, receiver.<EQBatteryLevelChanged>last(EQKpiEvents.BATTERY_LEVEL_CHANGED).getIntValue());

        context.sendStickyBroadcast(battery(55, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB));
        context.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));

        assertEquals(55, receiver.<EQBatteryLevelChanged>last(EQKpiEvents.BATTERY_LEVEL_CHANGED).getIntValue());
        assertEquals(EQBatteryStatus.CHARGING.ordinal(), receiver.<EQBatteryStateChanged>last(EQKpiEvents.BATTERY_STATE_CHANGED).getIntValue());
        EQBatteryKpiPart part = service.fillKpi(new EQBatteryKpiPart());
        assertEquals(55, part.getBatteryLevel());
        assertEquals(EQBatteryPowerMode.USB, part.getBatteryPowerMode());
    }

    private static Intent battery(int level, int status, int plugged) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_STATUS, status).putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
    }

    @Test
    public void screenBroadcastsBecomeScreenEventsAndPart() {
        KpiProviderService service = start(new FlagState(true));
        Receiver receiver = new Receiver(EQKpiEvents.SCREEN_STATE_CHANGED);
        service.handleIdentifierAttached(receiver);

        shadowOf(ShadowDisplay.getDefaultDisplay()).setState(Display.STATE_OFF);
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        assertEquals(0, receiver.last(EQKpiEvents.SCREEN_STATE_CHANGED).getIntValue());
        assertFalse(service.fillKpi(new EQScreenKpiPart()).isScreenOn());

        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        assertEquals(1, receiver.last(EQKpiEvents.SCREEN_STATE_CHANGED).getIntValue());
    }

    @Test
    public void wifiConnectionBecomesWifiStatusEventAndPart() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE);
        KpiProviderService service = start(new RoamingState(true, false, false, RoamingMode.OFF));
        Receiver receiver = new Receiver(EQKpiEvents.WIFI_STATUS_CHANGED);
        service.handleIdentifierAttached(receiver);

        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("ProviderTest");
        shadowOf(info).setBSSID("00:11:22:33:44:55");
        shadowOf(info).setRssi(-61);
        shadowOf(info).setInetAddress(InetAddress.getLoopbackAddress());
        ScanResult scanResult = new ScanResult();
        scanResult.SSID = "ProviderTest";
        scanResult.BSSID = "00:11:22:33:44:55";
        scanResult.level = -58;
        scanResult.frequency = 2437;
        WifiManager wifiManager = context.getSystemService(WifiManager.class);
        wifiManager.setWifiEnabled(true);
        shadowOf(wifiManager).setConnectionInfo(info);
        shadowOf(wifiManager).setScanResults(Collections.singletonList(scanResult));
        context.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));

        assertEquals(EQWiFiStatus.CONNECTED, receiver.<EQWiFiStatusChanged>last(EQKpiEvents.WIFI_STATUS_CHANGED).getState());
        // The connected access point is looked up in the scan results, which give its values.
        EQWiFiKpiPart part = service.fillKpi(new EQWiFiKpiPart());
        assertEquals("ProviderTest", part.getSsid());
        assertEquals(-58, part.getRssi());
        assertEquals(6, part.getChannel());
    }

    @Test
    public void wifiProviderIsReloadedWhenDataCollectionIsSwitchedOn() throws Exception {
        KpiProviderService service = start(new RoamingState());
        // A new configuration that turns the Wi-Fi collection on, the other roaming flags unchanged.
        service.reloadChangedProviders(new CompositeCondition(true, new ArrayList<>(Arrays.asList(
                new RoamingState(true, false, false, RoamingMode.OFF), new ActiveSettings(), new BasicState(), new RoamingSettings()))));
        assertTrue(service.getProviderFor(new EQWiFiKpiPart()).getSettings().isEnabled());
    }

    @Test
    public void headsetPlugBecomesHandsFreeEvent() {
        KpiProviderService service = start(new SwitchSettings(true));
        Receiver receiver = new Receiver(EQKpiEvents.WIRED_HEADSET_STATE_CHANGED);
        service.handleIdentifierAttached(receiver);

        context.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));

        HeadsetEventChanged event = receiver.last(EQKpiEvents.WIRED_HEADSET_STATE_CHANGED);
        assertEquals(HandsFreeType.WIRED_HEADSET, event.getHandsFreeType());
        assertEquals(HandsFreeConnectionState.CONNECTED, event.getConnectionState());
    }

    @Test
    public void bluetoothAudioStateBecomesHandsFreeEvent() {
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH);
        KpiProviderService service = start(new SwitchSettings(true));
        Receiver receiver = new Receiver(EQKpiEvents.BLUETOOTH_CONNECTION_STATE_CHANGED);
        service.handleIdentifierAttached(receiver);

        context.sendBroadcast(new Intent(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)
                .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothHeadset.STATE_AUDIO_CONNECTED));

        HeadsetEventChanged event = receiver.last(EQKpiEvents.BLUETOOTH_CONNECTION_STATE_CHANGED);
        assertEquals(HandsFreeConnectionState.CONNECTED, event.getConnectionState());
    }

    @Test
    public void locationFixFillsGpsPart() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        KpiProviderService service = start(new CountSettings(true, 1));
        EQGpsKpiPart collected = new EQGpsKpiPart();
        service.startCollecting(collected);

        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(48.8566);
        location.setLongitude(2.3522);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        shadowOf(context.getSystemService(LocationManager.class)).simulateLocation(location);

        awaitTrue(() -> collected.getLatitude() != 0);
        assertEquals(48.8566, collected.getLatitude(), 1e-6);
        assertEquals(2.3522, service.fillKpi(new EQGpsKpiPart()).getLongitude(), 1e-6);
    }

    @Test
    public void simAndCellStatesFillSimAndRadioParts() {
        shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        TelephonyManager telephony = readySimInSlotZero();
        shadowOf(telephony).setSimOperatorName("Test operator");
        shadowOf(telephony).setNetworkOperator("20801");
        shadowOf(telephony).setDataEnabled(true);
        KpiProviderService service = start();

        EQSimKpiPart sim = service.fillKpi(new EQSimKpiPart());
        assertEquals(Integer.valueOf(208), sim.getMcc());
        assertEquals(Integer.valueOf(1), sim.getMnc());

        shadowOf(telephony).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        shadowOf(telephony).setDataNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        CellInfoLte cell = CellInfoLteBuilder.newBuilder().setRegistered(true)
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setMcc("208").setMnc("01").setCi(123456).setPci(42).setTac(7)
                        .setEarfcn(1300).build())
                .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRsrp(-95).setRsrq(-10).setRssi(-70).build())
                .build();
        ServiceState serviceState = new ServiceState();
        serviceState.setState(ServiceState.STATE_IN_SERVICE);
        shadowOf(telephony).setServiceState(serviceState);
        shadowOf(telephony).setAllCellInfo(Collections.<CellInfo>singletonList(cell));

        // The cells are worked out on the radio provider's own threads.
        awaitTrue(() -> service.fillKpi(new EQRadioKpiPart()).getCid() != 0);
        EQRadioKpiPart radio = service.fillKpi(new EQRadioKpiPart());
        assertEquals(208, radio.getMcc());
        assertEquals(123456, radio.getCid());
        assertEquals(EQNetworkStatus.HOME_NETWORK, radio.getNetState());
    }

    @Test
    public void detachedRadioEventReceiverGetsNoMoreRadioEvents() {
        KpiProviderService service = start();
        Receiver receiver = new Receiver(EQKpiEvents.RADIO_UPDATED);
        service.handleIdentifierAttached(receiver);
        KpiProviderService.dispatchKpiEvent(service, EQKpiEvents.RADIO_UPDATED, new RadioUpdated(new SimIdentifier(0, 1)), null);
        assertNotNull(receiver.last(EQKpiEvents.RADIO_UPDATED));
        int received = receiver.received.size();

        service.handleIdentifierDetached(receiver);
        KpiProviderService.dispatchKpiEvent(service, EQKpiEvents.RADIO_UPDATED, new RadioUpdated(new SimIdentifier(0, 1)), null);

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(received, receiver.received.size());
    }

    @Test
    public void simNumberWithLettersIsLeftOutOfSimPart() {
        shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
        TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setLine1Number("Unknown");
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(1, telephony);
        shadowOf(context.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).buildSubscriptionInfo());
        ShadowSubscriptionManager.setDefaultDataSubscriptionId(1);

        assertNull(start().fillKpi(new EQSimKpiPart()).getMsisdn());
    }

    @Test
    public void statisticsSubscriberIdReadsTheSimOfItsSlot() throws Exception {
        shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
        TelephonyManager telephony = readySimInSlotZero();
        shadowOf(telephony).setSubscriberId("208010000000001");
        shadowOf(telephony).setLine1Number("+33600000001");
        KpiProviderService service = start();

        // The application statistics rows carry the IMSI of their SIM as subscriber id.
        AnonymousFilterSet filters = new AnonymousFilterSet(false, Collections.<String>emptyList());
        SimInfoResolver resolver = new SimInfoResolver(service, new SimInfoManager(context, filters));
        Method getSimInfo = SimInfoResolver.class.getDeclaredMethod("getSimInfo", String.class);
        getSimInfo.setAccessible(true);
        EQSimKpiPart sim = (EQSimKpiPart) getSimInfo.invoke(resolver, "208010000000001");
        assertEquals(Integer.valueOf(208), sim.getMcc());
        assertEquals(Integer.valueOf(1), sim.getMnc());
    }

    @Test
    public void reflectivePhoneCountReadsTheDevicePhoneCount() {
        TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setPhoneCount(2);
        TelephonyManagerWrapper card = new TelephonyManagerWrapper(telephony, null, new SimInformation(1, 0, "208", "01"), 2);

        assertEquals(Integer.valueOf(2), new ReflectivePhoneCountExtractor(context, new ReflectionHelper<>()).extract(card));
    }

    @Test
    public void mobileDataConnectionBecomesConnectionEvents() {
        KpiProviderService service = start(new RoamingSettings(true, true, false, false, RoamingMode.OFF));
        Receiver receiver = new Receiver(EQKpiEvents.CONNECTION_CONNECTED, EQKpiEvents.CONNECTION_STOP);
        service.handleIdentifierAttached(receiver);

        context.sendBroadcast(connectivity(NetworkInfo.State.CONNECTED));
        Connection connected = receiver.last(EQKpiEvents.CONNECTION_CONNECTED);
        assertEquals(ConnectivityManager.TYPE_MOBILE, connected.getType());

        context.sendBroadcast(connectivity(NetworkInfo.State.DISCONNECTED));
        assertNotNull(receiver.last(EQKpiEvents.CONNECTION_STOP));
    }

    private static Intent connectivity(NetworkInfo.State state) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.valueOf(state.name()), ConnectivityManager.TYPE_MOBILE,
                TelephonyManager.NETWORK_TYPE_LTE, true, state);
        shadowOf(info).setExtraInfo("internet");
        return new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info);
    }

    @Test
    public void usageStatsBecomeApplicationUsageOnScreenOff() {
        context.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        KpiProviderService service = start(new PairSettings(true, false, 0, 0), new FlagState(true));
        Receiver receiver = new Receiver(EQKpiEvents.EVENT_APP_USAGE);
        service.handleIdentifierAttached(receiver);

        // An application is used after the provider started, before the screen goes off.
        long now = System.currentTimeMillis();
        UsageStatsManager usage = context.getSystemService(UsageStatsManager.class);
        shadowOf(usage).addEvent("com.example.maps", now, UsageEvents.Event.MOVE_TO_FOREGROUND);
        shadowOf(usage).addEvent("com.example.maps", now + 1, UsageEvents.Event.MOVE_TO_BACKGROUND);
        awaitTrue(() -> System.currentTimeMillis() > now + 1);
        shadowOf(ShadowDisplay.getDefaultDisplay()).setState(Display.STATE_OFF);
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));

        awaitTrue(() -> receiver.last(EQKpiEvents.EVENT_APP_USAGE) != null);
        ApplicationUsageBucket bucket = ((ApplicationUsageProvider) service.getProviders().get("19_APP-STATS-USAGE-PROVIDER"))
                .getInRange(0, Long.MAX_VALUE).get(0);
        assertEquals("com.example.maps", bucket.getPackageName());
        assertEquals(1, bucket.getLaunches());
    }

    /** Puts a ready SIM of operator 208-01 in slot 0, as subscription 1, the default for data. */
    private TelephonyManager readySimInSlotZero() {
        TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(telephony).setSimOperator("20801");
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(1, telephony);
        shadowOf(context.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).setMcc("208").setMnc("01")
                        .setCarrierName("Test operator").buildSubscriptionInfo());
        ShadowSubscriptionManager.setDefaultDataSubscriptionId(1);
        return telephony;
    }
}
