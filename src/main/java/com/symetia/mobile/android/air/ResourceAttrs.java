/*
 * Exposes a one-element int array holding the attribute id R.attr.atav.
 */
package com.symetia.mobile.android.air;

public final class ResourceAttrs {
    public static final int[] attrIds = { R.attr.atav };
}
