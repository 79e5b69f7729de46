/*
 * Builds a CellInformation snapshot from a CellLocationSource by feeding parts of the source
 * through the injected extractor objects and copying their results into a CellInformation.Builder.
 * Operator codes (from the network operator string), network generation and the long operator name
 * (from the service state) are set on every call. Cell-specific fields are added only when the
 * cell location is a GsmCellLocation, using the location and signal extractor pair for the 2G, 3G
 * or 4G generation. Each extractor's indicators must process the input before its properties are
 * read.
 */
package com.v3d.android.library.radio.radio.cell.info

import android.telephony.gsm.GsmCellLocation
import com.v3d.android.library.radio.radio.indicator.base.Metric
import com.v3d.android.library.radio.radio.model.CellInformation
import com.v3d.android.library.radio.radio.model.Generation
import com.v3d.android.library.radio.radio.source.CellLocationSource

/**
 * Constructed with one location extractor and one signal extractor per generation branch; the
 * operator string and service-state extractors run on every call.
 */
class CellInformationFactory(private val cellLocationGsmSourceExtractor: GsmLocationDualMonitor,
                             private val cellLocationWcdmaSourceExtractor: GsmLocationFourMetricMonitor,
                             private val cellLocationLteSourceExtractor: GsmLocationQuadMonitor,
                             private val signalStrengthGsmSourceExtractor: SignalStrengthDualMonitor,
                             private val signalStrengthWcdmaSourceExtractor: SignalStrengthTripleMonitor,
                             private val signalStrengthLteSourceExtractor: SignalStrengthQuintMonitor,
                             private val telephonyManagerSourceExtractor: StringDualMonitor,
                             private val serviceStateRadioSourceExtractor: ServiceStateSourceExtractor
) : Metric<CellLocationSource>() {
    /**
     * Always returns a built object; if the location is not a GsmCellLocation or the generation is
     * not 2G, 3G or 4G, only registration, MCC, MNC, generation and long operator name are set.
     */
    fun toCellInformation(source: CellLocationSource): CellInformation {
        val builder = CellInformation.Builder(source.getSource())
        // Registration is set to true unconditionally, without checking the service state.
        builder.setRegistered(true)
        val networkOperator = source.networkOperator
        // The operator string goes through every indicator first, so the mcc and mnc read next are
        // the values this call extracted.
        telephonyManagerSourceExtractor.indicators.forEach { it.process(networkOperator) }
        builder.setMcc(telephonyManagerSourceExtractor.mcc)
        builder.setMnc(telephonyManagerSourceExtractor.mnc)
        builder.setGeneration(source.networkGeneration)
        // The service-state indicators must run before operatorAlphaLong is read on the next line.
        serviceStateRadioSourceExtractor.indicators.forEach { it.process(source.serviceState)}
        builder.setOperatorAlphaLong(serviceStateRadioSourceExtractor.operatorAlphaLong)
        (source.cellLocation as? GsmCellLocation)?.let { gsmCellLocation ->
            val signalStrength = source.signalStrength
            // Generation ordinals 1, 2 and 3 use the GSM, WCDMA and LTE extractors respectively
            when (source.networkGeneration.ordinal) {
                // Comparing ordinals gives the same result as comparing the Generation constants,
                // because each constant has its own ordinal.
                Generation.GENERATION_2G.ordinal -> {
                    cellLocationGsmSourceExtractor.indicators.forEach {
                        it.process(gsmCellLocation)
                    }
                    signalStrengthGsmSourceExtractor.indicators.forEach {
                        it.process(signalStrength)
                    }
                    // The timestamp is set only inside a matched branch, so a result with no cell
                    // fields also has no timestamp from this method.
                    builder.setTimestamp(System.currentTimeMillis())
                    builder.setCid(cellLocationGsmSourceExtractor.cid)
                    builder.setLac(cellLocationGsmSourceExtractor.lac)
                    builder.setRssiDbm(signalStrengthGsmSourceExtractor.rssiDbm)
                    // The 2G branch sets only CID, LAC, RSSI and RSRP; no PCI, TAC or quality
                    // fields.
                    builder.setSsRsrp(signalStrengthGsmSourceExtractor.ssRsrp)
                }
                Generation.GENERATION_3G.ordinal -> {
                    cellLocationWcdmaSourceExtractor.indicators.forEach { it.process(gsmCellLocation) }
                    signalStrengthWcdmaSourceExtractor.indicators.forEach { it.process(signalStrength) }
                    builder.setTimestamp(System.currentTimeMillis())
                    builder.setCid(cellLocationWcdmaSourceExtractor.cid)
                    builder.setLac(cellLocationWcdmaSourceExtractor.lac)
                    // For 3G the PCI field takes the extractor's pciOrPsc value.
                    builder.setPci(cellLocationWcdmaSourceExtractor.pciOrPsc)
                    builder.setServedSignal(cellLocationWcdmaSourceExtractor.servedSignalAlt)
                    builder.setRssiDbm(signalStrengthWcdmaSourceExtractor.rssiDbm)
                    builder.setSsRsrp(signalStrengthWcdmaSourceExtractor.ssRsrp)
                    builder.setSsRsrq(signalStrengthWcdmaSourceExtractor.ssRsrq)
                }
                Generation.GENERATION_4G.ordinal -> {
                    cellLocationLteSourceExtractor.indicators.forEach { it.process(gsmCellLocation) }
                    signalStrengthLteSourceExtractor.indicators.forEach { it.process(signalStrength) }
                    builder.setTimestamp(System.currentTimeMillis())
                    builder.setCid(cellLocationLteSourceExtractor.cid)
                    // LTE sets a TAC instead of a LAC.
                    builder.setTac(cellLocationLteSourceExtractor.tac)
                    builder.setServedQuality(cellLocationLteSourceExtractor.servedQuality)
                    builder.setCqi(cellLocationLteSourceExtractor.cqi)
                    builder.setRssiDbm(signalStrengthLteSourceExtractor.rssiDbm)
                    builder.setSsRsrp(signalStrengthLteSourceExtractor.ssRsrp)
                    builder.setSsRsrq(signalStrengthLteSourceExtractor.ssRsrq)
                    // In the 4G branch PSC is read from the signal-strength extractor, not from
                    // the location extractor.
                    builder.setPsc(signalStrengthLteSourceExtractor.psc)
                    builder.setSsSinr(signalStrengthLteSourceExtractor.ssSinr)
                }
                else -> {
                }
            }
        }

        return builder.build()
    }
}
