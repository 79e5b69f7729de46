/*
 * Accepts a value only when it is a non-empty String; the second argument is ignored.
 */
package com.v3d.android.library.radio.radio.filter

import k.e.b.a.a.provider.indicator.Predicate

internal class NonEmptyStringPredicate<S> : Predicate<S, S> {
    override fun test(value: S, other: S): Boolean {
        return (value as String).isNotEmpty()
    }
}
