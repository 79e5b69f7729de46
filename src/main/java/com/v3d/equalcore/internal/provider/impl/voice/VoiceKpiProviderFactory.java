package com.v3d.equalcore.internal.provider.impl.voice;

import android.Manifest;
import android.content.Context;
import android.os.Looper;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.android.library.location.client.LocationClient;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.confupdate.ConfigurationManager;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.voice.monitor.VoiceSlmProvider;
import com.v3d.equalcore.internal.trigger.settings.CellRegistryState;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

/**
 * Creates the passive voice call provider: the radio log monitor ({@link VoiceSlmProvider}) when the
 * application may read the radio log, else the call state broadcast monitor ({@link VoiceKpiProvider}).
 */
public final class VoiceKpiProviderFactory {

    private VoiceKpiProviderFactory() {
    }

    public static VoiceCallKpiProvider create(Context context, Looper looper, CellRegistryState settings, ConfigurationManager configurationManager,
                                              KpiProviderService.SnapshotListener listener, PermissionChecker permissionChecker,
                                              KpiProviderService kpiProviderService, LocationClient locationClient,
                                              ManagerRegistry managerRegistry, AnonymousFilterSet anonymousFilterSet) {
        // VoiceSlmProvider reads the RILJ lines of the radio log, which needs READ_LOGS.
        if (permissionChecker.hasPermission(Manifest.permission.READ_LOGS)) {
            return new VoiceSlmProvider(context, settings, anonymousFilterSet, configurationManager, permissionChecker, listener, looper,
                    kpiProviderService, locationClient, managerRegistry);
        }
        return new VoiceKpiProvider(context, settings, anonymousFilterSet, configurationManager, permissionChecker, listener,
                kpiProviderService, locationClient, managerRegistry, looper);
    }
}
