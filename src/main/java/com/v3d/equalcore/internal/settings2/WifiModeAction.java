/*
 * A callback run once a wifi mode setting change completes. It builds a boot KPI flagged as wifi
 * mode enabled or disabled and posts it in an envelope through the registry. UserSettings fixes
 * the registry and the new value when the setting changes, so a later setSession does not affect a
 * callback already posted.
 */
package com.v3d.equalcore.internal.settings2;

import android.os.Bundle;

import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.confupdate.ConfigurationManager.ConfigHandler.ConfigCallback;
import com.v3d.equalcore.internal.enums.EQBootFlag;
import com.v3d.equalcore.internal.KpiPopulator;
import com.v3d.equalcore.internal.envelope.KpiEnvelopePoster;
import com.v3d.equalcore.internal.envelope.type.KpiEnvelope;
import com.v3d.equalcore.internal.kpi.base.EQBootKpi;

/**
 * Action: Change in wifi mode setting.
 * Creates a kpi log and posts it.
 */
class WifiModeAction implements ConfigCallback {

    /**
     * Null when no session was set; onComplete then creates and posts nothing.
     */
    final ManagerRegistry manager;
    final boolean enabled;

    WifiModeAction(ManagerRegistry manager, boolean enabled) {
        this.manager = manager;
        this.enabled = enabled;
    }

    @Override
    public void onComplete() {
        if(manager != null) {

            Bundle intentMarker = new Bundle();
            // Stored as a Serializable Boolean false under "isResult"; this bundle travels with
            // the envelope.
            intentMarker.putSerializable("isResult", false);

            // Create kpi log
            EQBootFlag flag = enabled ? EQBootFlag.WIFI_MODE_ENABLED : EQBootFlag.WIFI_MODE_DISABLED;
            // The provider and user metrics managers come from the captured registry, so the KPI
            // reflects that session.
            EQBootKpi bootKpi = KpiPopulator.getInstance().createBootKpi(flag, manager.getProviderManager(), manager.getUserMetricsManager());

            // Post it in an envelope
            KpiEnvelopePoster.postEnvelope(new KpiEnvelope(bootKpi, intentMarker), manager);
        }
    }
}
