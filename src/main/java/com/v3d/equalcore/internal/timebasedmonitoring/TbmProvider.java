/*
 * Starts and stops a time-based monitoring provider. When the configuration is active, start waits
 * 3 seconds on a private single-thread scheduler. It then posts a message to a handler on the
 * given looper, which calls onDelayElapsed on that looper's thread. stop cancels a start still
 * waiting, detaches from the event source, then hands the stop event to the subclass through
 * onProviderStopped.
 */
package com.v3d.equalcore.internal.timebasedmonitoring;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.v3d.equalcore.internal.KpiPopulator;
import com.v3d.equalcore.internal.config.model.Condition;
import com.v3d.equalcore.internal.manager.BaseManager;
import com.v3d.equalcore.internal.manager.Releasable;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiEventReceiver;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.impl.sim.SimInfoManager;
import com.v3d.equalcore.internal.utils.WeakReferenceHandler;
import com.v3d.equalcore.internal.utils.executor.TaskExecutor;
import k.e.b.a.log.LogUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public abstract class TbmProvider<C extends Condition> extends BaseManager<C> implements KpiEventReceiver, Releasable {

	/**
	 * Service management
	 */
	protected final TaskExecutor threadPool;
	protected final KpiProviderService eventSource;
	protected SimInfoManager simProvider;
	private final TbmHandler handler;
	/**
	 * Used only to delay the start, so the delay never occupies a threadPool thread.
	 */
	private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
	private ScheduledFuture pendingStart;

    public TbmProvider(Context pContext, C pConfig, KpiProviderService pEventSource, SimInfoManager pCellularProvider, Looper pLooper, TaskExecutor threadPool) {
        super(pContext, pConfig);
        this.eventSource = pEventSource;
        this.simProvider = pCellularProvider;
        this.handler = new TbmHandler(this, pLooper);
        this.threadPool = threadPool;
        KpiPopulator.getInstance();
    }

    @Override
    public void release() {
        // Shuts down the shared task pool given at construction.
        threadPool.shutdownNow();
    }

    private static class TbmHandler extends WeakReferenceHandler {

        /**
         * TbmHandler constructor.
         *
         * @param pOuter
         *            Outer reference.
         * @param pLooper
         *            Looper.
         */
        TbmHandler(TbmProvider pOuter, Looper pLooper) {
            super(pOuter, pLooper);
        }

        /**
         * Every message is treated as the end of the start delay; its contents are not checked.
         */
        @Override
        protected void onMessage(Object pOuter, Message pMessage) {
            ((TbmProvider) pOuter).onDelayElapsed();
        }
    }

    protected abstract void onDelayElapsed();

    @Override
    public abstract String getName();

    @Override
    public void start() {
        // An inactive configuration schedules nothing, so onDelayElapsed is never reached.
        if (this.getConfig().isActive()) {
            pendingStart = scheduler.schedule(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(1);
                }
            }, 3000, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public void stop(EQKpiEvents pKpiEvent) {
        LogUtil.info("V3D-EQ-MANAGER", "stop TBM provider for service : " + getName());

        // Cancelling with interruption stops a start still waiting for its delay; a finished
        // future is left alone.
        if (this.pendingStart != null && !this.pendingStart.isDone())
            this.pendingStart.cancel(true);
        // Detaching comes before onProviderStopped, so the subclass's stop handling runs after
        // this provider is removed from the event source.
        eventSource.handleIdentifierDetached(this);

        onProviderStopped(pKpiEvent);
    }

    protected abstract void onProviderStopped(EQKpiEvents pKpiEvent);

}
