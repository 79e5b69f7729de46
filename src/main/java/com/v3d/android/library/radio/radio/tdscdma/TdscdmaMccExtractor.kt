/*
 * Casts the source to CellInfoTdscdma and returns its identity's MCC string, which may be null.
 */
package com.v3d.android.library.radio.radio.tdscdma

import android.telephony.CellInfoTdscdma
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor

internal class TdscdmaMccExtractor : IndicatorExtractor<Any, Any> {

    override fun extract(source: Any): Any? = (source as CellInfoTdscdma).cellIdentity.mccString
}
