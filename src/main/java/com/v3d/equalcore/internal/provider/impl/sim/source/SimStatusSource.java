/*
 * Turns raw Integer SIM states into EQSimStatus through SimPipeline's three-argument constructor,
 * which takes extractors, converters and a checker. No anonymous filter set applies.
 */
package com.v3d.equalcore.internal.provider.impl.sim.source;

import com.v3d.equalcore.external.manager.result.enums.EQSimStatus;
import com.v3d.equalcore.internal.reflect.chain.IndicatorChecker;
import com.v3d.equalcore.internal.reflect.chain.IndicatorConverter;
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.SimTelephonyInfo;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.pipeline.SimPipeline;

import java.util.List;

public class SimStatusSource extends SimPipeline<SimTelephonyInfo, Integer, EQSimStatus> {


    /**
     * The factory supplies one SimStatusMapper per extractor, so both lists have the same length.
     * The checker is typed on EQSimStatus, the converted type.
     */
    public SimStatusSource(List<? extends IndicatorExtractor<SimTelephonyInfo, Integer>> extractors, List<? extends IndicatorConverter<SimTelephonyInfo, Integer, EQSimStatus>> converters, IndicatorChecker<SimTelephonyInfo, EQSimStatus> verifiers) {

        super(extractors, converters, verifiers);
    }
}
