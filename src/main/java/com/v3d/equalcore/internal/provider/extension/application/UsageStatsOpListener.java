package com.v3d.equalcore.internal.provider.extension.application;

import android.app.AppOpsManager;

import k.e.b.a.log.LogUtil;

/**
 * Listener to detect if the permission PACKAGE_USAGE_STATS changes.
 */
class UsageStatsOpListener implements AppOpsManager.OnOpChangedListener {

    /**
     * My owner.
     */
    final ApplicationUsageKpiProvider owner;

    /**
     * Simple constructor.
     * <p/>
     * Owner is needed to access all the properties of the provider.
     *
     * @param owner : The provider owning this listener
     */
    UsageStatsOpListener(ApplicationUsageKpiProvider owner) {
        super();
        this.owner = owner;
    }

    /**
     * When an operation has been changed and the permission state differs from the known one,
     * stop and restart the owner's monitoring.
     */
    @Override
    public void onOpChanged(String op, String packageName) {
        // Nothing to do if the permission state is the same as the one already known
        if (owner.permissionChecker.hasAllPermissions(ApplicationUsageKpiProvider.USAGE_STATS_PERMISSIONS) == owner.permissionState) {
            return;
        }

        LogUtil.debug("ACME-EQ-KPI-PROVIDER", "OPSTR_GET_USAGE_STATS " + op + " -" + packageName);
        // Monitoring is stopped before it is started, so it runs once with the new permission
        // state.
        owner.stopMonitoring();
        owner.startMonitoring();
        // The state is checked again after the restart and stored, so the next change is compared
        // with the latest result.
        owner.permissionState = owner.permissionChecker.hasAllPermissions(ApplicationUsageKpiProvider.USAGE_STATS_PERMISSIONS);
    }
}
