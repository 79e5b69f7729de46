/*
 * Holds one snapshot of a mobile cell's identity codes and signal readings as read-only nullable
 * values, plus a Builder for assembling or altering such snapshots. A CellInformation is made
 * either directly or through Builder, which starts from an existing snapshot or from explicit
 * values. The Builder also keeps availableKpis, a running count that each nullable-field setter
 * moves up or down. build() hands the Builder's state by position to the primary constructor,
 * where areaCode, pciOrPsc and valid are derived once from the final fields. Every property is a
 * val, so a change always means a new Builder and a new build().
 */
package com.v3d.android.library.radio.radio.model

/**
 * All properties are fixed at construction, and timestamp defaults to the wall-clock milliseconds
 * at that moment. availableKpis defaults to 4 and is not derived from which arguments are
 * non-null. As a plain class, not a data class, equality is by reference.
 */
class CellInformation constructor(
    val source: Source = Source.NOT_AVAILABLE,
    val registered: Boolean = false,
    val generation: Generation = Generation.GENERATION_UNKNOWN,
    val networkType: NetworkType? = null,
    /**
     * The number of KPIs available
     */
    val availableKpis: Int = 4,
    val operatorAlphaLong: String? = null,
    val mcc: String? = null,
    val mnc: String? = null,
    val cid: Int? = null,
    val lac: Int? = null,
    val tac: Int? = null,
    val rssiDbm: Int? = null,
    val psc: Int? = null,
    val rnc: Int? = null,
    val servedSignal: Int? = null,
    val servedQuality: Int? = null,
    val cqi: Int? = null,
    val snr: Int? = null,
    val pci: Int? = null,
    val eNodeB: Int? = null,
    val cid4G: Int? = null,
    val timingAdvance: Int? = null,
    val earfcn: Int? = null,
    val bandwidth: Int? = null,
    val distanceFromCell: Int? = null,
    val band: Band? = null,
    val nci: Long? = null,
    val ssRsrp: Int? = null,
    val ssRsrq: Int? = null,
    val ssSinr: Int? = null,
    val timestamp: Long = System.currentTimeMillis()
) {
    /**
     * Helper for the group Lac-Tac
     */
    val areaCode = lac ?: tac

    /**
     * Prefers psc over pci. psc=300 with pci=120 gives 300, psc=null with pci=120 gives 120, and
     * both null gives null. Like areaCode, it is computed once from the constructor values.
     */
    val pciOrPsc = psc ?: pci

    /**
     * True only when mcc, mnc, a cell id (cid, or nci when cid is null) and an area code (lac, or
     * tac) are all present. Example: mcc="001", mnc="01", cid=null, nci=123456789, lac=null, tac=7
     * gives areaCode 7 and valid true, and dropping tac makes it false. Signal values and
     * availableKpis play no part.
     */
    val valid: Boolean = mcc != null && mnc != null && (cid != null || nci != null) && areaCode != null

    /**
     * Prints field by field with m-prefixed labels, with generation under the label mTechnology.
     * registered, networkType, timestamp and the derived areaCode, pciOrPsc and valid are not
     * included, and null fields appear as the text null.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("CellInformation{")
        sb.append("mSource=").append(source)
        sb.append(", mTechnology=").append(generation)
        sb.append(", availableKPIs=").append(availableKpis)
        sb.append(", mOperatorAlphaLong=").append(operatorAlphaLong)
        sb.append(", mMcc=").append(mcc)
        sb.append(", mMnc=").append(mnc)
        sb.append(", mCid=").append(cid)
        sb.append(", mLac=").append(lac)
        sb.append(", mTac=").append(tac)
        sb.append(", mRssiDbm=").append(rssiDbm)
        sb.append(", mPsc=").append(psc)
        sb.append(", mRnc=").append(rnc)
        sb.append(", mServedSignal=").append(servedSignal)
        sb.append(", mServedQuality=").append(servedQuality)
        sb.append(", mCqi=").append(cqi)
        sb.append(", mSnr=").append(snr)
        sb.append(", mPci=").append(pci)
        sb.append(", mENodeB=").append(eNodeB)
        sb.append(", mCid4G=").append(cid4G)
        sb.append(", mTimingAdvance=").append(timingAdvance)
        sb.append(", mEarfcn=").append(earfcn)
        sb.append(", mBandwidth=").append(bandwidth)
        sb.append(", mDistanceFromCell=").append(distanceFromCell)
        sb.append(", mBand=").append(band)
        sb.append(", mNci=").append(nci)
        sb.append(", mSsRsrp=").append(ssRsrp)
        sb.append(", mSsRsrq=").append(ssRsrq)
        sb.append(", mSsSinr=").append(ssSinr)
        sb.append('}')
        return sb.toString()
    }

    /**
     * The code shown only stores and prints this value; nothing here branches on it.
     */
    enum class Source {
        NOT_AVAILABLE, CELL_INFO, CELL_LOCATION, CELL_LOCATION_SIGNAL_STRENGTH, MULTIPLE
    }

    /**
     * Mutable counterpart of CellInformation, used to assemble or change a snapshot step by step.
     * It holds the same stored fields but not areaCode, pciOrPsc or valid, which the new instance
     * recomputes in build().
     */
    class Builder {
        private var source: Source
        private var registered: Boolean
        private var generation: Generation
        private var networkType: NetworkType?
        private var operatorAlphaLong: String?
        private var mcc: String?
        private var mnc: String?

        private var cid: Int?
        private var lac: Int?
        private var tac: Int?
        private var rssiDbm: Int?
        private var psc: Int?
        private var rnc: Int?
        private var servedSignal: Int?
        private var servedQuality: Int?
        private var cqi: Int?
        private var snr: Int?
        private var pci: Int?
        private var eNodeB: Int?
        private var cid4G: Int?
        private var timingAdvance: Int?
        private var earfcn: Int?
        private var distanceFromCell: Int?
        private var bandwidth: Int?
        private var band: Band?
        private var nci: Long?
        private var ssRsrp: Int?
        private var ssRsrq: Int?
        private var ssSinr: Int?
        private var timestamp: Long


        /**
         * Running count handed to the new instance in build(). Setters of nullable fields move it
         * by one, setGeneration, setRegistered and setTimestamp leave it alone, and
         * setAvailableKpis overwrites it.
         */
        private var availableKpis: Int

        /**
         * Copies every stored field, including availableKpis and timestamp. Setters therefore
         * adjust the source's count, and the copy keeps the source's time unless setTimestamp is
         * called. Derived values are not copied; build() recomputes them.
         */
        constructor(cellInformation: CellInformation) {
            this.source = cellInformation.source
            this.registered = cellInformation.registered
            this.generation = cellInformation.generation
            this.networkType = cellInformation.networkType
            this.operatorAlphaLong = cellInformation.operatorAlphaLong
            this.mcc = cellInformation.mcc
            this.mnc = cellInformation.mnc
            this.cid = cellInformation.cid
            this.lac = cellInformation.lac
            this.tac = cellInformation.tac
            this.rssiDbm = cellInformation.rssiDbm
            this.psc = cellInformation.psc
            this.rnc = cellInformation.rnc
            this.servedSignal = cellInformation.servedSignal
            this.servedQuality = cellInformation.servedQuality
            this.cqi = cellInformation.cqi
            this.snr = cellInformation.snr
            this.pci = cellInformation.pci
            this.eNodeB = cellInformation.eNodeB
            this.cid4G = cellInformation.cid4G
            this.timingAdvance = cellInformation.timingAdvance
            this.earfcn = cellInformation.earfcn
            this.distanceFromCell = cellInformation.distanceFromCell
            this.bandwidth = cellInformation.bandwidth
            this.band = cellInformation.band
            this.nci = cellInformation.nci
            this.ssRsrp = cellInformation.ssRsrp
            this.ssRsrq = cellInformation.ssRsrq
            this.ssSinr = cellInformation.ssSinr
            this.timestamp = cellInformation.timestamp
            this.availableKpis = cellInformation.availableKpis
        }

        /**
         * source has no default here, unlike in CellInformation. availableKpis is taken as passed
         * (default 4) rather than counted from the non-null arguments, so Builder(src, mcc =
         * "001").build() still reports 4. Here distanceFromCell comes before bandwidth, the
         * reverse of CellInformation's order, which matters only for positional calls.
         */
        constructor(
            source: Source,
            registered: Boolean = false,
            generation: Generation = Generation.GENERATION_UNKNOWN,
            networkType: NetworkType? = null,
            operatorAlphaLong: String? = null,
            mcc: String? = null,
            mnc: String? = null,
            cid: Int? = null,
            lac: Int? = null,
            tac: Int? = null,
            rssiDbm: Int? = null,
            psc: Int? = null,
            rnc: Int? = null,
            servedSignal: Int? = null,
            servedQuality: Int? = null,
            cqi: Int? = null,
            snr: Int? = null,
            pci: Int? = null,
            eNodeB: Int? = null,
            cid4G: Int? = null,
            timingAdvance: Int? = null,
            earfcn: Int? = null,
            distanceFromCell: Int? = null,
            bandwidth: Int? = null,
            band: Band? = null,
            nci: Long? = null,
            ssRsrp: Int? = null,
            ssRsrq: Int? = null,
            ssSinr: Int? = null,
            timestamp: Long = System.currentTimeMillis(),
            availableKpis: Int = 4
        ) {
            this.source = source
            this.registered = registered
            this.generation = generation
            this.networkType = networkType
            this.operatorAlphaLong = operatorAlphaLong
            this.mcc = mcc
            this.mnc = mnc
            this.cid = cid
            this.lac = lac
            this.tac = tac
            this.rssiDbm = rssiDbm
            this.psc = psc
            this.rnc = rnc
            this.servedSignal = servedSignal
            this.servedQuality = servedQuality
            this.cqi = cqi
            this.snr = snr
            this.pci = pci
            this.eNodeB = eNodeB
            this.cid4G = cid4G
            this.timingAdvance = timingAdvance
            this.earfcn = earfcn
            this.distanceFromCell = distanceFromCell
            this.bandwidth = bandwidth
            this.band = band
            this.nci = nci
            this.ssRsrp = ssRsrp
            this.ssRsrq = ssRsrq
            this.ssSinr = ssSinr
            this.timestamp = timestamp
            this.availableKpis = availableKpis
        }

        fun getGeneration(): Generation {
            return generation
        }

        /**
         * Changes no count, unlike the nullable-field setters below.
         */
        fun setGeneration(generation: Generation): Builder {
            this.generation = generation
            return this
        }

        fun getOperatorAlphaLong(): String? {
            return operatorAlphaLong
        }

        fun setOperatorAlphaLong(operatorAlphaLong: String?): Builder {
            // Count rule shared by every nullable setter: +1 when the new value is non-null, -1
            // when null clears a value that was set, and 0 when null replaces null. From 4,
            // setting a name gives 5, clearing it gives 4, and clearing again stays at 4. The old
            // value must be read before the assignment below, or a clear could not be detected.
            availableKpis += if (operatorAlphaLong != null) 1 else if (this.operatorAlphaLong != null) -1 else 0
            this.operatorAlphaLong = operatorAlphaLong
            return this
        }

        fun setMcc(mcc: String?): Builder {
            availableKpis += if (mcc != null) 1 else if (this.mcc != null) -1 else 0
            this.mcc = mcc
            return this
        }

        fun setMnc(mnc: String?): Builder {
            availableKpis += if (mnc != null) 1 else if (this.mnc != null) -1 else 0
            this.mnc = mnc
            return this
        }

        fun setNetworkType(networkType: NetworkType?): Builder {
            availableKpis += if (networkType != null) 1 else if (this.networkType != null) -1 else 0
            this.networkType = networkType
            return this
        }

        /**
         * Either cid or nci satisfies the cell-id part of valid, so clearing cid leaves the built
         * instance valid only if nci is set.
         */
        fun setCid(cid: Int?): Builder {
            availableKpis += if (cid != null) 1 else if (this.cid != null) -1 else 0
            this.cid = cid
            return this
        }

        /**
         * lac takes precedence over tac in areaCode. It also steers setPciOrPsc toward psc when
         * neither psc nor pci is set, so lac has to be set before that call to influence it.
         */
        fun setLac(lac: Int?): Builder {
            availableKpis += if (lac != null) 1 else if (this.lac != null) -1 else 0
            this.lac = lac
            return this
        }

        fun setRssiDbm(rssiDbm: Int?): Builder {
            availableKpis += if (rssiDbm != null) 1 else if (this.rssiDbm != null) -1 else 0
            this.rssiDbm = rssiDbm
            return this
        }

        fun setPci(pci: Int?): Builder {
            availableKpis += if (pci != null) 1 else if (this.pci != null) -1 else 0
            this.pci = pci
            return this
        }

        /**
         * Like setGeneration, leaves the count unchanged.
         */
        fun setRegistered(registered: Boolean): Builder {
            this.registered = registered
            return this
        }

        fun setPsc(psc: Int?): Builder {
            availableKpis += if (psc != null) 1 else if (this.psc != null) -1 else 0
            this.psc = psc
            return this
        }

        /**
         * Sets the code that pciOrPsc reads: psc when the cell has one, else pci when it has one,
         * else psc for a cell with a lac (2G/3G) and pci for the others.
         */
        fun setPciOrPsc(pciOrPsc: Int?): Builder {
            // The choice depends on the current state, so call order matters. With psc=null,
            // pci=null and lac=12 the value goes to psc; with the same fields but lac=null it goes
            // to pci. Either way the chosen setter applies the usual count step.
            return if (psc != null || (pci == null && lac != null)) setPsc(pciOrPsc) else setPci(pciOrPsc)
        }

        fun setRnc(rnc: Int?): Builder {
            availableKpis += if (rnc != null) 1 else if (this.rnc != null) -1 else 0
            this.rnc = rnc
            return this
        }

        fun setServedSignal(servedSignal: Int?): Builder {
            availableKpis += if (servedSignal != null) 1 else if (this.servedSignal != null) -1 else 0
            this.servedSignal = servedSignal
            return this
        }

        fun setServedQuality(servedQuality: Int?): Builder {
            availableKpis += if (servedQuality != null) 1 else if (this.servedQuality != null) -1 else 0
            this.servedQuality = servedQuality
            return this
        }

        fun setCqi(cqi: Int?): Builder {
            availableKpis += if (cqi != null) 1 else if (this.cqi != null) -1 else 0
            this.cqi = cqi
            return this
        }

        fun setSnr(snr: Int?): Builder {
            availableKpis += if (snr != null) 1 else if (this.snr != null) -1 else 0
            this.snr = snr
            return this
        }

        fun setENodeB(eNodeB: Int?): Builder {
            availableKpis += if (eNodeB != null) 1 else if (this.eNodeB != null) -1 else 0
            this.eNodeB = eNodeB
            return this
        }

        fun setBand(band: Band?): Builder {
            availableKpis += if (band != null) 1 else if (this.band != null) -1 else 0
            this.band = band
            return this
        }

        fun setCid4G(cid4G: Int?): Builder {
            availableKpis += if (cid4G != null) 1 else if (this.cid4G != null) -1 else 0
            this.cid4G = cid4G
            return this
        }

        /**
         * nci is the only Long identity field, and it stands in for cid in valid when cid is null.
         */
        fun setNci(nci: Long?): Builder {
            availableKpis += if (nci != null) 1 else if (this.nci != null) -1 else 0
            this.nci = nci
            return this
        }

        /**
         * tac feeds areaCode only while lac is null; with lac=5 and tac=9, the built instance
         * reports areaCode 5.
         */
        fun setTac(tac: Int?): Builder {
            availableKpis += if (tac != null) 1 else if (this.tac != null) -1 else 0
            this.tac = tac
            return this
        }

        fun setBandwidth(bandwidth: Int?): Builder {
            availableKpis += if (bandwidth != null) 1 else if (this.bandwidth != null) -1 else 0
            this.bandwidth = bandwidth
            return this
        }

        fun setDistanceFromCell(distanceFromCell: Int?): Builder {
            availableKpis += if (distanceFromCell != null) 1 else if (this.distanceFromCell != null) -1 else 0
            this.distanceFromCell = distanceFromCell
            return this
        }

        fun setTimingAdvance(timingAdvance: Int?): Builder {
            availableKpis += if (timingAdvance != null) 1 else if (this.timingAdvance != null) -1 else 0
            this.timingAdvance = timingAdvance
            return this
        }

        fun setEarfcn(earfcn: Int?): Builder {
            availableKpis += if (earfcn != null) 1 else if (this.earfcn != null) -1 else 0
            this.earfcn = earfcn
            return this
        }

        fun setSsRsrp(ssRsrp: Int?): Builder {
            availableKpis += if (ssRsrp != null) 1 else if (this.ssRsrp != null) -1 else 0
            this.ssRsrp = ssRsrp
            return this
        }

        fun setSsRsrq(ssRsrq: Int?): Builder {
            availableKpis += if (ssRsrq != null) 1 else if (this.ssRsrq != null) -1 else 0
            this.ssRsrq = ssRsrq
            return this
        }

        fun setSsSinr(ssSinr: Int?): Builder {
            availableKpis += if (ssSinr != null) 1 else if (this.ssSinr != null) -1 else 0
            this.ssSinr = ssSinr
            return this
        }

        /**
         * Leaves the count unchanged. It is the way to give a snapshot made with the copying
         * constructor a new time.
         */
        fun setTimestamp(timestamp: Long): Builder {
            this.timestamp = timestamp
            return this
        }

        /**
         * Replaces the running count outright, and later setters step from this value:
         * setAvailableKpis(0) followed by setMcc("001") yields 1.
         */
        fun setAvailableKpis(availableKpis: Int): Builder {
            this.availableKpis = availableKpis
            return this
        }

        /**
         * Passes arguments by position into CellInformation's primary constructor, so their order
         * must match it exactly. Since most are Int?, swapping two, such as bandwidth and
         * distanceFromCell, would still compile. Each call returns a new instance, and the Builder
         * stays usable afterwards.
         */
        fun build(): CellInformation {
            return CellInformation(
                source,
                registered,
                generation,
                networkType,
                availableKpis,
                operatorAlphaLong,
                mcc,
                mnc,
                cid,
                lac,
                tac,
                rssiDbm,
                psc,
                rnc,
                servedSignal,
                servedQuality,
                cqi,
                snr,
                pci,
                eNodeB,
                cid4G,
                timingAdvance,
                earfcn,
                bandwidth,
                distanceFromCell,
                band,
                nci,
                ssRsrp,
                ssRsrq,
                ssSinr,
                timestamp
            )
        }
    }
}
