package com.v3d.android.library.radio.radio.indicator.base;

import com.v3d.android.library.radio.radio.model.Band;

import k.e.b.a.a.provider.indicator.IndicatorAggregator;

/**
 * Abstract class for Radio indicator.
 *
 */
public abstract class WirelessStatistics<T> extends IndicatorAggregator<RadioInfoObserver<T,?, ?>,T>
{

    private final RadioInfoObserver<T, CharSequence, String> operatorAlphaLong;
    private final RadioInfoObserver<T, ?, String> mcc;
    private final RadioInfoObserver<T, ?, String> mnc;
    private final RadioInfoObserver<T, Integer, Integer> cid;
    private final RadioInfoObserver<T, Integer, Integer> lac;
    private final RadioInfoObserver<T, Integer, Integer> tac;
    private final RadioInfoObserver<T, Integer, Integer> rssiDbm;
    private final RadioInfoObserver<T, Integer, Integer> pciOrPsc;
    private final RadioInfoObserver<T, Integer, Integer> servedSignalAlt;
    private final RadioInfoObserver<T, Integer, Integer> ssRsrp;
    private final RadioInfoObserver<T, Integer, Integer> ssRsrq;
    private final RadioInfoObserver<T, Integer, Integer> psc;
    private final RadioInfoObserver<T, Integer, Integer> ssSinr;
    private final RadioInfoObserver<T, Integer, Integer> servedSignal;
    private final RadioInfoObserver<T, Integer, Integer> servedQuality;
    private final RadioInfoObserver<T, Integer, Integer> cqi;
    private final RadioInfoObserver<T, Integer, Integer> snr;
    private final RadioInfoObserver<T, Integer, Integer> rnc;
    private final RadioInfoObserver<T, Integer, Integer> cid4G;
    private final RadioInfoObserver<T, Integer, Integer> eNodeB;
    private final RadioInfoObserver<T, Integer, Band> band;
    private final RadioInfoObserver<T, Long, Long> nci;
    private final RadioInfoObserver<T, Integer, Integer> bandwidth;
    private final RadioInfoObserver<T, Integer, Integer> distanceFromCell;
    private final RadioInfoObserver<T, Integer, Integer> earfcn;

    public WirelessStatistics(RadioInfoObserver<T, CharSequence, String> operatorAlphaLong,
            RadioInfoObserver<T, ?, String> mcc,
            RadioInfoObserver<T, ?, String> mnc,
            RadioInfoObserver<T, Integer, Integer> cid,
            RadioInfoObserver<T, Integer, Integer> lac,
            RadioInfoObserver<T, Integer, Integer> tac,
            RadioInfoObserver<T, Integer, Integer> rssiDbm,
            RadioInfoObserver<T, Integer, Integer> pciOrPsc,
            RadioInfoObserver<T, Integer, Integer> servedSignalAlt,
            RadioInfoObserver<T, Integer, Integer> ssRsrp,
            RadioInfoObserver<T, Integer, Integer> ssRsrq,
            RadioInfoObserver<T, Integer, Integer> psc,
            RadioInfoObserver<T, Integer, Integer> ssSinr,
            RadioInfoObserver<T, Integer, Integer> servedSignal,
            RadioInfoObserver<T, Integer, Integer> servedQuality,
            RadioInfoObserver<T, Integer, Integer> cqi,
            RadioInfoObserver<T, Integer, Integer> snr,
            RadioInfoObserver<T, Integer, Integer> rnc,
            RadioInfoObserver<T, Integer, Integer> cid4G,
            RadioInfoObserver<T, Integer, Integer> eNodeB,
            RadioInfoObserver<T, Integer, Band> band,
            RadioInfoObserver<T, Long, Long> nci,
            RadioInfoObserver<T, Integer, Integer> bandwidth,
            RadioInfoObserver<T, Integer, Integer> distanceFromCell,
            RadioInfoObserver<T, Integer, Integer> earfcn) {

        this.operatorAlphaLong = operatorAlphaLong;
        this.mcc = mcc;
        this.mnc = mnc;
        this.cid = cid;
        this.lac = lac;
        this.tac = tac;
        this.rssiDbm = rssiDbm;
        this.pciOrPsc = pciOrPsc;
        this.servedSignalAlt = servedSignalAlt;
        this.ssRsrp = ssRsrp;
        this.ssRsrq = ssRsrq;
        this.psc = psc;
        this.ssSinr = ssSinr;
        this.servedSignal = servedSignal;
        this.servedQuality = servedQuality;
        this.cqi = cqi;
        this.snr = snr;
        this.rnc = rnc;
        this.cid4G = cid4G;
        this.eNodeB = eNodeB;
        this.band = band;
        this.nci = nci;
        this.bandwidth = bandwidth;
        this.distanceFromCell = distanceFromCell;
        this.earfcn = earfcn;

        // Every observer is registered in field order, including ones that are null, so the
        // container must tolerate null indicators.
        addIndicator(operatorAlphaLong);
        addIndicator(mcc);
        addIndicator(mnc);
        addIndicator(cid);
        addIndicator(lac);
        addIndicator(tac);
        addIndicator(rssiDbm);
        addIndicator(pciOrPsc);
        addIndicator(servedSignalAlt);
        addIndicator(ssRsrp);
        addIndicator(ssRsrq);
        addIndicator(psc);
        addIndicator(ssSinr);
        addIndicator(servedSignal);
        addIndicator(servedQuality);
        addIndicator(cqi);
        addIndicator(snr);
        addIndicator(rnc);
        addIndicator(cid4G);
        addIndicator(eNodeB);
        addIndicator(band);
        addIndicator(nci);
        addIndicator(bandwidth);
        addIndicator(distanceFromCell);
        addIndicator(earfcn);
    }

