/*
 * Returns the integer MCC of a CellInfoWcdma source; any other source type throws a cast
 * exception.
 */
package com.v3d.android.library.radio.radio.sample.gsm

import android.telephony.CellInfoWcdma
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor

class WcdmaMccExtractor : IndicatorExtractor<Any, Any> {
    override fun extract(source: Any?): Any = (source as CellInfoWcdma).cellIdentity.mcc
}
