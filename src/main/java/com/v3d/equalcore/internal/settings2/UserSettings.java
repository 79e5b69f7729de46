/*
 * Keeps user choices as boolean preferences in SettingsStore, keeps the billing period in a file
 * cache, and reports changes to the ConfigHandler listener. Most setters write only when the new
 * value differs from the stored or default one, so repeating a value triggers no notification.
 * Plain changes are posted with a null callback. Data collect, roaming and wifi mode changes
 * attach a callback that builds a boot KPI once the change completes. setSession must run before
 * such a change for the KPI to be made, because each callback captures the registry at the moment
 * of the setter call.
 */
package com.v3d.equalcore.internal.settings2;

import android.content.Context;

import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.external.manager.user.EQBillingPeriod;
import com.v3d.equalcore.inpc.server.BroadcastSender;
import com.v3d.equalcore.internal.api.EqComponent;
import com.v3d.equalcore.internal.KpiPopulator;
import com.v3d.equalcore.internal.api.EqProcessMarker;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.confupdate.ConfigurationManager.ConfigHandler;
import com.v3d.equalcore.internal.confupdate.ConfigurationManager.ConfigHandler.ConfigCallback;
import com.v3d.equalcore.internal.enums.EQBootFlag;
import com.v3d.equalcore.internal.enums.EQServiceFactory;
import com.v3d.equalcore.internal.kpi.base.EQBootKpi;
import com.v3d.equalcore.internal.ConfigurationChange;
import com.v3d.equalcore.internal.utils.BundleBuilder;
import com.v3d.equalcore.internal.utils.FileObjectCache;

/**
 * Store user configuration
 */
public class UserSettings implements EqProcessMarker, EqComponent, ConfigurationChange {

    /**
     * Shared preferences instance
     */
    private final SettingsStore prefs;

    /**
     * Context used for the constructor
     */
    private final Context context;

    /**
     * Listener instance
     */
    private final ConfigHandler listener;
    /**
     * Sender of the monitoring status broadcasts
     */
    private final BroadcastSender broadcaster;
    /**
     * Captured by value when a callback is built, so a later setSession does not change callbacks
     * already posted.
     */
    private ManagerRegistry session;

    /**
     * Constructor.
     * @param context the context
     * @param listener the listener
     * @param broadcaster the sender of the monitoring status broadcasts
     */
    public UserSettings(Context context, ConfigHandler listener, BroadcastSender broadcaster) {

        this.prefs = new SettingsStore(context);
        this.context = context;
        this.listener = listener;
        this.broadcaster = broadcaster;
    }

    /**
     * Posts this object to the listener with a null callback, and does nothing when no listener
     * was given.
     */
    private void notifyChanged(final ConfigCallback callback) {

        if (listener != null) {
            listener.postChange(this, null);
        }
    }

    public boolean isComlinkEnabled() {
        // Defaults differ by key. Comlink, questionnaire, roaming collect and location default to
        // true; data collect, OCM sync and wifi mode default to false. An unset key reads as its
        // default.
        return prefs.getBoolean("comlink_enabled", true);
    }

    public boolean isDataCollectEnabled() {
        return prefs.isDataCollectEnabled();
    }

    public boolean isQuestionnaireEnabled() {
        return prefs.getBoolean("questionnaire_enabled", true);
    }

    public boolean isOcmSyncEnabled() {
        return prefs.getBoolean("ocm_sync_enabled", false);
    }

    public boolean isWifiModeEnabled() {
        return prefs.getBoolean("wifi_mode_enabled", false);
    }

    public boolean setBillingPeriod(EQBillingPeriod billingPeriod) {

        if (billingPeriod != null) {
            FileObjectCache.save(context, "com.v3d.equalone.billing_period", billingPeriod, false);
        } else {
            FileObjectCache.delete(context, "com.v3d.equalone.billing_period");
        }

        // Returns true whether the period was saved or deleted.
        return true;
    }

    public boolean setLocationForModeEnabled(EQServiceMode mode, EQService service, boolean enable) {

        if (isLocationForModeEnabled(mode, service) != enable) {

            // The key is the prefix, the service name and the mode name joined with no separator
            // (service S with mode M gives "location_for_mode_enabledSM"), and it must match
            // isLocationForModeEnabled exactly.
            prefs.edit()
                .putBoolean("location_for_mode_enabled" +
                        EQServiceFactory.getServiceInternal(service).getServiceName() +
                        mode.name(), enable)
                .apply();
            notifyChanged(null);
        }
        return true;
    }

    public boolean setLocationEnabled(boolean enable) {
        // The stored value is compared with its default applied: on an unset key,
        // setLocationEnabled(true) matches the default true, so nothing is written or notified.
        if (isLocationEnabled() != enable) {
            prefs.edit()
                .putBoolean("location_enabled", enable)
                .apply();
            notifyChanged(null);
        }
        return true;
    }

