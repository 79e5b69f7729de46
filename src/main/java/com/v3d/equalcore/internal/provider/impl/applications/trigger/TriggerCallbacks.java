/*
 * Gathers the listener interfaces of eight trigger types into one type so that a single object can
 * receive every trigger's events.
 */
package com.v3d.equalcore.internal.provider.impl.applications.trigger;

import com.v3d.equalcore.internal.provider.impl.applications.trigger.triggers.BearerGenerationTrigger;
import com.v3d.equalcore.internal.provider.impl.applications.trigger.triggers.BearerGenerationWiFiTrigger;
import com.v3d.equalcore.internal.provider.impl.applications.trigger.triggers.DataTrigger;
import com.v3d.equalcore.internal.provider.impl.applications.trigger.triggers.ForegroundApplicationTrigger;
import com.v3d.equalcore.internal.provider.impl.applications.trigger.triggers.RoamingTrigger;
import com.v3d.equalcore.internal.provider.impl.applications.trigger.triggers.ScreenTrigger;
import com.v3d.equalcore.internal.provider.impl.applications.trigger.triggers.TetheringStatusTrigger;
import com.v3d.equalcore.internal.provider.impl.applications.trigger.triggers.UsageStatsPermissionTrigger;

/**
 * TriggerManager implements this and passes itself to TriggerFactory.createTriggers, so adding a
 * listener here means TriggerManager must implement its methods as well.
 */
public interface TriggerCallbacks extends BearerGenerationTrigger.Listener, TetheringStatusTrigger.Listener, UsageStatsPermissionTrigger.StateListener, RoamingTrigger.Listener, ScreenTrigger.Listener, ForegroundApplicationTrigger.Listener, BearerGenerationWiFiTrigger.Listener, DataTrigger.Listener {
}
