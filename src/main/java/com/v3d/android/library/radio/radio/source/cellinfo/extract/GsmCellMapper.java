package com.v3d.android.library.radio.radio.source.cellinfo.extract;

import android.telephony.CellInfoGsm;

import com.v3d.android.library.radio.radio.indicator.base.RadioInfoObserver;
import com.v3d.android.library.radio.radio.indicator.base.WirelessStatistics;

public final class GsmCellMapper extends WirelessStatistics<CellInfoGsm> {


    public GsmCellMapper(RadioInfoObserver<CellInfoGsm, CharSequence, String> id, RadioInfoObserver<CellInfoGsm, ?, String> mcc, RadioInfoObserver<CellInfoGsm, ?, String> mnc, RadioInfoObserver<CellInfoGsm, Integer, Integer> lac, RadioInfoObserver<CellInfoGsm, Integer, Integer> ci, RadioInfoObserver<CellInfoGsm, Integer, Integer> dbm, RadioInfoObserver<CellInfoGsm, Integer, Integer> tac, RadioInfoObserver<CellInfoGsm, Integer, Integer> psc, RadioInfoObserver<CellInfoGsm, Integer, Integer> ecno) {
        // The super argument positions decide what each observer feeds; here ci goes in the fifth
        // slot, and every unused slot gets null.
        super(id, mcc, mnc, lac, ci, null, dbm, null, null, tac, null, null, null, null, null, null, psc, null, null, ecno, null, null, null, null, null);
    }
}
