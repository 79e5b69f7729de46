/*
 * Reports the active network's detailed state and the system's background data restriction (Data
 * Saver) status, and, while started with its feature flag on, listens for changes to that
 * restriction. Whether the app holds the network state permission is cached at construction and
 * re-read only when alertPermissionsChange runs, so start and getNetworkDetailedState use the
 * latest cached value. start registers a DataSaverReceiver only when the permission is held, the
 * API level is at least 21 and the config is enabled. stop unregisters that receiver and clears
 * the field. describeDataSaverStatus turns a status number into a label for logs.
 */
package com.v3d.equalcore.internal.connectivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.v3d.equalcore.internal.config.model.EnabledFlagState;
import com.v3d.equalcore.internal.manager.BaseManager;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

import k.e.b.a.log.LogUtil;

public class ConnectivityService extends BaseManager<EnabledFlagState> {
    /**
     * Log tag shared with DataSaverReceiver, which logs status changes under the same tag.
     */
    final static String TAG = "V3D-EQ-CONNECTIVITY-SERVICE";

    private final ConnectivityManager connectivityManager;
    private final PermissionChecker permissionChecker;

    /**
     * Cached result of the ACCESS_NETWORK_STATE check; it does not follow later grants or
     * revocations until alertPermissionsChange refreshes it.
     */
    private boolean hasNetworkPermission;
    /**
     * Non-null only between a successful registration in start and the next stop.
     */
    private BroadcastReceiver dataSaverReceiver;

    /**
     * Constructor
     *
     * @param baseContext   the context
     * @param configuration config
     * @param permissionChecker checker used for the network state permission
     */
    public ConnectivityService(Context baseContext, EnabledFlagState configuration, PermissionChecker permissionChecker) {
        super(baseContext, configuration);
        // mContext is set by the BaseManager constructor, so this lookup must come after super.
        this.connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.permissionChecker = permissionChecker;

        hasNetworkPermission =
                permissionChecker.checkCallingOrSelfPermission(
                        Manifest.permission.ACCESS_NETWORK_STATE)
                        ==  PackageManager.PERMISSION_GRANTED;
    }

    /**
     * @return the detailed state of the active network, or null without network permission, from API 29 on, or without an active network
     */
    @SuppressLint("MissingPermission")
    public NetworkInfo.DetailedState getNetworkDetailedState() {

        // On API 29 and later this returns null without querying, as it does without the
        // permission or an active network.
        if (hasNetworkPermission && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                return activeNetworkInfo.getDetailedState();
            }
        }

        return null;
    }

    /**
     * @return the global restrict data background status (data saver), -1 before API 24
     */
    @TargetApi(Build.VERSION_CODES.N)
    public int getDataSaverStatus() {
        // Before API 24 the -1 sentinel is returned; describeDataSaverStatus maps it to "NONE"
        // through its default branch.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return connectivityManager.getRestrictBackgroundStatus();

        else return -1;
    }

    @Override
    protected void alertPermissionsChange() {
        // Re-reads the grant so the next start or getNetworkDetailedState call sees the current
        // permission state.
        this.hasNetworkPermission =
                permissionChecker.checkCallingOrSelfPermission(
                        Manifest.permission.ACCESS_NETWORK_STATE)
                        == PackageManager.PERMISSION_GRANTED;

    }

    @Override
    protected void start() {

        // Without the permission nothing is registered and dataSaverReceiver stays null, so a
        // later stop has nothing to unregister.
        if(hasNetworkPermission) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                //If feature is enabled
                if (getConfig().isEnabled()) {
                    LogUtil.verbose(TAG, "Register BroadcastReceiver on ACTION_RESTRICT_BACKGROUND_CHANGED");
                    // The receiver keeps this service so that, when a broadcast arrives, it can
                    // read and describe the current status.
                    dataSaverReceiver = new DataSaverReceiver(this);
                    mContext.registerReceiver(dataSaverReceiver, new IntentFilter(ConnectivityManager.ACTION_RESTRICT_BACKGROUND_CHANGED));
                }
            }

        }
        else{
            LogUtil.warning(TAG,"Missing permission : "+ Manifest.permission.ACCESS_NETWORK_STATE + " to run");
        }

    }

    @Override
    protected void stop(EQKpiEvents events) {

        // Logged on every stop, even when no receiver was registered.
        LogUtil.verbose(TAG, "Unregister : BroadcastReceiver on ACTION_RESTRICT_BACKGROUND_CHANGED");

        // The null check covers a stop with no registration. Clearing the field lets a later start
        // register again and a repeated stop skip unregisterReceiver, which throws for a receiver
        // that is not registered.
        if(dataSaverReceiver != null){
            mContext.unregisterReceiver(dataSaverReceiver);
            dataSaverReceiver = null;
        }
    }
    /**
     * @param dataSaverStatus RestrictBackground status
     * @return human readable data saver status
     */
    @SuppressLint("SwitchIntDef")
    public static String describeDataSaverStatus(int dataSaverStatus) {
        // For example, -1 from getDataSaverStatus before API 24 matches no case and yields "NONE".
        switch (dataSaverStatus) {
            case android.net.ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED:
                return "RESTRICT_BACKGROUND_STATUS_DISABLED";

            case android.net.ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED:
                return "RESTRICT_BACKGROUND_STATUS_ENABLED";

            case android.net.ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED:
                return "RESTRICT_BACKGROUND_STATUS_WHITELISTED";
            default:
                return "NONE";

        }
    }

    @Override public String getName() {
        return "NetworkConnectivity";
    }
}
