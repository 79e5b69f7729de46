/*
 * Reads the SIM state for the wrapper's SIM, first by slot index through static reflective calls
 * on SubscriptionManager. It then falls back to a lookup by subscription id through a reflective
 * TelephonyManager call. A null result passes on to the next step, and the result is null when
 * simInformation is missing or every step yields null.
 */
package com.v3d.android.library.radio.sim.telephony.reflect

import android.content.Context
import android.telephony.TelephonyManager
import com.v3d.android.library.radio.sim.telephony.TelephonyManagerWrapper
import k.e.b.a.a.reflect.ReflectionHelper

class ReflectiveSimStateExtractor(context: Context, reflectionHelper: ReflectionHelper<TelephonyManager>) : ReflectiveTelephonyExtractor<Int>(context, reflectionHelper) {
    override fun extract(source: TelephonyManagerWrapper): Int? {
        return source.simInformation
            ?.let {
                // A ClassNotFoundException makes this slot-based attempt null, so the
                // subscription-based fallback below still runs.
                try {
                    with(Class.forName("android.telephony.SubscriptionManager")) {
                        reflectionHelper.invokeStatic(this, "getSimStateForSlotIndex",
                            "getSimStateForSlotIndexInteger",
                            arrayOf<Class<*>>(Int::class.java), it.slotIndex as Any) as Int?
                            ?: reflectionHelper.invokeStatic(this, "getSimStateForSlotIndex",
                                "getSimStateForSlotIndexLong",
                                arrayOf<Class<*>>(Long::class.java), it.slotIndex as Any) as Int?
                    }
                } catch (e: ClassNotFoundException) {
                    null
                } ?: it.subscriptionId
                    // fall back to the subscription based lookup on the telephony manager
                    ?.let {
                        // Here it is the subscription id, shadowing the outer SIM information;
                        // this step is skipped when the id is null.
                        reflectionHelper.invoke(source.telephonyManager,
                            "getSimState", "getSimStateInteger",
                            intParamTypes, it)
                            as Int?
                    }
            }
    }
}
