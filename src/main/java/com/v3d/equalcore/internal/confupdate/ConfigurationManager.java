/*
 * Owns the live ConfigSnapshot and rebuilds it whenever a configuration change arrives. A change
 * enters through onChange, either directly or from ConfigHandler on the given looper, and runs
 * apply inside a timing log. apply copies a server configuration to the persistent config file,
 * starts or stops the foreground service for user settings, reloads the stored configuration and
 * wraps it in a ServerConfigContext. Filter changes go straight to update, while other changes go
 * to the notifier's observers. update rebuilds guard rules when needed, swaps current, sends its
 * own observers a ConfigResult code and, in FULL mode, broadcasts license and
 * configuration-updated actions.
 */
package com.v3d.equalcore.internal.confupdate;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.os.Message;

import com.v3d.equalcore.external.bootstrap.foreground.EQForegroundService;
import com.v3d.equalcore.inpc.server.BroadcastSender;
import com.v3d.equalcore.internal.ConfigurationChange;
import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.configuration.merger.full.ManagerConfigMerger;
import com.v3d.equalcore.internal.configuration.server.BaseConfigLoader;
import com.v3d.equalcore.internal.configuration.server.FileConfigLoader;
import com.v3d.equalcore.internal.configuration.server.model.ServerConfiguration;
import com.v3d.equalcore.internal.confupdate.event.ConfigNotifier;
import com.v3d.equalcore.internal.confupdate.event.ConfigResult;
import com.v3d.equalcore.internal.confupdate.event.ConfigurationObservable;
import com.v3d.equalcore.internal.confupdate.event.ServerConfigContext;
import com.v3d.equalcore.internal.guard.GuardEngine;
import com.v3d.equalcore.internal.guard.config.GuardConfig;
import com.v3d.equalcore.internal.guard.config.GuardConfigFactory;
import com.v3d.equalcore.internal.guard.filter.ProtectionFilter;
import com.v3d.equalcore.internal.guard.rule.RestartDelay;
import com.v3d.equalcore.internal.settings2.UserSettings;
import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.kernel.KernelMode;
import com.v3d.equalcore.internal.license2.License;
import com.v3d.equalcore.internal.license2.LicenseLoader;
import com.v3d.equalcore.internal.license2.LicenseWriter;
import com.v3d.equalcore.internal.manager.WifiStatusCallback;
import com.v3d.equalcore.internal.utils.BundleBuilder;
import com.v3d.equalcore.internal.utils.WeakReferenceHandler;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;
import com.v3d.equalcore.internal.utils.safemode.SafeModeManager;
import com.v3d.equalcore.internal.utils.safemode.SafeModeState;
import k.e.b.a.log.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicReference;

public class ConfigurationManager extends ConfigurationObservable implements WifiStatusCallback, Observer {
    private final SyncLock lock = new SyncLock();
    private final BroadcastSender broadcaster;
    private final CustomerConfiguration customerConfig;
    private final FileConfigLoader serverConfigStore;
    private final UserSettings state;
    private final ConfigNotifier notifier;
    private final GuardEngine guardEngine;
    private final LicenseLoader kernelFactory;
    private final LicenseWriter portal;
    private final KernelMode kernelMode;
    private final boolean forceFullMode;
    private final PermissionChecker permissions;
    /**
     * Replaced as a whole by the constructor and by each update. getCurrentConfig returns
     * whichever snapshot was assigned last.
     */
    private ConfigSnapshot current;
    private final Notification notification;
    private final Context context;

    public ConfigurationManager(Context context, Looper looper, LicenseLoader kernelFactory, LicenseWriter portal,
                                CustomerConfiguration customerConfig, BroadcastSender broadcaster, PermissionChecker permissions, KernelMode kernelMode, boolean forceFullMode,
                                Notification notification, RestartDelay restartDelay, ConfigNotifier notifier) {
        this.customerConfig = customerConfig;
        this.broadcaster = broadcaster;
        // The handler gets this manager, so changes posted to it on the given looper come back
        // through onChange.
        state = new UserSettings(context, new ConfigHandler(this, looper), broadcaster);
        guardEngine = new GuardEngine(context, customerConfig, restartDelay, this, broadcaster, looper);
        serverConfigStore = new FileConfigLoader(context);
        this.kernelFactory = kernelFactory;
        this.portal = portal;
        this.kernelMode = kernelMode;
        this.forceFullMode = forceFullMode;
        this.notifier = notifier;
        this.permissions = permissions;
        // The first snapshot is built from the stored file. A read failure yields null, which is
        // then passed on to the guard config factory and to createConfig.
        ServerConfiguration configuration = loadConfiguration();
        current = current = createConfig(configuration,
                guardEngine.initRules(new GuardConfigFactory().createConfig(configuration, state), kernelMode, forceFullMode),
                SafeModeManager.getInstance().updateState());
        this.context = context;
        this.notification = notification;
    }

