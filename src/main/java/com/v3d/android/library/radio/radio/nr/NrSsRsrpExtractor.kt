package com.v3d.android.library.radio.radio.nr

import android.telephony.CellInfoNr
import android.telephony.CellSignalStrengthNr
import sdk.core.common.api.cellular.provider.indicator.extraction.RadioInformationListener

internal class NrSsRsrpExtractor : RadioInformationListener {

    /**
     * Any non-CellInfoNr source throws ClassCastException; null is returned when the signal
     * strength is not CellSignalStrengthNr.
     */
    override fun extract(source: Any): Any? =
        (source as CellInfoNr).cellSignalStrength.let { if (it is CellSignalStrengthNr) it.ssRsrp else null }
}
