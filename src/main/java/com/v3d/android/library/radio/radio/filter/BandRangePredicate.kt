/*
 * Accepts a value only when it is a Band whose number is 1 to 255; the second argument is ignored.
 */
package com.v3d.android.library.radio.radio.filter

import com.v3d.android.library.radio.radio.model.Band
import k.e.b.a.a.provider.indicator.Predicate

internal class BandRangePredicate<S> : Predicate<S, S> {
    override fun test(value: S, other: S): Boolean {
        val band = (value as Band).band
        return band in 1..255
    }
}
