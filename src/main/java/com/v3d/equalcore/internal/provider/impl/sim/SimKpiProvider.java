/*
 * KPI provider for SIM KPI parts, configured by a ToggleState. It declares EQSimKpiPart and
 * MultiSimKpiPart as its types, and processKpi routes by which of the two the input is, rejecting
 * any other input with UnsupportedOperationException. onStart checks permissions and calls
 * startProvider only while the started flag is unset. startProvider then requires coarse location
 * and phone-state permissions and proceeds only when the settings are enabled. matchesKpi, accept
 * and canProcess throw UnsupportedOperationException.
 */
package com.v3d.equalcore.internal.provider.impl.sim;

import android.Manifest;
import android.os.Build;

import com.v3d.equalcore.external.manager.ticket.TicketSource;
import com.v3d.equalcore.internal.trigger.settings.ToggleState;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.part.EQSimKpiPart;
import com.v3d.equalcore.internal.kpi.part.MultiSimKpiPart;
import com.v3d.equalcore.internal.provider.KpiFilter;
import com.v3d.equalcore.internal.provider.KpiProvider;
import com.v3d.equalcore.internal.provider.KpiTransformer;
import k.e.b.a.log.LogUtil;

import java.util.ArrayList;

public class SimKpiProvider extends KpiProvider<ToggleState>
        implements KpiTransformer, KpiFilter {

    /**
     * startProvider needs both of these permissions before it reads the configuration.
     */
    private static final String[] requiredPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE};

    protected SimKpiProvider() {
        super(null, null, null, null, null, null, null, null, 0);
    }

    @Override
    public void onStart() {
        LogUtil.info("V3D-EQ-KPI-PROVIDER", "alertPermissionsChange()");
        // The permission set to check depends on the API level
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? TicketSource.permissionsSinceApi28
                : TicketSource.permissionsBeforeApi28;
        // Both the base permission list and the level-specific list must be fully granted before
        // startProvider is reached.
        if (!helper.hasAllPermissions(TicketSource.basePermissions) || !helper.hasAllPermissions(permissions)) {
            throw null;
        }
        // The started flag keeps a repeated onStart from starting the provider again.
        if (!started.get()) {
            startProvider();
        }
    }

    @Override
    public void onDisable() {
        throw null;
    }

    @Override
    public boolean matchesKpi(EQKpiInterface kpi) {
        throw new UnsupportedOperationException();
    }

    @Override
    public EQKpiInterface transform(int eventId, EQKpiInterface input) {
        EQSimKpiPart simKpiPart = (EQSimKpiPart) input;
        new EQSimKpiPart();
        throw null;
    }

    @Override
    public EQKpiInterface processKpi(EQKpiInterface input) {
        // EQSimKpiPart is tested first, so it takes precedence over the MultiSimKpiPart branch.
        if (input instanceof EQSimKpiPart) {
            EQSimKpiPart simKpiPart = (EQSimKpiPart) input;
            new EQSimKpiPart();
            throw null;
        }
        if (input instanceof MultiSimKpiPart) {
            MultiSimKpiPart multiSimKpiPart = (MultiSimKpiPart) input;
            new ArrayList<>();
            throw null;
        }
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean accept(int eventId, EQKpiInterface modelKpi) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean canProcess(EQKpiInterface input) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ArrayList<Class<? extends EQKpiInterface>> getKpiTypes() {
        // An anonymous ArrayList subclass filled in an instance initializer; a new list is built
        // on each call, so callers may modify it.
        return new ArrayList<Class<? extends EQKpiInterface>>() {
            {
                add(EQSimKpiPart.class);
                add(MultiSimKpiPart.class);
            }
        };
    }

    @Override
    public void startProvider() {
        // One group holding both permissions is passed as a single-element array; on failure a
        // warning is logged and the method returns without reading the settings.
        if (!helper.hasAllPermissionGroups(new String[][]{requiredPermissions})) {
            LogUtil.warning("V3D-EQ-KPI-PROVIDER", "Miss the ACCESS_COARSE_LOCATION and/or READ_PHONE_STATE permission to listen the radio information");
            return;
        }
        // getSettings() must hold a ToggleState, or this cast fails.
        if (getSettings().isEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                throw null;
            }
            throw null;
        }
        // Reached only when the settings report the service disabled.
        LogUtil.info("V3D-EQ-KPI-PROVIDER", "Service disabled");
    }

}
