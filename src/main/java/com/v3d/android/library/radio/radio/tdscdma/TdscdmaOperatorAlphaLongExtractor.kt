/*
 * Casts the source to CellInfoTdscdma and returns its identity's long operator name, which may be
 * null.
 */
package com.v3d.android.library.radio.radio.tdscdma

import android.telephony.CellInfoTdscdma
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor

internal class TdscdmaOperatorAlphaLongExtractor : IndicatorExtractor<Any, Any> {

    override fun extract(source: Any): Any? = (source as CellInfoTdscdma).cellIdentity.operatorAlphaLong
}
