package com.v3d.android.library.radio.sim.telephony.reflect

import android.content.Context
import android.telephony.TelephonyManager
import com.v3d.android.library.radio.sim.telephony.TelephonyManagerWrapper
import k.e.b.a.a.reflect.ReflectionHelper

/**
 * Reads the phone count by reflection; the getter takes no argument. A SIM without a subscription id
 * yields null.
 */
class ReflectivePhoneCountExtractor(context: Context, reflectionHelper: ReflectionHelper<TelephonyManager>) : ReflectiveTelephonyExtractor<Int>(context, reflectionHelper) {
    override fun extract(source: TelephonyManagerWrapper): Int? {
        return source.simInformation
            ?.let { it.subscriptionId }
            ?.let {
                reflectionHelper.invoke(source.telephonyManager, "getPhoneCount") as Int?
            }
    }
}
