/*
 * An Integer SimPipeline without converters or a filter set, used by the factory for the voice
 * subscription id. Only the constructor is defined.
 */
package com.v3d.equalcore.internal.provider.impl.sim.source;

import com.v3d.equalcore.internal.reflect.chain.IndicatorChecker;
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.SimTelephonyInfo;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.pipeline.SimPipeline;

import java.util.List;

public class TertiaryIntegerSource extends SimPipeline<SimTelephonyInfo, Integer, Integer> {


    /**
     * The extractors come from buildSubscriptionExtractors, so there are one or two of them.
     */
    public TertiaryIntegerSource(List<? extends IndicatorExtractor<SimTelephonyInfo, Integer>> extractors, IndicatorChecker<SimTelephonyInfo, Integer> verifiers) {
        super(extractors, verifiers);
    }
}
