package com.v3d.android.library.radio.radio.source.cellinfo.extract;

import android.telephony.CellInfoNr;

import com.v3d.android.library.radio.radio.indicator.base.RadioInfoObserver;
import com.v3d.android.library.radio.radio.indicator.base.WirelessStatistics;

public final class NrCellMapper extends WirelessStatistics<CellInfoNr> {


    public NrCellMapper(RadioInfoObserver<CellInfoNr, CharSequence, String> id, RadioInfoObserver<CellInfoNr, String, String> mcc, RadioInfoObserver<CellInfoNr, String, String> mnc, RadioInfoObserver<CellInfoNr, Long, Long> nci, RadioInfoObserver<CellInfoNr, Integer, Integer> pci, RadioInfoObserver<CellInfoNr, Integer, Integer> nrarfcn, RadioInfoObserver<CellInfoNr, Integer, Integer> dbm, RadioInfoObserver<CellInfoNr, Integer, Integer> csiRsrp, RadioInfoObserver<CellInfoNr, Integer, Integer> csiSinr, RadioInfoObserver<CellInfoNr, Integer, Integer> ssRsrp, RadioInfoObserver<CellInfoNr, Integer, Integer> ssRsrq, RadioInfoObserver<CellInfoNr, Integer, Integer> ssSinr, RadioInfoObserver<CellInfoNr, Integer, Integer> arsfcn) {
        // The order here differs from the constructor's own parameter order: dbm goes in the
        // eighteenth slot and nci in the twenty-second. Moving an argument changes which value it
        // feeds.
        super(id, mcc, mnc, null, null, pci, null, null, null, csiRsrp, csiSinr, null, ssRsrp, nrarfcn, null, null, null, dbm, null, null, null, nci, ssRsrq, ssSinr, arsfcn);
    }
}
