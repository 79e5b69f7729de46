package com.v3d.equalcore.internal.provider.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;

import com.v3d.android.library.location.client.LocationClient;
import com.v3d.equalcore.external.manager.result.enums.EQBatteryPowerMode;
import com.v3d.equalcore.external.manager.result.enums.EQBatteryStatus;
import com.v3d.equalcore.internal.confupdate.ConfigurationManager;
import com.v3d.equalcore.internal.trigger.settings.ActiveSettings;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.part.EQBatteryKpiPart;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiProvider;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.events.EQBatteryLevelChanged;
import com.v3d.equalcore.internal.provider.events.EQBatteryStateChanged;
import com.v3d.equalcore.internal.provider.KpiProviderService.SnapshotListener;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

import k.e.b.a.log.LogUtil;
import support.outline.core.util.StringBuilderUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The battery provider: this class is listening to the battery's state and reports
 * level, status and power mode changes as KPI events.
 * <p>When the level changes, {@link EQKpiEvents#BATTERY_LEVEL_CHANGED} is sent.</p>
 * <p>When the status or power mode changes, {@link EQKpiEvents#BATTERY_STATE_CHANGED} or
 * {@link EQKpiEvents#BATTERY_POWER_MODE_CHANGE} is sent.</p>
 * <p>Any change is also sent as an internal broadcast.</p>
 */
public class BatteryKpiProvider extends KpiProvider<ActiveSettings>
{
    private static final String LOG_TAG = "V3D-EQ-BATTERY";

    /**
     * Read once per process from the build's manufacturer string. It selects the guarded battery
     * intent lookup.
     */
    private static final boolean IS_HUAWEI = Build.MANUFACTURER.startsWith("HUAWEI");

    /**
     * Receives power connection changes.
     */
    private BroadcastReceiver batteryReceiver;

    /**
     * The last known battery level
     */
    private int batteryLevel = -1;

    /**
     * The current battery status
     */
    private EQBatteryStatus batteryStatus = EQBatteryStatus.UNKNOWN;

    /**
     * The current battery power mode.
     */
    private EQBatteryPowerMode powerMode = EQBatteryPowerMode.UNKNOWN;

    /**
     * Used to send the internal battery broadcast.
     */
    private final LocalBroadcastManager localBroadcastManager;

    /**
     * Constructor
     * @param context The Android context
     * @param settings the default settings
     * @param configurationManager The configuration manager
     * @param permissionChecker the permission checker.
     * @param snapshotListener The snapshot listener
     * @param localBroadcastManager Sends the internal broadcast of the core
     * @param eventDispatcher Event dispatcher to notify on events ready to dispatch
     * @param fusedLocationClient The location client
     * @param backgroundLooper The background looper
     */
    public BatteryKpiProvider(Context context, ActiveSettings settings, ConfigurationManager configurationManager, PermissionChecker permissionChecker, SnapshotListener snapshotListener, LocalBroadcastManager localBroadcastManager, KpiProviderService eventDispatcher, LocationClient fusedLocationClient, Looper backgroundLooper)
    {
        // The trailing 1 is passed to the base provider unchanged.
        super(context, settings, configurationManager, permissionChecker, eventDispatcher, fusedLocationClient, backgroundLooper, snapshotListener, 1);
        this.localBroadcastManager = localBroadcastManager;
    }

    /**
     * Convert broadcast to a battery status.
     *
     * @param batteryIntent The battery intent (broadcast received from battery change)
     * @return The battery status
     */
    private EQBatteryStatus getBatteryStatus(Intent batteryIntent) {
        EQBatteryStatus status = EQBatteryStatus.UNKNOWN;
        if(batteryIntent != null)
        {
            int statusInt = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
            status = toBatteryStatus(statusInt);
        }
        return status;
    }

    /**
     * Compare the new values with the current ones, store them and send the matching events
     * and the internal broadcast when something changed.
     */
    private void detectChanges(int level, EQBatteryStatus status, EQBatteryPowerMode powerMode, long timestamp) {
        LogUtil.debug(LOG_TAG, "detectChanges(level: " + level + ", status: " + status + ", PowerMode: " + powerMode + ")");
        LogUtil.debug(LOG_TAG, "detectChanges(mLevel: " + batteryLevel + ", mStatus: " + batteryStatus + ", mPowerMode: " + this.powerMode + ")");
        boolean levelChanged = false;
        // A level of -1 means the intent gave no level. It never overwrites a known level, and it
        // never counts as a change.
        if(level != -1 && batteryLevel != level)
        {
            batteryLevel = level;
            levelChanged = true;
        }
        EQKpiEvents stateEvent = null;
        // The null checks only guard the stored fields. Both start at UNKNOWN and are reset to
        // UNKNOWN, so this compares the new values with the last accepted ones.
        if((batteryStatus != null && batteryStatus != status) || (this.powerMode != null && this.powerMode != powerMode))
        {
            stateEvent = EQKpiEvents.BATTERY_STATE_CHANGED;
            LogUtil.debug(LOG_TAG, "checkBatteryStatusChanged(status: " + status + ", PowerMode: " + powerMode + ")");
            // Same status but a new, known power mode is reported as a power mode change only. A
            // switch to UNKNOWN with the same status falls through to the final else and sends
            // nothing.
            if(status == batteryStatus && powerMode != this.powerMode && powerMode != EQBatteryPowerMode.UNKNOWN)
            {
                this.powerMode = powerMode;
                stateEvent = EQKpiEvents.BATTERY_POWER_MODE_CHANGE;
            }
            else if(status != batteryStatus)
            {
                switch(status)
                {
                    case CHARGING:
                        LogUtil.debug(LOG_TAG, "checkBatteryStatusChanged(CHARGING)");
                        // A CHARGING status without a known power mode is not stored and sends no
                        // event. The next broadcast carrying a plug type will then see the status
                        // as still different and report it.
                        if(powerMode != EQBatteryPowerMode.UNKNOWN)
                        {
                            batteryStatus = status;
                            this.powerMode = powerMode;
                        }
                        else
                        {
                            stateEvent = null;
                        }
                        break;
                    case DISCHARGING:
                        LogUtil.debug(LOG_TAG, "checkBatteryStatusChanged(DISCHARGING)");
                        // Discharging always clears the power mode, so a later CHARGING with the
                        // same plug type still counts as a change.
                        this.powerMode = EQBatteryPowerMode.UNKNOWN;
                        batteryStatus = status;
                        break;
                    case FULL:
                        LogUtil.debug(LOG_TAG, "checkBatteryStatusChanged(FULL)");
                        // FULL follows the same rule as CHARGING: it is accepted only together
                        // with a known power mode, otherwise nothing is stored or sent.
                        if(powerMode != EQBatteryPowerMode.UNKNOWN)
                        {
                            batteryStatus = status;
                            this.powerMode = powerMode;
                        }
                        else
                        {
                            stateEvent = null;
                        }
                        break;
                    case UNKNOWN:
                        LogUtil.debug(LOG_TAG, "checkBatteryStatusChanged(UNKNOWN)");
                        // A known power mode with an unknown status is taken as charging
                        if(powerMode != EQBatteryPowerMode.UNKNOWN && batteryStatus != EQBatteryStatus.CHARGING)
                        {
                            batteryStatus = EQBatteryStatus.CHARGING;
                            this.powerMode = powerMode;
                        }
                        else
                        {
                            batteryStatus = status;
                            this.powerMode = EQBatteryPowerMode.UNKNOWN;
                        }
                        break;
                    default:
                        stateEvent = null;
                        break;
                }
            }
            else
            {
                stateEvent = null;
            }
            LogUtil.debug(LOG_TAG, StringBuilderUtils.newBuilder("detectChanges after checkBatteryStatusChanged(mLevel: ").append(batteryLevel)
                    .append(", mStatus: ").append(batteryStatus).append(", mPowerMode: ").append(this.powerMode).append(")").toString());
        }
        if(levelChanged)
        {
            // The level event is sent before the state event, and both use the same timestamp.
            sendEvent(EQKpiEvents.BATTERY_LEVEL_CHANGED, new EQBatteryLevelChanged(batteryLevel), timestamp);
        }
        if(stateEvent != null)
        {
            sendEvent(stateEvent, new EQBatteryStateChanged(batteryStatus, this.powerMode), timestamp);
        }
        // One internal broadcast covers a level change, a state change or both, and always carries
        // the stored level and status, not the raw input. For example, a status of UNKNOWN with
        // power mode USB is broadcast as CHARGING.
        if(stateEvent != null || levelChanged)
        {
            localBroadcastManager.sendBroadcast(new Intent("com.v3d.equalcore.BATTERY_CHANGE_LEVEL_INTERNAL_BROADCAST")
                    .putExtra("com.v3d.equalcore.EXTRA_lEVEL", batteryLevel).putExtra("com.v3d.equalcore.EXTRA_STATE", batteryStatus));
        }
    }

    /**
     * Parse the broadcast intent to define if the battery is being charged by a USB cable or an AC cable.
     * A missing plugged extra is read as AC.
     *
     * @return the Battery plugged type (charge USB, AC)
     */
    private EQBatteryPowerMode getPowerMode(Intent batteryIntent) {
        EQBatteryPowerMode powerMode = EQBatteryPowerMode.UNKNOWN;
        if(batteryIntent != null)
        {
            int rawPowerMode = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC);
            // EXTRA_PLUGGED defaults to BATTERY_PLUGGED_AC, so an intent without the extra yields
            // AC. Any other plug value, including 0 for unplugged or wireless, leaves the mode
            // UNKNOWN, which the state logic reads as "not on a charger".
            switch(rawPowerMode)
            {
                case BatteryManager.BATTERY_PLUGGED_AC:
                    powerMode = EQBatteryPowerMode.AC;
                    break;
                case BatteryManager.BATTERY_PLUGGED_USB:
                    powerMode = EQBatteryPowerMode.USB;
                    break;
                default:
                    break;
            }
        }
        return powerMode;
    }

    /**
     * Convert a Battery status from {@link BatteryManager} status constant
     */
    public static EQBatteryStatus toBatteryStatus(int status)
    {
        switch(status) {
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                return EQBatteryStatus.DISCHARGING;
            case BatteryManager.BATTERY_STATUS_FULL:
                return EQBatteryStatus.FULL;
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return EQBatteryStatus.CHARGING;
            default:
                return EQBatteryStatus.UNKNOWN;
        }
    }

    /**
     * Extract the battery level
     *
     * @param batteryIntent The battery intent (broadcast received from battery change)
     * @return the battery level, or -1 when unavailable
     */
    private int getBatteryLevel(Intent batteryIntent) {
        int level = -1;
        if(batteryIntent != null)
        {
            level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        }
        return level;
    }

    /**
     * Get the Battery Status Intent, this intent is not broadcasted.
     * <p>From {@link android.content.Context#registerReceiver(BroadcastReceiver, IntentFilter)} documentation :</p>
     * <p>
     * "If a receiver is not specified, this method will immediately return
     * a {@link Intent} with the current Intent broadcast. In this case, implementing
     * a receiver is not required."
     * Passing null will return current {@link Intent}</p>
     *
     */
    private Intent getBatteryIntent()
    {

        // On these devices a failure of the sticky lookup is logged and returns null. Every getter
        // then falls back to its unknown value: level -1, status UNKNOWN, power mode UNKNOWN.
        if(IS_HUAWEI) {
            // On Huawei devices the call may throw an IllegalArgumentException
            Intent intent = null;
            try {

                intent = getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            } catch (IllegalArgumentException e) {

                LogUtil.warning(LOG_TAG, e.getMessage());
            }
            return intent;
        } else {

            // Passing a null receiver only reads the sticky ACTION_BATTERY_CHANGED intent and
            // registers nothing, so there is nothing to unregister later.
            return getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
    }

    @Override
    public boolean canProcess(EQKpiInterface kpi) {
        // This provider does not support this query and always throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public HashSet<EQKpiEvents> getEvents() {
        HashSet<EQKpiEvents> events = new HashSet<>(3);
        events.add(EQKpiEvents.BATTERY_LEVEL_CHANGED);
        events.add(EQKpiEvents.BATTERY_STATE_CHANGED);
        events.add(EQKpiEvents.BATTERY_POWER_MODE_CHANGE);
        return events;
    }

    @Override
    public ArrayList<Class<? extends EQKpiInterface>> getKpiTypes() {
        ArrayList<Class<? extends EQKpiInterface>> list = new ArrayList<>(1);
        list.add(EQBatteryKpiPart.class);
        return list;
    }

    @Override
    public boolean isConfigEnabled() {
        return getSettings().isEnabled();
    }

    @Override
    public void onEnable() {

        if(started.get())
        {
            LogUtil.warning(LOG_TAG, "Battery service is already running");
        }
        else
        {
            // Init level and status
            Intent batteryIntent = getBatteryIntent();
            int batteryLevel = getBatteryLevel(batteryIntent);
            EQBatteryStatus batteryStatus = getBatteryStatus(batteryIntent);
            EQBatteryPowerMode powerMode = getPowerMode(batteryIntent);

            LogUtil.debug(LOG_TAG, "Init Provider with Battery Level : " + batteryLevel + " Status : " + batteryStatus + " PowerMode : " + powerMode);
            // The first reading is stored and reported even when the provider is disabled by
            // config, so start-up values go out as events once.
            detectChanges(batteryLevel, batteryStatus, powerMode, System.currentTimeMillis());
            if(isConfigEnabled())
            {
                LogUtil.verbose(LOG_TAG, "Service started");
                // Create a broadcast receiver
                batteryReceiver = new BroadcastReceiver() {

                    @Override
                    public void onReceive(Context context, Intent intent) {

                        // The received power intent holds no battery data, so the current state is
                        // always read again from the sticky battery intent.
                        Intent batteryIntent = getBatteryIntent();
                        int batteryLevel = getBatteryLevel(batteryIntent);
                        EQBatteryStatus batteryStatus = getBatteryStatus(batteryIntent);
                        EQBatteryPowerMode powerMode = getPowerMode(batteryIntent);
                        LogUtil.info(LOG_TAG, "New battery information ("+batteryLevel+", "+batteryStatus+", "+powerMode+")");
                        LogUtil.debug(LOG_TAG, "Old battery information ("+BatteryKpiProvider.this.batteryLevel+", "+ BatteryKpiProvider.this.batteryStatus +", "+ BatteryKpiProvider.this.powerMode +")");
                        detectChanges(batteryLevel, batteryStatus, powerMode, System.currentTimeMillis());
                    }
                };

                // set default filter and register it
                IntentFilter filter = new IntentFilter();
                // Only plug and unplug are listened to. Level changes between them are picked up
                // only by these broadcasts, by processKpi or by a new onEnable.
                filter.addAction(Intent.ACTION_POWER_CONNECTED);
                filter.addAction(Intent.ACTION_POWER_DISCONNECTED);

                getContext().registerReceiver(batteryReceiver, filter);
                // started is set only after the receiver is registered. A disabled config leaves
                // it false, so a later onEnable reads the battery state again.
                started.set(true);
            }
            else
            {
                LogUtil.info(LOG_TAG, "Service disabled");
            }
        }
    }

    @Override
    public void onDisable() {
        try {

            // Also reached when no receiver was registered. The IllegalArgumentException from
            // unregistering null or an unknown receiver is caught so the state below is always
            // reset.
            getContext().unregisterReceiver(batteryReceiver);
        } catch (IllegalArgumentException e) {

            LogUtil.warning(LOG_TAG, "Try to unregister an no registered broadcast receiver");
        }
        // Resetting to unknown values makes the next onEnable report the current level and state
        // as changes again.
        batteryLevel = -1;
        batteryStatus = EQBatteryStatus.UNKNOWN;
        powerMode = EQBatteryPowerMode.UNKNOWN;
        batteryReceiver = null;
        started.set(false);
    }

    @Override
    public EQKpiInterface processKpi(EQKpiInterface kpi) {

        if(!(kpi instanceof EQBatteryKpiPart))
        {
            throw new UnsupportedOperationException();
        }
        EQBatteryKpiPart batteryKpiPart = (EQBatteryKpiPart) kpi;
        Intent batteryIntent = getBatteryIntent();
        int batteryLevel = getBatteryLevel(batteryIntent);
        // Unknown values leave the KPI fields untouched instead of writing -1 or UNKNOWN.
        if(batteryLevel != -1)
        {
            batteryKpiPart.setBatteryLevel(batteryLevel);
        }

        EQBatteryStatus batteryStatus = getBatteryStatus(batteryIntent);
        if(batteryStatus != EQBatteryStatus.UNKNOWN)
        {
            batteryKpiPart.setBatteryLevelStatus(batteryStatus);
        }

        EQBatteryPowerMode powerMode = getPowerMode(batteryIntent);

        if(powerMode != EQBatteryPowerMode.UNKNOWN)
        {
            batteryKpiPart.setBatteryPowerMode(powerMode);
        }
        LogUtil.verbose(LOG_TAG, "fillKpi"+"(level:"+batteryLevel+" , status:"+batteryStatus+" , power mode:"+powerMode+")");
        // Filling a KPI also updates the stored state and may send change events, so a change
        // missed between broadcasts is reported here.
        detectChanges(batteryLevel, batteryStatus, powerMode, System.currentTimeMillis());
        return batteryKpiPart;
    }

    @Override
    public boolean matchesKpi(EQKpiInterface excludedKpi) {
        // Always throws, like canProcess.
        throw new UnsupportedOperationException();
    }
}
