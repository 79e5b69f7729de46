/*
 * Turns a CellInfoSource into a CellInformation by picking the mapper that matches the cell's
 * radio type, running each of that mapper's indicators on the raw cell, then copying the values
 * the mapper now holds into a CellInformation builder. The mappers keep those values as state
 * between the process calls and the reads, so indicators must run before the fields are read, and
 * the conversion is synchronized so two calls cannot interleave one cell's values with another's.
 * After the per-type fill, the source's network type is kept only when its generation agrees with
 * the cell, and a blank operator name falls back to the service state mapper.
 */
package com.v3d.android.library.radio.radio.source.cellinfo.extract

import android.os.Build
import android.os.SystemClock
import android.telephony.CellInfo
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoTdscdma
import android.telephony.CellInfoWcdma
import com.v3d.android.library.radio.radio.cell.info.ServiceStateSourceExtractor
import com.v3d.android.library.radio.radio.indicator.base.Metric
import com.v3d.android.library.radio.radio.model.CellInformation
import com.v3d.android.library.radio.radio.model.Generation
import com.v3d.android.library.radio.radio.source.CellInfoSource
import java.util.concurrent.TimeUnit

/**
 * Holds one mapper per radio type plus a service state mapper; each mapper's getters are read only
 * right after its indicators have processed the current cell.
 */
