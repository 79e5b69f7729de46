/*
 * Runs one voice-call test step. executeTest rejects the step with a reason unless the service is
 * enabled, the permissions are granted and the device is a GSM or CDMA phone. Otherwise it builds
 * a voice KPI, starts network collection and, when GPS is enabled, location updates, then launches
 * a VoiceTask. The task reports back through the handler, whose callbacks send raw-data updates
 * and close the KPI, either directly or after VoiceGpsCallback receives a location. activeCall
 * holds the running task so doCancel can abort it.
 */
package com.v3d.equalcore.internal.scenario.voice;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.android.library.location.client.LocationRequest;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.internal.KpiPopulator;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.configuration.model.scenario.step.VoiceStepConfig;
import com.v3d.equalcore.internal.kpi.EQKpiBase;
import com.v3d.equalcore.internal.kpi.base.EQVoiceKpi;
import com.v3d.equalcore.internal.kpi.rawdata.VoiceCallRawData;
import com.v3d.equalcore.internal.provider.KpiProviderService;
import com.v3d.equalcore.internal.provider.activity.ActivityInfoMapper;
import com.v3d.equalcore.internal.provider.location.GpsKpiConverter;
import com.v3d.equalcore.internal.resource.Resource;
import com.v3d.equalcore.internal.scenario.EQBaseStepExecutor;
import com.v3d.equalcore.internal.scenario.ScenarioKpiChecker;
import com.v3d.equalcore.internal.utils.permission.PermissionChecker;

import java.util.ArrayList;

import k.e.b.a.log.LogUtil;

/**
 * Implementation of Voice Step
 */
public class VoiceStepExecutor extends EQBaseStepExecutor<VoiceStepConfig> {

    private static final String TAG = "V3D-EQ-VOICE-SSM";

    /** Converts the locations a call waited for into the GPS part of its KPI */
    private static final GpsKpiConverter GPS_CONVERTER = new GpsKpiConverter();

    /** Maps the activity a call waited for into the activity part of its KPI */
    private static final ActivityInfoMapper ACTIVITY_MAPPER = new ActivityInfoMapper();

