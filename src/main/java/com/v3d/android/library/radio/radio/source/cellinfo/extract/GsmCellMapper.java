package com.v3d.android.library.radio.radio.source.cellinfo.extract;

import android.telephony.CellInfoGsm;

import com.v3d.android.library.radio.radio.indicator.base.RadioInfoObserver;
import com.v3d.android.library.radio.radio.indicator.base.WirelessStatistics;

public final class GsmCellMapper extends WirelessStatistics<CellInfoGsm> {


    public GsmCellMapper(RadioInfoObserver<CellInfoGsm, CharSequence, String> operatorAlphaLong, RadioInfoObserver<CellInfoGsm, ?, String> mcc, RadioInfoObserver<CellInfoGsm, ?, String> mnc, RadioInfoObserver<CellInfoGsm, Integer, Integer> cid, RadioInfoObserver<CellInfoGsm, Integer, Integer> lac, RadioInfoObserver<CellInfoGsm, Integer, Integer> rssiDbm, RadioInfoObserver<CellInfoGsm, Integer, Integer> ssRsrp, RadioInfoObserver<CellInfoGsm, Integer, Integer> snr, RadioInfoObserver<CellInfoGsm, Integer, Integer> eNodeB) {
        // The super argument positions decide what each observer feeds; here lac goes in the fifth
        // slot, and every unused slot gets null.
        super(operatorAlphaLong, mcc, mnc, cid, lac, null, rssiDbm, null, null, ssRsrp, null, null, null, null, null, null, snr, null, null, eNodeB, null, null, null, null, null);
    }
}
