package com.v3d.equalcore.internal.kernel.actions;

import android.Manifest;
import android.app.Notification;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.v3d.acra.V3DACRA;
import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.external.EQServiceStateListener;
import com.v3d.equalcore.inpc.client.endpoint.TicketORM;
import com.v3d.equalcore.inpc.server.BroadcastSender;
import com.v3d.equalcore.internal.DisasterRecoveryStore;
import com.v3d.equalcore.internal.KpiPopulator;
import com.v3d.equalcore.internal.SnapshotListener;
import com.v3d.equalcore.internal.StateCallback;
import com.v3d.equalcore.internal.agent.ClusterIdManager;
import com.v3d.equalcore.internal.confupdate.ConfigSnapshot;
import com.v3d.equalcore.internal.confupdate.ConfigurationManager;
import com.v3d.equalcore.internal.confupdate.UpdateListener;
import com.v3d.equalcore.internal.guard.rule.RestartDelay;
import com.v3d.equalcore.internal.settings2.UserSettings;
import com.v3d.equalcore.internal.confupdate.subject.ConfigurationSubject;
import com.v3d.equalcore.internal.configuration.customer.ClusterIdProvider;
import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.configuration.server.BaseConfigLoader;
import com.v3d.equalcore.internal.configuration.server.FileConfigLoader;
import com.v3d.equalcore.internal.counters.CounterSet;
import com.v3d.equalcore.internal.database.EqualDatabaseManager;
import com.v3d.equalcore.internal.database.access.DatabaseManager;
import com.v3d.equalcore.internal.database.encryption.EncryptedDatabaseHelper;
import com.v3d.equalcore.internal.database.KpiDatabaseHelper;
import com.v3d.equalcore.internal.database.TaskDatabaseHelper;
import com.v3d.equalcore.internal.enums.EQBootFlag;
import com.v3d.equalcore.internal.envelope.KpiEnvelopePoster;
import com.v3d.equalcore.internal.envelope.type.KpiEnvelope;
import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.kernel.KernelMode;
import com.v3d.equalcore.internal.license.LicenseManager;
import com.v3d.equalcore.internal.license2.LicenseLoader;
import com.v3d.equalcore.internal.license2.LicenseWriter;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.manager.registry.PreferenceStoreRegistry;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.holder.SnapshotFileHolder;
import com.v3d.equalcore.internal.schedule.InstanceRegistry;
import com.v3d.equalcore.internal.schedule.TaskManager;
import com.v3d.equalcore.internal.taskcreation.TaskFactory;
import com.v3d.equalcore.internal.spooler.KpiSpoolFolders;
import com.v3d.equalcore.internal.spooler.PendingKpiCounter;
import com.v3d.equalcore.internal.http.ServiceRegistry;
import com.v3d.equalcore.internal.upload.CustomerService;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;
import com.v3d.equalcore.internal.utils.safemode.SafeModeManager;
import com.v3d.equalcore.internal.utils.safemode.SafeModeState;

import k.e.b.a.log.LogUtil;

import java.io.File;
import java.util.List;

/**
 * @hide
 * Implementation of the core engine process
 */
public abstract class KernelBase extends ContextWrapper implements StateCallback, SnapshotListener {

    //Logger tag
    public static final String LOG_TAG = "Kernel";


    //Kernel sampling mode
    protected KernelMode mode;


    //Notification Handler linked to KernelThread
    protected final KernelHandler handler;


    //Communication service related
    protected final BroadcastSender server;


    protected final SharedPreferences preferences;


    protected final SafeModeManager safeModeManager;

    private int status;
    protected EQServiceStateListener callback;

    public ManagerRegistry service;
    protected Notification notification;
    protected final KernelContextWrapper appContext;

    //Kernel specific Thread
    protected final KernelThread kernelThread;
    protected final PermissionChecker permissionChecker;

    protected ConfigurationManager observer;


    protected ServiceRegistry configRegistry;


    protected TaskManager dataManager;
    protected final CustomerConfiguration customerConfig;
    private LicenseManager eventRelay;


    //Is agent running and launched in foreground
    protected static boolean sForeground;


