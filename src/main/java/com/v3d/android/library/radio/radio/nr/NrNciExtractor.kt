package com.v3d.android.library.radio.radio.nr

import android.telephony.CellIdentityNr
import android.telephony.CellInfoNr
import sdk.core.common.api.cellular.provider.indicator.extraction.RadioInformationListener

internal class NrNciExtractor : RadioInformationListener {

    /**
     * A non-CellInfoNr source throws ClassCastException; null is returned when identity is not
     * CellIdentityNr.
     */
    override fun extract(source: Any): Any? = (source as CellInfoNr).cellIdentity.let { if (it is CellIdentityNr) it.nci else null }
}
