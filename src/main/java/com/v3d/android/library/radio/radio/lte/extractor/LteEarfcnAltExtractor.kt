package com.v3d.android.library.radio.radio.lte.extractor

import android.os.Build
import android.telephony.CellInfoLte
import sdk.core.base.api.common.provider.indicator.RadioInformationListener

/**
 * @see LteEarfcnExtractor
 */
internal class LteEarfcnAltExtractor : RadioInformationListener<CellInfoLte> {
    /**
     * Same API 24 gate as LteEarfcnExtractor; returns null on older releases.
     */
    override fun extract(source: CellInfoLte): Any? {
       return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            source.cellIdentity.earfcn
        else null
    }
}
