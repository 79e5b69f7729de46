package com.v3d.android.library.radio.radio.source.cellinfo.extract;

import android.telephony.CellInfoLte;

import com.v3d.android.library.radio.radio.indicator.base.RadioInfoObserver;
import com.v3d.android.library.radio.radio.indicator.base.WirelessStatistics;
import com.v3d.android.library.radio.radio.model.Band;

public final class LteCellMapper extends WirelessStatistics<CellInfoLte> {



    public LteCellMapper(RadioInfoObserver<CellInfoLte, CharSequence, String> id, RadioInfoObserver<CellInfoLte, ?, String> mcc, RadioInfoObserver<CellInfoLte, ?, String> mnc, RadioInfoObserver<CellInfoLte, Integer, Integer> lac, RadioInfoObserver<CellInfoLte, Integer, Integer> ci, RadioInfoObserver<CellInfoLte, Integer, Integer> dbm, RadioInfoObserver<CellInfoLte, Integer, Integer> asu, RadioInfoObserver<CellInfoLte, Integer, Integer> timingAdvance, RadioInfoObserver<CellInfoLte, Integer, Integer> tac, RadioInfoObserver<CellInfoLte, Integer, Integer> rac, RadioInfoObserver<CellInfoLte, Integer, Integer> cqi, RadioInfoObserver<CellInfoLte, Integer, Integer> earfcn, RadioInfoObserver<CellInfoLte, Integer, Integer> pci, RadioInfoObserver<CellInfoLte, Integer, Integer> rnc, RadioInfoObserver<CellInfoLte, Integer, Integer> sinr, RadioInfoObserver<CellInfoLte, Integer, Integer> psc, RadioInfoObserver<CellInfoLte, Integer, Integer> paddedPci, RadioInfoObserver<CellInfoLte, Integer, Band> earfcnBand) {
        // Unlike the GSM mapper, ci goes in the sixth slot with null in the fifth. The argument
        // order must match the super constructor exactly.
        super(id, mcc, mnc, lac, null, ci, dbm, null, null, asu, timingAdvance, tac, rac, cqi, earfcn, pci, rnc, sinr, psc, paddedPci, earfcnBand, null, null, null, null);
    }
}
