/*
 * Returns the long alphabetic operator name from a ServiceState source; any other source type
 * throws ClassCastException.
 */
package com.v3d.android.library.radio.radio.indicator.cellular.provider.extractor.common

import android.telephony.ServiceState
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor

internal class OperatorNameExtractor : IndicatorExtractor<Any, String?> {
    override fun extract(source: Any): String? {
        return (source as ServiceState).getOperatorAlphaLong()
    }
}
