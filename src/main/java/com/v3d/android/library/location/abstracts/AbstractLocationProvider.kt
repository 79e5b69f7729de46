/*
 * Base for location sources that build a provider object of type P from LocationParameters and
 * turn each incoming Location into a LocationInformation. Subclasses pass fixes to updateLocation,
 * which tags each fix with a source based on which system providers are enabled. It keeps the fix
 * only when isBetterLocation prefers it over the stored one, then notifies every registered
 * LocationChangeListener with the old and new values. The comparison lives in the companion so
 * request objects can reuse the same rule.
 */
package com.v3d.android.library.location.abstracts

import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.v3d.android.library.location.LocationChangeListener
import com.v3d.android.library.location.LocationInformation
import k.e.b.a.a.provider.BaseProvider

abstract class AbstractLocationProvider<P>(
    context: Context,
    private val parameters: LocationParameters
) : BaseProvider<LocationChangeListener>(context) {

    var lastLocationInformation: LocationInformation? = null
        private set

    /**
     * This is initialized while the base class is being constructed, so createProvider runs before
     * any subclass property initializer.
     */
    protected val provider: P = createProvider(parameters)

    abstract fun createProvider(parameters: LocationParameters): P

    abstract fun setLocationListener(listener: SingleLocationListener)

    protected fun updateLocation(location: Location) {

        val oldLoc = lastLocationInformation

        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        val networkEnabled = locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ?: false
        val locationEnabled = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false

        // The source stays unknown when no LocationManager is available
        val source = if (locationManager == null) null else when {
            // The source reflects which system providers are switched on, not which one produced
            // this fix; with both on it is FUSED.
            networkEnabled && locationEnabled -> LocationInformation.Source.FUSED
            networkEnabled -> LocationInformation.Source.NETWORK
            locationEnabled -> LocationInformation.Source.GPS
            else -> LocationInformation.Source.DISABLED
        }

        val newLoc = LocationInformation(location, source)

        // On the first fix oldLoc is null, so listeners receive null as the old value.
        if (isBetterLocation(newLoc, oldLoc)) {
            lastLocationInformation = newLoc
            getCallbacks().forEach {
                it.onLocationChanged(oldLoc, newLoc)
            }
        }
    }

    companion object {
        // Decides whether currentLocation should replace bestLocation, weighing age, accuracy radius and provider
        fun isBetterLocation(
            currentLocation: LocationInformation,
            bestLocation: LocationInformation?
        ): Boolean {
            // Example: best at time 0 with accuracy 50, current at 30000 with accuracy 60. The gap
            // is under 120000 and accuracy is worse by 10, so the current fix wins only if both
            // came from the same provider. Identical time and accuracy returns false.
            if (bestLocation == null) return true

            val timeDelta = currentLocation.time - bestLocation.time
            val isSignificantlyNewer = timeDelta > (2 * 60 * 1000)
            val isSignificantlyOlder = timeDelta < -(2 * 60 * 1000)
            val isNewer = timeDelta > 0
            if (isSignificantlyNewer) return true
            if (isSignificantlyOlder) return false

            val accuracyDelta = currentLocation.accuracy - bestLocation.accuracy
            val isLessAccurate = accuracyDelta > 0
            val isMoreAccurate = accuracyDelta < 0
            val isSignificantlyLessAccurate = accuracyDelta > 200
            val isFromSameProvider = currentLocation.provider == bestLocation.provider

            if (isMoreAccurate) return true

            if (isNewer && !isLessAccurate) return true
            if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) return true
            return false
        }
    }
}
