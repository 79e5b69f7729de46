/*
 * Converts between the activity KPI part and the Activity protocol-buffer message, in both
 * directions. Reading builds a fresh EQActivityKpiPart and copies each field that is present,
 * turning numeric codes into enum constants by using them as an index into the enum's values().
 * Writing fills an Activity.Builder only when the activity type is known. No state is kept between
 * calls, so one instance can serve any number of conversions.
 */
package com.v3d.equalcore.internal.kpi.proto.adapter.kpiparts;

import com.v3d.equalcore.internal.kpi.enums.EQActivityConnectionStatus;
import com.v3d.equalcore.internal.kpi.enums.EQActivityType;
import com.v3d.equalcore.internal.kpi.part.EQActivityKpiPart;
import com.v3d.equalcore.internal.kpi.proto.ProtocolBufferWrapper;
import com.v3d.equalcore.internal.kpi.proto.adapter.KpiPartProtoAdapter;

import fr.v3d.model.proto.Activity;

import k.e.b.a.log.LogUtil;

public class ActivityPartPojoAdapter implements KpiPartProtoAdapter<EQActivityKpiPart, Activity> {

    @Override
    public EQActivityKpiPart generateKpiFromProtocolBuffer(Activity activity) {

        // A null message yields this empty part rather than null, so callers always get an object
        // back.
        EQActivityKpiPart activityPojo = new EQActivityKpiPart();

        if (activity == null)
            return activityPojo;

        if (activity.gls_state != null) {
            int activityStateValue = activity.gls_state.value;
            // The connection status is the enum constant at position value: 2 picks the third
            // constant. Values at or beyond the constant count are ignored and the status stays
            // unset.
            if (activityStateValue < EQActivityConnectionStatus.values().length)
                activityPojo.setActivityConnectionStatus(EQActivityConnectionStatus.values()[activityStateValue]);
        }

        Integer activityTypeValue = ProtocolBufferWrapper.getValue(activity.user_activity);
        if (activityTypeValue != null && activityTypeValue < EQActivityType.values().length)
            activityPojo.setActivityType(EQActivityType.values()[activityTypeValue]);

        Integer confidenceValue = ProtocolBufferWrapper.getValue(activity.activity_confidence);
        if (confidenceValue != null)
            activityPojo.setConfidence(confidenceValue);

        // activity_age arrives as text. Text that does not parse is logged and the timestamp is
        // left unset, rather than failing the whole conversion.
        try {
            String timestamp = ProtocolBufferWrapper.getValue(activity.activity_age);
            if (timestamp != null)
                activityPojo.setTimestamp(Long.parseLong(timestamp));
        } catch (NumberFormatException e) {
            LogUtil.warning(ActivityPartPojoAdapter.class.getSimpleName(), e.getMessage());
        }

        return activityPojo;
    }

    @Override
    public Activity generateProtocolBufferFromKpi(EQActivityKpiPart activityKpiPart) {

        Activity activity = null;
        if (activityKpiPart != null) {
            Activity.Builder activityBuilder = new Activity.Builder();

            EQActivityType activityType = activityKpiPart.getProtoActivityType();
            // With an UNKNOWN type none of the fields are set, so the Activity built below carries
            // no data.
            if (activityType != EQActivityType.UNKNOWN) {
                activityBuilder
                        .user_activity(ProtocolBufferWrapper.getValue(activityType.ordinal()))
                        .activity_confidence(ProtocolBufferWrapper.getValue(activityKpiPart.getProtoConfidence()))
                        .activity_age(ProtocolBufferWrapper.getValue(activityKpiPart.getProtoTimestampInSeconds()))
                        .gls_state(ProtocolBufferWrapper.getValue(activityKpiPart.getProtoActivityConnectionStatus().getCode()))
                        .build();
            }


            activity = activityBuilder.build();
        }

        return activity;
    }
}
