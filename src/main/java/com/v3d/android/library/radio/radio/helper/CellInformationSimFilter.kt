/*
 * Narrows a cell list to the SIM's operator by dropping registered cells whose MCC or MNC differ
 * from the SIM's. This only happens when more than one cell is registered. The result is a new
 * list, so the caller's list is left unchanged.
 */
package com.v3d.android.library.radio.radio.helper

import com.v3d.android.library.radio.radio.model.CellInformation
import com.v3d.android.library.radio.sim.SimInformation

internal object CellInformationSimFilter {
    internal fun filterBySim(cellInformations: List<CellInformation>, simInformation: SimInformation?): List<CellInformation> {
        val finalCellInfoList: MutableList<CellInformation> = cellInformations.toMutableList()

        if (simInformation != null) {
            val registeredCellInfoList: List<CellInformation> = cellInformations
                .filter { it.registered }

            // With zero or one registered cell nothing is removed, so a lone registered cell stays
            // even on a foreign network.
            if (registeredCellInfoList.size > 1) {
                registeredCellInfoList.forEach {
                    val mcc = it.mcc
                    val mnc = it.mnc

                    // Cells with an unknown MCC or MNC are kept, as is every unregistered cell.
                    if (mcc != null && mnc != null) {
                        if (mcc != simInformation.mcc || mnc != simInformation.mnc) {
                            finalCellInfoList.remove(it)
                        }
                    }
                }
            }
        }

        return finalCellInfoList
    }
}