    /**
     * Picks the builder. FULL kernel mode with forceFullMode set, or FULL on an SDK below Android
     * O (API 26), uses ManagerConfigMerger; every other case goes through ManagerFactory. For
     * example, FULL on API 28 without force uses ManagerFactory, while FULL on API 25 uses the
     * merger. The license is read again on every call.
     */
    private ConfigSnapshot createConfig(ServerConfiguration configuration, ProtectionFilter filter, SafeModeState safeModeState) {
        License license = kernelFactory.readLicense();
        KernelMode kernelMode = this.kernelMode;
        boolean force = forceFullMode;
        int sdk = Build.VERSION.SDK_INT;

        return ((kernelMode == KernelMode.FULL) && (force || sdk < Build.VERSION_CODES.O))
                ? new ManagerConfigMerger(customerConfig, configuration, state, filter, license, safeModeState).buildConfig()
                : new ManagerFactory(customerConfig, configuration, state, filter, safeModeState, force)
                .createManager(kernelMode, license).getConfigurationSource();
    }

    /**
     * Copies the downloaded file at mPath over the persistent config file, and does nothing for a
     * null configuration or a null path. An existing destination is deleted and recreated first,
     * and either step failing throws IOException.
     */
    private void copyConfigFile(ServerConfiguration configuration) throws IOException {
        if (configuration != null && configuration.mPath != null) {
            File source = new File(configuration.mPath);
            File dest = BaseConfigLoader.getConfigFile(context);
            if (!dest.exists()) {
                LogUtil.info("V3D-EQ-FILE-UTILS", "DestFile doesn't exist, create it");
                if (!dest.createNewFile()) {
                    throw new IOException("Can't create the file " + dest);
                }
            } else {
                if (!dest.delete())
                    throw new IOException("Can't delete the file " + dest);
                if (!dest.createNewFile())
                    throw new IOException("Can't create the file " + dest);
            }

            FileChannel inChannel = null;
            FileChannel outChannel = null;
            try {
                inChannel = new FileInputStream(source).getChannel();
                outChannel = new FileOutputStream(dest).getChannel();
                // The copy writes from position zero of the destination and asks for the whole
                // size of the source.
                outChannel.transferFrom(inChannel, 0, inChannel.size());
            } catch (IOException e) {
                // On a failed copy the partial destination file is deleted before the IOException
                // is rethrown to apply.
                if (outChannel != null) outChannel.close();
                dest.delete();
                throw e;
            } finally {
                if (inChannel != null) inChannel.close();
                if (outChannel != null) outChannel.close();
            }
        }
    }

    /**
     * Returns null instead of throwing when the stored configuration cannot be read, so callers
     * must accept a null configuration.
     */
    private ServerConfiguration loadConfiguration() {
        try {
            return serverConfigStore.fetchConfiguration();
        } catch (EQTechnicalException e) {
            return null;
        }
    }

