/*
 * Deferred action that stops sampling. It stops the task manager's runner, stops the provider
 * manager with the captured KPI event, sets kernel status 20 and notifies the state listener. A
 * null task manager, registry or listener only skips its own step.
 */
package com.v3d.equalcore.internal.kernel.actions;

import com.v3d.equalcore.external.EQServiceStateListener;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.schedule.TaskManager;

import kotlin.jvm.functions.Function0;

public final class KernelStopManagersAction implements Function0 {
    public final EQKpiEvents event;
    public final SamplingKernel kernel;

    public KernelStopManagersAction(SamplingKernel kernel, EQKpiEvents event) {
        this.kernel = kernel;
        this.event = event;
    }

    @Override
    public final Object invoke() {
        TaskManager dataManager = kernel.dataManager;
        if (dataManager != null) {
            dataManager.stopRunner();
        }

        ManagerRegistry managerRegistry = kernel.service;
        if (managerRegistry != null) {
            // The event given at construction is forwarded unchanged to stopManager.
            managerRegistry.getProviderManager().stopManager(event);
        }

        kernel.setStatus(20);
        EQServiceStateListener callback = kernel.callback;
        if (callback != null) {
            // The listener is told the service stopped, with mode 1.
            callback.onServiceModeChanged(1);
        }

        return null;
    }
}
