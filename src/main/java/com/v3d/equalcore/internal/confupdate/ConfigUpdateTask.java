/*
 * Manager that starts a configuration download through the scheduler and reports failed updates as
 * a boot KPI flagged CONFIG_FAILED. requestUpdate wraps the caller's listener in a
 * SaveAndNotifyListener, which hands each received configuration to the shared
 * ConfigurationManager and calls notifyConfigFailed on errors. start and stop do nothing, so the
 * task acts only when requestUpdate is called.
 */
package com.v3d.equalcore.internal.confupdate;

import android.content.Context;
import android.os.Bundle;

import com.v3d.equalcore.internal.KpiPopulator;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.config.model.ClusterState;
import com.v3d.equalcore.internal.confupdate.task.ConfigUpdateScheduler;
import com.v3d.equalcore.internal.enums.EQBootFlag;
import com.v3d.equalcore.internal.envelope.KpiEnvelopePoster;
import com.v3d.equalcore.internal.envelope.type.KpiEnvelope;
import com.v3d.equalcore.internal.manager.BaseManager;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import k.e.b.a.log.LogUtil;

public class ConfigUpdateTask extends BaseManager<ClusterState> {
    final ConfigurationManager manager;
    private final ConfigUpdateScheduler store;
    private final ManagerRegistry settings;

    public ConfigUpdateTask(Context context, ClusterState clusterState,
                            ConfigurationManager manager, ConfigUpdateScheduler store,
                            ManagerRegistry settings) {
        super(context, clusterState);
        this.manager = manager;
        this.store = store;
        this.settings = settings;
    }

    @Override protected void start() {}
    @Override protected void stop(EQKpiEvents events) {}

    public void requestUpdate(boolean force, UpdateListener listener) {
        LogUtil.verbose("V3D-EQ-MANAGER", "update(true)");
        // The first argument is the literal true whatever the caller passes, and force travels
        // only as the second argument. The wrapper keeps this task so it can reach manager and
        // settings later.
        store.startUpdate(true, force, new SaveAndNotifyListener(this, listener));
    }

    @Override public String getName() { return "CONFIGURATION_UPDATE"; }

    /**
     * Static and package-visible so SaveAndNotifyListener can report a failure for its task. The
     * bundle marks the envelope as not a result, and the boot KPI is built from the registry's
     * provider and user-metrics managers before being posted through that same registry.
     */
    static void notifyConfigFailed(ConfigUpdateTask task) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("isResult", false);
        ManagerRegistry registry = task.settings;
        EQBootFlag flag = EQBootFlag.CONFIG_FAILED;
        KpiEnvelopePoster.postEnvelope(new KpiEnvelope(KpiPopulator.getInstance().createBootKpi(flag,
                registry.getProviderManager(), task.settings.getUserMetricsManager()), bundle), task.settings);
    }
}
