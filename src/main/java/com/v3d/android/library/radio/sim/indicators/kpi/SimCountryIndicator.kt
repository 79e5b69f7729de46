/*
 * Passes String sources through an optional per-source converter list, then a String validator,
 * with no anonymous filter set.
 */
package com.v3d.android.library.radio.sim.indicators.kpi

import com.v3d.android.library.radio.sim.telephony.TelephonyManagerWrapper
import com.v3d.android.library.radio.sim.telephony.extractor.ValidatedExtractor
import com.v3d.equalcore.internal.reflect.chain.IndicatorConverter
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor
import k.e.b.a.a.provider.indicator.Predicate

/**
 * The factory gives it the shared operator extractors, one SubstringSuffixExtractor each, and
 * ShortCodeRule, and stores it as mncIndicator.
 */
class SimCountryIndicator(indicatorExtractors : List<IndicatorExtractor<TelephonyManagerWrapper, String>>,
                          indicatorConverters : List<IndicatorConverter<TelephonyManagerWrapper, String, String>>?,
                    indicatorValidator : Predicate<TelephonyManagerWrapper, String>)
 : ValidatedExtractor<TelephonyManagerWrapper, String, String>(indicatorExtractors,
    indicatorConverters, indicatorValidator, null)
