package com.v3d.android.library.radio.radio.indicator.base;

import com.v3d.android.library.radio.radio.model.Band;

import k.e.b.a.a.provider.indicator.IndicatorAggregator;

/**
 * Abstract class for Radio indicator.
 *
 */
public abstract class WirelessStatistics<T> extends IndicatorAggregator<RadioInfoObserver<T,?, ?>,T>
{

    private final RadioInfoObserver<T, CharSequence, String> name;
    private final RadioInfoObserver<T, ?, String> description;
    private final RadioInfoObserver<T, ?, String> version;
    private final RadioInfoObserver<T, Integer, Integer> channel;
    private final RadioInfoObserver<T, Integer, Integer> rssi;
    private final RadioInfoObserver<T, Integer, Integer> txPower;
    private final RadioInfoObserver<T, Integer, Integer> cellId;
    private final RadioInfoObserver<T, Integer, Integer> snr;
    private final RadioInfoObserver<T, Integer, Integer> lac;
    private final RadioInfoObserver<T, Integer, Integer> psc;
    private final RadioInfoObserver<T, Integer, Integer> rsrp;
    private final RadioInfoObserver<T, Integer, Integer> noise;
    private final RadioInfoObserver<T, Integer, Integer> rsrq;
    private final RadioInfoObserver<T, Integer, Integer> ecno;
    private final RadioInfoObserver<T, Integer, Integer> ber;
    private final RadioInfoObserver<T, Integer, Integer> rxPower;
    private final RadioInfoObserver<T, Integer, Integer> rxQuality;
    private final RadioInfoObserver<T, Integer, Integer> sinr;
    private final RadioInfoObserver<T, Integer, Integer> rssiMax;
    private final RadioInfoObserver<T, Integer, Integer> rscp;
    private final RadioInfoObserver<T, Integer, Band> band;
    private final RadioInfoObserver<T, Long, Long> timestamp;
    private final RadioInfoObserver<T, Integer, Integer> pci;
    private final RadioInfoObserver<T, Integer, Integer> earfcn;
    private final RadioInfoObserver<T, Integer, Integer> tac;

    public WirelessStatistics(RadioInfoObserver<T, CharSequence, String> name,
            RadioInfoObserver<T, ?, String> description,
            RadioInfoObserver<T, ?, String> version,
            RadioInfoObserver<T, Integer, Integer> channel,
            RadioInfoObserver<T, Integer, Integer> rssi,
            RadioInfoObserver<T, Integer, Integer> txPower,
            RadioInfoObserver<T, Integer, Integer> cellId,
            RadioInfoObserver<T, Integer, Integer> snr,
            RadioInfoObserver<T, Integer, Integer> lac,
            RadioInfoObserver<T, Integer, Integer> psc,
            RadioInfoObserver<T, Integer, Integer> rsrp,
            RadioInfoObserver<T, Integer, Integer> noise,
            RadioInfoObserver<T, Integer, Integer> rsrq,
            RadioInfoObserver<T, Integer, Integer> ecno,
            RadioInfoObserver<T, Integer, Integer> ber,
            RadioInfoObserver<T, Integer, Integer> rxPower,
            RadioInfoObserver<T, Integer, Integer> rxQuality,
            RadioInfoObserver<T, Integer, Integer> sinr,
            RadioInfoObserver<T, Integer, Integer> rssiMax,
            RadioInfoObserver<T, Integer, Integer> rscp,
            RadioInfoObserver<T, Integer, Band> band,
            RadioInfoObserver<T, Long, Long> timestamp,
            RadioInfoObserver<T, Integer, Integer> pci,
            RadioInfoObserver<T, Integer, Integer> earfcn,
            RadioInfoObserver<T, Integer, Integer> tac) {

        this.name = name;
        this.description = description;
        this.version = version;
        this.channel = channel;
        this.rssi = rssi;
        this.txPower = txPower;
        this.cellId = cellId;
        this.snr = snr;
        this.lac = lac;
        this.psc = psc;
        this.rsrp = rsrp;
        this.noise = noise;
        this.rsrq = rsrq;
        this.ecno = ecno;
        this.ber = ber;
        this.rxPower = rxPower;
        this.rxQuality = rxQuality;
        this.sinr = sinr;
        this.rssiMax = rssiMax;
        this.rscp = rscp;
        this.band = band;
        this.timestamp = timestamp;
        this.pci = pci;
        this.earfcn = earfcn;
        this.tac = tac;

        // Every observer is registered in field order, including ones that are null, so the
        // container must tolerate null indicators.
        addIndicator(name);
        addIndicator(description);
        addIndicator(version);
        addIndicator(channel);
        addIndicator(rssi);
        addIndicator(txPower);
        addIndicator(cellId);
        addIndicator(snr);
        addIndicator(lac);
        addIndicator(psc);
        addIndicator(rsrp);
        addIndicator(noise);
        addIndicator(rsrq);
        addIndicator(ecno);
        addIndicator(ber);
        addIndicator(rxPower);
        addIndicator(rxQuality);
        addIndicator(sinr);
        addIndicator(rssiMax);
        addIndicator(rscp);
        addIndicator(band);
        addIndicator(timestamp);
        addIndicator(pci);
        addIndicator(earfcn);
        addIndicator(tac);
    }

