/*
 * Passes three SignalStrength observers to WirelessStatistics and leaves the remaining observer
 * slots null.
 */
package com.v3d.android.library.radio.radio.cell.info;

import android.telephony.SignalStrength;
import com.v3d.android.library.radio.radio.indicator.base.RadioInfoObserver;
import com.v3d.android.library.radio.radio.indicator.base.WirelessStatistics;

public final class SignalStrengthTripleMonitor extends WirelessStatistics<SignalStrength> {
    public SignalStrengthTripleMonitor(RadioInfoObserver<SignalStrength, Integer, Integer> rssiDbm, RadioInfoObserver<SignalStrength, Integer, Integer> ssRsrp, RadioInfoObserver<SignalStrength, Integer, Integer> ssRsrq) {
        // Uses positions seven, ten and eleven for rssiDbm, ssRsrp and ssRsrq, matching the quint
        // monitor, but with a different trailing constant.
        super(null, null, null, null, null, null, rssiDbm, null, null, ssRsrp, ssRsrq, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 33552831);
    }
}
