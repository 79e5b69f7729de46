/*
 * Builds the SIM information extractor once, at construction. For each SIM value it picks a list
 * of sources: public Android API calls, reflective ones, or both. The choice depends on the API
 * level, the SIM slot count and whether a TelephonyManager reflection helper exists. Two private
 * helpers choose those lists. The init block wraps each list with a validator, optional per-source
 * converters and, for IMSI and MSISDN, the anonymous filter set. It then passes all twelve
 * indicators positionally to SimInfoExtractorImpl, which is exposed through the read-only
 * indicators property.
 */
package com.v3d.android.library.radio.sim.indicators.factory

import android.content.Context
import android.os.Build
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import com.v3d.android.library.core.anonymous.AnonymousFilterSet
import com.v3d.android.library.radio.sim.SimStatus
import com.v3d.android.library.radio.sim.telephony.SimInfoExtractorImpl
import com.v3d.android.library.radio.sim.telephony.TelephonyManagerWrapper
import com.v3d.android.library.radio.sim.telephony.converter.SimStatusMapper
import com.v3d.android.library.radio.sim.telephony.converter.SubstringPrefixExtractor
import com.v3d.android.library.radio.sim.telephony.converter.SubstringSuffixExtractor
import com.v3d.android.library.radio.sim.telephony.extractor.SimInfoExtractor
import com.v3d.android.library.radio.sim.telephony.extractor.ValidatedExtractor
import com.v3d.android.library.radio.sim.indicators.kpi.CellIndexIndicator
import com.v3d.android.library.radio.sim.indicators.kpi.ImsiIndicator
import com.v3d.android.library.radio.sim.indicators.kpi.MsisdnIndicator
import com.v3d.android.library.radio.sim.indicators.kpi.NetworkIndicator
import com.v3d.android.library.radio.sim.indicators.kpi.SignalIndicator
import com.v3d.android.library.radio.sim.indicators.kpi.SimCountIndicator
import com.v3d.android.library.radio.sim.indicators.kpi.SimCountryIndicator
import com.v3d.android.library.radio.sim.indicators.kpi.SimOperatorIndicator
import com.v3d.android.library.radio.sim.indicators.kpi.SimSlotIndicator
import com.v3d.android.library.radio.sim.indicators.kpi.SimStateIndicator
import com.v3d.android.library.radio.sim.indicators.kpi.SimStatusIndicator
import com.v3d.android.library.radio.sim.telephony2.DefaultDataSubIdExtractor
import com.v3d.android.library.radio.sim.telephony2.DefaultSmsSubIdExtractor
import com.v3d.android.library.radio.sim.telephony2.DefaultVoiceSubIdExtractor
import com.v3d.android.library.radio.sim.telephony2.Line1NumberExtractor
import com.v3d.android.library.radio.sim.telephony2.NetworkOperatorNameExtractor
import com.v3d.android.library.radio.sim.telephony2.PhoneCountExtractor
import com.v3d.android.library.radio.sim.telephony2.SimOperatorExtractor
import com.v3d.android.library.radio.sim.telephony2.SimSlotIndexExtractor
import com.v3d.android.library.radio.sim.telephony2.SimStateExtractor
import com.v3d.android.library.radio.sim.telephony2.SubscriberIdExtractor
import com.v3d.android.library.radio.sim.telephony2.SubscriptionIdExtractor
import com.v3d.android.library.radio.sim.telephony.reflect.ReflectiveDefaultDataSubIdExtractor
import com.v3d.android.library.radio.sim.telephony.reflect.ReflectiveDefaultSmsSubIdExtractor
import com.v3d.android.library.radio.sim.telephony.reflect.ReflectiveDefaultVoiceSubIdExtractor
import com.v3d.android.library.radio.sim.telephony.reflect.ReflectiveLine1NumberExtractor
import com.v3d.android.library.radio.sim.telephony.reflect.ReflectivePhoneCountExtractor
import com.v3d.android.library.radio.sim.telephony.reflect.ReflectiveSimOperatorNameExtractor
import com.v3d.android.library.radio.sim.telephony.reflect.ReflectiveSimOperatorNumericExtractor
import com.v3d.android.library.radio.sim.telephony.reflect.ReflectiveSimStateExtractor
import com.v3d.android.library.radio.sim.telephony.reflect.ReflectiveSubscriberIdExtractor
import com.v3d.android.library.radio.sim.validation.AlwaysValidStatusRule
import com.v3d.android.library.radio.sim.validation.AlwaysValidStringRule
import com.v3d.android.library.radio.sim.validation.ImeiLengthRule
import com.v3d.android.library.radio.sim.validation.NonNegativeIntCheck
import com.v3d.android.library.radio.sim.validation.NonNegativeIntRule
import com.v3d.android.library.radio.sim.validation.NoLettersRule
import com.v3d.android.library.radio.sim.validation.ShortCodeRule
import com.v3d.android.library.radio.sim.validation.ShortStringRule
import com.v3d.android.library.radio.sim.validation.SourceAcceptingIntCheck
import com.v3d.android.library.radio.sim.validation.SourceAcceptingIntRule
import com.v3d.android.library.radio.sim.validation.SourceAcceptingIntValidator
import k.e.b.a.a.provider.indicator.AnyValidator
import com.v3d.equalcore.internal.reflect.chain.IndicatorConverter
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor
import k.e.b.a.a.reflect.ReflectionFactory
import k.e.b.a.a.reflect.ReflectionHelper

