/*
 * Abstract base for the reflective extractors that call TelephonyManager methods. It holds a
 * ReflectionHelper typed to TelephonyManager and shared one-element parameter-type arrays for the
 * int and long overloads.
 */
package com.v3d.android.library.radio.sim.telephony.reflect

import android.content.Context
import android.telephony.TelephonyManager
import com.v3d.android.library.radio.sim.telephony.extractor.TelephonyManagerExtractor
import k.e.b.a.a.reflect.ReflectionHelper

abstract class ReflectiveTelephonyExtractor<O>(context: Context, internal val reflectionHelper: ReflectionHelper<TelephonyManager>): TelephonyManagerExtractor<O>(context) {

    companion object {
        internal val longParamTypes = arrayOf<Class<*>>(Long::class.java)
        internal val intParamTypes = arrayOf<Class<*>>(Int::class.java)
    }
}
