/*
 * Abstract base for the reflective default-subscription extractors, holding a ReflectionHelper of
 * any type and shared Int and Long class constants.
 */
package com.v3d.android.library.radio.sim.telephony.reflect

import android.content.Context
import com.v3d.android.library.radio.sim.telephony.extractor.TelephonyManagerExtractor
import k.e.b.a.a.reflect.ReflectionHelper

abstract class ReflectiveSlotIndexExtractor <O>(context: Context, internal val reflectionHelper: ReflectionHelper<*>): TelephonyManagerExtractor<O>(context){
    companion object {
        val intParamType = Int::class.java
        val longParamType = Long::class.java
    }
}
