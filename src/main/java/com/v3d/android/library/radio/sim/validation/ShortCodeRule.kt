/*
 * Accepts a string of at most three characters, so an empty string passes and a four-character
 * value fails.
 */
package com.v3d.android.library.radio.sim.validation

import com.v3d.android.library.radio.sim.telephony.TelephonyManagerWrapper
import k.e.b.a.a.provider.indicator.Predicate

class ShortCodeRule : Predicate<TelephonyManagerWrapper, String> {
    override fun isValid(value: String, source: TelephonyManagerWrapper): Boolean {
        return value.length <= 3
    }
}
