package com.v3d.android.library.radio.radio.indicator.cellular.provider.extractor.common

import android.telephony.ServiceState
import sdk.core.base.android.support.provider.indicator.extraction.ValueExtractor

/**
 * Casts to ServiceState and returns its long alphanumeric operator name, which may be null.
 */
internal class OperatorNameExtractor : ValueExtractor<Any, String?> {
    override fun extract(source: Any): String? {
        return (source as ServiceState).getOperatorAlphaLong()
    }
}
