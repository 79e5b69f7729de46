/*
 * Reads the subscriber id of the wrapper's SIM by reflectively calling getSubscriberId on its
 * TelephonyManager with the subscription id. It passes the id as an Int first and, only if that
 * returns null, as a Long.
 */
package com.v3d.android.library.radio.sim.telephony.reflect

import android.content.Context
import com.v3d.android.library.radio.sim.telephony.TelephonyManagerWrapper
import k.e.b.a.a.reflect.ReflectionHelper
import android.telephony.TelephonyManager

class ReflectiveSubscriberIdExtractor(context: Context, reflectionHelper: ReflectionHelper<TelephonyManager>) : ReflectiveTelephonyExtractor<String>(context, reflectionHelper) {
    override fun extract(source: TelephonyManagerWrapper): String? {
        return source.simInformation
            ?.let { it.subscriptionId }
            ?.let {
                // Yields null when simInformation or its subscriptionId is null, or when both
                // overloads return null.
                reflectionHelper.invoke(source.telephonyManager,
                    "getSubscriberId", "getSubscriberIdInt",
                    intParamTypes, it)
                    as String?
                    ?: reflectionHelper.invoke(source.telephonyManager,
                        "getSubscriberId", "getSubscriberIdLong",
                        longParamTypes, it.toLong())
                        as String?
            }
    }
}
