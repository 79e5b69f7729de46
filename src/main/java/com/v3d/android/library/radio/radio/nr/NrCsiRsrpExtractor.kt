/*
 * Casts the source to CellInfoNr and returns the CSI-RSRP of its signal strength, or null unless
 * that is a CellSignalStrengthNr.
 */
package com.v3d.android.library.radio.radio.nr

import android.telephony.CellInfoNr
import android.telephony.CellSignalStrengthNr
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor

internal class NrCsiRsrpExtractor : IndicatorExtractor<Any, Any> {

    override fun extract(source: Any): Any? =
        (source as CellInfoNr).cellSignalStrength.let { if (it is CellSignalStrengthNr) it.csiRsrp else null }
}