    /**
     * The constructor replaces this array according to the Android version, and both
     * getRequiredPermissions and executeTest read it.
     */
    private static String[] requiredPermissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.PROCESS_OUTGOING_CALLS,
    };

    /**
     * Set by executeTest to the task it starts and null before that, in which case doCancel
     * returns false.
     */
    private VoiceTask activeCall;
    /**
     * Receives VoiceTask events and turns each into a raw-data update with its own code: 200 for a
     * state change, 300 for elapsed duration, and 400 when the call ends or is aborted.
     */
    private VoiceStepHandler handler = new VoiceStepHandler() {

        @Override
        protected void onState(int state) {
            VoiceCallRawData voiceCallRawData = new VoiceCallRawData();
            voiceCallRawData.setState(state);
            onRawData(0, 200, voiceCallRawData);
        }

        @Override
        protected void onVoiceFinished(EQVoiceKpi voiceKpi) {
            LogUtil.debug(TAG, "Finished Voice Step " + voiceKpi.getMode());
            // Stops the network collection that executeTest started, before the KPI is closed.
            providerManager.stopCollecting(voiceKpi.getNetworkInfos());
            onRawData(0, 400, null);
            // Without GPS the KPI is saved at once. With GPS, the step either waits for one more
            // location through VoiceGpsCallback, which calls finish itself, or finishes
            // immediately with the current time.
            if (config.getGps().isEnabled()) {
                stopLocationUpdates(voiceKpi);
                if (config.getGps().getLocationTrigger() == 4) {
                    // Wait for a location before finishing the KPI
                    LocationRequest request = DateFormatter.requestLocationUpdates(locationClient, config.getGps(),
                            looper, new VoiceGpsCallback(VoiceStepExecutor.this, voiceKpi));
                    // Registering the request with the client is what lets VoiceGpsCallback later
                    // call finish for this KPI.
                    locationClient.addRequest(request);
                } else {
                    stopLocationUpdates(voiceKpi);
                    finish(voiceKpi, System.currentTimeMillis());
                }
            } else {
                saveKpi(VoiceStepExecutor.this, voiceKpi);
            }
        }

        @Override
        protected void onStop(EQVoiceKpi kpi) {
            LogUtil.debug(TAG, "Aborted Voice Step");
            onRawData(0, 400, null);
            providerManager.stopCollecting(kpi.getNetworkInfos());
            // Unlike onVoiceFinished, an aborted call never waits for a location: GPS and activity
            // collection are stopped and the KPI is closed at once.
            if (config.getGps().isEnabled()) {
                stopLocationUpdates(kpi);
                providerManager.stopCollecting(kpi.getGpsInfos());
                providerManager.stopCollecting(kpi.getActivity());
                finishKpi(kpi, false, System.currentTimeMillis());
            } else {
                saveKpi(VoiceStepExecutor.this, kpi);
            }
        }

        @Override
        protected void onCurrentDuration(int duration) {
            VoiceCallRawData voiceCallRawData = new VoiceCallRawData();
            voiceCallRawData.setCurrentDuration(duration);
            onRawData(0, 300, voiceCallRawData);
        }
    };

    private final PermissionChecker permissionChecker;

    public VoiceStepExecutor(Context ctx, VoiceStepConfig config, AnonymousFilterSet anonymousFilterSet, ScenarioKpiChecker factory,
                             ManagerRegistry registry, KpiProviderService providerManager, Looper looper, PermissionChecker permissionChecker) {
        super(ctx, config, factory, registry, providerManager, anonymousFilterSet, looper);
        this.permissionChecker = permissionChecker;

        // From Android P the ANSWER_PHONE_CALLS permission is also required.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            requiredPermissions = new String[]{
                    Manifest.permission.PROCESS_OUTGOING_CALLS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ANSWER_PHONE_CALLS,
            };
        } else {
            requiredPermissions = new String[]{
                    Manifest.permission.PROCESS_OUTGOING_CALLS,
                    Manifest.permission.READ_PHONE_STATE,
            };
        }

    }

    /**
     * VoiceGpsCallback reads these static getters, so every callback uses the same converter and
     * mapper instances.
     */
    static GpsKpiConverter getGpsConverter() {
        return GPS_CONVERTER;
    }

    static ActivityInfoMapper getActivityMapper() {
        return ACTIVITY_MAPPER;
    }

    @Override
    protected ArrayList<Resource> getResources() {
        ArrayList<Resource> res = new ArrayList<>();
        res.add(Resource.RADIO);
        return res;
    }

    @Override
    public String[] getRequiredPermissions(EQServiceMode mode) {
        return requiredPermissions;
    }

    @Override
    public boolean doCancel(String reason) {
        // Returns true only when executeTest has already started a task.
        if (activeCall != null) {
            activeCall.abort(reason);
            return true;
        }
        return false;
    }

    @Override
    public EQKpiBase createRejectedKpi(EQServiceMode mode, long source, int testId, String reason) {
        LogUtil.info(TAG, "Cancel SSM Voice Step");

        // The KPI is filled and then ended at once, so the rejected KPI carries start and end data
        // along with the reason as its termination code.
        EQVoiceKpi kpi = new EQVoiceKpi(mode);

        KpiPopulator.getInstance().fillFull(kpi, System.currentTimeMillis(), source, testId, providerManager);
        //Force KPI end
        KpiPopulator.getInstance().fillFullEnd(kpi, providerManager);
        kpi.getVoiceKpiPart().setEndId(6);
        kpi.getVoiceKpiPart().setTerminaisonCode(reason);

        return kpi;
    }

    @Override
    public void executeTest(final EQServiceMode mode, long source, int testId) {
        LogUtil.info(TAG, "Start " + mode + " Voice Step");

        //Check is allow
        if (!config.isSlmEnable()) {
            // Each rejection below closes a KPI that carries the reason, and returns before any
            // call or collection starts.
            finishKpi(createRejectedKpi(mode, source, testId, "SLM Voice service must be enabled"), false, System.currentTimeMillis());
            return;
        }
        if (!permissionChecker.hasAllPermissionGroups(new String[][]{requiredPermissions})) {
            finishKpi(createRejectedKpi(mode, source, testId, "User doesn't have required permissions to start a voice call"), false, System.currentTimeMillis());
            return;
        }

        TelephonyManager telephonyManager = (TelephonyManager) getContext().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        Integer phoneType = null;
        if (telephonyManager != null) {
            phoneType = telephonyManager.getPhoneType();
        }
        // A missing TelephonyManager leaves phoneType null, which is rejected like any type other
        // than GSM or CDMA, for example PHONE_TYPE_NONE.
        if (phoneType == null || (phoneType != TelephonyManager.PHONE_TYPE_CDMA && phoneType != TelephonyManager.PHONE_TYPE_GSM)) {
            finishKpi(createRejectedKpi(mode, source, testId, "The device doesn't have the ability to make phone calls"), false, System.currentTimeMillis());
            return;
        }

        // In OCM mode readiness is signalled before the KPI is built and the call starts.
        if (mode == EQServiceMode.OCM) {
            notifyStepReady();
        }

        final EQVoiceKpi kpi = new EQVoiceKpi(mode);
        stepFilter.applyGpsStatus(kpi);
        KpiPopulator.getInstance().fillFull(kpi, System.currentTimeMillis(), source, testId, providerManager);

        if (config.getGps().isEnabled()) {
            // The handler stops these location updates again when the call finishes or is aborted.
            attachLocationUpdates(kpi);
        }

        // Both handler exits call stopCollecting to end this collection.
        providerManager.startCollecting(kpi.getNetworkInfos());

        // The task reports its state, duration, finish and stop back to this executor through the
        // handler passed here.
        activeCall = new VoiceTask(getContext(), mode, handler, config, kpi, providerManager, permissionChecker);
        activeCall.start();

        //Send Start Of Voice
        VoiceCallRawData voiceCallRawData = new VoiceCallRawData();
        voiceCallRawData.setPhoneNumber(config.getPhoneNumber());
        voiceCallRawData.setDuration(config.getTimeOut());
        // Code 100 marks the start, so a call sends 100 first, then 200 and 300 updates, then 400
        // at the end.
        onRawData(0, 100, voiceCallRawData);
    }

    @Override
    public EQKpiBase createNotStartedKpi(EQServiceMode mode, long source, int testId, String reason) {
        return null;
    }

    /**
     * Static helper the handler uses to close a KPI with the current time, always passing false.
     */
    static void saveKpi(VoiceStepExecutor executor, EQVoiceKpi kpi) {
        LogUtil.info(TAG, "Save Kpi : " + kpi);
        executor.finishKpi(kpi, false, System.currentTimeMillis());
    }

}
