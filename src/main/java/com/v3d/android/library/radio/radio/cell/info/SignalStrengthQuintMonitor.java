package com.v3d.android.library.radio.radio.cell.info;

import android.telephony.SignalStrength;
import com.v3d.android.library.radio.radio.indicator.base.RadioInfoObserver;
import com.v3d.android.library.radio.radio.indicator.base.WirelessStatistics;

public final class SignalStrengthQuintMonitor extends WirelessStatistics<SignalStrength> {
    public SignalStrengthQuintMonitor(RadioInfoObserver<SignalStrength, Integer, Integer> radioInfoObserver, RadioInfoObserver<SignalStrength, Integer, Integer> radioInfoObserver2, RadioInfoObserver<SignalStrength, Integer, Integer> radioInfoObserver3, RadioInfoObserver<SignalStrength, Integer, Integer> radioInfoObserver4, RadioInfoObserver<SignalStrength, Integer, Integer> radioInfoObserver5) {
        // The five observers fill slot seven and slots ten to thirteen, in order; swapping
        // arguments moves an observer to another slot; all others stay null.
        super(null, null, null, null, null, null, radioInfoObserver, null, null, radioInfoObserver2, radioInfoObserver3, radioInfoObserver4, radioInfoObserver5, null, null, null, null, null, null, null, null, null, null, null, null, 33546687);
    }
}
