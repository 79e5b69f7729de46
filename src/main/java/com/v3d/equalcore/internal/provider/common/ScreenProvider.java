/*
 * Tracks whether the screen is on, publishes screen on and off events from system broadcasts, and
 * fills screen KPI parts on request. The constructor takes the initial state from the displays.
 * startProvider registers a receiver for the screen on and off intents; it compares each broadcast
 * with the stored state and, only on a change, sends SCREEN_ON or SCREEN_OFF and then
 * SCREEN_STATE_CHANGED. onDisable unregisters the receiver, and processKpi reads the live state
 * rather than the stored flag.
 */
package com.v3d.equalcore.internal.provider.common;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.os.Looper;
import android.os.PowerManager;
import android.view.Display;

import androidx.annotation.NonNull;

import com.v3d.android.library.location.client.LocationClient;
import com.v3d.equalcore.internal.confupdate.ConfigurationManager;
import com.v3d.equalcore.internal.trigger.settings.FlagState;
import com.v3d.equalcore.internal.kpi.EQKpiInterface;
import com.v3d.equalcore.internal.kpi.part.EQScreenKpiPart;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.provider.KpiProvider;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.events.EQScreenStateChanged;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

import java.util.ArrayList;
import java.util.HashSet;

import k.e.b.a.log.LogUtil;

/**
 * Screen provider is responsible of managing screen events and handling Screen KPI.
 * <p>It provides :</p>
 * <ul>
 *   <li>{@link EQScreenKpiPart}</li>
 * </ul>
 * <p>Provides the following events :</p>
 * <ul>
 *  <li>{@link EQKpiEvents#SCREEN_STATE_CHANGED} ==> {@link EQScreenStateChanged} when screen state changed</li>
 *  <li>{@link EQKpiEvents#SCREEN_ON} ==> {@link EQScreenStateChanged} when screen turned on</li>
 *  <li>{@link EQKpiEvents#SCREEN_OFF} ==> {@link EQScreenStateChanged} when screen turned off</li>
 * </ul>
 */
public class ScreenProvider extends KpiProvider<FlagState> {

    /**
     * Screen on state, false by default
     */
    private boolean screenOn = false;

    /**
     * Broadcast receiver for ACTION_SCREEN_ON/OFF actions
     */
    private BroadcastReceiver screenReceiver;

    /**
     * Constructor
     *
     * @param pContext      service context
     */
    public ScreenProvider(Context pContext, FlagState pConfig, ConfigurationManager pConfManager
            , PermissionChecker pPermissionChecker, KpiProviderService.SnapshotListener pListener, KpiProviderService pKpiProvider
            , LocationClient pLocationClient, Looper pLooper) {
        super(pContext, pConfig, pConfManager, pPermissionChecker, pKpiProvider, pLocationClient, pLooper, pListener, Service.START_STICKY);

        // Seeding from the real display state means the first broadcast emits events only if it
        // differs from the state at construction.
        screenOn = isScreenOn(pContext);
    }

    /**
     * Check screen.
     *
     * @return true if screen on, false else
     */
    @SuppressLint("NewApi")
    public static boolean isScreenOn(Context context) {
        // The power manager is only consulted on versions older than KITKAT_WATCH.
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        // From KITKAT_WATCH on, the screen counts as on if any display is in a state other than
        // DOZE, DOZE_SUSPEND or OFF. With no displays, or all of them dozing or off, the loop ends
        // and the method returns false.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT_WATCH) {
            DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);

