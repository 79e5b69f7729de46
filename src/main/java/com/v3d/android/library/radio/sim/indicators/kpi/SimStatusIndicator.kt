/*
 * Reads raw Int SIM states and converts them to SimStatus, so the converter list changes the value
 * type and the validator checks SimStatus rather than Int.
 */
package com.v3d.android.library.radio.sim.indicators.kpi

import com.v3d.android.library.radio.sim.SimStatus
import com.v3d.android.library.radio.sim.telephony.TelephonyManagerWrapper
import com.v3d.android.library.radio.sim.telephony.extractor.ValidatedExtractor
import com.v3d.equalcore.internal.reflect.chain.IndicatorConverter
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor
import k.e.b.a.a.provider.indicator.Predicate

/**
 * The factory passes one SimStatusMapper per state extractor; the converter list may be null here,
 * and no anonymous filter set is used.
 */
class SimStatusIndicator(indicatorExtractors : List<IndicatorExtractor<TelephonyManagerWrapper, Int>>,
                         indicatorConverters : List<IndicatorConverter<TelephonyManagerWrapper, Int, SimStatus>>?,
                    indicatorValidator : Predicate<TelephonyManagerWrapper, SimStatus>)
 : ValidatedExtractor<TelephonyManagerWrapper, Int, SimStatus>(indicatorExtractors,
    indicatorConverters, indicatorValidator, null)
