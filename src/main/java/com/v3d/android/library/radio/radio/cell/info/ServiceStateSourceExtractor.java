package com.v3d.android.library.radio.radio.cell.info;

import android.telephony.ServiceState;

import com.v3d.android.library.radio.radio.indicator.base.RadioInfoObserver;
import com.v3d.android.library.radio.radio.indicator.base.WirelessStatistics;

/**
 * Reads the operator's long name (getOperatorAlphaLong) from a ServiceState; the cell extractors
 * fall back to it when the cell itself gives no name. The observer fills the first slot, like the
 * operator name of the cell mappers.
 */
public final class ServiceStateSourceExtractor extends WirelessStatistics<ServiceState> {

    public ServiceStateSourceExtractor(RadioInfoObserver<ServiceState, CharSequence, String> operatorAlphaLong) {
        super(operatorAlphaLong, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }
}
