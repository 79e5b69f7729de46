/*
 * Builds the LTE variant of the shared statistics holder by routing each supplied observer into a
 * fixed slot of the superclass constructor. The class adds no behavior of its own, so every
 * reading the observers produce is handled by WirelessStatistics.
 */
package com.v3d.android.library.radio.radio.source.cellinfo.extract;

import android.telephony.CellInfoLte;

import com.v3d.android.library.radio.radio.indicator.base.RadioInfoObserver;
import com.v3d.android.library.radio.radio.indicator.base.WirelessStatistics;
import com.v3d.android.library.radio.radio.model.Band;

/**
 * Final, so the slot layout chosen in the constructor is the only one used for CellInfoLte.
 */
public final class LteCellMapper extends WirelessStatistics<CellInfoLte> {



    /**
     * Takes eighteen observers and keeps their relative order in the super call, with null in
     * slots five, eight, nine and twenty-two to twenty-five.
     */
    public LteCellMapper(RadioInfoObserver<CellInfoLte, CharSequence, String> operatorAlphaLong, RadioInfoObserver<CellInfoLte, ?, String> mcc, RadioInfoObserver<CellInfoLte, ?, String> mnc, RadioInfoObserver<CellInfoLte, Integer, Integer> cid, RadioInfoObserver<CellInfoLte, Integer, Integer> tac, RadioInfoObserver<CellInfoLte, Integer, Integer> rssiDbm, RadioInfoObserver<CellInfoLte, Integer, Integer> ssRsrp, RadioInfoObserver<CellInfoLte, Integer, Integer> ssRsrq, RadioInfoObserver<CellInfoLte, Integer, Integer> psc, RadioInfoObserver<CellInfoLte, Integer, Integer> ssSinr, RadioInfoObserver<CellInfoLte, Integer, Integer> servedSignal, RadioInfoObserver<CellInfoLte, Integer, Integer> servedQuality, RadioInfoObserver<CellInfoLte, Integer, Integer> cqi, RadioInfoObserver<CellInfoLte, Integer, Integer> snr, RadioInfoObserver<CellInfoLte, Integer, Integer> rnc, RadioInfoObserver<CellInfoLte, Integer, Integer> cid4G, RadioInfoObserver<CellInfoLte, Integer, Integer> eNodeB, RadioInfoObserver<CellInfoLte, Integer, Band> band) {
        // Unlike the GSM mapper, tac goes in the sixth slot with null in the fifth. The argument
        // order must match the super constructor exactly.
        super(operatorAlphaLong, mcc, mnc, cid, null, tac, rssiDbm, null, null, ssRsrp, ssRsrq, psc, ssSinr, servedSignal, servedQuality, cqi, snr, rnc, cid4G, eNodeB, band, null, null, null, null);
    }
}
