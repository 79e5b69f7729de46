package com.v3d.android.library.radio.radio.cell.info;

import android.telephony.gsm.GsmCellLocation;
import com.v3d.android.library.radio.radio.indicator.base.RadioInfoObserver;
import com.v3d.android.library.radio.radio.indicator.base.WirelessStatistics;

public final class GsmLocationQuadMonitor extends WirelessStatistics<GsmCellLocation> {
    public GsmLocationQuadMonitor(RadioInfoObserver<GsmCellLocation, Integer, Integer> radioInfoObserver, RadioInfoObserver<GsmCellLocation, Integer, Integer> radioInfoObserver2, RadioInfoObserver<GsmCellLocation, Integer, Integer> radioInfoObserver3, RadioInfoObserver<GsmCellLocation, Integer, Integer> radioInfoObserver4) {
        // Observers go to slots four, six, fifteen and sixteen and every other slot stays null;
        // the argument order must match these positions or values get mixed up.
        super(null, null, null, radioInfoObserver, null, radioInfoObserver2, null, null, null, null, null, null, null, null, radioInfoObserver3, radioInfoObserver4, null, null, null, null, null, null, null, null, null, 33505239);
    }
}