    /**
     * Constructor
     *
     * @param context               Global application context
     * @param customerConfiguration Customer configuration
     * @param safeModeManager       Safe mode manager
     * @param binder                Communication server
     * @param mode                  Mode for the kernel
     */
    public KernelBase(Context context, CustomerConfiguration customerConfiguration, SafeModeManager safeModeManager, BroadcastSender binder, KernelMode mode) {
        super(context);
        this.safeModeManager = safeModeManager;
        this.customerConfig = customerConfiguration;
        this.appContext = new KernelContextWrapper(context);
        // Settings kernel mode
        this.mode = mode;
        this.server = binder;

        //Initialize permission checker
        permissionChecker = new PermissionChecker(context);

        //Initialize Kernel Thread
        kernelThread = new KernelThread("KERNEL_" + this.mode);
        kernelThread.start();

        //Initialize message handler
        handler = new KernelHandler(this, kernelThread.getLooper());

        // Use the shared preferences to store information (i.e kernel kills)
        // between agent restart
        preferences = context.getSharedPreferences(KILL_PROTECTION_SHARED_PREF, MODE_PRIVATE);
    }

    /**
     * Init the SDK
     */
    public synchronized void init2(  EQServiceStateListener callback, final boolean foreGround, final Notification notification) {
        LogUtil.measureTime("Kernel::init()" + System.currentTimeMillis(), new KernelForegroundAction(this, foreGround, callback, notification));
    }

    /**
     * Register the callback and schedule the kernel initialization if not already done
     */
    public static Object initKernel(KernelBase kernel, boolean foreground, EQServiceStateListener callback, Notification notification) {
        // Status 10 means initialization is already scheduled or running, so a second call with
        // status 10 or higher never posts message 50 twice; only statuses 20, 30 and 40 resume the
        // caller at once.
        if (kernel.status < 10) {
            kernel.setStatus(10);
            // Once any caller has asked for foreground, the flag stays true; later calls with
            // false never clear it, because it is static and shared by every kernel instance.
            if (!KernelBase.sForeground) {
                KernelBase.sForeground = foreground;
            }
            kernel.callback = callback;
            kernel.notification = notification;
            // Message 50 is handled on the kernel thread, so the heavy initialization runs off the
            // caller's thread.
            kernel.handler.sendMessage(kernel.handler.obtainMessage(50));
        } else {
            LogUtil.warning(LOG_TAG, "Kernel is already initialized (" + kernel.status + ")");
            int currentStatus = kernel.status;
            // At status 10, 0 after a failure, or 50 while stopping, the new callback is not
            // stored and gets no resume callback.
            if (currentStatus == 20 || currentStatus == 30 || currentStatus == 40) {
                kernel.callback = callback;
                callback.onServiceResumed();
            }
        }
        return null;
    }

    /**
     * The status is written to the disaster recovery store before the field changes, so a process
     * killed mid-transition can still find the last requested status.
     */
    protected void setStatus(int newStatus) {

        LogUtil.debug(LOG_TAG, String.format("setStatus " + newStatus));

        // Save new status into storage
        DisasterRecoveryStore.getInstance(getBaseContext()).saveKernelStatus(newStatus);

        // Update current status
        status = newStatus;
    }

