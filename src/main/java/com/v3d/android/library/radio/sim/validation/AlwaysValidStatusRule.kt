/*
 * Implements the Predicate check for SimStatus values so that every status passes, whatever
 * TelephonyManagerWrapper source it came from; neither argument is read.
 */
package com.v3d.android.library.radio.sim.validation

import com.v3d.android.library.radio.sim.SimStatus
import com.v3d.android.library.radio.sim.telephony.TelephonyManagerWrapper
import k.e.b.a.a.provider.indicator.Predicate

/** Accepts every Sim status */
class AlwaysValidStatusRule : Predicate<TelephonyManagerWrapper, SimStatus> {
    override fun isValid(value: SimStatus, source: TelephonyManagerWrapper): Boolean {
        return true
    }
}