class CellInfoSourceExtractor constructor(
    private val cellInfoGsmSourceExtractor: GsmCellMapper,
    private val cellInfoWcdmaSourceExtractor: WcdmaCellMapper,
    private val cellInfoTdscdmaSourceExtractor: TdscdmaCellMapper,
    private val cellInfoLteSourceExtractor: LteCellMapper,
    private val cellInfoNrRadioSourceExtractor: NrCellMapper,
    private val serviceStateRadioSourceExtractor: ServiceStateSourceExtractor
) : Metric<CellInfoSource>() {

    @Synchronized
    fun toCellInformation(source: CellInfoSource): CellInformation {
        // INITIALIZE
        val cellInfo = source.cellInfo
        val cellInformation = CellInformation.Builder(CellInformation.Source.CELL_INFO)

        // FILL
        val version = Build.VERSION.SDK_INT
        // A cell of any other type, or a TD-SCDMA or NR cell below Android Q, matches no branch,
        // so the builder gets no generation, timestamp or values and only the network-type and
        // operator-name steps below apply.
        if (cellInfo is CellInfoGsm) { // 2G
            fillGsm(cellInformation, cellInfo)
        } else if (cellInfo is CellInfoWcdma) { // 3G
            fillWcdma(cellInformation, cellInfo)
        } else if (version >= Build.VERSION_CODES.Q && cellInfo is CellInfoTdscdma) { // 3G TD-SCDMA
            for (observer in cellInfoTdscdmaSourceExtractor.indicators) {
                observer.process(cellInfo)
            }
            cellInformation.setRegistered(cellInfo.isRegistered)
            cellInformation.setTimestamp(timestampOf(cellInfo))
            cellInformation.setGeneration(Generation.GENERATION_3G)
        } else if (cellInfo is CellInfoLte) { // 4G
            fillLte(cellInformation, cellInfo)
        } else if (version >= Build.VERSION_CODES.Q && cellInfo is CellInfoNr) { // 5G
            fillNr(cellInformation, cellInfo)
        }

        // KEEP THE NETWORK TYPE IF IT MATCHES THE CELL GENERATION
        if (cellInformation.getGeneration() == source.networkType.generation) {
            cellInformation.setNetworkType(source.networkType)
        }

        // TAKE ALPHALONG FROM SERVICE STATE INFOS IF NOT AVAILABLE
        val operatorAlphaLong = cellInformation.getOperatorAlphaLong()
        // A cell mapper can leave the name null or blank, as GSM does below Android P; only then
        // are the service state indicators run, and their name replaces the old one even when it
        // is also null.
        if (operatorAlphaLong.isNullOrBlank()) {
            val serviceState = source.serviceState
            for (observer in serviceStateRadioSourceExtractor.indicators) {
                observer.process(serviceState)
            }
            cellInformation.setOperatorAlphaLong(serviceStateRadioSourceExtractor.operatorAlphaLong)
        }
        return cellInformation.build()
    }

    //region AUXILIARY FUNCTION
    /** Fill values for gsm cells */
    private fun fillGsm(build: CellInformation.Builder, cellGsm: CellInfoGsm) {
        // UPDATE THE 2G SOURCE EXTRACTORS
        for (observer in cellInfoGsmSourceExtractor.indicators) {
            // Processing must finish before the reads below, because the getters return what these
            // indicators just stored for this cell.
            observer.process(cellGsm)
        }

        // FILL THE CELL INFORMATION
        build.setTimestamp(timestampOf(cellGsm))
        build.setRegistered(cellGsm.isRegistered)
        build.setGeneration(Generation.GENERATION_2G)
        build.setOperatorAlphaLong(cellInfoGsmSourceExtractor.operatorAlphaLong)
        build.setMcc(cellInfoGsmSourceExtractor.mcc)
        build.setMnc(cellInfoGsmSourceExtractor.mnc)
        build.setCid(cellInfoGsmSourceExtractor.cid)
        build.setLac(cellInfoGsmSourceExtractor.lac)
        build.setRssiDbm(cellInfoGsmSourceExtractor.rssiDbm)
        build.setSsRsrp(cellInfoGsmSourceExtractor.ssRsrp)
        build.setSnr(cellInfoGsmSourceExtractor.snr)
        build.setAvailableKpis(cellInfoGsmSourceExtractor.availableKpis)
    }

    /** Fill values for lte cells */
    private fun fillLte(build: CellInformation.Builder, cellLte: CellInfoLte) {
        // UPDATE THE 4G SOURCE EXTRACTORS
        for (observer in cellInfoLteSourceExtractor.indicators) {
            observer.process(cellLte)
        }

        // FILL THE CELL INFORMATION
        build.setTimestamp(timestampOf(cellLte))
        build.setRegistered(cellLte.isRegistered)
        build.setGeneration(Generation.GENERATION_4G)
        build.setOperatorAlphaLong(cellInfoLteSourceExtractor.operatorAlphaLong)
        build.setMcc(cellInfoLteSourceExtractor.mcc)
        build.setMnc(cellInfoLteSourceExtractor.mnc)
        build.setCid(cellInfoLteSourceExtractor.cid)
        build.setTac(cellInfoLteSourceExtractor.tac)
        build.setRssiDbm(cellInfoLteSourceExtractor.rssiDbm)
        build.setSsRsrp(cellInfoLteSourceExtractor.ssRsrp)
        build.setSsRsrq(cellInfoLteSourceExtractor.ssRsrq)
        build.setPsc(cellInfoLteSourceExtractor.psc)
        build.setSsSinr(cellInfoLteSourceExtractor.ssSinr)
        build.setServedSignal(cellInfoLteSourceExtractor.servedSignal)
        build.setServedQuality(cellInfoLteSourceExtractor.servedQuality)
        build.setCqi(cellInfoLteSourceExtractor.cqi)
        build.setSnr(cellInfoLteSourceExtractor.snr)
        build.setRnc(cellInfoLteSourceExtractor.rnc)
        build.setBand(cellInfoLteSourceExtractor.band)
        build.setCid4G(cellInfoLteSourceExtractor.cid4G)
        build.setENodeB(cellInfoLteSourceExtractor.eNodeB)
        build.setAvailableKpis(cellInfoLteSourceExtractor.availableKpis)
    }


    /**
     * Unlike the other fills, NR never sets the registered flag, and reports the NCI besides a cid
     * derived from it.
     */
    private fun fillNr(build: CellInformation.Builder, cellInfo: CellInfoNr) {
        for (observer in cellInfoNrRadioSourceExtractor.indicators) {
            observer.process(cellInfo)
        }

        // FILL THE CELL INFORMATION
        val nci = cellInfoNrRadioSourceExtractor.nci
        build.setTimestamp(timestampOf(cellInfo))
        build.setGeneration(Generation.GENERATION_5G)
        build.setOperatorAlphaLong(cellInfoNrRadioSourceExtractor.operatorAlphaLong)
        build.setMcc(cellInfoNrRadioSourceExtractor.mcc)
        build.setMnc(cellInfoNrRadioSourceExtractor.mnc)
        build.setNci(nci)
        build.setTac(cellInfoNrRadioSourceExtractor.tac)
        build.setServedSignal(cellInfoNrRadioSourceExtractor.servedSignal)
        build.setRnc(cellInfoNrRadioSourceExtractor.rnc)
        build.setSsRsrp(cellInfoNrRadioSourceExtractor.ssRsrp)
        build.setSsRsrq(cellInfoNrRadioSourceExtractor.ssRsrq)
        build.setBandwidth(cellInfoNrRadioSourceExtractor.bandwidth)
        build.setDistanceFromCell(cellInfoNrRadioSourceExtractor.distanceFromCell)
        build.setEarfcn(cellInfoNrRadioSourceExtractor.earfcn)
        build.setSsSinr(cellInfoNrRadioSourceExtractor.ssSinr)
        // The cid gets the NCI narrowed with toInt only when an NCI was extracted; a null NCI
        // leaves the cid unset.
        nci?.let { build.setCid(nci.toInt()) }
    }


    /**
     * WCDMA copies the mapper's pciOrPsc into pci and its alternate served signal, and sets no TAC
     * or LTE quality values.
     */
    private fun fillWcdma(builder: CellInformation.Builder, cellInfoWcdma: CellInfoWcdma) {
        // FILL FOR 3G DATA
        //AIM: handle 3G cell

        for (observer in cellInfoWcdmaSourceExtractor.indicators) {
            observer.process(cellInfoWcdma)
        }

        // FILL CELL INFORMATIONS
        builder.setRegistered(cellInfoWcdma.isRegistered)
        builder.setTimestamp(timestampOf(cellInfoWcdma))
        builder.setGeneration(Generation.GENERATION_3G)
        builder.setOperatorAlphaLong(cellInfoWcdmaSourceExtractor.operatorAlphaLong)
        builder.setMcc(cellInfoWcdmaSourceExtractor.mcc)
        builder.setMnc(cellInfoWcdmaSourceExtractor.mnc)
        builder.setCid(cellInfoWcdmaSourceExtractor.cid)
        builder.setLac(cellInfoWcdmaSourceExtractor.lac)
        builder.setRssiDbm(cellInfoWcdmaSourceExtractor.rssiDbm)
        builder.setPci(cellInfoWcdmaSourceExtractor.pciOrPsc)
        builder.setServedSignal(cellInfoWcdmaSourceExtractor.servedSignalAlt)
        builder.setSsRsrp(cellInfoWcdmaSourceExtractor.ssRsrp)
        builder.setAvailableKpis(cellInfoWcdmaSourceExtractor.availableKpis)
    }

    /**
     * CellInfo.timeStamp counts nanoseconds of elapsed realtime since boot, so subtracting it from
     * the current elapsed time gives the sample's age, and removing that age from wall-clock now
     * yields epoch milliseconds.
     */
    private fun timestampOf(cellInfo: CellInfo) : Long {
        // NOTE THAT The cell timestamp is elapsed real time nanos
        val elapsedNanos = SystemClock.elapsedRealtimeNanos()
        val nowMillis = System.currentTimeMillis()
        // Example: elapsed 10,000,000,000 ns and a cell stamp of 7,000,000,000 ns give an age of
        // 3,000 ms, so with nowMillis 1,000,000 the result is 997,000.
        return nowMillis - TimeUnit.NANOSECONDS.toMillis(elapsedNanos - cellInfo.timeStamp)
    }

    //endregion
}
