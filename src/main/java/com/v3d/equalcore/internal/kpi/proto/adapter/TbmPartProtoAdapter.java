package com.v3d.equalcore.internal.kpi.proto.adapter;

/**
 * Converts the time-based monitoring part of a TBM KPI to its protocol buffer message, and back.
 *
 * @param <K> the TBM KPI
 * @param <T> the TBM part
 * @param <P> the protocol buffer message
 */
public interface TbmPartProtoAdapter<K, T, P> {

    /**
     * @return the TBM part read from the message
     */
    T generateKpiFromProtocolBuffer(P pProto);

    /**
     * @return the message holding the TBM part of the KPI
     */
    P generateProtocolBufferFromKpi(K pKpi);
}
