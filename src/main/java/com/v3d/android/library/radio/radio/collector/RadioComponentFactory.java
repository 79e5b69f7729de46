package com.v3d.android.library.radio.radio.collector;

import android.os.Build;
import android.telephony.CellSignalStrengthLte;
import android.telephony.SignalStrength;

import com.v3d.android.library.radio.radio.cell.info.CellInformationFactory;
import com.v3d.android.library.radio.radio.cell.info.GsmLocationDualMonitor;
import com.v3d.android.library.radio.radio.cell.info.GsmLocationFourMetricMonitor;
import com.v3d.android.library.radio.radio.cell.info.GsmLocationQuadMonitor;
import com.v3d.android.library.radio.radio.cell.info.ServiceStateSourceExtractor;
import com.v3d.android.library.radio.radio.cell.info.SignalStrengthDualMonitor;
import com.v3d.android.library.radio.radio.cell.info.SignalStrengthQuintMonitor;
import com.v3d.android.library.radio.radio.cell.info.SignalStrengthTripleMonitor;
import com.v3d.android.library.radio.radio.cell.info.StringDualMonitor;
import com.v3d.android.library.radio.radio.filter.BandRangePredicate;
import com.v3d.android.library.radio.radio.filter.NonEmptyStringPredicate;
import com.v3d.android.library.radio.radio.filter.NonNegativeValidator;
import com.v3d.android.library.radio.radio.filter.NotMaxNonNegativeValidator;
import com.v3d.android.library.radio.radio.filter.Range0To503Validator;
import com.v3d.android.library.radio.radio.filter.Range0To511Validator;
import com.v3d.android.library.radio.radio.filter.Range1To65534Validator;
import com.v3d.android.library.radio.radio.filter.Range1To65535ExclusiveValidator;
import com.v3d.android.library.radio.radio.filter.RangeMinus20To30Validator;
import com.v3d.android.library.radio.radio.filter.RangeMinus20ToMinus3Validator;
import com.v3d.android.library.radio.radio.filter.RssiRangeValidator;
import com.v3d.android.library.radio.radio.indicator.base.RadioInfoObserver;
import com.v3d.android.library.radio.radio.indicator.cellular.provider.extractor.common.CellIdExtractor;
import com.v3d.android.library.radio.radio.indicator.cellular.provider.extractor.common.LacExtractor;
import com.v3d.android.library.radio.radio.indicator.cellular.provider.extractor.common.MccExtractor;
import com.v3d.android.library.radio.radio.indicator.cellular.provider.extractor.common.MncExtractor;
import com.v3d.android.library.radio.radio.indicator.cellular.provider.extractor.common.OperatorNameExtractor;
import com.v3d.android.library.radio.radio.indicator.cellular.provider.extractor.lte.LteRssnrCellInfoExtractor;
import com.v3d.android.library.radio.radio.lte.extractor.LteCellIdExtractor;
import com.v3d.android.library.radio.radio.lte.extractor.LteCqiExtractor;
import com.v3d.android.library.radio.radio.lte.extractor.LteDbmExtractor;
import com.v3d.android.library.radio.radio.lte.extractor.LteEarfcnExtractor;
import com.v3d.android.library.radio.radio.lte.extractor.LteMccExtractor;
import com.v3d.android.library.radio.radio.lte.extractor.LteMncExtractor;
import com.v3d.android.library.radio.radio.lte.extractor.LteOperatorAlphaLongExtractor;
import com.v3d.android.library.radio.radio.lte.extractor.LtePciExtractor;
import com.v3d.android.library.radio.radio.lte.extractor.LteRsrqExtractor;
import com.v3d.android.library.radio.radio.lte.extractor.LteRssiExtractor;
import com.v3d.android.library.radio.radio.lte.extractor.LteRssnrExtractor;
import com.v3d.android.library.radio.radio.lte.extractor.LteTacExtractor;
import com.v3d.android.library.radio.radio.nr.NrArfcnExtractor;
import com.v3d.android.library.radio.radio.nr.NrCsiRsrpExtractor;
import com.v3d.android.library.radio.radio.nr.NrMccExtractor;
import com.v3d.android.library.radio.radio.nr.NrMncExtractor;
import com.v3d.android.library.radio.radio.nr.NrNciExtractor;
import com.v3d.android.library.radio.radio.nr.NrOperatorAlphaLongExtractor;
import com.v3d.android.library.radio.radio.nr.NrSsRsrpExtractor;
import com.v3d.android.library.radio.radio.nr.NrSsRsrqExtractor;
import com.v3d.android.library.radio.radio.nr.NrSsSinrExtractor;
import com.v3d.android.library.radio.radio.nr.NrTacExtractor;
import com.v3d.android.library.radio.radio.sample.gsm.WcdmaAsuLevelExtractor;
import com.v3d.android.library.radio.radio.sample.gsm.WcdmaCidExtractor;
import com.v3d.android.library.radio.radio.sample.gsm.WcdmaLacExtractor;
import com.v3d.android.library.radio.radio.sample.gsm.WcdmaMccExtractor;
import com.v3d.android.library.radio.radio.sample.gsm.WcdmaMncExtractor;
import com.v3d.android.library.radio.radio.sample.gsm.WcdmaOperatorAlphaLongExtractor;
import com.v3d.android.library.radio.radio.sample.gsm.WcdmaPscExtractor;
import com.v3d.android.library.radio.radio.sample.lte.GsmAsuLevelExtractor;
import com.v3d.android.library.radio.radio.sample.lte.GsmCellIdExtractor;
import com.v3d.android.library.radio.radio.sample.lte.GsmLacExtractor;
import com.v3d.android.library.radio.radio.sample.lte.GsmMccExtractor;
import com.v3d.android.library.radio.radio.sample.lte.GsmMncExtractor;
import com.v3d.android.library.radio.radio.sample.lte.GsmOperatorNameExtractor;
import com.v3d.android.library.radio.radio.signal.legacy.PscExtractor;
import com.v3d.android.library.radio.radio.signal.legacy.WcdmaEcioExtractor;
import com.v3d.android.library.radio.radio.source.cellinfo.extract.CellInfoSourceExtractor;
import com.v3d.android.library.radio.radio.source.cellinfo.extract.GsmCellMapper;
import com.v3d.android.library.radio.radio.source.cellinfo.extract.LteCellMapper;
import com.v3d.android.library.radio.radio.source.cellinfo.extract.NrCellMapper;
import com.v3d.android.library.radio.radio.source.cellinfo.extract.TdscdmaCellMapper;
import com.v3d.android.library.radio.radio.source.cellinfo.extract.WcdmaCellMapper;
import com.v3d.android.library.radio.radio.source.converter.common.ScaleByThree;
import com.v3d.android.library.radio.radio.source.converter.common.ScaleByTwo;
import com.v3d.android.library.radio.radio.source.converter.common.TextIndicatorExtractor;
import com.v3d.android.library.radio.radio.source.converter.gsm.MaskLow16;
import com.v3d.android.library.radio.radio.source.converter.gsm.RssiToDbmAlt;
import com.v3d.android.library.radio.radio.source.converter.gsm.ScaleByThreeAlt;
import com.v3d.android.library.radio.radio.source.converter.gsm.ScaleByTwoAlt;
import com.v3d.android.library.radio.radio.source.converter.lte.HighBitsExtractor;
import com.v3d.android.library.radio.radio.source.converter.lte.LowBitsExtractor;
import com.v3d.android.library.radio.radio.source.converter.lte.ScaleByThreeCopy;
import com.v3d.android.library.radio.radio.source.converter.lte.ScaleByTwoCopy;
import com.v3d.android.library.radio.radio.source.converter.lte.variant.BandLookup;
import com.v3d.android.library.radio.radio.source.converter.wcdma.MaskLow16Plain;
import com.v3d.android.library.radio.radio.source.converter.wcdma.RssiToDbmShifted;
import com.v3d.android.library.radio.radio.source.converter.wcdma.ScaleByThreeShifted;
import com.v3d.android.library.radio.radio.source.converter.wcdma.ScaleByTwoShifted;
import com.v3d.android.library.radio.radio.source.converter.wcdma.ValueToTenth;
import com.v3d.android.library.radio.radio.validate.rscp.RscpRangeValidator;
import com.v3d.android.library.radio.radio.validate.rssi.RssiBandValidatorImpl;
import com.v3d.android.library.radio.radio.validation.filter.intrange.PositiveBelow268435456Matcher;
import com.v3d.android.library.radio.radio.validation.filter.intrange.Range1To65535Matcher;
import com.v3d.android.library.radio.radio.validation.filter.longrange.Range0To3279165Matcher;
import com.v3d.android.library.radio.radio.validation.filter.longrange.Range0To65535AltMatcher;
import com.v3d.android.library.radio.radio.validation.filter.longrange.Range0To65535Matcher;
import com.v3d.android.library.radio.radio.validation.filter.longrange.Range144To44AltMatcher;
import com.v3d.android.library.radio.radio.validation.filter.longrange.Range144To44Matcher;
import com.v3d.android.library.radio.radio.validation.filter.longrange.Range20To3AltMatcher;
import com.v3d.android.library.radio.radio.validation.filter.longrange.Range20To3Matcher;
import com.v3d.android.library.radio.radio.validation.filter.longrange.Range23To40Matcher;
import com.v3d.android.library.radio.radio.validation.filter.longrange.UnsignedLongRangeMatcher;
import com.v3d.android.library.radio.radio.validation.filter.intrange.NotMaxIntMatcher;

