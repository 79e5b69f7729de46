package com.v3d.equalcore.internal.device;

import android.content.Context;

import com.v3d.equalcore.external.manager.parcel.EQParcelable;
import com.v3d.equalcore.internal.api.ManagerProviderApi;
import com.v3d.equalcore.internal.manager.BaseManager;
import com.v3d.equalcore.internal.kpi.part.EQDeviceKpiPart;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.config.model.ActiveState;

public class DeviceInfoService extends BaseManager<ActiveState> implements ManagerProviderApi {

    private final KpiProviderService provider;

    public DeviceInfoService(Context context, ActiveState config, KpiProviderService provider) {
        super(context, config);
        this.provider = provider;
    }

    @Override
    protected void start() {
        //nothing to start here
    }

    @Override
    protected void stop(EQKpiEvents eqKpiEvents) {
    }

    @Override
    public String getName() {
        // The manager name is null, unlike the other services shown.
        return null;
    }

    /**
     * Builds a fresh device KPI part from the provider on every call; nothing is cached.
     */
    @Override
    public EQParcelable getFeatureManager() {
        //fill a device kpi part from the provider
        EQDeviceKpiPart part = provider.fillKpi(new EQDeviceKpiPart());

        //wrap the slot and sim counts
        // Either count may be null if the provider could not fill it; DeviceSimCount keeps the
        // null.
        return new DeviceSimCount(part.getProtoDeviceNumberOfSimSlot(), part.getCurrentSimCount());
    }
}