    /**
     * Runs the full startup sequence. It ends at status 0 when it cannot run or is in limited
     * mode, or at status 20 once every manager is built. The order matters: database, license,
     * configuration, registry, event relay, task manager, manager registry, task factory, because
     * each step takes objects from the one before.
     */
    public static Object initializeKernel(KernelBase kernel1) {

        boolean kernelInitStatus = true;

        //Check if EQKernel is able to run
        if (!kernel1.permissionChecker.hasAllPermissions(Manifest.permission.INTERNET, "android.permission.WAKE_LOCK")) {
            LogUtil.info(LOG_TAG, "Missing INTERNET and WAKE_LOCK permission to run, SDK stop now");
            kernel1.setStatus(0);
            kernelInitStatus = false;
        }
        else {

            // Get destination folder for SDK internal files
            File destinationFolder = kernel1.appContext.getFilesDir();
            LogUtil.debug(LOG_TAG, "Init folders (" + destinationFolder + ")");

            // Check if destination folder for SDK storage exist
            if (!destinationFolder.exists()) {
                //Try to create it
                if (!destinationFolder.mkdirs()) {
                    //Can't create the folder, stop SDK in erroneous state
                    LogUtil.info(LOG_TAG, "Can't create folder " + destinationFolder + ", SDK stop now");
                    kernel1.setStatus(0);
                    kernelInitStatus = false;
                }
            }

            //Check if external storage is available
            if (kernelInitStatus) {
                try {
                    // Retrieve external storage
                    File externalStorage;
                    // Any exception from the external storage lookup is wrapped and then only
                    // logged below, so missing external storage never stops initialization.
                    try {
                        externalStorage = kernel1.appContext.getBaseContext().getExternalFilesDir("eqcore");
                    } catch (Exception e) {
                        throw new EQTechnicalException(10002, "Failed to get External Files Dir");
                    }

                    LogUtil.debug(LOG_TAG, "Init folders (" + externalStorage + ")");

                    // Check if storage folder on external storage exist
                    if (externalStorage != null) {
                        if (!externalStorage.exists()) {
                            //Try to create it
                            if (!externalStorage.mkdirs()) {
                                LogUtil.warning(LOG_TAG, "Can't create folder " + externalStorage);
                            }
                        }
                    } else {
                        //Cannot access External Storage
                        LogUtil.warning(LOG_TAG, "No External Storage Found");
                    }
                } catch (EQTechnicalException e) {
                    LogUtil.warning(LOG_TAG, e.getLocalizedMessage());
                }
            }
        }

        //==> SDK can't run correctly
        if (!kernelInitStatus) {

            if (kernel1.callback != null) {
                kernel1.callback.onServiceModeChanged(4);
            }
        }
        //==> SDK can run correctly
        else {
            // Check current safe mode state
            final SafeModeState safeModeState = kernel1.safeModeManager.updateState();

            switch (safeModeState) {

                // In limited mode the kernel reports the event, releases itself and signals mode
                // 3. The release runs at status 0, which passes the status check in releaseKernel.
                case LIMITED_MODE:
                    LogUtil.info(LOG_TAG, "initInternalLimitedMode()");

                    // Set current status
                    kernel1.setStatus(0);

                    // Send event by default
                    kernel1.onLimitedMode(EQKpiEvents.LIMITED_MODE);

                    // Release Kernel
                    synchronized (kernel1) {
                        LogUtil.measureTime("Kernel::release", new KernelResumeAction(kernel1));
                    }

                    // Callback for suspending SDK
                    if (kernel1.callback != null) {
                        kernel1.callback.onServiceModeChanged(3);
                    }
                    break;

                case DISABLED:
                case SAFE_MODE:
                    // DISABLED and SAFE_MODE share the full initialization path. Safe mode is
                    // judged again later, in start().
                    LogUtil.info(LOG_TAG, "initializeInternal(" + kernel1.safeModeManager.updateState() + ")");
                    Context context = kernel1.getApplicationContext();

                    // Check if sdk version changed !
                    int oldVersionCode = kernel1.preferences.getInt(SDK_VERSION_SHARED_PREF, -1);
                    boolean sdkMustBeUpgraded = checkSdkVersion(oldVersionCode);

                    // Upgrade process
                    if (sdkMustBeUpgraded) {

                        // Force canceling safemode state
                        kernel1.safeModeManager.deactivateSafeMode();

                        // The version thresholds are checked in ascending order and are
                        // cumulative. For example, an old code of 900000000 skips the first two
                        // steps but still runs the cube encryption and the snapshot migration.
                        if (oldVersionCode < 800010006) {

                            // Encrypt databases
                            EncryptedDatabaseHelper.encryptAllDatabases(kernel1.getBaseContext());

                            // Enable data collection by default
                            final SharedPreferences settings = kernel1.getBaseContext().getSharedPreferences("com.v3d.eqcore.user_prefs", Context.MODE_PRIVATE);
                            // Data collection is only switched on when the user has never set it,
                            // so an existing choice is kept.
                            if (!settings.contains("data_collect_enabled")) {
                                // commit() writes synchronously, so the flag is stored before
                                // later components read the preferences.
                                settings.edit().putBoolean("data_collect_enabled", true).commit();
                            }
                        }

                        // Clean old configuration files
                        if (oldVersionCode < 900000000) {
                            final Context agentContext = kernel1.getBaseContext();
                            final FileConfigLoader configFile = new FileConfigLoader(agentContext);
                            BaseConfigLoader.getConfigFile(configFile.getContext()).delete();
                        }

                        if (oldVersionCode < 901070014) {

                            // Encrypt cube database
                            EncryptedDatabaseHelper.encryptCubeDatabase(kernel1.getBaseContext());
                        }

                        if (oldVersionCode < 905000027) {

                            // Get snapshot folder path
                            final File oldSnapshotFolder = kernel1.getApplicationContext().getFilesDir();

                            final SnapshotFileHolder snapshotHolder = new SnapshotFileHolder(oldSnapshotFolder);

                            // Migrate snapshot folder
                            snapshotHolder.migrate();

                        }

                    }

                    //Remember SDK Version
                    kernel1.preferences.edit().putInt(SDK_VERSION_SHARED_PREF, SDK_VERSION).apply();


                    //Init db manager
                    EqualDatabaseManager.initialize(context.getApplicationContext());

                    LicenseLoader licenseLoader =
                            new LicenseLoader(context, kernel1.customerConfig);

                    //Init license writer
                    LicenseWriter licenseWriter = new LicenseWriter(context, licenseLoader);

                    // The instance is fetched only to create the singleton early; the result is
                    // unused here.
                    InstanceRegistry.getInstance();

                    // Init cluster id
                    ClusterIdProvider clusterIdProvider = kernel1.customerConfig.getClusterIdProvider();
                    ClusterIdManager clusterIdManager = new ClusterIdManager(context, clusterIdProvider, kernel1.permissionChecker, licenseLoader, licenseWriter, kernel1);


                    // Preparing configuration updater
                    final ConfigurationSubject subject = ConfigurationSubject.getInstance();
                    final Handler handler = kernel1.handler;
                    final Looper looper = handler.getLooper();
                    final RestartDelay restartDelayRule = new RestartDelay();
                    // The configuration manager shares the kernel thread's looper, so
                    // configuration callbacks are serialized with kernel messages.
                    kernel1.observer = new ConfigurationManager(context, looper, licenseLoader, licenseWriter, kernel1.customerConfig, kernel1.server, kernel1.permissionChecker, kernel1.mode, KernelBase.sForeground, kernel1.notification, restartDelayRule, subject);
                    // Registration is undone in releaseKernel through deleteObserver; without
                    // that, the subject would keep notifying a released kernel.
                    subject.addObserver(kernel1.observer);

                    //Initialize configurations needed to start execution
                    final ConfigSnapshot currentConfig = kernel1.observer.getCurrentConfig();

                    // Registry setup
                    kernel1.configRegistry = new ServiceRegistry(currentConfig.getSource(), kernel1.customerConfig, licenseLoader);

                    // Get Customer Service
                    CustomerService customerService = (CustomerService) kernel1.configRegistry.getService("customer");

                    // Init the event relay
                    Looper looper1 = kernel1.kernelThread.getLooper();
                    kernel1.eventRelay = new LicenseManager(context, licenseLoader, licenseWriter, kernel1, looper1, customerService);

                    //Init KPI populator, create singleton
                    KpiPopulator.create(kernel1.observer, currentConfig);

                    //Init task manager for future data source upload/connection
                    EqualDatabaseManager instance = EqualDatabaseManager.getInstance();
                    DatabaseManager dataDb = instance.getEventStore();
                    TaskDatabaseHelper tasksDb = dataDb.getTaskDatabase();
                    // The task manager must exist before the upgrade block below, which calls
                    // clearAll on it.
                    kernel1.dataManager = new TaskManager(tasksDb, context, kernel1.observer, kernel1.permissionChecker, kernel1.mode, kernel1.handler);

                    //==> Process upgrades
                    if (sdkMustBeUpgraded) {

                        //Clear the data manager
                        kernel1.dataManager.clearAll();

                        if (oldVersionCode < 907000012) {

                            // Load tickets
                            KpiDatabaseHelper kpiDatabaseHelper = dataDb.getCubeDatabase();
                            TicketORM ticketORM = new TicketORM(kpiDatabaseHelper);
                            ticketORM.loadTickets(context);

                        }
                    }

                    // The DQA id and portal URL are attached to crash reports so that failures can
                    // be tied to a device and a server.
                    V3DACRA.putCustomData("DqaId", kernel1.eventRelay.getDqaState().getDqaId());

                    V3DACRA.putCustomData("Portal", String.valueOf(currentConfig.getSource().getPrimaryUrl()));

                    //Init counter set to populate KPIs
                    CounterSet counterSet = new CounterSet();

                    // Init the Kpi Spooler
                    File spoolDir = KpiSpoolFolders.getSpoolDir(context);
                    PendingKpiCounter pendingKpiCounter = new PendingKpiCounter(context, spoolDir);

                    // Init the anonymous filter
                    boolean isAnonymous = kernel1.customerConfig.isAnonymous();
                    List<String> nonAnonymizedFields = kernel1.customerConfig.getNonAnonymizedFields();
                    AnonymousFilterSet anonymousFilterSet = new AnonymousFilterSet(isAnonymous, nonAnonymizedFields);

                    // Initialize Manager Registry
                    Looper looper2 = kernel1.handler.getLooper();
                    PreferenceStoreRegistry preferenceStoreRegistry = new PreferenceStoreRegistry(context);
                    LicenseManager dqaState = kernel1.eventRelay;
                    ConfigurationManager configurationManager = kernel1.observer;
                    KernelBase kernel2 = kernel1;
                    ConfigurationManager configurationManager1 = configurationManager;
                    // The kernel is passed four times, once for each callback role it fills.
                    // kernel2 and configurationManager1 are only aliases of kernel1 and the
                    // observer.
                    kernel1.service = new ManagerRegistry(context, kernel2.customerConfig, looper2, counterSet, preferenceStoreRegistry, dqaState, configurationManager, clusterIdManager, kernel2.dataManager, kernel2.configRegistry, configurationManager1.getGuardEngine(), kernel1, kernel1, kernel1, kernel1.server, restartDelayRule, kernel1.observer, pendingKpiCounter);

                    //Give the reporter the data service
                    UserSettings reporter = kernel1.getReporter();
                    // The reporter comes from the observer's settings and may be null; in that
                    // case no session is set.
                    if (reporter != null) {
                        reporter.setSession(kernel1.service);
                    }

                    // Initialize kpi spooler
                    KpiSpoolFolders spoolFolders = new KpiSpoolFolders(context, clusterIdManager, kernel1.eventRelay, pendingKpiCounter, anonymousFilterSet);

                    // Initialize the task factory
                    TaskFactory taskFactory = new TaskFactory(context, kernel2.customerConfig, kernel1.service, kernel1.service.getProviderManager(), counterSet, kernel1.configRegistry, spoolFolders, kernel1.observer, looper, kernel1.server, kernel1.customerConfig.isHttpEncryption(), kernel1.customerConfig.isKpiCompression());

                    //Initialize the data manager with the task factory
                    kernel1.dataManager.initialize(taskFactory);
                    // Status 20 is set only after the task factory is attached, so getPublicStatus
                    // never reports a running kernel with half-built managers.
                    kernel1.setStatus(20);

                    // Callback for service started
                    if (kernel1.callback != null) {
                        kernel1.callback.onServiceResumed();
                    }
                    break;
            }
        }
        return null;
    }

