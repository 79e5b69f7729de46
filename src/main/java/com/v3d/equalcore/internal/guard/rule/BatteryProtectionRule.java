/*
 * Decides when battery protection should be switched on or off and reports each switch to the
 * GuardEngine. When enabled, start reads the current sticky battery broadcast through
 * getBatteryLevel. From that reading it either activates the protection or moves to monitoring and
 * listens for an internal battery-level broadcast, which checkBatteryState evaluates. While
 * activated, a power connect/disconnect receiver runs on the RuleHandler's looper. On connect with
 * restart-on-charge, a RestartTask is scheduled after the restart delay and later posts a
 * deactivate message; on disconnect that task is cancelled. Without restart-on-charge, a connect
 * starts relaying system battery changes so the level can end the protection. The fields level,
 * state, active and restartTimer are shared by the static helpers, the receivers and the handler.
 */
package com.v3d.equalcore.internal.guard.rule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Message;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.v3d.equalcore.external.manager.result.enums.EQBatteryStatus;
import com.v3d.equalcore.internal.guard.Guard;
import com.v3d.equalcore.internal.guard.GuardEngine;
import com.v3d.equalcore.internal.guard.config.BatteryProtectionSettings;
import com.v3d.equalcore.internal.provider.battery.BatteryKpiProvider;
import com.v3d.equalcore.internal.utils.WeakReferenceHandler;

import k.e.b.a.log.LogUtil;

import java.util.Timer;

/**
 * Battery protection definition
 */

public class BatteryProtectionRule extends ProtectionRule<BatteryProtectionSettings> {

    /** Log tag */
    static final String TAG = "ACME-EQ-BATTERY_PROTECTION";

    /** Guard engine log tag */
    private static final String ENGINE_TAG = "ACME-EQ-GUARD-ENGINE";

    /** Internal battery level broadcast action */
    private static final String BATTERY_STATE_ACTION = "com.v3d.equalcore.BATTERY_CHANGE_LEVEL_INTERNAL_BROADCAST";

    /** Battery level extra */
    private static final String BATTERY_LEVEL_EXTRA = "com.v3d.equalcore.EXTRA_lEVEL";

    /** Battery state extra */
    private static final String BATTERY_STATE_EXTRA = "com.v3d.equalcore.EXTRA_STATE";

    /** Protection is activated */
    private static final int STATUS_ACTIVATED = 0;

    /** Protection is monitoring the battery level */
    private static final int STATUS_MONITORING = 1;

    /** Protection is deactivated */
    private static final int STATUS_DEACTIVATED = 2;

    /** Alert sent to the engine when the protection is enabled */
    private static final int ALERT_PROTECTION_ENABLED = 255;

    /** Alert sent to the engine when the protection is disabled */
    private static final int ALERT_PROTECTION_DISABLED = 266;

    /** Level */
    private int level;

    /**
     * Local broadcast manager
     */
    private final LocalBroadcastManager localBroadcastManager;

    /**
     * Power state receiver
     */
    private final BroadcastReceiver powerStateReceiver;

    /**
     * Receives the internal level broadcast, whether relayed by batteryReceiver or sent by any
     * other local sender of that action, and hands its level and status to checkBatteryState.
     */
    private final BroadcastReceiver internalReceiver;

    /**
     * Restart delay
     */
    private final RestartDelay restartDelay;

    /** Handler */
    final RuleHandler handler;

    /** Timer */
    private Timer restartTimer;

    /** Status */
    private int state = STATUS_DEACTIVATED;

    /** Activated ? */
    private boolean active;


    /** Batterie change receiver */
    private final BroadcastReceiver batteryReceiver;


