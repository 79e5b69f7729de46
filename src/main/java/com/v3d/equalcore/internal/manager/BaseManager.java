/*
 * Base for managers started and stopped through LogUtil.measureTime, which runs a
 * StartManagerAction or StopManagerAction around the static doStart and doStop. An int status
 * field gates these transitions. Subclasses supply start, stop and getName, and may override the
 * permission hooks.
 */
package com.v3d.equalcore.internal.manager;

import android.content.Context;

import com.v3d.equalcore.internal.config.model.Condition;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import k.e.b.a.log.LogUtil;

import java.util.Collection;

public abstract class BaseManager<C extends Condition> implements NamedManager {
    private final C mConfig;
    protected final Context mContext;
    private int mStatus;

    public BaseManager(Context context, C c) {
        this.mConfig = c;
        this.mStatus = 1;
        // Keeps the application context, so the manager holds no shorter-lived context such as an
        // Activity.
        this.mContext = context.getApplicationContext();
    }

    public static Object doStart(BaseManager baseManager) {
        // Only a status of 1 or lower leads to a start; after status 3, 5 or 6 the call just logs,
        // so a stopped manager is not started again.
        if (baseManager.mStatus <= 1) {
            baseManager.mStatus = 3;
            if (baseManager.mConfig.isActive()) {
                baseManager.start();
            } else {
                // Configuration inactive: the manager is never started
                baseManager.mStatus = 6;
            }
        } else {
            LogUtil.info("V3D-EQ-MANAGER", "Try to start " + baseManager.getName() + " manager, already started");
        }
        return null;
    }

    public static Object doStop(BaseManager baseManager, EQKpiEvents eQKpiEvents) {
        // Any status up to 5 passes, so stop() runs for a never-started manager and again on a
        // repeated stop; only status 6, set for an inactive config, logs instead.
        if (baseManager.mStatus <= 5) {
            baseManager.mStatus = 5;
            baseManager.stop(eQKpiEvents);
        } else {
            LogUtil.info("V3D-EQ-MANAGER", "Try to stop " + baseManager.getName() + " manager, already stopped");
        }
        return null;
    }

    protected void alertPermissionsChange() {
    }

    public void alertPermissionsChanged() {
        alertPermissionsChange();
    }

    public C getConfig() {
        return this.mConfig;
    }

    public Context getContext() {
        return this.mContext;
    }

    public Collection<String> getRequiredPermissions() {
        // Returns null by default rather than an empty collection, so callers must check for null.
        return null;
    }

    public boolean isSameConfig(Condition condition) {
        return this.mConfig.matches(condition);
    }

    public void startManager() {
        LogUtil.measureTime(getName() + "::startManager", new StartManagerAction(this));
    }

    protected abstract void start();

    public void stopManager(EQKpiEvents eQKpiEvents) {
        LogUtil.measureTime(getName() + "::stopManager", new StopManagerAction(this, eQKpiEvents));
    }

    protected abstract void stop(EQKpiEvents eQKpiEvents);
}
