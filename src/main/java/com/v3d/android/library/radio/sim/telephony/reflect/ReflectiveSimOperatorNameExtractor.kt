/*
 * Reads the SIM operator name for the wrapper's SIM by reflection on its TelephonyManager, keyed
 * by subscription id. Three calls are tried in order: getSimOperatorName with an int, then with a
 * long, then getSimOperatorNameForSubscription with an int. The first non-null string is returned.
 */
package com.v3d.android.library.radio.sim.telephony.reflect

import android.content.Context
import android.telephony.TelephonyManager
import com.v3d.android.library.radio.sim.telephony.TelephonyManagerWrapper
import k.e.b.a.a.reflect.ReflectionHelper

class ReflectiveSimOperatorNameExtractor(context: Context, reflectionHelper: ReflectionHelper<TelephonyManager>) : ReflectiveTelephonyExtractor<String>(context, reflectionHelper) {
    override fun extract(source: TelephonyManagerWrapper): String? {
        // Yields null with no reflective call when simInformation or its subscriptionId is null.
        // It also yields null when every candidate returns null.
        return source.simInformation
            ?.let { it.subscriptionId }
            ?.let {
                // getSimOperatorName(int)
                reflectionHelper.invoke(source.telephonyManager,
                    "getSimOperatorName", "getSimOperatorNameInt",
                    intParamTypes, it)
                //getSimOperatorName(long)
                as String?
                    ?: reflectionHelper.invoke(source.telephonyManager,
                        "getSimOperatorName", "getSimOperatorNameLong",
                        longParamTypes, it.toLong())
                as String?
                // getSimOperatorNameForSubscription(int)
                ?: reflectionHelper.invoke(source.telephonyManager,
                    "getSimOperatorNameForSubscription", "getSimOperatorNameForSubscription",
                    intParamTypes, it)
                as String?
            }
    }
}
