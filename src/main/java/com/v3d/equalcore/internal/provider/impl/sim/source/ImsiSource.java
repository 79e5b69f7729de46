package com.v3d.equalcore.internal.provider.impl.sim.source;

import com.v3d.equalcore.external.EQAnonymousFilter;
import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.internal.reflect.chain.IndicatorChecker;
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.SimTelephonyInfo;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.pipeline.SimPipeline;

import java.util.List;

/**
 * Source for the subscriber id. It carries the AnonymousFilterSet so that reporting can depend on
 * the IMSI filter.
 */
public class ImsiSource extends SimPipeline<SimTelephonyInfo, String, String> {


    public ImsiSource(List<? extends IndicatorExtractor<SimTelephonyInfo, String>> extractors, IndicatorChecker<SimTelephonyInfo, String> verifiers, AnonymousFilterSet filterSet) {
        super(extractors, verifiers, filterSet);
    }

    /**
     * The source counts as disabled when no filter set was given, or when the set allows
     * EQAnonymousFilter.IMSI. Otherwise it is active.
     */
    @Override
    public boolean isDisabled() {
        return (anonymousFilters == null) || anonymousFilters.isAllowed(EQAnonymousFilter.IMSI);
    }
}
