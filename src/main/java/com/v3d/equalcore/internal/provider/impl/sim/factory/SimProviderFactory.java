/*
 * Builds the chain of SIM indicator sources that SimQueries exposes, once per factory instance.
 * For most indicators the constructor makes a plain reader and, when the registry supplies a
 * TelephonyManager reflector, a reflection reader. It then picks which readers to use from the SIM
 * count and the Android API level, through buildExtractors or buildSubscriptionExtractors. The
 * chosen readers are wrapped with converters and a checker into a SimPipeline subclass, and the
 * IMSI and MSISDN sources also get the anonymous filter set. The ten resulting sources go, in a
 * fixed order, into the SimQueries that getSimQueries hands out.
 */
package com.v3d.equalcore.internal.provider.impl.sim.factory;

import android.os.Build;
import android.telephony.TelephonyManager;

import com.v3d.android.library.core.anonymous.AnonymousFilterSet;
import com.v3d.equalcore.external.manager.result.enums.EQSimStatus;
import com.v3d.equalcore.internal.reflect.ReflectiveInvoker;
import com.v3d.equalcore.internal.reflect.ReflectorRegistry;
import com.v3d.equalcore.internal.reflect.chain.IndicatorChecker;
import com.v3d.equalcore.internal.reflect.chain.IndicatorConverter;
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.SimTelephonyInfo;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.mapper.MccExtractor;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.mapper.SimStatusMapper;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.mapper.TrailingDigitsExtractor;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.pipeline.SimPipeline;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.query.SimQueries;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.reader.DefaultDataSubIdReader;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.reader.DefaultSmsSubIdReader;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.reader.DefaultVoiceSubIdReader;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.reader.Line1NumberReader;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.reader.OperatorNameReader;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.reader.PhoneCountReader;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.reader.SimOperatorReader;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.reader.SimStateReader;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.reader.SubscriberIdReader;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.reader.reflect.DataSubIdReflectReader;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.reader.reflect.Line1ReflectReader;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.reader.reflect.OperatorNameReflectReader;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.reader.reflect.PhoneCountReflectReader;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.reader.reflect.SimOperatorReflectReader;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.reader.reflect.SimStateReflectReader;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.reader.reflect.SmsSubIdReflectReader;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.reader.reflect.SubscriberIdReflectReader;
import com.v3d.equalcore.internal.provider.impl.sim.telephony.reader.reflect.VoiceSubIdReflectReader;
import com.v3d.equalcore.internal.provider.impl.sim.source.ImsiSource;
import com.v3d.equalcore.internal.provider.impl.sim.source.IntegerListSource;
import com.v3d.equalcore.internal.provider.impl.sim.source.IntegerSource;
import com.v3d.equalcore.internal.provider.impl.sim.source.MsisdnSource;
import com.v3d.equalcore.internal.provider.impl.sim.source.SecondaryIntegerSource;
import com.v3d.equalcore.internal.provider.impl.sim.source.SimStatusSource;
import com.v3d.equalcore.internal.provider.impl.sim.source.StringListSource;
import com.v3d.equalcore.internal.provider.impl.sim.source.StringSource;
import com.v3d.equalcore.internal.provider.impl.sim.source.TertiaryIntegerSource;
import com.v3d.equalcore.internal.provider.impl.sim.validation.AlwaysTrueIntegerCheck;
import com.v3d.equalcore.internal.provider.impl.sim.validation.AlwaysTrueIntegerCheckAlt;
import com.v3d.equalcore.internal.provider.impl.sim.validation.AlwaysTrueIntegerCheckSecond;
import com.v3d.equalcore.internal.provider.impl.sim.validation.AlwaysTrueSimStatusCheck;
import com.v3d.equalcore.internal.provider.impl.sim.validation.AlwaysTrueStringCheck;
import com.v3d.equalcore.internal.provider.impl.sim.validation.ImeiLengthCheck;
import com.v3d.equalcore.internal.provider.impl.sim.validation.NoLettersPatternCheck;
import com.v3d.equalcore.internal.provider.impl.sim.validation.NonNegativeIntegerCheck;
import com.v3d.equalcore.internal.provider.impl.sim.validation.StringMaxLength3Check;
import com.v3d.equalcore.internal.provider.impl.sim.validation.StringShorterThan3Check;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;

/**
 * Assembles the SIM indicator sources into {@link SimQueries}.
 */
public class SimProviderFactory {

    /**
     * Final and set only by the constructor, so every call to getSimQueries returns the same
     * instance.
     */
    private final SimQueries<SimTelephonyInfo> simQueries;

