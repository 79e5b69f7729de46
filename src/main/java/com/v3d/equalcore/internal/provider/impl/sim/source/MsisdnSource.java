package com.v3d.equalcore.internal.provider.impl.sim.source;

import com.v3d.equalcore.external.EQAnonymousFilter;
import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.internal.reflect.chain.IndicatorChecker;
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.SimTelephonyInfo;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.pipeline.SimPipeline;

import java.util.List;

/**
 * Source for the line 1 number. It carries the AnonymousFilterSet so that reporting can depend on
 * the MSISDN filter.
 */
public class MsisdnSource extends SimPipeline<SimTelephonyInfo, String, String> {

    public MsisdnSource(List<? extends IndicatorExtractor<SimTelephonyInfo, String>> extractors, IndicatorChecker<SimTelephonyInfo, String> verifiers, AnonymousFilterSet filterSet) {
        super(extractors, verifiers, filterSet);
    }

    /**
     * The source counts as disabled when no filter set was given, or when the set allows
     * EQAnonymousFilter.MSISDN. Otherwise it is active.
     */
    @Override
    public boolean isDisabled() {
        return (anonymousFilters == null) || anonymousFilters.isAllowed(EQAnonymousFilter.MSISDN);
    }
}
