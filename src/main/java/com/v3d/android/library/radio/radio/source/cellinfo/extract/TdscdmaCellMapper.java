/*
 * Maps TD-SCDMA cell readings into the shared statistics holder, either with seven observers in
 * the same slots the GSM mapper uses for them or with every slot null.
 */
package com.v3d.android.library.radio.radio.source.cellinfo.extract;

import android.telephony.CellInfoTdscdma;

import com.v3d.android.library.radio.radio.indicator.base.RadioInfoObserver;
import com.v3d.android.library.radio.radio.indicator.base.WirelessStatistics;

public final class TdscdmaCellMapper extends WirelessStatistics<CellInfoTdscdma> {


    /**
     * Raw RadioInfoObserver parameters, so value types are not checked at compile time.
     */
    public TdscdmaCellMapper(RadioInfoObserver operatorAlphaLong, RadioInfoObserver mcc, RadioInfoObserver mnc, RadioInfoObserver cid, RadioInfoObserver lac, RadioInfoObserver rssiDbm, RadioInfoObserver ssRsrp) {
        super(operatorAlphaLong, mcc, mnc, cid, lac, null, rssiDbm, null, null, ssRsrp, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Passes null in all twenty-five slots.
     */
    public TdscdmaCellMapper() {
        super(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

}
