package com.v3d.android.library.radio.radio.cell.info;

import android.telephony.gsm.GsmCellLocation;
import com.v3d.android.library.radio.radio.indicator.base.RadioInfoObserver;
import com.v3d.android.library.radio.radio.indicator.base.WirelessStatistics;

public final class GsmLocationFourMetricMonitor extends WirelessStatistics<GsmCellLocation> {
    public GsmLocationFourMetricMonitor(RadioInfoObserver<GsmCellLocation, Integer, Integer> radioInfoObserver, RadioInfoObserver<GsmCellLocation, Integer, Integer> radioInfoObserver2, RadioInfoObserver<GsmCellLocation, Integer, Integer> radioInfoObserver3, RadioInfoObserver<GsmCellLocation, Integer, Integer> radioInfoObserver4) {
        // Observers go to slots four, five, eight and nine; reordering them changes which slot
        // each observer fills, and the trailing int differs from the other monitors.
        super(null, null, null, radioInfoObserver, radioInfoObserver2, null, null, radioInfoObserver3, radioInfoObserver4, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 33554023);
    }
}
