/*
 * Turns telephony callbacks into CellInformation values and reports changes to one
 * CellInformationListener. Each update method submits a task to the supplied executor and returns
 * its Future, so conversion and comparison run there rather than on the caller's thread; with a
 * single-thread executor those tasks run one at a time, in submission order. Registered-cell lists
 * are kept in cellInformations, while location and signal-strength pairs produce a single
 * currentCellInformation, and each path calls the listener only when its new result differs from
 * what it stored. recentCellInformations merges both and keeps entries from the last minute.
 */
package com.v3d.android.library.radio.radio

import android.telephony.CellInfo
import android.telephony.CellLocation
import android.telephony.ServiceState
import android.telephony.SignalStrength
import com.v3d.android.library.radio.radio.helper.NetworkTypeHelper
import com.v3d.android.library.radio.radio.model.CellInformation
import com.v3d.android.library.radio.radio.model.Generation
import com.v3d.android.library.radio.radio.model.NetworkType
import com.v3d.android.library.radio.radio.collector.RadioComponentFactory
import com.v3d.android.library.radio.radio.source.CellInfoSource
import com.v3d.android.library.radio.radio.source.CellLocationSource
import k.e.b.a.log.LogUtil
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future

class CellInformationProcessor(
    private val radioComponentFactory: RadioComponentFactory,
    private val carrierAggregationReceiver: CarrierAggregation4GBroadcastReceiver,
    private val executorService: ExecutorService,
    private val callback: CellInformationProcessor.CellInformationListener,
) {

    /**
     * Last location accepted by updateCellLocation; updateSignalStrength prefers it over the
     * location it is passed.
     */
    private var cellLocation: CellLocation? = null
    /**
     * Set by updateSignalStrength; updateCellLocation prefers it over the strength it is passed,
     * so each path pairs its fresh input with the other path's last stored value.
     */
    private var signalStrength: SignalStrength? = null
    var currentCellInformation: CellInformation? = null
    var cellInformations: MutableList<CellInformation> = ArrayList()

    @Synchronized
    fun updateCellInformations(cellInfos: List<CellInfo>?, networkType: Int, serviceState: ServiceState?): Future<*> {
        return executorService.submit {
            // A null list is treated as empty, and only cells the platform reports as registered
            // are converted.
            val registeredCellInfos = (cellInfos ?: emptyList()).filter(CellInfo::isRegistered)

            val networkTypeValue = NetworkTypeHelper.instance.resolveNetworkType(networkType, carrierAggregationReceiver)

            // Cells the collector cannot turn into a valid CellInformation are dropped by
            // mapNotNull.
            val cellInformations = registeredCellInfos.mapNotNull {
                createCellInformation(it, serviceState, networkTypeValue)
            }

            // List equality compares element by element in order, so the same cells in a different
            // order still count as a change.
            if (cellInformations != this.cellInformations) {
                // Copied before the field is replaced so the listener receives the old list as it
                // was.
                val previousCellInformations = this.cellInformations.toList()
                this.cellInformations = cellInformations.toMutableList()
                callback.onCellInformationsChanged(previousCellInformations, cellInformations)
            }
        }
    }

    @Synchronized
    fun updateCellLocation(
        cellLocation: CellLocation?,
        signalStrength: SignalStrength?,
        networkType: Int,
        networkOperator: String?,
        serviceState: ServiceState?
    ): Future<*> {
        return executorService.submit {
            val generation = NetworkTypeHelper.instance.resolveNetworkType(networkType).generation

            // Needs both a location and a signal strength; until updateSignalStrength has stored
            // one, the strength passed here is used.
            val cellInformation = createCellInformationFromFields(
                cellLocation,
                this.signalStrength ?: signalStrength,
                serviceState,
                networkOperator, generation
            )

            // A null result (missing location or strength, no quality collector, or an invalid
            // value) leaves all state unchanged and notifies nobody.
            if (cellInformation != null) {
                if (currentCellInformation != null && currentCellInformation == cellInformation) {
                    if (currentCellInformation == null) {
                        this.cellLocation = cellLocation
                    }
                } else {
                    val previousCellInformation = currentCellInformation
                    this.currentCellInformation = cellInformation
                    // The location is stored only together with a changed cell, so an identical
                    // result leaves the earlier location in place.
                    this.cellLocation = cellLocation

                    callback.onCellInformationChanged(previousCellInformation, cellInformation)
                }
            }
        }
    }

    @Synchronized
    fun updateSignalStrength(
        cellLocation: CellLocation?,
        signalStrength: SignalStrength?,
        networkType: Int,
        networkOperator: String?,
        serviceState: ServiceState?
    ): Future<*> {
        return executorService.submit {
            val generation = NetworkTypeHelper.instance.resolveNetworkType(networkType).generation

            val cellInformation = createCellInformationFromFields(
                this.cellLocation ?: cellLocation,
                signalStrength, serviceState, networkOperator,
                generation
            )

            // When no cell can be built and nothing is current yet, the strength is still stored
            // for updateCellLocation to pair with; for example a strength arriving before any
            // location gives a null cell, a null current value, and so is kept.
            if (cellInformation == null ||
                (currentCellInformation != null && currentCellInformation == cellInformation)) {
                if (currentCellInformation == null) {
                    this.signalStrength = signalStrength
                }
            } else {
                val previousCellInformation = currentCellInformation
                this.currentCellInformation = cellInformation
                this.signalStrength = signalStrength

                callback.onCellInformationChanged(previousCellInformation, cellInformation)
            }
        }
    }

    // Cell informations seen during the last minute
    val recentCellInformations: List<CellInformation>
        get() {
            // Reads the lists directly, not through the executor. Example: at 1,000,000 ms the
            // cutoff is 940,000, so an entry stamped 940,000 is dropped and one stamped 940,001 is
            // kept.
            val timestamp = System.currentTimeMillis()
            val fromCellInfo = cellInformations.toMutableList()

            // The location-based cell is appended after the list cells; duplicates are not
            // removed.
            currentCellInformation?.let(fromCellInfo::add)

            return fromCellInfo
                .filter { it.timestamp > timestamp - 60000L }
                .toList()
        }

    /**
     * Clearing runs on the executor so it is ordered after updates already submitted;
     * currentCellInformation and the stored location and strength are left as they are.
     */
    @Synchronized
    fun clearCellInformations() {
        executorService.submit {
            cellInformations.clear()
        }
    }

    /**
     * Null when the converted value is not valid; the log line records the result, null included.
     */
    private fun createCellInformation(
        cellInfo: CellInfo,
        serviceState: ServiceState?,
        networkType: NetworkType
    ): CellInformation? = radioComponentFactory
        .cellCollector
        .toCellInformation(CellInfoSource(cellInfo, serviceState, networkType))
        .takeIf(CellInformation::valid)
        .also {
            LogUtil.verbose("CellInfoHelper", "From $cellInfo, $serviceState, $networkType to $it")
        }


    private fun createCellInformationFromFields(
        cellLocation: CellLocation?,
        signalStrength: SignalStrength?,
        serviceState: ServiceState?,
        networkOperator: String?,
        generation: Generation
    ): CellInformation? = if (cellLocation != null && signalStrength != null) CellLocationSource(
        cellLocation, signalStrength, serviceState, networkOperator, generation
    ).let(::createCellInformationFromSource) else null

    /**
     * Null when the factory has no quality collector or the converted value is not valid.
     */
    private fun createCellInformationFromSource(cellSource: CellLocationSource?) = cellSource?.let {
        radioComponentFactory.qualityCollector?.toCellInformation(it)
    }?.takeIf(CellInformation::valid)

    /**
     * Both methods are called on the executor thread, from inside the submitted update tasks.
     */
    interface CellInformationListener {
        fun onCellInformationChanged(previousCellInformation: CellInformation?, currentCellInformation: CellInformation)
        fun onCellInformationsChanged(previousCellInformations: List<CellInformation>, currentCellInformations: List<CellInformation>)
    }
}
