/*
 * A String SimPipeline with converters, used by the factory for the MCC. The operator readers feed
 * MccExtractor converters, and the result is checked by StringMaxLength3Check.
 */
package com.v3d.equalcore.internal.provider.impl.sim.source;

import com.v3d.equalcore.internal.reflect.chain.IndicatorChecker;
import com.v3d.equalcore.internal.reflect.chain.IndicatorConverter;
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.SimTelephonyInfo;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.pipeline.SimPipeline;

import java.util.List;

public class StringSource extends SimPipeline<SimTelephonyInfo, String, String> {


    /**
     * Shares its extractor list with StringListSource. The converter list the factory builds is
     * the same length as that list.
     */
    public StringSource(List<? extends IndicatorExtractor<SimTelephonyInfo, String>> extractors,
                        List<? extends IndicatorConverter<SimTelephonyInfo, String, String>> converters,
                        IndicatorChecker<SimTelephonyInfo, String> verifiers) {

        super(extractors, converters, verifiers);
    }
}
