/*
 * Accepts a string only when it holds exactly 15 characters; the content is not checked, so
 * letters or spaces still pass.
 */
package com.v3d.android.library.radio.sim.validation

import com.v3d.android.library.radio.sim.telephony.TelephonyManagerWrapper
import k.e.b.a.a.provider.indicator.Predicate

class ImeiLengthRule : Predicate<TelephonyManagerWrapper, String> {
    override fun isValid(value: String, source: TelephonyManagerWrapper): Boolean {
        return value.length == 15
    }
}
