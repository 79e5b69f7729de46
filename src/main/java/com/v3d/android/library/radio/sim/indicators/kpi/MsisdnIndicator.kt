/*
 * Wraps a list of String sources in a ValidatedExtractor that has no converters and an optional
 * anonymous filter set, and overrides shouldSkip to consult that set for the MSISDN filter.
 */
package com.v3d.android.library.radio.sim.indicators.kpi

import com.v3d.equalcore.external.EQAnonymousFilter
import com.v3d.android.library.core.anonymous.AnonymousFilterSet
import com.v3d.android.library.radio.sim.telephony.TelephonyManagerWrapper
import com.v3d.android.library.radio.sim.telephony.extractor.ValidatedExtractor
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor
import k.e.b.a.a.provider.indicator.Predicate

class MsisdnIndicator(indicatorExtractors : List<IndicatorExtractor<TelephonyManagerWrapper, String>>,
                      indicatorValidator : Predicate<TelephonyManagerWrapper, String>,
                      anonymousFilterSet: AnonymousFilterSet?)
 : ValidatedExtractor<TelephonyManagerWrapper, String, String>(indicatorExtractors, null, indicatorValidator, anonymousFilterSet) {
    /**
     * Returns the set's isAllowed answer for MSISDN; when no filter set was given, it returns
     * true.
     */
    override fun shouldSkip(): Boolean {
        return anonymousFilterSet?.isAllowed(EQAnonymousFilter.MSISDN) ?: true
    }
}
