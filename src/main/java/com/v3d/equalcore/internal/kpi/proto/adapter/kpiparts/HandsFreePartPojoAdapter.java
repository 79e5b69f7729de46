/*
 * Converts hands-free KPI parts to and from HandsFree messages. Decoding always returns a new
 * part. It turns each raw integer into an enum constant by using the integer as an index into that
 * enum's values(). Encoding gets its integers from EQManagerUtils code lookups, so the two
 * directions agree only where those codes equal the constants' ordinals.
 */
package com.v3d.equalcore.internal.kpi.proto.adapter.kpiparts;

import com.v3d.equalcore.external.manager.result.enums.HandsFreeType;
import com.v3d.equalcore.external.manager.result.enums.HandsFreeVoiceStatus;
import com.v3d.equalcore.external.manager.result.enums.ProximityType;
import com.v3d.equalcore.internal.kpi.part.EQHandsFreeKpiPart;
import com.v3d.equalcore.internal.kpi.proto.ProtocolBufferWrapper;
import com.v3d.equalcore.internal.kpi.proto.adapter.KpiPartProtoAdapter;
import com.v3d.equalcore.internal.utils.EQManagerUtils;

import fr.v3d.model.proto.HandsFree;

public class HandsFreePartPojoAdapter implements KpiPartProtoAdapter<EQHandsFreeKpiPart, HandsFree> {

    @Override
    public EQHandsFreeKpiPart generateKpiFromProtocolBuffer(HandsFree handsFree) {
        // The part is built before the null check, so a null message still yields an empty part.
        EQHandsFreeKpiPart part = new EQHandsFreeKpiPart();
        if (handsFree != null) {

            HandsFreeVoiceStatus callStatus = null;
            // An absent field, a value that unwraps to null, or an index at or past the number of
            // constants leaves the enum null. With three constants, 3 gives null and 2 gives the
            // last one.
            if (handsFree.voice_call_type_detected != null) {
                Integer rawVoiceCallType = ProtocolBufferWrapper.getValue(handsFree.voice_call_type_detected);
                if (rawVoiceCallType != null && HandsFreeVoiceStatus.values().length > rawVoiceCallType) {
                    callStatus = HandsFreeVoiceStatus.values()[rawVoiceCallType];
                }
            }


            HandsFreeType handsFreeType = null;
            if (handsFree.hands_free_type != null) {
                Integer rawHandsFreeType = ProtocolBufferWrapper.getValue(handsFree.hands_free_type);
                // The same upper-bound rule applies here as for the call status.
                if (rawHandsFreeType != null && HandsFreeType.values().length > rawHandsFreeType) {
                    handsFreeType = HandsFreeType.values()[rawHandsFreeType];
                }
            }

            ProximityType proximityType = null;
            if (handsFree.proximity_type != null) {
                Integer rawProximityType = ProtocolBufferWrapper.getValue(handsFree.proximity_type);
                if (rawProximityType != null && ProximityType.values().length > rawProximityType) {
                    proximityType = ProximityType.values()[rawProximityType];
                }
            }

            part.setCallStatus(callStatus);
            part.setProximityType(proximityType);
            part.setCount(ProtocolBufferWrapper.getValue(handsFree.hands_free_count));
            // Duration travels as int32 and is widened here to the part's Long.
            part.setDuration(ProtocolBufferWrapper.getLongValueFromInt32(handsFree.hands_free_duration));
            part.setHandsFreeType(handsFreeType);
        }

        return part;
    }

    @Override
    public HandsFree generateProtocolBufferFromKpi(EQHandsFreeKpiPart pojo) {
        if (pojo != null) {
            HandsFree.Builder builder = new HandsFree.Builder();
            // Encoding returns a message for any non-null part, even one whose fields are all
            // null.
            builder.hands_free_type(ProtocolBufferWrapper.getValue(EQManagerUtils.getHandsFreeTypeCode(pojo.getProtocolHandsFreeType())))
                    .voice_call_type_detected(ProtocolBufferWrapper.getValue(EQManagerUtils.getHandsFreeVoiceStatusCode(pojo.getProtocolCallStatus())))
                    .proximity_type(ProtocolBufferWrapper.getValue(EQManagerUtils.getProximityTypeCode(pojo.getProtocolProximityType())))
                    .hands_free_duration(ProtocolBufferWrapper.getValue(pojo.getDurationInSeconds()))
                    .hands_free_count(ProtocolBufferWrapper.getValue(pojo.getCount()));

            return builder.build();
        }

        // A null part gives null, whereas decoding a null message gives an empty part.
        return null;
    }

}
