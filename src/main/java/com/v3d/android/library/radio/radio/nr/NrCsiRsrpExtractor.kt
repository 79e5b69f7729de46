package com.v3d.android.library.radio.radio.nr

import android.telephony.CellInfoNr
import android.telephony.CellSignalStrengthNr
import sdk.core.common.api.cellular.provider.indicator.extraction.RadioInformationListener

internal class NrCsiRsrpExtractor : RadioInformationListener {

    /**
     * Casts unconditionally, so any source other than a CellInfoNr throws ClassCastException; a
     * non-NR signal strength yields null.
     */
    override fun extract(source: Any): Any? =
        (source as CellInfoNr).cellSignalStrength.let { if (it is CellSignalStrengthNr) it.csiRsrp else null }
}
