/*
 * Completes a voice KPI once a location request finishes. The GPS and activity parts already on
 * the KPI are filled from the request's results. The owning executor then finishes the KPI with
 * the current time. The executor creates one callback per call when it must wait for a location,
 * and the converter and mapper come from that executor's shared static instances.
 */
package com.v3d.equalcore.internal.scenario.voice;

import com.v3d.android.library.location.LocationInformation;
import com.v3d.android.library.location.client.LocationRequest;
import com.v3d.android.library.location.gls.activity.ActivityInformation;
import com.v3d.equalcore.internal.kpi.base.EQVoiceKpi;
import com.v3d.equalcore.internal.kpi.part.EQActivityKpiPart;
import com.v3d.equalcore.internal.kpi.part.EQGpsKpiPart;

/**
 * Gps Callback
 */
class VoiceGpsCallback extends LocationRequest.LocationRequestListener {

    private final VoiceStepExecutor owner;
    private final EQVoiceKpi kpi;

    VoiceGpsCallback(VoiceStepExecutor owner, EQVoiceKpi kpi) {
        this.owner = owner;
        this.kpi = kpi;
    }

    @Override
    public void onRequestFinished(LocationRequest request, LocationInformation data, ActivityInformation activityInformation) {
        //Set Gps And Activity Into Kpi If Exists
        EQGpsKpiPart gpsKpiPart = kpi.getGpsInfos();
        // A KPI without a GPS part stays without one, and the same holds for the activity part
        // below, so only parts created earlier are filled.
        if (gpsKpiPart != null) {
            VoiceStepExecutor.getGpsConverter().convert(gpsKpiPart, data);
            kpi.setGpsInfos(gpsKpiPart);
        }

        EQActivityKpiPart activityKpiPart = kpi.getActivity();
        if (activityKpiPart != null) {
            VoiceStepExecutor.getActivityMapper().mapActivity(activityKpiPart, activityInformation);
            kpi.setActivity(activityKpiPart);
        }
        // Runs whether or not either part was present, so the KPI is finished every time a request
        // ends.
        owner.finish(kpi, System.currentTimeMillis());
    }
}