import k.e.b.a.a.reflect.ReflectionFactory;
import k.e.b.a.a.reflect.ReflectionHelper;

/**
 * Builds the radio collectors shared by every SIM: the cell-info collector (one mapper per
 * technology plus the service state fallback) and the legacy cell-location collector. Each
 * observer goes into the WirelessStatistics slot that the collectors read back; a slot with no
 * matching extractor stays empty.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class RadioComponentFactory {

    /** Turns a CellInfo (API 17+) into a CellInformation. */
    private final CellInfoSourceExtractor cellCollector;

    /** Turns a legacy CellLocation + SignalStrength into a CellInformation. */
    private final CellInformationFactory qualityCollector;

    public RadioComponentFactory(ReflectionFactory reflectionFactory) {
        ReflectionHelper<SignalStrength> signalReflection = reflectionFactory.createReflectionHelper(SignalStrength.class);
        ReflectionHelper<CellSignalStrengthLte> lteReflection = reflectionFactory.createReflectionHelper(CellSignalStrengthLte.class);

        // Shared by both collectors: operator name fallback from the service state (slot 1)
        ServiceStateSourceExtractor serviceState = new ServiceStateSourceExtractor(
                observer(new OperatorNameExtractor(), new TextIndicatorExtractor(), new NonEmptyStringPredicate()));

        // ======================================================================================
        // CellInfo mappers; the arguments are given in each mapper's parameter order, which
        // the comments map to the slot read back by CellInfoSourceExtractor.
        // ======================================================================================
        GsmCellMapper gsm = new GsmCellMapper(
                observer(new GsmOperatorNameExtractor(), new TextIndicatorExtractor(), new NonEmptyStringPredicate()), // 1 operatorAlphaLong
                observer(new GsmMccExtractor(), new ScaleByThreeAlt(), new NonEmptyStringPredicate()),               // 2 mcc
                observer(new GsmMncExtractor(), new ScaleByTwoAlt(), new NonEmptyStringPredicate()),                 // 3 mnc
                observer(new GsmCellIdExtractor(), new MaskLow16(), new Range0To65535Matcher()),                     // 4 cid
                observer(new GsmLacExtractor(), new Range1To65534Validator()),                                        // 5 lac
                observer(new GsmAsuLevelExtractor(), new RssiToDbmAlt(), new RssiBandValidatorImpl()),              // 7 rssiDbm
                null, null, null);

        WcdmaCellMapper wcdma = new WcdmaCellMapper(
                observer(new WcdmaOperatorAlphaLongExtractor(), new TextIndicatorExtractor(), new NonEmptyStringPredicate()), // 1 operatorAlphaLong
                observer(new WcdmaMccExtractor(), new ScaleByThreeShifted(), new NonEmptyStringPredicate()),                  // 2 mcc
                observer(new WcdmaMncExtractor(), new ScaleByTwoShifted(), new NonEmptyStringPredicate()),                    // 3 mnc
                observer(new WcdmaCidExtractor(), new MaskLow16Plain(), new Range0To65535AltMatcher()),                       // 4 cid
                observer(new WcdmaLacExtractor(), new Range1To65535ExclusiveValidator()),                                      // 5 lac
                observer(new WcdmaAsuLevelExtractor(), new RssiToDbmShifted(),
                        SignalExtractorFactory.createWcdmaCellRssiValidator(Build.MANUFACTURER, Build.MODEL)),                    // 7 rssiDbm
                observer(new WcdmaPscExtractor(), new Range0To511Validator()),                                                 // 8 pciOrPsc
                null, null);

        // Its values are never read back, so no observer is wired.
        TdscdmaCellMapper tdscdma = new TdscdmaCellMapper();

        LteCellMapper lte = new LteCellMapper(
                observer(new LteOperatorAlphaLongExtractor(), new TextIndicatorExtractor(), new NonEmptyStringPredicate()), // 1 operatorAlphaLong
                observer(new LteMccExtractor(), new ScaleByThreeCopy(), new NonEmptyStringPredicate()),                     // 2 mcc
                observer(new LteMncExtractor(), new ScaleByTwoCopy(), new NonEmptyStringPredicate()),                       // 3 mnc
                observer(new LteCellIdExtractor(), new PositiveBelow268435456Matcher()),                                     // 4 cid
                observer(new LteTacExtractor(), new Range1To65535Matcher()),                                                 // 6 tac
                observer(new LteRssiExtractor(), new RscpRangeValidator()),                                                  // 7 rssiDbm
                observer(new LteDbmExtractor(), new RssiRangeValidator()),                                                   // 10 ssRsrp (RSRP)
                observer(new LteRsrqExtractor(lteReflection), new RangeMinus20ToMinus3Validator()),                          // 11 ssRsrq (RSRQ)
                observer(new LtePciExtractor(), new Range0To503Validator()),                                                 // 12 psc (PCI)
                observer(new LteRssnrExtractor(lteReflection), new RangeMinus20To30Validator()),                             // 13 ssSinr (RSSNR)
                null,                                                                                                        // 14 servedSignal
                null,                                                                                                        // 15 servedQuality
                observer(new LteCqiExtractor(lteReflection), new NotMaxNonNegativeValidator()),                              // 16 cqi
                null,                                                                                                        // 17 snr
                null,                                                                                                        // 18 rnc
                observer(new LteCellIdExtractor(), new LowBitsExtractor(), new NonNegativeValidator()),                      // 19 cid4G
                observer(new LteCellIdExtractor(), new HighBitsExtractor(), new NonNegativeValidator()),                     // 20 eNodeB
                observer(new LteEarfcnExtractor(), new BandLookup(), new BandRangePredicate()));                             // 21 band

        NrCellMapper nr = new NrCellMapper(
                observer(new NrOperatorAlphaLongExtractor(), new TextIndicatorExtractor(), new NonEmptyStringPredicate()), // 1 operatorAlphaLong
                observer(new NrMccExtractor(), new NonEmptyStringPredicate()),                                             // 2 mcc
                observer(new NrMncExtractor(), new NonEmptyStringPredicate()),                                             // 3 mnc
                observer(new NrNciExtractor(), new UnsignedLongRangeMatcher()),                                            // 22 nci
                observer(new NrTacExtractor(), new NotMaxIntMatcher()),                                                    // 6 tac
                observer(new NrCsiRsrpExtractor(), new Range144To44AltMatcher()),                                          // 14 servedSignal
                null,                                                                                                      // 18 rnc
                observer(new NrSsRsrpExtractor(), new Range144To44Matcher()),                                              // 10 ssRsrp (SS-RSRP)
                observer(new NrSsRsrqExtractor(), new Range20To3Matcher()),                                                // 11 ssRsrq (SS-RSRQ)
                observer(new NrSsSinrExtractor(), new Range23To40Matcher()),                                               // 13 ssSinr (SS-SINR)
                null,                                                                                                      // 23 bandwidth
                null,                                                                                                      // 24 distanceFromCell
                observer(new NrArfcnExtractor(), new Range0To3279165Matcher()));                                           // 25 earfcn (NR-ARFCN)

        cellCollector = new CellInfoSourceExtractor(gsm, wcdma, tdscdma, lte, nr, serviceState);

        // ======================================================================================
        // Legacy CellLocation / SignalStrength monitors, read back by CellInformationFactory
        // ======================================================================================
        GsmLocationDualMonitor gsmLocation = new GsmLocationDualMonitor(
                observer(new CellIdExtractor(), new Range0To65535Matcher()),   // 4 cid
                observer(new LacExtractor(), new Range1To65534Validator()));   // 5 lac
        GsmLocationFourMetricMonitor wcdmaLocation = new GsmLocationFourMetricMonitor(
                observer(new CellIdExtractor(), new MaskLow16Plain(), new Range0To65535AltMatcher()), // 4 cid
                observer(new LacExtractor(), new Range1To65535ExclusiveValidator()),                 // 5 lac
                observer(new PscExtractor(), new Range0To511Validator()),                            // 8 pciOrPsc
                null);                                                                                // 9 servedSignalAlt
        GsmLocationQuadMonitor lteLocation = new GsmLocationQuadMonitor(
                observer(new CellIdExtractor(), new PositiveBelow268435456Matcher()), // 4 cid
                observer(new LacExtractor(), new Range1To65535Matcher()),             // 6 tac
                null,                                                                  // 15 servedQuality
                null);                                                                 // 16 cqi

        SignalStrengthDualMonitor gsmSignal = new SignalStrengthDualMonitor(
                observer(SignalExtractorFactory.createGsmSignalStrengthExtractor(), SignalExtractorFactory.createRssiToDbmConverter(),
                        SignalExtractorFactory.createSignalStrengthRssiValidator()),           // 7 rssiDbm
                null);                                                                   // 10 ssRsrp
        SignalStrengthTripleMonitor wcdmaSignal = new SignalStrengthTripleMonitor(
                observer(SignalExtractorFactory.createGsmSignalStrengthExtractor(), SignalExtractorFactory.createShiftedRssiToDbmConverter(),
                        SignalExtractorFactory.createSignalStrengthRssiValidator()),           // 7 rssiDbm
                null,                                                                    // 10 ssRsrp
                observer(new WcdmaEcioExtractor(signalReflection), new ValueToTenth(), new Range20To3AltMatcher())); // 11 ssRsrq (Ec/Io)
        SignalStrengthQuintMonitor lteSignal = new SignalStrengthQuintMonitor(
                observer(SignalExtractorFactory.createLteRssiExtractor(), new RscpRangeValidator()),              // 7 rssiDbm
                observer(SignalExtractorFactory.createLteRsrpExtractor(), new RssiRangeValidator()),              // 10 ssRsrp (RSRP)
                observer(SignalExtractorFactory.createLteRsrqExtractor(), new RangeMinus20ToMinus3Validator()), // 11 ssRsrq (RSRQ)
                null,                                                                                          // 12 psc
                observer(new LteRssnrCellInfoExtractor(), new RangeMinus20To30Validator()));                  // 13 ssSinr (RSSNR)

        StringDualMonitor networkOperator = new StringDualMonitor(
                observer(new MccExtractor(), new ScaleByThree(), new NonEmptyStringPredicate()), // 2 mcc
                observer(new MncExtractor(), new ScaleByTwo(), new NonEmptyStringPredicate()));  // 3 mnc

        qualityCollector = new CellInformationFactory(gsmLocation, wcdmaLocation, lteLocation,
                gsmSignal, wcdmaSignal, lteSignal, networkOperator, serviceState);
    }

    public CellInfoSourceExtractor getCellCollector() {
        return cellCollector;
    }

    public CellInformationFactory getQualityCollector() {
        return qualityCollector;
    }

    /** An observer with one extractor and one converter; a missing extractor leaves the slot empty. */
    private static RadioInfoObserver observer(com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor extractor,
                                              com.v3d.equalcore.internal.reflect.chain.IndicatorConverter converter,
                                              k.e.b.a.a.provider.indicator.Predicate validator) {
        return extractor == null ? null : new RadioInfoObserver(extractor, converter, validator);
    }

    /** An observer with one extractor and no converter; a missing extractor leaves the slot empty. */
    private static RadioInfoObserver observer(com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor extractor,
                                              k.e.b.a.a.provider.indicator.Predicate validator) {
        return extractor == null ? null : new RadioInfoObserver(extractor, validator);
    }
}
