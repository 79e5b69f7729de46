package com.v3d.equalcore.internal.kpi.proto.adapter;

/**
 * Reads the technology part out of a technology message (begin or end of a KPI).
 *
 * @param <T> the technology part
 * @param <P> the protocol buffer message
 */
public interface TechnoPartProtoAdapter<T, P> {

    /**
     * @return the technology part read from the message
     */
    T generateTechnoKpiFromProtocolBuffer(P pProto);
}
