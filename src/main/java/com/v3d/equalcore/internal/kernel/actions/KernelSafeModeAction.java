/*
 * Deferred action that starts a sampling kernel when invoked. It first calls checkAppVersion, then
 * branches on the safe mode manager's state. Both branches hand the current configuration to the
 * task manager, set status 40 and notify the state listener. Only outside safe mode are the
 * provider, hands-free and alerting managers started. Each kernel field is null-checked before
 * use, so a missing task manager, configuration manager, registry or listener only skips its own
 * step.
 */
package com.v3d.equalcore.internal.kernel.actions;

import com.v3d.equalcore.external.EQServiceStateListener;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.confupdate.ConfigurationManager;
import com.v3d.equalcore.internal.manager.BaseManager;
import com.v3d.equalcore.internal.schedule.TaskManager;
import com.v3d.equalcore.internal.utils.safemode.SafeModeState;

import kotlin.jvm.functions.Function0;

public final class KernelSafeModeAction implements Function0 {
    public final SamplingKernel kernel;

    public KernelSafeModeAction(SamplingKernel kernel) {
        this.kernel = kernel;
    }

    @Override
    public final Object invoke() {
        kernel.checkAppVersion();

        // In safe mode only the task manager switches mode; no managers are started and the
        // callback gets onServicePaused (started in safe mode).
        if (kernel.safeModeManager.getSafeModeState().equals(SafeModeState.SAFE_MODE)) {
            // Both the task manager and the configuration manager must be present; if either is
            // null, no configuration reaches the task manager, but the status and callback steps
            // still run.
            TaskManager dataManager = kernel.dataManager;
            if (dataManager != null) {
                ConfigurationManager observer = kernel.observer;
                if (observer != null) {
                    dataManager.startSafeMode(observer.getCurrentConfig());
                }
            }

            // In both branches the status is set before the listener is notified.
            kernel.setStatus(40);
            EQServiceStateListener callback = kernel.callback;
            if (callback != null) {
                callback.onServicePaused();
            }
        } else {
            TaskManager dataManager = kernel.dataManager;
            if (dataManager != null) {
                ConfigurationManager observer = kernel.observer;
                if (observer != null) {
                    dataManager.scheduleFromConfig(observer.getCurrentConfig());
                }
            }

            ManagerRegistry managerRegistry = kernel.service;
            if (managerRegistry != null) {
                // The registry must return a provider manager here, since it is used without a
                // check. The hands-free and alerting services are optional and are skipped when
                // null.
                managerRegistry.getProviderManager().startManager();
                BaseManager handsFreeService = managerRegistry.getHandsFreeDetectionService();
                if (handsFreeService != null) {
                    handsFreeService.startManager();
                }

                BaseManager alertingManager = managerRegistry.getAlertingManager();
                if (alertingManager != null) {
                    alertingManager.startManager();
                }

            }

            kernel.setStatus(40);
            EQServiceStateListener callback = kernel.callback;
            if (callback != null) {
                callback.onServiceStarted();
            }
        }

        return null;
    }
}