    /**
     * Only the reader selection depends on simCount. The registry is dereferenced straight away,
     * so it must not be null. The filters are only passed on to the IMSI and MSISDN sources, whose
     * isDisabled treats a null set as disabled.
     */
    public SimProviderFactory(int simCount, AnonymousFilterSet filters, ReflectorRegistry registry) {

        // May be null. Each reflection reader below is then left null, and the selection helpers
        // fall back to the plain reader.
        ReflectiveInvoker reflector = registry.getReflector(TelephonyManager.class);
        // This invoker is created directly rather than taken from the registry. The voice, data
        // and SMS reflection readers therefore exist even when reflector is null.
        ReflectiveInvoker reflectorSubscription = new ReflectiveInvoker();

        // SIM status field.
        IndicatorExtractor<SimTelephonyInfo, Integer> baseSimStateReader = new SimStateReader();
        // A null reflection reader is a valid input to buildExtractors, which then returns only
        // the plain reader.
        IndicatorExtractor<SimTelephonyInfo, Integer> reflectedSimStateReader = (reflector != null) ? new SimStateReflectReader(reflector) : null;
        // With simCount 2 on API 26 and a reflector present, this list is [SimStateReader,
        // SimStateReflectReader]. On API 22 it is just [SimStateReflectReader].
        List<? extends IndicatorExtractor<SimTelephonyInfo, Integer>> simStateExtractorList = buildExtractors(simCount, baseSimStateReader, reflectedSimStateReader);

        // SIM status map.
        List<IndicatorConverter<SimTelephonyInfo, Integer, EQSimStatus>> simStateConverterList = new ArrayList<>();
        // Adds one SimStatusMapper per chosen extractor, so the converter list always has the same
        // length as the extractor list, whether that is one or two.
        for(int i = 0; i < simStateExtractorList.size(); i++){
            simStateConverterList.add(new SimStatusMapper());
        }

        // SIM operator field.
        IndicatorExtractor<SimTelephonyInfo, String> baseSimOperatorReader = new SimOperatorReader();
        // Same null fallback as for the SIM state reader.
        IndicatorExtractor<SimTelephonyInfo, String> reflectedSimOperatorReader = (reflector != null) ? new SimOperatorReflectReader(reflector) : null;
        // This one list instance is shared by the MCC and MNC sources built further down.
        List<? extends IndicatorExtractor<SimTelephonyInfo, String>> simOperatorExtractorList = buildExtractors(simCount, baseSimOperatorReader, reflectedSimOperatorReader);

        // SIM operator converters, one pair per operator extractor.
        List<IndicatorConverter<SimTelephonyInfo, String, String>> last2numMNCList = new ArrayList<>();
        List<IndicatorConverter<SimTelephonyInfo, String, String>> first3numMNCList = new ArrayList<>();
        // Fills both converter lists in step, one entry each per operator extractor. With two
        // extractors, each list holds two converters.
        for(int i = 0; i < simOperatorExtractorList.size(); i++){
            last2numMNCList.add(new TrailingDigitsExtractor());
            first3numMNCList.add(new MccExtractor());
        }

        // SIM status source.
        IndicatorChecker<SimTelephonyInfo, EQSimStatus> simStateChecker = new AlwaysTrueSimStatusCheck();
        // Three-argument pipeline: the extractors, their matching mappers, and a checker typed on
        // the converted EQSimStatus value.
        SimStatusSource simStatus = new SimStatusSource(simStateExtractorList, simStateConverterList, simStateChecker);

        // SIM Subscriber ID field.
        IndicatorExtractor<SimTelephonyInfo, String> baseSimIdReader = new SubscriberIdReader();
        // Same null fallback as for the SIM state reader.
        IndicatorExtractor<SimTelephonyInfo, String> reflectedSimIdReader = (reflector != null) ? new SubscriberIdReflectReader(reflector) : null;
        List<? extends IndicatorExtractor<SimTelephonyInfo, String>> simIdExtractorList = buildExtractors(simCount, baseSimIdReader, reflectedSimIdReader);

        // IMSI source, subject to the anonymous filters.
        ImeiLengthCheck imeiLengthCheck = new ImeiLengthCheck();
        // The filter set goes in as well, so whether this source counts as disabled depends on
        // what the set allows.
        ImsiSource lengthCheckedSimId = new ImsiSource(simIdExtractorList, imeiLengthCheck, filters);

        // SIM Operator name field.
        IndicatorExtractor<SimTelephonyInfo, String> baseOperatorNameReader = new OperatorNameReader();
        // Same null fallback as for the SIM state reader.
        IndicatorExtractor<SimTelephonyInfo, String> reflectedOperatorNameReader = (reflector != null) ? new OperatorNameReflectReader(reflector) : null;
        List<? extends IndicatorExtractor<SimTelephonyInfo, String>> operatorNameExtractorList = buildExtractors(simCount, baseOperatorNameReader, reflectedOperatorNameReader);

        // SIM operator name source.
        AlwaysTrueStringCheck alwaysTrueSimOpCheck = new AlwaysTrueStringCheck();
        // Built directly as a SimPipeline, with no converters and no filter set, so the operator
        // name flows through only the chosen readers and the checker.
        SimPipeline<SimTelephonyInfo, String, String> simOperatorName = new SimPipeline<>(operatorNameExtractorList, alwaysTrueSimOpCheck);

        // MCC source.
        StringMaxLength3Check firstThreeDigitsMCCCheck = new StringMaxLength3Check();
        // Reads the same operator strings as the MNC source but converts them with MccExtractor
        // and checks them with StringMaxLength3Check.
        StringSource firstThreeDigitsMCC = new StringSource(simOperatorExtractorList, first3numMNCList, firstThreeDigitsMCCCheck);

        // MNC source.
        StringShorterThan3Check lastThreeDigitsMNCCheck = new StringShorterThan3Check();
        // Uses the same extractor list as the MCC source, paired with the TrailingDigitsExtractor
        // list and StringShorterThan3Check.
        StringListSource lastThreeDigitsMNC = new StringListSource(simOperatorExtractorList, last2numMNCList, lastThreeDigitsMNCCheck);

        // MSISDN field.
        IndicatorExtractor<SimTelephonyInfo, String> baseMsisdnReader = new Line1NumberReader();
        // Same null fallback as for the SIM state reader.
        IndicatorExtractor<SimTelephonyInfo, String> reflectedMsisdnReader = (reflector != null) ? new Line1ReflectReader(reflector) : null;
        List<? extends IndicatorExtractor<SimTelephonyInfo, String>> msisdnExtractorList = buildExtractors(simCount, baseMsisdnReader, reflectedMsisdnReader);

        // MSISDN source, subject to the anonymous filters.
        NoLettersPatternCheck noLettersPatternMsisdn = new NoLettersPatternCheck();
        // Receives the filter set like the IMSI source; its isDisabled checks the set against
        // EQAnonymousFilter.MSISDN.
        MsisdnSource trimmedMsisdnSource = new MsisdnSource(msisdnExtractorList, noLettersPatternMsisdn, filters);

        // Voice sub id.
        IndicatorExtractor<SimTelephonyInfo, Integer> voiceBaseReader = new DefaultVoiceSubIdReader();
        // Always non-null, because reflectorSubscription is never null.
        IndicatorExtractor<SimTelephonyInfo, Integer> voiceReflectReader = new VoiceSubIdReflectReader(reflectorSubscription);
        // simCount plays no part here. Below API 24 only the reflection reader is used, and from
        // API 24 both readers are used.
        List<? extends IndicatorExtractor<SimTelephonyInfo, Integer>> voiceExtractorList = buildSubscriptionExtractors(voiceBaseReader, voiceReflectReader);
        AlwaysTrueIntegerCheckSecond voiceSubIdCheck = new AlwaysTrueIntegerCheckSecond();
        // Each of the three subscription ids gets its own source class and checker class, although
        // they share the same reader selection.
        TertiaryIntegerSource voiceSubId = new TertiaryIntegerSource(voiceExtractorList, voiceSubIdCheck);

        // Data sub id.
        IndicatorExtractor<SimTelephonyInfo, Integer> dataBaseReader = new DefaultDataSubIdReader();
        IndicatorExtractor<SimTelephonyInfo, Integer> dataReflectReader = new DataSubIdReflectReader(reflectorSubscription);
        // Same selection as for voice: on API 23 this yields only DataSubIdReflectReader.
        List<? extends IndicatorExtractor<SimTelephonyInfo, Integer>> dataExtractorList = buildSubscriptionExtractors(dataBaseReader, dataReflectReader);
        AlwaysTrueIntegerCheck dataSubIdCheck = new AlwaysTrueIntegerCheck();
        IntegerSource dataSubId = new IntegerSource(dataExtractorList, dataSubIdCheck);

        // SMS sub id.
        IndicatorExtractor<SimTelephonyInfo, Integer> smsBaseReader = new DefaultSmsSubIdReader();
        IndicatorExtractor<SimTelephonyInfo, Integer> smsReflectReader = new SmsSubIdReflectReader(reflectorSubscription);
        // Same selection as for voice and data.
        List<? extends IndicatorExtractor<SimTelephonyInfo, Integer>> smsExtractorList = buildSubscriptionExtractors(smsBaseReader, smsReflectReader);
        AlwaysTrueIntegerCheckAlt smsSubIdCheck = new AlwaysTrueIntegerCheckAlt();
        SecondaryIntegerSource smsSubId = new SecondaryIntegerSource(smsExtractorList, smsSubIdCheck);

        // Phone count field.
        IndicatorExtractor<SimTelephonyInfo, Integer> basePhoneCountReader = new PhoneCountReader();
        // Same null fallback as for the SIM state reader. Phone count does not go through
        // buildExtractors, so simCount does not affect it.
        IndicatorExtractor<SimTelephonyInfo, Integer> reflectedPhoneCountReader = (reflector != null) ? new PhoneCountReflectReader(reflector) : null;
        List<IndicatorExtractor<SimTelephonyInfo, Integer>> phoneCountExtractorList;
        // From API 23 the plain reader comes first, followed by the reflection reader when one
        // exists. The list is a mutable ArrayList.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            phoneCountExtractorList = new ArrayList<>();
            phoneCountExtractorList.add(basePhoneCountReader);
            if(reflectedPhoneCountReader != null){
                phoneCountExtractorList.add(reflectedPhoneCountReader);
            }
        }else{
            // Below API 23 only one reader is used, and the reflection reader wins when present.
            // With a reflector on API 22 this is [PhoneCountReflectReader]; without one it is
            // [PhoneCountReader].
            phoneCountExtractorList = (reflectedPhoneCountReader != null) ? Collections.singletonList(reflectedPhoneCountReader) : Collections.singletonList(basePhoneCountReader);
        }

