package com.v3d.android.library.radio.radio.source.cellinfo.extract;

import android.telephony.CellInfoNr;

import com.v3d.android.library.radio.radio.indicator.base.RadioInfoObserver;
import com.v3d.android.library.radio.radio.indicator.base.WirelessStatistics;

public final class NrCellMapper extends WirelessStatistics<CellInfoNr> {


    public NrCellMapper(RadioInfoObserver<CellInfoNr, CharSequence, String> operatorAlphaLong, RadioInfoObserver<CellInfoNr, String, String> mcc, RadioInfoObserver<CellInfoNr, String, String> mnc, RadioInfoObserver<CellInfoNr, Long, Long> nci, RadioInfoObserver<CellInfoNr, Integer, Integer> tac, RadioInfoObserver<CellInfoNr, Integer, Integer> servedSignal, RadioInfoObserver<CellInfoNr, Integer, Integer> rnc, RadioInfoObserver<CellInfoNr, Integer, Integer> ssRsrp, RadioInfoObserver<CellInfoNr, Integer, Integer> ssRsrq, RadioInfoObserver<CellInfoNr, Integer, Integer> ssSinr, RadioInfoObserver<CellInfoNr, Integer, Integer> bandwidth, RadioInfoObserver<CellInfoNr, Integer, Integer> distanceFromCell, RadioInfoObserver<CellInfoNr, Integer, Integer> earfcn) {
        // The order here differs from the constructor's own parameter order: rnc goes in the
        // eighteenth slot and nci in the twenty-second. Moving an argument changes which value it
        // feeds.
        super(operatorAlphaLong, mcc, mnc, null, null, tac, null, null, null, ssRsrp, ssRsrq, null, ssSinr, servedSignal, null, null, null, rnc, null, null, null, nci, bandwidth, distanceFromCell, earfcn);
    }
}
