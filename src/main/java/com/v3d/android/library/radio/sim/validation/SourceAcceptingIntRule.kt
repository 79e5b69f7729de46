/*
 * Lets each Int pass, including negatives and Int.MIN_VALUE, since isValid returns true without
 * reading either argument.
 */
package com.v3d.android.library.radio.sim.validation

import com.v3d.android.library.radio.sim.telephony.TelephonyManagerWrapper
import k.e.b.a.a.provider.indicator.Predicate

/** Accepts every value */
class SourceAcceptingIntRule : Predicate<TelephonyManagerWrapper, Int> {
    override fun isValid(value: Int, source: TelephonyManagerWrapper): Boolean {
        return true
    }
}
