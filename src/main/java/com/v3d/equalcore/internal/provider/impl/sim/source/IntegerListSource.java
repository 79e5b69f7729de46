/*
 * Gives the factory an Integer-to-Integer SimPipeline that takes no converters and no filter set.
 * The constructor only forwards its arguments.
 */
package com.v3d.equalcore.internal.provider.impl.sim.source;

import com.v3d.equalcore.internal.reflect.chain.IndicatorChecker;
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.SimTelephonyInfo;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.pipeline.SimPipeline;

import java.util.List;

public class IntegerListSource extends SimPipeline<SimTelephonyInfo, Integer, Integer> {


    /**
     * The factory passes the phone count readers here, paired with a non-negative check.
     */
    public IntegerListSource(List<? extends IndicatorExtractor<SimTelephonyInfo, Integer>> extractors, IndicatorChecker<SimTelephonyInfo, Integer> verifiers) {
        super(extractors, verifiers);
    }
}