    /**
     * Constructor
     */
    public BatteryProtectionRule(Context context, Guard manager, BatteryProtectionSettings config,  Looper looper, final RestartDelay restartDelay){
        super(context, manager, config);

        // Starts at 100 so isBatteryLow stays false until checkBatteryState stores a real reading,
        // unless the threshold is 100 or more.
        level = 100;
        active = false;

        // This handler schedules powerStateReceiver callbacks and receives RestartTask's message,
        // so both reach this rule on the given looper rather than on a timer thread.
        handler = new RuleHandler(this, looper);

        localBroadcastManager = LocalBroadcastManager.getInstance(context);

        /*
         * Set restart delay
         */
        this.restartDelay = restartDelay;

        /*
         * Charge receiver
         */
        powerStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent power) {

                // The filter set up in activate only carries connect and disconnect, so any action
                // other than POWER_CONNECTED is handled as a disconnect.
                if(power != null){
                    LogUtil.debug(TAG, "Receive broadcast action : "+power.getAction());

                    // Charger connected: restart-on-charge arms the delayed deactivation;
                    // otherwise protection stays on until the relayed level reaches the threshold.
                    if(power.getAction().equals(Intent.ACTION_POWER_CONNECTED)){
                        //If charger is plugged
                        if(getConfig().isRestartOnCharge()){

                            /*
                            * If user can charge his phone
                            * Launch request
                            */
                            launchRestartRequest(BatteryProtectionRule.this);
                        }
                        else { //register battery receiver
                            // ACTION_BATTERY_CHANGED is sticky, so registering batteryReceiver
                            // delivers the current reading at once and checkBatteryState runs
                            // without waiting for the next level change.
                            registerInternalReceiver();
                            registerBatteryReceiver(BatteryProtectionRule.this);
                        }
                    }

                    else {
                        // Unplugging before the delay elapses cancels the pending RestartTask; for
                        // example, with a 15 s delay and an unplug after 10 s, protection stays
                        // active.
                        if(getConfig().isRestartOnCharge()){
                            /*
                            * If change is remove, cancel request
                            */
                            cancelRestartRequest(BatteryProtectionRule.this);
                        }

                    }
				}
			}
		};

        internalReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent != null){
                    LogUtil.debug(TAG, "Receive broadcast action : "+intent.getAction());
                    // The status arrives as the EQBatteryStatus that batteryReceiver serialized;
                    // the level falls back to -1 if the extra is absent.
                    EQBatteryStatus status = (EQBatteryStatus) intent.getSerializableExtra(BATTERY_STATE_EXTRA);
                    int level = intent.getIntExtra(BATTERY_LEVEL_EXTRA, -1);

                    checkBatteryState(BatteryProtectionRule.this, level, status);
                }
            }
        };

        /*
         * Battery change object
         */
        batteryReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(final Context context, final Intent intent) {
                // Only battery-changed intents that carry both the level and status extras are
                // relayed; anything else is dropped.
                if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED) && intent.hasExtra(BatteryManager.EXTRA_LEVEL) && intent.hasExtra(BatteryManager.EXTRA_STATUS)) {

                    int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                    int pluggedState = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);

                    // A negative level or unknown platform status is discarded here, so this path
                    // never feeds such a reading to checkBatteryState.
                    if (level >= 0 && pluggedState != BatteryManager.BATTERY_STATUS_UNKNOWN) {
                        Intent batteryIntent = new Intent(BATTERY_STATE_ACTION);
                        batteryIntent.putExtra(BATTERY_LEVEL_EXTRA, level);
                        // The platform status code is converted by BatteryKpiProvider before
                        // relaying, so internalReceiver only handles EQBatteryStatus values.
                        batteryIntent.putExtra(BATTERY_STATE_EXTRA, BatteryKpiProvider.toBatteryStatus(pluggedState));

                        // Sent through the local broadcast manager, so only receivers registered
                        // with it for BATTERY_STATE_ACTION, such as internalReceiver, get this
                        // intent.
                        localBroadcastManager.sendBroadcast(batteryIntent);
                    }
                }
            }
        };
    }

    /**
     * Maps the sticky battery intent's status to EQBatteryStatus: NOT_CHARGING counts as
     * DISCHARGING, and a null intent or any unlisted code yields UNKNOWN.
     */
    private EQBatteryStatus parseBatteryStatus(Intent intent) {
        EQBatteryStatus status = EQBatteryStatus.UNKNOWN;
        if (intent != null) {
            int pluggedState = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
            switch (pluggedState) {
                case BatteryManager.BATTERY_STATUS_CHARGING:
                    status = EQBatteryStatus.CHARGING;
                    break;
                case BatteryManager.BATTERY_STATUS_DISCHARGING:
                case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                    status = EQBatteryStatus.DISCHARGING;
                    break;
                case BatteryManager.BATTERY_STATUS_FULL:
                    status = EQBatteryStatus.FULL;
                    break;
                default:
                    break;
            }
        }
        return status;
    }

    /**
     * Stores the level, then applies thresholds inclusively. For example, with threshold 20:
     * activated at 21 deactivates; activated at 15 while charging deactivates only with
     * restart-on-charge; monitoring or deactivated at 20 while discharging activates; at 10 while
     * charging nothing changes.
     */
    static void checkBatteryState(BatteryProtectionRule rule, int level, EQBatteryStatus status) {

        //Log
        LogUtil.debug(TAG, "checkBatteryState, level = " + level + " ; power state = " + status + " ; status= " + rule.state);

        //Save level
        rule.level = level;

        // MONITORING and DEACTIVATED share one branch, so the rule can re-activate from either.
        switch (rule.state) {
            case STATUS_ACTIVATED:
                if (level >= rule.getConfig().getThreshold()) {
                    //Deactivate guard rule
                    rule.deactivate();
                } else if (rule.getConfig().isRestartOnCharge() && !(status == EQBatteryStatus.DISCHARGING)) {
                        // With restart-on-charge, any status other than DISCHARGING (CHARGING,
                        // FULL or UNKNOWN) ends protection at once, without waiting for the
                        // RestartTask.
                        rule.deactivate();
                    }
                break;
            case STATUS_MONITORING:
            case STATUS_DEACTIVATED:
                // Both conditions are needed: a low level while charging never activates from
                // here.
                if (status == EQBatteryStatus.DISCHARGING && level <= rule.getConfig().getThreshold()) {
                    rule.activate();
                }
                break;
            default:
        }
    }


    /**
     * Launch restart request
     */
    static void launchRestartRequest(BatteryProtectionRule rule) {

        //Log
        LogUtil.verbose(TAG, "launchRestartRequest()");

        //Cancel action if exist
        cancelRestartRequest(rule);

        //Init timer
        rule.restartTimer = new Timer();

        //Convert sec to ms
        int timer = rule.restartDelay.getDelay() * 1000;

        //Start new timer
        rule.restartTimer.schedule(new RestartTask(rule), timer);

    }

    /**
     * Register battery change receiver
     */
    static void registerBatteryReceiver(BatteryProtectionRule rule) {
        // getContext() already holds the application context, so this registration and the
        // unregister call in deactivate use the same context.
        rule.getContext().getApplicationContext().registerReceiver(rule.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /**
     * cancel restart request
     */
    static void cancelRestartRequest(BatteryProtectionRule rule) {
        //Log
        LogUtil.debug(TAG, "cancelRestartRequest()");
        //If timer exist
        if(rule.restartTimer != null)
            rule.restartTimer.cancel();
    }

    /**
     * Check battery state on init
     * @return status
     */
    public static Integer getBatteryLevel(BatteryProtectionRule rule) {
        //Save level
        int level = -1;

        //Register intent
        Intent intentData = rule.getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        //If exist ?
        if(intentData != null)
            level = intentData.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);

        //Get state
        EQBatteryStatus status = rule.parseBatteryStatus(intentData);

        //Log
        LogUtil.verbose(TAG, "getBatteryLevel(" + level + ", " + status + ")");

        // When set, the rule ends in MONITORING and listens for internal battery broadcasts. With
        // threshold 20: charging at 50 monitors; charging at 10 without restart-on-charge
        // activates; discharging at 15 activates; discharging at 40 monitors; a missing sticky
        // intent gives UNKNOWN and monitors.
        boolean internalReceiver = false;

        switch (status) {
            case CHARGING:
            case FULL:
                LogUtil.verbose(TAG, "checkBatteryStateOnInit(CHARGING|FULL)");
                // With restart-on-charge, a phone found charging at start is never protected,
                // whatever its level.
                if (rule.getConfig().isRestartOnCharge() || level >= rule.getConfig().getThreshold()) {
                    internalReceiver = true;
                } else {
                    //Activate
                    rule.activate();
                }
                break;
            case DISCHARGING:
                LogUtil.verbose(TAG, "checkBatteryStateOnInit(DISCHARGING)");
                if (level <= rule.getConfig().getThreshold()) {
                    //Activate
                    rule.activate();
                } else {
                    internalReceiver = true;
                }
                break;
            default:
                LogUtil.verbose(TAG, "checkBatteryStateOnInit(UNKNOWN)");
                internalReceiver = true;
        }

        // The state is set before registering, so a broadcast delivered straight away is evaluated
        // against MONITORING; the returned value is MONITORING or, after activate, ACTIVATED.
        if(internalReceiver) {
            rule.state = STATUS_MONITORING;
            rule.registerInternalReceiver();
        }

        //Return state
        return rule.state;
    }

    /**
     * Deactivate protection
     */
    private void deactivate(){
        // allowAlert is called before the state check, and its return value is not consulted here.
        LogUtil.debug(TAG, "deactivateBatteryProtection()");

        //Update manager
        ((GuardEngine) manager).allowAlert(this, ALERT_PROTECTION_DISABLED);

        // Only an activated protection is torn down; a second call or a call while monitoring just
        // logs.
        if(state == STATUS_ACTIVATED) {

            /*
             * Register internal battery receiver
             */
            registerInternalReceiver();

            /*
             * Unregister power state receiver
             */
            LogUtil.verbose(TAG, "unregisterPowerStateReceiver()");

            // Unregistering a receiver that is not registered throws IllegalArgumentException;
            // that case is absorbed here and below.
            try{
                //Unregister power state receiver
                getContext().unregisterReceiver(powerStateReceiver);
            }
            catch (IllegalArgumentException ignored){}

            // batteryReceiver is only registered after a charger connect without
            // restart-on-charge, so this often has nothing to remove.
            try{
                //Unregister battery receiver
                getContext().getApplicationContext().unregisterReceiver(batteryReceiver);
            }
            catch (IllegalArgumentException ignored){}

            //Update status
            state = STATUS_DEACTIVATED;

            //Update engine
            ((GuardEngine) manager).onProtectionChanged(this, ALERT_PROTECTION_DISABLED);
        }
        else {
            LogUtil.debug(TAG, "Battery Protection already Deactivated");
        }
        //Log
        LogUtil.debug(TAG, "Status after deactivation = " + state);
    }

    /**
     * Register internal receiver
     */
    private void registerInternalReceiver() {

        //Log
        LogUtil.verbose(TAG, "registerInternalReceiver()");

        //Create intent filter
        IntentFilter intentFilter = new IntentFilter(BATTERY_STATE_ACTION);
        //Register intent
        localBroadcastManager.registerReceiver(internalReceiver, intentFilter);
    }

    /**
     * Alert config change
     */
    @Override
    public int alertConfigChange(){

        //Log
        LogUtil.verbose(TAG, "alertConfigChange()");

        // Only a change in the enabled flag starts or stops the rule; a new threshold or
        // restart-on-charge value while active and enabled leaves receivers and state as they are
        // until the next check.
        if(active){
            if(!getConfig().isEnabled()){
                stop();
            }
        }
        else {
            if(getConfig().isEnabled())
                return start();
        }


        return state;
    }

    @Override
    public int getStatus() {
        return state;
    }

    @Override
    public boolean isProtectionNeeded() {
        // Passing a null receiver returns the current sticky battery intent without registering
        // anything.
        Intent intentData = getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        //If exist ?
        int level = intentData != null ? intentData.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) : -1;

        EQBatteryStatus state = parseBatteryStatus(intentData);

        boolean isRestartOnCharge = getConfig().isRestartOnCharge();
        boolean isEnabled = getConfig().isEnabled();
        int enabledThreshold = getConfig().getThreshold();

        boolean shouldConditionMatch = false;

        //On charge
        if (!isRestartOnCharge && (state == EQBatteryStatus.CHARGING || state == EQBatteryStatus.FULL) && level <= enabledThreshold) {
            shouldConditionMatch = true;
        }

        // True only when enabled, and either discharging at or below the threshold or the charging
        // case above; UNKNOWN status always gives false.
        return isEnabled && (state == EQBatteryStatus.DISCHARGING && level <= enabledThreshold || shouldConditionMatch);    }

    @Override
    public void stop() {

        //Log
        LogUtil.verbose(TAG, "stop()");

        LogUtil.verbose(ENGINE_TAG, "stop Battery Rule");

        LogUtil.verbose(TAG, "unregisterInternalReceiver()");

        // Unlike deactivate, stop removes both receivers but does not unregister batteryReceiver,
        // does not cancel restartTimer and sends nothing to the engine.
        try{
            //Unregister battery inetnral receiver
            localBroadcastManager.unregisterReceiver(internalReceiver);
        }
        catch (IllegalArgumentException ignored){}

        LogUtil.verbose(TAG, "unregisterPowerStateReceiver()");

        try{
            //Unregister power state receiver
            getContext().unregisterReceiver(powerStateReceiver);
        }
        catch (IllegalArgumentException ignored){}


        //Reset status
        state = STATUS_MONITORING;
        // Clearing active lets alertConfigChange call start again when the config is re-enabled.
        active = false;
    }

    @Override
    public int start() {
        //Log
        LogUtil.verbose(TAG, "start()");

        LogUtil.verbose(ENGINE_TAG, "start Battery Protection Service()");

        // A disabled config leaves active false and returns the current state without registering
        // anything.
        if(getConfig().isEnabled()){
            // getBatteryLevel is run through LogUtil.measureTime, and its result becomes the
            // returned status.
            LogUtil.debug(TAG, "Start service");

            //Set active
            active = true;

            /*
             * Init registers on status
             */
            int finalState = LogUtil.measureTime("checkBatteryStateOnInit()", () -> getBatteryLevel(this));

            //Return
            return finalState;
        }

        return state;
    }

    /**
     * Activate protection
     */
    public void activate(){
        LogUtil.debug(TAG, "activateBatteryProtection()");

        // The state is set before registering, so a power broadcast arriving during activation
        // sees ACTIVATED.
        if(state != STATUS_ACTIVATED){
            //Update status
            state = STATUS_ACTIVATED;

            /*
             * Register power state receiver
             */
            LogUtil.verbose(TAG, "registerPowerStateReceiver()");

            IntentFilter powerFilter = new IntentFilter();
            powerFilter.addAction(Intent.ACTION_POWER_CONNECTED);
            powerFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            // Passing the handler as scheduler makes powerStateReceiver run on the handler's
            // looper, the same one that handles RestartTask's message.
            getContext().registerReceiver(powerStateReceiver, powerFilter, null, handler);

            /*
             * Unregister internal battery receiver
             */
            LogUtil.verbose(TAG, "unregisterInternalReceiver()");

            // While activated, level broadcasts are no longer evaluated until a charger connect or
            // deactivate registers the internal receiver again.
            try{
                //Unregister battery inetnral receiver
                localBroadcastManager.unregisterReceiver(internalReceiver);
            }
            catch (IllegalArgumentException ignored){}

            //Update engine
            ((GuardEngine) manager).onProtectionChanged(this, ALERT_PROTECTION_ENABLED);

            //Update status
            state = STATUS_ACTIVATED;

        }
        else {
            LogUtil.debug(TAG, "Battery Protection already Activated");
            state = STATUS_ACTIVATED;
        }
    }

    /**
     * Is the last known battery level under the threshold
     * @return true if battery is low
     */
    public boolean isBatteryLow(){
        // Uses the last level stored by checkBatteryState; getBatteryLevel reads into a local
        // variable and does not update it.
        return level <= getConfig().getThreshold();
    }

    @Override
    public int getRuleId() {
        return 1001;
    }

    @Override
    public int getPriority() {
        return 300;
    }

    @Override
    public String getName() {
        return "Battery Protection";
    }

    /**
     * Handler that want to handle message that activate or deactivate battery protection
     *
     */
    static class RuleHandler extends WeakReferenceHandler<BatteryProtectionRule> {

        /** Message to deactivate battery protection */
        @SuppressWarnings("WeakerAccess")
        public static final int DEACTIVATE_BATTERY_PROTECTION = 0;

        /**
         * Handler that want to handle message that activate or deactivate battery protection.
         *
         * @param rule The rule owning this handler.
         * @param looper   Your looper if it run on a different thread. Set null to use the UI Thread.
         */
        RuleHandler(BatteryProtectionRule rule, Looper looper) {
            super(rule, looper);
        }

        @Override
        protected void onMessage(BatteryProtectionRule batteryProtectionRule, Message msg) {
            // Only DEACTIVATE_BATTERY_PROTECTION, posted by RestartTask, is acted on; other
            // message codes are ignored.
            switch (msg.what) {
                case DEACTIVATE_BATTERY_PROTECTION:
                    batteryProtectionRule.deactivate();
                    break;
                default:
                    break;
            }
        }
    }

}
