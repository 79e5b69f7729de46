/*
 * Gathers radio cell information across SIMs by keeping one per-SIM provider for each
 * SimInformation and forwarding their cell changes to its own callbacks. onSimStatesChanged
 * registers this object as a callback on providers for new SIMs and removes it for vanished ones,
 * so those providers report back through onCellsChanged. onStart and onStop attach and detach the
 * SIM listener and the shared carrier-aggregation receiver. Callbacks added or removed while
 * started get a full snapshot, so they see every current cell appear or disappear.
 */
package com.v3d.android.library.radio.radio

import android.content.Context
import app.lib.android.common.core.handler.runOnHandler
import k.e.b.a.a.provider.BaseProvider
import k.e.b.a.a.reflect.ReflectionFactory
import com.v3d.android.library.radio.radio.collector.RadioComponentFactory
import com.v3d.android.library.radio.radio.model.RadioInformation
import com.v3d.android.library.radio.sim.SimInformation
import com.v3d.android.library.radio.sim.SimInformationProvider
import com.v3d.android.library.radio.sim.SimStatusListener

class RadioInformationProvider internal constructor(
    context: Context,
    private val simInformationProvider: SimInformationProvider
) :
    BaseProvider<RadioCellListener>(context), SimStatusListener, RadioCellListener {

    // Map of RadioSimProviders per SIM
    private val simProviders = mutableMapOf<SimInformation, RadioSimInformationProvider>()
    private val reflectionFactory = ReflectionFactory()
    private val radioComponentFactory = RadioComponentFactory(reflectionFactory)
    private val carrierAggregationReceiver = CarrierAggregation4GBroadcastReceiver(context)

    fun getRadioInformations(subscriptionId: Int?): List<RadioInformation> =
        mutableListOf<RadioInformation>().apply {
            // A null subscriptionId returns the cells of every SIM; otherwise only providers whose
            // SIM has that subscriptionId contribute. For example, with SIMs 1 and 2 and
            // subscriptionId 2, only SIM 2's cells are listed. toMap copies the map, so this
            // unsynchronized read iterates a snapshot.
            val providers = subscriptionId?.let {
                simProviders.toMap().filterKeys { simInformation ->
                    subscriptionId == simInformation.subscriptionId
                }.values
            } ?: simProviders.toMap().values

            providers.forEach {
                addAll(it.copyCellInformations())
            }
        }.toList()

    /**
     * Adds a [callback] to all the [RadioSimInformationProvider.callbacks] for a given
     * [simInformation]
     */
    @Synchronized
    fun registerSimCallback(callback: RadioCellListener, simInformation: SimInformation) {
        // One per-SIM provider per SimInformation key; all share the same component factory,
        // reflection factory and carrier aggregation receiver.
        simProviders.getOrPut(simInformation) {
            RadioSimInformationProvider(
                context,
                radioComponentFactory,
                carrierAggregationReceiver,
                simInformationProvider,
                simInformation.subscriptionId,
                reflectionFactory
            )
        }.addCallback(callback)
    }

    @Synchronized
    fun unregisterSimCallback(callback: RadioCellListener, simInformation: SimInformation) {
        simProviders[simInformation]?.run {
            removeCallback(callback)

            // When this provider is the only callback left, it is removed too, leaving the per-SIM
            // provider with no callbacks.
            if (getCallbacks().size == 1 && getCallbacks().contains(this@RadioInformationProvider)) {
                removeCallback(this@RadioInformationProvider)
            }

            // If the per-SIM provider is no longer started, its entry is dropped, and a later
            // registerSimCallback builds a fresh one.
            if (!started) {
                simProviders.remove(simInformation)
            }
        }
    }
    private fun List<SimInformation>.hasMatchingSim(simInformation: SimInformation) =
        find { it.subscriptionId == simInformation.subscriptionId } != null

    override fun onSimStatesChanged(
        previousSimInformations: List<SimInformation>,
        currentSimInformations: List<SimInformation>
    ) {
        runOnHandler(handler, {
            // SIMs are matched by subscriptionId rather than by equality. Vanished SIMs are
            // unregistered before new ones are registered.
            previousSimInformations.filterNot { currentSimInformations.hasMatchingSim(it) }.forEach {
                unregisterSimCallback(this@RadioInformationProvider, it)
            }

            currentSimInformations.filterNot { previousSimInformations.hasMatchingSim(it) }.forEach {
                registerSimCallback(this@RadioInformationProvider, it)
            }
        }, false)
    }

    @Synchronized
    override fun registerCallback(callback: RadioCellListener): Boolean {
        val result = addCallback(callback)

        if (started) {
            // mapValues is used only to visit each provider: each SIM's cells are sent to the new
            // callback as appearing from an empty list.
            simProviders.toMap().mapValues { (_, radioSimInformationProvider) ->
                callback.onCellsChanged(
                    emptyList(), radioSimInformationProvider.copyCellInformations()
                )
            }
        }
        return result
    }

    @Synchronized
    override fun unregisterCallback(callback: RadioCellListener): Boolean {

        if (started) {
            // Before removal, the callback is told that each SIM's cells changed to empty,
            // mirroring registerCallback.
            simProviders.toMap().mapValues { (_, value) ->
                callback.onCellsChanged(value.copyCellInformations(), emptyList())
            }
        }
        return removeCallback(callback)
    }

    override fun onCellsChanged(
        previousRadioInformations: List<RadioInformation>,
        currentRadioInformations: List<RadioInformation>
    ) {
        runOnHandler(handler, {
            // Takes the same lock as registerCallback and unregisterCallback, so the callback set
            // cannot change while it is iterated on the handler.
            synchronized(this@RadioInformationProvider) {
                getCallbacks().forEach {
                    it.onCellsChanged(previousRadioInformations, currentRadioInformations)
                }
            }
        }, false)
    }

    override fun onStop() {
        simInformationProvider.unregisterListener(this)
        carrierAggregationReceiver.unregister()
    }

    override fun onStart() {
        carrierAggregationReceiver.register()
        simInformationProvider.registerListener(this)
    }
}
