package com.v3d.android.library.radio.radio.source.cellinfo.extract;

import android.telephony.CellInfoWcdma;

import com.v3d.android.library.radio.radio.indicator.base.RadioInfoObserver;
import com.v3d.android.library.radio.radio.indicator.base.WirelessStatistics;

public final class WcdmaCellMapper extends WirelessStatistics<CellInfoWcdma> {


    public WcdmaCellMapper(RadioInfoObserver<CellInfoWcdma, CharSequence, String> id, RadioInfoObserver<CellInfoWcdma, ?, String> mcc, RadioInfoObserver<CellInfoWcdma, ?, String> mnc, RadioInfoObserver<CellInfoWcdma, Integer, Integer> lac, RadioInfoObserver<CellInfoWcdma, Integer, Integer> ci, RadioInfoObserver<CellInfoWcdma, Integer, Integer> dbm, RadioInfoObserver<CellInfoWcdma, Integer, Integer> rsrs, RadioInfoObserver<CellInfoWcdma, Integer, Integer> rscp, RadioInfoObserver<CellInfoWcdma, Integer, Integer> ecno) {
        // This is the only mapper shown passing a twenty-sixth argument to super, so it uses a
        // different super constructor from the others.
        super(id, mcc, mnc, lac, ci, null, dbm, rsrs, rscp, ecno, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 33553408);
    }
}
