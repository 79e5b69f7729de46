package com.v3d.android.library.radio.sim.telephony.reflect

import android.content.Context
import android.telephony.TelephonyManager
import com.v3d.android.library.radio.sim.telephony.TelephonyManagerWrapper
import k.e.b.a.a.reflect.ReflectionHelper

class ReflectiveLine1NumberExtractor(context: Context, reflectionHelper: ReflectionHelper<TelephonyManager>) : ReflectiveTelephonyExtractor<String>(context, reflectionHelper) {
    override fun extract(source: TelephonyManagerWrapper): String? {
       // Returns null without any reflective call when simInformation or its subscriptionId is
       // null. The id goes as an Int to the int overloads and is widened with toLong for the long
       // ones, so id 3 is passed as 3L.
       return source.simInformation
            ?.let { it.subscriptionId }
            ?.let {
                // getLine1Number(int)
                reflectionHelper.invoke(source.telephonyManager,
                    "getLine1Number", "getLine1NumberInt",
                    intParamTypes, it)
                    as String?
                //getLine1Number(long)
                    ?: reflectionHelper.invoke(source.telephonyManager,
                        "getLine1Number", "getLine1NumberLong",
                        longParamTypes, it.toLong())
                        as String?
                // getLine1NumberForSubscriber(int)
                    ?: reflectionHelper.invoke(source.telephonyManager,
                        "getLine1NumberForSubscriber", "getLine1NumberForSubscriberInt",
                        intParamTypes, it)
                        as String?
                // getLine1NumberForSubscriber(long)
                    ?: reflectionHelper.invoke(source.telephonyManager,
                        "getLine1NumberForSubscriber", "getLine1NumberForSubscriberLong",
                        longParamTypes, it.toLong())
                        as String?
            }
    }
}