    /**
     * Dispatches on the runtime type of the change. A ServerConfiguration is persisted first; if that
     * fails the IOException goes into atomicReference and nothing is notified. A filter change
     * goes straight to update; every other change goes through the notifier.
     */
    public static Object apply(ConfigurationManager configurationManager, ConfigurationChange change, AtomicReference atomicReference) {
        ProtectionFilter protectionFilter;
        ServerConfiguration configuration;
        if (change instanceof ServerConfiguration) {
            ServerConfiguration serverConfiguration = (ServerConfiguration) change;
            try {
                configurationManager.copyConfigFile(serverConfiguration);
            } catch (IOException e) {
                atomicReference.set(e);
                return null;
            }
            // Reached only after a successful copy. The portal URL from the new configuration is
            // then saved.
            configurationManager.portal.saveServer(serverConfiguration.getConfiguration().getPortalurl());
        }
        // For a filter change the stored configuration is reloaded and the filter itself is passed
        // on, so update keeps those rules instead of rebuilding them.
        boolean isFilter = change instanceof ProtectionFilter;
        if (isFilter) {
            configuration = configurationManager.loadConfiguration();
            protectionFilter = (ProtectionFilter) change;
        } else {
            boolean isUserSettings = change instanceof UserSettings;
            if (isUserSettings) {
                UserSettings settings = (UserSettings) change;
                // Turning data collection off deletes the persisted config file before the reload
                // below.
                if (!settings.isDataCollectEnabled()) {
                    File configFile = BaseConfigLoader.getConfigFile(configurationManager.serverConfigStore.getContext());
                    configFile.delete();
                }
                int sdkInt = Build.VERSION.SDK_INT;
                Notification foregroundNotification = configurationManager.notification;
                if (settings.isDataCollectEnabled()) {
                    Intent foreground = new Intent(configurationManager.context, EQForegroundService.class);
                    foreground.putExtra("EXTRA_FOREGROUND_NOTIFICATION", foregroundNotification);
                    // The foreground start needs API 26 or later, a non-null notification and the
                    // FOREGROUND_SERVICE permission. If any of these is missing, startService is
                    // used instead, and an IllegalStateException from it is logged and not
                    // rethrown.
                    if (sdkInt >= Build.VERSION_CODES.O && foregroundNotification != null && configurationManager.permissions.hasPermission("android.permission.FOREGROUND_SERVICE")) {
                        configurationManager.context.startForegroundService(foreground);
                    } else {
                        try {
                            configurationManager.context.startService(foreground);
                        } catch (IllegalStateException e) {
                            LogUtil.warning("V3D-EQ-CONFIG", "Failed to start service " + e);
                        }
                    }
                } else {
                    Intent eqIntent = new Intent(configurationManager.context, EQForegroundService.class);
                    configurationManager.context.stopService(eqIntent);
                }
            }
            // Every non-filter change, a freshly copied ServerConfiguration included, reloads the
            // configuration from the file loader. The filter is left null so update builds new
            // guard rules.
            configuration = configurationManager.loadConfiguration();
            protectionFilter = null;
        }
        // The file at mPath of the loaded configuration is deleted after loading; a failed delete
        // is only logged.
        if (configuration != null && configuration.mPath != null) {
            File tmpFile = new File(configuration.mPath);
            if (!tmpFile.delete()) {
                LogUtil.warning("V3D-EQ-CONFIG", "Failed to delete tmp configuration from " + configuration.mPath);
            }
        }
        // The context carries the loaded configuration, the filter (null unless the change was a
        // filter) and the original change, which update uses to choose its result code.
        ServerConfigContext ctx = new ServerConfigContext(configuration, protectionFilter, change);
        if (isFilter) {
            configurationManager.update(configurationManager, ctx);
        } else {
            configurationManager.notifier.notifyObservers(ctx);
        }
        return null;
    }

    public ConfigSnapshot getCurrentConfig() { return current; }

    /**
     * apply does not throw the copy's IOException; it puts it in the reference. This method
     * rethrows it after the timed call returns, so a failed save reaches callers such as
     * SaveAndNotifyListener as a checked exception.
     */
    public void onChange(ConfigurationChange change) throws IOException {
        AtomicReference atomicReference = new AtomicReference();
        LogUtil.measureTime("onChange(" + change + ")", new StartupAction(this, change, atomicReference));
        IOException e = (IOException) atomicReference.get();
        if (e != null) throw e;
    }

    public GuardEngine getGuardEngine() { return guardEngine; }
    public UserSettings getState() { return state; }
    /**
     * Stops every guard rule but leaves the current snapshot unchanged.
     */
    public void reset() { guardEngine.stopAllRules(); }

    /**
     * Holds the manager through a weak reference, so postChange does nothing once the manager is
     * no longer reachable.
     */
    public static final class ConfigHandler extends WeakReferenceHandler {
        ConfigHandler(ConfigurationManager owner, Looper looper) {
            super(owner, looper);
        }

