/*
 * Bundles the network type, SIM, serving cell, network and data status and NR state into one
 * timestamped, read-only record. A secondary constructor merges new values over an earlier record.
 */
package com.v3d.android.library.radio.radio.model

import com.v3d.android.library.radio.radio.helper.NetworkTypeHelper
import com.v3d.android.library.radio.sim.SimInformation

/**
 * As a data class, equality and hashing include timestamp, so two records with the same readings
 * made at different times are not equal.
 */
data class RadioInformation constructor(
    val networkType: NetworkType?,
    val simInformation: SimInformation?,
    val cellInformation: CellInformation?,
    val networkStatus: NetworkStatus,
    val dataStatus: DataStatus,
    val nrState: NetworkTypeHelper.NrState?,
    val timestamp: Long = System.currentTimeMillis()
) {

    /**
     * Null arguments keep the earlier record's value, except cellInformation, which is used as
     * passed so that null clears it. timestamp is never copied and takes the current time.
     */
    constructor(
        radioInformation: RadioInformation,
        type: NetworkType?,
        simInformation: SimInformation?,
        cellInformation: CellInformation?,
        networkStatus: NetworkStatus?,
        dataStatus: DataStatus?,
        nrState: NetworkTypeHelper.NrState?
    ) : this(
        type ?: radioInformation.networkType,
        simInformation ?: radioInformation.simInformation,
        cellInformation,
        networkStatus ?: radioInformation.networkStatus,
        dataStatus ?: radioInformation.dataStatus,
        nrState ?: radioInformation.nrState
    )
}
