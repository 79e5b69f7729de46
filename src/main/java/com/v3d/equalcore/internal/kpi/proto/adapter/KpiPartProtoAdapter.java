package com.v3d.equalcore.internal.kpi.proto.adapter;

import com.v3d.equalcore.internal.kpi.EQKpiInterface;

/**
 * Converts a KPI element to the protocol buffer message sent to the server, and back.
 *
 * @param <K> the KPI element (a KPI or one of its parts)
 * @param <P> the protocol buffer message
 */
public interface KpiPartProtoAdapter<K extends EQKpiInterface, P> {

    /**
     * @return the KPI element read from the message
     */
    K generateKpiFromProtocolBuffer(P pProto);

    /**
     * @return the message holding the KPI element
     */
    P generateProtocolBufferFromKpi(K pKpi);
}
