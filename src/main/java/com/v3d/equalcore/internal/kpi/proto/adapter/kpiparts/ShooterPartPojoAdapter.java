package com.v3d.equalcore.internal.kpi.proto.adapter.kpiparts;

import com.v3d.equalcore.internal.kpi.part.ShooterKpiPart;
import com.v3d.equalcore.internal.kpi.proto.ProtocolBufferWrapper;
import com.v3d.equalcore.internal.kpi.proto.adapter.KpiPartProtoAdapter;

import fr.v3d.model.proto.Shooter;

/**
 * Converts between the shooter message carried in the mscore block and ShooterKpiPart. The three
 * root cause analysis values are the receiver window, congestion and stall percentages, in that
 * order.
 */
public class ShooterPartPojoAdapter implements KpiPartProtoAdapter<ShooterKpiPart, Shooter> {

    @Override
    public ShooterKpiPart generateKpiFromProtocolBuffer(Shooter pProtoData) {
        ShooterKpiPart part = new ShooterKpiPart();
        if (pProtoData != null) {
            // The primitive setters are skipped on null so the part keeps them unset.
            Integer endId = ProtocolBufferWrapper.getValue(pProtoData.terminaison_id);
            if (endId != null) {
                part.setEndId(endId);
            }
            part.setTerminaisonCode(ProtocolBufferWrapper.getValue(pProtoData.terminaison_codemsg));
            Double throughput = ProtocolBufferWrapper.getValue(pProtoData.th);
            if (throughput != null) {
                part.setThroughput(throughput);
            }
            part.setDateMscore(ProtocolBufferWrapper.getValue(pProtoData.date_iso8601_with_timezone));
            // The process identifier travels as text; an unparsable value leaves it unset.
            String processIdentifier = ProtocolBufferWrapper.getValue(pProtoData.process_identifier);
            if (processIdentifier != null) {
                try {
                    part.setProcessIdentifier(Integer.valueOf(processIdentifier.trim()));
                } catch (NumberFormatException e) {
                    part.setProcessIdentifier(null);
                }
            }
            part.setTcpCongestion(ProtocolBufferWrapper.getValue(pProtoData.tcp_congestion_control_machine));
            part.setJitterBufferOverflow(ProtocolBufferWrapper.getValue(pProtoData.jitter_buffer_overflow));
            part.setJitterBufferUnderun(ProtocolBufferWrapper.getValue(pProtoData.jitter_buffer_underrun));
            part.setRootCauseAnalysisRwinPercent(ProtocolBufferWrapper.getValue(pProtoData.root_cause_analysis_1));
            part.setRootCauseAnalysisCongestionPercent(ProtocolBufferWrapper.getValue(pProtoData.root_cause_analysis_2));
            part.setRootCauseAnalysisStallPercent(ProtocolBufferWrapper.getValue(pProtoData.root_cause_analysis_3));
        }
        return part;
    }

    @Override
    public Shooter generateProtocolBufferFromKpi(ShooterKpiPart pPart) {
        // Stays null when the part is null.
        Shooter data = null;
        if (pPart != null) {
            Integer processIdentifier = pPart.getProtoProcessIdentifier();
            data = new Shooter.Builder()
                    .terminaison_id(ProtocolBufferWrapper.getValue(pPart.getEndId()))
                    .terminaison_codemsg(ProtocolBufferWrapper.getValue(pPart.getProtoTerminaisonCode()))
                    .th(ProtocolBufferWrapper.getValue(pPart.getProtoThroughput()))
                    .date_iso8601_with_timezone(ProtocolBufferWrapper.getValue(pPart.getProtoDateMscore()))
                    .process_identifier(ProtocolBufferWrapper.getValue(processIdentifier != null ? String.valueOf(processIdentifier) : null))
                    .tcp_congestion_control_machine(ProtocolBufferWrapper.getValue(pPart.getProtoTcpCongestion()))
                    .jitter_buffer_overflow(ProtocolBufferWrapper.getValue(pPart.getProtoJitterBufferOverflow()))
                    .jitter_buffer_underrun(ProtocolBufferWrapper.getValue(pPart.getProtoJitterBufferUnderun()))
                    .root_cause_analysis_1(ProtocolBufferWrapper.getValue(pPart.getProtoRootCauseAnalysisRwinPercent()))
                    .root_cause_analysis_2(ProtocolBufferWrapper.getValue(pPart.getProtoRootCauseAnalysisCongestionPercent()))
                    .root_cause_analysis_3(ProtocolBufferWrapper.getValue(pPart.getProtoRootCauseAnalysisStallPercent()))
                    .build();
        }
        return data;
    }
}
