package com.v3d.equalcore.internal.scenario;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.inpc.server.BroadcastSender;
import com.v3d.equalcore.internal.agent.ClusterIdManager;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.config.model.Condition;
import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import com.v3d.equalcore.internal.configuration.model.scenario.StepConfig;
import com.v3d.equalcore.internal.confupdate.ConfigSnapshot;
import com.v3d.equalcore.internal.confupdate.ConfigurationManager;
import com.v3d.equalcore.internal.confupdate.event.ConfigResult;
import com.v3d.equalcore.internal.confupdate.event.ConfigNotifier;
import com.v3d.equalcore.internal.counters.CounterSet;
import com.v3d.equalcore.internal.database.EqualDatabaseManager;
import com.v3d.equalcore.internal.guard.rule.RestartDelay;
import com.v3d.equalcore.internal.http.ServiceRegistry;
import com.v3d.equalcore.internal.kernel.KernelMode;
import com.v3d.equalcore.internal.kernel.actions.KernelRepository;
import com.v3d.equalcore.internal.KpiPopulator;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.license.LicenseManager;
import com.v3d.equalcore.internal.license2.License;
import com.v3d.equalcore.internal.license2.LicenseLoader;
import com.v3d.equalcore.internal.license2.LicenseWriter;
import com.v3d.equalcore.internal.manager.registry.PreferenceStoreRegistry;
import com.v3d.equalcore.internal.settings.UrlPair;
import com.v3d.equalcore.internal.spooler.PendingKpiCounter;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;
import com.v3d.equalcore.internal.utils.safemode.SafeModeManager;
import com.v3d.equalcore.HostShadows;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Builds the engine's managers the way the kernel does at start (configuration, licence state,
 * cluster id, manager registry), then runs one scenario step through the executor that its
 * StepConfig creates and hands back the KPI the step completes with.
 */
public abstract class StepHost {

    protected Application app;
    protected Looper looper;
    protected ManagerRegistry registry;
    protected ConfigurationManager configuration;
    protected PermissionChecker permissions;
    protected AnonymousFilterSet filters;

    @Before
    public void startEngine() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A fresh process: no kernel (and its context) is left from an earlier test.
        ReflectionHelpers.setStaticField(KernelRepository.class, "instance", null);
        looper = Looper.getMainLooper();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(telephony).setDataEnabled(true);
        shadowOf(telephony).setDataState(TelephonyManager.DATA_CONNECTED);
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).setMcc("001").setMnc("01").buildSubscriptionInfo());
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(1, telephony);
        ShadowSubscriptionManager.setDefaultDataSubscriptionId(1);
        ShadowSubscriptionManager.setDefaultVoiceSubscriptionId(1);
        ShadowSubscriptionManager.setDefaultSmsSubscriptionId(1);
        // The debug manager's file logger opens its file in a folder it does not create (see the
        // report); the folder is made here as a device that logged before has it.
        new File(app.getFilesDir(), "logs").mkdirs();
        CustomerConfiguration customer = new CustomerConfiguration(app);
        SafeModeManager.init(app, customer);
        EqualDatabaseManager.initialize(app);
        LicenseLoader loader = new LicenseLoader(app, customer);
        LicenseWriter writer = new LicenseWriter(app, loader);
        // The agent is registered: its registration record holds the DQA id the steps report.
        writer.saveLicense2(new License("dqa-step-test", "cluster-step-test", new URL("http://localhost/"), null, 1, false, "1"));
        BroadcastSender sender = new BroadcastSender(customer);
        permissions = new PermissionChecker(app);
        filters = new AnonymousFilterSet(false, Collections.<String>emptyList());
        ClusterIdManager cluster = new ClusterIdManager(app, customer.getClusterIdProvider(), permissions, loader, writer, null);
        configuration = new ConfigurationManager(app, looper, loader, writer, customer, sender,
                permissions, KernelMode.FULL, true, null, new RestartDelay(), new ConfigNotifier());
        KpiPopulator.create(configuration, configuration.getCurrentConfig());
        registry = new ManagerRegistry(app, customer, looper, new CounterSet(), new PreferenceStoreRegistry(app),
                new LicenseManager(app, loader, writer, null, looper, null), configuration, cluster, null,
                new ServiceRegistry(configuration.getCurrentConfig().getSource(), customer, loader),
                configuration.getGuardEngine(), null, null, null, sender, new RestartDelay(), configuration,
                new PendingKpiCounter(app, app.getCacheDir()));
    }

    /**
     * Hands the registry the current configuration with one manager's state added and the given
     * server (null keeps the current one), as the configuration manager does with a new
     * configuration (licence inactive).
     */
    protected void reload(String manager, Condition state, UrlPair source) {
        ConfigSnapshot current = configuration.getCurrentConfig();
        HashMap<String, Condition> entries = new HashMap<>(current.getEntries());
        entries.put(manager, state);
        registry.update(null, new ConfigResult(1, new ConfigSnapshot(false, current.getVersion(), current.getCampaignId(),
                source != null ? source : current.getSource(), current.getDescriptor(), entries, current.getClusterStatus(), current.getCount())));
    }

    /** Records what the executor reports to the scenario. */
    protected static class Listener implements ScenarioStepListener {
        public final List<Integer> progress = new ArrayList<>();
        public volatile EQKpiInterface kpi;
        public volatile boolean complete;

        @Override
        public void onScenarioRestart() {
        }

        @Override
        public boolean canRunStep(int index, String label) {
            return true;
        }

        @Override
        public void addStep(int index, StepConfig step) {
        }

        @Override
        public void onStepProgress(int percent, int total, EQKpiInterface kpi) {
            progress.add(percent);
        }

        @Override
        public void onStepComplete(EQKpiInterface kpi, long endTimestamp) {
            this.kpi = kpi;
            complete = true;
        }
    }

    /** The executor the scenario engine creates for this step. */
    protected EQBaseStepExecutor<?> executorOf(StepConfig step) {
        return step.getStepExecutor(app, new ScenarioKpiChecker(), permissions, filters, registry,
                registry.getProviderManager(), looper);
    }

    /** Starts the step as step 0 of an on-demand scenario and waits for its KPI. */
    protected Listener run(StepConfig step, long timeoutMs) throws InterruptedException {
        return run(executorOf(step), EQServiceMode.OCM, timeoutMs);
    }

    protected Listener run(EQBaseStepExecutor<?> executor, EQServiceMode mode, long timeoutMs) throws InterruptedException {
        return await(start(executor, mode), timeoutMs);
    }

    protected Listener start(EQBaseStepExecutor<?> executor, EQServiceMode mode) {
        Listener listener = new Listener();
        executor.start(mode, listener, System.currentTimeMillis(), 0);
        shadowOf(looper).idle();
        return listener;
    }

    protected Listener await(Listener listener, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!listener.complete && System.currentTimeMillis() < end) {
            shadowOf(looper).idle();
            Thread.sleep(10);
        }
        shadowOf(looper).idle();
        return listener;
    }
}