/**
 * Create indicators for SimInfos depending on Device API.
 */
class SimIndicatorFactory(context : Context,
                          simSlotCount : Int,
                          kpiAnonymousFilter: AnonymousFilterSet,
                          reflectionFactory : ReflectionFactory) {
    /**
     * Assigned exactly once, at the end of init, after every extractor and indicator below is
     * built; the factory keeps no other state.
     */
    val indicators : SimInfoExtractor<TelephonyManagerWrapper>

    init {
        // Reflection helpers
        val tmReflection: ReflectionHelper<TelephonyManager>? = reflectionFactory.createReflectionHelper(TelephonyManager::class.java)
        // Unlike the TelephonyManager helper, this one is built directly and is never null, so the
        // three reflective default-subscription extractors are always created, whereas every
        // reflective TelephonyManager-based extractor below is null when tmReflection is null.
        val smgrReflection: ReflectionHelper<SubscriptionManager> = ReflectionHelper()

        // A single extractor rather than a list, because SimCountIndicator's constructor takes one
        // extractor.
        val subscriptionIdExtractor = SubscriptionIdExtractor(context)
        // For data, SMS and voice the helper yields [public, reflective] from Android N and
        // [reflective] alone before it.
        val defaultDataSubIdExtractors = buildSubIdExtractors(DefaultDataSubIdExtractor(context),
            ReflectiveDefaultDataSubIdExtractor(context, smgrReflection))
        val defaultSmsSubIdExtractors = buildSubIdExtractors(DefaultSmsSubIdExtractor(context),
            ReflectiveDefaultSmsSubIdExtractor(context, smgrReflection))
        val defaultVoiceSubIdExtractors = buildSubIdExtractors(DefaultVoiceSubIdExtractor(context),
            ReflectiveDefaultVoiceSubIdExtractor(context, smgrReflection))

        val phoneCountExtractor = PhoneCountExtractor(context)
        // Null when the reflection factory returned no TelephonyManager helper.
        val reflectivePhoneCountExtractor = tmReflection?.let { ReflectivePhoneCountExtractor(context, it) }
        // From M both are kept, and listOfNotNull drops a null reflective one, so the list holds
        // one or two entries; before M exactly one is kept: the reflective extractor when
        // available, otherwise the public one.
        val phoneCountExtractors = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> listOfNotNull(phoneCountExtractor, reflectivePhoneCountExtractor)
            else -> listOf(reflectivePhoneCountExtractor ?: phoneCountExtractor)
        }
        // Each of the five lists below goes through buildSdkExtractors; for example, with two
        // slots on API 26 and a reflection helper present the list is [public, reflective], while
        // on API 28 or with one slot it is just [public].
        val simStateExtractors = buildSdkExtractors(
            simSlotCount,
            SimStateExtractor(context),
            tmReflection?.let { ReflectiveSimStateExtractor(context, it) }
        )
        // This list is shared by the two indicators built from operator strings further down, each
        // of which adds its own converter list.
        val simOperatorExtractors = buildSdkExtractors(
            simSlotCount,
            SimOperatorExtractor(context),
            tmReflection?.let{ ReflectiveSimOperatorNumericExtractor(context, it) }
        )
        val networkOperatorExtractors = buildSdkExtractors(
            simSlotCount,
            NetworkOperatorNameExtractor(context),
            tmReflection?.let { ReflectiveSimOperatorNameExtractor(context, it) }
        )
        val subscriberIdExtractors = buildSdkExtractors(
            simSlotCount,
            SubscriberIdExtractor(context),
            tmReflection?.let { ReflectiveSubscriberIdExtractor(context, it) }
        )
        val line1NumberExtractors = buildSdkExtractors(
            simSlotCount,
            Line1NumberExtractor(context),
            tmReflection?.let { ReflectiveLine1NumberExtractor(context, it) }
        )

        // ======================================================================================
        // Indicators
        // ======================================================================================
        val subscriptionIdIndicator = SimCountIndicator(subscriptionIdExtractor, AnyValidator())

        // A single extractor, with no converter, checked only by NonNegativeIntCheck.
        val simSlotIndicator = SimSlotIndicator(SimSlotIndexExtractor(context), NonNegativeIntCheck())

        // Filled below with one SimStatusMapper per state extractor; the forEach ignores each
        // element and only counts, so this list always has the same size as simStateExtractors.
        val simStatusConverters = ArrayList<IndicatorConverter<TelephonyManagerWrapper, Int, SimStatus>>()

        // The indicator combines 2 dimensions (API version, Number of SIM slots)
        simStateExtractors.forEach { _ -> simStatusConverters.add(SimStatusMapper()) }

        // The validator is typed on SimStatus, so it sees mapped values rather than raw Int
        // states.
        val simStatusIndicator = SimStatusIndicator(simStateExtractors, simStatusConverters, AlwaysValidStatusRule())

        // The indicator combines 2 dimensions (API version, Number of SIM slots)
        val imsiIndicator = ImsiIndicator(subscriberIdExtractors, ImeiLengthRule(),
            kpiAnonymousFilter)

        // Declared before the operator-label indicator but filled only after it; that indicator
        // does not use this list.
        val spConverters = ArrayList<IndicatorConverter<TelephonyManagerWrapper, String, String>>()

        // Built as a plain ValidatedExtractor over the operator-name extractors, with no
        // converters and no subclass.
        val operatorLabelIndicator = ValidatedExtractor(networkOperatorExtractors, AlwaysValidStringRule())
        // The indicator combines 2 dimensions (API version, Number of SIM slots)
        simOperatorExtractors.forEach { _ -> spConverters.add(SubstringPrefixExtractor())}
        // Applies SubstringPrefixExtractor to each operator string and validates with
        // ShortStringRule; the same extractor list also feeds the next indicator with a different
        // converter.
        val mccIndicator = SimOperatorIndicator(
            simOperatorExtractors,
            spConverters, ShortStringRule())
        // A separate list so the next indicator gets suffix converters, one per shared operator
        // extractor, instead of the prefix ones.
        val scConverters = ArrayList<IndicatorConverter<TelephonyManagerWrapper, String, String>>()
        simOperatorExtractors.forEach { _ -> scConverters.add(SubstringSuffixExtractor())}
        val mncIndicator = SimCountryIndicator(
            simOperatorExtractors,
            scConverters, ShortCodeRule())

        // The anonymous filter set is passed so this indicator's shouldSkip can consult it for
        // MSISDN, just as the IMSI indicator above does for IMSI.
        val msisdnIndicator = MsisdnIndicator(line1NumberExtractors, NoLettersRule(),
            kpiAnonymousFilter)

        // Default subscription ids are carried by NetworkIndicator for voice, CellIndexIndicator
        // for data and SignalIndicator for SMS; all three are Int-valued ValidatedExtractor
        // subclasses with no converters.
        val defaultVoiceSubIdIndicator = NetworkIndicator(defaultVoiceSubIdExtractors, SourceAcceptingIntValidator())
        val  defaultDataSubIdIndicator = CellIndexIndicator(defaultDataSubIdExtractors, SourceAcceptingIntRule())
        val defaultSmsSubIdIndicator = SignalIndicator(defaultSmsSubIdExtractors, SourceAcceptingIntCheck())

        // The phone count is wrapped by SimStateIndicator and must pass NonNegativeIntRule.
        val phoneCountIndicator = SimStateIndicator(phoneCountExtractors, NonNegativeIntRule())

        // The arguments are positional, so their order must match SimInfoExtractorImpl's parameter
        // order; swapping two of the same type would still compile but mislabel values.
        indicators = SimInfoExtractorImpl(subscriptionIdIndicator, simSlotIndicator, simStatusIndicator,
            imsiIndicator,
            operatorLabelIndicator,
            mccIndicator,
            mncIndicator,
            msisdnIndicator,
            defaultVoiceSubIdIndicator, defaultDataSubIdIndicator, defaultSmsSubIdIndicator, phoneCountIndicator)
    }

    // The public API extractor is only used from Android N; the reflective one always is.
    private fun <T> buildSubIdExtractors(extractor : IndicatorExtractor<TelephonyManagerWrapper, T>,
                                         reflectiveExtractor : IndicatorExtractor<TelephonyManagerWrapper, T>)
            : List<IndicatorExtractor<TelephonyManagerWrapper, T>> {
        // Reads the running device's API level at call time, so the chosen list depends on the
        // device, not on any argument.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            listOf(extractor, reflectiveExtractor)
        } else {
            listOf(reflectiveExtractor)
        }
    }

    // Picks the extractors to use depending on the number of SIM slots and the API level.
    private fun <T> buildSdkExtractors(simSlotCount : Int,
                                       extractor : IndicatorExtractor<TelephonyManagerWrapper, T>,
                                       reflectiveExtractor : IndicatorExtractor<TelephonyManagerWrapper, T>?)
            : List<IndicatorExtractor<TelephonyManagerWrapper, T>> {
        // A slot count of one, zero or less skips every branch and returns the public extractor
        // alone, whatever the API level.
        if (simSlotCount > 1) {
            val sdk = Build.VERSION.SDK_INT
            // On multi-SIM devices below Lollipop, and from P upward, control also falls through
            // to the public extractor alone.
            if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
                if (sdk < Build.VERSION_CODES.N) {
                    // With no reflective extractor on Lollipop through M, control leaves this
                    // branch and the public extractor is used; for example, two slots on API 23
                    // without a reflection helper gives [public].
                    if (reflectiveExtractor != null) {
                        return listOf(reflectiveExtractor)
                    }
                } else if (sdk < Build.VERSION_CODES.P) {
                    // On N through O both are tried, public first, and the reflective one is
                    // appended only when it is not null.
                    val extractors = ArrayList<IndicatorExtractor<TelephonyManagerWrapper, T>>()
                    extractors.add(extractor)
                    if (reflectiveExtractor != null) {
                        extractors.add(reflectiveExtractor)
                    }
                    return extractors
                }
            }
        }
        return listOf(extractor)
    }
}