        @Override
        protected void onMessage(Object owner, Message msg) {
            try {
                ((ConfigurationManager) owner).onChange((ConfigurationChange) msg.obj);
            } catch (IOException e) {}
        }

        /**
         * Runs onChange on the handler's looper. The callback, which may be null, fires only when
         * the manager is still reachable and onChange returned without an IOException.
         */
        public void postChange(ConfigurationChange change, ConfigCallback callback) {
            post(new Runnable() {
                @Override
                public void run() {
                    ConfigurationManager manager = (ConfigurationManager) getRef();
                    if (manager != null) {
                        try {
                            manager.onChange(change);
                            ConfigCallback cb = callback;
                            if (cb != null) cb.onComplete();
                        } catch (IOException e) {}
                    }
                }
            });
        }

        public interface ConfigCallback { void onComplete(); }
    }

    /**
     * Handles only ServerConfigContext values; any other argument does nothing.
     */
    @Override
    public void update(Observable observable, Object o) {
        if (o instanceof ServerConfigContext) {
            // Safe mode is turned off before the new SafeModeState is read for the snapshot below.
            SafeModeManager.getInstance().deactivateSafeMode();

            ServerConfigContext ctx = (ServerConfigContext) o;
            ServerConfiguration configuration = ctx.getConfiguration();
            ProtectionFilter filter = ctx.getFilter();
            ConfigurationChange change = ctx.getChange();

            // A null filter means the change was not a filter. The running rules are stopped
            // before new ones are built from the new configuration and the user settings.
            if (filter == null) {
                guardEngine.stopAllRules();
                GuardConfig config = new GuardConfigFactory().createConfig(configuration, state);
                filter = guardEngine.initRules(config, kernelMode, forceFullMode);
            }

            // The old snapshot is kept so the result code and the license broadcast can compare
            // against it.
            ConfigSnapshot previous = current;
            current = createConfig(configuration, filter, SafeModeManager.getInstance().updateState());

            int result;
            lock.getClass();
            // Result codes: 2 for a filter; 3 or 4 for user settings with data collection on or
            // off; 1 for a server configuration whose license flag, version and campaign id all
            // match the previous snapshot and whose version is not the constant below; 0 for
            // anything else. For example, with previous version 5 and campaign 7, a configuration
            // with the same license flag, version 5 and campaign 7 gives 1, while version 6 gives
            // 0.
            if (change instanceof ProtectionFilter) {
                result = 2;
            } else if (change instanceof UserSettings) {
                result = (!((UserSettings) change).isDataCollectEnabled()) ? 4 : 3;
            } else if (change instanceof ServerConfiguration) {
                ServerConfiguration cfg = (ServerConfiguration) change;
                result = (cfg.getConfiguration().getLicense().isLicenseActive() == previous.isLicenseActive()
                        && previous.getVersion() == cfg.getConfiguration().getVersion()
                        && previous.getCampaignId() == cfg.getConfiguration().getCampaignid()
                        && 906010017 != cfg.getConfiguration().getVersion()) ? 1 : 0;
            } else {
                result = 0;
            }

            setChanged();
            // Observers receive the result code together with the snapshot just built.
            notifyObservers(new ConfigResult(result, current));

            // Broadcasts go out only in FULL mode. License status changed is sent only when a
            // previous snapshot exists and its license flag differs; configuration updated is
            // always sent, carrying the new version.
            if (kernelMode == KernelMode.FULL) {
                ConfigSnapshot updated = current;
                if (previous != null && previous.isLicenseActive() != updated.isLicenseActive()) {
                    broadcaster.send(context, "com.v3d.equalone.ACTION_LICENSE_STATUS_CHANGED", null);
                }
                BroadcastSender sender = broadcaster;
                Context ctx2 = context;
                String action = "com.v3d.equalone.ACTION_CONFIGURATION_UPDATED";
                BundleBuilder builder = new BundleBuilder();
                builder.putLong("com.v3d.eqcore.equalone.EXTRA_VERSION", updated.getVersion());
                android.os.Bundle bundle = builder.build();
                sender.send(ctx2, action, bundle);
            }
        }
    }
}
