/*
 * Passes two GsmCellLocation observers, cid and lac, to WirelessStatistics in fixed constructor
 * positions.
 */
package com.v3d.android.library.radio.radio.cell.info;

import android.telephony.gsm.GsmCellLocation;
import com.v3d.android.library.radio.radio.indicator.base.RadioInfoObserver;
import com.v3d.android.library.radio.radio.indicator.base.WirelessStatistics;

public final class GsmLocationDualMonitor extends WirelessStatistics<GsmCellLocation> {
    public GsmLocationDualMonitor(RadioInfoObserver<GsmCellLocation, Integer, Integer> cid, RadioInfoObserver<GsmCellLocation, Integer, Integer> lac) {
        // cid goes in argument four and lac in argument five; the remaining observer arguments are
        // null, and the trailing constant is fixed for this subclass.
        super(null, null, null, cid, lac, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 33554407);
    }
}
