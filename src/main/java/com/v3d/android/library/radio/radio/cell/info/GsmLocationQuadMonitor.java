/*
 * Passes four GsmCellLocation observers to WirelessStatistics and leaves every other observer slot
 * null.
 */
package com.v3d.android.library.radio.radio.cell.info;

import android.telephony.gsm.GsmCellLocation;
import com.v3d.android.library.radio.radio.indicator.base.RadioInfoObserver;
import com.v3d.android.library.radio.radio.indicator.base.WirelessStatistics;

public final class GsmLocationQuadMonitor extends WirelessStatistics<GsmCellLocation> {
    public GsmLocationQuadMonitor(RadioInfoObserver<GsmCellLocation, Integer, Integer> cid, RadioInfoObserver<GsmCellLocation, Integer, Integer> tac, RadioInfoObserver<GsmCellLocation, Integer, Integer> servedQuality, RadioInfoObserver<GsmCellLocation, Integer, Integer> cqi) {
        // cid sits at position four like the other GSM monitors, but position five stays null; tac
        // goes sixth, servedQuality fifteenth and cqi sixteenth.
        super(null, null, null, cid, null, tac, null, null, null, null, null, null, null, null, servedQuality, cqi, null, null, null, null, null, null, null, null, null, 33505239);
    }
}
