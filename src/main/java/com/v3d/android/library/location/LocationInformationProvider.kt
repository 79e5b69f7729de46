/*
 * Keeps an ordered list of location providers and adds a new one each time a non-null
 * configuration arrives: fused when the Play Services location client class loads and Play
 * Services reports success, otherwise the platform location manager. New callbacks go only to the
 * newest provider. Older providers stay in the list until none of their callbacks remain, and are
 * then pruned. The list is locked on itself while it is changed, and getBestLocation picks among
 * the providers' last locations with isBetterLocation.
 */
package com.v3d.android.library.location

import android.Manifest
import android.content.Context

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import com.v3d.android.library.location.abstracts.AbstractLocationProvider
import com.v3d.android.library.location.abstracts.LocationParameters
import com.v3d.android.library.location.abstracts.SingleLocationListener
import com.v3d.android.library.location.fused.FusedLocationProvider
import com.v3d.android.library.location.manager.LocationManagerProvider

import k.e.b.a.a.provider.ConfigurableProvider
import k.e.b.a.a.provider.InformationProviderConfiguration

open class LocationInformationProvider : ConfigurableProvider<InformationProviderConfiguration, LocationChangeListener> {
    
    private val providers = mutableListOf<AbstractLocationProvider<*>>()

    companion object {
        // Declared as an extension so it can read the private list; it matches the callback on any
        // provider, old or newest.
        fun LocationInformationProvider.hasCallback(callback: LocationChangeListener): Boolean {
            return providers.any { provider ->
                provider.getCallbacks().any { cb -> cb == callback }
            }
        }

    }

    constructor(context: Context, configuration: LocationInformationProviderConfiguration?) : super(context, null) {
        // Set once the providers list exists, as onConfigurationChanged needs it.
        this.configuration = configuration
    }

    open fun requestUpdates(callback: LocationChangeListener): Boolean {
        // Before any non-null configuration has produced a provider, the request fails with false.
        val last = providers.lastOrNull() ?: return false
        // The listener is installed only when addCallback accepts the callback and permissions are
        // granted; once a provider exists the method returns true either way.
        if (last.addCallback(callback)) {
            if (hasPermissions()) {
                last.setLocationListener(object : SingleLocationListener {
                    override fun onLocationReceived(locationInformation: LocationInformation?) {
                        // Rechecks registration on each delivery, so the callback stops getting
                        // locations once removeCallback has taken it off every provider.
                        if (hasCallback(callback) && locationInformation != null) {
                            // null is passed as the first argument, with only the new location
                            // filled in.
                            callback.onLocationChanged(
                                null,
                                locationInformation
                            )
                        }
                    }
                }) 
            }
        }
        return true
    }

    fun removeProviders(providerList: MutableList<AbstractLocationProvider<*>>) {
        // Locks the list so pruning does not interleave with additions made under the same lock.
        synchronized(providerList) {
            val providersToRemove = getIdleProviders(providerList)
            providersToRemove.forEach { providerList.remove(it) }
        }
    }

    // All providers except the most recent one that no longer have any callback
    fun getIdleProviders(providerList: List<AbstractLocationProvider<*>>): List<AbstractLocationProvider<*>> {
        // Example: for [A, B, C], where A has no callbacks and B has one, only A is returned; C,
        // the newest, is never returned even when idle. The result is a separate list, so callers
        // can remove from the source list.
        return if (providerList.size > 1) {
            providerList.subList(0, providerList.size - 1).toList()
                .filter { it.getCallbacks().isEmpty() }
        } else {
            emptyList()
        }
    }

    /**
     * Returns null when no provider has a last location.
     */
    fun getBestLocation(): LocationInformation? {
        var best: LocationInformation? = null
        val locations = mutableListOf<LocationInformation>()
        for (provider in providers) {
            val lastLocation = provider.lastLocationInformation
            if (lastLocation != null) {
                locations.add(lastLocation)
            }
        }

        for (location in locations) {
            // best starts as null, so the first location is checked against null and each later
            // winner replaces it.
            if (AbstractLocationProvider.isBetterLocation(location, best)) {
                best = location
            }
        }
        return best
    }

    override fun removeCallback(callback: LocationChangeListener): Boolean {
        var res = false
        // Every provider is asked, so a callback held by several providers is removed from all of
        // them.
        synchronized(providers) {
            providers.forEach {
                if (it.removeCallback(callback)) {
                    res = true
                }
            }
        }

        // Pruning runs only after a successful removal, since that is when an older provider can
        // become idle.
        if (res) {
            removeProviders(providers)
        }

        return res
    }

    override fun onConfigurationChanged(
        configuration: InformationProviderConfiguration?,
        newConfiguration: InformationProviderConfiguration?
    ) {
        // The casts accept null but throw ClassCastException for any other configuration subtype.
        val oldLocationConfig = configuration as LocationInformationProviderConfiguration?
        val newLocationConfig = newConfiguration as LocationInformationProviderConfiguration?

        synchronized(providers) {
            // A null new configuration leaves the provider list as it is.
            if (newLocationConfig != null) {
                val locationParams = LocationParameters(newLocationConfig.mode) 

                // Fused provider only when the Play Services location client is present and usable
                val fusedAvailable =
                    try {
                        // Loading the class first means a device without the Play Services
                        // location library falls back to the location manager; any exception
                        // during the check counts as unavailable.
                        Class.forName("com.google.android.gms.location.FusedLocationProviderClient")
                        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
                    } catch (e: Exception) { false }

                val nextProvider: AbstractLocationProvider<*> =
                    if (fusedAvailable) {
                        FusedLocationProvider(
                            context,
                            locationParams
                        )
                    } else {
                        LocationManagerProvider(
                            context,
                            locationParams
                        )
                    }

                // The new provider goes last, so later requestUpdates calls target it; pruning
                // then drops older providers without callbacks.
                providers.add(nextProvider)
                removeProviders(providers)
            }
        }

        super.onConfigurationChanged(oldLocationConfig, newLocationConfig)
    }

    /**
     * Both location permissions are declared optional, not required.
     */
    override val optionalPermissions: Array<String>
        get() = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,  // Get Coarse location
            Manifest.permission.ACCESS_FINE_LOCATION     // Get Fine Location
        )

    /**
     * Start and stop do nothing; providers change only through configuration changes and callback
     * removal.
     */
    override fun onStart() {
    }

    override fun onStop() {
    }
}
