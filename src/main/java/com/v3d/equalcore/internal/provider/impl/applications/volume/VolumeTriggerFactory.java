/*
 * Builds the list of triggers that TriggerManager runs, from flags fixed when the factory is made.
 * Triggers are added in a set order: usage-stats permission from API 21, bearer generation when
 * bearerEnabled, tethering status always, roaming when roamingEnabled, and data when dataMode is
 * not -1. A new list with new trigger instances is built on each call, all sharing the given
 * callbacks. ApplicationVolumeProvider supplies strict mode as bearerEnabled and its settings
 * level as dataMode.
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume;

import android.content.Context;
import android.os.Build;

import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.impl.applications.trigger.Trigger;
import com.v3d.equalcore.internal.provider.impl.applications.trigger.TriggerCallbacks;
import com.v3d.equalcore.internal.provider.impl.applications.trigger.TriggerFactory;
import com.v3d.equalcore.internal.provider.impl.applications.trigger.triggers.BearerGenerationTrigger;
import com.v3d.equalcore.internal.provider.impl.applications.trigger.triggers.DataTrigger;
import com.v3d.equalcore.internal.provider.impl.applications.trigger.triggers.RoamingTrigger;
import com.v3d.equalcore.internal.provider.impl.applications.trigger.triggers.TetheringStatusTrigger;
import com.v3d.equalcore.internal.provider.impl.applications.trigger.triggers.UsageStatsPermissionTrigger;
import com.v3d.equalcore.internal.provider.impl.sim.SimInfoManager;

import java.util.ArrayList;

class VolumeTriggerFactory implements TriggerFactory {

    private final Context context;
    private final KpiProviderService kpiProvider;
    private final boolean bearerEnabled;
    private final boolean roamingEnabled;
    /**
     * Sentinel -1 disables the data trigger; other values pick its boolean mode.
     */
    private final int dataMode;
    /**
     * Shared with the tethering and data triggers so they can work per SIM.
     */
    private final SimInfoManager simProvider;

    VolumeTriggerFactory(Context context, KpiProviderService kpiProvider, boolean bearerEnabled, boolean usageAccessGranted, boolean roamingEnabled, int dataMode, final SimInfoManager simProvider) {
        this.context = context;
        this.kpiProvider = kpiProvider;
        this.bearerEnabled = bearerEnabled;
        this.roamingEnabled = roamingEnabled;
        this.dataMode = dataMode;
        this.simProvider = simProvider;
    }

    @Override
    public ArrayList<Trigger> createTriggers(TriggerCallbacks callbacks) {
        ArrayList<Trigger> triggers = new ArrayList<>();
        // The usage-stats permission trigger is only built from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            triggers.add(new UsageStatsPermissionTrigger(context, callbacks));
        }

        if (bearerEnabled) {
            triggers.add(new BearerGenerationTrigger(kpiProvider, callbacks));
        }

        triggers.add(new TetheringStatusTrigger(kpiProvider, simProvider, callbacks));
        if (roamingEnabled) {
            triggers.add(new RoamingTrigger(kpiProvider, callbacks));
        }

        // Example: dataMode -1 adds no DataTrigger, 1 passes true, and any other value such as 0
        // or 2 passes false.
        if (dataMode != -1) {
            triggers.add(new DataTrigger(kpiProvider, simProvider, dataMode == 1, callbacks));
        }

        return triggers;
    }
}