    /**
     * Observers whose bit is set in {@code defaultMask} are left null. The ecno observer and
     * every observer from rxQuality on are always left null.
     */
    public WirelessStatistics(RadioInfoObserver name, RadioInfoObserver description, RadioInfoObserver version,
            RadioInfoObserver channel, RadioInfoObserver rssi, RadioInfoObserver txPower, RadioInfoObserver cellId,
            RadioInfoObserver snr, RadioInfoObserver lac, RadioInfoObserver psc, RadioInfoObserver rsrp,
            RadioInfoObserver noise, RadioInfoObserver rsrq, RadioInfoObserver ecno, RadioInfoObserver ber,
            RadioInfoObserver rxPower, RadioInfoObserver rxQuality, RadioInfoObserver sinr,
            RadioInfoObserver rssiMax, RadioInfoObserver rscp, RadioInfoObserver band,
            RadioInfoObserver timestamp, RadioInfoObserver pci, RadioInfoObserver earfcn, RadioInfoObserver tac,
            int defaultMask) {
        // Each bit picks one observer in parameter order: bit 0 (1) clears name, bit 4 (0x10)
        // clears rssi, bit 15 (0x8000) clears rxPower. Bit 13 (0x2000) is never read because ecno
        // is always passed as null, as are all nine observers from rxQuality to tac. A mask of
        // 0x11 therefore clears name and rssi and keeps description, version, channel and the rest
        // up to rxPower, except ecno.
        this((defaultMask & 1) != 0 ? null : name, (defaultMask & 2) != 0 ? null : description,
                (defaultMask & 4) != 0 ? null : version, (defaultMask & 8) != 0 ? null : channel,
                (defaultMask & 0x10) != 0 ? null : rssi, (defaultMask & 0x20) != 0 ? null : txPower,
                (defaultMask & 0x40) != 0 ? null : cellId, (defaultMask & 0x80) != 0 ? null : snr,
                (defaultMask & 0x100) != 0 ? null : lac, (defaultMask & 0x200) != 0 ? null : psc,
                (defaultMask & 0x400) != 0 ? null : rsrp, (defaultMask & 0x800) != 0 ? null : noise,
                (defaultMask & 0x1000) != 0 ? null : rsrq, null,
                (defaultMask & 0x4000) != 0 ? null : ber, (defaultMask & 0x8000) != 0 ? null : rxPower,
                null, null, null, null, null, null, null, null, null);
    }

    public final Integer getTxPower() {
            // Each getter returns null when its observer was never supplied, so callers see an
            // absent observer the same way as a missing reading; the cast follows the observer's
            // declared value type.
            return (Integer)(txPower == null? null : txPower.getIndicator());
        }
        
        /**
         * Always null after the mask constructor, which never supplies rxQuality.
         */
        public final Integer getRxQuality() {
            return (Integer)(rxQuality == null? null : rxQuality.getIndicator());
        }
        
        /**
         * Always null after the mask constructor, which never supplies band.
         */
        public final Band getBand() {
            return (Band)(band == null? null : band.getIndicator());
        }
        
        /**
         * Always null after the mask constructor, which never supplies rssiMax.
         */
        public final Integer getRssiMax() {
            return (Integer)(rssiMax == null? null : rssiMax.getIndicator());
        }
        
        public final Integer getChannel() {
            return (Integer)(channel == null? null : channel.getIndicator());
        }
        
        public final Integer getRxPower() {
            return (Integer)(rxPower == null? null : rxPower.getIndicator());
        }
        
        public final Integer getNoise() {
            return (Integer)(noise == null? null : noise.getIndicator());
        }
        
        /**
         * Always null after the mask constructor, which never supplies rscp.
         */
        public final Integer getRscp() {
            return (Integer)(rscp == null? null : rscp.getIndicator());
        }
        
        public final Integer getBer() {
            return (Integer)(ber == null? null : ber.getIndicator());
        }
        
        /**
         * Always null after the mask constructor, which never supplies sinr.
         */
        public final Integer getSinr() {
            return (Integer)(sinr == null? null : sinr.getIndicator());
        }
        
        public final Integer getRssi() {
            return (Integer)(rssi == null? null : rssi.getIndicator());
        }

    public final String getDescription() {
        return (String)(description == null ? null : description.getIndicator());
    }

    public final String getVersion() {
        return (String)(version == null ? null : version.getIndicator());
    }

    /**
     * Always null after the mask constructor, which never supplies timestamp.
     */
    public final Long getTimestamp() {
        return (Long)(timestamp == null ? null : timestamp.getIndicator());
    }

    /**
     * The name observer is declared with a String value type, so the cast to String matches what
     * it returns.
     */
    public final String getName() {
        return (String)(name == null ? null : name.getIndicator());
    }

    /**
     * Always null after the mask constructor, whatever the mask, since ecno is passed as null
     * there.
     */
    public final Integer getEcno() {
        return (Integer)(ecno == null ? null : ecno.getIndicator());
    }

    public final Integer getSnr() {
        return (Integer)(snr == null ? null : snr.getIndicator());
    }

    public final Integer getLac() {
        return (Integer)(lac == null ? null : lac.getIndicator());
    }

    public final Integer getCellId() {
        return (Integer)(cellId == null ? null : cellId.getIndicator());
    }

    public final Integer getRsrp() {
        return (Integer)(rsrp == null ? null : rsrp.getIndicator());
    }

    public final Integer getPsc() {
        return (Integer)(psc == null ? null : psc.getIndicator());
    }

    public final Integer getRsrq() {
        return (Integer)(rsrq == null ? null : rsrq.getIndicator());
    }

    /**
     * Always null after the mask constructor, which never supplies pci.
     */
    public final Integer getPci() {
        return (Integer)(pci == null ? null : pci.getIndicator());
    }

    /**
     * Always null after the mask constructor, which never supplies earfcn.
     */
    public final Integer getEarfcn() {
        return (Integer)(earfcn == null ? null : earfcn.getIndicator());
    }

    /**
     * Always null after the mask constructor, which never supplies tac.
     */
    public final Integer getTac() {
        return (Integer)(tac == null ? null : tac.getIndicator());
    }
}