    public boolean setComlinkEnabled(boolean enable) {
        if (isComlinkEnabled() != enable) {
            prefs.edit()
                .putBoolean("comlink_enabled", enable)
                .apply();
            notifyChanged(null);
        }
        return true;
    }

    public boolean setDataCollectEnabled(final boolean enable) {

        // Unlike the other setters, this one returns false when nothing changes. For example, with
        // the key unset, setDataCollectEnabled(false) returns false and writes nothing, so
        // hasDataCollectPreference stays false.
        if (isDataCollectEnabled() == enable) {
            return false;
        }
        prefs.edit()
            .putBoolean("data_collect_enabled", enable)
            .apply();


        // Copied into a final local so the anonymous callback uses the registry as it was at this
        // call.
        final ManagerRegistry manager = session;
        ConfigCallback callback = new ConfigCallback() {
            @Override
            public void onComplete() {

                if (manager != null) {

                    // Create opt-in/out kpi event
                    EQBootFlag flag = enable ? EQBootFlag.OPTIN : EQBootFlag.OPTOUT;
                    EQBootKpi optKpi = KpiPopulator.getInstance().createBootKpi(flag, manager.getProviderManager(), manager.getUserMetricsManager());

                    // Post it to spooler manager
                    if (optKpi != null) {
                        // The KPI is saved before sendAllKpis so the flush includes it; the flush
                        // result is only logged by KpiLogCallback.
                        manager.getSpoolerManager().saveKpi(optKpi);
                        // Now, flush spooler
                        manager.getSpoolerManager().sendAllKpis(new KpiLogCallback(), true);
                    }
                }

                // Broadcast the new monitoring status
                BundleBuilder extras = new BundleBuilder();
                // The broadcast sits outside the manager check, so it is sent even when no session
                // was set.
                extras.putBoolean("com.v3d.eqcore.equalone.EXTRA_ACTIVATED", enable);
                extras.putString("com.v3d.eqcore.equalone.EXTRA_EVENT", "REPORT_DATA");
                broadcaster.send(context, "com.v3d.equalone.ACTION_MONITORING_STATUS_CHANGED", extras.build());

            }
        };
        // Without a listener the preference is still written and true is returned, but the
        // callback never runs, so no KPI or broadcast goes out.
        if (listener != null) {
            listener.postChange(this, callback);
        }
        return true;
    }

    public boolean setDataCollectInRoamingEnabled(boolean enable) {
        if (isDataCollectInRoamingEnabled() != enable) {
            prefs.edit()
                    .putBoolean("data_collect_in_roaming_enabled", enable)
                    .apply();
            // The registry and the new value are fixed in the action now; it runs only when the
            // listener completes the change.
            ManagerRegistry manager = session;
            RoamingCollectAction callback =
                    new RoamingCollectAction(manager, enable);

            if (listener != null) {
                listener.postChange(this, callback);
            }
        }
        return true;
    }

    public boolean setQuestionnaireEnabled(boolean enable) {
        // Reads the key directly with the same default true that isQuestionnaireEnabled uses.
        if (prefs.getBoolean("questionnaire_enabled", true) != enable) {
            prefs.edit()
                    .putBoolean("questionnaire_enabled", enable)
                    .apply();
            notifyChanged(null);
        }
        return true;
    }

    public boolean hasDataCollectPreference() {
        // True once any value has been written, including false. This separates an explicit
        // opt-out from a choice never made.
        return prefs.contains("data_collect_enabled");
    }

    public boolean setOcmSyncEnabled(boolean enable) {
        if (isOcmSyncEnabled() != enable) {
            prefs.edit()
                    .putBoolean("ocm_sync_enabled", enable)
                    .apply();
            notifyChanged(null);
        }
        return true;
    }

    public boolean setWifiModeEnabled(boolean enable) {
        if (isWifiModeEnabled() != enable) {
            prefs.edit()
                    .putBoolean("wifi_mode_enabled", enable)
                    .apply();
            ManagerRegistry manager = session;
            WifiModeAction callback =
                    new WifiModeAction(manager, enable);

            if (listener != null) {
                listener.postChange(this, callback);
            }
        }

        return true;
    }

    public void setSession(ManagerRegistry manager) {
        this.session = manager;
    }

    public boolean isDataCollectInRoamingEnabled() {
        return prefs.getBoolean("data_collect_in_roaming_enabled", true);
    }

    public EQBillingPeriod getBillingPeriod() {
        // Reads the object saved by setBillingPeriod under the same key and casts it to
        // EQBillingPeriod.
        return (EQBillingPeriod) FileObjectCache.load(context, "com.v3d.equalone.billing_period");
    }

    public boolean isLocationEnabled() {
        return prefs.getBoolean("location_enabled", true);
    }

    public boolean isLocationForModeEnabled(EQServiceMode mode, EQService service) {
        // Each service and mode pair defaults to true until a value is stored for it.
        return prefs.getBoolean("location_for_mode_enabled" +
                EQServiceFactory.getServiceInternal(service).getServiceName() +
                mode.name(), true);
    }
}
