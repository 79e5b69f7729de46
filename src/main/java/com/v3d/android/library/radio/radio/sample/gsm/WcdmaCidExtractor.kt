/*
 * Returns the cell ID of a CellInfoWcdma source; any other source type throws a cast exception.
 */
package com.v3d.android.library.radio.radio.sample.gsm

import android.telephony.CellInfoWcdma
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor

class WcdmaCidExtractor : IndicatorExtractor<Any, Any> {
    override fun extract(source: Any?): Any = (source as CellInfoWcdma).cellIdentity.cid
}
