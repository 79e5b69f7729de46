/*
 * Reads the numeric SIM operator code for the wrapper's SIM by reflection on its TelephonyManager,
 * using the subscription id. Up to four calls run in order: getSimOperatorNumeric with an int and
 * then a long, then getSimOperator with an int and then a long. The first non-null string is
 * returned.
 */
package com.v3d.android.library.radio.sim.telephony.reflect

import android.content.Context
import android.telephony.TelephonyManager
import com.v3d.android.library.radio.sim.telephony.TelephonyManagerWrapper
import k.e.b.a.a.reflect.ReflectionHelper

class ReflectiveSimOperatorNumericExtractor(context: Context, reflectionHelper: ReflectionHelper<TelephonyManager>) : ReflectiveTelephonyExtractor<String>(context, reflectionHelper) {
    override fun extract(source: TelephonyManagerWrapper): String? {
        // A missing simInformation or subscriptionId skips every call and yields null. For the
        // long variants the id is widened before it is passed, so 2 becomes 2L.
        return source.simInformation
            ?.let { it.subscriptionId }
            ?.let {
                // getSimOperatorNumeric(int)
                reflectionHelper.invoke(source.telephonyManager,
                "getSimOperatorNumeric", "getSimOperatorNumericInt",
                intParamTypes, it)
                //getSimOperatorNumeric(long)
                as String?
                    ?: reflectionHelper.invoke(source.telephonyManager,
                        "getSimOperatorNumeric", "getSimOperatorNumericLong",
                        longParamTypes, it.toLong())
                        as String?
                // getSimOperator(int)
                    ?: reflectionHelper.invoke(source.telephonyManager,
                        "getSimOperator", "getSimOperatorInt",
                        intParamTypes, it)
                        as String?
                //getSimOperator(long)
                    ?: reflectionHelper.invoke(source.telephonyManager,
                        "getSimOperator", "getSimOperatorLong",
                        longParamTypes, it.toLong())
                        as String?
            }
    }
}
