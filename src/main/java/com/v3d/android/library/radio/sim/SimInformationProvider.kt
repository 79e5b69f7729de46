/*
 * Tracks the active SIM subscriptions and tells SimStatusListener callbacks what changed, as a
 * pair of old and new lists. Construction first builds an indicator factory that is used to learn
 * the slot count, then builds a second factory sized to that count. querySimInformations needs
 * READ_PHONE_STATE; it turns each active subscription into a SimInformationExtended by creating a
 * telephony wrapper and extracting indicators from it. From API 22, onStart fills a cached list
 * and registers for subscription changes, and each change that alters the list replaces the cache
 * on the handler and notifies callbacks. onStop unregisters and clears the cache, while
 * registering or unregistering a listener replays the state as a change from or to an empty list.
 */
package com.v3d.android.library.radio.sim

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import app.lib.android.common.core.handler.runOnHandler
import com.v3d.android.library.core.anonymous.AnonymousFilterSet
import com.v3d.android.library.radio.sim.indicators.factory.SimIndicatorFactory
import com.v3d.android.library.radio.sim.telephony.TelephonyWrapperFactory
import k.e.b.a.a.provider.BaseProvider
import k.e.b.a.a.reflect.ReflectionFactory
import k.e.b.a.log.LogUtil

/**
 * Provide informations about current SIM Cards.
 */
