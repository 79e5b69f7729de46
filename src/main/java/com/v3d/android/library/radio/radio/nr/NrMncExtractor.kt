/*
 * Casts the source to CellInfoNr and returns the MNC string, or null when the identity is not a
 * CellIdentityNr.
 */
package com.v3d.android.library.radio.radio.nr

import android.telephony.CellIdentityNr
import android.telephony.CellInfoNr
import com.v3d.equalcore.internal.reflect.chain.IndicatorExtractor

internal class NrMncExtractor : IndicatorExtractor<Any, Any> {

    override fun extract(source: Any): Any? = (source as CellInfoNr).cellIdentity.let { if (it is CellIdentityNr) it.mncString else null }
}
