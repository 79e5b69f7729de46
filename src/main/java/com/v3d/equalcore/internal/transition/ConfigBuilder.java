/*
 * Collects a snapshot of the device's state into a ConfigRequestParams. It does this by filling
 * radio, SIM and device KPI parts through the KPI provider service, reading the cached GPS fix,
 * checking the saved configuration file's modification time and reading the agent's license
 * revocation flag. The snapshot is built fresh on each call, and nothing is kept between calls.
 */
package com.v3d.equalcore.internal.transition;

import android.content.Context;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkStatus;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.configuration.server.BaseConfigLoader;
import com.v3d.equalcore.internal.configuration.server.ConfigRequestParams;
import com.v3d.equalcore.internal.kpi.part.EQDeviceKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQRadioKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQSimKpiPart;
import com.v3d.equalcore.internal.kpi.part.MultiSimKpiPart;
import com.v3d.equalcore.internal.provider.KpiProviderService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The three collaborators are given once in the constructor and only read after that.
 */
public class ConfigBuilder {

    private final Context context;            // Application context
    private final KpiProviderService provider;    // KPI provider service
    /**
     * Used only to read the license revocation flag from the agent info manager.
     */
    private final ManagerRegistry settings;

    public ConfigBuilder(Context context, KpiProviderService provider, ManagerRegistry settings) {
        this.context = context;
        this.provider = provider;
        this.settings = settings;
    }

    /**
     * Build configuration.
     *
     * @return build configuration
     */
    public ConfigRequestParams buildConfiguration(GpsLocationCache gpsLocationCache, Long lastConfigurationTimestamp) {

        EQRadioKpiPart radioPart = new EQRadioKpiPart();
        // fillKpi fills the empty part in place, so its getters are read after this call.
        provider.fillKpi(radioPart);

        // Any of the three roaming states counts as roaming, and every other network state counts
        // as not roaming.
        boolean networkStatus = radioPart.getNetState() == EQNetworkStatus.ROAMING ||
                radioPart.getNetState() == EQNetworkStatus.ROAMING_INTERNATIONAL ||
                radioPart.getNetState() == EQNetworkStatus.ROAMING_NATIONAL;

        File file = BaseConfigLoader.getConfigFile(context);
        // File.lastModified gives 0 when the file does not exist, so a missing configuration file
        // adds nothing to the max below.
        long lastModef = file.lastModified();
        long lastModified;

        if (lastConfigurationTimestamp != null) {
            // The later of the two times wins. For example, a file time of 1000 and a passed
            // timestamp of 5000 give 5000, while a null timestamp leaves the file time alone.
            lastModified = Math.max(lastModef, lastConfigurationTimestamp);
        } else {
            lastModified = lastModef;
        }

        // SIM operators (MCC/MNC)
        MultiSimKpiPart multiSimKpiPart = provider.fillKpi(new MultiSimKpiPart());
        // Holds one (MCC, MNC) pair per SIM part, in the order the provider returns them.
        List<androidx.core.util.Pair<Integer, Integer>> cellPairs = new ArrayList<>();
        for (EQSimKpiPart simKpiPart : multiSimKpiPart.getSimKpiParts()) {
            cellPairs.add(new androidx.core.util.Pair<>(simKpiPart.getMcc(), simKpiPart.getMnc()));
        }

        // Device infos
        EQDeviceKpiPart deviceKpiPart = new EQDeviceKpiPart();
        provider.fillKpi(deviceKpiPart);

        // Sent with the request as the last constructor argument.
        boolean licenseRevocationEnabled = settings.getAgentInfoManager().isLicenseRevocationEnabled();

        // The GPS part is null until the cache has received at least one valid fix.
        return new ConfigRequestParams(gpsLocationCache.getGpsPart(), lastModified, deviceKpiPart.getManufacturer(), deviceKpiPart.getModel(), deviceKpiPart.getOsVersion(), networkStatus, cellPairs, deviceKpiPart.getDqaVersionName(),
                deviceKpiPart.getDqaType(), licenseRevocationEnabled);
    }
}
