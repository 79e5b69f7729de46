/*
 * Records whether battery protection is on, and reports when it changes by posting a boot KPI. On
 * start it reads the last stored value from a private preference file and writes the configured
 * value back at once. Only when the two differ does it build a BATTERY_PROTECTION_ACTIVATED or
 * BATTERY_PROTECTION_DEACTIVATED boot KPI and save it through the registry's spooler. When
 * protection was just switched on, it also asks the spooler to send all spooled KPIs, and
 * BootSpoolListener logs the outcome.
 */
package com.v3d.equalcore.internal.boot;

import android.content.Context;
import android.content.SharedPreferences;

import com.v3d.equalcore.internal.KpiPopulator;
import com.v3d.equalcore.internal.spooler.KpiSpooler;
import com.v3d.equalcore.internal.enums.EQBootFlag;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.manager.BaseManager;
import com.v3d.equalcore.internal.kpi.base.EQBootKpi;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.config.model.GpsState;

import k.e.b.a.log.LogUtil;

public class BootService extends BaseManager<GpsState> {
    /**
     * Events provider
     */
    private final KpiProviderService eventProvider;

    /**
     * Manager registry
     */
    private final ManagerRegistry kernelState;

    /**
     * SharedPreferences holding the last battery protection status
     */
    private final SharedPreferences prefs;

    /**
     * The registry and the event provider are kept for start. The preference file lasts beyond the
     * process, so start compares against the value from any earlier run.
     */
    public BootService(Context pContext, GpsState pConfig, ManagerRegistry pKernelState, KpiProviderService pEventProvider) {
        super(pContext, pConfig);

        kernelState = pKernelState;
        eventProvider = pEventProvider;

        // Get our preference file
        prefs = pContext.getSharedPreferences("com.v3d.equalcore.BOOT_SERVICE", Context.MODE_PRIVATE);
    }

    /**
     * Empty: start keeps no handle of its own that would need releasing here.
     */
    @Override
    public void stop(EQKpiEvents events) {

    }

    @Override
    public String getName() {
        return "EQBootService";
    }

    @Override
    public void start() {
        LogUtil.debug("ACME-EQ-BOOTSERVICE", "Starting boot service");

        KpiSpooler spooler = kernelState.getSpoolerManager();

        // get previous state
        boolean oldMode = prefs.getBoolean("battery_protection_status", false);
        // The new value is stored before any KPI is built, so a later failure in start still
        // counts as handled, and the next start does not send the KPI again. With the default of
        // false, a first start with the flag true sends ACTIVATED. A second start that is still
        // true sends nothing, and a first start with false sends nothing.
        prefs.edit().putBoolean("battery_protection_status", getConfig().isFlag()).apply();

        // create new kpi only if state has changed
        if (oldMode != getConfig().isFlag()) {
            // Generate boot kpi
            EQBootFlag bootKpiCode;
            if (getConfig().isFlag()) {
                bootKpiCode = EQBootFlag.BATTERY_PROTECTION_ACTIVATED;
            } else {
                bootKpiCode = EQBootFlag.BATTERY_PROTECTION_DEACTIVATED;
            }
            LogUtil.debug("ACME-EQ-BOOTSERVICE", "Send battery protection boot " + bootKpiCode);

            // The null check below skips spooling when no KPI is built, but the send-all request
            // for an activation still runs.
            EQBootKpi mBootKpi = KpiPopulator.getInstance().createBootKpi(bootKpiCode, eventProvider, kernelState.getUserMetricsManager());

            // Spool boot kpi
            if (mBootKpi != null){
                spooler.saveKpiNow(mBootKpi);
            }

            // Send other spooled kpi into this case
            if (getConfig().isFlag()) {
                spooler.sendAllKpis(new BootSpoolListener(), false);
            }
        }
    }
}