        // Phone count source.
        IndicatorChecker<SimTelephonyInfo, Integer> nonNegativeIntegerCheck = new NonNegativeIntegerCheck();
        // The phone count values are checked with NonNegativeIntegerCheck. The list keeps
        // whichever order was chosen above.
        IntegerListSource integerListSource = new IntegerListSource(phoneCountExtractorList, nonNegativeIntegerCheck);

        // Final query chain.
        simQueries = new SimQueries<>(simStatus, lengthCheckedSimId, simOperatorName, firstThreeDigitsMCC, lastThreeDigitsMNC, trimmedMsisdnSource,
                voiceSubId, dataSubId, smsSubId, integerListSource);
    }

    /**
     * Chooses the extractors to use for an indicator, depending on the SIM count and the API level.
     * @param simCount number of SIMs
     * @param baseReader {@link IndicatorExtractor} reading the indicator without reflection
     * @param reflectReader {@link IndicatorExtractor} reading the indicator through reflection, may be null
     * @param <T> type of the indicator value
     * @return the extractors to use
     */
    private <T> List<? extends IndicatorExtractor<SimTelephonyInfo, T>> buildExtractors(
            int simCount,
            IndicatorExtractor<SimTelephonyInfo, T> baseReader,
            IndicatorExtractor<SimTelephonyInfo, T> reflectReader){

        // Three tiers. One SIM or fewer (including 0), API below 21, or API 28 and up gives only
        // the plain reader. API 21 to 23 gives a single reader, preferring the reflection reader.
        // API 24 to 27 gives the plain reader and then the reflection reader if present. For
        // example, simCount 2 on API 25 without a reflector gives [baseReader]. The single-reader
        // branches return immutable singleton lists, and only the last tier returns an ArrayList
        // copy.
        return ((simCount <= 1) ||
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)) ? singletonList(baseReader) :

                (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) ? ((reflectReader == null) ? singletonList(baseReader) :
                        singletonList(reflectReader)) :

                (reflectReader == null) ? new ArrayList<>(singletonList(baseReader)) : new ArrayList<>(asList(baseReader, reflectReader));
    }

    /**
     * Chooses the subscription id extractors depending on the API level.
     */
    private <T> List<? extends IndicatorExtractor<SimTelephonyInfo, T>> buildSubscriptionExtractors(
            IndicatorExtractor<SimTelephonyInfo, T> baseReader,
            IndicatorExtractor<SimTelephonyInfo, T> reflectReader){

        // With API 24 or higher the list is [baseReader, reflectReader], a mutable copy. Below
        // that it is an immutable list holding only reflectReader. Neither branch checks for null,
        // so both readers must be non-null; the factory always supplies them.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? new ArrayList<>(asList(baseReader, reflectReader)) : singletonList(reflectReader);
    }


    /**
     * Returns the {@link SimQueries} assembled by this factory.
     * @return a not null value.
     */
    public SimQueries<SimTelephonyInfo> getSimQueries(){
        // The queries are assigned once in the constructor, so this never returns null.
        return simQueries;
    }

}
