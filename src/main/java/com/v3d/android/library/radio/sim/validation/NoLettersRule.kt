/*
 * Rejects any string holding at least one ASCII letter A–Z or a–z; digits, punctuation, accented
 * letters and the empty string all pass.
 */
package com.v3d.android.library.radio.sim.validation

import com.v3d.android.library.radio.sim.telephony.TelephonyManagerWrapper
import k.e.b.a.a.provider.indicator.Predicate

/** Valid unless the value contains a letter */
class NoLettersRule : Predicate<TelephonyManagerWrapper, String> {
    override fun isValid(value: String, source: TelephonyManagerWrapper): Boolean {
        return !value.contains(Regex("[a-zA-Z]+"))
    }
}