    /**
     * Check if the stored sdk version differs from the current one
     */
    private static boolean checkSdkVersion(int oldVersionCode) {
        // Any difference counts as an upgrade, including a downgrade to a lower version code.
        LogUtil.debug(LOG_TAG, "checkSdkVersion old = " + oldVersionCode + ", new = " + SDK_VERSION);
        return oldVersionCode != SDK_VERSION;
    }

    //====================================================================================
    //EQCore lifecycle
    //====================================================================================

    /**
     * Stop the kernel and all data gathering caches
     */
    public synchronized boolean stop(final EQKpiEvents event) {

        return (boolean) LogUtil.measureTime("Kernel::stop" + event, () -> {
            // check engine status
            if (status >= 50) {
                LogUtil.warning(LOG_TAG, "Can't stop Kernel in the current state (" + status + ")");
                return false;
            }

            // set status to stop in progress
            setStatus(50);
            // send message
            handler.sendMessage(handler.obtainMessage(300, event));

            return true;
        });
    }

    public synchronized boolean start() {

        return (boolean) LogUtil.measureTime("Kernel::start", () -> {

            // From an IDLE state
            if (status == 40) {

                // When environment is ready
                if (callback != null) {

                    // Case safe mode is NOT disabled
                    if (!safeModeManager.updateState().equals(SafeModeState.DISABLED)) {
                        // Callback
                        callback.onServicePaused();
                    } else {

                        // Schedule all tasks found if managers are available
                        if (dataManager != null && observer != null) {
                            dataManager.scheduleFromConfig(observer.getCurrentConfig());
                        }
                        //No need to do anything, we've just to send callback
                        callback.onServiceStarted();
                    }
                }
                return true;
            }

            // Case environment is not ready and license NOT active
            if (service != null && !service.getDataStore().getLicense().isLicenseActive()) {
                //Can't start, license is invalid
                return false;
            }

            // Case environment is not ready and license is active
            setStatus(30);

            // Send the start message
            handler.sendMessage(handler.obtainMessage(100));
            return true;
        });
    }

