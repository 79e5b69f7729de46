/*
 * Passes two SignalStrength observers to WirelessStatistics and sets every other observer slot to
 * null.
 */
package com.v3d.android.library.radio.radio.cell.info;

import android.telephony.SignalStrength;
import com.v3d.android.library.radio.radio.indicator.base.RadioInfoObserver;
import com.v3d.android.library.radio.radio.indicator.base.WirelessStatistics;

public final class SignalStrengthDualMonitor extends WirelessStatistics<SignalStrength> {
    public SignalStrengthDualMonitor(RadioInfoObserver<SignalStrength, Integer, Integer> rssiDbm, RadioInfoObserver<SignalStrength, Integer, Integer> ssRsrp) {
        // rssiDbm goes in position seven and ssRsrp in position ten, the same slots the triple and
        // quint monitors use.
        super(null, null, null, null, null, null, rssiDbm, null, null, ssRsrp, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 33553855);
    }
}
