/*
 * Passes five SignalStrength observers to WirelessStatistics at fixed constructor positions, with
 * all other observer slots null.
 */
package com.v3d.android.library.radio.radio.cell.info;

import android.telephony.SignalStrength;
import com.v3d.android.library.radio.radio.indicator.base.RadioInfoObserver;
import com.v3d.android.library.radio.radio.indicator.base.WirelessStatistics;

public final class SignalStrengthQuintMonitor extends WirelessStatistics<SignalStrength> {
    public SignalStrengthQuintMonitor(RadioInfoObserver<SignalStrength, Integer, Integer> rssiDbm, RadioInfoObserver<SignalStrength, Integer, Integer> ssRsrp, RadioInfoObserver<SignalStrength, Integer, Integer> ssRsrq, RadioInfoObserver<SignalStrength, Integer, Integer> psc, RadioInfoObserver<SignalStrength, Integer, Integer> ssSinr) {
        // rssiDbm and ssRsrp keep positions seven and ten, as in the dual monitor; ssRsrq, psc and
        // ssSinr follow at eleven, twelve and thirteen.
        super(null, null, null, null, null, null, rssiDbm, null, null, ssRsrp, ssRsrq, psc, ssSinr, null, null, null, null, null, null, null, null, null, null, null, null, 33546687);
    }
}
