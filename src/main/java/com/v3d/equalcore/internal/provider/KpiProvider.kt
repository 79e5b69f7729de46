package com.v3d.equalcore.internal.provider

import android.content.Context
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.symetia.mobile.android.mytelstra.view.DateFormatter
import com.v3d.android.library.location.LocationInformation
import com.v3d.android.library.location.client.LocationClient
import com.v3d.android.library.location.client.LocationRequest
import com.v3d.android.library.location.gls.activity.ActivityInformation
import com.v3d.equalcore.external.manager.result.enums.EQLocationStatus
import com.v3d.equalcore.internal.confupdate.ConfigurationManager
import com.v3d.equalcore.internal.envelope.KpiEnvelopePoster
import com.v3d.equalcore.internal.envelope.type.KpiEnvelope
import com.v3d.equalcore.internal.kpi.EQKpiBase
import com.v3d.equalcore.internal.kpi.EQKpiInterface
import com.v3d.equalcore.internal.kpi.base.EQSnapshotKpi
import com.v3d.equalcore.internal.provider.activity.ActivityInfoMapper
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface
import com.v3d.equalcore.internal.provider.location.GpsKpiConverter
import com.v3d.equalcore.internal.trigger.settings.CountSettings
import com.v3d.equalcore.internal.trigger.settings.State
import com.v3d.equalcore.internal.utils.permission.PermissionChecker
import k.e.b.a.log.LogUtil
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Provider base class.
 * Defines some common methods to relevant fields
 */
