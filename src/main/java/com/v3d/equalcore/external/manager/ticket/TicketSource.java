package com.v3d.equalcore.external.manager.ticket;

import android.Manifest;

/**
 * The permissions manager (manager code 1000): the permission sets that the engine's providers
 * need before they start.
 */
public interface TicketSource {

    /**
     * Location permissions needed by the coverage and inter-system handover providers.
     */
    String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Permissions the SIM provider needs on every API level.
     */
    String[] basePermissions = {Manifest.permission.READ_PHONE_STATE};

    /**
     * Permissions the SIM provider needs below API 28 to read cell information.
     */
    String[] permissionsBeforeApi28 = {Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Permissions the SIM provider needs from API 28 on to read cell information.
     */
    String[] permissionsSinceApi28 = {Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Permissions the connection provider needs below API 28.
     */
    String[] PERMISSIONS_LEGACY = {Manifest.permission.READ_PHONE_STATE};

    /**
     * Permissions the connection provider needs from API 28 on, where Wi-Fi and cell details
     * also need the fine location.
     */
    String[] PERMISSIONS_SDK_28 = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION};
}