    //====================================================================================
    //Initialize core components
    //====================================================================================

    /**
     * Initialize core components
     */
    public synchronized void initInternal2() {
        LogUtil.measureTime("Kernel::initInternal()" + System.currentTimeMillis(), new KernelSuspendAction(this));

    }

    //====================================================================================
    //Execution for Core lifecycle
    //====================================================================================



    @Override
    public void onSnapshotStart(UpdateListener callback) {
        // The arguments -1, -1 are unused placeholders; the listener travels as the message object
        // to the kernel thread.
        handler.sendMessage(handler.obtainMessage(500, -1, -1, callback));
    }

    @Override
    public void onSnapshotEnd(UpdateListener callback) {
        handler.sendMessage(handler.obtainMessage(600, -1, -1, callback));
    }

    public void restart() {
        LogUtil.measureTime("restart", new KernelStopAction(this));
    }


    /**
     * Check application version once DQA treatment is done.
     */
    protected void checkAppVersion() {//Log for diagnosis
        LogUtil.debug(LOG_TAG, "checkApplicationVersion()");
        PackageInfo pinfo;
        try {
            Context baseContext = getBaseContext();
            pinfo = baseContext.getPackageManager().getPackageInfo(baseContext.getPackageName(), 0);
            String appVersion = pinfo.versionName;
            LogUtil.info(LOG_TAG, "App version from package : " + appVersion);

            //If services are available
            if ((service != null)) {
                LogUtil.info(LOG_TAG, "App version from license : " + service.getDataStore().getLicense().getAppVersion());
                // A null license version also counts as an upgrade, so the first run after a
                // license reset posts a boot KPI.
                if ((service.getDataStore().getLicense().getAppVersion() == null) || !service.getDataStore().getLicense().getAppVersion().equals(appVersion)) {
                    onAppVersionUpgraded(service.getDataStore().getLicense().getAppVersion(), appVersion);
                }
            }
        } catch (Exception e) {
            //Error while treating version checking, ignore it for normal operation
        }
    }

