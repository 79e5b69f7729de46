/*
 * A String SimPipeline with converters, used by the factory for the MNC. The operator readers feed
 * TrailingDigitsExtractor converters, and the result is checked by StringShorterThan3Check.
 */
package com.v3d.equalcore.internal.provider.impl.sim.source;

import com.v3d.equalcore.internal.reflect.chain.IndicatorChecker;
import com.v3d.equalcore.internal.reflect.chain.IndicatorConverter;
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.SimTelephonyInfo;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.pipeline.SimPipeline;

import java.util.List;

public class StringListSource extends SimPipeline<SimTelephonyInfo, String, String> {

    /**
     * Receives the same extractor list instance as StringSource, with one converter per extractor.
     */
    public StringListSource(List<? extends IndicatorExtractor<SimTelephonyInfo, String>> extractors,
                            List<? extends IndicatorConverter<SimTelephonyInfo, String, String>> converters,
                            IndicatorChecker<SimTelephonyInfo, String> verifiers) {

        super(extractors, converters, verifiers);
    }
}