    /**
     * Observers whose bit is set in {@code defaultMask} are left null. The servedSignal observer and
     * every observer from snr on are always left null.
     */
    public WirelessStatistics(RadioInfoObserver operatorAlphaLong, RadioInfoObserver mcc, RadioInfoObserver mnc,
            RadioInfoObserver cid, RadioInfoObserver lac, RadioInfoObserver tac, RadioInfoObserver rssiDbm,
            RadioInfoObserver pciOrPsc, RadioInfoObserver servedSignalAlt, RadioInfoObserver ssRsrp, RadioInfoObserver ssRsrq,
            RadioInfoObserver psc, RadioInfoObserver ssSinr, RadioInfoObserver servedSignal, RadioInfoObserver servedQuality,
            RadioInfoObserver cqi, RadioInfoObserver snr, RadioInfoObserver rnc,
            RadioInfoObserver cid4G, RadioInfoObserver eNodeB, RadioInfoObserver band,
            RadioInfoObserver nci, RadioInfoObserver bandwidth, RadioInfoObserver distanceFromCell, RadioInfoObserver earfcn,
            int defaultMask) {
        // Each bit picks one observer in parameter order: bit 0 (1) clears operatorAlphaLong, bit 4 (0x10)
        // clears lac, bit 15 (0x8000) clears cqi. Bit 13 (0x2000) is never read because servedSignal
        // is always passed as null, as are all nine observers from snr to earfcn. A mask of
        // 0x11 therefore clears operatorAlphaLong and lac and keeps mcc, mnc, cid and the rest
        // up to cqi, except servedSignal.
        this((defaultMask & 1) != 0 ? null : operatorAlphaLong, (defaultMask & 2) != 0 ? null : mcc,
                (defaultMask & 4) != 0 ? null : mnc, (defaultMask & 8) != 0 ? null : cid,
                (defaultMask & 0x10) != 0 ? null : lac, (defaultMask & 0x20) != 0 ? null : tac,
                (defaultMask & 0x40) != 0 ? null : rssiDbm, (defaultMask & 0x80) != 0 ? null : pciOrPsc,
                (defaultMask & 0x100) != 0 ? null : servedSignalAlt, (defaultMask & 0x200) != 0 ? null : ssRsrp,
                (defaultMask & 0x400) != 0 ? null : ssRsrq, (defaultMask & 0x800) != 0 ? null : psc,
                (defaultMask & 0x1000) != 0 ? null : ssSinr, null,
                (defaultMask & 0x4000) != 0 ? null : servedQuality, (defaultMask & 0x8000) != 0 ? null : cqi,
                null, null, null, null, null, null, null, null, null);
    }

