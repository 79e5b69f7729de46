/*
 * Fixes the Predicate value type to Integer and adds no members.
 */
package com.v3d.android.library.radio.radio.filter;

import k.e.b.a.a.provider.indicator.Predicate;

public class ValidatorBase<S> implements Predicate<S, Integer> {
}