open class SimInformationProvider(context: Context, kpiAnonymousFilter: AnonymousFilterSet) :
    BaseProvider<SimStatusListener>(context) {

    /**
     * This is the slot count from the wrapper factory, and it is passed to every wrapper it
     * creates and to the extended indicator factory.
     */
    private val simCount: Int
    private val simIndicatorFactory: SimIndicatorFactory
    private val telephonyWrapperFactory: TelephonyWrapperFactory
    private val extendedSimIndicatorFactory: SimIndicatorFactory
    /**
     * This is null below API 22 or when the system returns no SubscriptionManager, and in both
     * cases onStart leaves the cache empty.
     */
    private val subscriptionManager: SubscriptionManager?
    private val subscriptionsListener: SubscriptionManager.OnSubscriptionsChangedListener?
    private var simInformations: MutableList<SimInformationExtended> = ArrayList()


    init {
        val telephonyManager = context.getSystemService(
            Context.TELEPHONY_SERVICE
        ) as TelephonyManager?

        val reflection = ReflectionFactory()
        // Int.MAX_VALUE as slot builds a factory used only to get the telephony indicators that
        // count the SIM slots.
        simIndicatorFactory = SimIndicatorFactory(
            context = context,
            simSlotCount = Int.MAX_VALUE,
            kpiAnonymousFilter = kpiAnonymousFilter,
            reflectionFactory = reflection
        )
        val simInfoExtractor =
            simIndicatorFactory.indicators
        telephonyWrapperFactory =
            TelephonyWrapperFactory(context, simInfoExtractor)
        // The slot count must be known before the extended factory is built, so this order
        // cannot be swapped.
        simCount = telephonyWrapperFactory.getSimSlotCount()
        val extendedReflection = ReflectionFactory()
        extendedSimIndicatorFactory = SimIndicatorFactory(
            context,
            simCount,
            kpiAnonymousFilter,
            extendedReflection
        )
        // The listener captures this variable, so its queries use the same manager that the
        // provider stores.
        var manager: SubscriptionManager? = null
        val listener: SubscriptionManager.OnSubscriptionsChangedListener?
        // Check multi sim
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            manager = context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as? SubscriptionManager
            // The query runs directly in the callback; only the cache swap and the notification
            // are handed to the handler.
            listener = object : SubscriptionManager.OnSubscriptionsChangedListener() {
                override fun onSubscriptionsChanged() {
                    super.onSubscriptionsChanged()
                    val updatedInformations = querySimInformations(manager)
                    // This copy of the cache, taken after the new query, is the "before" list that
                    // listeners receive.
                    val originalInformations = simInformations.toList()
                    // List equality relies on SimInformation.equals, so only a change in
                    // subscription id, slot index, MCC or MNC counts; a SIM whose data flag flips
                    // but whose four fields stay the same produces no notification.
                    if (originalInformations != updatedInformations) {
                        runOnHandler(handler, {
                            LogUtil.verbose(
                                tag,
                                "$this onSimInformationsChanged($originalInformations, $updatedInformations)"
                            )
                            synchronized(this) {
                                // The cache gets a new mutable copy, so a later clear in onStop
                                // does not empty the list already given to listeners.
                                simInformations = updatedInformations.toMutableList()
                                for (listener in getCallbacks()) {
                                    listener.onSimStatesChanged(
                                        originalInformations,
                                        updatedInformations
                                    )
                                }
                            }
                        }, false)
                    }
                }
            }
        } else {
            // Below API 22 there is no change callback, so the cache stays empty and
            // registerListener queries directly instead.
            listener = null
        }
        subscriptionManager = manager
        subscriptionsListener = listener
    }

    /**
     * Returns an empty list when the permission is missing, when the active subscription list is
     * null, or when no wrapper can be created.
     */
    private fun querySimInformations(manager: SubscriptionManager?): List<SimInformationExtended> {
        val informations = ArrayList<SimInformationExtended>()
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Below API 22, or when there is no manager, a single wrapper is requested with no
            // subscription, which gives at most one entry.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && manager != null) {
                val activeSubscriptions =
                    manager.activeSubscriptionInfoList
                if (activeSubscriptions != null) {
                    for (subscriptionInfo in activeSubscriptions) {
                        val subscriptionInformation =
                            SimInformation(subscriptionInfo)
                        val telephony =
                            telephonyWrapperFactory.createWrapper(subscriptionInformation, simCount)
                        // A subscription for which the factory returns no wrapper is skipped
                        // without logging.
                        if (telephony != null) {
                            val information =
                                extendedSimIndicatorFactory.indicators
                                    .extract(telephony)
                            informations.add(information)
                        }
                    }
                }
            } else {
                val telephony = telephonyWrapperFactory.createWrapper(null, simCount)
                if (telephony != null) {
                    val information =
                        extendedSimIndicatorFactory.indicators
                            .extract(telephony)
                    informations.add(information)
                }
            }
            LogUtil.verbose(tag, "Did retrieve current sim informations ($informations)")
        } else {
            LogUtil.verbose(
                tag,
                "Could not retrieve current sim informations : READ_PHONE_STATE permission not granted"
            )
        }
        // The result is a new list each time and never the cache itself.
        return informations
    }

    @Synchronized
    fun registerListener(listener: SimStatusListener): Boolean {
        val added = registerCallback(listener)
        // Replay happens whenever the listener is present and the provider is started, so
        // registering an already registered listener again also replays, even if registerCallback
        // did not add it.
        if (getCallbacks().contains(listener) && started) {
            val informations =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    simInformations.toList()
                } else {
                    // Below API 22 the cache is never filled, so the current state comes from a
                    // fresh query.
                    currentSimInformations
                }
            // The listener sees every current SIM as newly added.
            listener.onSimStatesChanged(emptyList(), informations)
        }
        return added
    }

    /**
     * Each read runs a new query and ignores the cache, so it can return SIMs that differ from
     * what listeners were last told.
     */
    val currentSimInformations: List<SimInformationExtended>
        get() {
            val informations = querySimInformations(subscriptionManager)
            return informations.toList()
        }


    /**
     * Return Telephony subscription Id for given SIM slot index.
     *
     * @param simNumber is the SIM slot index to search.
     * @return Subscription Id if found or else `null`
     */

    fun getSubscriptionIdForSlot(simNumber: Int): Int? {
        // This reads only the cache, which is empty before onStart, after onStop, below API 22 or
        // without a SubscriptionManager, and in those cases the result is null.
        return simInformations.toList().firstOrNull { it.slotIndex == simNumber }?.subscriptionId

    }

    @Synchronized
    fun unregisterListener(listener: SimStatusListener): Boolean {
        // This mirrors registration: before removal, a started listener is told that every cached
        // SIM has gone.
        if (getCallbacks().contains(listener) && started) {
            listener.onSimStatesChanged(simInformations.toList(), emptyList())
        }
        return unregisterCallback(listener)
    }

    @SuppressLint("HardwareIds")
    fun findSimInformation(subscriptionId: Int?): SimInformationExtended? {
        // Either branch runs a fresh query; a null id picks the first SIM in query order that has
        // data enabled.
        return if (subscriptionId != null) {
            currentSimInformations.firstOrNull {
                it.subscriptionId == subscriptionId
            }
        } else {
            currentSimInformations.firstOrNull {
                it.dataEnabled
            }
        }
    }

    override fun onStart() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            subscriptionManager?.let {
                // The cache is filled before the listener is added, so the first change callback
                // compares against a real list.
                simInformations = querySimInformations(it).toMutableList()
                it.addOnSubscriptionsChangedListener(subscriptionsListener)
            }
        }
    }

    override fun onStop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            subscriptionManager?.let {
                it.removeOnSubscriptionsChangedListener(subscriptionsListener)
            }
        }
        // The list is cleared on every API level, though below API 22 it is already empty.
        simInformations.clear()
    }

    /**
     * This declares the same permission that querySimInformations checks before every query.
     */
    override val requiredPermissions: Array<String>
        get() = arrayOf(Manifest.permission.READ_PHONE_STATE)
}
