/*
 * Passes String-valued mcc and mnc observers to WirelessStatistics.
 */
package com.v3d.android.library.radio.radio.cell.info;

import com.v3d.android.library.radio.radio.indicator.base.RadioInfoObserver;
import com.v3d.android.library.radio.radio.indicator.base.WirelessStatistics;

public final class StringDualMonitor extends WirelessStatistics<String> {
    public StringDualMonitor(RadioInfoObserver<String, Integer, String> mcc, RadioInfoObserver<String, Integer, String> mnc) {
        // mcc and mnc take the second and third positions; the trailing integer is this subclass's
        // own constant.
        super(null, mcc, mnc, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 33554425);
    }
}