            for (Display display : dm.getDisplays()) {
                int state = display.getState();

                LogUtil.verbose("V3D-EQ-SCREEN", "discplay state: " + state);
                //DOZE, DOZE_SUSPEND and OFF => OFF mode
                if ((state == Display.STATE_DOZE) || (state == Display.STATE_DOZE_SUSPEND) || (state == Display.STATE_OFF)) {
                    //SCREEN OFF
                } else {
                    //One display is ON => SCREEN ON
                    LogUtil.verbose("V3D-EQ-SCREEN", "SCREEN_STATE: ON");
                    // The first display found on decides the result, so the remaining displays are
                    // not checked.
                    return true;
                }
            }
        } else {
            return pm.isScreenOn();
        }

        LogUtil.verbose("V3D-EQ-SCREEN", "SCREEN_STATE: OFF");
        return false;
    }

    @NonNull
    @Override
    public HashSet<EQKpiEvents> getEvents() {
        HashSet<EQKpiEvents> set = new HashSet<>(1);
        set.add(EQKpiEvents.SCREEN_STATE_CHANGED);
        set.add(EQKpiEvents.SCREEN_ON);
        set.add(EQKpiEvents.SCREEN_OFF);
        return set;
    }

    @NonNull
    @Override
    public ArrayList<Class<? extends EQKpiInterface>> getKpiTypes() {
        ArrayList<Class<? extends EQKpiInterface>> list = new ArrayList<>(1);
        list.add(EQScreenKpiPart.class);
        return list;
    }

    @Override
    public void startProvider() {


        if (isConfigEnabled()) {
            LogUtil.verbose("V3D-EQ-SCREEN", "startProvider");

            // Instantiate receiver
            if (screenReceiver == null) {
                // Reused if startProvider runs again without onDisable in between, since onDisable
                // is what sets it back to null.
                screenReceiver = new BroadcastReceiver() {

                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // Any action other than SCREEN_ON, which here means SCREEN_OFF, counts as
                        // off.
                        boolean newState = Intent.ACTION_SCREEN_ON.equals(intent.getAction());
                        // Computed before either branch updates screenOn, so the final check below
                        // still sees the change. For example, stored off and SCREEN_ON arrives:
                        // SCREEN_ON is sent, then SCREEN_STATE_CHANGED, both carrying true. A
                        // repeated SCREEN_ON sends nothing.
                        boolean stateChanged = newState != screenOn;

                        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                            LogUtil.debug("V3D-EQ-SCREEN", "SCREEN_STATE;1;" + newState + ", current state was = " + screenOn);

                            if(stateChanged) {
                                screenOn = newState;
                                sendEventWithSnapshot(EQKpiEvents.SCREEN_ON, new EQScreenStateChanged(newState), System.currentTimeMillis(), null);
                            }
                        } else {
                            LogUtil.debug("V3D-EQ-SCREEN", "SCREEN_STATE:0;" + newState + ", current state was = " + screenOn);
                            if(stateChanged) {
                                screenOn = newState;
                                sendEventWithSnapshot(EQKpiEvents.SCREEN_OFF, new EQScreenStateChanged(newState), System.currentTimeMillis(), null);
                            }
                        }

                        //If state changed (since last time)
                        if (stateChanged) {
                            screenOn = newState;

                            // Notify new state
                            sendEventWithSnapshot(EQKpiEvents.SCREEN_STATE_CHANGED, new EQScreenStateChanged(newState), System.currentTimeMillis(), null);
                        }
                    }
                };
            }

            // Notify update by screen intent
            getContext().registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
            // Together with the line above, the same receiver gets both actions through two
            // separate filters.
            getContext().registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));

            started.set(true);

        } else {
            LogUtil.info("V3D-EQ-SCREEN", "Service disabled");
        }


    }

    @Override
    public void onDisable() {
        // Unregister receiver
        try {
            // The null check and the reset stop a repeated onDisable from unregistering twice. The
            // IllegalArgumentException that unregisterReceiver throws for a receiver that is not
            // registered is logged, not propagated.
            if (screenReceiver != null) {
                getContext().unregisterReceiver(screenReceiver);
                screenReceiver = null;
            }
        } catch (IllegalArgumentException e) {
            LogUtil.error("V3D-EQ-SCREEN", e, "");
        }

        started.set(false);
    }


    @Override
    public EQKpiInterface processKpi(@NonNull EQKpiInterface kpi) {
        if (kpi instanceof EQScreenKpiPart) {
            EQScreenKpiPart part = (EQScreenKpiPart)kpi;
            // Reads the displays again instead of using the stored flag, so the part reflects the
            // state at the moment it is filled.
            part.setScreenOn(isScreenOn(getContext()));
            return part;
        }
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean canProcess(@NonNull EQKpiInterface kpi) {
        // Screen parts are never collected over time; they are only filled through processKpi.
        return false;
    }

    @Override
    public boolean matchesKpi(EQKpiInterface kpi) {
        return false;
    }
}
