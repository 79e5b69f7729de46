/*
 * Fills three kinds of device KPI part on request and reports device shutdown as an event.
 * processKpi chooses its work by the part's runtime type: the device part gets build, identity,
 * storage, app, root, screen, cluster ID, permission and agreement data; the memory part gets
 * system, external storage and RAM figures; the device information part gets the Wi-Fi MAC
 * address; any other type throws. The anonymous filter set decides whether the IMEI, the Android
 * ID hash and the MAC address are filled. onEnable registers a shutdown receiver only when the
 * settings enable the provider, and onDisable removes it.
 */
package com.v3d.equalcore.internal.provider.impl.device;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.v3d.equalcore.external.EQAnonymousFilter;
import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.android.library.location.client.LocationClient;
import com.v3d.equalcore.internal.agent.ClusterIdManager;
import com.v3d.equalcore.internal.agent.cluster.ClusterIdGenerator;
import com.v3d.equalcore.internal.agent.cluster.imei.ImeiClusterIdGenerator;
import com.v3d.equalcore.internal.agent.cluster.ssaid.SsaidClusterIdGenerator;
import com.v3d.equalcore.internal.agreement.AgreementManager;
import com.v3d.equalcore.internal.settings3.AgentSettingsService;
import com.v3d.equalcore.internal.configuration.customer.ClusterIdProvider;
import com.v3d.equalcore.internal.confupdate.ConfigurationManager;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.enums.EQServiceFactory;
import com.v3d.equalcore.internal.enums.Permissions;
import com.v3d.equalcore.internal.kpi.DeviceInformationKpiPart;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.part.AgreementKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQDeviceKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQDeviceKpiPart.ClusterIdError;
import com.v3d.equalcore.internal.kpi.part.EQMemoryKpiPart;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiProvider;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.events.EQDeviceStateChanged;
import com.v3d.equalcore.internal.provider.impl.sim.SimInfoManager;
import com.v3d.equalcore.internal.provider.impl.wifi.EmptyWifiHolder;
import com.v3d.equalcore.internal.settings2.SettingsStore;
import com.v3d.equalcore.internal.trigger.settings.ClusterSettings;
import com.v3d.equalcore.internal.utils.EQManagerUtils;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;
import k.e.b.a.log.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class DeviceKpiProvider extends KpiProvider<ClusterSettings> {

    private static final String TAG = "V3D-EQ-DEVICE";
    private final DeviceInfo deviceInfo;
    private final SimInfoManager simProvider;
    private final AgreementManager agreementManager;
    /**
     * Used only to test whether a cluster ID can be produced; the ID itself is discarded and only
     * the kind of failure is recorded.
     */
    private final ClusterIdManager clusterIdGenerator ;
    /**
     * Supplies the agent settings consulted for the INF305 override of the IMEI.
     */
    private final ManagerRegistry settingsProvider;
    /**
     * Consulted separately for the IMEI, the Android ID hash and the Wi-Fi MAC address.
     */
    private final AnonymousFilterSet anonymousManager;
    private final EmptyWifiHolder wifiProvider;
    /**
     * Read once per device KPI to set the opt-in flag.
     */
    private final SettingsStore optInManager;

    public DeviceKpiProvider(Context context,
                             ClusterSettings currentSettings,
                             AnonymousFilterSet anonymousManager,
                             ConfigurationManager confUpdate,
                             PermissionChecker permissionChecker,
                             ManagerRegistry settingsProvider,
                             KpiProviderService.SnapshotListener snapshotListener,
                             ClusterIdManager clusterIdGenerator,
                             KpiProviderService kpiProviderService, LocationClient locationClient,
                             Looper serviceLooper,
                             EmptyWifiHolder wifiHolder) {

        super(context, currentSettings, confUpdate, permissionChecker, kpiProviderService,
                locationClient,
                serviceLooper, snapshotListener, 1);

        this.wifiProvider = wifiHolder;
        deviceInfo = new DeviceInfo(context, permissionChecker);
        this.agreementManager = new AgreementManager(context, kpiProviderService);
        this.simProvider = new SimInfoManager(context, anonymousManager);
        this.clusterIdGenerator = clusterIdGenerator;
        this.settingsProvider = settingsProvider;
        this.anonymousManager = anonymousManager;
        this.optInManager = new SettingsStore(context);
    }

    @Override
    public boolean matchesKpi(EQKpiInterface kpi) {
        throw new UnsupportedOperationException();
    }

    @Override
    public HashSet<EQKpiEvents> getEvents() {
        // Only the power-off event is declared, which is the single event the shutdown receiver
        // sends.
        HashSet<EQKpiEvents> events = new HashSet<>();
        events.add(EQKpiEvents.DEVICE_POWER_OFF);
        return events;
    }

    @Override
    public ArrayList<Class<? extends EQKpiInterface>> getKpiTypes() {
        // These three types are the ones processKpi handles; any other type makes it throw.
        ArrayList<Class<? extends EQKpiInterface>> kpiTypes = new ArrayList<>(1);
        kpiTypes.add(EQDeviceKpiPart.class);
        kpiTypes.add(EQMemoryKpiPart.class);
        kpiTypes.add(DeviceInformationKpiPart.class);
        return kpiTypes;
    }

    @Override
    public boolean isConfigEnabled() {
        return getSettings().isEnabled();
    }

    /**
     * EQKpi broadcast receiver to trigger shutdown event
     */
    private BroadcastReceiver shutdownReceiver;

    @Override
    public void onEnable() {

        // When the configuration is disabled, no receiver is created and started stays false, so
        // onDisable finds nothing to unregister.
        if(isConfigEnabled()){

            shutdownReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The action is checked again because one receiver serves two actions; a null
                    // intent or any other action is ignored. Each match sends one DEVICE_POWER_OFF
                    // event stamped with the current wall-clock time.
                    if (intent != null && (Intent.ACTION_SHUTDOWN.equals(intent.getAction()) || "android.intent.action.QUICKBOOT_POWEROFF".equals(intent.getAction()))) {
                        sendEventWithSnapshot(EQKpiEvents.DEVICE_POWER_OFF, new EQDeviceStateChanged(), System.currentTimeMillis(), null);
                    }
                }
            };

            // The same receiver object is registered once per action, and a single
            // unregisterReceiver call removes both registrations.
            getContext().registerReceiver(this.shutdownReceiver, new IntentFilter(Intent.ACTION_SHUTDOWN));
            getContext().registerReceiver(this.shutdownReceiver, new IntentFilter("android.intent.action.QUICKBOOT_POWEROFF"));
            started.set(true);
        }else{
            LogUtil.info(TAG, "Service disabled");
        }
    }


    @Override
    public void onDisable() {

        // Unregistering a receiver the context no longer holds throws IllegalArgumentException.
        // That exception is swallowed so the field is still cleared and started is still reset.
        if(this.shutdownReceiver != null) {
            try {
                getContext().unregisterReceiver(this.shutdownReceiver);
            } catch (IllegalArgumentException e) {
                // Forget it
            }
            this.shutdownReceiver = null;
        }
        started.set(false);
    }

    /*package*/ int getVendorProviderCode(String installerPackageName) {
        // Returns 1 only when the installer equals the package name of the first VendorPackageName
        // constant. It returns 2 for a match on any later constant, for no match and for a null
        // installer. For example, an installer matching the second constant returns 2.
        LogUtil.info(TAG, "getSourceOrigin: " + installerPackageName);
        if (installerPackageName != null) {
            LogUtil.info(TAG, "Name installer PackageName: " + installerPackageName);
            VendorPackageName vendorPackage = null;
            // Constants are scanned in declaration order, and the scan stops at the first exact,
            // case-sensitive match.
            for(VendorPackageName packageName:VendorPackageName.values()){
                if(packageName.getPackageName().equals(installerPackageName)) {
                    // Check if the package name is the same
                    vendorPackage = packageName;
                    break;
                }
            }
            if(vendorPackage != null) {
                if(vendorPackage.ordinal() == 0) {
                    return 1;
                } else {
                    return 2;
                }
            } else {
                // Vendor package not found
                LogUtil.info(TAG, "Vendor Package Name not found with installer:" + installerPackageName);
                return 2;
            }
        } else {
            //Unknown
            return 2;
        }
    }

    @Override
    public EQKpiInterface processKpi(EQKpiInterface kpi) {
        // The given part is filled in place and the same object is returned.
        if (kpi instanceof EQDeviceKpiPart) {
            EQDeviceKpiPart device = (EQDeviceKpiPart) kpi;

            EQAnonymousFilter cluster_filter_flag = EQAnonymousFilter.IMEI;

            PackageManager packageManager = getContext().getPackageManager();

            device.setModel(Build.MODEL);
            device.setOsVersion(Build.VERSION.RELEASE);
            device.setOsBuild(null);
            device.setOsSdkVersion(Build.VERSION.SDK_INT);
            device.setKernelVersion(null);
            device.setManufacturer(Build.MANUFACTURER);
            device.setFirmware(Build.FINGERPRINT);

            // Check if READ_PHONE_STATE permission has been granted
            boolean isPermissionGranted = getContext().checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED;

            if(isPermissionGranted) {
                // Get the telephony service manager
                TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    // From Android 10, the type allocation code comes from the telephony service.
                    // In this branch the IMEI field can only receive the INF305 override, never
                    // the hardware value.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        device.setTypeAllocationCode(telephonyManager.getTypeAllocationCode());

                        // This block runs only when isAllowed returns false for the IMEI filter.
                        if (!anonymousManager.isAllowed(cluster_filter_flag)) {

                            AgentSettingsService settings = this.settingsProvider.getAgentSettingsManager();

                            // The override is applied only when removeIntSetting("INF305", null)
                            // returns true; otherwise the IMEI stays unset in this branch.
                            if (settings.removeIntSetting("INF305", null)) {
                                device.setDeviceIMEI(settings.getOverloadedKpiValue("INF305"));
                            }
                        }
                    } else {
                        // Below Android 10, the IMEI is read from the telephony manager
                        String deviceId = null;

                        // Android 8 and 9 use getImei; older releases use getDeviceId.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            deviceId = telephonyManager.getImei();
                        } else {
                            deviceId = telephonyManager.getDeviceId();
                        }

                        if (deviceId != null) {
                            int length = deviceId.length();
                            // The type allocation code is the first eight characters of the device
                            // ID. An ID shorter than eight characters gives null, and a null ID
                            // leaves the field untouched.
                            String typeAllocCodeValue = length >= 8? deviceId.substring(0, 8) : null;
                            device.setTypeAllocationCode(typeAllocCodeValue);
                        }

                        // Check FLAG should be sent or not
                        if (!anonymousManager.isAllowed(cluster_filter_flag)) {

                            // The hardware ID is the default here, and the INF305 override
                            // replaces it when removeIntSetting returns true. A null device ID is
                            // passed on as null.
                            String deviceIMEIValue = deviceId;

                            AgentSettingsService settings = this.settingsProvider.getAgentSettingsManager();

                            if (settings.removeIntSetting("INF305", null)) {
                                deviceIMEIValue = settings.getOverloadedKpiValue("INF305");
                            }
                            device.setDeviceIMEI(deviceIMEIValue);
                        }
                    }
                }
            }

            // This block runs only when isAllowed returns false for the UID filter.
            if (!anonymousManager.isAllowed(EQAnonymousFilter.UID)) {
                // The KPI carries the UID as a 32-bit number, so the Android ID text is sent as its
                // hash; an absent Android ID leaves it unset.
                String androidId = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                device.setDeviceUID(androidId != null ? androidId.hashCode() : null);
            }

            // -1 and null come from DeviceInfo when the package lookup fails.
            device.setDqaVersionCode(this.deviceInfo.getVersionCode());
            device.setDqaVersionName(this.deviceInfo.getVersionName());
            device.setRadioLayerVersion(android.os.Build.getRadioVersion());

            // memory

            DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.UK);
            // The UK locale keeps a dot as the decimal separator, and the pattern keeps at most
            // two decimals, so 64.126 logs as 64.13. The formatter only affects the log lines.
            formatter.applyPattern("###.##");

            double total = EQManagerUtils.getInternalTotalSize();

            // Both sizes are divided by 1000, and the free share is taken from the scaled values:
            // a total of 64000 and free space of 16000 give 64.0, 16.0 and 25.0 percent. Because
            // the arithmetic is in double, a total of zero makes the percentage Infinity, or NaN
            // when free space is also zero.
            double totsize = (total) / 1000.0;

            double free = EQManagerUtils.getInternalFreeSize();

            double freesize = (free) / 1000.0;
            double freepct = 100.0 * freesize / totsize;

            LogUtil.debug(TAG, "(Int. Total): " + formatter.format(totsize) + "Mb");
            LogUtil.debug(TAG, "(Int. Free): " + formatter.format(freesize) + "Mb");
            LogUtil.debug(TAG, "(Int. Free %): " + formatter.format(freepct) + " %");

            device.setInternalTotalHddSize(totsize);
            device.setInternalFreeHddSpace(freesize);
            device.setRelativeFreeInternalHddSpace(freepct);

            // Application name
            ApplicationInfo applicationInfo;
            try {
                // A missing own package leaves the application name null rather than failing the
                // KPI.
                applicationInfo = packageManager.getApplicationInfo(getContext().getPackageName(), 0);
            } catch (final PackageManager.NameNotFoundException e) {
                applicationInfo = null;
            }
            device.setApplicationName((String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : null));

            try {
                // getInstallerPackageName throws IllegalArgumentException for an unknown package;
                // in that case only a warning is logged and the application provider stays unset.
                String installerPackageName = packageManager.getInstallerPackageName(getContext().getPackageName());
                int vendorProviderCode = getVendorProviderCode(installerPackageName);
                device.setApplicationProvider(vendorProviderCode);
            } catch (IllegalArgumentException iae) {
                LogUtil.warning(TAG, "Warning: " + iae.getMessage());
            }

            // Add the sdk version
            device.setSdkVersion("9.6.1.6");
            device.setConfigVersion(String.valueOf(getSettings().getTimeout()));
            device.setDqaType(getSettings().getName());

            // Compute root flag

            boolean rooted = false;

            // Detect test-keys
            String tags = Build.TAGS;
            // Three checks run in order, each only if the previous one found nothing: a test-keys
            // build tag, a Superuser.apk file under /system/app, then any output from running
            // which su.
            if (tags != null && tags.contains("test-keys"))
                rooted = true;

            // Test su
            if (!rooted) {
                boolean superuser = false;

                try {
                    // Any exception from the file check, such as a security error, is treated as
                    // the file being absent.
                    superuser = new File("/system/app/Superuser.apk").exists();
                } catch (Exception e) {
                    // Do nothing
                }

                if (!superuser) {
                    String commands[] = new String[]{"/system/xbin/which", "su"};
                    ArrayList<String> fullResponse = null;
                    Process process = null;
                    try {
                        // If the command cannot be started, fullResponse stays null and this check
                        // counts the device as not rooted.
                        process = Runtime.getRuntime().exec(commands);
                    } catch (Exception e) {
                        process = null;
                    }

                    if (process != null) {
                        fullResponse = new ArrayList<>();
                        BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
                        String line = null;
                        try {
                            // A read error keeps the lines collected so far, so any line read
                            // before the error still marks the device as rooted.
                            while ((line = in.readLine()) != null) {
                                LogUtil.info(TAG, "Line received" + line);
                                fullResponse.add(line);
                            }
                        } catch (Exception e) {
                            LogUtil.warning(TAG, "" + e);
                        }
                        LogUtil.info(TAG, "Full response" + fullResponse);
                    }
                    // rooted becomes true only when the process started and printed at least
                    // one line. The process stream is never closed here.
                    rooted = fullResponse != null && !fullResponse.isEmpty();
                } else {
                    rooted = true;
                }
            }

            device.setRoot(rooted ? 1 : 0);

            // screen

            // we compute screen size &density
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

            if (wm != null) {
                Display display = wm.getDefaultDisplay();

                DisplayMetrics dpm = new DisplayMetrics();

                display.getRealMetrics(dpm);

                // getRealMetrics gives the full display size, system bars included. Height takes
                // the larger dimension and width the smaller, so a 2340 by 1080 landscape reading
                // reports height 2340 and width 1080 whatever the orientation.
                device.setScreenHeight(Math.max(dpm.heightPixels, dpm.widthPixels));
                device.setScreenWidth(Math.min(dpm.heightPixels, dpm.widthPixels));
                device.setScreenDensity(dpm.densityDpi);
            }

            ClusterIdProvider ids = this.getSettings().getProvider();

            // The provider's ordinal is sent as the multi-app value, and any ordinal above zero
            // also triggers the cluster ID check below.
            device.setMultiApp(ids.ordinal());


            // Check the cluster ID generation when a cluster ID is needed
            if (ids.ordinal() > 0) {
                // getClusterId(false) is called only to see whether it throws; its result is
                // discarded. Each caught exception sets its own error code, and SUCCESS is set
                // when nothing is thrown. At ordinal zero the error field is left untouched.
                try {
                    clusterIdGenerator.getClusterId(false);
                    device.setClusterIdError(ClusterIdError.SUCCESS);
                } catch (ImeiClusterIdGenerator.MissingPermissionException e) {
                    device.setClusterIdError(ClusterIdError.MISSING_PERMISSION);
                } catch (ClusterIdGenerator.MissingAlgorithmException e) {
                    device.setClusterIdError(ClusterIdError.MISSING_ALGORITHM);
                } catch (ImeiClusterIdGenerator.InvalidImeiException e) {
                    device.setClusterIdError(ClusterIdError.INVALID_IMEI);
                } catch (SsaidClusterIdGenerator.InvalidSsaidException e) {
                    device.setClusterIdError(ClusterIdError.MISSING_ALGORITHM);
                }
            }

            // The flag is 1 when data collection is enabled in the settings store, else 0.
            device.setOptIn(optInManager.isDataCollectEnabled() ? 1 : 0);

            // Add the default sim slot information
            device.setDeviceNumberOfSimSlot(this.simProvider.getDefaultSubscriptionId());
            // Notify the sim count contained in the device
            device.setCurrentSimCount(simProvider.getActiveSubscriptions().size());

            // Compute int permissions
            long permissions = EQServiceFactory.getPermissionBit(Permissions.Flag.NONE);

            // The mask starts from the bit of Flag.NONE and ORs in the bit of each flag whose
            // permission name helper reports as held. Flags without a name are skipped, and named
            // permissions that are not held are only logged. For example, if two named flags are
            // granted, the mask is the NONE bit OR their two bits.
            for (Permissions.Flag flag : Permissions.Flag.values()) {
                String permissionName = EQServiceFactory.getPermissionName(flag);
                if (permissionName != null) {
                    if (helper.hasPermission(permissionName)) {
                        permissions |= EQServiceFactory.getPermissionBit(flag);
                    } else {
                        LogUtil.warning(TAG, "Permission not granted : " + permissionName);
                    }
                }
            }


            device.setPermissions(permissions);

            Long privacyDate = this.agreementManager.getPrivacyDate();
            Long licenseDate = this.agreementManager.getLicenseDate();

            // The agreement part is attached only when at least one of the two timestamps exists.
            // Each present timestamp is converted from milliseconds to whole seconds by integer
            // division, so 1500 becomes 1. Each version is sent only alongside its present
            // timestamp.
            if (privacyDate != null || licenseDate != null) {
                // Convert millis to sec
                Long localPrivacyDateSec = privacyDate != null ? privacyDate / 1000L : null;
                Long localLicenceDateSec = licenseDate != null ? licenseDate / 1000L : null;

                AgreementKpiPart agreementKpiPart =
                        new AgreementKpiPart(
                                localPrivacyDateSec,
                                localPrivacyDateSec != null ? String.valueOf(this.agreementManager.getPrivacyVersion()) : null,
                                localLicenceDateSec,
                                localLicenceDateSec != null ? String.valueOf(this.agreementManager.getLicenseVersion()) : null);

                device.setAgreementKpiPart(agreementKpiPart);
            }

            return device;
        } else if (kpi instanceof EQMemoryKpiPart) {
            EQMemoryKpiPart memory = (EQMemoryKpiPart) kpi;
            long allocated, total;
            // Storage and RAM figures are in units of 1 000 000 bytes, truncated by integer
            // division.
            long divider = 1000000L;

            // getRootDirectory is the system partition, so these first figures describe it rather
            // than user data storage.
            StatFs stat = new StatFs(Environment.getRootDirectory().getAbsolutePath());
            // blockSize is held in a long, so block count times block size is computed in 64-bit
            // arithmetic. Total and free are truncated separately before the subtraction: 1 000
            // 000 blocks of 4096 bytes give 4096, and 250 000 free blocks give 1024, so 3072 is
            // reported as used.
            long blockSize = stat.getBlockSize();
            total = ((stat.getBlockCount() * blockSize) / divider);
            allocated = total - ((stat.getFreeBlocks() * blockSize) / divider);

            memory.setMemoryUsed(allocated);
            memory.setMemoryTotal(total);

            // The same computation is repeated for the external storage directory.
            StatFs sdcard = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
            blockSize = sdcard.getBlockSize();

            total = sdcard.getBlockCount() * blockSize / divider;
            allocated = total - (sdcard.getFreeBlocks() * blockSize / divider);

            memory.setSdMemoryUsed(allocated);
            memory.setSdMemoryTotal(total);

            ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);

            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(mi);

            // RAM used is total minus available memory, both in bytes, and the division happens
            // only after the subtraction.
            total = mi.totalMem;
            allocated = total - mi.availMem;

            memory.setRamUsed(allocated / divider);
            memory.setRamTotal(total / divider);

            return memory;
        } else if(kpi instanceof DeviceInformationKpiPart) {

            DeviceInformationKpiPart device = (DeviceInformationKpiPart) kpi;

            // This block runs only when isAllowed returns false for the MAC address filter.
            if (!anonymousManager.isAllowed(EQAnonymousFilter.WIFI_DEVICE_MAC_ADDRESS)) {
                String address = null;
                try {
                    byte[] b = null;
                    List<NetworkInterface> interfaces = Collections.list(NetworkInterface
                            .getNetworkInterfaces());
                    for (NetworkInterface nif : interfaces) {
                        // Only the interface named wlan0, compared case-insensitively, is read.
                        // Without it, or when it has no hardware address, the address stays null.
                        if (nif.getName().equalsIgnoreCase("wlan0")) {
                            b = nif.getHardwareAddress();
                            break;
                        }
                    }

                    StringBuilder macAddressBuilder = new StringBuilder();
                    if (b != null) {
                        for (byte aB : b) {
                            // Each byte becomes two uppercase hex digits and a colon, and the
                            // trailing colon is then removed, so the bytes 0x0A and 0xFF give
                            // 0A:FF. An empty byte array gives an empty string rather than null.
                            macAddressBuilder.append(String.format("%02X:", aB));
                        }
                        if (macAddressBuilder.length() > 0) {
                            macAddressBuilder.deleteCharAt(macAddressBuilder.length() - 1);
                        }
                        address = macAddressBuilder.toString();
                    }
                } catch (SocketException e) {
                    // A socket error is logged, and the address is then sent as null.
                    LogUtil.error("V3D-EQ-WIFI", e.getMessage());
                }

                device.setWifiDeviceMacAddress(address);
            }

            return device;
        } else {
            // Any other KPI type is rejected with UnsupportedOperationException.
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public boolean canProcess(EQKpiInterface kpi) {
        throw new UnsupportedOperationException();
    }

}
