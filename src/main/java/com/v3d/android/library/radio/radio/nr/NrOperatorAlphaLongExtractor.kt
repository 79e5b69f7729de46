/*
 * Returns the long operator name from a CellInfoNr's base CellIdentity when running on API 29 (Q)
 * or later, and null on earlier versions.
 */
package com.v3d.android.library.radio.radio.nr

import android.os.Build
import android.telephony.CellInfoNr
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor

internal class NrOperatorAlphaLongExtractor : IndicatorExtractor<Any, Any> {

    override fun extract(source: Any): Any? =
        (source as CellInfoNr)
            .let { if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) it.cellIdentity.operatorAlphaLong else null }
}
