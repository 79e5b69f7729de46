/*
 * An Integer SimPipeline without converters or a filter set, used by the factory for the data
 * subscription id. It adds no behaviour of its own to SimPipeline.
 */
package com.v3d.equalcore.internal.provider.impl.sim.source;

import com.v3d.equalcore.internal.reflect.chain.IndicatorChecker;
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.SimTelephonyInfo;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.pipeline.SimPipeline;

import java.util.List;

public class IntegerSource extends SimPipeline<SimTelephonyInfo, Integer, Integer>{

    /**
     * The filter argument is an IndicatorChecker and is forwarded as the pipeline's checker.
     */
    public IntegerSource(
            List<? extends IndicatorExtractor<SimTelephonyInfo, Integer>> baseExtractors,
            IndicatorChecker<SimTelephonyInfo, Integer> filter) {

        super(baseExtractors, filter);
    }
}