    protected abstract void onReset();

    private void onAppVersionUpgraded(String oldVersion, String newVersion){
        //Log for diagnosis
        LogUtil.debug(LOG_TAG, "onApplicationVersionUpgraded(), from old version : " + oldVersion + " ; to new version : " + newVersion);

        //Update in DQA cache
        if(service != null){
            service.getDataStore().updateDqaVersion(newVersion);
        }

        //Populate of BOOT KPI
        Bundle bundle = new Bundle();
        // The flag is stored as a Serializable Boolean, so readers must fetch it with
        // getSerializable.
        bundle.putSerializable("isResult", false);
        KpiEnvelope kpiEnvelope = new KpiEnvelope(
                KpiPopulator.getInstance().createBootKpi(EQBootFlag.AGENT_UPDATE, service.getProviderManager(), service.getUserMetricsManager()), bundle);

        //Send envelope for posting
        KpiEnvelopePoster.postEnvelope(kpiEnvelope, service);
    }

    //====================================================================================
    //Stop internal components
    //====================================================================================

    /**
     * Execute reset of the kernel
     */
    public static Object releaseKernel(KernelBase kernel) {

        // Check if in good state to be stopped
        if (kernel.status >= 30) {
            LogUtil.warning(LOG_TAG, "Kernel is not ready to be released (" + kernel.status + ")");
            return null;
        }

        // Stop kernel thread immediately
        kernel.kernelThread.quitSafely();

        //Stop the event relay
        if (kernel.eventRelay != null) {
            kernel.eventRelay.release();
            kernel.eventRelay = null;
        }

        //Stop all managers
        if (kernel.service != null) {
            kernel.service.release();
            kernel.service = null;
        }

        //Remove observers
        if (kernel.observer != null) {
            ConfigurationSubject.getInstance().deleteObserver(kernel.observer);
            kernel.observer = null;
        }

        kernel.configRegistry = null;


        //Stop data manager
        if (kernel.dataManager != null) {
            kernel.dataManager.release();
            kernel.dataManager = null;
        }
        // service was already cleared above; this second assignment has no effect.
        kernel.service = null;

        //Reset status
        kernel.setStatus(0);

        //Callback EQService
        if (kernel.callback != null) {
            kernel.callback.onServiceStopped();
        }

        return null;
    }