abstract class KpiProvider<C : State>(
        context: Context,
        val settings: C,

        protected val mPreferences: ConfigurationManager,
        @JvmField val helper: PermissionChecker,
        @JvmField val manager: KpiProviderService,
        // The location client
        protected val locationFactory: LocationClient,
        // The common looper
        @JvmField protected val looper: Looper,
        // The interface user has to implement to receive events from this provider
        @JvmField protected val callback: KpiProviderService.SnapshotListener,
        // The provider importance, used for ordering
        private val importance: Int
) : Comparable<Any> {

    companion object {
        private const val TAG = "V3D-EQ-KPI-PROVIDER"

        // The gps update utils
        val gpsUpdater = GpsKpiConverter()
        val activityUpdater = ActivityInfoMapper()
    }

    // list of required permissions
    open val permissions: Array<String>? = null

    // The application context
    val context: Context = context.applicationContext

    // The in progress collections
    private val gpsClients: MutableMap<EQKpiBase, LocationRequest> = HashMap()

    private val keys = ArrayList<String>()
    // true when provider is started
    @JvmField protected val started: AtomicBoolean = AtomicBoolean(false)

    /**
     * Indicate the kpi type supported by this provider.
     *
     * @return Kpi types this provider can process
     */
    abstract val kpiTypes: ArrayList<Class<out EQKpiInterface>>

    /**
     * Importance must be between 1 and 3.
     */
    init {
        // Accepted range is 1 to 3 inclusive; anything else fails construction.
        if (importance <= 0 || importance > 3) {
            throw IllegalArgumentException("Importance should be between 1 or 3")
        }
    }

    /**
     * Return the event types this provider can report
     */
    open val events: HashSet<EQKpiEvents>? = null

    /**
     * Indicate this counter platform availability
     *
     * @return true if this provider can be started
     */
    protected open fun isSupported(): Boolean {
        return true
    }

    /**
     * Send event with snapshot
     */
    open fun sendEventWithSnapshot(
            key: EQKpiEvents,
            i: EQKpiEventInterface,
            count: Long,
            snapshot: EQSnapshotKpi?
    ) {
        (callback as KpiProviderHost).onSnapshot(key, i, count, snapshot)
    }

    /**
     * Send an event
     *
     * @param key The event key
     * @param i The event instance
     * @param count The event count
     */
    open fun sendEvent(key: EQKpiEvents, i: EQKpiEventInterface, count: Long) {
        sendEventWithSnapshot(key, i, count, null)
    }

    /**
     * Start this provider. Providers that start in [onEnable] leave it as it is.
     */
    open fun startProvider() {
    }

    /**
     * Stop this provider. Providers that stop in [onDisable] leave it as it is.
     */
    open fun stopProvider() {
    }

    /**
     * Called by the provider service to enable this provider: starts it when its settings enable it
     * and the platform supports it.
     */
    open fun onEnable() {
        if (isConfigEnabled && isSupported()) {
            startProvider()
        }
    }

    /**
     * Called by the provider service to disable this provider.
     */
    open fun onDisable() {
        stopProvider()
    }

    /**
     * Tells whether the provider can process a given KPI or not.
     *
     * @param kpi the KPI to test
     */
    abstract fun canProcess(kpi: EQKpiInterface): Boolean

    /**
     * Process the given Kpi.
     *
     * @param kpi the KPI to process
     * @return the KPI to put in pool.
     */
    abstract fun processKpi(kpi: EQKpiInterface): EQKpiInterface

    open fun onStart() {
    }

    /**
     * True if the current kpi can be processed by the current provider.
     *
     * @param kpi the KPI to test
     * @return true if the KPI will be processed.
     */
    abstract fun matchesKpi(kpi: EQKpiInterface): Boolean

    /**
     * Compare two providers by their importance.
     */
    override fun compareTo(other: Any): Int {
        // Throws ClassCastException if other is not a KpiProvider. Lower importance sorts first.
        val oth = other as KpiProvider<*>
        return importance - oth.importance
    }

    /**
     * True if the two providers represent the same thing
     */
    override fun equals(other: Any?): Boolean {
        // Equality is by concrete class only, so two instances of the same provider are equal
        // whatever their settings.
        return other != null && other::class == this::class
    }

    /**
     * Check if the provider is supported and holds the required permissions
     */
    open fun isLocationAvailable(): Boolean {
        return isSupported() && helper.hasAllPermissions(*(permissions ?: emptyArray()))
    }

    /**
     * Stop the geolocation request
     * @param base The EQKpiBase
     */
    protected fun stopGpsCollection(base: EQKpiBase) {
        gpsClients.remove(base)?.cancel()
    }

    /**
     * Start geolocalisation collection
     */
    protected open fun startGpsCollection(base: EQKpiBase) {
        val client = locationFactory.createRequest(
            null, null,
            settings.gps.activityEnabled,
            looper,
            GpsCollectionListener(base)
        )
        // Stored before addRequest so stopGpsCollection can find it even if callbacks arrive at
        // once.
        gpsClients[base] = client
        locationFactory.addRequest(client)
    }

    /**
     * Collect gps info.
     *
     * @param base The base KPI
     */
    @Suppress("unused")
    open fun collectGps(base: EQKpiBase) {
        LogUtil.verbose(TAG, "collect gps: $base")

        val client = DateFormatter.requestLocationUpdates(
            locationFactory,
            settings.gps,
            looper,
            object : LocationRequest.LocationRequestListener() {
                override fun onNewLocationInformation(
                    previousLocation: LocationInformation?,
                    location: LocationInformation?
                ) {
                    base.gpsInfos?.apply {
                        gpsUpdater.convert(this, location)
                        base.gpsInfos = this
                    }
                }

                override fun onNewActivityInformation(activityInformation: ActivityInformation) {
                    base.activity?.apply {
                        activityUpdater.mapActivity(this, activityInformation)
                        base.activity = this
                    }
                }

                override fun onRequestFinished(
                    request: LocationRequest,
                    location: LocationInformation?,
                    activity: ActivityInformation?
                ) {
                    LogUtil.debug(TAG, "Gps info collected $location")

                    val extra = Bundle()
                    // Provider envelopes are flagged as results, unlike boot task envelopes.
                    extra.putSerializable("isResult", true)
                    KpiEnvelopePoster.postEnvelope(
                        KpiEnvelope(
                            base,
                            extra
                        ),
                        manager.configStore
                    )
                }
            }
        )
        client?.let { locationFactory.addRequest(it) }
    }

    /**
     * Remove a key
     *
     * @param key The key to remove
     */
    fun removeKey(key: String) {
        // Hooks get a copy made under the lock, so subclasses can keep it without racing later
        // changes.
        synchronized(keys) {
            if (keys.contains(key)) {
                keys.remove(key)
                onKeysRemoved(ArrayList(keys))
            }
        }
    }

    protected open fun onKeysRemoved(keys: ArrayList<String>) {}

    /**
     * Check if given key exists in provider
     *
     * @param key The key to test
     * @return True if key exists
     */
    @Suppress("unused")
    protected fun containsKey(key: String): Boolean {
        // Reads without the keys lock, unlike addKey and removeKey.
        return keys.contains(key)
    }

    /**
     * Check if provider has any keys active
     *
     * @return True if has some keys
     */
    protected fun hasKeys(): Boolean {
        return keys.size > 0
    }

    open val isConfigEnabled: Boolean
        get() = settings.isEnabled

    /**
     * Check if the provider is started
     */
    val isStarted: Boolean
        get() = started.get()

    /**
     * Add a key
     *
     * @param key The key to add
     */
    fun addKey(key: String) {
        synchronized(keys) {
            if (!keys.contains(key)) {
                keys.add(key)
                onKeysAdded(ArrayList(keys))
            }
        }
    }

    protected open fun onKeysAdded(keys: ArrayList<String>) {}

    /**
     * Get locational status
     *
     * @return Whether gps/network location is enabled or not
     */
    fun getLocationStatus(
            state: CountSettings,
            context: Context,
            checkGpsServices: Boolean
    ): EQLocationStatus {
        // Check if eqcore can support or run the location and activity
        var status = EQLocationStatus.NOT_AVAILABLE
        val locationAvailable = isLocationAvailable()
        if (locationAvailable) {
            // Check the Google Play services availability
            val isGoogle = if (checkGpsServices) GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.context) == ConnectionResult.SUCCESS else true
            if (isGoogle) {
                // Get the gps status from the server
                val activated = state.isEnabled
                if (activated) {
                    // Get the user setting gps status
                    val activation =
                        mPreferences.state.isLocationEnabled
                    if (activation) {
                        //need to check if gps,network or both locations are enabled by
                        // user
                        val service =
                            context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                        service?.apply {
                            val netEnable = isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                            val gpsEnable = isProviderEnabled(LocationManager.GPS_PROVIDER)

                            // Get the OS location status
                            LogUtil.info(
                                "V3D-EQ-GLS",
                                "GPS PROVIDER:$gpsEnable, Network PROVIDER:$netEnable"
                            )

                            status = if (gpsEnable && netEnable) {
                                EQLocationStatus.BOTH
                            } else if (gpsEnable) {
                                EQLocationStatus.GPS_ONLY
                            } else if (netEnable) {
                                EQLocationStatus.NETWORK_ONLY
                            } else {
                                EQLocationStatus.DISABLE_BY_OS
                            }
                        }
                    } else {
                        // Gps locations disabled by the user
                        status = EQLocationStatus.DISABLE_BY_USER
                    }
                } else {
                    // Gps locations disabled by the server.
                    status = EQLocationStatus.DISABLE_BY_SERVER
                }
            } else {
                // No Google play services cannot activate locations.
                status = EQLocationStatus.NOT_AVAILABLE
            }
        } else {
            // Requirements could not be met (permission list or this specific provider status)
            status = EQLocationStatus.NOT_AVAILABLE
        }
        return status
    }
}
