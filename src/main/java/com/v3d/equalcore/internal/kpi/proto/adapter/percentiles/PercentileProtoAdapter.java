package com.v3d.equalcore.internal.kpi.proto.adapter.percentiles;

/**
 * Converts a percentile distribution to its protocol buffer message, and back.
 *
 * @param <E> the percentile distribution
 * @param <P> the protocol buffer message
 */
public interface PercentileProtoAdapter<E, P> {

    /**
     * @return the distribution read from the message
     */
    E generatePercentileFromProtocolBuffer(P pProto);

    /**
     * @return the message holding the distribution
     */
    P generateProtocolBufferFromPercentile(E pPercentile);
}
