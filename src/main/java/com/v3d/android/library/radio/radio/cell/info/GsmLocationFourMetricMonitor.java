/*
 * Passes four GsmCellLocation observers to WirelessStatistics at fixed constructor positions.
 */
package com.v3d.android.library.radio.radio.cell.info;

import android.telephony.gsm.GsmCellLocation;
import com.v3d.android.library.radio.radio.indicator.base.RadioInfoObserver;
import com.v3d.android.library.radio.radio.indicator.base.WirelessStatistics;

public final class GsmLocationFourMetricMonitor extends WirelessStatistics<GsmCellLocation> {
    public GsmLocationFourMetricMonitor(RadioInfoObserver<GsmCellLocation, Integer, Integer> cid, RadioInfoObserver<GsmCellLocation, Integer, Integer> lac, RadioInfoObserver<GsmCellLocation, Integer, Integer> pciOrPsc, RadioInfoObserver<GsmCellLocation, Integer, Integer> servedSignalAlt) {
        // cid and lac take positions four and five, as in GsmLocationDualMonitor, and pciOrPsc and
        // servedSignalAlt take eight and nine; the trailing constant differs from the dual
        // variant.
        super(null, null, null, cid, lac, null, null, pciOrPsc, servedSignalAlt, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 33554023);
    }
}
