/*
 * Forwards telephony callbacks to CellInformationProcessor, adding the current network type,
 * network operator and the service state from simInfoProvider to each update. onCellInfoChanged
 * also sets cellInfoCallbackWorking, which RadioInfoUpdater reads to decide whether polling is
 * needed. Service state and mobile data changes are recorded under the listener's lock. They are
 * then passed to open hooks that subclasses override, while the other callbacks are final.
 */
package com.v3d.android.library.radio.radio

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.CellInfo
import android.telephony.CellLocation
import android.telephony.PhoneStateListener
import android.telephony.ServiceState
import android.telephony.SignalStrength
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import k.e.b.a.log.LogUtil
import java.util.concurrent.Future

/**
 * Phone state listener for the CellInformationProcessor
 *
 * @param telephonyManager Android API telephony service manager
 * @param cellInformationProcessor Manages the publishing of the cell information change
 */
open class RadioPhoneStateListener(
        private val telephonyManager: TelephonyManager,
        private val cellInformationProcessor: CellInformationProcessor,
        private val simInfoProvider: RadioSimInformationProvider) : PhoneStateListener() {
    /**
     * Becomes true on the first non-null cell info list and is never reset to false in this class.
     */
    var cellInfoCallbackWorking = false
        private set
    /**
     * Last value from onServiceStateChanged, null until then; written under the listener's lock.
     */
    var serviceState : ServiceState? = null
        private set
    /**
     * Null until the first mobile data callback, so the first report always carries a null
     * previous value.
     */
    private var mIsMobileDataEnabled : Boolean? = null

    /**
     * Returns the processor's Future so a caller can wait for the update to complete.
     */
    fun updateCellInfo(cellInfos: List<CellInfo>?): Future<*> {
        return cellInformationProcessor.updateCellInformations(cellInfos, telephonyManager.networkType, simInfoProvider.getServiceState())
    }
    @Suppress("DEPRECATION")
    fun updateCellLocation(cellLocation: CellLocation?) : Future<*> {
        var signalStrength: SignalStrength? = null
        // The signalStrength getter is available only from API 28; on older devices null is
        // passed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            signalStrength = telephonyManager.signalStrength
        }
        @Suppress("DEPRECATION")
        return cellInformationProcessor.updateCellLocation(cellLocation, signalStrength, telephonyManager.networkType, telephonyManager.networkOperator, simInfoProvider.getServiceState())
    }
    /**
     * A null list is ignored and does not mark the callback as working.
     */
    override fun onCellInfoChanged(cellInfo: MutableList<CellInfo>?) {
        super.onCellInfoChanged(cellInfo)
        LogUtil.verbose("RadioPhoneStateListener", "onCellInfoChanged($cellInfo)")
        cellInfo?.let {cellInfos ->
            cellInfoCallbackWorking = true
            LogUtil.verbose("RadioPhoneStateListener", "cellInfoCallbackWorks = true")
            cellInformationProcessor.updateCellInformations(cellInfos, telephonyManager.networkType, simInfoProvider.getServiceState())
        }
    }

    final override fun onCellLocationChanged(cellLocation: CellLocation?) {
        super.onCellLocationChanged(cellLocation)
        LogUtil.verbose("RadioPhoneStateListener", "onCellLocationChanged($cellLocation)")
        // The returned Future is discarded; the callback does not wait for processing.
        updateCellLocation(cellLocation)
    }

    final override fun onServiceStateChanged(serviceState: ServiceState?) {
        super.onServiceStateChanged(serviceState)
        LogUtil.verbose("RadioPhoneStateListener", "onServiceStateChanged($serviceState)")
        // The hook runs before the field is replaced, both under the same lock that guards the
        // mobile data state.
        synchronized(this) {
            updateServiceState(serviceState, serviceState)
            this.serviceState = serviceState
        }
    }

    @Suppress("DEPRECATION")
    final override fun onSignalStrengthsChanged(signalStrength: SignalStrength?) {
        super.onSignalStrengthsChanged(signalStrength)
        LogUtil.verbose("RadioPhoneStateListener", "onSignalStrengthsChanged($signalStrength)")
        // cellLocation needs coarse location (fine location from Android 10); without it the signal strength is still published
        // with a null location.
        val locationPermission = ContextCompat.checkSelfPermission(simInfoProvider.context,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Manifest.permission.ACCESS_FINE_LOCATION else Manifest.permission.ACCESS_COARSE_LOCATION)
        var location : CellLocation? = null
        // Without the permission the location stays null, but the signal strength is still
        // published.
        if (locationPermission == PackageManager.PERMISSION_GRANTED) {
            location = telephonyManager.cellLocation
        }
        cellInformationProcessor.updateSignalStrength(location, signalStrength, telephonyManager.networkType, telephonyManager.networkOperator, simInfoProvider.getServiceState())
    }

    final override fun onUserMobileDataStateChanged(enabled: Boolean) {
        super.onUserMobileDataStateChanged(enabled)
        LogUtil.verbose("RadioPhoneStateListener", "onUserMobileDataStateChanged($enabled)")
        synchronized(this) {
            // Reports only the first value or a change: true then true calls the hook once, while
            // true then false calls updateMobileDataState(true, false).
            if (mIsMobileDataEnabled == null || mIsMobileDataEnabled != enabled) {
                updateMobileDataState(mIsMobileDataEnabled, enabled)
                mIsMobileDataEnabled = enabled
            }
        }
    }

    /**
     * Empty hook for subclasses; it runs while the listener's lock is held.
     */
    open fun updateServiceState(oldServiceState: ServiceState?, newServiceState: ServiceState?) {}

    /**
     * Empty hook for subclasses, called with the previous value (null the first time) while the
     * listener's lock is held.
     */
    open fun updateMobileDataState(wasEnabled: Boolean?, isEnabled: Boolean) {}
}
