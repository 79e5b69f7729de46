/*
 * Accepts an Int that is zero or greater and rejects every negative value; the source wrapper is
 * ignored.
 */
package com.v3d.android.library.radio.sim.validation

import com.v3d.android.library.radio.sim.telephony.TelephonyManagerWrapper
import k.e.b.a.a.provider.indicator.Predicate

class NonNegativeIntRule : Predicate<TelephonyManagerWrapper, Int> {
    override fun isValid(value: Int, source: TelephonyManagerWrapper): Boolean {
        return value >= 0
    }
}
