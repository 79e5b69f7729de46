/*
 * Returns the WCDMA cell's MNC string on API 28 (Android P) and later and null on older releases,
 * where no cast is attempted.
 */
package com.v3d.android.library.radio.radio.sample.gsm

import android.os.Build
import android.telephony.CellInfoWcdma
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor

class WcdmaMncStringExtractor : IndicatorExtractor<Any, Any> {
    override fun extract(source: Any?): Any? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) (source as CellInfoWcdma).cellIdentity.mncString else null
}
