package com.v3d.android.library.radio.sim.validation

import com.v3d.android.library.radio.sim.telephony.TelephonyManagerWrapper
import k.e.b.a.a.provider.indicator.Predicate

/** Utility Kotlin code returning true if value is greater or equals to zero */
class NonNegativeIntCheck : Predicate<TelephonyManagerWrapper, Int> {
    /**
     * Zero passes, as does Int.MAX_VALUE, while Int.MIN_VALUE fails.
     */
    override fun isValid(value: Int, source: TelephonyManagerWrapper): Boolean {
        return value >= 0
    }
}
