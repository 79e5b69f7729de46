/*
 * Maps WCDMA cell readings into the shared statistics holder; unlike the other mappers, it also
 * fills slots eight and nine, with pciOrPsc and servedSignalAlt.
 */
package com.v3d.android.library.radio.radio.source.cellinfo.extract;

import android.telephony.CellInfoWcdma;

import com.v3d.android.library.radio.radio.indicator.base.RadioInfoObserver;
import com.v3d.android.library.radio.radio.indicator.base.WirelessStatistics;

public final class WcdmaCellMapper extends WirelessStatistics<CellInfoWcdma> {


    public WcdmaCellMapper(RadioInfoObserver<CellInfoWcdma, CharSequence, String> operatorAlphaLong, RadioInfoObserver<CellInfoWcdma, ?, String> mcc, RadioInfoObserver<CellInfoWcdma, ?, String> mnc, RadioInfoObserver<CellInfoWcdma, Integer, Integer> cid, RadioInfoObserver<CellInfoWcdma, Integer, Integer> lac, RadioInfoObserver<CellInfoWcdma, Integer, Integer> rssiDbm, RadioInfoObserver<CellInfoWcdma, Integer, Integer> pciOrPsc, RadioInfoObserver<CellInfoWcdma, Integer, Integer> servedSignalAlt, RadioInfoObserver<CellInfoWcdma, Integer, Integer> ssRsrp) {
        // A twenty-sixth int argument follows the twenty-five slots, so this call resolves to a
        // different superclass constructor than the other mappers use.
        super(operatorAlphaLong, mcc, mnc, cid, lac, null, rssiDbm, pciOrPsc, servedSignalAlt, ssRsrp, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 33553408);
    }
}