    public final Integer getTac() {
            // Each getter returns null when its observer was never supplied, so callers see an
            // absent observer the same way as a missing reading; the cast follows the observer's
            // declared value type.
            return tac == null? null : tac.getIndicator();
        }
        
        /**
         * Always null after the mask constructor, which never supplies snr.
         */
        public final Integer getSnr() {
            return snr == null? null : snr.getIndicator();
        }
        
        /**
         * Always null after the mask constructor, which never supplies band.
         */
        public final Band getBand() {
            return band == null? null : band.getIndicator();
        }
        
        /**
         * Always null after the mask constructor, which never supplies cid4G.
         */
        public final Integer getCid4G() {
            return cid4G == null? null : cid4G.getIndicator();
        }
        
        public final Integer getCid() {
            return cid == null? null : cid.getIndicator();
        }
        
        public final Integer getCqi() {
            return cqi == null? null : cqi.getIndicator();
        }
        
        public final Integer getPsc() {
            return psc == null? null : psc.getIndicator();
        }
        
        /**
         * Always null after the mask constructor, which never supplies eNodeB.
         */
        public final Integer getENodeB() {
            return eNodeB == null? null : eNodeB.getIndicator();
        }
        
        public final Integer getServedQuality() {
            return servedQuality == null? null : servedQuality.getIndicator();
        }
        
        /**
         * Always null after the mask constructor, which never supplies rnc.
         */
        public final Integer getRnc() {
            return rnc == null? null : rnc.getIndicator();
        }
        
        public final Integer getLac() {
            return lac == null? null : lac.getIndicator();
        }

    public final String getMcc() {
        return mcc == null ? null : mcc.getIndicator();
    }

    public final String getMnc() {
        return mnc == null ? null : mnc.getIndicator();
    }

    /**
     * Always null after the mask constructor, which never supplies nci.
     */
    public final Long getNci() {
        return nci == null ? null : nci.getIndicator();
    }

    /**
     * The operatorAlphaLong observer is declared with a String value type, so the cast to String matches what
     * it returns.
     */
    public final String getOperatorAlphaLong() {
        return operatorAlphaLong == null ? null : operatorAlphaLong.getIndicator();
    }

    /**
     * Always null after the mask constructor, whatever the mask, since servedSignal is passed as null
     * there.
     */
    public final Integer getServedSignal() {
        return servedSignal == null ? null : servedSignal.getIndicator();
    }

    public final Integer getPciOrPsc() {
        return pciOrPsc == null ? null : pciOrPsc.getIndicator();
    }

    public final Integer getServedSignalAlt() {
        return servedSignalAlt == null ? null : servedSignalAlt.getIndicator();
    }

    public final Integer getRssiDbm() {
        return rssiDbm == null ? null : rssiDbm.getIndicator();
    }

    public final Integer getSsRsrq() {
        return ssRsrq == null ? null : ssRsrq.getIndicator();
    }

    public final Integer getSsRsrp() {
        return ssRsrp == null ? null : ssRsrp.getIndicator();
    }

    public final Integer getSsSinr() {
        return ssSinr == null ? null : ssSinr.getIndicator();
    }

    /**
     * Always null after the mask constructor, which never supplies bandwidth.
     */
    public final Integer getBandwidth() {
        return bandwidth == null ? null : bandwidth.getIndicator();
    }

    /**
     * Always null after the mask constructor, which never supplies distanceFromCell.
     */
    public final Integer getDistanceFromCell() {
        return distanceFromCell == null ? null : distanceFromCell.getIndicator();
    }

    /**
     * Always null after the mask constructor, which never supplies earfcn.
     */
    public final Integer getEarfcn() {
        return earfcn == null ? null : earfcn.getIndicator();
    }

    /**
     * The number of indicators that hold a value after the last update.
     */
    public final int getAvailableKpis() {
        int count = 0;
        for (RadioInfoObserver<T, ?, ?> indicator : getIndicators()) {
            if (indicator.getIndicator() != null) {
                count++;
            }
        }
        return count;
    }
}
