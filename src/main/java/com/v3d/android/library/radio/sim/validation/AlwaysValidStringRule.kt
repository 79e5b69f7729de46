/*
 * A Predicate over strings from a TelephonyManagerWrapper that returns true for every input,
 * including an empty string; neither argument is read.
 */
package com.v3d.android.library.radio.sim.validation

import com.v3d.android.library.radio.sim.telephony.TelephonyManagerWrapper
import k.e.b.a.a.provider.indicator.Predicate

/** A valid status for all values */
class AlwaysValidStringRule : Predicate<TelephonyManagerWrapper, String> {
    override fun isValid(value: String, source: TelephonyManagerWrapper): Boolean {
        return true
    }
}
