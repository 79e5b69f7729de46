/*
 * Looks up the system default data subscription id by reflection on the platform
 * SubscriptionManager class. It tries the static getDefaultDataSubscriptionId first and calls
 * getDefaultDataSubId only when the first result is null. It yields null when that class cannot be
 * loaded.
 */
package com.v3d.android.library.radio.sim.telephony.reflect

import android.content.Context
import com.v3d.android.library.radio.sim.telephony.TelephonyManagerWrapper
import k.e.b.a.a.reflect.ReflectionHelper

class ReflectiveDefaultDataSubIdExtractor(context: Context, reflectionHelper: ReflectionHelper<*>): ReflectiveSlotIndexExtractor<Int>(context, reflectionHelper) {
    override fun extract(source: TelephonyManagerWrapper): Int? {
        return try {
            with(Class.forName("android.telephony.SubscriptionManager")) {
                reflectionHelper.invokeStatic(this, "getDefaultDataSubscriptionId") as Int?
                    ?: reflectionHelper.invokeStatic(this, "getDefaultDataSubId") as Int?
            }
        } catch (e: ClassNotFoundException) {
            null
        }
    }
}
