/*
 * Binds ValidatedExtractor to Int values read from TelephonyManagerWrapper, with no converters;
 * the factory uses it for the default data subscription id, checked by SourceAcceptingIntRule.
 */
package com.v3d.android.library.radio.sim.indicators.kpi

import com.v3d.android.library.radio.sim.telephony.TelephonyManagerWrapper
import com.v3d.android.library.radio.sim.telephony.extractor.ValidatedExtractor
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor
import k.e.b.a.a.provider.indicator.Predicate

class CellIndexIndicator(indicatorExtractors : List<IndicatorExtractor<TelephonyManagerWrapper, Int>>,
                         indicatorValidator : Predicate<TelephonyManagerWrapper, Int>)
 : ValidatedExtractor<TelephonyManagerWrapper, Int, Int>(indicatorExtractors, indicatorValidator)