    /**
     * Notify resource KPI Event
     */
    protected abstract void notifyKpiEvent(final EQKpiEvents kpiEvent);

    /**
     * Event triggered when the kernel enters limited mode
     *
     * @param currentEvent Current kpi event to populate as a KPI
     */
    protected abstract void onLimitedMode(EQKpiEvents currentEvent);


    public ManagerRegistry getService() {
        return service;
    }

    /**
     * @return the configuration snapshot in force, or null before the configuration manager exists
     */
    public ConfigSnapshot getCurrentConfig() {
        return observer != null ? observer.getCurrentConfig() : null;
    }

    //====================================================================================
    //Getters
    //====================================================================================

    /**
     * Return the public status of EQKernel
     *
     * @return the public SDK status
     */
    public int getPublicStatus() {
        // to public status and return it back
        switch (getStatus()) {
            case 20:
                // Get access to services to check license state
                if (service != null && service.getDataStore().getLicense().isLicenseActive()) {
                    return 1;
                } else {
                    return 2;
                }
            case 30:
                return 1;
            case 0:
            case 10:
                // Case when safe mode is limited
                if (safeModeManager.updateState().equals(SafeModeState.LIMITED_MODE)) {
                    return 5;
                }
                return 0;
            case 40:
            case 50:
                // Case when safe mode is active
                if (safeModeManager.updateState().equals(SafeModeState.SAFE_MODE)) {
                    return 4;
                }
                return 3;
            default:
                return 0;
        }
    }

    /**
     * @return the status
     */
    public synchronized int getStatus() {
        return status;
    }

    //====================================================================================
    //Convenience methods
    //====================================================================================

    /**
     * Return the data manager
     *
     * @return the dataManager
     */
    public TaskManager getDataManager() {
        return dataManager;
    }

    /**
     * Return the reporter
     *
     * @return the reporter
     */
    public UserSettings getReporter() {
        if (observer != null) {
            return observer.getState();
        }
        return null;
    }

    /**
     * Schedule for killing the SDK
     */
    public void scheduleRelease() {
        // Message 400 asks the kernel thread to release the kernel later instead of releasing it
        // on the caller's thread.
        handler.sendMessage(handler.obtainMessage(400));
    }

    // Preference for kill protection
    protected static final String KILL_PROTECTION_SHARED_PREF = "com.v3d.eqcore.KILL_PROTECTION_SHARED_PREF";
    protected static final String SDK_VERSION_SHARED_PREF = "com.v3d.eqcore.SDK_VERSION_SHARED_PREF";

    // Current SDK version code
    private static final int SDK_VERSION = 906010017;

}
