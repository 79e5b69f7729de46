/*
 * Bundles one CellInfo with the service state and network type read alongside it; toString prints
 * only the CellInfo.
 */
package com.v3d.android.library.radio.radio.source

import android.telephony.CellInfo
import android.telephony.ServiceState
import com.v3d.android.library.radio.radio.model.NetworkType

class CellInfoSource(
    val cellInfo: CellInfo,
    val serviceState: ServiceState?,
    val networkType: NetworkType
) {
    override fun toString(): String {
        return "CellInfoSource{" +
                "mCellInfo=" + cellInfo +
                '}'
    }
}
