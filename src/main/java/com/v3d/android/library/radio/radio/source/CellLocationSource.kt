/*
 * Bundles a CellLocation with the signal strength, service state, operator string and generation
 * read alongside it, and reports which kind of source produced the cell.
 */
package com.v3d.android.library.radio.radio.source

import android.telephony.CellLocation
import android.telephony.ServiceState
import android.telephony.SignalStrength
import com.v3d.android.library.radio.radio.model.CellInformation
import com.v3d.android.library.radio.radio.model.Generation

class CellLocationSource(
    val cellLocation: CellLocation,
    val signalStrength: SignalStrength?,
    val serviceState: ServiceState?,
    val networkOperator: String?,
    val networkGeneration: Generation
) {
    /**
     * Gives CELL_LOCATION_SIGNAL_STRENGTH when a signal strength came with the location and
     * CELL_LOCATION when it is null.
     */
    fun getSource(): CellInformation.Source {
        return if (signalStrength != null) {
            CellInformation.Source.CELL_LOCATION_SIGNAL_STRENGTH
        } else {
            CellInformation.Source.CELL_LOCATION
        }
    }

    /**
     * serviceState is left out of this text; the other four fields are printed.
     */
    override fun toString(): String {
        return "CellLocationSource{" +
                "mCellLocation=" + cellLocation +
                ", mSignalStrength=" + signalStrength +
                ", mNetworkOperator='" + networkOperator + '\'' +
                ", mNetworkGeneration=" + networkGeneration +
                '}'
    }
}
